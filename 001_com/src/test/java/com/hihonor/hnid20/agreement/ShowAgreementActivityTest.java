/*
 * Opens the terms display without any account and checks that it closes itself during creation.
 */
package com.hihonor.hnid20.agreement;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShowAgreementActivityTest {

    @Test
    public void withoutAnAccountTheScreenCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowAgreementActivity.class);
        // Only create() runs, so the finish must already be requested from onCreate.
        ShowAgreementActivity activity = Robolectric.buildActivity(ShowAgreementActivity.class, intent).create().get();
        assertTrue(activity.isFinishing());
    }
}
