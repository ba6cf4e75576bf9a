/*
 * Holds 50 dimension resource IDs as compile-time int constants. Java copies such values into each
 * caller, so an edited value reaches only code compiled after the edit.
 */
package com.hihonor.wallet.business.loan;

public final class R$dimen {
    /**
     * Values rise by one in field order, from card_icon_size 2131165329 to card_icon_size_new
     * 2131165330 and onward. The _new, 1 and 2 variants are separate entries, not aliases of their
     * base names.
     */
    public static final int card_icon_size = 2131165329;

    public static final int card_icon_size_new = 2131165330;

    public static final int card_list_thumbnail_height = 2131165331;

    public static final int card_list_thumbnail_width = 2131165332;

    public static final int card_svg_icon_size = 2131165333;

    public static final int card_svg_size = 2131165334;

    public static final int card_svg_size_new = 2131165335;

    public static final int card_thumbnail_height = 2131165336;

    /**
     * card_thumbnail_height1 (2131165337) and card_thumbnail_height (2131165336) differ by one.
     * Picking the wrong name still compiles but reads a different dimension.
     */
    public static final int card_thumbnail_height1 = 2131165337;

    public static final int card_thumbnail_width = 2131165338;

    public static final int card_thumbnail_width1 = 2131165339;

    public static final int column_default_gutter = 2131165373;

    public static final int column_edge = 2131165374;

    public static final int column_large_edge = 2131165375;

    public static final int column_medium_edge = 2131165376;

    public static final int column_small_edge = 2131165377;

    public static final int dialog_edge = 2131165871;

    public static final int dimen_96 = 2131165874;

    /**
     * The honor_wallet_ run is contiguous from 2131166275 to 2131166302, 28 IDs. The digits in
     * each name are part of the name and are not the field's value.
     */
    public static final int honor_wallet_134 = 2131166275;

    public static final int honor_wallet_180 = 2131166276;

    public static final int honor_wallet_208 = 2131166277;

    public static final int honor_wallet_20_dp = 2131166278;

    public static final int honor_wallet_212 = 2131166279;

    public static final int honor_wallet_220 = 2131166280;

    public static final int honor_wallet_232 = 2131166281;

    public static final int honor_wallet_24 = 2131166282;

    public static final int honor_wallet_27_dp = 2131166283;

    public static final int honor_wallet_28 = 2131166284;

    public static final int honor_wallet_336 = 2131166285;

    public static final int honor_wallet_36 = 2131166286;

    public static final int honor_wallet_360 = 2131166287;

    public static final int honor_wallet_40 = 2131166288;

    public static final int honor_wallet_52 = 2131166289;

    public static final int honor_wallet_56 = 2131166290;

    public static final int honor_wallet_60 = 2131166291;

    public static final int honor_wallet_64 = 2131166292;

    public static final int honor_wallet_68 = 2131166293;

    public static final int honor_wallet_90 = 2131166294;

    public static final int honor_wallet_cloud_cards_dialog_height = 2131166295;

    public static final int honor_wallet_corner_radius_xsmall = 2131166296;

    public static final int honor_wallet_corner_radius_xsmall2 = 2131166297;

    public static final int honor_wallet_elementsMarginHorizontalM2 = 2131166298;

    public static final int honor_wallet_home_big_banner_card_height = 2131166299;

    public static final int honor_wallet_home_small_banner_card_height = 2131166300;

    public static final int honor_wallet_home_small_banner_card_width = 2131166301;

    public static final int honor_wallet_text_title_size = 2131166302;

    public static final int icon_width = 2131166853;

    public static final int red_dot_padding = 2131167590;

    /**
     * A separate ID from R$id.title_bar (2131300021) and R$layout.honor_loan_layout_titlebar
     * (2131493721). The class a constant comes from decides which kind of entry it names.
     */
    public static final int title_bar_height = 2131167664;

    public static final int under_nine_search_icon_height = 2131167699;

    private R$dimen() {
    }
}
