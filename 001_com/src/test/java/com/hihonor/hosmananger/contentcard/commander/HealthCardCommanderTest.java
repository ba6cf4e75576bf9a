package com.hihonor.hosmananger.contentcard.commander;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.IBinder;
import android.os.Looper;

import com.health.provider.HealthDataService;
import com.hihonor.hosmananger.aidl.RemoteCallResultCallBack;
import com.hihonor.hosmananger.aidl.model.RequestCommand;
import com.hihonor.hosmananger.config.GlobalConfigKt;
import com.ixdario.fido.asmapi.ConfigStore;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;

/** A whitelisted caller's health card request answers with the readings the health service holds. */
@RunWith(RobolectricTestRunner.class)
public class HealthCardCommanderTest {
    @Test
    public void healthDataAnswersFromTheStoredReadings() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        GlobalConfigKt.initHosContext(app);
        ConfigStore.INSTANCE.putString(app, "APP_CONFIG_FILE", "health", "[\"com.example.card\"]");
        long now = System.currentTimeMillis();
        HealthDataService.insert(16, now, now, "{\"bloodOxygen\":97}");
        CountDownLatch answered = new CountDownLatch(1);
        Object[] result = new Object[2];
        RemoteCallResultCallBack.Stub callback = new RemoteCallResultCallBack.Stub() {
            {
                attachInterface(this, "com.hihonor.hosmananger.aidl.RemoteCallResultCallBack");
            }

            @Override
            public IBinder asBinder() {
                return this;
            }

            @Override
            public void onRemoteCallResult(String callID, int returnCode, String data, String msg, boolean isZip) {
                result[0] = returnCode;
                result[1] = data;
                answered.countDown();
            }
        };

        new HealthCardCommander().executeCmd("com.example.card", "sign", 1,
            new RequestCommand("healthCard", "{\"requestType\":\"0\"}", callback, false));
        // The queries answer on the main looper, the card is assembled on an IO thread.
        for (int i = 0; i < 1000 && answered.getCount() > 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        assertEquals(200, result[0]);
        JSONArray items = new JSONArray((String) result[1]);
        boolean found = false;
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            if (item.getInt("dataType") == 6) {
                assertEquals(97, new JSONArray(item.getString("data")).getJSONObject(0).getInt("bloodOxygen"));
                found = true;
            }
        }
        assertTrue(found);
    }
}
