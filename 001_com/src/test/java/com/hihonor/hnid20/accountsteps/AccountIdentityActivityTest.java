package com.hihonor.hnid20.accountsteps;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The identity check closes itself when it is opened without its account steps data.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountIdentityActivityTest {

    @Test
    public void openedWithoutStepsDataFinishes() {
        AccountIdentityActivity activity =
                Robolectric.buildActivity(AccountIdentityActivity.class, new Intent()).setup().get();

        assertTrue(activity.isFinishing());
    }
}
