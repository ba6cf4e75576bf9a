/*
 * Drives the payments entry, its guide and the payments page against the IAP_PREFERENCE store,
 * whose "isShowIAP" flag picks the route. entryOpens builds the entry for the entrance action,
 * checks that it finished, and returns the intent it started. Cases write the flag with commit, so
 * the write is done before any screen reads it. The last case follows closing payment with a fresh
 * entry, to show that the choice persists.
 */
package com.hihonor.iap.core.ui.inside.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;

import com.hihonor.iap.core.PayProcess;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/**
 * The payments entry (AccountShellActivity, action com.hihonor.iap.settings.entrance): it opens the payments page,
 * or the guide once the user has closed payment on that page; the guide's enter button turns payment back on and
 * opens the page. Closing payment from the page's menu opens the guide, and the entry opens the guide from then on.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountShellActivityTest {
    @Rule
    public final PayProcess pay = new PayProcess();

    @Test
    public void opensThePageUnlessPaymentWasClosed() {
        // With no flag stored yet, the entry routes to the payments page.
        assertEquals(PaymentsAndBillsActivity.class.getName(), entryOpens().getComponent().getClassName());

        preferences().edit().putBoolean("isShowIAP", false).commit();
        Intent guide = entryOpens();
        assertEquals(FirstGuidePageActivity.class.getName(), guide.getComponent().getClassName());
        // The default 0 means a missing extra fails the check against 1.
        assertEquals(1, guide.getIntExtra("guide_type", 0));
    }

    @Test
    public void theGuideTurnsPaymentBackOn() {
        preferences().edit().putBoolean("isShowIAP", false).commit();
        FirstGuidePageActivity guide = Robolectric.buildActivity(FirstGuidePageActivity.class,
            new Intent().putExtra("guide_type", 1)).setup().get();

        // Clicking through the binding runs the guide's enter handler without a view lookup.
        guide.binding.confirmButtonBinding.confirmButton.performClick();

        // Read with default false, so only a stored true passes.
        assertTrue(preferences().getBoolean("isShowIAP", false));
        assertEquals(PaymentsAndBillsActivity.class.getName(),
            Shadows.shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }

    @Test
    public void closingPaymentOnThePageOpensTheGuideNext() {
        PaymentsAndBillsActivity page = Robolectric.buildActivity(PaymentsAndBillsActivity.class).setup().get();

        page.showCloseDialog();
        // closeDialog is the dialog that showCloseDialog just built; its positive button confirms
        // closing payment.
        page.closeDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Running the work the click posted makes the preference write and the guide start visible
        // to the checks below.
        ShadowLooper.idleMainLooper();

        // Read with default true, so only a stored false passes.
        assertFalse(preferences().getBoolean("isShowIAP", true));
        Intent guide = Shadows.shadowOf(page).getNextStartedActivity();
        assertEquals(FirstGuidePageActivity.class.getName(), guide.getComponent().getClassName());
        assertEquals(1, guide.getIntExtra("guide_type", 0));
        assertTrue(page.isFinishing());
        // A fresh entry reads the stored false and opens the guide, so the choice outlives the
        // page.
        assertEquals(FirstGuidePageActivity.class.getName(), entryOpens().getComponent().getClassName());
    }

    private static Intent entryOpens() {
        // Only create() is run; the checks below require the entry to have finished and started
        // its target by then.
        AccountShellActivity entry = Robolectric.buildActivity(AccountShellActivity.class,
            new Intent("com.hihonor.iap.settings.entrance")).create().get();
        assertTrue(entry.isFinishing());
        // getNextStartedActivity returns a recorded started intent and removes it from the record.
        return Shadows.shadowOf(entry).getNextStartedActivity();
    }

    private static android.content.SharedPreferences preferences() {
        // The name and MODE_PRIVATE have to match the store the screens read, or the flag writes
        // here would have no effect on routing.
        return RuntimeEnvironment.getApplication().getSharedPreferences("IAP_PREFERENCE", Context.MODE_PRIVATE);
    }
}
