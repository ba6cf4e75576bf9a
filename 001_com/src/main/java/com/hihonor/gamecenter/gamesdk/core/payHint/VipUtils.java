/*
 * Maps an integer VIP level to Android resource ids for a payment-hint UI: drawables and colors
 * for coupons and dialogs, plus one localized level name. Every mapping groups levels in runs of
 * three (1–3, 4–6, 7–9, 10–12, 13–15), and a switch default covers level 0 and any value outside
 * 1–15. The methods keep no state and do not call each other, so they can be called in any order.
 * Only getVipLevelText touches a Context, through AppContextProvider; the rest just return R ids.
 */
package com.hihonor.gamecenter.gamesdk.core.payHint;

import com.hihonor.gamecenter.gamesdk.aar.R;
import com.hihonor.gamecenter.gamesdk.core.AppContextProvider;

import org.jetbrains.annotations.NotNull;

/**
 * A stateless holder of lookup tables. Each method is an instance method, so callers reach them
 * through INSTANCE.
 */
public final class VipUtils {
    public static final int COUPON_EXPIRED_DAYS_0 = 0;
    public static final int COUPON_EXPIRED_DAYS_1 = 1;
    public static final int COUPON_EXPIRED_DAYS_2 = 2;
    public static final int COUPON_EXPIRED_DAYS_3 = 3;
    /**
     * The single shared instance; the private constructor stops any other from being made.
     */
    @NotNull
    public static final VipUtils INSTANCE = new VipUtils();
    /**
     * The switch statements below use literal numbers, not these constants, so changing a value
     * here does not change any mapping. The three highest levels, 13 to 15, are declared before
     * the lower ones but still share the last tier.
     */
    public static final int VIP_LEVEL_DRILL_3 = 15;
    public static final int VIP_LEVEL_DRILL_2 = 14;
    public static final int VIP_LEVEL_DRILL_1 = 13;
    /**
     * Level 0 is never a case label, so it always takes each switch's default branch.
     */
    public static final int VIP_LEVEL_DEFAULT = 0;
    public static final int VIP_LEVEL_COPPER_1 = 1;
    public static final int VIP_LEVEL_COPPER_2 = 2;
    public static final int VIP_LEVEL_COPPER_3 = 3;
    public static final int VIP_LEVEL_SILVER_1 = 4;
    public static final int VIP_LEVEL_SILVER_2 = 5;
    public static final int VIP_LEVEL_SILVER_3 = 6;
    public static final int VIP_LEVEL_GOLD_1 = 7;
    public static final int VIP_LEVEL_GOLD_2 = 8;
    public static final int VIP_LEVEL_GOLD_3 = 9;
    public static final int VIP_LEVEL_PLATINUM_1 = 10;
    public static final int VIP_LEVEL_PLATINUM_2 = 11;
    public static final int VIP_LEVEL_PLATINUM_3 = 12;
    /**
     * Private, so INSTANCE stays the only instance.
     */
    private VipUtils() {
    }

    /**
     * Levels 1–3 have no case of their own and fall into the copper default along with 0 and
     * unknown values. For example, 8 returns the gold icon, while 0, 2, 16 and -1 all return the
     * copper icon.
     */
    public final int getVipLevelIcon(int vipLevel) {
        switch (vipLevel) {
            case 4:
            case 5:
            case 6:
                return R.drawable.game_sdk_ic_mine_silver;
            case 7:
            case 8:
            case 9:
                return R.drawable.game_sdk_ic_mine_gold;
            case 10:
            case 11:
            case 12:
                return R.drawable.game_sdk_ic_mine_platinum;
            case 13:
            case 14:
            case 15:
                return R.drawable.game_sdk_ic_mine_drill;
            default:
                return R.drawable.game_sdk_ic_mine_copper;
        }
    }

    /**
     * Unlike getVipLevelIcon, levels 1–3 have their own copper case, so 0 and out-of-range levels
     * get a separate default color. For example, 3 returns the copper coupon color, but 0 returns
     * game_sdk_coupon_price_light.
     */
    public final int getVipLevelColor(int vipLevel) {
        switch (vipLevel) {
            case 1:
            case 2:
            case 3:
                return R.color.game_sdk_color_coupon_copper;
            case 4:
            case 5:
            case 6:
                return R.color.game_sdk_color_coupon_silver;
            case 7:
            case 8:
            case 9:
                return R.color.game_sdk_color_coupon_gold;
            case 10:
            case 11:
            case 12:
                return R.color.game_sdk_color_coupon_platinum;
            case 13:
            case 14:
            case 15:
                return R.color.game_sdk_color_coupon_drill;
            default:
                return R.color.game_sdk_coupon_price_light;
        }
    }

