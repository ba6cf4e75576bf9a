/*
 * Picks a layout or resource id for the current display mode and reports whether the hosting
 * activity is in multi-window mode. The mode is computed on the first getResId call and cached in
 * a static field. getDisplayMode returns Normal, so getResId returns normalId after validating it.
 * The multi-window check walks the context wrapper chain to find an Activity.
 */
package huawei.widget.hwadvancednumberpicker;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;

/**
 * Display mode utils.
 *
 */
public class DisplayModeUtils {

    // / realdpi refer metrics.densityDpi
    private static final int REAL_DPI = 160;

    // / develop dpi, Default DPI
    private static final int DEV_DPI = 160;

    /**
     * Set once by getResId and never reset afterwards.
     */
    private static DisplayMode sMode;

    private DisplayModeUtils() {
    }

    private static DisplayMode getDisplayMode(Context context) {
        return DisplayMode.Normal;
    }

    /**
     * Probably, this function should be as soon as possible and only once.
     */
    public static int getResId(Context context, int normalId, int smaillId, int mediumId, int largeId) {
        // normalId is the fallback for every mode, so it must be positive; the other ids may be
        // zero or negative to mean "not provided". For example, in Small mode with smaillId 0, the
        // method returns normalId.
        if (normalId <= 0) {
            throw new IllegalArgumentException("the default resid must be > 0.");
        }

        // / Initialize the mode only once.
        if (sMode == null) {
            sMode = getDisplayMode(context);
        }

        // / Get the resource id based on the mode.
        int resId = normalId;
        switch (sMode) {
            case Small:
                resId = (smaillId > 0) ? smaillId : normalId;
                break;

            case Medium:
                resId = (mediumId > 0) ? mediumId : normalId;
                break;

            case Large:
                resId = (largeId > 0) ? largeId : normalId;
                break;
            default:
                resId = normalId;
                break;
        }

        return resId;
    }

    private enum DisplayMode {
        Normal, Small, Medium, Large
    }

    /**
     * find Activity from a context.
     */
    private static Activity scanForActivity(Context cont) {
        // Unwraps ContextWrapper layers recursively. A context that is neither an Activity nor a
        // ContextWrapper ends the search with null.
        if (cont == null) {
            return null;
        } else if (cont instanceof Activity) {
            return (Activity) cont;
        } else if (cont instanceof ContextWrapper) {
            return scanForActivity(((ContextWrapper) cont).getBaseContext());
        }
        return null;
    }

    /**
     * DisplayModeUtils.
     */
    public static boolean isAppInMultiWindow(Context context) {
        if (context == null) {
            return false;
        }
        // isInMultiWindowMode exists only from API level N, so earlier versions report false.
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return false;
        }

        Activity activity = scanForActivity(context);
        if (activity == null) {
            return false;
        } else {
            return activity.isInMultiWindowMode();
        }
    }
}
