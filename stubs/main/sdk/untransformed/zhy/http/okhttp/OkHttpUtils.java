/*
 * Stand-in for the okhttputils library (no registry serves it): the members this SDK calls,
 * handing on to okhttp3.
 */
package sdk.untransformed.zhy.http.okhttp;

import java.util.Map;

import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import sdk.untransformed.zhy.http.okhttp.request.RequestCall;

public class OkHttpUtils {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static GetBuilder get() {
        return new GetBuilder();
    }

    /** Builds a GET request. */
    public static class GetBuilder {
        private final Request.Builder builder = new Request.Builder();

        public GetBuilder headers(Map<String, String> headers) {
            builder.headers(Headers.of(headers));
            return this;
        }

        public GetBuilder url(String url) {
            builder.url(url);
            return this;
        }

        public GetBuilder tag(Object tag) {
            builder.tag(tag);
            return this;
        }

        public RequestCall build() {
            return new RequestCall(CLIENT.newCall(builder.build()));
        }
    }
}