    /**
     * Returns a drawable id. It follows the same pattern as getVipLevelColor: 1–3 map to copper,
     * and only 0 or unknown levels get the default background. For example, 12 gives the platinum
     * background and 20 gives the default one.
     */
    public final int getVipLevelCouponBackground(int vipLevel) {
        switch (vipLevel) {
            case 1:
            case 2:
            case 3:
                return R.drawable.game_sdk_coupon_bg_copper;
            case 4:
            case 5:
            case 6:
                return R.drawable.game_sdk_coupon_bg_silver;
            case 7:
            case 8:
            case 9:
                return R.drawable.game_sdk_coupon_bg_gold;
            case 10:
            case 11:
            case 12:
                return R.drawable.game_sdk_coupon_bg_platinum;
            case 13:
            case 14:
            case 15:
                return R.drawable.game_sdk_coupon_bg_drill;
            default:
                return R.drawable.game_sdk_coupon_bg_default;
        }
    }

    /**
     * Chooses the land variant of the coupon line drawable by tier. Level 0 and unknown values get
     * the untinted game_sdk_vip_ticket_line_land.
     */
    public final int getVipLevelCouponLineLand(int vipLevel) {
        switch (vipLevel) {
            case 1:
            case 2:
            case 3:
                return R.drawable.game_sdk_vip_ticket_copper_line_land;
            case 4:
            case 5:
            case 6:
                return R.drawable.game_sdk_vip_ticket_silver_line_land;
            case 7:
            case 8:
            case 9:
                return R.drawable.game_sdk_vip_ticket_gold_line_land;
            case 10:
            case 11:
            case 12:
                return R.drawable.game_sdk_vip_ticket_platinum_line_land;
            case 13:
            case 14:
            case 15:
                return R.drawable.game_sdk_vip_ticket_drill_line_land;
            default:
                return R.drawable.game_sdk_vip_ticket_line_land;
        }
    }

    /**
     * The prot counterpart of getVipLevelCouponLineLand, with the same tier boundaries and the
     * same separate default for level 0 and unknown values. Any change to one table should be
     * matched in the other.
     */
    public final int getVipLevelCouponLineProt(int vipLevel) {
        switch (vipLevel) {
            case 1:
            case 2:
            case 3:
                return R.drawable.game_sdk_vip_ticket_copper_line_prot;
            case 4:
            case 5:
            case 6:
                return R.drawable.game_sdk_vip_ticket_silver_line_prot;
            case 7:
            case 8:
            case 9:
                return R.drawable.game_sdk_vip_ticket_gold_line_prot;
            case 10:
            case 11:
            case 12:
                return R.drawable.game_sdk_vip_ticket_platinum_line_prot;
            case 13:
            case 14:
            case 15:
                return R.drawable.game_sdk_vip_ticket_drill_line_prot;
            default:
                return R.drawable.game_sdk_vip_ticket_line_prot;
        }
    }

    /**
     * Resolves the name string through the application Context on every call, so it depends on
     * AppContextProvider already holding a Context. Unlike the other methods, each level from 2 to
     * 15 has its own string rather than one per tier. Levels 0 and 1 and any unknown value all
     * return the copper_1 string; for example, 1 and 99 return the same text.
     */
    @NotNull
    public final String getVipLevelText(int vipLevel) {
        switch (vipLevel) {
            case 2:
                return AppContextProvider.INSTANCE.getSAppContext$core_ipc_prodRelease().getResources().getString(R.string.game_sdk_vip_level_copper_2);
            case 3:
                return AppContextProvider.INSTANCE.getSAppContext$core_ipc_prodRelease().getResources().getString(R.string.game_sdk_vip_level_copper_3);
            case 4:
                return AppContextProvider.INSTANCE.getSAppContext$core_ipc_prodRelease().getResources().getString(R.string.game_sdk_vip_level_silver_1);
            case 5:
                return AppContextProvider.INSTANCE.getSAppContext$core_ipc_prodRelease().getResources().getString(R.string.game_sdk_vip_level_silver_2);
            case 6:
                return AppContextProvider.INSTANCE.getSAppContext$core_ipc_prodRelease().getResources().getString(R.string.game_sdk_vip_level_silver_3);
            case 7:
                return AppContextProvider.INSTANCE.getSAppContext$core_ipc_prodRelease().getResources().getString(R.string.game_sdk_vip_level_gold_1);
            case 8:
                return AppContextProvider.INSTANCE.getSAppContext$core_ipc_prodRelease().getResources().getString(R.string.game_sdk_vip_level_gold_2);
            case 9:
                return AppContextProvider.INSTANCE.getSAppContext$core_ipc_prodRelease().getResources().getString(R.string.game_sdk_vip_level_gold_3);
            case 10:
                return AppContextProvider.INSTANCE.getSAppContext$core_ipc_prodRelease().getResources().getString(R.string.game_sdk_vip_level_platinum_1);
            case 11:
                return AppContextProvider.INSTANCE.getSAppContext$core_ipc_prodRelease().getResources().getString(R.string.game_sdk_vip_level_platinum_2);
            case 12:
                return AppContextProvider.INSTANCE.getSAppContext$core_ipc_prodRelease().getResources().getString(R.string.game_sdk_vip_level_platinum_3);
            case 13:
                return AppContextProvider.INSTANCE.getSAppContext$core_ipc_prodRelease().getResources().getString(R.string.game_sdk_vip_level_drill_1);
            case 14:
                return AppContextProvider.INSTANCE.getSAppContext$core_ipc_prodRelease().getResources().getString(R.string.game_sdk_vip_level_drill_2);
            case 15:
                return AppContextProvider.INSTANCE.getSAppContext$core_ipc_prodRelease().getResources().getString(R.string.game_sdk_vip_level_drill_3);
            default:
                return AppContextProvider.INSTANCE.getSAppContext$core_ipc_prodRelease().getResources().getString(R.string.game_sdk_vip_level_copper_1);
        }
    }

