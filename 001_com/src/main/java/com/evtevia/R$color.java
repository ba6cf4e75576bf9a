/*
 * Holds int identifiers for sixteen colour resources as static final constants, with a private
 * constructor so the class cannot be instantiated. RoundProgressBarView does not read these
 * fields: it gets its two colours by passing the type "color" and the names htjc_round_color and
 * htjc_progress_color to AppUtils.getResId.
 */
package com.evtevia;

public final class R$color {
    public static final int htjc_bg_blue = 2131100412;
    public static final int htjc_bg_green = 2131100413;
    public static final int htjc_black = 2131100414;
    public static final int htjc_blue = 2131100415;
    public static final int htjc_green = 2131100416;
    public static final int htjc_live_bg = 2131100417;
    public static final int htjc_main_bg = 2131100418;
    public static final int htjc_orange = 2131100419;
    /**
     * Same name that RoundProgressBarView passes as a string to AppUtils.getResId for its progress
     * arc colour.
     */
    public static final int htjc_progress_color = 2131100420;
    public static final int htjc_red = 2131100421;
    /**
     * Same name that RoundProgressBarView passes as a string to AppUtils.getResId for its
     * background ring colour.
     */
    public static final int htjc_round_color = 2131100422;
    public static final int htjc_title_bg = 2131100423;
    public static final int htjc_transparent = 2131100424;
    public static final int htjc_txt_black = 2131100425;
    public static final int htjc_txt_blue = 2131100426;
    public static final int htjc_white = 2131100427;

    private R$color() {
    }
}
