/*
 * Starts WelmeViaActivity with a user id, a CommonLogin login-type extra and a JSON send list
 * holding one entry of account type -2. It lets the main looper run so the RecyclerView lays out
 * its row, then clicks the first row. It checks that the activity finishes with RESULT_OK and
 * returns that entry in succsentlist.
 */
package com.hihonor.hnid20.welmevia.seccode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.hnid.R;
import com.hihonor.hnid.common.account.SentInfo;
import com.hihonor.hnid20.usecase.welmevia.CommonLogin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/**
 * The login's "where to send the code" screen, opened as the code check opens it: choosing the
 * trusted device hands that device back to the code check.
 */
@RunWith(RobolectricTestRunner.class)
public class WelmeViaActivityTest {

    @Test
    public void choosingTheTrustedDeviceHandsItBack() {
        Context context = RuntimeEnvironment.getApplication();
        // The send list is one JSON entry with an empty name and account type -2.
        Intent intent = new Intent(context, WelmeViaActivity.class)
                .putExtra("userId", "1")
                .putExtra("login_type_flag", new CommonLogin())
                .putExtra("allsentlist",
                        "{\"authCodeSentList\":[{\"name\":\"\",\"sent\":\"1\",\"accountType\":\"-2\"}]}");
        WelmeViaActivity activity = Robolectric.buildActivity(WelmeViaActivity.class, intent).setup().get();
        // Idling the main looper runs the pending layout, so the RecyclerView has a child at index
        // 0 to click.
        shadowOf(Looper.getMainLooper()).idle();

        ((RecyclerView) activity.findViewById(R.id.rc_send_list)).getChildAt(0).performClick();

        // The click alone finishes the screen; no further step is needed.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The result carries the chosen entries as a parcelable list of SentInfo, and its account
        // type is the -2 that was sent in.
        ArrayList<SentInfo> chosen = shadowOf(activity).getResultIntent().getParcelableArrayListExtra("succsentlist");
        assertEquals("-2", chosen.get(0).getAuthAccountType());
    }
}
