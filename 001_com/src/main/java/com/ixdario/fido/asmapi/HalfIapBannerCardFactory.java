/*
 * Builds banner view factories from banner records. createCard scans the HalfIapBannerCardType
 * values for the entry whose type equals the record's card type, creates that entry's class
 * reflectively and hands it the record. getCachedCards reads the banner list cached for a channel
 * by BannerConfigManager and passes each entry through createCard, in the cached order.
 */
package com.ixdario.fido.asmapi;

import androidx.annotation.WorkerThread;

import com.hihonor.iap.core.bean.banner.IapBannerInfo;
import com.hihonor.iap.core.ui.banner.half.HalfIapBannerCardType;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;

import java.util.ArrayList;
import java.util.List;

public class HalfIapBannerCardFactory {
    public static BannerViewFactory createCard(IapBannerInfo iapBannerInfo) {
        int cardType = iapBannerInfo.getCardType();
        for (HalfIapBannerCardType halfIapBannerCardType : HalfIapBannerCardType.values()) {
            if (halfIapBannerCardType.getType() == cardType) {
                Class<? extends BannerViewFactory> clazz = halfIapBannerCardType.getClazz();
                try {
                    // newInstance needs an accessible no-argument constructor. If creation fails,
                    // the exception is logged and the scan goes on to later enum entries with the
                    // same type. The method returns null when no entry creates a factory.
                    BannerViewFactory bannerViewFactory = clazz.newInstance();
                    bannerViewFactory.setBannerInfo(iapBannerInfo);
                    return bannerViewFactory;
                } catch (IllegalAccessException e) {
                    IapLogUtils.printlnError("HalfIapBannerCardFactory",
                            "create IllegalAccessException e " + e.getMessage());
                } catch (InstantiationException e) {
                    IapLogUtils.printlnError("HalfIapBannerCardFactory",
                            "create InstantiationException e " + e.getMessage());
                }
            }
        }
        return null;
    }

    @WorkerThread
    public static List<BannerViewFactory> getCachedCards(String channelId) {
        List<IapBannerInfo> cacheBannerInfoList = BannerConfigManager.getInstance(channelId).getBannerInfoList();
        if (cacheBannerInfoList == null || cacheBannerInfoList.isEmpty()) {
            IapLogUtils.printlnInfo("HalfIapBannerCardFactory", "getCacheBannerInfoList banner cache data is null");
            // Returns null rather than an empty list, so callers must check for null.
            return null;
        }
        List<BannerViewFactory> data = new ArrayList<>();
        for (int i = 0; i < cacheBannerInfoList.size(); i++) {
            IapBannerInfo iapBannerInfo = cacheBannerInfoList.get(i);
            // createCard's null results are added as they are. The result always has the same size
            // as the cached list, but it can hold null slots.
            data.add(createCard(iapBannerInfo));
        }
        return data;
    }
}
