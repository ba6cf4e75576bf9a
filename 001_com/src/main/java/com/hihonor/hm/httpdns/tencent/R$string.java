/*
 * Maps string resource names to the int identifiers used to look up text, one constant per string,
 * with no instance state. Like the layout holder, it is a final class that is never instantiated.
 */
package com.hihonor.hm.httpdns.tencent;

public final class R$string {
    /**
     * The abc_ entries run in steps of one from 0x7f110168 to 0x7f110182, which is twenty-seven
     * adjacent values. These constants identify strings but do not hold the text, which is looked
     * up from resources at run time.
     */
    public static final int abc_action_bar_home_description = 0x7f110168;
    public static final int abc_action_bar_up_description = 0x7f110169;
    public static final int abc_action_menu_overflow_description = 0x7f11016a;
    public static final int abc_action_mode_done = 0x7f11016b;
    public static final int abc_activity_chooser_view_see_all = 0x7f11016c;
    public static final int abc_activitychooserview_choose_application = 0x7f11016d;
    public static final int abc_capital_off = 0x7f11016e;
    public static final int abc_capital_on = 0x7f11016f;
    public static final int abc_menu_alt_shortcut_label = 0x7f110170;
    public static final int abc_menu_ctrl_shortcut_label = 0x7f110171;
    public static final int abc_menu_delete_shortcut_label = 0x7f110172;
    public static final int abc_menu_enter_shortcut_label = 0x7f110173;
    public static final int abc_menu_function_shortcut_label = 0x7f110174;
    public static final int abc_menu_meta_shortcut_label = 0x7f110175;
    public static final int abc_menu_shift_shortcut_label = 0x7f110176;
    public static final int abc_menu_space_shortcut_label = 0x7f110177;
    public static final int abc_menu_sym_shortcut_label = 0x7f110178;
    public static final int abc_prepend_shortcut_label = 0x7f110179;
    public static final int abc_search_hint = 0x7f11017a;
    public static final int abc_searchview_description_clear = 0x7f11017b;
    public static final int abc_searchview_description_query = 0x7f11017c;
    public static final int abc_searchview_description_search = 0x7f11017d;
    public static final int abc_searchview_description_submit = 0x7f11017e;
    public static final int abc_searchview_description_voice = 0x7f11017f;
    public static final int abc_shareactionprovider_share_with = 0x7f110180;
    public static final int abc_shareactionprovider_share_with_application = 0x7f110181;
    public static final int abc_toolbar_collapse_description = 0x7f110182;
    /**
     * After the abc_ run the values jump ahead, as collect_url does at 0x7f110272, so a number
     * cannot be worked out from its position in this list.
     */
    public static final int collect_url = 0x7f110272;
    public static final int search_menu_title = 0x7f110ec8;
    public static final int status_bar_notification_info_overflow = 0x7f110eff;

    /**
     * Private, so no instances are created. Because the constants are compile-time ints copied
     * into callers, any renumbered value also needs those callers recompiled.
     */
    private R$string() {
    }
}
