/*
 * Builds the stub activity with an intent carrying an app key, user id, token and server URL, and
 * drives only its create step. It then reads the activity it launched through the Robolectric
 * shadow. The checks tie the incoming extras to the extras on the launched intent, confirm the
 * token reached the SDK's user info, and require the stub to finish itself.
 */
package com.hihonor.wallet.business.loan.views.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.hihonor.android.support.SupportSDK;
import com.hihonor.android.support.ui.SupportStartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The loan pages' support entry: the stub screen hands the user, token and support server to the
 * support SDK and opens the support screens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class LauncherStubActivityTest {
    @Test
    public void opensSupportScreens() {
        // The stub reads support-prefixed keys, but the launched intent is expected to carry the
        // key as "appKey" and the URL as "supportServerUrl"; the user id is not checked there.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LauncherStubActivity.class)
                .putExtra("supportAppKey", "loan-key")
                .putExtra("supportUserId", "u1")
                .putExtra("supportToken", "t1")
                .putExtra("supportUrl", "http://127.0.0.1:1/");
        // Only create() is driven, so the launch and the finish must both happen in onCreate,
        // before start or resume.
        ActivityController<LauncherStubActivity> controller =
                Robolectric.buildActivity(LauncherStubActivity.class, intent).create();

        // getNextStartedActivity gives null when nothing was launched, and the next assertion
        // fails on that before getComponent is reached.
        Intent started = shadowOf(controller.get()).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(SupportStartActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("loan-key", started.getStringExtra("appKey"));
        assertEquals("http://127.0.0.1:1/", started.getStringExtra("supportServerUrl"));
        // The token is read back from the SDK's static user info, not from the launched intent, so
        // the stub must hand it to the SDK directly.
        assertEquals("t1", SupportSDK.getUserInfo().getAccessToken());
        assertTrue(controller.get().isFinishing());
    }
}