    /**
     * Returns the dialog button background. Like getVipLevelIcon, it has no case for 1–3, so those
     * levels share the copper default with 0 and unknown values. For example, 5 returns the silver
     * background and 0 returns the copper one.
     */
    public final int getDialogVipLevelBtnBg(int vipLevel) {
        switch (vipLevel) {
            case 4:
            case 5:
            case 6:
                return R.drawable.game_sdk_dialog_btn_bg_emphasize_long_shadow_silver;
            case 7:
            case 8:
            case 9:
                return R.drawable.game_sdk_dialog_btn_bg_emphasize_long_shadow_gold;
            case 10:
            case 11:
            case 12:
                return R.drawable.game_sdk_dialog_btn_bg_emphasize_long_shadow_platinum;
            case 13:
            case 14:
            case 15:
                return R.drawable.game_sdk_dialog_btn_bg_emphasize_long_shadow_drill;
            default:
                return R.drawable.game_sdk_dialog_btn_bg_emphasize_long_shadow_copper;
        }
    }

    /**
     * Same grouping as getDialogVipLevelBtnBg, with the copper icon as the default. If a dedicated
     * default is ever needed, levels 1–3 would first need cases of their own.
     */
    public final int getDialogVipLevelIcon(int vipLevel) {
        switch (vipLevel) {
            case 4:
            case 5:
            case 6:
                return R.drawable.game_sdk_dialog_icon_silver;
            case 7:
            case 8:
            case 9:
                return R.drawable.game_sdk_dialog_icon_gold;
            case 10:
            case 11:
            case 12:
                return R.drawable.game_sdk_dialog_icon_platinum;
            case 13:
            case 14:
            case 15:
                return R.drawable.game_sdk_dialog_icon_drill;
            default:
                return R.drawable.game_sdk_dialog_icon_copper;
        }
    }

    /**
     * Returns the shadow drawable for the same tiers as getDialogVipLevelIcon. Both methods fall
     * back to copper, so an icon and its shadow always share a tier for any input.
     */
    public final int getDialogVipLevelIconShadow(int vipLevel) {
        switch (vipLevel) {
            case 4:
            case 5:
            case 6:
                return R.drawable.game_sdk_dialog_icon_shadow_silver;
            case 7:
            case 8:
            case 9:
                return R.drawable.game_sdk_dialog_icon_shadow_gold;
            case 10:
            case 11:
            case 12:
                return R.drawable.game_sdk_dialog_icon_shadow_platinum;
            case 13:
            case 14:
            case 15:
                return R.drawable.game_sdk_dialog_icon_shadow_drill;
            default:
                return R.drawable.game_sdk_dialog_icon_shadow_copper;
        }
    }

    /**
     * Returns the gradient drawable for the top of a dialog. Like the other dialog methods, 0, 1–3
     * and any out-of-range level all fall back to the copper gradation; for example, 14 gives the
     * drill gradient.
     */
    public final int getDialogVipLevelTopGradation(int vipLevel) {
        switch (vipLevel) {
            case 4:
            case 5:
            case 6:
                return R.drawable.game_sdk_dialog_bg_gradation_silver;
            case 7:
            case 8:
            case 9:
                return R.drawable.game_sdk_dialog_bg_gradation_gold;
            case 10:
            case 11:
            case 12:
                return R.drawable.game_sdk_dialog_bg_gradation_platinum;
            case 13:
            case 14:
            case 15:
                return R.drawable.game_sdk_dialog_bg_gradation_drill;
            default:
                return R.drawable.game_sdk_dialog_bg_gradation_copper;
        }
    }
}
