/*
 * Holds a set of pixel sizes converted once from fixed dp values and shared through a lazily
 * created singleton. getInstance uses double-checked locking on a volatile field so concurrent
 * first calls create one instance; init must run with a Context before the fields are read, or
 * they stay 0.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;

public final class DisplayConfig {
    public static volatile DisplayConfig INSTANCE;
    public int spacing;
    public int textSize;
    public int lineHeight;
    public int itemWidth;
    public int itemHeight;
    public int padding;
    public int iconSize;
    public int maxWidth;

    public static DisplayConfig getInstance() {
        if (INSTANCE == null) {
            synchronized (DisplayConfig.class) {
                if (INSTANCE == null) {
                    INSTANCE = new DisplayConfig();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Returns 0 until init has run.
     */
    public final int getLineHeight() {
        return lineHeight;
    }

    public final int getItemWidth() {
        return itemWidth;
    }

    @SuppressWarnings("checkstyle:MagicNumber")
    public final void init(Context appContext) {
        UiUtils.dpToPx(appContext, 2);
        textSize = UiUtils.dpToPx(appContext, 4);
        lineHeight = UiUtils.dpToPx(appContext, 10);
        UiUtils.dpToPx(appContext, 12);
        itemWidth = UiUtils.dpToPx(appContext, 15);
        UiUtils.dpToPx(appContext, 16);
        itemHeight = UiUtils.dpToPx(appContext, 20);
        padding = UiUtils.dpToPx(appContext, 24);
        UiUtils.dpToPx(appContext, 36);
        spacing = UiUtils.dpToPx(appContext, 44);
        UiUtils.dpToPx(appContext, 48);
        UiUtils.dpToPx(appContext, 60);
        iconSize = UiUtils.dpToPx(appContext, 76);
        maxWidth = UiUtils.dpToPx(appContext, 520);
    }

}
