/*
 * Reports screen and window sizes in pixels. On API 30 and above it reads the current window's
 * WindowMetrics through the four currentWindowMetrics* helpers; below that it queries the default
 * Display. The "NoBars" helpers subtract navigation-bar and display-cutout insets measured
 * ignoring visibility, so hiding the bars does not change their result. Only
 * getDefaultDisplayHeight, getDefaultDisplayWidth and getScreenWidth check their argument for
 * null; the other methods dereference the WindowManager, Context or View directly. Nothing is
 * cached, so every call queries the system again.
 */
package com.hihonor.hnid.common.util;

import android.content.Context;
import android.graphics.Insets;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;

import androidx.annotation.RequiresApi;

import java.lang.reflect.InvocationTargetException;

public class DisplayMetricsUtil {
    public static final String TAG = "DisplayMetricsUtil";

    /**
     * Returns the full bounds height of the current window, including any system-bar area. It
     * exists only on API 30+, so callers check SDK_INT before calling it.
     */
    @RequiresApi(api = 30)
    public static int currentWindowMetricsHeight(WindowManager windowManager) {
        return windowManager.getCurrentWindowMetrics().getBounds().height();
    }

    @RequiresApi(api = 30)
    public static int currentWindowMetricsNoBarsHeight(WindowManager windowManager) {
        // The insets ignore visibility, so hidden bars still count. Only top and bottom are
        // subtracted: bounds height 2400 with an 80 px top cutout and a 120 px bottom navigation
        // bar gives 2400 - (80 + 120) = 2200.
        Insets insetsIgnoringVisibility = windowManager.getCurrentWindowMetrics().getWindowInsets().getInsetsIgnoringVisibility(WindowInsets.Type.navigationBars() | WindowInsets.Type.displayCutout());
        Rect bounds = windowManager.getCurrentWindowMetrics().getBounds();
        return bounds.height() - (insetsIgnoringVisibility.top + insetsIgnoringVisibility.bottom);
    }

    @RequiresApi(api = 30)
    public static int currentWindowMetricsNoBarsWidth(WindowManager windowManager) {
        // Only the left and right insets are subtracted. A 2400 px wide landscape window with a
        // 120 px navigation bar on one side gives 2280.
        Insets insetsIgnoringVisibility = windowManager.getCurrentWindowMetrics().getWindowInsets().getInsetsIgnoringVisibility(WindowInsets.Type.navigationBars() | WindowInsets.Type.displayCutout());
        Rect bounds = windowManager.getCurrentWindowMetrics().getBounds();
        return bounds.width() - (insetsIgnoringVisibility.right + insetsIgnoringVisibility.left);
    }

    @RequiresApi(api = 30)
    public static int currentWindowMetricsWidth(WindowManager windowManager) {
        return windowManager.getCurrentWindowMetrics().getBounds().width();
    }

    /**
     * Returns 0 for a null WindowManager. On API 30+ the result is the full window bounds with no
     * insets removed.
     */
    public static int getDefaultDisplayHeight(WindowManager windowManager) {
        if (windowManager != null) {
            if (Build.VERSION.SDK_INT >= 30) {
                return currentWindowMetricsHeight(windowManager);
            }
            return windowManager.getDefaultDisplay().getHeight();
        }
        return 0;
    }

    /**
     * The two branches differ: on API 30+ bar and cutout insets are removed, while getRealSize
     * below API 30 reports the whole display. The windowManager must be non-null.
     */
    public static Point getDefaultDisplaySize(WindowManager windowManager) {
        Point point = new Point();
        if (Build.VERSION.SDK_INT >= 30) {
            point.x = currentWindowMetricsNoBarsWidth(windowManager);
            point.y = currentWindowMetricsNoBarsHeight(windowManager);
        } else {
            windowManager.getDefaultDisplay().getRealSize(point);
        }
        return point;
    }

    public static int getDefaultDisplayWidth(WindowManager windowManager) {
        if (windowManager != null) {
            if (Build.VERSION.SDK_INT >= 30) {
                return currentWindowMetricsWidth(windowManager);
            }
            return windowManager.getDefaultDisplay().getWidth();
        }
        return 0;
    }

    /**
     * Below API 30 the result is the DisplayMetrics height of the default display. On API 30+ it
     * is the window bounds height minus the top and bottom navigation-bar and cutout insets.
     */
    public static int getDisplayMetricsHeightPixels(WindowManager windowManager) {
        if (Build.VERSION.SDK_INT >= 30) {
            return currentWindowMetricsNoBarsHeight(windowManager);
        }
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }

    /**
     * Returns one of the Surface.ROTATION_* constants from the default display, with no API-level
     * branch.
     */
    public static int getDisplayMetricsRotation(WindowManager windowManager) {
        return windowManager.getDefaultDisplay().getRotation();
    }

    public static int getDisplayMetricsWidthPixels(WindowManager windowManager) {
        if (Build.VERSION.SDK_INT >= 30) {
            return currentWindowMetricsNoBarsWidth(windowManager);
        }
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }

