/*
 * Static helpers that bind a blur pattern widget to a scrolling view and set up a translucent,
 * edge-to-edge activity window. The binding helpers log an error and return instead of throwing on
 * a null argument, while the window helpers silently skip a null activity. makeBarsTransparent
 * calls applySystemUiStyle, so both apply the same uiMode-dependent decor visibility.
 * isGestureNavigationEnabled turns any error into false rather than letting it escape.
 */
package com.ixdario.fido.asmapi;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.android.os.UserHandleEx;
import com.hihonor.android.provider.SettingsEx;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;
import com.hihonor.uikit.hnblurbasepattern.widget.HnBlurBasePattern;
import com.hihonor.uikit.hnblurbasepattern.widget.HnPatternHelper;
import com.hihonor.uikit.hnblurswitch.widget.HnBlurSwitch;

public class BlurUtil {
    /**
     * Both the pattern and the view must be non-null, and the RecyclerView must already have its
     * adapter set; otherwise an error is logged and nothing is bound.
     */
    public static void bindBlurToRecyclerView(RecyclerView recyclerView, HnBlurBasePattern blurBasePattern) {
        if (blurBasePattern == null) {
            IapLogUtils.printlnError("HnBlurUtil", "blurBasePattern == null");
        } else if (recyclerView == null) {
            IapLogUtils.printlnError("HnBlurUtil", "recyclerView == null");
        } else {
            if (recyclerView.getAdapter() == null) {
                IapLogUtils.printlnError("HnBlurUtil", "must not be null on the Adapter");
                return;
            }
            HnPatternHelper.bindRecyclerView(recyclerView, blurBasePattern);
        }
    }

    /**
     * Same null checks as the RecyclerView variant, but a ScrollView needs no adapter, so binding
     * happens as soon as both arguments are present.
     */
    public static void bindBlurToScrollView(ScrollView scrollView, HnBlurBasePattern blurBasePattern) {
        if (blurBasePattern == null) {
            IapLogUtils.printlnError("HnBlurUtil", "blurBasePattern == null");
        } else if (scrollView == null) {
            IapLogUtils.printlnError("HnBlurUtil", "scrollView == null");
        } else {
            HnPatternHelper.bindScrollView(scrollView, blurBasePattern);
        }
    }

    public static boolean isBlurAbilityOn(Context context) {
        return HnBlurSwitch.isDeviceBlurAbilityOn(context);
    }

    /**
     * The display cutout mode is set only on API 30 and above, then the decor visibility is
     * applied and both bars get color 0, which is fully transparent ARGB.
     */
    public static void makeBarsTransparent(Activity activity) {
        WindowManager.LayoutParams layoutParams;
        if (activity != null) {
            layoutParams = activity.getWindow().getAttributes();
            if (Build.VERSION.SDK_INT >= 30) {
                WindowUtil2.setDisplayCutoutMode(layoutParams, 3);
            }
            applySystemUiStyle(activity);
            activity.getWindow().setNavigationBarColor(0);
            activity.getWindow().setStatusBarColor(0);
        }
    }

    /**
     * On API 30 and above the window stops fitting system windows, and older versions set a window
     * flag instead. requestWindowFeature must run before the activity's content view is set, so
     * this belongs early in onCreate.
     */
    public static void enableEdgeToEdge(Activity activity) {
        if (activity != null) {
            Window window = activity.getWindow();
            if (Build.VERSION.SDK_INT >= 30) {
                window.setDecorFitsSystemWindows(false);
            } else {
                window.setFlags(512, 512);
            }
            activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
    }

    /**
     * Reads the per-user secure setting with a default of 0, and only the value 1 counts as
     * enabled. Any Throwable, a null context included, is logged and yields false.
     */
    public static boolean isGestureNavigationEnabled(Context context) {
        boolean isEnabled = false;
        try {
            if (SettingsEx.Secure.getIntForUser(context.getContentResolver(), "secure_gesture_navigation", 0, UserHandleEx.myUserId()) == 1) {
                isEnabled = true;
            }
            return isEnabled;
        } catch (Throwable e) {
            IapLogUtils.printlnError("HnBlurUtil", "isGestureNavigation error: " + e.getMessage());
            return false;
        }
    }

    /**
     * Non-Activity contexts, null included, are ignored. The masked uiMode value of the current
     * configuration chooses between two decor visibility values, so the result reflects the
     * configuration at call time only.
     */
    public static void applySystemUiStyle(Context context) {
        if (!(context instanceof Activity)) {
            return;
        }
        if ((context.getResources().getConfiguration().uiMode & 48) == 32) {
            ((Activity) context).getWindow().getDecorView().setSystemUiVisibility(1792);
        } else {
            ((Activity) context).getWindow().getDecorView().setSystemUiVisibility(9984);
        }
    }
}
