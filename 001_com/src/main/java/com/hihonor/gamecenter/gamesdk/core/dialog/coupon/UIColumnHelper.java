/*
 * Maps the column type held in sColumnType to a multiple of the four-column phone grid: COLUMN_4
 * gives 1, COLUMN_8 gives 2, COLUMN_12 gives 3, and any other value falls back to 1.
 */
package com.hihonor.gamecenter.gamesdk.core.dialog.coupon;

import org.jetbrains.annotations.NotNull;

/**
 * 统一管理 列数设计方案的工具类，包含 4/8/12 列，根据不同尺寸和方向，对应不同的列数。
 */
public final class UIColumnHelper {

    @NotNull
    public static final UIColumnHelper INSTANCE = new UIColumnHelper();

    // 4 列，手机屏幕
    public static final int COLUMN_4 = 0;
    // 8 列，平板屏幕的短边(竖向)
    public static final int COLUMN_8 = 1;
    // 12列，平板屏幕的长边(横向)
    public static final int COLUMN_12 = 2;

    /**
     * Its starting value COLUMN_4 makes getCommCount return 1.
     */
    private static int sColumnType = COLUMN_4;

    /**
     * 平板横屏幕的列数是 4 列的3倍
     */
    private static final int PAD_LAND_COLUMN = 3;
    /**
     * 手机的列数是 4 列的1倍，平板竖屏幕的列数是 4 列的2倍
     */
    public static final int PHONE_COLUMN = 1;
    public static final int PAD_PORT_COLUMN = 2;

    private UIColumnHelper() {
    }

    public final int getCommCount() {
        int i = sColumnType;
        if (i != 0) {
            if (i != 1) {
                return i != 2 ? 1 : 3;
            }
            return 2;
        }
        return 1;
    }
}
