/*
 * Starts the :pay process through PayProcess, brings up the auto-init content provider, then scans
 * every receiver registered on the application and checks that exactly one HnIdReceiver handles
 * the account-removal action and that it carries the not-exported flag. tearDown clears the static
 * HnIdReceiver.initialized after each case, because that flag outlives the case in this JVM.
 */
package com.hihonor.iap.core.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import com.hihonor.iap.core.PayProcess;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

/**
 * The :pay process's start provider: the account-removal receiver that it registers on the context takes
 * broadcasts from this app only (not exported).
 */
@RunWith(RobolectricTestRunner.class)
public class AutoInitProviderTest {
    private static final String ACTION = "com.hihonor.id.ACTION_REMOVE_ACCOUNT";

    @Rule
    public final PayProcess pay = new PayProcess();

    @After
    public void tearDown() {
        HnIdReceiver.initialized = false;
    }

    @Test
    public void removalReceiverIsNotExported() {
        // setupContentProvider creates the provider under this authority and runs its onCreate,
        // which is when the receiver gets registered.
        Robolectric.setupContentProvider(AutoInitProvider.class, "com.hihonor.id.iap.autoinit");

        int registered = 0;
        for (ShadowApplication.Wrapper wrapper
                : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            if (wrapper.broadcastReceiver instanceof HnIdReceiver && wrapper.intentFilter.hasAction(ACTION)) {
                // Masking the flags keeps only the not-exported bit, so other flag bits do not
                // affect the check.
                assertEquals(Context.RECEIVER_NOT_EXPORTED, wrapper.flags & Context.RECEIVER_NOT_EXPORTED);
                RuntimeEnvironment.getApplication().unregisterReceiver(wrapper.broadcastReceiver);
                registered++;
            }
        }
        // The loop counts matches instead of stopping at the first one, so two registrations fail
        // this check just as none would.
        assertEquals(1, registered);
    }
}
