package com.hihonor.hm.networkkit.api;

public final class R {

    public static final class layout {
        public static final int abc_action_bar_title_item = 2131492876;
        public static final int abc_action_bar_up_container = 2131492877;
        public static final int abc_action_menu_item_layout = 2131492878;
        public static final int abc_action_menu_layout = 2131492879;
        public static final int abc_action_mode_bar = 2131492880;
        public static final int abc_action_mode_close_item_material = 2131492881;
        public static final int abc_activity_chooser_view = 2131492882;
        public static final int abc_activity_chooser_view_list_item = 2131492883;
        public static final int abc_alert_dialog_button_bar_material = 2131492884;
        public static final int abc_alert_dialog_material = 2131492885;
        public static final int abc_alert_dialog_title_material = 2131492886;
        public static final int abc_cascading_menu_item_layout = 2131492887;
        public static final int abc_dialog_title_material = 2131492888;
        public static final int abc_expanded_menu_layout = 2131492889;
        public static final int abc_list_menu_item_checkbox = 2131492890;
        public static final int abc_list_menu_item_icon = 2131492891;
        public static final int abc_list_menu_item_layout = 2131492892;
        public static final int abc_list_menu_item_radio = 2131492893;
        public static final int abc_popup_menu_header_item_layout = 2131492894;
        public static final int abc_popup_menu_item_layout = 2131492895;
        public static final int abc_screen_content_include = 2131492896;
        public static final int abc_screen_simple = 2131492897;
        public static final int abc_screen_simple_overlay_action_mode = 2131492898;
        public static final int abc_screen_toolbar = 2131492899;
        public static final int abc_search_dropdown_item_icons_2line = 2131492900;
        public static final int abc_search_view = 2131492901;
        public static final int abc_select_dialog_material = 2131492902;
        public static final int abc_tooltip = 2131492903;
        public static final int custom_dialog = 2131493327;
        public static final int notification_action = 2131494092;
        public static final int notification_action_tombstone = 2131494093;
        public static final int notification_media_action = 2131494094;
        public static final int notification_media_cancel_action = 2131494095;
        public static final int notification_template_big_media = 2131494096;
        public static final int notification_template_big_media_custom = 2131494097;
        public static final int notification_template_big_media_narrow = 2131494098;
        public static final int notification_template_big_media_narrow_custom = 2131494099;
        public static final int notification_template_custom_big = 2131494100;
        public static final int notification_template_icon_group = 2131494101;
        public static final int notification_template_lines_media = 2131494102;
        public static final int notification_template_media = 2131494103;
        public static final int notification_template_media_custom = 2131494104;
        public static final int notification_template_part_chronometer = 2131494105;
        public static final int notification_template_part_time = 2131494106;
        public static final int select_dialog_item_material = 2131494167;
        public static final int select_dialog_multichoice_material = 2131494168;
        public static final int select_dialog_singlechoice_material = 2131494169;
        public static final int support_simple_spinner_dropdown_item = 2131494197;

        private layout() {
        }
    }

    public static final class string {
        public static final int abc_action_bar_home_description = 2131820904;
        public static final int abc_action_bar_up_description = 2131820905;
        public static final int abc_action_menu_overflow_description = 2131820906;
        public static final int abc_action_mode_done = 2131820907;
        public static final int abc_activity_chooser_view_see_all = 2131820908;
        public static final int abc_activitychooserview_choose_application = 2131820909;
        public static final int abc_capital_off = 2131820910;
        public static final int abc_capital_on = 2131820911;
        public static final int abc_menu_alt_shortcut_label = 2131820912;
        public static final int abc_menu_ctrl_shortcut_label = 2131820913;
        public static final int abc_menu_delete_shortcut_label = 2131820914;
        public static final int abc_menu_enter_shortcut_label = 2131820915;
        public static final int abc_menu_function_shortcut_label = 2131820916;
        public static final int abc_menu_meta_shortcut_label = 2131820917;
        public static final int abc_menu_shift_shortcut_label = 2131820918;
        public static final int abc_menu_space_shortcut_label = 2131820919;
        public static final int abc_menu_sym_shortcut_label = 2131820920;
        public static final int abc_prepend_shortcut_label = 2131820921;
        public static final int abc_search_hint = 2131820922;
        public static final int abc_searchview_description_clear = 2131820923;
        public static final int abc_searchview_description_query = 2131820924;
        public static final int abc_searchview_description_search = 2131820925;
        public static final int abc_searchview_description_submit = 2131820926;
        public static final int abc_searchview_description_voice = 2131820927;
        public static final int abc_shareactionprovider_share_with = 2131820928;
        public static final int abc_shareactionprovider_share_with_application = 2131820929;
        public static final int abc_toolbar_collapse_description = 2131820930;
        public static final int collect_url = 2131821170;
        public static final int search_menu_title = 2131824328;
        public static final int status_bar_notification_info_overflow = 2131824383;

        private string() {
        }
    }

    private R() {
    }
}
