/*
 * Maps string resource names to integer identifiers held as static final constants in a holder
 * that cannot be instantiated. It parallels the layout constants in this package, and every value
 * here lies above every layout value.
 */
package com.hihonor.hm.httpdns;

public final class R$string {
    /**
     * The private constructor and the final class together mean this type is never instantiated
     * and exists only to group the constants.
     */
    private R$string() {
    }
    /**
     * The 27 entries prefixed abc_ run consecutively from 2131820904 to 2131820930, one value per
     * name.
     */
    public final static int abc_action_bar_home_description = 2131820904;
    public final static int abc_action_bar_up_description = 2131820905;
    public final static int abc_action_menu_overflow_description = 2131820906;
    public final static int abc_action_mode_done = 2131820907;
    public final static int abc_activity_chooser_view_see_all = 2131820908;
    public final static int abc_activitychooserview_choose_application = 2131820909;
    public final static int abc_capital_off = 2131820910;
    public final static int abc_capital_on = 2131820911;
    public final static int abc_menu_alt_shortcut_label = 2131820912;
    public final static int abc_menu_ctrl_shortcut_label = 2131820913;
    public final static int abc_menu_delete_shortcut_label = 2131820914;
    public final static int abc_menu_enter_shortcut_label = 2131820915;
    public final static int abc_menu_function_shortcut_label = 2131820916;
    public final static int abc_menu_meta_shortcut_label = 2131820917;
    public final static int abc_menu_shift_shortcut_label = 2131820918;
    public final static int abc_menu_space_shortcut_label = 2131820919;
    public final static int abc_menu_sym_shortcut_label = 2131820920;
    public final static int abc_prepend_shortcut_label = 2131820921;
    public final static int abc_search_hint = 2131820922;
    public final static int abc_searchview_description_clear = 2131820923;
    public final static int abc_searchview_description_query = 2131820924;
    public final static int abc_searchview_description_search = 2131820925;
    public final static int abc_searchview_description_submit = 2131820926;
    public final static int abc_searchview_description_voice = 2131820927;
    public final static int abc_shareactionprovider_share_with = 2131820928;
    public final static int abc_shareactionprovider_share_with_application = 2131820929;
    public final static int abc_toolbar_collapse_description = 2131820930;
    /**
     * The values skip ahead after the abc_ block, since identifiers must be unique but may leave
     * gaps between groups.
     */
    public final static int collect_url = 2131821170;
    public final static int search_menu_title = 2131824328;
    /**
     * This is the last and largest value. As with any static final int, code that reads it may
     * have the number inlined at its own compile time.
     */
    public final static int status_bar_notification_info_overflow = 2131824383;
}
