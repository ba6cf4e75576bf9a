package com.hihonor.hosmananger.recall.commander;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.IBinder;

import com.hihonor.hosmananger.aidl.RemoteCallResultCallBack;
import com.hihonor.hosmananger.aidl.model.RequestCommand;
import com.hihonor.hosmananger.config.GlobalConfigKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The resource command answers a request whose params do not parse as a resource request. */
@RunWith(RobolectricTestRunner.class)
public class GetResourceCommanderTest {
    @Test
    public void unparsableParamsAreAnsweredWith6002() throws InterruptedException {
        GlobalConfigKt.initHosContext(RuntimeEnvironment.getApplication());
        CountDownLatch answered = new CountDownLatch(1);
        int[] code = new int[1];
        String[] message = new String[1];
        // The calling app's callback, in this process: the command answers it through the binder.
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
                code[0] = returnCode;
                message[0] = msg;
                answered.countDown();
            }
        };

        // eventTime is a number in the request; here the caller sent a word.
        new GetResourceCommander().executeCmd("com.example.media", "sign", 1,
            new RequestCommand("remoteResourceData", "{\"eventTime\":\"today\"}", callback, false));

        assertTrue(answered.await(10, TimeUnit.SECONDS));
        assertEquals(6002, code[0]);
        assertEquals("Illegal parameter: Data parsing failed", message[0]);
    }
}
