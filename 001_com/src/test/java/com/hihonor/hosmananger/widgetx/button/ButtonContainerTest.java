/*
 * Starts the host application as if in the :install process, turns on the application's RTL
 * support flag, and lays out a ButtonContainer with two text views in right-to-left direction.
 * After one measure the container is laid out twice at different tops, and each time the first
 * child must sit right of the second. tearDown resets the process name and the RTL flag, since
 * both outlast a test in the shared JVM.
 */
package com.hihonor.hosmananger.widgetx.button;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.view.View;
import android.view.View.MeasureSpec;

import com.hihonor.cloudservice.hutils.ProcessUtil;
import com.hihonor.hnid.common.app.HnIDApplication;
import com.hihonor.hosmananger.config.GlobalConfigKt;
import com.hihonor.uikit.hwtextview.widget.HwTextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/** A row of buttons (the install screen's notice view, in :install) keeps its right-to-left order on a second layout. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ButtonContainerTest {
    @After
    public void tearDown() {
        ReflectionHelpers.setStaticField(ProcessUtil.class, "currentProcessName", "");
        // Clearing the flag returns the shared application info to left-to-right only.
        RuntimeEnvironment.getApplication().getApplicationInfo().flags &= ~ApplicationInfo.FLAG_SUPPORTS_RTL;
    }

    @Test
    public void rtlRowKeepsOrderOnRelayoutWithoutMeasure() {
        Application app = RuntimeEnvironment.getApplication();
        // The process name and hos context are set before onCreate so the host's start runs as it
        // would in :install.
        ReflectionHelpers.setStaticField(ProcessUtil.class, "currentProcessName", "com.hihonor.id:install");
        GlobalConfigKt.setHosGlobalContext(app);
        HnIDApplication hnid = new HnIDApplication();
        hnid.attachBaseContext(app.getBaseContext());
        hnid.onCreate();
        // Without FLAG_SUPPORTS_RTL, Android resolves views to left-to-right whatever
        // setLayoutDirection asks.
        app.getApplicationInfo().flags |= ApplicationInfo.FLAG_SUPPORTS_RTL;
        ButtonContainer container = new ButtonContainer(app);
        HwTextView first = new HwTextView(app);
        first.setText("A");
        HwTextView second = new HwTextView(app);
        second.setText("B");
        container.addView(first);
        container.addView(second);
        container.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        // Width is fixed at 1000 and height left unspecified, so the container picks its own
        // height.
        container.measure(MeasureSpec.makeMeasureSpec(1000, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        container.layout(0, 0, 1000, container.getMeasuredHeight());
        assertTrue(first.getLeft() > second.getLeft());
        // Same size, top moved by 10, and no measure in between: the order must survive a layout
        // that reuses the last measure.
        container.layout(0, 10, 1000, 10 + container.getMeasuredHeight());
        assertTrue(first.getLeft() > second.getLeft());
    }
}
