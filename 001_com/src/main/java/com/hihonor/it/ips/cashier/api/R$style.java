/*
 * Names fixed int values as static constants that rise in declaration order from 2131886416 to
 * 2131887843. The class is final and has a private constructor, so callers read the fields
 * directly.
 */
package com.hihonor.it.ips.cashier.api;

public final class R$style {
    public static final int DialogActivity = 2131886416;

    public static final int KeyboardNumberText = 2131886441;

    public static final int MyThemeOverlayToolbar = 2131886469;

    /**
     * Theme_Cashier_AppBarOverlay (2131886795) and Theme_Cashier_PopupOverlay (2131886796) are
     * adjacent, and Theme_Transparent_Base and Theme_WTransparent are two further distinct keys.
     */
    public static final int Theme_Cashier_AppBarOverlay = 2131886795;

    public static final int Theme_Cashier_PopupOverlay = 2131886796;

    public static final int Theme_Transparent_Base = 2131886927;

    public static final int Theme_WTransparent = 2131886929;

    public static final int bottom_activity_bg_style = 2131887811;

    public static final int commonBottomSheetDialog = 2131887815;

    public static final int coupon_tips_bg = 2131887816;

    public static final int horizontal_dotted_line_style = 2131887825;

    public static final int ips_list_item_bg_style = 2131887828;

    /**
     * The six noPss fields take the consecutive values 2131887834 to 2131887839, with
     * noPssButtonEnableStyle and noPssButtonStyle as separate entries.
     */
    public static final int noPssAddEditTextStyle = 2131887834;

    public static final int noPssAddNewCardLinearStyle = 2131887835;

    public static final int noPssButtonEnableStyle = 2131887836;

    public static final int noPssButtonStyle = 2131887837;

    public static final int noPssCancelStyle = 2131887838;

    public static final int noPssCardChooseView = 2131887839;

    public static final int payTypeItemStyleOverSea = 2131887843;

    private R$style() {
    }
}
