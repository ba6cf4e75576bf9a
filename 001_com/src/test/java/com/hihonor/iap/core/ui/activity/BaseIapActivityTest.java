/*
 * Opens BillFilterActivity, a BaseIapActivity, with transaction and business type extras in the
 * :pay process. It shows a yes/no dialog and dismisses it through the negative button, then
 * requests a network-error dialog. It checks that the latest dialog is showing and has the
 * network-error text. Order matters: the question is answered and the main looper drained before
 * the second dialog is asked for.
 */
package com.hihonor.iap.core.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.hihonor.iap.core.PayProcess;
import com.hihonor.iap.core.ui.inside.activity.BillFilterActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The purchase pages' dialogs (BaseIapActivity): a network error after a yes/no dialog was answered shows the
 * network dialog, not the old question again.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseIapActivityTest {
    @Rule
    public final PayProcess pay = new PayProcess();

    @Test
    public void networkErrorAfterAYesNoDialogShowsTheNetworkDialog() {
        Intent intent = new Intent().putExtra("transaction_type", "1").putExtra("business_type", "MUSIC");
        // setup() runs create, start and resume, so the page is in the foreground before any
        // dialog is shown.
        BaseIapActivity page = Robolectric.buildActivity(BillFilterActivity.class, intent).setup().get();
        page.showYesNoDialog("Submit?", "Yes", "No", v -> { });
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling runs whatever the click posted to the main thread, so the first dialog is done
        // with before the next request.
        shadowOf(Looper.getMainLooper()).idle();

        String networkError = page.getString(com.hihonor.iap.core.res.R.string.network_error);
        page.showDialog(networkError, null);

        // getLatestAlertDialog gives the most recently shown alert dialog, so the old question
        // shown again would fail the message check.
        AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shown.isShowing());
        assertEquals(networkError, shadowOf(shown).getMessage().toString());
    }
}
