/*
 * Half-screen counterpart of the banner card style table: each constant links a type code, 1 or 2,
 * with a class extending BannerViewFactory rather than BannerViewFactory2.
 */
package com.hihonor.iap.core.ui.banner.half;

import com.ixdario.fido.asmapi.BannerViewFactory;
import com.ixdario.fido.asmapi.HalfBannerRebateCard;
import com.ixdario.fido.asmapi.HalfIapBannerCardAd;

/**
 *  卡片样式类型
 *
 */
public enum HalfIapBannerCardType {
    /**
     * card_style_ad
     */
    CARD_STYLE_AD(1, HalfIapBannerCardAd.class),
    /**
     * card_type_rebate_single
     */
    CARD_TYPE_REBATE_SINGLE(2, HalfBannerRebateCard.class);
    private int type;
    private Class<? extends BannerViewFactory> mClazz;

    HalfIapBannerCardType(int type, Class<? extends  BannerViewFactory> cls){
        this.type = type;
        this.mClazz = cls;
    }

    public Class<? extends BannerViewFactory> getClazz() {
        return mClazz;
    }

    public int getType() {
        return type;
    }

    /**
     * Each constant is one shared instance, so changing the class or type here alters what
     * getClazz and getType return everywhere afterwards.
     */
    public void setClazz(Class<? extends BannerViewFactory> clazz) {
        this.mClazz = clazz;
    }

    public void setType(int type) {
        this.type = type;
    }
}
