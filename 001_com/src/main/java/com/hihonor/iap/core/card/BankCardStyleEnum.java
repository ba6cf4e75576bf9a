/*
 * Maps a card-network type string to the Android resources used to draw a bank card: a logo, a
 * background image and a rounded-corner background drawable. Callers resolve an entry with
 * getResIdByType and then read the three IDs through its getters.
 */
package com.hihonor.iap.core.card;

import com.hihonor.iap.core.R;


public enum BankCardStyleEnum {
    VISA("visa", R.mipmap.ic_bankname_visa, R.mipmap.bg_bank_visa, R.drawable.corner_radius_card_visa),
    MIR("mir", R.mipmap.ic_bankname_mir, R.mipmap.bg_bank_mir, R.drawable.corner_radius_card_mir),
    MASTER("mastercard", R.mipmap.ic_bankname_master, R.mipmap.bg_bank_master, R.drawable.corner_radius_card_master);

    private final int bankCardNameBgResId;
    private final int bankCardNameResId;
    private final int bankCardBgDrawableId;
    private final String type;

    /**
     * Argument order is not field order: the second argument is the logo and the third the
     * background image, matching each constant's second and third values.
     */
    BankCardStyleEnum(String type, int bankCardNameResId, int bankCardNameBgResId, int bankCardBgDrawableId) {
        this.type = type;
        this.bankCardNameResId = bankCardNameResId;
        this.bankCardNameBgResId = bankCardNameBgResId;
        this.bankCardBgDrawableId = bankCardBgDrawableId;
    }

    /**
     * Case-insensitive linear scan over the three constants. Any unmatched value, including null
     * (equalsIgnoreCase(null) is false), falls back to VISA. For example, "MasterCard" yields
     * MASTER and "amex" yields VISA.
     */
    public static BankCardStyleEnum getResIdByType(String type) {
        BankCardStyleEnum[] values = BankCardStyleEnum.values();
        for (BankCardStyleEnum bankCardStyleEnum : values) {
            if (bankCardStyleEnum.type.equalsIgnoreCase(type)) {
                return bankCardStyleEnum;
            }
        }
        return VISA;
    }

    public int bankCardNameResId() {
        return bankCardNameResId;
    }

    public int getBankCardBgDrawableId() {
        return bankCardBgDrawableId;
    }

    public int getBankCardNameBgResId() {
        return bankCardNameBgResId;
    }
}
