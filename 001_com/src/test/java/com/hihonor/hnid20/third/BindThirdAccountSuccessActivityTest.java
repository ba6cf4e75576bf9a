/*
 * Builds the bind-success intent through AccountIntentFactory with a WEIXIN account type and a
 * login bundle, and runs the activity through setup. It checks that the activity is not finishing
 * until its OK button is clicked, and that it then finishes with RESULT_OK.
 */
package com.hihonor.hnid20.third;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.hihonor.hnid.R;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.ixdario.fido.asmapi.AccountIntentFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The screen shown after a third-party account was bound at login: it stays until the user taps OK, which returns
 * RESULT_OK to the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class BindThirdAccountSuccessActivityTest {

    @Test
    public void staysOpenUntilOkIsTapped() {
        Bundle login = new Bundle();
        // The login bundle carries only the token type.
        login.putString("tokenType", HnAccountConstants.HONOR_CLOUND_AUTHTOKEN_TYPE);
        Intent intent = AccountIntentFactory.getBindThirdAccountSuccessIntent(
                HnAccountConstants.ThirdAccountType.WEIXIN, "open-id-1", "trans-1", "access-1", false, login);
        BindThirdAccountSuccessActivity activity =
                Robolectric.buildActivity(BindThirdAccountSuccessActivity.class, intent).setup().get();

        // Checked right after setup, so a screen that closed itself on start would fail here.
        assertFalse(activity.isFinishing());

        // The click is synchronous, so the finishing state and result code can be read straight
        // after it.
        activity.findViewById(R.id.btn_bind_ok).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
