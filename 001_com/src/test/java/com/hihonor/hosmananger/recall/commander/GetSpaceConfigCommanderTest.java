/*
 * Calls GetSpaceConfigCommander with an empty params string and waits on a latch that the
 * in-process callback releases after storing the code and message. The answer must be 6002 with
 * the exact message naming null or blank params.
 */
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

/** The space-config command refuses a request without params before anything is sent to the server. */
@RunWith(RobolectricTestRunner.class)
public class GetSpaceConfigCommanderTest {
    @Test
    public void blankParamsAreAnsweredWith6002() throws InterruptedException {
        GlobalConfigKt.initHosContext(RuntimeEnvironment.getApplication());
        CountDownLatch answered = new CountDownLatch(1);
        int[] code = new int[1];
        String[] message = new String[1];
        // The calling app's callback, in this process: the command answers it through the binder.
        RemoteCallResultCallBack.Stub callback = new RemoteCallResultCallBack.Stub() {
            {
                // attachInterface makes queryLocalInterface return this stub, so the callback runs
                // directly in this process.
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

        // An empty string counts as blank params, so the command answers at once with the refusal.
        new GetSpaceConfigCommander().executeCmd("com.example.media", "sign", 1,
            new RequestCommand("remoteSpaceConfig", "", callback, false));

        // Ten seconds bound the wait; on timeout await returns false and the test fails.
        assertTrue(answered.await(10, TimeUnit.SECONDS));
        assertEquals(6002, code[0]);
        // The message is compared in full, so any change to its wording fails this test.
        assertEquals("Illegal parameter: params is Null Or Blank", message[0]);
    }
}
