/*
 * Sizes and centres views that implement HwColumnLayoutable, using the window's width, height and
 * density. layoutColumns is the entry point: it checks its input, then either runs handleLayout at
 * once or defers it through a one-shot global-layout listener until an anchor view has a width.
 * handleLayout works out a start width, a container width and an expanded-container width. For
 * each column view it then sets gravity or centring rules, and either forces a width or calls
 * configureColumn. The remaining helpers answer multi-window and landscape questions, or configure
 * columns without the sizing rules.
 */
package com.ixdario.fido.asmapi;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.hihonor.hnid.R;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.PadUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.ui.UikitModeCompat;
import com.hihonor.uikit.hwcolumnlayout.widget.HwColumnLayoutable;
import com.hihonor.uikit.hwcolumnsystem.widget.HwColumnSystem;

public class ColumnLayoutUtil {
    private static final String TAG = "HnidColumnUtil";

    public static void applyColumnLayout(Activity activity, boolean isAligned, boolean isCenterVertical,
                                         View[] containers) {
        handleLayout(activity, isAligned, isCenterVertical, containers);
    }

    /**
     * The listener stays registered and fires on every layout pass until the anchor reports a
     * positive width. It then removes itself before applying the layout, so the layout runs once
     * per call.
     */
    public static void applyColumnLayoutWhenLaidOut(Activity activity, View anchorView, boolean isAligned,
                                                    boolean isCenterVertical, View... containers) {
        anchorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (anchorView != null && anchorView.getWidth() > 0) {
                    anchorView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    applyColumnLayout(activity, isAligned, isCenterVertical, containers);
                }
            }
        });
    }

    public static void layoutColumns(Activity activity, boolean isAligned, boolean isCenterVertical, View... layout) {
        if (layout == null || layout.length == 0) {
            LogX.i(TAG, "view==NULL", true);
            return;
        }

        if (activity == null || activity.isFinishing()) {
            LogX.i(TAG, "activity==NULL", true);
            return;
        }

        // Column views, or a null first entry, wait for the window content view on API 35 and
        // above and are laid out at once below that. An ordinary first view always waits for
        // itself, because handleLayout takes its measured width as the base width.
        if (layout[0] instanceof HwColumnLayoutable || layout[0] == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                View windowContentView = activity.findViewById(android.R.id.content);
                applyColumnLayoutWhenLaidOut(activity, windowContentView, isAligned, isCenterVertical, layout);
            } else {
                handleLayout(activity, isAligned, isCenterVertical, layout);
            }
        } else {
            applyColumnLayoutWhenLaidOut(activity, layout[0], isAligned, isCenterVertical, layout);
        }

    }

    public static void layoutColumnsAligned(Activity activity, boolean isCenterVertical, View... layout) {
        layoutColumns(activity, true, isCenterVertical, layout);
    }

    public static void layoutColumnsDefault(Activity activity, View... layout) {
        layoutColumns(activity, true, false, layout);
    }

    /**
     * Same input checks as layoutColumns, but with no deferral, so an ordinary first view that is
     * not yet measured falls back to window-based widths.
     */
    public static void handleLayout(Activity activity, boolean isAligned, boolean isCenterVertical, View... layout) {
        if (layout == null || layout.length == 0) {
            LogX.i(TAG, "view==NULL", true);
            return;
        }

        if (activity == null || activity.isFinishing()) {
            LogX.i(TAG, "activity==NULL", true);
            return;
        }

        LogX.i(TAG, "handleLayout", true);
        // Window attribute width and height can be MATCH_PARENT or WRAP_CONTENT, which are
        // negative. The non-positive checks below therefore replace them with the display size.
        final WindowManager.LayoutParams windowMetrics = activity.getWindow().getAttributes();
        float density = activity.getResources().getDisplayMetrics().density;
        int windowWidth = windowMetrics.width;
        int windowHeight = windowMetrics.height;
        boolean fistIsSpecialWidth = false;
        int fistSpecialWidth = -1;
        // A measured first view that is not itself a column view sets the base width. For example,
        // a 720px-wide first view gives windowWidth 720, startValue 720 and containerWidth 720
        // minus twice the margin.
        if (layout[0] != null && layout[0].getMeasuredWidth() > 0
                && !(layout[0] instanceof HwColumnLayoutable)) {
            windowWidth = layout[0].getMeasuredWidth();
            fistIsSpecialWidth = true;
            fistSpecialWidth = windowWidth;
        }
        if (windowWidth <= 0) {
            windowWidth = activity.getResources().getDisplayMetrics().widthPixels;
        }
        if (windowHeight <= 0) {
            windowHeight = activity.getResources().getDisplayMetrics().heightPixels;
        }
        // For example, a 2400px full-screen width with a 100px left and 0px right cutout leaves
        // 2300px for the columns.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            // In full screen the display cutout is taken off the usable width
            if (!fistIsSpecialWidth && (activity instanceof UikitModeCompat.BlurModeCallback)) {
                UikitModeCompat.BlurModeCallback blurModeCallback = (UikitModeCompat.BlurModeCallback) activity;
                if (blurModeCallback.isFullScreen()) {
                    LogX.i(TAG, "isFullScreen", BaseUtil.isDebug(activity));
                    Rect padding = blurModeCallback.getCurrentDisplayCutout();
                    if (padding != null) {
                        windowWidth = windowWidth - padding.left - padding.right;
                    }
                }
            }
        }
        // Column type 0 supplies the margin and suggested width used below. A foldable pad that is
        // folded and in portrait gets an extra breakpoint for its dpi.
        HwColumnSystem overrideColumnSystem = new HwColumnSystem(activity, 0);
        if (PadUtil.getScreenIsFoldable() && BaseUtil.isPad(activity)
                && !PadUtil.isColumnScreenExpand(activity) && BaseUtil.isScreenOriatationPortrait(activity)) {
            LogX.i(TAG, "addBreakpoint", true);
            overrideColumnSystem.addBreakpoint(
                    activity.getResources().getDisplayMetrics().densityDpi, 6, 8);
        }
        int startValue, containerWidth;
        // Stays -1 when a measured first view set the width, since that path never uses the
        // expanded width.
        int containerExpandWidth = -1;
        if (fistSpecialWidth != -1) {
            startValue = fistSpecialWidth;
            containerWidth = fistSpecialWidth - overrideColumnSystem.getMargin() * 2;
        } else {
            // For example, with a suggested width of 600 and a start dimension of 24, startValue
            // is 648. containerExpandWidth comes from a type-15 column system sized to the full
            // window, minus twice the type-0 margin.
            int start = activity.getResources()
                    .getDimensionPixelOffset(R.dimen.magic_dimens_max_start);
            startValue = overrideColumnSystem.getSuggestWidth()
                    + start * 2;
            containerWidth = windowWidth
                    - overrideColumnSystem.getMargin() * 2;
            HwColumnSystem expandColumnSystem = new HwColumnSystem(activity, 15);
            expandColumnSystem.updateConfigation(activity, windowWidth, windowHeight, density);
            containerExpandWidth = expandColumnSystem.getSuggestWidth()
                    - overrideColumnSystem.getMargin() * 2;
        }

        // Only column views are changed; other views and null entries fail the instanceof check
        // and are skipped.
        for (View view : layout) {
            if (view instanceof HwColumnLayoutable) {
                ViewGroup.LayoutParams params = view.getLayoutParams();
                // Here the centre-horizontal bit is ORed into the existing gravity, so any
                // vertical gravity is kept; the else branch replaces the gravity outright. A
                // RelativeLayout child gets CENTER_IN_PARENT in both branches.
                if (isCenterVertical) {
                    if (params instanceof LinearLayout.LayoutParams) {
                        ((LinearLayout.LayoutParams) params).gravity |= Gravity.CENTER_HORIZONTAL;
                    } else if (params instanceof FrameLayout.LayoutParams) {
                        ((FrameLayout.LayoutParams) params).gravity |= Gravity.CENTER_HORIZONTAL;
                    } else if (params instanceof RelativeLayout.LayoutParams) {
                        ((RelativeLayout.LayoutParams) params)
                                .addRule(RelativeLayout.CENTER_IN_PARENT);
                    }
                } else {
                    if (params instanceof LinearLayout.LayoutParams) {
                        ((LinearLayout.LayoutParams) params).gravity = Gravity.CENTER_HORIZONTAL;
                    } else if (params instanceof FrameLayout.LayoutParams) {
                        ((FrameLayout.LayoutParams) params).gravity = Gravity.CENTER_HORIZONTAL;
                    } else if (params instanceof RelativeLayout.LayoutParams) {
                        ((RelativeLayout.LayoutParams) params)
                                .addRule(RelativeLayout.CENTER_IN_PARENT);
                    }
                }
                HwColumnLayoutable config = (HwColumnLayoutable) view;
                // On an expanded screen, or when a measured first view set the width, type 0 gets
                // containerWidth directly. Type 15 gets startValue and, because it is not 0, also
                // falls into the else branch and is configured from the window size.
                if (PadUtil.isColumnScreenExpand(activity) || fistSpecialWidth != -1) {
                    if (config.getColumnType() == 15) {
                        params.width = startValue;
                        view.setLayoutParams(params);
                    }
                    if (config.getColumnType() == 0) {
                        params.width = containerWidth;
                        view.setLayoutParams(params);
                    } else {
                        view.setLayoutParams(params);
                        config.configureColumn(windowWidth, windowHeight, density);
                    }
                    continue;
                }
                // Aligned mode widens only type 15 to startValue before configuring every view
                // against the window. Centred mode switches a type-0 view to type 15 on the view
                // itself, so a later call sees 15, and configures it against containerExpandWidth.
                if (isAligned) {
                    if (config.getColumnType() == 15) {
                        params.width = startValue;
                    }
                    view.setLayoutParams(params);
                    config.configureColumn(windowWidth, windowHeight, density);
                } else {
                    view.setLayoutParams(params);
                    if (config.getColumnType() == 0) {
                        config.setColumnType(15);
                        config.configureColumn(containerExpandWidth, windowHeight, density);
                    } else {
                        config.configureColumn(windowWidth, windowHeight, density);
                    }
                }

            }
        }
        LogX.i(TAG, "handleLayout windowWidth:" + windowWidth + " ;windowHeight:" + windowHeight + " ;density:" + density, true);
    }

    public static void layoutColumnsCentered(Activity activity, boolean isCenterVertical, View... layout) {
        layoutColumns(activity, false, isCenterVertical, layout);
    }

    public static void layoutColumnsCenteredDefault(Activity activity, View... layout) {
        layoutColumns(activity, false, false, layout);
    }

    /**
     * Multi-window mode exists only from API 24 (N); older devices always report false.
     */
    public static boolean isInMultiWindow(Activity activity) {
        if (Build.VERSION.SDK_INT
                >= Build.VERSION_CODES.N) {
            return activity.isInMultiWindowMode();
        }
        return false;
    }

    /**
     * Column layout is used only when the caller enables it and the activity is not in
     * multi-window mode.
     */
    public static boolean canUseColumnLayout(Activity activity, boolean enable) {
        if (!enable) {
            return false;
        }
        return !isInMultiWindow(activity);
    }

    /**
     * On a pad the answer ignores orientation: it is true only for a foldable screen that is not
     * expanded. On other devices it follows the landscape orientation check.
     */
    public static boolean isColumnLandscape(Activity activity) {
        if (BaseUtil.isPad(activity)) {
            if (PadUtil.getScreenIsFoldable()
                    && !PadUtil.isColumnScreenExpand(activity)) {
                return true;
            }
        } else if (BaseUtil.isScreenOrientationLandScape(activity)) {
            return true;
        }
        return false;
    }

    /**
     * Unlike handleLayout, this has no null or finishing checks, no cutout adjustment and no
     * gravity or width changes. It only passes the window size to each column view.
     */
    public static void configureColumns(Activity activity, View... layout) {
        WindowManager.LayoutParams windowMetrics = activity.getWindow().getAttributes();
        float density = activity.getResources().getDisplayMetrics().density;
        int windowWidth = windowMetrics.width;
        int windowHeight = windowMetrics.height;
        if (windowWidth <= 0) {
            windowWidth = activity.getResources().getDisplayMetrics().widthPixels;
        }
        if (windowHeight <= 0) {
            windowHeight = activity.getResources().getDisplayMetrics().heightPixels;
        }

        for (View view : layout) {
            if (view instanceof HwColumnLayoutable) {
                ((HwColumnLayoutable) view).configureColumn(
                        windowWidth, windowHeight, density);
            }
        }
    }
}
