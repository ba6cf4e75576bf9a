/*
 * Sends a "reportEvent" command to EventCommander whose extra list names the frequencyCtrl target
 * with empty params. The binder callback stores the return code and releases a latch, and the test
 * waits up to ten seconds for it before expecting 200.
 */
package com.hihonor.hosmananger.event;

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

/** A reported event reaches the handler of its target (frequency control) and the caller gets 200. */
@RunWith(RobolectricTestRunner.class)
public class EventCommanderTest {
    @Test
    public void frequencyControlEventIsDispatchedAndAnswered() throws InterruptedException {
        GlobalConfigKt.initHosContext(RuntimeEnvironment.getApplication());
        CountDownLatch answered = new CountDownLatch(1);
        int[] code = new int[1];
        RemoteCallResultCallBack.Stub callback = new RemoteCallResultCallBack.Stub() {
            {
                // attachInterface makes queryLocalInterface return this stub, so the command calls
                // it directly in this process instead of through a transaction.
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
        // params is itself a JSON string holding an array, empty here.
        String event = "{\"type\":\"1\",\"value\":\"res-1\",\"extra\":[{\"target\":\"frequencyCtrl\",\"params\":\"[]\"}]}";

        new EventCommander().executeCmd("com.example.media", "sign", 1,
            new RequestCommand("reportEvent", event, callback, false));

        // await returns false on timeout, so a command that never answers fails the test instead
        // of hanging it.
        assertTrue(answered.await(10, TimeUnit.SECONDS));
        assertEquals(200, code[0]);
    }
}
