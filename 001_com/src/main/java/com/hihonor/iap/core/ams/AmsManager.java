/*
 * Decides whether the user must sign the AMS agreement, gets the sign status from a cache or the
 * network, shows an agreement dialog when needed and reports each step to analytics. The entry
 * points checkStatusAndShowAmsDialog and showAmsDialogByCreateOrder first register the caller's
 * callback and an AmsManageHaControl in the manager's AmsLifecycle. They then run
 * requestAgreementInfo, which queries on an IO thread and delivers the result on the main thread.
 * handleAmsOrderStatusAndShow and showAmsDialogByCheckActivity then choose one outcome: report
 * success, fail with a state code, show the dialog through AmsDialogControl, or start
 * DealActionActivity. Tapping agree calls requestSignAgree, and AmsLifecycle passes every dialog
 * and sign event to all registered callbacks until it clears them.
 */
package com.hihonor.iap.core.ams;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import com.ixdario.fido.asmapi.MmkvStore;
import com.ixdario.fido.asmapi.ServiceLocator;
import com.hihonor.iap.core.Constants;
import com.hihonor.iap.core.activity.DealActionActivity;
import com.hihonor.iap.core.api.IAPEnv;
import com.hihonor.iap.core.api.IHiAnalyticsApi;
import com.hihonor.iap.core.api.IapServiceManagerUtils;
import com.hihonor.iap.core.api.UserAgreementsHa;
import com.hihonor.iap.core.bean.AgreeResult;
import com.hihonor.iap.core.bean.AmsOrderStatus;
import com.hihonor.iap.core.bean.BaseResponse;
import com.hihonor.iap.core.bean.SignInfo;
import com.hihonor.iap.core.observer.BaseObserver;
import com.hihonor.iap.core.observer.CommonObserver;
import com.hihonor.iap.core.res.R;
import com.hihonor.iap.core.utils.AgreementPrivacyViewUtils;
import com.hihonor.iap.core.utils.ConfigUtil;
import com.hihonor.iap.core.utils.UiUtil;
import com.hihonor.iap.framework.utils.JsonUtil;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;
import com.hihonor.uikit.hwtextview.widget.HwTextView;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/** AmsManagerV2 */
public class AmsManager {
    /** is_ams_changed */
    public static final String KEY_IS_AMS_CHANGED = "is_ams_changed";

    /** set when the ams dialog is shown for create order */
    public static boolean isShowAmsDialog = false;
    /** state_need_show_activity_dialog */
    public static final int STATE_NEED_SHOW_ACTIVITY = 314353;
    /** state_ams_change */
    public static final int STATE_AMS_CHANGE = 314354;
    /** dialog cancel state */
    public static final int DIALOG_STATE_CANCEL = 314352;
    private static final String TAG = "AmsManagerV2";
    /**
     * Hub that receives every dialog and sign event and passes it to all registered callbacks; it
     * is final, so the inner callbacks and the agree callback always reach the same hub for this
     * manager's lifetime.
     */
    private final AmsLifecycle mAmsLifecycle = new AmsLifecycle();

    /**
     * Created lazily by showAmsDialog and set back to null by setDialogActivityOnDestroy, so a
     * later dialog starts with a fresh control.
     */
    private AmsDialogControl mAmsDialogControl;
    /**
     * Created once by setAmsHandler and reused by later checks, so its report data carries over
     * from one check to the next.
     */
    private AmsManageHaControl mAmsHaControl;
    /**
     * Built once in showAmsDialog and re-registered each time a dialog is shown.
     */
    private OnAmsCallback mOnSignAgreeCallback;
    /**
     * Header of the current flow: from setAmsHandler, or the common header filled in by
     * showAmsDialogByCheckActivity; the agree callback reads it, so signing uses the same header
     * as the query.
     */
    private Bundle mHeader;

    /**
     * Instances come only from create() or AmsManagerHolder.
     */
    private AmsManager() {}

    /** 异步查询ams信息，并上报查询结果 */
    public static void asyncCacheAmsByCreateOrder() {
        // Uses a local report control that is never registered in a lifecycle, so this call only
        // reports query start, success or failure under the "Payment Process" scene; it shows no
        // dialog and notifies no caller.
        Bundle commonHttpHeader = ConfigUtil.getCommonHttpHeader();
        AmsManageHaControl amsHac = new AmsManageHaControl();
        amsHac.setBusinessScene(true);
        amsHac.onAmsQueryStart();
        requestAgreementInfo(
                "asyncCacheByCreateOrder",
                commonHttpHeader,
                new OnAmsCallback() {
                    @Override
                    public void onAmsRequestSuccess(AmsOrderStatus amsOrderStatus) {
                        amsHac.onAmsQuerySucceed();
                    }

                    @Override
                    public void onAmsRequestFail(int errCode, String errMsg) {
                        amsHac.onAmsQueryFail(errCode, errMsg);
                    }
                });
    }

