/*
 * Stand-in for the okhttputils library (no registry serves it): runs an okhttp3 call and hands
 * its outcome to a Callback on the main thread.
 */
package sdk.untransformed.zhy.http.okhttp.request;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;
import sdk.untransformed.zhy.http.okhttp.callback.Callback;
import sdk.untransformed.zhy.http.okhttp.utils.Platform;

public class RequestCall {
    private final Call call;

    public RequestCall(Call call) {
        this.call = call;
    }

    /** Parses the response on okhttp's thread, then calls onResponse or onError on the main thread. */
    public <T> void execute(final Callback<T> callback) {
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(callback, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response r = response) {
                    if (!r.isSuccessful()) throw new IOException("HTTP " + r.code());
                    final T result = callback.parseNetworkResponse(r, 0);
                    Platform.get().execute(() -> callback.onResponse(result, 0));
                } catch (Exception e) {
                    fail(callback, e);
                }
            }
        });
    }

    private void fail(Callback<?> callback, Exception e) {
        Platform.get().execute(() -> callback.onError(call, e, 0));
    }
}
