/*
 * Holds the integer resource identifiers this package uses, grouped by resource type in nested
 * classes: colors, drawables, view ids, layouts, mipmaps and styles. Code passes these constants
 * to Android resource APIs, such as inflating a layout or finding a view, instead of using literal
 * numbers. Every member is a static final int, so the values are fixed once the class is loaded.
 */
package com.hihonor.it.ips.cashier.payment;

/**
 * The outer class is only a namespace; all lookups go through its nested classes, for example
 * R.layout.fragment_payment.
 */
public final class R {

    /**
     * Color resource ids, to be resolved into actual color values through the Android resource
     * APIs.
     */
    public static final class color {
        public static final int black = 2131099821;
        public static final int disable_gray = 2131100073;
        public static final int disable_text_gray = 2131100074;
        public static final int ips_text_backage = 2131100822;
        public static final int purple_200 = 2131102742;
        public static final int purple_500 = 2131102743;
        public static final int purple_700 = 2131102744;
        public static final int teal_200 = 2131102955;
        public static final int teal_700 = 2131102956;
        public static final int white = 2131103026;

        /**
         * Each nested class has a private constructor, so none of them can be instantiated and
         * they only serve as holders of constants.
         */
        private color() {
        }
    }

    /**
     * Drawable resource ids for icons and backgrounds, to be resolved through the Android resource
     * APIs.
     */
    public static final class drawable {
        public static final int ips_icon_alipay = 2131233435;
        public static final int ips_icon_select = 2131233446;
        public static final int ips_icon_wechat = 2131233451;
        public static final int ips_item_layout_bg = 2131233454;

        private drawable() {
        }
    }

    /**
     * View ids, used to find specific views inside the layouts listed below.
     */
    public static final class id {
        public static final int card_item_inst = 2131296878;
        public static final int divider_line = 2131297350;
        public static final int inst_icon = 2131298382;
        public static final int inst_name = 2131298383;
        public static final int inst_tip = 2131298384;
        public static final int ips_pay_tool_item = 2131298427;
        public static final int pay_tool_desc = 2131299183;
        public static final int pay_tool_logo = 2131299184;
        public static final int pay_tool_name = 2131299185;
        public static final int pay_tools_layout = 2131299187;
        public static final int payment_layout = 2131299191;
        public static final int rv_inst = 2131299523;
        public static final int rv_pay_list = 2131299525;
        public static final int scroll_view = 2131299559;
        public static final int title_tv = 2131299996;
        public static final int tvSelect = 2131300058;

        private id() {
        }
    }

    /**
     * Layout resource ids, passed to an inflater to build view hierarchies.
     */
    public static final class layout {
        public static final int fragment_payment = 2131493415;
        public static final int ips_item_pay_channel_inst = 2131493957;
        public static final int ips_layout_pay_tool_title = 2131493962;
        public static final int ips_layout_pay_tools = 2131493963;
        public static final int payment_item_layout_full_screen = 2131494098;
        public static final int payment_item_layout_half_screen = 2131494099;

        private layout() {
        }
    }

    /**
     * Mipmap resource ids.
     */
    public static final class mipmap {
        public static final int ips_ic_rb_off = 2131623991;
        public static final int ips_ic_rb_on = 2131623992;

        private mipmap() {
        }
    }

    /**
     * Style and theme resource ids, applied to themes or views.
     */
    public static final class style {
        public static final int Theme_Ipssdkandroid = 2131886807;
        public static final int noPssButtonEnableStyle = 2131887836;
        public static final int noPssButtonStyle = 2131887837;
        public static final int noPssCardChooseView = 2131887839;

        private style() {
        }
    }
}
