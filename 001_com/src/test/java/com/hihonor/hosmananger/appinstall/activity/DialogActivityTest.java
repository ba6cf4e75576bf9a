package com.hihonor.hosmananger.appinstall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;

import com.hihonor.hosmananger.aidl.RemoteCallResultCallBack;
import com.hihonor.hosmananger.aidl.model.RequestCommand;
import com.hihonor.hosmananger.config.GlobalConfigKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The install dialog of a direct install off Wi-Fi (the traffic dialog) answers the caller with the user's choice:
 * 2 for install, 3 for cancel, and closes.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogActivityTest {
    private static final String RESOURCE = "{\"baseInfo\":{\"uniqueId\":\"res-1\"},\"recallInfo\":{\"recallList\":"
        + "[{\"recallType\":\"1\",\"appInfoForUpdater\":{\"appName\":\"Game\",\"appPkgName\":\"com.example.game\"}}]}}";

    private static int answerOf(int button) {
        Application app = RuntimeEnvironment.getApplication();
        // The app's start (initAlmeZa) sets up the service-core context that the hos logger reads.
        com.hihonor.servicecore.utils.config.GlobalConfigKt.initGlobalConfig(app);
        GlobalConfigKt.initHosContext(app);
        GlobalConfigKt.setHosGlobalContext(app);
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
            }
        };
        // The extras DialogCommandDispatcher puts for a direct install of the list's first updater app.
        Intent intent = new Intent(app, DialogActivity.class)
            .putExtra("resourceStr", RESOURCE)
            .putExtra("listIndex", 0)
            .putExtra("proPurpose", "1")
            .putExtra("hmMediaAppId", "com.example.media")
            .putExtra("traceId", "trace-1")
            .putExtra("directInstall", 1)
            .putExtra("cmd", new RequestCommand("directInstall", RESOURCE, callback, false))
            .putExtra("extra", "");
        ActivityController<DialogActivity> controller = Robolectric.buildActivity(DialogActivity.class, intent).setup();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(controller.get().isFinishing());
        return code[0];
    }

    @Test
    public void installAnswersTwo() {
        assertEquals(2, answerOf(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void cancelAnswersThree() {
        assertEquals(3, answerOf(DialogInterface.BUTTON_NEGATIVE));
    }
}
