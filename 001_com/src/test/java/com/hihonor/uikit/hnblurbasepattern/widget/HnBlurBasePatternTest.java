package com.hihonor.uikit.hnblurbasepattern.widget;

import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A pattern whose blur is turned off before its containers are added: scrolling its content blurs neither bar.
 */
@RunWith(RobolectricTestRunner.class)
public class HnBlurBasePatternTest {

    @Test
    public void blurTurnedOffFirstKeepsTheTopUnblurredOnScroll() {
        Context context = RuntimeEnvironment.getApplication();
        HnBlurBasePattern pattern = new HnBlurBasePattern(context);
        pattern.setBlurEnabled(false);
        HnBlurTopContainer top = new HnBlurTopContainer(context);
        pattern.addView(top);
        pattern.addView(new HnBlurBottomContainer(context));
        top.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));

        pattern.getBlurController().setBlurred(10, 0);

        assertFalse(pattern.getBlurController().isDrawTopDivider());
    }
}
