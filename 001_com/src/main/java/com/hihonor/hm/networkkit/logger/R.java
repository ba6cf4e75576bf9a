package com.hihonor.hm.networkkit.logger;

public final class R {
    private R() {
    }

    public static final class string {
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
        public static final int collect_url = 0x7f110272;
        public static final int search_menu_title = 0x7f110ec8;
        public static final int status_bar_notification_info_overflow = 0x7f110eff;

        private string() {
        }

    }

    public static final class layout {
        public static final int abc_action_bar_title_item = 0x7f0c000c;
        public static final int abc_action_bar_up_container = 0x7f0c000d;
        public static final int abc_action_menu_item_layout = 0x7f0c000e;
        public static final int abc_action_menu_layout = 0x7f0c000f;
        public static final int abc_action_mode_bar = 0x7f0c0010;
        public static final int abc_action_mode_close_item_material = 0x7f0c0011;
        public static final int abc_activity_chooser_view = 0x7f0c0012;
        public static final int abc_activity_chooser_view_list_item = 0x7f0c0013;
        public static final int abc_alert_dialog_button_bar_material = 0x7f0c0014;
        public static final int abc_alert_dialog_material = 0x7f0c0015;
        public static final int abc_alert_dialog_title_material = 0x7f0c0016;
        public static final int abc_cascading_menu_item_layout = 0x7f0c0017;
        public static final int abc_dialog_title_material = 0x7f0c0018;
        public static final int abc_expanded_menu_layout = 0x7f0c0019;
        public static final int abc_list_menu_item_checkbox = 0x7f0c001a;
        public static final int abc_list_menu_item_icon = 0x7f0c001b;
        public static final int abc_list_menu_item_layout = 0x7f0c001c;
        public static final int abc_list_menu_item_radio = 0x7f0c001d;
        public static final int abc_popup_menu_header_item_layout = 0x7f0c001e;
        public static final int abc_popup_menu_item_layout = 0x7f0c001f;
        public static final int abc_screen_content_include = 0x7f0c0020;
        public static final int abc_screen_simple = 0x7f0c0021;
        public static final int abc_screen_simple_overlay_action_mode = 0x7f0c0022;
        public static final int abc_screen_toolbar = 0x7f0c0023;
        public static final int abc_search_dropdown_item_icons_2line = 0x7f0c0024;
        public static final int abc_search_view = 0x7f0c0025;
        public static final int abc_select_dialog_material = 0x7f0c0026;
        public static final int abc_tooltip = 0x7f0c0027;
        public static final int custom_dialog = 0x7f0c01cf;
        public static final int notification_action = 0x7f0c04cc;
        public static final int notification_action_tombstone = 0x7f0c04cd;
        public static final int notification_media_action = 0x7f0c04ce;
        public static final int notification_media_cancel_action = 0x7f0c04cf;
        public static final int notification_template_big_media = 0x7f0c04d0;
        public static final int notification_template_big_media_custom = 0x7f0c04d1;
        public static final int notification_template_big_media_narrow = 0x7f0c04d2;
        public static final int notification_template_big_media_narrow_custom = 0x7f0c04d3;
        public static final int notification_template_custom_big = 0x7f0c04d4;
        public static final int notification_template_icon_group = 0x7f0c04d5;
        public static final int notification_template_lines_media = 0x7f0c04d6;
        public static final int notification_template_media = 0x7f0c04d7;
        public static final int notification_template_media_custom = 0x7f0c04d8;
        public static final int notification_template_part_chronometer = 0x7f0c04d9;
        public static final int notification_template_part_time = 0x7f0c04da;
        public static final int select_dialog_item_material = 0x7f0c0517;
        public static final int select_dialog_multichoice_material = 0x7f0c0518;
        public static final int select_dialog_singlechoice_material = 0x7f0c0519;
        public static final int support_simple_spinner_dropdown_item = 0x7f0c0535;

        private layout() {
        }

    }

}
