package com.hihonor.wallet.business.loan.views.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.hihonor.cloudservice.hutils.PackageUtils;
import com.hihonor.cloudservice.hutils.ProcessUtil;
import com.hihonor.hnid.common.app.HnIDApplication;
import com.hihonor.wallet.business.loan.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;

/**
 * The loan home screen, opened in :wallet after the host started there (the wallet's loan SDK starts with it): a
 * user who has not signed the loan agreements is asked to sign them before the home data loads.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoanHomeActivityTest {
    private static void setProcess(String name) throws Exception {
        // Android starts the Application anew in each process; ProcessUtil keeps the first name it read.
        Field field = ProcessUtil.class.getDeclaredField("currentProcessName");
        field.setAccessible(true);
        field.set(null, name);
    }

    @After
    public void tearDown() throws Exception {
        setProcess("");
    }

    @Test
    public void newUserIsAskedToSignTheAgreements() throws Exception {
        setProcess(PackageUtils.Processes.HNID_PROCESS_WALLET);
        HnIDApplication app = new HnIDApplication();
        app.attachBaseContext(RuntimeEnvironment.getApplication().getBaseContext());
        app.onCreate();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoanHomeActivity.class)
                .putExtra("userId", "u1");
        LoanHomeActivity activity = Robolectric.buildActivity(LoanHomeActivity.class, intent).setup().get();
        // the agreement check runs on the wallet's IO scope, the dialog follows on the main thread
        Dialog dialog = null;
        for (int i = 0; i < 100 && dialog == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            dialog = ShadowDialog.getLatestDialog();
        }

        View titleBar = activity.findViewById(R.id.title);
        assertEquals(View.VISIBLE, titleBar.getVisibility());
        assertEquals(activity.getString(R.string.honor_wallet_loan_entrance_name),
                ((TextView) titleBar.findViewById(R.id.tv_title)).getText().toString());
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertNotNull(dialog.findViewById(R.id.tv_content_part1));
    }
}
