package com.hihonor.servicecore.jsbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.hihonor.servicecore.utils.config.GlobalConfigKt;
import com.ixdario.fido.asmapi.BridgeCallback;
import com.ixdario.fido.asmapi.BridgeHandler;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * A page calls a handler of the bridge web view by name; the handler's answer goes back to the page's
 * callback function as JavaScript, with the id of the call.
 */
@RunWith(RobolectricTestRunner.class)
public class JsBridgeHandlerTest {

    @Test
    public void pageCallReachesTheHandlerAndItsAnswerTheCallback() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        GlobalConfigKt.initGlobalConfig(context);
        BridgeWebView webView = new BridgeWebView(Robolectric.buildActivity(android.app.Activity.class).setup().get());
        CountDownLatch handled = new CountDownLatch(1);
        String[] request = new String[1];
        webView.registerHandler("getVersion", new BridgeHandler() {
            @Override
            public void handler(Context ctx, String requestData, BridgeCallback callback) {
                request[0] = requestData;
                try {
                    callback.onResponse(new JSONObject().put("version", "1.0"));
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                handled.countDown();
            }
        });

        new JsBridgeHandler(webView).handler("getVersion", "{\"a\":1}", "7", "onVersion");

        assertTrue(handled.await(5, TimeUnit.SECONDS));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("{\"a\":1}", request[0]);
        assertEquals("javascript:onVersion({\"version\":\"1.0\",\"responseId\":\"7\"});",
                shadowOf(webView).getLastEvaluatedJavascript());
    }
}
