package com.ixdario.fido.asmapi;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import com.hihonor.cloudservice.usm.skit.riskinfocollect.RiskInfoCollector;
import com.hihonor.iap.core.bean.BaseResponse;
import com.hihonor.iap.core.bean.couponandpoint.ObtainCouponAndPointResponse;
import com.hihonor.iap.core.bean.enjoy.EnjoyCardProductInfo;
import com.hihonor.iap.core.bean.retention.CouponInflationInfo;
import com.hihonor.iap.core.bean.retention.DialogInfo;
import com.hihonor.iap.core.bean.retention.PayToolInfo;
import com.hihonor.iap.core.bean.retention.PaymentRetentionInfo;
import com.hihonor.iap.core.config.retention.RetentionStrategy;
import com.hihonor.iap.core.observer.BaseObserver;
import com.hihonor.iap.core.utils.HiAnayticsUtils;
import com.hihonor.iap.framework.utils.JsonUtil;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;
import com.hihonor.iap.sdk.bean.ChannelCouponInfo;
import com.hihonor.iap.sdk.bean.CouponInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The retention offer of one cashier order (one instance per trade number, as EnjoyCardManager):
 * asks the server which dialog to show when the user leaves the cashier, prepares that dialog and
 * shows it on back. Screens that wait for the offer register an arrival listener, which runs on
 * the main thread once the answer (or its failure) is in.
 */
public class PaymentRetentionManager {
    private static final String TAG = "PaymentRetentionManager";

    private static final String RETENTION_INFO = "paymentRetentionInfo";

    private static final String RETENTION_SHOWED = "paymentRetentionShowed";

    private static final String RETENTION_TIMESTAMP = "paymentRetentionTimestamp";

    public static ArrayMap<String, PaymentRetentionManager> instances;

    public final String key;

    public PaymentRetentionInfo retentionInfo;

    /**
     * The prepared dialog and the activity it was made for.
     */
    public CacheDisplay dialog;

    public Activity dialogActivity;

    public boolean requested;

    public boolean loaded;

    public boolean showed;

    public boolean requesting;

    /**
     * SystemClock.elapsedRealtime() of the first display of a countdown dialog, -1 before it.
     */
    public long lastTimestamp = -1;

    public Disposable subscription;

    public final Map<Integer, Runnable> arrivalListeners = new ArrayMap<>();

    public PaymentRetentionManager(String key) {
        this.key = key;
    }

    public static PaymentRetentionManager getInstance(String key) {
        if (instances == null) {
            instances = new ArrayMap<>();
        }
        PaymentRetentionManager manager = instances.get(key);
        if (manager == null) {
            manager = new PaymentRetentionManager(key);
            instances.put(key, manager);
        }
        return manager;
    }

    /**
     * Asks for the offer with the cashier's current coupons and pay tools, without a welfare
     * package or enjoy card and without points chosen.
     */
    public void requestRetentionInfoDefault(Activity activity, Bundle headerBundle, String tradeNo,
            List<CouponInfo> couponList, List<PayToolInfo> payToolInfoList, boolean preloaded, boolean needPoint) {
        requestPaymentRetentionInfo(activity, headerBundle, tradeNo, couponList, payToolInfoList, preloaded, "",
                null, false, needPoint);
    }

    public void requestPaymentRetentionInfo(Activity activity, Bundle headerBundle, String tradeNo,
            List<CouponInfo> couponList, List<PayToolInfo> payToolInfoList, boolean preloaded, String couponPackageId,
            EnjoyCardProductInfo enjoyCardProductInfo, boolean choosePoint, boolean needPoint) {
        if (subscription != null) {
            subscription.dispose();
        }
        requested = true;
        loaded = false;
        long timeStamp = retentionInfo == null ? 0L : retentionInfo.getTimeStamp();
        PaymentRetentionDataModel dataModel = new PaymentRetentionDataModel();
        Observable.fromCallable(() -> RiskInfoCollector.getDeviceOrAppInfo(activity.getApplicationContext()))
                .flatMap(deviceInfo -> dataModel.requestPaymentRetentionInfo(headerBundle, deviceInfo, tradeNo,
                        couponList, payToolInfoList, timeStamp, preloaded, couponPackageId, enjoyCardProductInfo,
                        choosePoint, needPoint))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<PaymentRetentionInfo>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        subscription = disposable;
                    }

                    @Override
                    public void onSuccess(BaseResponse<PaymentRetentionInfo> baseResponse) {
                        onRetentionInfo(activity, baseResponse.getData());
                    }

