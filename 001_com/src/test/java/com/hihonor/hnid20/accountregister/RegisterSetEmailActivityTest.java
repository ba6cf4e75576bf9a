/*
 * Starts RegisterSetEmailActivity with country, site and third-party email extras, with the status
 * set to 1. The screen must stay open, and its email field must hold the given address.
 */
package com.hihonor.hnid20.accountregister;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.hihonor.hnid.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The email registration screen opened with the email of a checked third-party account (status 1): it opens
 * with that address filled in.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterSetEmailActivityTest {

    @Test
    public void opensWithTheThirdPartyEmailFilledIn() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(context, RegisterSetEmailActivity.class);
        intent.putExtra("countryIsoCode", "CN");
        intent.putExtra("siteId", 1);
        intent.putExtra("third_eamil_address", "user@example.com");
        // Status 1 marks a checked third-party account, the case in which the address is filled
        // in.
        intent.putExtra("third_account_status", 1);

        RegisterSetEmailActivity activity = Robolectric.buildActivity(RegisterSetEmailActivity.class, intent)
                .setup().get();

        // A finishing screen would mean that the extras failed its start-up checks.
        assertFalse(activity.isFinishing());
        EditText email = activity.findViewById(R.id.eMail_name);
        assertEquals("user@example.com", email.getText().toString());
    }
}
