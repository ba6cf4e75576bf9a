package com.hihonor.android.support.ui;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The support assistant's web screen opens the page the support config names; without one it
 * closes.
 */
@RunWith(RobolectricTestRunner.class)
public class YoYoActivityTest {

    @Test
    @Config(qualifiers = "night")
    public void screenWithoutAPageClosesInDarkMode() {
        YoYoActivity activity = Robolectric.buildActivity(YoYoActivity.class).setup().get();

        assertTrue(activity.isFinishing());
    }
}
