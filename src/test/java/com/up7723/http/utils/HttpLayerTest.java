/*
 * Tests the HTTP layer against a local ApiServer: RequestHelper.request runs a call, and a
 * Recorder callback notes how it ended as one line of text. The cases cover a parsed success, the
 * headers built for two app codes, a server error message, an answer signed with another key, no
 * server at all, and a repeat served from the cache. await pumps the main looper because the
 * answers arrive there.
 */
package com.up7723.http.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.google.gson.reflect.TypeToken;
import com.melrevan.up7723.sdk.untransformed.TestActivity;
import com.melrevan.up7723.sdk.untransformed.bean.TitleBean;
import com.melrevan.up7723.sdk.untransformed.util.ServiceImpl;
import com.up7723.http.keep.PhoneParamsUtil;

import java.security.KeyPairGenerator;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import drameFen.ApiUtil;
import standin.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class HttpLayerTest {
    private ApiServer server;
    private Activity activity;

    /** Runs the main looper until done, while the stand-in answers. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // Polls for up to 5000 ms; each round runs the main looper's pending tasks, where
        // RequestCall posts the outcome, then sleeps 10 ms so the network thread can progress.
        for (long end = System.currentTimeMillis() + 5000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Checks once more after the loop, so a timeout fails with this message.
        assertTrue("no answer in time", done.getAsBoolean());
    }

    /** Records how a request ends. */
    private class Recorder extends ResultCallback<ArrayList<TitleBean>> {
        /**
         * One line per ending: "success <count> <first name>", "faild <msg>" or "nodata <msg>".
         */
        final List<String> ends = new ArrayList<>();

        Recorder() {
            // The anonymous TypeToken subclass keeps the generic list type for parsing into
            // TitleBean items.
            super(activity, new TypeToken<ArrayList<TitleBean>>() {}.getType());
        }

        @Override
        public void onSuccess(ArrayList<TitleBean> types, int id) {
            // Reads the first item, so an empty success list would throw here.
            ends.add("success " + types.size() + " " + types.get(0).name);
        }

        @Override
        public void onFaild(int errorCode, String errorMsg) {
            ends.add("faild " + errorMsg);
        }

        @Override
        public void onNoData(int errorCode, String errorMsg) {
            ends.add("nodata " + errorMsg);
        }
    }

    private Recorder request(ServiceImpl service, Map<String, Object> ps) throws InterruptedException {
        Recorder recorder = new Recorder();
        RequestHelper.request(activity, service, ps, recorder);
        // Blocks until any ending has been recorded or the await times out.
        await(() -> !recorder.ends.isEmpty());
        return recorder;
    }

    @Before
    public void start() throws Exception {
        server = new ApiServer(ApiServer.defaultKey());
        // The host's start: SdkHelper.show inits the HTTP layer and registers the cached services.
        activity = Robolectric.setupActivity(TestActivity.class);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void typesArriveParsed_andHeadersFollowTheAppCode() throws Exception {
        assertEquals(List.of("success 3 角色"), request(ServiceImpl.transform_gtl, new HashMap<>()).ends);

        HashMap<String, String> headers = new HashMap<>();
        // APP_CODE is shared static state read by buildParams: at 399 the headers include token
        // and system-version, and at 398 below they do not.
        PhoneParamsUtil.APP_CODE = 399;
        RequestHelper.buildParams(ServiceImpl.transform_gcl, headers);
        assertEquals("0", headers.get("token"));
        assertNotNull(headers.get("system-version"));
        assertEquals("transform.gcl", headers.get("method"));
        assertEquals("399", headers.get("vers-code"));
        // The nonce is 32 characters long.
        assertEquals(32, headers.get("nonce-str").length());

        // The same map is reused, so it is cleared before the second build.
        headers.clear();
        PhoneParamsUtil.APP_CODE = 398;
        RequestHelper.buildParams(ServiceImpl.transform_gcl, headers);
        assertFalse(headers.containsKey("token") || headers.containsKey("system-version"));
        assertEquals(ApiUtil.appId, headers.get("app-id"));
        assertEquals("5.0.0", headers.get("version"));
    }

    @Test
    public void anUnknownTypeEndsInTheServersMessage() throws Exception {
        Map<String, Object> ps = new HashMap<>();
        ps.put("type_id", "9");
        // For type_id 9 the server's own message comes through onFaild unchanged.
        assertEquals(List.of("faild 没有这个类型：9"), request(ServiceImpl.transform_gcl, ps).ends);
    }

    @Test
    public void anAnswerSignedWithAnotherKeyEndsInNoData() throws Exception {
        server.stop();
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        // A server signing with a freshly generated 1024-bit RSA key makes the answer fail its
        // sign check, which ends in onNoData.
        server = new ApiServer(generator.generateKeyPair().getPrivate());
        assertEquals(List.of("nodata sign校验不一致！"), request(ServiceImpl.transform_gtl, new HashMap<>()).ends);
    }

    @Test
    public void noServerEndsInANetworkError() throws Exception {
        server.stop();
        // With nothing listening, the call fails and the callback gets the fixed network-error
        // text.
        assertEquals(List.of("faild 网络异常"), request(ServiceImpl.transform_gtl, new HashMap<>()).ends);
    }

    @Test
    public void theFirstPageIsServedFromTheCacheAndARepeatIsNotSent() throws Exception {
        // The first request fills the cache for this service.
        request(ServiceImpl.transform_gtl, new HashMap<>());

        Recorder second = new Recorder();
        assertNotNull(RequestHelper.request(activity, ServiceImpl.transform_gtl, new HashMap<>(), second));
        // The cached answer is delivered during the call itself: the ending is already recorded
        // without waiting.
        assertEquals(List.of("success 3 角色"), second.ends);

        // A third identical request right after returns null, and the test reads that as not sent.
        assertNull(RequestHelper.request(activity, ServiceImpl.transform_gtl, new HashMap<>(), new Recorder()));
    }
}
