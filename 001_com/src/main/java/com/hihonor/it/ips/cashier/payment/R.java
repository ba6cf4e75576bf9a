package com.hihonor.it.ips.cashier.payment;

public final class R {
public static final class color {
        public static final int black = 2131099821;
        public static final int disable_gray = 2131100075;
        public static final int disable_text_gray = 2131100076;
        public static final int ips_magic_color_9_translucent = 2131100821;
        public static final int ips_text_backage = 2131100827;
        public static final int purple_200 = 2131102751;
        public static final int purple_500 = 2131102752;
        public static final int purple_700 = 2131102753;
        public static final int teal_200 = 2131102965;
        public static final int teal_700 = 2131102966;
        public static final int white = 2131103036;

        private color() {
        }
    }

public static final class drawable {
        public static final int ips_icon_alipay = 2131233495;
        public static final int ips_icon_select = 2131233506;
        public static final int ips_icon_wechat = 2131233511;
        public static final int ips_item_layout_bg = 2131233514;
        public static final int ips_pay_tool_promotion_desc_bg = 2131233524;

        private drawable() {
        }
    }

public static final class id {
        public static final int card_item_inst = 2131296879;
        public static final int divider_line = 2131297355;
        public static final int expand_pay_tools_button = 2131297515;
        public static final int inst_icon = 2131298405;
        public static final int inst_name = 2131298406;
        public static final int inst_tip = 2131298407;
        public static final int ips_pay_tool_item = 2131298450;
        public static final int ll_pay_tool_name_container = 2131298802;
        public static final int pay_tool_desc = 2131299219;
        public static final int pay_tool_logo = 2131299220;
        public static final int pay_tool_name = 2131299221;
        public static final int pay_tool_promotion_desc = 2131299222;
        public static final int pay_tools_layout = 2131299224;
        public static final int payment_layout = 2131299228;
        public static final int rv_inst = 2131299567;
        public static final int rv_pay_list = 2131299569;
        public static final int scroll_view = 2131299605;
        public static final int title_tv = 2131300044;
        public static final int tvSelect = 2131300106;

        private id() {
        }
    }

public static final class layout {
        public static final int fragment_payment = 2131493424;
        public static final int ips_item_pay_channel_inst = 2131493974;
        public static final int ips_layout_pay_tool_title = 2131493979;
        public static final int ips_layout_pay_tools = 2131493980;
        public static final int payment_item_layout_full_screen = 2131494119;
        public static final int payment_item_layout_half_screen = 2131494120;

        private layout() {
        }
    }

public static final class mipmap {
        public static final int ips_ic_rb_off = 2131623991;
        public static final int ips_ic_rb_on = 2131623992;

        private mipmap() {
        }
    }

public static final class style {
        public static final int Theme_Ipssdkandroid = 2131886807;
        public static final int noPssButtonEnableStyle = 2131887836;
        public static final int noPssButtonStyle = 2131887837;
        public static final int noPssCardChooseView = 2131887839;

        private style() {
        }
    }
}
