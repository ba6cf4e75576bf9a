/*
 * Maps fixed int values to names for other code to read. Every field is a public static final int
 * set from a literal, so Java copies each value into any class that reads it when that class is
 * compiled; a number edited here reaches a caller only after the caller is recompiled. The values
 * rise in declaration order from 2131099976 to 2131103035, so no two names in this class share a
 * value.
 */
package com.hihonor.it.ips.cashier.api;

public final class R$color {
    /**
     * Lowest value in the class. The next field, coupon_list_bg, holds the next integer,
     * 2131099977.
     */
    public static final int coupon_item_unavailable = 2131099976;

    public static final int coupon_list_bg = 2131099977;

    public static final int dark_gray = 2131100015;

    public static final int disable_gray = 2131100075;

    public static final int disable_text_gray = 2131100076;

    public static final int err_dialog_bg = 2131100095;

    public static final int full_white_backage = 2131100187;

    /**
     * ips_color_keyboard_del_bg (2131100802) and ips_color_keyboard_del_bg_press (2131100803) are
     * separate constants, and neither is computed from the other. Code that switches between the
     * two must name each one.
     */
    public static final int ips_color_keyboard_del_bg = 2131100802;

    public static final int ips_color_keyboard_del_bg_press = 2131100803;

    public static final int ips_color_keyboard_num_line = 2131100804;

    public static final int ips_color_keyboard_number_bg = 2131100805;

    public static final int ips_color_keyboard_number_bg_press = 2131100806;

    public static final int ips_color_keyboard_number_text = 2131100807;

    public static final int ips_color_keyboard_top_bg = 2131100808;

    public static final int ips_color_keyboard_top_line = 2131100809;

    /**
     * ips_color_keyboard_top_line_vertical (2131100810) is its own field, one above
     * ips_color_keyboard_top_line (2131100809). A reference that drops the _vertical suffix gets
     * the other value.
     */
    public static final int ips_color_keyboard_top_line_vertical = 2131100810;

    public static final int ips_color_keyboard_top_text = 2131100811;

    public static final int ips_color_loading_shadow_end = 2131100812;

    public static final int ips_color_loading_shadow_start = 2131100813;

    public static final int ips_color_loading_text = 2131100814;

    public static final int ips_coupon_bg_color = 2131100815;

    public static final int ips_dialog_bg_color = 2131100816;

    public static final int ips_disable_coupon = 2131100817;

    public static final int ips_hint_text_color = 2131100818;

    public static final int ips_klarna_hint = 2131100819;

    public static final int ips_line_color = 2131100820;

    public static final int ips_magic_color_text_secondary = 2131100822;

    public static final int ips_magic_functional_red = 2131100823;

    public static final int ips_rate_hint = 2131100824;

    public static final int ips_shape_line_color = 2131100825;

    public static final int ips_shape_linear_border_check = 2131100826;

    public static final int ips_text_backage = 2131100827;

    public static final int ips_text_bg = 2131100828;

    public static final int ips_text_color = 2131100829;

    public static final int ips_tips_text_color = 2131100830;

    public static final int light_gray_e9 = 2131100835;

    /**
     * The value jumps here from 2131100835 to 2131101960. Values are only names for lookup and say
     * nothing about how close the entries are.
     */
    public static final int magic_functional_blue = 2131101960;

    public static final int sns_magic4_default_color = 2131102882;

    public static final int text_title_light = 2131102974;

    public static final int warn_red = 2131103035;

    /**
     * The constructor is private and the class is final, so nothing outside can create or extend
     * it. Every field is read statically, for example R$color.warn_red, which gives 2131103035.
     */
    private R$color() {
    }
}
