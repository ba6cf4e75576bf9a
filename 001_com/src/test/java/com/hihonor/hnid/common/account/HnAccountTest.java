package com.hihonor.hnid.common.account;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An account built from sign-in extras keeps the ID card's verify result and expiry date apart. */
@RunWith(RobolectricTestRunner.class)
public class HnAccountTest {

    @Test
    public void accountFromExtrasReadsTheIdCardExpiryDate() {
        Bundle extras = new Bundle();
        extras.putString("userName", "user@example.com");
        extras.putString("verifyResult", "1");
        extras.putString("idCardExpiryDate", "20301231");
        HnAccount account = HnAccount.buildHnAccount(extras);
        assertEquals("1", account.getVerifyResult());
        assertEquals("20301231", account.getIdCardExpiryDate());
    }
}
