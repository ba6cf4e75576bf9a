/*
 * Checks that ErrorDialogUtils.showRiskCertificationDialog calls its show listener once. The
 * listener lambda increments the shown counter, and the test reads the count only after the main
 * looper has run its queued work. The PayProcess rule wraps the test.
 */
package com.ixdario.fido.asmapi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.hihonor.iap.core.PayProcess;
import com.hihonor.iap.core.bean.ErrorDataBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ErrorDialogUtilsTest {
    @Rule
    public final PayProcess pay = new PayProcess();

    private int shown;

    @Test
    public void riskDialogTellsTheShowListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ErrorDialogUtils.showRiskCertificationDialog(activity, new ErrorDataBean(10610, "limit"), "title",
                dialog -> shown++, dialog -> { });
        // Runs the work queued on the main looper, so a dialog shown from a posted task has called
        // its listener before the assert reads the count.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shown);
    }
}
