package com.hihonor.hnid.ui.common.login;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.hihonor.hnid.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A child's registration asks a guardian to sign in: the screen opens with the child's country and site, and its
 * next step waits for both the guardian's account and password (a name of blanks does not count).
 */
@RunWith(RobolectricTestRunner.class)
public class ParentLoginActivityTest {

    @Test
    public void nextWaitsForTheGuardiansAccountAndPassword() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ParentLoginActivity.class);
        intent.putExtra("countryIsoCode", "DE");
        intent.putExtra("siteId", 7);
        ParentLoginActivity activity = Robolectric.buildActivity(ParentLoginActivity.class, intent).setup().get();
        TextView next = activity.findViewById(R.id.btn_next);
        EditText userName = activity.findViewById(R.id.input_username);
        EditText password = activity.findViewById(R.id.input_password);
        assertFalse(next.isEnabled());

        userName.setText("   ");
        password.setText("secret");
        assertFalse(next.isEnabled());

        userName.setText("guardian@example.com");
        assertTrue(next.isEnabled());
    }
}
