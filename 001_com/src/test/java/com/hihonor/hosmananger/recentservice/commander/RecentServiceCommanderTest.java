/*
 * Sends a "recentService" command in delete mode, with the caller's own package as the id, to
 * RecentServiceCommander. The in-process callback stores the return code and releases a latch; the
 * test waits up to ten seconds and expects 200.
 */
package com.hihonor.hosmananger.recentservice.commander;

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

/** The recent-service command answers a caller that deletes its recent services. */
@RunWith(RobolectricTestRunner.class)
public class RecentServiceCommanderTest {
    @Test
    public void deleteIsAnswered() throws InterruptedException {
        GlobalConfigKt.initHosContext(RuntimeEnvironment.getApplication());
        CountDownLatch answered = new CountDownLatch(1);
        int[] code = new int[1];
        // The calling app's callback, in this process: the command answers it through the binder.
        RemoteCallResultCallBack.Stub callback = new RemoteCallResultCallBack.Stub() {
            {
                // attachInterface makes queryLocalInterface return this stub, so the command
                // reaches the callback directly in this process.
                attachInterface(this, "com.hihonor.hosmananger.aidl.RemoteCallResultCallBack");
            }

            @Override
            public IBinder asBinder() {
                return this;
            }

            @Override
            public void onRemoteCallResult(String callID, int returnCode, String data, String msg, boolean isZip) {
                code[0] = returnCode;
                answered.countDown();
            }
        };

        // params holds mode "delete" and an id equal to the calling package name.
        new RecentServiceCommander().executeCmd("com.example.media", "sign", 1,
            new RequestCommand("recentService", "{\"mode\":\"delete\",\"id\":\"com.example.media\"}", callback, false));

        // await returns false after ten seconds without an answer, failing the test rather than
        // blocking it.
        assertTrue(answered.await(10, TimeUnit.SECONDS));
        assertEquals(200, code[0]);
    }
}
