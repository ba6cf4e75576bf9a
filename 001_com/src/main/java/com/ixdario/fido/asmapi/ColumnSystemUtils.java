/*
 * Classifies the current screen from three inputs: whether MagicUtil reports a foldable device,
 * the ratio of the display's long side to its short side, and the column count and orientation
 * reported by HwColumnSystem and UiUtil. The checks build on one another: isPhone is true when the
 * device is neither foldable nor isTwelveOrPortraitEight, and both computeLayoutWidth and
 * isNeedSplitScreen branch on isPhone and on the foldable-but-not-square case. Each column query
 * builds a fresh HwColumnSystem from the context, so nothing is cached between calls.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;

import com.hihonor.iap.core.utils.MagicUtil;
import com.hihonor.iap.core.utils.UiUtil;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;
import com.hihonor.uikit.hwcolumnsystem.widget.HwColumnSystem;

public class ColumnSystemUtils {
    /**
     * Returns -1 for a null context, otherwise a pixel width on a 12-column grid; a phone with a
     * single column of 60.0 and a gutter of 24 gets 4*60 + 3*24 = 312, and the cast truncates any
     * fraction.
     */
    public static int computeLayoutWidth(Context context) {
        if (context == null) {
            return -1;
        }
        HwColumnSystem columnSystem = new HwColumnSystem(context);
        columnSystem.setColumnType(12);
        int gutterWidth = columnSystem.getGutter();
        float singleColumnWidth = columnSystem.getSingleColumnWidth();

        // 计算原则：单列宽度的N倍 + 栅格间隙的n倍
        float columnMultiplier;
        int gutterMultiplier;
        // Phones and foldables whose screen is not square-like take the narrower span; square-like
        // foldables and non-foldable 12-column or portrait 8-column devices take the wider one.
        if (isPhone(context) || (isFoldable() && !isSquareLikeScreen(context))) {
            columnMultiplier = 4.0f;
            gutterMultiplier = 3;
        } else {
            columnMultiplier = 5.0f;
            gutterMultiplier = 4;
        }

        float columnWidth = columnMultiplier * singleColumnWidth;
        int gutterWidthTotal = gutterMultiplier * gutterWidth;
        return (int) (columnWidth + gutterWidthTotal);
    }

    public static boolean isFoldable() {
        return MagicUtil.isFoldable();
    }

    public static boolean isSquareLikeScreen(Context context) {
        if (context == null) {
            return false;
        }
        int width = context.getResources().getDisplayMetrics().widthPixels;
        int height = context.getResources().getDisplayMetrics().heightPixels;
        float ratio = 0;
        if (height > 0 && width > 0) {
            ratio = height > width ? (float) height / width : (float) width / height;
        }
        // A zero or negative dimension leaves ratio at 0, so the result is false; 1080x1440 gives
        // 1.333 and just misses the 1.33 limit, while 2200x2480 gives about 1.127 and passes.
        return ratio >= 1.0f && ratio <= 1.33f;
    }

    public static boolean isLandscapeTwelveColumn(Context context) {
        if (context == null) {
            return false;
        }
        if (MagicUtil.isFoldable()) {
            return false;
        }
        HwColumnSystem columnSystem = new HwColumnSystem(context);
        int columnCount = columnSystem.getTotalColumnCount();
        boolean isLandscape = UiUtil.isLandscapeScreen(context);
        return columnCount == 12 && isLandscape;
    }

    public static boolean isLandscapeNonFolded(Context context) {
        return isLandscapeScreen(context) && !isSquareLikeScreen(context) && !isTwelveOrPortraitEight(context);
    }

    public static boolean isLandscapeScreen(Context context) {
        return UiUtil.isLandscapeScreen(context);
    }

    public static boolean isTwelveOrPortraitEight(Context context) {
        if (context == null) {
            return false;
        }
        if (MagicUtil.isFoldable()) {
            return false;
        }
        HwColumnSystem columnSystem = new HwColumnSystem(context);
        int columnCount = columnSystem.getTotalColumnCount();
        boolean isLandscape = UiUtil.isLandscapeScreen(context);
        return columnCount == 12 || (columnCount == 8 && !isLandscape);
    }

    public static boolean isPhone(Context context) {
        return !isFoldable() && !isTwelveOrPortraitEight(context);
    }

    public static boolean isNeedSplitScreen(Context context) {
        if (context == null) {
            return false;
        }
        boolean isLandscape = UiUtil.isLandscapeScreen(context);
        boolean isFoldable = isFoldable();
        boolean isFolderShape = isFoldable && !isSquareLikeScreen(context);
        boolean isPhone = isPhone(context);
        IapLogUtils.printlnDebug("ColumnSystemUtils", "isNeedSplitScreen, isLandscape: "
                + isLandscape + ", isPhone: " + isPhone + ", isFoldable: " + isFoldable + ", isFolded: " + isFolderShape);
        // A non-foldable device in a 12-column landscape layout is not a phone and not a folded
        // shape, so it never splits.
        return isLandscape && (isPhone || isFolderShape);
    }

    /**
     * 判断应用是否要执行分屏处理
     *
     * @param context context
     * @return boolean
     */
    public static boolean isSplitScreenNeeded(Context context) {
        return isNeedSplitScreen(context);
    }
}
