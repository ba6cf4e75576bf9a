/*
 * Integer identifiers of the color resources used by the payment and cloud-settings screens, so
 * code can name a color without hard-coding it. A field's value is a resource ID, not an ARGB
 * color. Code must resolve it through the platform's resources, for example a context's color
 * lookup, which also lets the resolved color follow the current theme or night mode. The fields
 * are static final ints with constant initializers, so Java inlines their values into each class
 * that uses them at build time. A changed value reaches a caller only after that caller is
 * rebuilt.
 */
package com.hihonor.iap.core.res;

public final class R$color {
    /**
     * Passing this ID straight to a method that expects a color, such as setting a text color,
     * would treat 2131099821 itself as a packed ARGB value and show an unrelated color; resolve it
     * through the resources first.
     */
    public static final int black = 2131099821;
    public static final int blue = 2131099824;
    public static final int blue_1 = 2131099825;
    public static final int cashier_coupon_item_unavailable = 2131099860;
    public static final int center_background_color = 2131099861;
    /**
     * Names that carry a percentage, like the cloudsetting and magic entries, are still plain
     * resource IDs; any transparency lives in the resource value, which this class does not hold.
     */
    public static final int cloudsetting_30_percent_always_line = 2131099871;
    public static final int cloudsetting_background_90_percent = 2131099873;
    public static final int cloudsetting_black_100_percent = 2131099874;
    public static final int cloudsetting_black_10_percent = 2131099875;
    public static final int cloudsetting_black_30_percent = 2131099876;
    public static final int cloudsetting_black_30_percent_always = 2131099877;
    public static final int cloudsetting_black_40_percent = 2131099878;
    public static final int cloudsetting_black_50_percent = 2131099879;
    public static final int cloudsetting_black_5_percent = 2131099880;
    public static final int cloudsetting_black_65_percent = 2131099881;
    public static final int cloudsetting_black_70_percent = 2131099882;
    public static final int cloudsetting_black_75_percent = 2131099883;
    /**
     * IDs are not contiguous: this entry is 2131099884 and the next is 2131099886, so no code may
     * reach a neighbouring color by adding to or subtracting from an ID.
     */
    public static final int cloudsetting_black_85_percent = 2131099884;
    public static final int cloudsetting_black_90_percent = 2131099886;
    public static final int cloudsetting_black_color = 2131099888;
    public static final int cloudsetting_card_capsules_background = 2131099889;
    public static final int cloudsetting_color_actionbar_themecolor = 2131099890;
    public static final int cloudsetting_color_diliver = 2131099891;
    public static final int cloudsetting_color_primary_theme5 = 2131099892;
    public static final int cloudsetting_color_protect_level_high = 2131099893;
    public static final int cloudsetting_del_quit_but_color = 2131099894;
    public static final int cloudsetting_dowanload_progressbar_color = 2131099895;
    public static final int cloudsetting_head_view_card_dark_background = 2131099896;
    public static final int cloudsetting_slide_color = 2131099897;
    public static final int cloudsetting_white_30_percent_always = 2131099898;
    public static final int cloudsetting_white_login_authcode = 2131099899;
    public static final int cloudsetting_white_needchange = 2131099900;
    public static final int color_background = 2131099918;
    public static final int color_card_bg_master = 2131099922;
    public static final int color_card_bg_mir = 2131099923;
    public static final int color_card_bg_visa = 2131099924;
    public static final int color_coupon_desc = 2131099925;
    public static final int color_coupon_name = 2131099926;
    /**
     * The color_half_rebate entries parallel the color_rebate ones further down under their own
     * IDs, so changing one set's resources leaves the other set untouched.
     */
    public static final int color_half_rebate_coupon_bg = 2131099934;
    public static final int color_half_rebate_progress_bg = 2131099935;
    public static final int color_half_rebate_stage_progress_bg = 2131099936;
    public static final int color_ic_calendar_primary = 2131099937;
    public static final int color_ic_invoiced_primary = 2131099938;
    public static final int color_ic_invoiced_secondary = 2131099939;
    public static final int color_ic_invoiced_stroke_primary = 2131099940;
    public static final int color_ic_invoicing_primary = 2131099941;
    public static final int color_ic_invoicing_secondary = 2131099942;
    public static final int color_ic_invoicing_stroke_primary = 2131099943;
    public static final int color_ic_invoicing_stroke_secondary = 2131099944;
    public static final int color_ic_pay_refunding_primary = 2131099945;
    /**
     * The keyboard entries come in plain and _press pairs, for example color_keyboard_del_bg and
     * color_keyboard_del_bg_press; code that draws a pressed state must pick the matching _press
     * ID itself, since the two are unrelated integers.
     */
    public static final int color_keyboard_del_bg = 2131099946;
    public static final int color_keyboard_del_bg_press = 2131099947;
    public static final int color_keyboard_line = 2131099948;
    public static final int color_keyboard_num_line = 2131099949;
    public static final int color_keyboard_number_bg = 2131099950;
    public static final int color_keyboard_number_bg_press = 2131099951;
    public static final int color_keyboard_number_text = 2131099952;
    public static final int color_keyboard_top_bg = 2131099953;
    public static final int color_keyboard_top_line = 2131099954;
    public static final int color_keyboard_top_line_vertical = 2131099955;
    public static final int color_keyboard_top_text = 2131099956;
    public static final int color_loading_background = 2131099957;
    public static final int color_primary_only_light = 2131099958;
    public static final int color_questionnaire_bg = 2131099959;
    public static final int color_rebate_coupon = 2131099960;
    public static final int color_rebate_coupon_bg = 2131099961;
    public static final int color_rebate_progress_bg = 2131099962;
    public static final int color_rebate_stage_border = 2131099963;
    public static final int color_rebate_stage_coupon_bg = 2131099964;
    public static final int color_text = 2131099965;
    public static final int color_webview_background = 2131099968;
    public static final int color_webview_progress = 2131099969;
    /**
     * The two coupon-button background entries are separate IDs for two payment options, so the
     * caller chooses one ID per option it shows.
     */
    public static final int coupon_button_alipay_background = 2131099971;
    public static final int coupon_button_image_color = 2131099972;
    public static final int coupon_button_text_color = 2131099973;
    public static final int coupon_button_wechat_background = 2131099974;
    public static final int coupon_hint = 2131099975;
    public static final int coupon_name = 2131099978;
    public static final int custom_card_61_white_99_black = 2131100003;
    public static final int custom_card_80_white_99_black = 2131100004;
    public static final int custom_card_a8_white_e6_black = 2131100005;
    /**
     * Start and end pairs, here and for expand_arrow below, are two independent IDs, so code that
     * blends between them has to resolve each one.
     */
    public static final int discount_price_bg_end_color = 2131100079;
    public static final int discount_price_bg_start_color = 2131100080;
    public static final int discount_price_text_color = 2131100081;
    public static final int edittext_bg = 2131100088;
    public static final int enjoy_card_coupon_label_bg = 2131100093;
    public static final int enjoy_title_name = 2131100094;
    public static final int expand_arrow_end = 2131100098;
    public static final int expand_arrow_start = 2131100099;
    public static final int gray = 2131100297;
    public static final int green = 2131100308;
    public static final int hn_blue = 2131100313;
    /**
     * The five hnid_check_theme entries are distinct IDs per theme variant; nothing in this class
     * maps a theme to its entry, so the calling code makes that choice.
     */
    public static final int hnid_check_theme_color = 2131100337;
    public static final int hnid_check_theme_dark_color = 2131100338;
    public static final int hnid_check_theme_honor_color = 2131100339;
    public static final int hnid_check_theme_magic_color = 2131100340;
    public static final int hnid_check_theme_nova_color = 2131100341;
    public static final int hnid_color_background_aways_black = 2131100342;
    /**
     * A _dark suffix marks a second, separate ID rather than a variant the platform picks
     * automatically from this table; the calling code selects between the plain and _dark entries.
     */
    public static final int hnid_color_realname_new_verified = 2131100343;
    public static final int hnid_color_realname_new_verified_dark = 2131100344;
    public static final int hnid_color_realname_realname_toptext_bg = 2131100345;
    public static final int iap_common_black_40 = 2131100743;
    public static final int iap_common_black_60 = 2131100748;
    public static final int iap_common_black_80 = 2131100752;
    public static final int iap_dialog_bg = 2131100779;
    public static final int magic_accent_30 = 2131101165;
    public static final int magic_background = 2131101206;
    public static final int magic_color_9_500_10 = 2131101601;
    public static final int magic_color_9_500_20 = 2131101602;
    public static final int orange = 2131102703;
    public static final int original_price_bg_color = 2131102708;
    public static final int original_price_text_color = 2131102709;
    public static final int original_price_tip_text_color = 2131102710;
    public static final int rebate_background = 2131102784;
    public static final int rebate_coupon_text_color = 2131102785;
    public static final int red = 2131102786;
    public static final int text_background = 2131102973;
    public static final int white = 2131103036;

    /**
     * Private and empty so the class serves only as a namespace for the constants above and is
     * never instantiated.
     */
    private R$color() {
    }
}