    /**
     * checkNetAmsSignAndHandler
     *
     * @param context context
     * @param fromSource fromSource
     * @param header header
     */
    private void checkNetAmsSignAndHandler(Context context, String fromSource, Bundle header) {
        // A successful query goes through the same decision as a cached status; a failure is
        // passed on as an agree failure, so callers see one failure path for both network and
        // signing errors.
        requestAgreementInfo(
                "checkNetAmsSignAndHandler",
                header,
                new OnAmsCallback() {
                    @Override
                    public void onAmsRequestSuccess(AmsOrderStatus amsOrderStatus) {
                        handleAmsOrderStatusAndShow(context, fromSource, amsOrderStatus);
                    }

                    @Override
                    public void onAmsRequestFail(int errCode, String errMsg) {
                        mAmsLifecycle.onAmsAgreeFail(errCode, errMsg);
                    }
                });
    }

    public static AmsManager create() {
        // Returns an independent manager with its own empty lifecycle, dialog control and header,
        // unlike getInstance, which returns one shared manager.
        return new AmsManager();
    }

    /**
     * getAmsInfoBundleToCashier
     *
     * @param source source
     * @param context context
     * @return bundle
     */
    public static Bundle getAmsInfoBundleToCashier(String source, Context context) {
        String serCountry = IapServiceManagerUtils.getIAPEnv().getSerCountry();

        // When the cashier cannot show AMS, the bundle carries only needSign=false, so the cashier
        // shows no agreement text.
        if (!isAmsShowTypeInCashier(serCountry)) {
            IapLogUtils.printlnInfo(
                    TAG,
                    source + ", notSupport cashier show ams, serCountry: " + serCountry);
            Bundle bundle = new Bundle();
            bundle.putBoolean("needSign", false);
            return bundle;
        }
        // 支持收银台展示ams时，根据缓存判断是否需要签署
        boolean needSign = new AmsDataModel().needSignAmsByCache();

        // amsTips and amsContent are put in only when needSign is true, so readers should check
        // needSign before reading them.
        Bundle amsInfoBundleToCashier = new Bundle();
        amsInfoBundleToCashier.putBoolean("needSign", needSign);
        if (needSign) {
            amsInfoBundleToCashier.putCharSequenceArrayList(
                    "amsTips", AgreementPrivacyViewUtils.getAmsTipsList(context, true));
            amsInfoBundleToCashier.putCharSequenceArrayList(
                    "amsContent", AgreementPrivacyViewUtils.getAmsContentList(context, true));
        }
        IapLogUtils.printlnInfo(
                "AmsManagerV2",
                source
                        + ", cashier show ams , serCountry: "
                        + serCountry
                        + ", needSign: "
                        + needSign);
        return amsInfoBundleToCashier;
    }

    public static AmsManager getInstance() {
        // Returns the shared manager; its lifecycle and header are shared by every caller that
        // uses it.
        return AmsManagerHolder.INSTANCE;
    }

    /** Deal with the AmsOrderStatus returned by the query */
    private void handleAmsOrderStatusAndShow(
            Context context, String fromSource, @NotNull AmsOrderStatus amsOrderStatus) {
        // Records the returned version info in the report control, which also persists it, so
        // later reports in this flow carry it; the control is null if setAmsHandler has not run on
        // this manager.
        if (mAmsHaControl != null) {
            mAmsHaControl.setAmsVersionInfo(amsOrderStatus.getAmsSignInfoList());
        }
        // 无需签署
        if (!amsOrderStatus.isAmsNeedSign()) {
            mAmsLifecycle.onAmsAgreeSuccess();
            return;
        }

        // Decision after signing is needed. Any non-Activity context, or a country where isChina
        // is false, shows the dialog. Otherwise, with an Activity context where isChina is true: a
        // changed version from the first guide page fails with STATE_AMS_CHANGE; a changed version
        // from any other source shows the dialog; an unchanged version fails with
        // STATE_NEED_SHOW_ACTIVITY.
        IAPEnv iapEnv = IapServiceManagerUtils.getIAPEnv();
        String serCountry = iapEnv.getSerCountry();
        // 需签署
        if (!iapEnv.isChina(serCountry) || !(context instanceof Activity)) {
            showAmsDialogByCheckActivity(context, fromSource);
            return;
        }

        // 境内的预检查，是否需要通知启动流程(如FirstGuideAct)
        if (amsOrderStatus.isAmsChange()) { // 版本变化
            // The first guide page receives a STATE_AMS_CHANGE failure instead of a dialog.
            if (TextUtils.equals(
                    fromSource, "com.hihonor.iap.core.ui.inside.activity.FirstGuidePageActivity")) {
                mAmsLifecycle.onAmsAgreeFail(STATE_AMS_CHANGE, "ams change");
                return;
            }
            // dialog自弹
            showAmsDialogByCheckActivity(context, fromSource);
            return;
        }
        // An unsigned but unchanged agreement with an Activity context gets no dialog here; the
        // STATE_NEED_SHOW_ACTIVITY code hands the display to the caller.
        mAmsLifecycle.onAmsAgreeFail(STATE_NEED_SHOW_ACTIVITY, "ams need sign");
    }

