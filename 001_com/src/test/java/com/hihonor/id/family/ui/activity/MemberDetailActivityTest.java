/*
 * Starts the account app's own HnIDApplication under the process name com.hihonor.id and opens the
 * member detail page for one member. It then pushes an OperationResult carrying network error into
 * the page's view model to raise the dialog. Finally it checks the negative button's text and that
 * tapping it starts no activity.
 */
package com.hihonor.id.family.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;

import androidx.lifecycle.ViewModelProvider;

import com.hihonor.cloudservice.hutils.ProcessUtil;
import com.hihonor.hnid.common.app.HnIDApplication;
import com.hihonor.id.family.R;
import com.hihonor.id.family.domain.entity.UserBO;
import com.hihonor.id.family.ui.viewmodel.MemberDetailViewModel;
import com.ixdario.fido.asmapi.OperationResult;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

/** A family member's detail page in the account's own process. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MemberDetailActivityTest {
    /**
     * Writes ProcessUtil's private static currentProcessName by reflection, so code asking which
     * process it runs in sees this name. Being static, the value outlives the test unless it is
     * reset.
     */
    private static void setProcess(String name) throws Exception {
        Field field = ProcessUtil.class.getDeclaredField("currentProcessName");
        field.setAccessible(true);
        field.set(null, name);
    }

    @After
    public void tearDown() throws Exception {
        // Clears the name so a later test does not run as the account process.
        setProcess("");
    }

    @Test
    public void declineOnTheNetworkErrorDialogOpensNoSettings() throws Exception {
        setProcess("com.hihonor.id");
        // The app is built and started by hand on the Robolectric application's base context,
        // because the config installs a plain Application. onCreate then runs under the process
        // name set above.
        HnIDApplication app = new HnIDApplication();
        app.attachBaseContext(RuntimeEnvironment.getApplication().getBaseContext());
        app.onCreate();
        Bundle member = new Bundle();
        member.putParcelable("groupMemberInfo", new UserBO("u1", "1", "13800000000", "Ann", null, null, null));
        // createIntent wraps the member bundle, which holds the UserBO under groupMemberInfo, into
        // the page's start intent.
        MemberDetailActivity page = Robolectric.buildActivity(MemberDetailActivity.class,
                MemberDetailActivity.createIntent(app, 4097, member)).setup().get();

        // The page is the owner, so the provider returns the page's own view model, and setting
        // messageLive2 here reaches the page's observer, which shows the dialog.
        new ViewModelProvider(page).get(MemberDetailViewModel.class).messageLive2.setValue(
                new OperationResult(true, "network error"));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(page.getString(R.string.hnid_not_allow),
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Runs whatever the click posted to the main looper before the check.
        shadowOf(Looper.getMainLooper()).idle();
        // Null means the decline started no activity at all, settings included.
        assertNull(shadowOf(page).getNextStartedActivity());
    }
}
