/*
 * Keeps one card-info holder per string key in a static ArrayMap, which getInstance creates lazily
 * and release empties and drops. requestCardInfo fetches card info on the io scheduler, stores it
 * in cardInfo, and posts an event when its show flag equals 1. getValidCardInfo hides the info
 * once dismissed is set. saveState and restoreState carry the info across a Bundle as JSON under
 * one key. An instance stays reachable through the static map until release is called on it.
 */
package com.ixdario.fido.asmapi;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.hihonor.iap.core.bean.BaseResponse;
import com.hihonor.iap.core.bean.enjoy.EnjoyCardInfo;
import com.hihonor.iap.core.eventbus.IapEventBus;
import com.hihonor.iap.core.observer.BaseObserver;
import com.hihonor.iap.core.utils.HiAnayticsUtils;
import com.hihonor.iap.framework.utils.JsonUtil;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;

public class EnjoyCardManager {
    private static final String ENJOY_CARD_INFO = "enjoyCardInfo";
    private static final String TAG = "EnjoyCardConfigMgr";
    /**
     * Stays null until the first getInstance call, and release sets it back to null once the last
     * key is removed.
     */
    public static ArrayMap<String, EnjoyCardManager> instances;
    public EnjoyCardInfo cardInfo;
    public final String key;
    public Disposable subscription;
    /**
     * Starts at -1, and release restores -1 along with the other per-instance state.
     */
    public int requestCode = -1;
    public boolean dismissed = false;

    public EnjoyCardManager(String key) {
        this.key = key;
    }

    /**
     * These static accessors let the anonymous observer in requestCardInfo read and write this
     * instance's fields.
     */
    public static EnjoyCardInfo storeCardInfo(EnjoyCardManager enjoyCardManager, EnjoyCardInfo enjoyCardInfo) {
        enjoyCardManager.cardInfo = enjoyCardInfo;
        return enjoyCardInfo;
    }

    public static EnjoyCardInfo readCardInfo(EnjoyCardManager enjoyCardManager) {
        return enjoyCardManager.cardInfo;
    }

    public static Disposable storeSubscription(EnjoyCardManager enjoyCardManager, Disposable disposable) {
        enjoyCardManager.subscription = disposable;
        return disposable;
    }

    /**
     * Returns the registered instance for the key, or creates and registers one. The same key
     * yields the same object until release removes it.
     */
    public static EnjoyCardManager getInstance(String key) {
        if (instances == null) {
            instances = new ArrayMap<>();
        }
        if (!instances.containsKey(key)) {
            EnjoyCardManager enjoyCardManager = new EnjoyCardManager(key);
            instances.put(key, enjoyCardManager);
            IapLogUtils.printlnDebug(TAG, "instance size:" + instances.size());
            return enjoyCardManager;
        }
        return instances.get(key);
    }

    public void release() {
        Disposable disposable = this.subscription;
        if (disposable != null) {
            // Disposing the stored subscription stops a pending request from delivering its result
            // into this released instance.
            disposable.dispose();
            this.subscription = null;
        }
        this.requestCode = -1;
        this.dismissed = false;
        this.cardInfo = null;
        ArrayMap<String, EnjoyCardManager> arrayMap = instances;
        if (arrayMap == null) {
            return;
        }
        arrayMap.remove(this.key);
        // Setting the map to null here lets the next getInstance call build a fresh map.
        if (instances.isEmpty()) {
            instances = null;
        }
    }

    public EnjoyCardInfo getValidCardInfo() {
        // Dismissal also discards cardInfo, so a later setDismissed(false) does not bring the old
        // info back.
        if (this.dismissed) {
            this.cardInfo = null;
            return null;
        }
        EnjoyCardInfo enjoyCardInfo = this.cardInfo;
        // The show flag must equal exactly 1. For example, show 0 returns null here but leaves
        // cardInfo in place.
        if (enjoyCardInfo == null || enjoyCardInfo.getShow() != 1) {
            return null;
        }
        return this.cardInfo;
    }

    public int getRequestCode() {
        return this.requestCode;
    }

    public boolean isDismissed() {
        return this.dismissed;
    }

