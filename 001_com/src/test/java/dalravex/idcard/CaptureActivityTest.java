/*
 * Starts the scanner through ScanConfig from a plain activity, reads the Intent it launched, and
 * builds CaptureActivity from that Intent. The first test looks for an alert whose message equals
 * EngineInfo.getErrorMessage, then presses back; it expects a single null result and a finishing
 * activity. The second test sets a custom view and a card type, pauses the scanner, and waits; it
 * expects exactly one timeout. Both tests share one callback that records results and counts
 * timeouts, and tearDown resets the ScanConfig singleton between them.
 */
package dalravex.idcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcelable;
import android.view.View;

import com.hihonor.hnid.common.app.HnIDApplication;
import com.ixdario.fido.asmapi.EngineInfo;
import com.ixdario.fido.asmapi.OperationCallback;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The ID card scan as the real-name screens start it (ScanConfig.startScan): the scanner opens,
 * says that the OCR engine refused to start (its licence check refuses), and backing out hands the
 * caller no card.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CaptureActivityTest {
    /**
     * Results passed to onResult, in order; a null result is kept as an entry.
     */
    private final List<Parcelable> results = new ArrayList<>();
    /**
     * Number of onTimeOut calls, which the second test expects to be 1.
     */
    private int timeouts;

    private final OperationCallback callback = new OperationCallback() {
        @Override
        public void onComplete() {
        }

        @Override
        public void onProgress(float progress) {
        }

        @Override
        public void onResult(Parcelable result) {
            results.add(result);
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onCancel() {
        }

        @Override
        public void onTimeOut() {
            timeouts++;
        }
    };

    @After
    public void tearDown() {
        // ScanConfig is a singleton, so its state and card type are reset after each test to keep
        // one test's setup out of the next.
        ScanConfig.getInstance().release();
        ScanConfig.getInstance().setCardType(0, 0);
    }

    @Test
    public void refusedEngineAndBackOutGiveNoCard() {
        // The application object is built and started by hand on the Robolectric base context, so
        // its onCreate runs before the scan starts.
        HnIDApplication app = new HnIDApplication();
        app.attachBaseContext(RuntimeEnvironment.getApplication().getBaseContext());
        app.onCreate();
        Activity caller = Robolectric.buildActivity(Activity.class).create().get();
        ScanConfig.getInstance().startScan(callback, caller, true);
        // The shadow records the Intent that startScan launched instead of starting an activity
        // for it.
        Intent started = shadowOf(caller).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), started.getComponent().getClassName());

        // setup runs the activity through create, start and resume, so the engine start and its
        // dialog happen here.
        CaptureActivity scanner = Robolectric.buildActivity(CaptureActivity.class, started).setup().get();
        boolean told = false;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog
                    && EngineInfo.getErrorMessage().equals(shadowOf((AlertDialog) dialog).getMessage().toString())) {
                told = true;
            }
        }
        assertTrue(told);

        // Backing out is expected to deliver one null result to the callback and finish the
        // activity.
        scanner.onBackPressed();
        assertEquals(1, results.size());
        assertNull(results.get(0));
        assertTrue(scanner.isFinishing());
    }

    @Test
    public void timeoutWhilePausedTellsTheOverlayCaller() throws Exception {
        HnIDApplication app = new HnIDApplication();
        app.attachBaseContext(RuntimeEnvironment.getApplication().getBaseContext());
        app.onCreate();
        Activity caller = Robolectric.buildActivity(Activity.class).create().get();
        // A custom view and card type 2, 1 set up the overlay case that the test name refers to.
        ScanConfig.getInstance().setCustomView(new View(caller));
        ScanConfig.getInstance().setCardType(2, 1);
        ScanConfig.getInstance().startScan(callback, caller, true);
        Intent started = shadowOf(caller).getNextStartedActivity();

        // Leaves the scanner paused after setup; the timeout is expected to fire while it stays
        // paused.
        Robolectric.buildActivity(CaptureActivity.class, started).setup().pause();
        // Waits in real time and then drains the main looper, so a timeout posted in the meantime
        // runs before the count is checked.
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, timeouts);
    }
}