    /**
     * Below API 30, getRealMetrics is used so the height covers the whole display rather than the
     * application area.
     */
    public static int getDisplayRealHeightPixels(WindowManager windowManager) {
        if (Build.VERSION.SDK_INT >= 30) {
            return currentWindowMetricsHeight(windowManager);
        }
        Display defaultDisplay = windowManager.getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        defaultDisplay.getRealMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }

    public static Point getRealScreenSize(Context context) {
        // "window" is the value of Context.WINDOW_SERVICE.
        WindowManager windowManager = (WindowManager) context.getSystemService("window");
        if (Build.VERSION.SDK_INT >= 30) {
            int currentWindowMetricsWidth = currentWindowMetricsWidth(windowManager);
            int currentWindowMetricsHeight = currentWindowMetricsHeight(windowManager);
            return new Point(currentWindowMetricsWidth, currentWindowMetricsHeight);
        }
        // Width and height start as the getMetrics values and are replaced by the real size only
        // if the reflective call below succeeds. Any exception is logged by class name alone, and
        // the getMetrics values are kept.
        Display defaultDisplay = windowManager.getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        defaultDisplay.getMetrics(displayMetrics);
        int heightPixels = displayMetrics.heightPixels;
        int widthPixels = displayMetrics.widthPixels;
        try {
            Point point = new Point();
            // getRealSize is looked up by reflection, and it fills the passed Point in place.
            Display.class.getMethod("getRealSize", Point.class).invoke(defaultDisplay, point);
            heightPixels = point.y;
            widthPixels = point.x;
        } catch (IllegalArgumentException e) {
            Log.i(TAG, "IllegalArgumentException " + e.getClass().getSimpleName());
        } catch (IllegalAccessException e) {
            Log.i(TAG, "IllegalAccessException " + e.getClass().getSimpleName());
        } catch (InvocationTargetException e) {
            Log.i(TAG, "InvocationTargetException " + e.getClass().getSimpleName());
        } catch (NoSuchMethodException e) {
            Log.i(TAG, "getRealScreenSize NoSuchMethodException " + e.getClass().getSimpleName());
        } catch (Exception e) {
            Log.i(TAG, "getRealScreenSize Exception " + e.getClass().getSimpleName());
        }
        return new Point(widthPixels, heightPixels);
    }

    /**
     * Returns 0 if the reflective getRealMetrics call throws. Both catch blocks log only the
     * exception class name and return the same value.
     */
    public static int getScreenRealMetricsHeightPixelsToMethod(WindowManager windowManager) {
        if (Build.VERSION.SDK_INT >= 30) {
            return currentWindowMetricsHeight(windowManager);
        }
        Display defaultDisplay = windowManager.getDefaultDisplay();
        int heightPixels = 0;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        try {
            Class.forName("android.view.Display").getMethod("getRealMetrics", DisplayMetrics.class).invoke(defaultDisplay, displayMetrics);
            heightPixels = displayMetrics.heightPixels;
            return heightPixels;
        } catch (RuntimeException e) {
            Log.i(TAG, e.getClass().getSimpleName());
            return heightPixels;
        } catch (Exception e) {
            Log.i(TAG, e.getClass().getSimpleName());
            return heightPixels;
        }
    }

    /**
     * Width counterpart of the method above; it also returns 0 when the reflective call fails.
     */
    public static int getScreenRealMetricsWidthPixelsToMethod(WindowManager windowManager) {
        if (Build.VERSION.SDK_INT >= 30) {
            return currentWindowMetricsWidth(windowManager);
        }
        Display defaultDisplay = windowManager.getDefaultDisplay();
        int widthPixels = 0;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        try {
            Class.forName("android.view.Display").getMethod("getRealMetrics", DisplayMetrics.class).invoke(defaultDisplay, displayMetrics);
            widthPixels = displayMetrics.widthPixels;
            return widthPixels;
        } catch (RuntimeException e) {
            Log.i(TAG, e.getClass().getSimpleName());
            return widthPixels;
        } catch (Exception e) {
            Log.i(TAG, e.getClass().getSimpleName());
            return widthPixels;
        }
    }

    /**
     * Returns 0 for a null context. On API 30+ the left and right insets are removed; older
     * versions use Display.getSize.
     */
    public static int getScreenWidth(Context context) {
        if (context == null) {
            return 0;
        }
        WindowManager windowManager = (WindowManager) context.getSystemService("window");
        if (Build.VERSION.SDK_INT >= 30) {
            return currentWindowMetricsNoBarsWidth(windowManager);
        }
        Point point = new Point();
        windowManager.getDefaultDisplay().getSize(point);
        return point.x;
    }

    /**
     * The returned Rect comes only from the view's getWindowVisibleDisplayFrame. The view must be
     * non-null and attached to a context that provides the window service.
     */
    public static Rect getWindowSize(View view) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) view.getContext().getSystemService("window")).getDefaultDisplay().getMetrics(displayMetrics);
        Rect rect = new Rect();
        view.getWindowVisibleDisplayFrame(rect);
        return rect;
    }
}