    public void setDismissed(boolean dismissed) {
        this.dismissed = dismissed;
    }

    public void restoreState(Bundle bundle) {
        if (bundle == null) {
            IapLogUtils.printlnInfo(TAG, "onRecoverInstanceState  Bundle null: ");
            return;
        }
        // Info already held in memory takes precedence over the saved copy.
        if (this.cardInfo != null) {
            IapLogUtils.printlnInfo(TAG, "onRecoverInstanceState mCardInfo notNull: ");
            return;
        }
        // The "" default makes a missing key and an empty string take the same early exit.
        String enjoyCardInfoStr = bundle.getString(ENJOY_CARD_INFO, "");
        if (TextUtils.isEmpty(enjoyCardInfoStr)) {
            IapLogUtils.printlnInfo(TAG, "onRecoverInstanceState enjoyCardInfoStr empty");
            return;
        }
        // The parsed value is assigned even when parsing yields null, and the log records which
        // case happened.
        EnjoyCardInfo enjoyCardInfo = JsonUtil.parse(enjoyCardInfoStr, EnjoyCardInfo.class);
        IapLogUtils.printlnInfo(TAG, "onRecoverInstanceState enjoyCardInfo: " + (enjoyCardInfo != null));
        this.cardInfo = enjoyCardInfo;
    }

    public void saveState(Bundle bundle) {
        // Only info that passes getValidCardInfo is saved, otherwise the key is removed so a stale
        // copy is not restored. The call also clears cardInfo when the card has been dismissed.
        EnjoyCardInfo validCardInfo = getValidCardInfo();
        if (bundle != null) {
            if (validCardInfo == null) {
                IapLogUtils.printlnInfo(TAG, "onSaveInstanceState enjoyCardInfo null, remove");
                bundle.remove(ENJOY_CARD_INFO);
                return;
            }
            IapLogUtils.printlnInfo(TAG, "onSaveInstanceState enjoyCardInfo");
            bundle.putString(ENJOY_CARD_INFO, JsonUtil.toJson(validCardInfo));
        }
    }

    public void requestCardInfo(Bundle bundle, String productNo, String tradeAmount, String bizType, String currency) {
        EnjoyCardDataModel dataModel = new EnjoyCardDataModel();
        // Captured before the request so onSuccess can report the elapsed time.
        final long currentTimeMillis = System.currentTimeMillis();
        // Subscribing and observing on the io scheduler means every callback below runs off the
        // main thread.
        dataModel.requestBannerInfo(bundle, productNo, tradeAmount, bizType, currency).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new BaseObserver<EnjoyCardInfo>() {
            @Override
            public void onFailure(int errorCode, String message) {
                IapLogUtils.printlnError(EnjoyCardManager.TAG, "requestEnjoyCardInfo onFailure, errCode:" + errorCode);
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                // Kept so that release can dispose the request.
                EnjoyCardManager.storeSubscription(EnjoyCardManager.this, disposable);
            }

            @Override
            public void onSuccess(BaseResponse<EnjoyCardInfo> baseResponse) {
                // A failed response or missing data is logged, and any earlier cardInfo is left
                // unchanged.
                if (baseResponse == null || !baseResponse.isSuccessful() || baseResponse.getData() == null) {
                    IapLogUtils.printlnError(EnjoyCardManager.TAG, "requestEnjoyCardInfo is null");
                    return;
                }
                HiAnayticsUtils.reportEnjoyCardTimeCost("obtainRecommendProduct", baseResponse.getCode(), currentTimeMillis);
                EnjoyCardManager.storeCardInfo(EnjoyCardManager.this, baseResponse.getData());
                // The success event is posted only when the freshly stored info has show equal to
                // 1.
                if (1 == EnjoyCardManager.readCardInfo(EnjoyCardManager.this).getShow()) {
                    IapEventBus.get().with("obtain_enjoy_info_success").postValue(Boolean.TRUE);
                } else {
                    IapLogUtils.printlnInfo(EnjoyCardManager.TAG, "EnjoyCard do not show.");
                }
            }
        });
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }
}
