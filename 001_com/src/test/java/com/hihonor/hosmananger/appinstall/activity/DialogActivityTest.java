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

import com.hihonor.cloudservice.hutils.ProcessUtil;
import com.hihonor.hnid.common.app.HnIDApplication;
import com.hihonor.hosmananger.aidl.RemoteCallResultCallBack;
import com.hihonor.hosmananger.aidl.model.RequestCommand;
import com.hihonor.hosmananger.appinstall.commander.DirectInstallCommander;
import com.hihonor.hosmananger.config.GlobalConfigKt;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

/**
 * A direct install (the hos service's command, in :core) of an app that is not installed opens the install dialog in
 * :install; off Wi-Fi it shows the traffic dialog, which answers the caller with the user's choice: 2 for install,
 * 3 for cancel, and closes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DialogActivityTest {
    private static final String RESOURCE = "{\"baseInfo\":{\"uniqueId\":\"res-1\"},\"recallInfo\":{\"recallList\":"
        + "[{\"recallType\":\"1\",\"appInfoForUpdater\":{\"appName\":\"Game\",\"appPkgName\":\"com.example.game\"}}]}}";

    /**
     * Starts the host's Application in the named process, as Android does. A process begins with its own name and
     * the hos context that its start sets; the test JVM keeps what an earlier test's start left in both.
     */
    private static void start(String process) throws Exception {
        Field field = ProcessUtil.class.getDeclaredField("currentProcessName");
        field.setAccessible(true);
        field.set(null, process);
        GlobalConfigKt.setHosGlobalContext(RuntimeEnvironment.getApplication());
        HnIDApplication app = new HnIDApplication();
        app.attachBaseContext(RuntimeEnvironment.getApplication().getBaseContext());
        app.onCreate();
    }

    @After
    public void tearDown() throws Exception {
        Field field = ProcessUtil.class.getDeclaredField("currentProcessName");
        field.setAccessible(true);
        field.set(null, "");
    }

    private static int answerOf(int button) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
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
        RequestCommand command = new RequestCommand("directInstall", RESOURCE, callback, false);
        start("com.hihonor.id:core");
        // A caller of its own for each test: the same caller's same request within 700 ms is turned away as a repeat.
        new DirectInstallCommander().executeCmd("com.example.media" + button, "sign", 1, command);
        assertEquals(0, code[0]);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(DialogActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("com.hihonor.id:install", app.getPackageManager().resolveActivity(intent, 0).activityInfo.processName);

        start("com.hihonor.id:install");
        ActivityController<DialogActivity> controller = Robolectric.buildActivity(DialogActivity.class, intent).setup();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(controller.get().isFinishing());
        return code[0];
    }

    @Test
    public void installAnswersTwo() throws Exception {
        assertEquals(2, answerOf(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void cancelAnswersThree() throws Exception {
        assertEquals(3, answerOf(DialogInterface.BUTTON_NEGATIVE));
    }

    /**
     * The recall ("0") screen that DialogCommandDispatcher opens for a preloaded app whose archive is no longer on
     * the device: with nothing to show, the screen closes (directInstall 0 is AppInstallCommander's dialog,
     * 1 DirectInstallCommander's direct recall).
     */
    private static boolean recallOfMissingAppFinishes(int directInstall) throws Exception {
        String resource = "{\"baseInfo\":{\"uniqueId\":\"res-2\"},\"recallInfo\":{\"recallList\":[{\"recallType\":\"0\","
            + "\"appInfoForPreload\":{\"appName\":\"Gone\",\"appPkgName\":\"com.example.gone\"}}]}}";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DialogActivity.class)
            .putExtra("resourceStr", resource).putExtra("listIndex", 0).putExtra("proPurpose", "0")
            .putExtra("hmMediaAppId", "com.example.media").putExtra("traceId", "trace-2")
            .putExtra("directInstall", directInstall).putExtra("extra", "");
        start("com.hihonor.id:install");
        return Robolectric.buildActivity(DialogActivity.class, intent).setup().get().isFinishing();
    }

    @Test
    public void recallDialogOfMissingAppCloses() throws Exception {
        assertTrue(recallOfMissingAppFinishes(0));
    }

    @Test
    public void directRecallOfMissingAppCloses() throws Exception {
        assertTrue(recallOfMissingAppFinishes(1));
    }
}
