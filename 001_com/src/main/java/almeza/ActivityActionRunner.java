/*
 * Bundles an activity and three screen callbacks as a ValueProvider that offers two ways of wiring
 * screen insets, so they can be tried in turn.
 */
package almeza;

import android.app.Activity;

import kotlin.Unit;

public final class ActivityActionRunner implements ValueProvider {
    public final Activity activity;

    public final HosDeviceUtils.ScreenInitCallback firstAction;

    public final HosDeviceUtils.ScreenRotationCallback secondAction;

    public final HosDeviceUtils.WindowInsetsCallback thirdAction;

    public ActivityActionRunner(Activity activity, HosDeviceUtils.ScreenInitCallback firstAction,
            HosDeviceUtils.ScreenRotationCallback secondAction, HosDeviceUtils.WindowInsetsCallback thirdAction) {
        this.activity = activity;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.thirdAction = thirdAction;
    }

    /**
     * Registers the insets listener through FoldScreenHelper and returns the non-null Unit, so a
     * caller that reads null as failure sees this path as having run.
     */
    @Override
    public final Object getPrimary() {
        FoldScreenHelper.INSTANCE.registerInsetsListener(this.activity, this.firstAction, this.secondAction, this.thirdAction);
        return Unit.INSTANCE;
    }

    /**
     * Alternative path that hands the same activity and callbacks to HosDeviceUtils instead.
     */
    @Override
    public final Object getFallback() {
        HosDeviceUtils.INSTANCE.setupScreenInsets(this.activity, this.firstAction, this.secondAction, this.thirdAction);
        return Unit.INSTANCE;
    }
}
