/*
 * Pairs each banner card style with an integer type code, 1 or 2, and a class extending
 * BannerViewFactory2, which getClazz returns to callers.
 */
package com.hihonor.iap.core.ui.banner;

import com.ixdario.fido.asmapi.BannerCardAd;
import com.ixdario.fido.asmapi.BannerViewFactory2;
import com.ixdario.fido.asmapi.RebateBannerCard;

/**
 *  卡片样式类型
 *
 */
public enum IapBannerCardType {
    /**
     * card_style_ad
     */
    CARD_STYLE_AD(1, BannerCardAd.class),
    /**
     * card_type_rebate_single
     */
    CARD_TYPE_REBATE_SINGLE(2, RebateBannerCard.class);

    private int type;
    private Class<? extends BannerViewFactory2> mClazz;

    IapBannerCardType(int type, Class<? extends  BannerViewFactory2> cls) {
        this.type = type;
        this.mClazz = cls;
    }

    public Class<? extends BannerViewFactory2> getClazz() {
        return mClazz;
    }

    public int getType() {
        return type;
    }

    /**
     * Enum constants are single shared instances, so this setter, like setType, changes the value
     * every caller sees for the rest of the process.
     */
    public void setClazz(Class<? extends BannerViewFactory2> clazz) {
        this.mClazz = clazz;
    }

    public void setType(int type) {
        this.type = type;
    }
}
