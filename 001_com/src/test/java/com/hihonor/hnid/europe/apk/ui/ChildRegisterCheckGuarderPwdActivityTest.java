package com.hihonor.hnid.europe.apk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The guardian's password check names the guardian's account: started with an empty name for a user id that no
 * stored account has, it cancels instead of asking for a password with no account shown.
 */
@RunWith(RobolectricTestRunner.class)
public class ChildRegisterCheckGuarderPwdActivityTest {

    @Test
    public void cancelsWithAnEmptyNameAndNoAccount() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChildRegisterCheckGuarderPwdActivity.class)
            .putExtra("userId", "20240").putExtra("userName", "");
        Activity activity = Robolectric.buildActivity(ChildRegisterCheckGuarderPwdActivity.class, intent).setup().get();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
