/*
 * Drives the password sign-in screen under Robolectric through a round trip to the change-password
 * screen and checks the show-password toggle on both sides of it. The single test types a
 * password, clicks the toggle, starts the change-password screen for a result, feeds back a
 * cancelled result and clicks the toggle again. isPasswordShown judges visibility only from the
 * input-type variation bits of the password field.
 */
package com.hihonor.hnid.cloudsettings.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.InputType;

import com.hihonor.hnid.common.constant.HnAccountConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * The password dialog, opened as the account center opens it: the shown password stays switchable after the
 * dialog was hidden for the change-password screen and built again on its return.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginByPasswordActivityTest {

    @Test
    public void showPasswordWorksOnTheRebuiltDialog() {
        Intent intent = new Intent("com.hihonor.id.ACTION_LOGIN_BY_PWD");
        intent.setPackage(HnAccountConstants.HNID_APPID);
        intent.putExtra("account_name", "user@example.com");
        intent.putExtra("token_type", HnAccountConstants.HNID_APPID);
        intent.putExtra("site_id", 1);
        // setup() takes the activity through create, start and resume, so the views the test
        // touches already exist when it reaches them.
        LoginByPasswordActivity activity = Robolectric.buildActivity(LoginByPasswordActivity.class, intent)
                .setup().get();
        activity.passwordEdit.setText("secret-1");
        activity.mDisplayPwd.performClick();
        // The first click must switch the field to the visible-password variation.
        assertTrue(isPasswordShown(activity));

        activity.startChangePwdActivity(false);
        // getNextStartedActivityForResult returns the intent and request code the activity started
        // with, so receiveResult can hand the cancel back to the activity's result handling with
        // that same code.
        ShadowActivity.IntentForResult changePwd = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(changePwd.intent, Activity.RESULT_CANCELED, null);
        // After the return the field is hidden again, so the next click has to turn it on rather
        // than off.
        assertFalse(isPasswordShown(activity));

        activity.mDisplayPwd.performClick();
        assertTrue(isPasswordShown(activity));
    }

    private static boolean isPasswordShown(LoginByPasswordActivity activity) {
        // Masking keeps only the variation: TYPE_CLASS_TEXT (0x01) combined with
        // TYPE_TEXT_VARIATION_VISIBLE_PASSWORD (0x90) gives 0x91, and masking with 0xff0 leaves
        // 0x90, which a plain equality on the whole input type would miss.
        return (activity.passwordEdit.getInputType() & InputType.TYPE_MASK_VARIATION)
                == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
    }
}