                    @Override
                    public void onFailure(int errorCode, String errMsg) {
                        IapLogUtils.printlnError(TAG, "requestPaymentRetentionInfo onFailure, errCode:" + errorCode);
                        onRetentionInfo(activity, null);
                    }
                });
    }

    private void onRetentionInfo(Activity activity, PaymentRetentionInfo info) {
        loaded = true;
        if (info != null) {
            retentionInfo = info;
            showed = false;
            dialog = null;
            if (info.getDialogInfo() != null) {
                HiAnayticsUtils.setRetentionDialogType(info.getDialogInfo().getDialogType());
            }
            CacheDisplay display = getDialog(activity);
            if (display != null) {
                display.cache();
            }
        }
        for (Runnable listener : new ArrayList<>(arrivalListeners.values())) {
            listener.run();
        }
    }

    /**
     * Restores the offer that onSaveInstanceState kept, unless one is still held.
     */
    public void requestPaymentRetentionInfo(Activity activity, Bundle savedInstanceState) {
        if (savedInstanceState == null || retentionInfo != null) {
            return;
        }
        String json = savedInstanceState.getString(RETENTION_INFO, "");
        if (!TextUtils.isEmpty(json)) {
            retentionInfo = JsonUtil.parse(json, PaymentRetentionInfo.class);
            requested = retentionInfo != null;
            loaded = requested;
        }
        showed = savedInstanceState.getBoolean(RETENTION_SHOWED, false);
        lastTimestamp = savedInstanceState.getLong(RETENTION_TIMESTAMP, -1);
    }

    public void onSaveInstanceState(Bundle outState) {
        if (outState == null) {
            return;
        }
        if (retentionInfo == null) {
            outState.remove(RETENTION_INFO);
        } else {
            outState.putString(RETENTION_INFO, JsonUtil.toJson(retentionInfo));
        }
        outState.putBoolean(RETENTION_SHOWED, showed);
        outState.putLong(RETENTION_TIMESTAMP, lastTimestamp);
    }

    /**
     * The dialog of the current offer (the default dialog when there is none), made for this
     * activity.
     */
    public CacheDisplay getDialog(Activity activity) {
        if (activity == null) {
            return null;
        }
        if (dialog == null || dialogActivity != activity) {
            dialog = RetentionDialogFactory.createDialog(activity, retentionInfo, key);
            dialogActivity = activity;
        }
        return dialog;
    }

    public void showDialog(Activity activity) {
        CacheDisplay display = getDialog(activity);
        if (display != null) {
            display.show();
        }
    }

    /**
     * Drops the offer, so that back shows the default dialog.
     */
    public void clearInfo() {
        retentionInfo = null;
        dialog = null;
        dialogActivity = null;
    }

    public PaymentRetentionInfo getPaymentRetentionInfo() {
        return retentionInfo;
    }

    public String getAbTestPolicyCode() {
        return retentionInfo == null ? "" : retentionInfo.getAbTestPolicyCode();
    }

    private int getDialogType() {
        if (retentionInfo == null || retentionInfo.getDialogInfo() == null) {
            return RetentionStrategy.DEFAULT.ordinal();
        }
        return retentionInfo.getDialogInfo().getDialogType();
    }

    /**
     * The offers that add coupons to the order (coupon expansion and giveaway).
     */
    public boolean isCouponDialogType() {
        int type = getDialogType();
        return type == RetentionStrategy.COUPON_EXPANSION.ordinal()
                || type == RetentionStrategy.COUPON_GIVEAWAY.ordinal();
    }

    public boolean isRetainDialogType() {
        return getDialogType() == RetentionStrategy.PAYMENT_RETAIN.ordinal();
    }

    /**
     * The channel coupon that a coupon offer brings, or null.
     */
    public ChannelCouponInfo getChannelCouponInfo() {
        DialogInfo dialogInfo = retentionInfo == null ? null : retentionInfo.getDialogInfo();
        CouponInflationInfo inflationInfo = dialogInfo == null ? null : dialogInfo.getCouponInflationInfo();
        ObtainCouponAndPointResponse response = inflationInfo == null ? null : inflationInfo.getCouponAndPointResponse();
        return response == null ? null : response.getChannelCouponInfo();
    }

    /**
     * Whether the offer's coupons were applied to the order.
     */
    public boolean isShowed() {
        return showed;
    }

    public void setShowed(boolean showed) {
        this.showed = showed;
    }

    /**
     * Whether a coupon query of the cashier is in flight (a coupon dialog waits for it).
     */
    public boolean isRequesting() {
        return requesting;
    }

    public void setRequesting(boolean requesting) {
        this.requesting = requesting;
    }

    public long getLastTimestamp() {
        return lastTimestamp;
    }

    public void setLastTimestamp(long lastTimestamp) {
        this.lastTimestamp = lastTimestamp;
    }

    /**
     * Whether an offer was asked for this order.
     */
    public boolean hasRetention() {
        return requested;
    }

    /**
     * Whether the answer to that request is in.
     */
    public boolean isRetentionLoaded() {
        return loaded;
    }

    public void addArrivalListener(int id, Runnable listener) {
        arrivalListeners.put(id, listener);
    }

    public void removeArrivalListener(int id) {
        arrivalListeners.remove(id);
    }

    /**
     * Disposes the pending request, drops the state and unregisters this order.
     */
    public void release() {
        if (subscription != null) {
            subscription.dispose();
            subscription = null;
        }
        arrivalListeners.clear();
        clearInfo();
        if (instances == null) {
            return;
        }
        instances.remove(key);
        if (instances.isEmpty()) {
            instances = null;
        }
    }
}
