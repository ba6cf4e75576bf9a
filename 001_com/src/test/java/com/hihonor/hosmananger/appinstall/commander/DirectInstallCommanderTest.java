package com.hihonor.hosmananger.appinstall.commander;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.IBinder;

import com.hihonor.hosmananger.aidl.RemoteCallResultCallBack;
import com.hihonor.hosmananger.aidl.model.RequestCommand;
import com.hihonor.hosmananger.appinstall.activity.DialogActivity;
import com.hihonor.hosmananger.config.GlobalConfigKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** A direct install of an app that is not installed opens the install dialog and answers the caller with 0. */
@RunWith(RobolectricTestRunner.class)
public class DirectInstallCommanderTest {
    @Test
    public void missingUpdaterAppOpensInstallDialog() throws InterruptedException {
        GlobalConfigKt.initHosContext(RuntimeEnvironment.getApplication());
        // The hos context keeps the first application it was given; this test's application records the start.
        GlobalConfigKt.setHosGlobalContext(RuntimeEnvironment.getApplication());
        CountDownLatch answered = new CountDownLatch(1);
        int[] code = {-1};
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
                answered.countDown();
            }
        };
        String resource = "{\"baseInfo\":{\"uniqueId\":\"res-1\"},\"recallInfo\":{\"recallList\":[{\"recallType\":\"1\","
            + "\"appInfoForUpdater\":{\"appName\":\"Game\",\"appPkgName\":\"com.example.game\"}}]}}";

        new DirectInstallCommander().executeCmd("com.example.media", "sign", 1,
            new RequestCommand("directInstall", resource, callback, false));

        assertTrue(answered.await(10, TimeUnit.SECONDS));
        assertEquals(0, code[0]);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(DialogActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("1", started.getStringExtra("proPurpose"));
        assertEquals(0, started.getIntExtra("listIndex", -1));
    }
}