    /** 是否支持收银台展示Ams(境内、亚太) */
    public static boolean isAmsShowTypeInCashier() {
        String serCountry = IapServiceManagerUtils.getIAPEnv().getSerCountry();
        return isAmsShowTypeInCashier(serCountry);
    }

    public static boolean isAmsShowTypeInCashier(String country) {
        IAPEnv iapEnv = IapServiceManagerUtils.getIAPEnv();
        // Both conditions must hold: when isCoreInside is false, the result is false for every
        // country.
        return IapServiceManagerUtils.getIAPContext().isCoreInside()
                && (iapEnv.isAsiaPacific(country) || iapEnv.isChina(country));
    }

    public static void realSetLinkText(
            HwTextView textView, int copyWritingResId, boolean hasLink) {
        // Same as AgreementPrivacyViewUtils.realSetLinkText, with the scene always
        // FROM_SCENE_ACTIVITY.
        AgreementPrivacyViewUtils.realSetLinkText(
                textView,
                copyWritingResId,
                hasLink,
                Constants.PrivacyPolicyFromScene.FROM_SCENE_ACTIVITY);
    }

    private static void requestAgreementInfo(
            String requestFlag, Bundle header, OnAmsCallback onAmsCallback) {
        IapLogUtils.printlnInfo(TAG, requestFlag + ", requestAgreementInfo start ");
        // The query runs on the IO scheduler and results come back on the main thread, so
        // callbacks may touch the UI. requestFlag only labels log lines. Only onAmsRequestSuccess
        // and onAmsRequestFail are called on the given callback, which must not be null.
        new AmsDataModel()
                .queryAgreementByNetAndConvert(header)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new CommonObserver<AmsOrderStatus>() {
                            @Override
                            public void onFailure(int errCode, String errMsg) {
                                IapLogUtils.printlnError(
                                        TAG,
                                        requestFlag
                                                + ", requestAgreementInfo onFailure "
                                                + errCode
                                                + ", "
                                                + errMsg);
                                onAmsCallback.onAmsRequestFail(errCode, errMsg);
                            }

                            @Override
                            public void onSuccess(AmsOrderStatus amsOrderStatus) {
                                IapLogUtils.printlnInfo(
                                        TAG, requestFlag + ", requestAgreementInfo succeed ");
                                onAmsCallback.onAmsRequestSuccess(amsOrderStatus);
                            }
                        });
    }

    public static void requestSignAgree(Bundle header, OnAmsCallback onAmsCallback) {
        // onAmsAgreeRequest fires synchronously before the request starts. With AmsLifecycle as
        // the callback, this marks a sign request as in flight, so the dialog's dismiss does not
        // clear the registered callbacks while the sign call is running.
        if (onAmsCallback != null) {
            onAmsCallback.onAmsAgreeRequest();
        }
        // A null header falls back to the common HTTP header; the callback itself may be null, and
        // every call on it is guarded.
        header = (header == null ? ConfigUtil.getCommonHttpHeader() : header);
        new AmsDataModel()
                .requestSignAgree(header)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new BaseObserver<AgreeResult>() {
                            @Override
                            public void onFailure(int errCode, String errMsg) {
                                IapLogUtils.printlnError(
                                        TAG,
                                        "requestSignAgree fail " + errCode + ", " + errMsg);
                                if (onAmsCallback != null) {
                                    // Server errors arrive with their own code, which is never
                                    // DIALOG_STATE_CANCEL, so AmsLifecycle treats them as the end
                                    // of the network phase.
                                    onAmsCallback.onAmsAgreeFail(errCode, errMsg);
                                }
                            }

                            @Override
                            public void onSuccess(BaseResponse<AgreeResult> response) {
                                IapLogUtils.printlnInfo(TAG, "requestSignAgree succeed");
                                if (onAmsCallback != null) {
                                    onAmsCallback.onAmsAgreeSuccess();
                                }
                            }
                        });
    }

    private void setAmsHandler(
            String fromSource, boolean businessScene, Bundle header, OnAmsCallback onAmsCallback) {
        // Registers the caller's callback and then the shared report control. Both are added again
        // on each check because a previous AmsLifecycle.onClear removes them.
        mHeader = header;
        mAmsLifecycle.addLifecycle(onAmsCallback);
        if (mAmsHaControl == null) {
            mAmsHaControl = new AmsManageHaControl();
        }
        mAmsLifecycle.addLifecycle(mAmsHaControl);

        mAmsHaControl.setBusinessScene(businessScene);
    }

    private void showAmsDialog(Activity context, Bundle header) {
        // Called on every show, so each dialog adds a new destroy observer to the activity.
        bindActivityLifecycle(context);
        // The control is created on first use and reused until setDialogActivityOnDestroy sets it
        // to null.
        if (mAmsDialogControl == null) {
            mAmsDialogControl = new AmsDialogControl();
        }
        // 避免重复弹框
        mAmsDialogControl.dismiss();

        // Built once and reused, and it reads the manager's current header when agree is tapped.
        // It is re-added every time because onClear may have removed it.
        if (mOnSignAgreeCallback == null) {
            mOnSignAgreeCallback =
                    new OnAmsCallback() {
                        @Override
                        public void onAmsDialogClickAgree() {
                            AmsManager.requestSignAgree(mHeader, mAmsLifecycle);
                        }
                    };
        }
        // addLifecycle skips an instance already in the list, so repeated shows register the agree
        // callback only once.
        mAmsLifecycle.addLifecycle(mOnSignAgreeCallback);
        // The lifecycle is the dialog's callback, so its show, dismiss, agree and cancel events
        // reach every registered callback.
        mAmsDialogControl.showAmsDialog(context, mAmsLifecycle);
    }

    private void bindActivityLifecycle(Context context) {
        // Only ComponentActivity offers a Lifecycle; other activities get no destroy hook.
        if (context instanceof ComponentActivity) {
            ComponentActivity componentActivity = (ComponentActivity) context;
            // 保证弹框生命周期绑定到该Activity
            componentActivity
                    .getLifecycle()
                    .addObserver(
                            new DefaultLifecycleObserver() {
                                @Override
                                public void onDestroy(@NonNull LifecycleOwner lifecycleOwner) {
                                    // false means the dialog is dismissed on destroy without
                                    // reporting a cancel failure.
                                    AmsManager.this.setDialogActivityOnDestroy(false);
                                }
                            });
        }
    }

    private static void syncAgreementByNet(Bundle header, AmsManageHaControl amsManageHaControl) {
        // sync 更新下缓存
        requestAgreementInfo(
                "syncAgreementByNet",
                header,
                new OnAmsCallback() {
                    @Override
                    public void onAmsRequestSuccess(AmsOrderStatus amsOrderStatus) {
                        // success update ha .
                        if (amsOrderStatus.getAmsSignInfoList() != null
                                && amsManageHaControl != null) {
                            // A successful background refresh only updates the report data and
                            // does not change the result already delivered; a failure uses the
                            // interface's default no-op.
                            amsManageHaControl.setAmsVersionInfo(
                                    amsOrderStatus.getAmsSignInfoList());
                        }
                    }
                });
    }

    /** addLifeCycle */
    public AmsManager addLifecycle(OnAmsCallback onAmsCallback) {
        // Returns this for chaining; callbacks added here are removed along with all others when
        // the lifecycle clears.
        mAmsLifecycle.addLifecycle(onAmsCallback);
        return this;
    }

    /**
     * 检查签署状态，需要时弹出ams弹框
     *
     * @param context context
     * @param source source
     * @param header header
     */
    public void checkStatusAndShowAmsDialog(
            Context context, String source, Bundle header, OnAmsCallback onAmsCallback) {
        IapLogUtils.printlnDebug(TAG, "check ams and show from: " + source);
        // false sets the report scene to "Account Center".
        setAmsHandler(source, false, header, onAmsCallback);

        // 0.首先去拿缓存
        AmsDataModel amsDataModel = new AmsDataModel();
        AmsOrderStatus orderStatus = amsDataModel.getCacheAmsSignInfo();
        // Without a cached status or cached sign list, the network result decides.
        if (orderStatus == null || !orderStatus.isHaveSignInfoList()) {
            // 1.如果没有缓存，则查询网络
            checkNetAmsSignAndHandler(context, source, header);
        } else {
            // 2.有缓存，取缓存
            boolean amsAgreementSigned = orderStatus.isAmsAgreementSigned();
            IapLogUtils.printlnInfo(TAG, "checkStatus cache isAmsSigned:" + amsAgreementSigned);
            if (amsAgreementSigned) {
                // 1000*60*60*24 = 86,400,000 ms, which fits in an int before widening to long. A
                // cache updated 25 h ago gives 90,000,000, which is not below the limit, so the
                // network is queried. Math.abs makes a timestamp 1 h in the future (3,600,000)
                // count as valid too.
                long hour24 = 1000 * 60 * 60 * 24;
                if (Math.abs(System.currentTimeMillis() - orderStatus.getCacheUpdateTime())
                        < hour24) { // 2.1 缓存没过期，直接成功并后台同步
                    IapLogUtils.printlnInfo(TAG, "checkStatus cache valid, syncQueryAgreement");
                    // On a fresh signed cache, success is reported at once while a background
                    // query refreshes the report data.
                    syncAgreementByNet(header, mAmsHaControl);
                    mAmsLifecycle.onAmsAgreeSuccess();
                } else { // 2.2 缓存过期
                    checkNetAmsSignAndHandler(context, source, header);
                }
            } else { // 2.3 未签署，按缓存状态处理
                // An unsigned cached status is acted on directly, without a network query.
                handleAmsOrderStatusAndShow(context, source, orderStatus);
            }
        }
    }

    /** setDialogActivityOnDestroy. */
    public void setDialogActivityOnDestroy(boolean isCancel) {
        // Acts only while a dialog is showing; otherwise it fires no callback and keeps the
        // control.
        if (mAmsDialogControl != null && mAmsDialogControl.isShowing()) {
            IapLogUtils.printlnDebug(TAG, "set dialogActivity destroy, isCancel: " + isCancel);

            // With isCancel, the cancel code marks the dialog closed in AmsLifecycle and makes the
            // report control send a cancel report. The dismiss below then also fires
            // onAmsDialogDismiss through the dialog's listener.
            if (isCancel) {
                // 取消时通知回调
                mAmsLifecycle.onAmsAgreeFail(
                        DIALOG_STATE_CANCEL, "set dialogActivity destroy, reason: cancel");
            }
            mAmsDialogControl.dismiss();

            // Dropped so the next showAmsDialog builds a fresh control.
            mAmsDialogControl = null;
        }
    }

    /** setOnNotLogin */
    public void setOnNotLogin() {
        // Treats a missing login like a user cancel: every listener gets DIALOG_STATE_CANCEL, and
        // the list is cleared if no sign request is in flight.
        mAmsLifecycle.onAmsAgreeFail(
                DIALOG_STATE_CANCEL, "setOnNotLogin, reason: cancel");
    }

    /** show AmsDialog by CheckActivity */
    public void showAmsDialogByCheckActivity(Context context, String fromSource) {
        IapLogUtils.printlnDebug(TAG, "show amsDialog by check activity from: " + fromSource);
        // Only this source sets the static flag, and this method only ever sets it to true.
        if (TextUtils.equals(fromSource, "ResponseAmsDispatch")) {
            IapLogUtils.printlnInfo(TAG, "show amsDialog by createOrder");
            isShowAmsDialog = true;
        }
        // A header from setAmsHandler is kept; the common header covers direct calls to this
        // public method.
        if (mHeader == null) {
            mHeader = ConfigUtil.getCommonHttpHeader();
        }
        if (context instanceof Activity) {
            // The dialog is built on the UI thread; from any other thread it is posted through
            // runOnUiThread.
            if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                showAmsDialog((Activity) context, mHeader);
            } else {
                ((Activity) context)
                        .runOnUiThread(
                                () -> {
                                    showAmsDialog((Activity) context, mHeader);
                                });
            }
        } else {
            // A non-Activity context cannot host the dialog, so DealActionActivity is started
            // instead; FLAG_ACTIVITY_NEW_TASK is required when starting from outside an Activity.
            // A missing activity is only logged, and no callback fires.
            Intent intent = new Intent();
            intent.setClass(context, DealActionActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                IapLogUtils.printlnError(TAG, "ActivityNotFoundException");
            }
        }
    }

    /**
     * showAmsDialogByCreateOrder
     *
     * @param context context
     * @param source source
     * @param header header
     * @param onAmsCallback onAmsCallback
     */
    public void showAmsDialogByCreateOrder(
            Context context, String source, Bundle header, OnAmsCallback onAmsCallback) {

        // true sets the report scene to "Payment Process".
        setAmsHandler(source, true, header, onAmsCallback);
        requestAgreementInfo(
                "showAmsDialogByCreateOrder",
                header,
                new OnAmsCallback() {
                    @Override
                    public void onAmsRequestFail(int errCode, String errMsg) {
                        mAmsLifecycle.onAmsAgreeFail(errCode, errMsg);
                    }

                    @Override
                    public void onAmsRequestSuccess(AmsOrderStatus amsOrderStatus) {
                        if (mAmsHaControl != null) {
                            mAmsHaControl.setAmsVersionInfo(amsOrderStatus.getAmsSignInfoList());
                        }
                        // On a successful query, this path shows the dialog without checking
                        // isAmsNeedSign or the region.
                        showAmsDialogByCheckActivity(context, source);
                    }
                });
    }

    /**
     * Every method has an empty default, so implementers override only the events they need.
     * AmsLifecycle forwards dialog, agree and activity events; request events reach only the
     * callback given to requestAgreementInfo.
     */
    public interface OnAmsCallback {
        /** onAmsRequestSuccess */
        default void onAmsRequestSuccess(AmsOrderStatus amsOrderStatus) {}

        /** onAmsRequestFail */
        default void onAmsRequestFail(int errCode, String errMsg) {}

        /** onAmsDialogShow */
        default void onAmsDialogShow() {}

        /** onAmsDialogDismiss */
        default void onAmsDialogDismiss() {}

        /** onAmsDialogClickAgree */
        default void onAmsDialogClickAgree() {}

        /** onAmsAgreeRequest */
        default void onAmsAgreeRequest() {}

        /** onAmsAgreeSuccess */
        default void onAmsAgreeSuccess() {}

        /** onAmsAgreeFail */
        default void onAmsAgreeFail(int errCode, String message) {}

        /** onAmsActivityShow */
        default void onAmsActivityShow() {}
    }

    /**
     * Keeps the registered callbacks and two flags: whether a sign request is in flight and
     * whether a dialog is showing. It clears the list only when both phases have ended.
     */
    public static class AmsLifecycle implements OnAmsCallback {
        /**
         * Callbacks are notified in the order they were registered.
         */
        private final List<OnAmsCallback> mAmsLifecycle = new ArrayList<>();
        /**
         * True when no sign request is in flight; it starts true, so a cancel with no request
         * clears at once.
         */
        private boolean mNetEnd = true;
        private boolean mDialogShow = false;

        private AmsLifecycle() {}

        public void addLifecycle(OnAmsCallback onAmsCallback) {
            // contains uses equals, so registering the same instance twice keeps a single entry.
            if (!mAmsLifecycle.contains(onAmsCallback)) {
                mAmsLifecycle.add(onAmsCallback);
            }
        }

        @Override
        public void onAmsActivityShow() {
            for (OnAmsCallback amsCallback : mAmsLifecycle) {
                amsCallback.onAmsActivityShow();
            }
        }

        @Override
        public void onAmsAgreeFail(int errCode, String message) {
            // The cancel code closes the dialog phase; any other code ends the network phase.
            // Example: a sign failure with a server code sets mNetEnd true while mDialogShow keeps
            // its value.
            if (errCode == DIALOG_STATE_CANCEL) {
                mDialogShow = false;
            } else {
                mNetEnd = true;
            }

            IapLogUtils.printlnError(
                    TAG, "Lifecycle-> onAmsAgreeFail err: " + errCode + ", msg: " + message);
            for (OnAmsCallback amsCallback : mAmsLifecycle) {
                amsCallback.onAmsAgreeFail(errCode, message);
            }
            // Checked after notifying, so listeners still receive this failure before any
            // clearing.
            onCheckAmsEnd();
        }

        @Override
        public void onAmsAgreeRequest() {
            // Only marks the sign request as in flight; no listener is notified of this event.
            mNetEnd = false;
        }

        @Override
        public void onAmsAgreeSuccess() {
            // Ends the network phase before notifying, so the check below can clear the list after
            // a successful sign.
            mNetEnd = true;
            IapLogUtils.printlnDebug(TAG, "Lifecycle-> onAmsAgreeSuccess");
            for (OnAmsCallback amsCallback : mAmsLifecycle) {
                amsCallback.onAmsAgreeSuccess();
            }
            onCheckAmsEnd();
        }

        /** dialog lifecycle */
        @Override
        public void onAmsDialogClickAgree() {
            // The registered agree callback calls requestSignAgree, which sets mNetEnd false; this
            // method does not call onCheckAmsEnd, so nothing is cleared yet.
            mDialogShow = false;
            for (OnAmsCallback amsCallback : mAmsLifecycle) {
                amsCallback.onAmsDialogClickAgree();
            }
        }

        @Override
        public void onAmsDialogDismiss() {
            // After agree, the dialog's dismiss arrives with mNetEnd false, so the check below
            // keeps the list until the sign result comes back. After cancel, mNetEnd is usually
            // true, and the list is cleared.
            mDialogShow = false;
            IapLogUtils.printlnDebug(
                    TAG, "Lifecycle-> onAmsDialogDismiss " + mAmsLifecycle.size());
            for (OnAmsCallback amsCallback : mAmsLifecycle) {
                amsCallback.onAmsDialogDismiss();
            }
            onCheckAmsEnd();
        }

        @Override
        public void onAmsDialogShow() {
            // Marks the dialog phase as open, so a network failure during it does not clear the
            // list.
            mDialogShow = true;
            for (OnAmsCallback amsCallback : mAmsLifecycle) {
                amsCallback.onAmsDialogShow();
            }
        }

        public void onCheckAmsEnd() {
            IapLogUtils.printlnDebug(
                    TAG, "onCheckAmsEnd mNetEnd:" + mNetEnd + ", mDialogShow: " + mDialogShow);
            // Both conditions must hold: no sign request in flight and no dialog showing.
            if (mNetEnd && !mDialogShow) {
                onClear();
            }
        }

        public void onClear() {
            // Removes every callback, including the report control and the agree callback, which
            // is why setAmsHandler and showAmsDialog register them again.
            mAmsLifecycle.clear();
        }

        public void removeLifecycle(OnAmsCallback onAmsCallback) {
            mAmsLifecycle.remove(onAmsCallback);
        }

        public int size() {
            return mAmsLifecycle.size();
        }
    }

    public static class AmsDialogControl {
        /**
         * The dialog currently shown; null when none has been shown or after dismiss.
         */
        private AlertDialog mAlertDialog;

        private AmsDialogControl() {}

        public void dismiss() {
            if (mAlertDialog != null && mAlertDialog.isShowing()) {
                IapLogUtils.printlnDebug(
                        TAG, "AmsDialogControl dismiss  " + mAlertDialog);
                mAlertDialog.dismiss();
            }
            // Set to null even when the dialog was already hidden, so isShowing is false
            // afterwards.
            mAlertDialog = null;
        }

        public boolean isShowing() {
            return (mAlertDialog != null && mAlertDialog.isShowing());
        }

        public void showAmsDialog(Activity checkActivity, @NotNull OnAmsCallback onAmsCallback) {
            // With a null or finishing activity nothing is built, and no onAmsDialogShow fires.
            if (checkActivity != null && !checkActivity.isFinishing()) {
                AlertDialog.Builder builder =
                        new AlertDialog.Builder(
                                checkActivity, UiUtil.getDialogThemeId(checkActivity));
                builder.setView(AgreementPrivacyViewUtils.createAmsDialogContentView(checkActivity));
                builder.setTitle(AgreementPrivacyViewUtils.getAmsTitle(checkActivity));
                // Cancel reports DIALOG_STATE_CANCEL through onAmsAgreeFail; the dialog's dismiss
                // listener still fires afterwards.
                builder.setNegativeButton(
                        R.string.iap_cancel,
                        (dialogInterface, i) ->
                                onAmsCallback.onAmsAgreeFail(
                                        DIALOG_STATE_CANCEL, "click btn cancel"));
                builder.setPositiveButton(
                        R.string.agree,
                        (dialogInterface, i) -> onAmsCallback.onAmsDialogClickAgree());
                AlertDialog dialog = builder.create();
                // Neither outside touches nor the back key close the dialog, so a user can close
                // it only with one of the two buttons.
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
                dialog.setOnDismissListener(
                        dialogInterface -> {
                            IapLogUtils.printlnDebug(
                                    TAG, "dialog OnDismiss " + mAlertDialog);
                            // Every dismissal reports onAmsDialogDismiss, including those from
                            // dismiss(), a repeated show or activity destroy.
                            onAmsCallback.onAmsDialogDismiss();
                        });
                dialog.show();
                // The show event fires after show() returns; mAlertDialog is assigned only
                // afterwards, so isShowing is still false inside onAmsDialogShow listeners.
                onAmsCallback.onAmsDialogShow();
                mAlertDialog = dialog;
                IapLogUtils.printlnDebug(TAG, "show Dialog " + mAlertDialog);
            }
        }
    }

    /**
     * mAmsHaControl
     * <code>onAmsQueryStart</code>: Record start time, in milliseconds
     * <code>onAmsQuerySucceed</code>: Report query result and time cost
     * <p><code>setAmsVersionInfo</code>:used to AmsSignInfo,Update the data of amsSignInfoList and update vo
     */
    public static class AmsManageHaControl implements OnAmsCallback {
        /**
         * agreement report data
         */
        private final UserAgreementsHa mAmsHa = new UserAgreementsHa();
        /**
         * need sign
         */
        private boolean mNeedSign = false;
        /**
         * query start time
         */
        private long mAmsQueryStartTime;

        /**
         * setAmsManageHaControl.
         *
         * @param uid uid
         * @param businessScene businessScene
         */
        public AmsManageHaControl setAmsManageHaControl(String uid, boolean businessScene) {
            // Loads the values persisted for this uid, then sets the scene; it returns this for
            // chaining.
            initAgreementByCache(uid);
            setBusinessScene(businessScene);

            return this;
        }

        /**
         * used to AmsSignInfo Update the data of amsSignInfoList and update vo
         *
         * @param amsSignInfoList amsSignInfoList
         */
        public void setAmsVersionInfo(List<SignInfo> amsSignInfoList) {
            // A null list is ignored. An empty list resets the values to "new" with blank type and
            // version, and that reset is persisted too. The key uses the same prefix that
            // initAgreementByCache reads.
            if (amsSignInfoList != null) {
                parseAmsSignInfoToHa(amsSignInfoList);
                MmkvStore.putString(
                        "iap_inside_user_privte_protocel_" + ConfigUtil.getUUid(),
                        JsonUtil.toJson(mAmsHa));
            }
        }

        /**
         * set business scene
         *
         * @param isAccountCenterBusiness true payment process, else account center
         */
        public void setBusinessScene(boolean isAccountCenterBusiness) {
            // true gives "Payment Process" and false gives "Account Center";
            // checkStatusAndShowAmsDialog passes false, while the create-order and async-cache
            // paths pass true.
            if (isAccountCenterBusiness) {
                mAmsHa.setBusinessScene("Payment Process");
            } else {
                mAmsHa.setBusinessScene("Account Center");
            }
        }

        /**
         * Record start time, in milliseconds
         */
        public void onAmsQueryStart() {
            // Resets mNeedSign, then reads the cached status, so the start report carries the
            // cached agreement values.
            mNeedSign = false;
            parseAmsSignInfoToHa();
            mAmsQueryStartTime = System.currentTimeMillis();
            mAmsHa.getBundle().putLong("start_time", mAmsQueryStartTime);
            reportAgreement("iap_user_privacy_report_query", true);
        }

        /**
         * Report query success and time cost
         */
        public void onAmsQuerySucceed() {
            // Example: a start at 1,000 ms and success at 1,350 ms give a timeCost of 350.
            long timeCost = System.currentTimeMillis() - mAmsQueryStartTime;
            parseAmsSignInfoToHa();
            // start_time is removed, so only the start report carries it.
            mAmsHa.getBundle().remove("start_time");
            mAmsHa.getBundle().putLong("timeCost", timeCost);
            mAmsHa.getBundle().putBoolean("needSign", mNeedSign);
            reportAgreement("iap_user_privacy_report_query_succeed", true);
        }

        /**
         * onAmsQueryFail
         *
         * @param errCode errCode
         * @param errMsg errMsg
         */
        public void onAmsQueryFail(int errCode, String errMsg) {
            parseAmsSignInfoToHa();
            mAmsHa.getBundle().remove("start_time");
            long timeCost = System.currentTimeMillis() - mAmsQueryStartTime;
            mAmsHa.getBundle().putLong("timeCost", timeCost);
            // The code is stored as a string, for example 500 becomes "500".
            mAmsHa.getBundle().putString("result_code", errCode + "");
            mAmsHa.getBundle().putString("result_msg", errMsg);
            reportAgreement("iap_user_privacy_report_query_fail", true);
        }

        /**
         * onAmsAgreeFail
         *
         * @param errCode errCode
         * @param errMsg errMsg
         */
        @Override
        public void onAmsAgreeFail(int errCode, String errMsg) {
            // Only the cancel code is reported; other failures send no report through this
            // callback.
            if (DIALOG_STATE_CANCEL == errCode) {
                reportAgreement("iap_user_privacy_report_cancel", false);
            }
        }

        @Override
        public void onAmsDialogClickAgree() {
            reportAgreement("iap_user_privacy_report_accept", true);
        }

        @Override
        public void onAmsDialogShow() {
            reportAgreement("iap_user_privacy_report_show", false);
        }

        private void reportAgreement(String type, boolean queryCost) {
            // Looks up the analytics API through ServiceLocator for each report. queryCost is true
            // for the query reports and for accept, and false for show and cancel.
            ServiceLocator.getDefault()
                    .get(IHiAnalyticsApi.class)
                    .reportAgreement(type, mAmsHa, queryCost);
        }

        /**
         * initAgreementByCache
         *
         * @param uid uid
         */
        private void initAgreementByCache(String uid) {
            String agreement =
                    MmkvStore.getStringOrDefault(
                            "iap_inside_user_privte_protocel_" + uid, "");
            IapLogUtils.printlnDebug(TAG, "get ams ha  cache ->> " + agreement);
            // An empty stored value or a failed parse leaves the current values unchanged.
            if (!TextUtils.isEmpty(agreement)) {
                UserAgreementsHa cacheData =
                        JsonUtil.parse(agreement, UserAgreementsHa.class);
                if (cacheData != null) {
                    // Copies only type, tag and version; the scene and bundle contents are left as
                    // they are.
                    mAmsHa.setAgrType(cacheData.getAgrType());
                    mAmsHa.setUserAgreementTag(cacheData.getUserAgreementTag());
                    mAmsHa.setPrivacyAgreementVersion(cacheData.getPrivacyAgreementVersion());
                }
            }
        }

        private void parseAmsSignInfoToHa(List<SignInfo> amsSignInfoList) {
            if (amsSignInfoList != null && !amsSignInfoList.isEmpty()) {
                // Wraps the list in a temporary AmsOrderStatus to reuse its getSignGroup grouping.
                AmsOrderStatus amsOrderStatus = new AmsOrderStatus();
                amsOrderStatus.setAmsSignInfoList(amsSignInfoList);
                AmsOrderStatus.SignInfoGroup agreementInfoGroup =
                        amsOrderStatus.getSignGroup();
                // The tag is "regular" when any signed entry exists and "new" otherwise.
                if (agreementInfoGroup.maxSigned != null) {
                    mAmsHa.setUserAgreementTag("regular");
                } else {
                    mAmsHa.setUserAgreementTag("new");
                }

                // A pending entry wins over a signed one for type and version. If both are null,
                // type, version and mNeedSign keep their previous values.
                if (agreementInfoGroup.maxNeedSignInfo != null) {
                    mNeedSign = true;
                    mAmsHa.setAgrType("" + agreementInfoGroup.maxNeedSignInfo.getAgrType());
                    mAmsHa.setPrivacyAgreementVersion(
                            "" + agreementInfoGroup.maxNeedSignInfo.getVersion());
                } else if (agreementInfoGroup.maxSignInfo != null) {
                    mNeedSign = false;
                    mAmsHa.setAgrType("" + agreementInfoGroup.maxSignInfo.getAgrType());
                    mAmsHa.setPrivacyAgreementVersion(
                            "" + agreementInfoGroup.maxSignInfo.getVersion());
                }
            } else {
                // No sign information at all counts as needing a signature, with blank type and
                // version.
                mNeedSign = true;
                mAmsHa.setAgrType("");
                mAmsHa.setPrivacyAgreementVersion("");
                mAmsHa.setUserAgreementTag("new");
            }
        }

        private void parseAmsSignInfoToHa() {
            AmsDataModel amsDataModel = new AmsDataModel();
            // A null cache leaves the previous report values unchanged.
            AmsOrderStatus amsOrderStatus = amsDataModel.getCacheAmsSignInfo();
            if (amsOrderStatus != null) {
                parseAmsSignInfoToHa(amsOrderStatus.getAmsSignInfoList());
            }
        }
    }

    public static class AmsManagerHolder {
        /**
         * Created when AmsManagerHolder is first accessed, which here happens through getInstance.
         */
        public static AmsManager INSTANCE = new AmsManager();

        private AmsManagerHolder() {}
    }
}
