/*
 * Holds int identifiers for drawable resources as static final fields, with a private constructor
 * so the class cannot be instantiated. Most fields are initialised where they are declared and so
 * are compile-time constants. The seven htjc_miaodaianim* fields are instead declared blank and
 * assigned in the static initializer. Because of that they are not constant expressions: readers
 * load this class and read the field at run time, and those fields cannot appear as switch case
 * labels.
 */
package com.evtevia;

public final class R$drawable {
    public static final int htjc_anim_garrador_flickering = 2131231652;
    public static final int htjc_anim_garrador_succeed = 2131231654;
    public static final int htjc_bagpic = 2131231656;
    public static final int htjc_blink_close = 2131231657;
    public static final int htjc_btn_again = 2131231658;
    public static final int htjc_btn_again_hover = 2131231659;
    public static final int htjc_btn_again_selector = 2131231660;
    public static final int htjc_btn_return = 2131231661;
    public static final int htjc_btn_return_hover = 2131231662;
    public static final int htjc_btn_return_selector = 2131231663;
    public static final int htjc_btn_start = 2131231664;
    public static final int htjc_btn_start_selecter = 2131231665;
    public static final int htjc_dark = 2131231666;
    public static final int htjc_down = 2131231667;
    public static final int htjc_fail = 2131231668;
    public static final int htjc_fail_face = 2131231669;
    public static final int htjc_hazy_blue = 2131231670;
    public static final int htjc_hazy_face = 2131231671;
    public static final int htjc_ic_launcher = 2131231672;
    public static final int htjc_img = 2131231673;
    public static final int htjc_img_count_1 = 2131231674;
    public static final int htjc_img_count_2 = 2131231675;
    public static final int htjc_img_count_3 = 2131231676;
    public static final int htjc_img_dialog_bg = 2131231677;
    public static final int htjc_img_dialog_bg_1 = 2131231678;
    public static final int htjc_img_error_bg = 2131231679;
    public static final int htjc_img_error_bg_1 = 2131231680;
    public static final int htjc_img_info_bg = 2131231681;
    public static final int htjc_img_info_bg_1 = 2131231682;
    public static final int htjc_img_look_bg = 2131231683;
    public static final int htjc_img_look_bg_1 = 2131231684;
    public static final int htjc_img_succeed_0 = 2131231685;
    public static final int htjc_img_succeed_1 = 2131231686;
    public static final int htjc_img_succeed_2 = 2131231687;
    public static final int htjc_img_succeed_3 = 2131231688;
    public static final int htjc_img_succeed_4 = 2131231689;
    public static final int htjc_img_succeed_5 = 2131231690;
    public static final int htjc_img_succeed_bg = 2131231691;
    public static final int htjc_img_succeed_bg_1 = 2131231692;
    public static final int htjc_img_success = 2131231693;
    public static final int htjc_img_titleinfo_bg = 2131231694;
    public static final int htjc_img_wait = 2131231695;
    public static final int htjc_img_waitingbg = 2131231696;
    public static final int htjc_img_waitingbg1 = 2131231697;
    public static final int htjc_left = 2131231698;
    public static final int htjc_line2 = 2131231699;
    public static final int htjc_live_rocket = 2131231700;
    public static final int htjc_main_dcim = 2131231701;
    public static final int htjc_main_dcim_hover = 2131231702;
    public static final int htjc_main_dcim_selector = 2131231703;
    public static final int htjc_main_face = 2131231704;
    public static final int htjc_main_face_frame = 2131231705;
    public static final int htjc_main_glasses = 2131231706;
    public static final int htjc_main_start = 2131231707;
    public static final int htjc_main_start_bak = 2131231708;
    public static final int htjc_main_start_hover = 2131231709;
    public static final int htjc_main_start_hover_bak = 2131231710;
    public static final int htjc_main_start_selector = 2131231711;
    public static final int htjc_main_sun = 2131231712;
    /**
     * Blank final: no value here, so the static block below must assign this field and its six
     * neighbours exactly once, or the class does not compile.
     */
    public static final int htjc_miaodaianimblink;
    public static final int htjc_miaodaianimgaze;
    public static final int htjc_miaodaianimleft;
    public static final int htjc_miaodaianimnod;
    public static final int htjc_miaodaianimopenmouth;
    public static final int htjc_miaodaianimright;
    public static final int htjc_miaodaianimshake;
    /**
     * The two htjc_music_list_edit_checkbox_* identifiers, 2131231720 and 2131231721, follow
     * directly after the seven values set in the static block, which run from 2131231713 to
     * 2131231719.
     */
    public static final int htjc_music_list_edit_checkbox_normal = 2131231720;
    public static final int htjc_music_list_edit_checkbox_pressed = 2131231721;
    public static final int htjc_normal = 2131231722;
    public static final int htjc_openmouth_open = 2131231723;
    public static final int htjc_progress1 = 2131231724;
    public static final int htjc_progress2 = 2131231725;
    public static final int htjc_progress_horizontal = 2131231726;
    public static final int htjc_remind_bg = 2131231727;
    public static final int htjc_remind_bg_bak = 2131231728;
    public static final int htjc_right = 2131231729;
    public static final int htjc_slog = 2131231730;
    public static final int htjc_success = 2131231731;
    public static final int htjc_success_frame = 2131231732;
    public static final int htjc_title_return = 2131231733;
    public static final int htjc_up = 2131231734;
    /**
     * The three entries without the htjc_ prefix, ic_launcher, ic_launcher_bak and
     * ic_launcher_round, are not consecutive: their values step by two, 2131232241, 2131232243 and
     * 2131232245.
     */
    public static final int ic_launcher = 2131232241;
    public static final int ic_launcher_bak = 2131232243;
    public static final int ic_launcher_round = 2131232245;

    static {
        // Assigns the seven blank finals declared above in their declaration order, with
        // consecutive values from 2131231713 to 2131231719. Moving any of these values into its
        // declaration would turn that field back into a compile-time constant.
        htjc_miaodaianimblink = 2131231713;
        htjc_miaodaianimgaze = 2131231714;
        htjc_miaodaianimleft = 2131231715;
        htjc_miaodaianimnod = 2131231716;
        htjc_miaodaianimopenmouth = 2131231717;
        htjc_miaodaianimright = 2131231718;
        htjc_miaodaianimshake = 2131231719;
    }

    private R$drawable() {
    }
}
