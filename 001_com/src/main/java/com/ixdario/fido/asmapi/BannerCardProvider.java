package com.ixdario.fido.asmapi;

import androidx.annotation.WorkerThread;

import com.hihonor.iap.core.bean.banner.IapBannerInfo;
import com.hihonor.iap.core.ui.banner.IapBannerCardType;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The result screen's banner cards: one view factory per cached banner of the trade, of the class that
 * IapBannerCardType registers for the banner's card type (the full-screen twin of HalfIapBannerCardFactory).
 */
public class BannerCardProvider {
    private static final String TAG = "BannerCardProvider";

    /**
     * Null when no card type matches or the factory cannot be made.
     */
    public static BannerViewFactory2 createCard(IapBannerInfo iapBannerInfo) {
        int cardType = iapBannerInfo.getCardType();
        for (IapBannerCardType iapBannerCardType : IapBannerCardType.values()) {
            if (iapBannerCardType.getType() == cardType) {
                try {
                    BannerViewFactory2 bannerViewFactory = iapBannerCardType.getClazz().newInstance();
                    bannerViewFactory.setBannerInfo(iapBannerInfo);
                    return bannerViewFactory;
                } catch (IllegalAccessException e) {
                    IapLogUtils.printlnError(TAG, "create IllegalAccessException e " + e.getMessage());
                } catch (InstantiationException e) {
                    IapLogUtils.printlnError(TAG, "create InstantiationException e " + e.getMessage());
                }
            }
        }
        return null;
    }

    /**
     * Null when nothing is cached; otherwise one entry per cached banner, in order.
     */
    @WorkerThread
    public static List<BannerViewFactory2> getBannerCardList(String tradeNo) {
        List<IapBannerInfo> cacheBannerInfoList = BannerConfigManager.getInstance(tradeNo).getBannerInfoList();
        if (cacheBannerInfoList == null || cacheBannerInfoList.isEmpty()) {
            IapLogUtils.printlnInfo(TAG, "getBannerCardList banner cache data is null");
            return null;
        }
        List<BannerViewFactory2> data = new ArrayList<>();
        for (IapBannerInfo iapBannerInfo : cacheBannerInfoList) {
            data.add(createCard(iapBannerInfo));
        }
        return data;
    }
}
