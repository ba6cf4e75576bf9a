/*
 * Maps layout names to integer resource identifiers held as compile-time constants, so code can
 * name a layout by a field instead of a raw number. The class holds only static final ints and
 * cannot be instantiated or extended, so it carries no state beyond these values.
 */
package com.hihonor.hm.httpdns;

public final class R$layout {
    /**
     * The private constructor, together with the final class, keeps this holder from being created
     * or subclassed; it serves only as a namespace for the constants.
     */
    private R$layout() {
    }
    /**
     * Identifiers within a group are consecutive. For example, abc_action_bar_title_item is
     * 2131492876 and abc_tooltip is 2131492903, a span of 27 that matches the 28 entries in this
     * block. Because these are static final ints, Java inlines them into referring classes, so
     * changing a value here means those callers must be recompiled too.
     */
    public final static int abc_action_bar_title_item = 2131492876;
    public final static int abc_action_bar_up_container = 2131492877;
    public final static int abc_action_menu_item_layout = 2131492878;
    public final static int abc_action_menu_layout = 2131492879;
    public final static int abc_action_mode_bar = 2131492880;
    public final static int abc_action_mode_close_item_material = 2131492881;
    public final static int abc_activity_chooser_view = 2131492882;
    public final static int abc_activity_chooser_view_list_item = 2131492883;
    public final static int abc_alert_dialog_button_bar_material = 2131492884;
    public final static int abc_alert_dialog_material = 2131492885;
    public final static int abc_alert_dialog_title_material = 2131492886;
    public final static int abc_cascading_menu_item_layout = 2131492887;
    public final static int abc_dialog_title_material = 2131492888;
    public final static int abc_expanded_menu_layout = 2131492889;
    public final static int abc_list_menu_item_checkbox = 2131492890;
    public final static int abc_list_menu_item_icon = 2131492891;
    public final static int abc_list_menu_item_layout = 2131492892;
    public final static int abc_list_menu_item_radio = 2131492893;
    public final static int abc_popup_menu_header_item_layout = 2131492894;
    public final static int abc_popup_menu_item_layout = 2131492895;
    public final static int abc_screen_content_include = 2131492896;
    public final static int abc_screen_simple = 2131492897;
    public final static int abc_screen_simple_overlay_action_mode = 2131492898;
    public final static int abc_screen_toolbar = 2131492899;
    public final static int abc_search_dropdown_item_icons_2line = 2131492900;
    public final static int abc_search_view = 2131492901;
    public final static int abc_select_dialog_material = 2131492902;
    public final static int abc_tooltip = 2131492903;
    /**
     * The value jumps ahead here instead of continuing the previous sequence. Identifiers only
     * need to be distinct, and they may leave gaps between groups.
     */
    public final static int custom_dialog = 2131493327;
    /**
     * The notification entries run from 2131494092 to 2131494106, fifteen consecutive values for
     * fifteen names.
     */
    public final static int notification_action = 2131494092;
    public final static int notification_action_tombstone = 2131494093;
    public final static int notification_media_action = 2131494094;
    public final static int notification_media_cancel_action = 2131494095;
    public final static int notification_template_big_media = 2131494096;
    public final static int notification_template_big_media_custom = 2131494097;
    public final static int notification_template_big_media_narrow = 2131494098;
    public final static int notification_template_big_media_narrow_custom = 2131494099;
    public final static int notification_template_custom_big = 2131494100;
    public final static int notification_template_icon_group = 2131494101;
    public final static int notification_template_lines_media = 2131494102;
    public final static int notification_template_media = 2131494103;
    public final static int notification_template_media_custom = 2131494104;
    public final static int notification_template_part_chronometer = 2131494105;
    public final static int notification_template_part_time = 2131494106;
    /**
     * These three dialog item layouts take the consecutive values 2131494167 through 2131494169,
     * after another gap.
     */
    public final static int select_dialog_item_material = 2131494167;
    public final static int select_dialog_multichoice_material = 2131494168;
    public final static int select_dialog_singlechoice_material = 2131494169;
    /**
     * This is the last and largest value. Across the whole class the names are alphabetical, and
     * the values also ascend in that same order.
     */
    public final static int support_simple_spinner_dropdown_item = 2131494197;
}
