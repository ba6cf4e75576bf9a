package com.hihonor.hnid.ui.common;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.hihonor.hnid.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The marketing pop-up (WidgetAlertActivity): its OK button closes it also where no installed app opens the
 * campaign's link.
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetAlertActivityTest {

    @After
    public void tearDown() {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
    }

    @Test
    public void okClosesThePopUpWhenNoAppOpensTheLink() {
        WidgetAlertActivity popUp = Robolectric.buildActivity(WidgetAlertActivity.class).setup().get();
        // as on a device: a start that no installed screen answers fails
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

        popUp.findViewById(R.id.button_ok).performClick();

        assertTrue(popUp.isFinishing());
    }
}
