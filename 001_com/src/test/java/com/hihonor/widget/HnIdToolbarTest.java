/*
 * Creates a toolbar through the reflection helper with the dark flag set, then reads isLightTheme
 * from the toolbar's own context. Because the default passed to getBoolean is true, a missing
 * attribute fails the test as well.
 */
package com.hihonor.widget;

import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.content.res.TypedArray;
import android.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A toolbar made outside the maker's ROM with the dark theme forced takes a dark theme.
 */
@RunWith(RobolectricTestRunner.class)
public class HnIdToolbarTest {

    @Test
    public void forcedDarkToolbarGetsADarkTheme() {
        Context context = RuntimeEnvironment.getApplication();
        Toolbar toolbar = HnIdToolbar.ReflectHelper.createToolbarFromClass(context, Toolbar.class, Toolbar.class, true);

        TypedArray array = toolbar.getContext().obtainStyledAttributes(new int[]{android.R.attr.isLightTheme});
        assertFalse(array.getBoolean(0, true));
        array.recycle();
    }
}
