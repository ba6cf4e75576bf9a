/*
 * Decides whether the user must sign the AMS agreement, drives the signing flow and reports the
 * outcome through StatusListener. checkStatus trusts cached sign info when it says signing is
 * needed or when a signed result is less than a day old; otherwise it queries the network. A
 * needed signature ends either in a listener error code or in displayAmsDialog. With an Activity
 * the dialog is shown directly; otherwise DealActionActivity is started and a timer polls until
 * mCanStopLoop is set and the dialog is gone, then rechecks with isLoop true. All state is static,
 * including the timer, the dialog, the loop flag and userAgreementsHa, the analytics record that
 * checkNeedSign fills and reportAgreement sends.
 */
package com.hihonor.iap.core.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.ixdario.fido.asmapi.cc1;
import com.ixdario.fido.asmapi.ec1;
import com.ixdario.fido.asmapi.rc1;
import com.ixdario.fido.asmapi.s62;
import com.ixdario.fido.asmapi.x32;
import com.hihonor.iap.core.Constants;
import com.hihonor.iap.core.activity.DealActionActivity;
import com.hihonor.iap.core.ams.AmsDataModel;
import com.hihonor.iap.core.api.IAPEnv;
import com.hihonor.iap.core.api.IHiAnalyticsApi;
import com.hihonor.iap.core.api.UserAgreementsHa;
import com.hihonor.iap.core.bean.AgreeResult;
import com.hihonor.iap.core.bean.AmsOrderStatus;
import com.hihonor.iap.core.bean.BaseResponse;
import com.hihonor.iap.core.bean.SignInfo;
import com.hihonor.iap.core.observer.BaseObserver;
import com.hihonor.iap.framework.utils.JsonUtil;
import com.hihonor.iap.sdk.bean.ObtainPayResultResp;
import com.hihonor.uikit.hwtextview.widget.HwTextView;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * ams 统一管理类
 */
@Deprecated
public class AmsManager {
    /**
     * 状态 - 未签署AMS和确认
     */
    public static final int STATE_AMS_CHANGE = 314354;
    /**
     * 状态 - 需要弹窗提醒确认签署
     */
    public static final int STATE_NEED_SHOW_ACTIVITY = 314353;
    /**
     * ams弹窗关闭Key
     */
    public static final String KEY_IS_AMS_CHANGED = "is_ams_changed";
    /**
     * ams弹窗关闭状态码
     */
    public static final int DIALOG_STATE_CANCEL = 314352;
    private static final String TAG = "AmsManager";
    /**
     * 轮询间隔时间
     */
    private static final int PERIOD = 1000;
    /**
     * 延迟时间
     */
    private static final int DELAY = 200;
    /**
     * Resolved once when the class loads and shared by every call.
     */
    private static final IAPEnv iAPEnv = rc1.e().d(IAPEnv.class);
    private static final ec1 LOG = rc1.e().d(ec1.class);
    /**
     * Single analytics record changed by checkNeedSign, getAgreementVersion, setCacheAgreementData
     * and invokeFirstGuideAms. It is persisted as JSON per UUID and sent by reportAgreement, so
     * whichever of these ran last decides what gets reported.
     */
    private static final UserAgreementsHa userAgreementsHa = new UserAgreementsHa();
    /**
     * 轮询计时器
     */
    private static Timer mTimer = null;
    /**
     * 轮询任务
     */
    private static TimerTask mTimerTask = null;
    /**
     * Kept statically so the polling task can check whether the dialog is still showing.
     */
    private static AlertDialog agreeDialog;
    /**
     * Volatile because the Timer thread reads it while dialog callbacks on the UI thread write it;
     * true means the poll may stop.
     */
    private static volatile boolean mCanStopLoop = false;

    private AmsManager() {
    }

    /**
     * 同意并继续
     *
     * @param requestHeader 请求头参数
     * @param listener      状态监听
     */
    public static void agreeByNet(Bundle requestHeader, StatusListener listener) {
        // Sends the sign-agree request and forwards the outcome. A null listener is allowed, in
        // which case only the log is written; success always passes null rather than the response
        // data.
        new AmsDataModel().requestSignAgree(requestHeader).B(s62.b()).t(x32.b()).a(
                new BaseObserver<ObtainPayResultResp>() {
                    @Override
                    public void onSuccess(BaseResponse<ObtainPayResultResp> response) {

                        LOG.i(TAG, "agreeByNet succeed");
                        if (listener != null) {
                            listener.success(null);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String res) {
                        LOG.e(TAG, "agreeByNet fail " + errorCode + ", " + res);
                        if (listener != null) {
                            listener.fail(errorCode);
                        }
                    }
                });
    }

    /**
     * 检查是否需要AMS协议同意
     *
     * @param signInfoList 签署
     * @return isNeedSign true 需要签署
     */
    public static boolean checkNeedSign(@Nullable List<SignInfo> signInfoList) {
        boolean isNeedSign = false;
        // A null or empty list counts as needing a signature, tagged new with blank type and
        // version. Otherwise the first entry whose needSign is true, ignoring case, returns true,
        // tagged new when it is the only entry and regular otherwise; two entries with the second
        // TRUE give regular. With no such entry the tag is regular and the result false. In both
        // non-empty cases the newest version is recorded too.
        if (signInfoList != null && !signInfoList.isEmpty()) {
            for (SignInfo signInfo : signInfoList) {
                if (!TextUtils.isEmpty(signInfo.getNeedSign())) {
                    if (signInfo.getNeedSign().equalsIgnoreCase("true")) {
                        //任一属性为true即提示签署。
                        if (signInfoList.size() == 1) {
                            userAgreementsHa.setUserAgreementTag("new");
                        } else {
                            userAgreementsHa.setUserAgreementTag("regular");
                        }
                        getAgreementVersion(signInfoList);
                        return true;
                    }
                }
            }
            userAgreementsHa.setUserAgreementTag("regular");
            getAgreementVersion(signInfoList);
        } else {
            userAgreementsHa.setAgrType("");
            userAgreementsHa.setPrivacyAgreementVersion("");
            userAgreementsHa.setUserAgreementTag("new");
            return true;
        }
        return isNeedSign;
    }

    /**
     * 保存协议版本号
     */
    private static void getAgreementVersion(List<SignInfo> signInfoList) {
        // Takes the highest version and the agreement type of the entry holding it. The strict
        // less-than keeps the earliest entry on ties, so versions 3, 5, 5 keep index 1. Both
        // values are stored as strings.
        if (signInfoList != null && !signInfoList.isEmpty()) {
            Long tempVersion = signInfoList.get(0).getVersion();
            int agreType = signInfoList.get(0).getAgrType();
            if (signInfoList.size() == 1) {
                userAgreementsHa.setAgrType(agreType + "");
                userAgreementsHa.setPrivacyAgreementVersion(tempVersion + "");
            } else {
                for (int i = 1; i < signInfoList.size(); i++) {
                    Long version = signInfoList.get(i).getVersion();
                    if (tempVersion < version) {
                        tempVersion = version;
                        agreType = signInfoList.get(i).getAgrType();
                    }
                }
                userAgreementsHa.setAgrType(agreType + "");
                userAgreementsHa.setPrivacyAgreementVersion(tempVersion + "");
            }
        }
    }

    /**
     * AMS检查逻辑
     *
     * @param context       Activity
     * @param classFullName Activity className
     * @param requestHeader 字段
     * @param listener      状态监听
     * @param isLoop        是否轮询
     */
    public static void checkStatus(Context context, String classFullName, Bundle requestHeader, StatusListener listener, boolean isLoop) {
        final AmsDataModel amsDataModel = new AmsDataModel();
        // The cache is used only when it holds a sign-info list; otherwise control drops straight
        // to the network query.
        AmsOrderStatus amsOrderStatus = amsDataModel.getCacheAmsSignInfo();
        if (amsOrderStatus != null
                && amsOrderStatus.isHaveSignInfoList()) {
            LOG.d(TAG, "checkStatus cache AmsOrderStatus not null");
            boolean isNeedSign = !amsOrderStatus.isAmsAgreementSigned();
            if (isNeedSign) {
                // Loads the analytics fields saved for this UUID so later reports use the
                // agreement details stored alongside the cache.
                setCacheAgreementData(ConfigUtil.getUUid());
                if (isLoop) {
                    // On a polling recheck this only reports code 10301 and never opens a second
                    // dialog.
                    listener.fail(10301);
                } else {
                    invokeFirstGuideAms(context);

                    // For an Activity context in China, a changed-agreement flag sends
                    // FirstGuidePageActivity to STATE_AMS_CHANGE and other screens to the dialog,
                    // while an unchanged agreement is reported as STATE_NEED_SHOW_ACTIVITY.
                    if (iAPEnv.isChina(iAPEnv.getSerCountry()) && context instanceof Activity) {
                        boolean isAmsChangeAfterExitApp = amsOrderStatus.isAmsChange();
                        if (isAmsChangeAfterExitApp) {
                            if (TextUtils.equals(classFullName, "com.hihonor.iap.core.ui.inside.activity.FirstGuidePageActivity")) {
                                listener.fail(STATE_AMS_CHANGE);
                            } else {
                                displayAmsDialog(context, requestHeader, listener);
                            }
                        } else { // 这里代表需要签署
                            listener.fail(STATE_NEED_SHOW_ACTIVITY);
                        }
                    } else {
                        displayAmsDialog(context, requestHeader, listener);
                    }
                }
                return;
            } else if (Math.abs(System.currentTimeMillis() - amsOrderStatus.getCacheUpdateTime()) < 86400000L
            ) {
                // This branch means signed and updated less than 86400000 ms (24 hours) away, in
                // either direction because of abs. A cache written 3 hours earlier succeeds at
                // once while a background query refreshes it.
                LOG.d(TAG, "checkStatus cache valid, syncQueryAgreement " + ", isLoop = " +
                        isLoop);
                syncAgreementByNet(requestHeader);
                listener.success(null);
                return;
            }
        }
        // 无缓存或缓存已过期时查询网络
        LOG.d(TAG, "checkStatus queryAgreementByNet ");
        // Reached when there is no cache, no sign-info list, or a signed entry older than a day.
        queryAgreementByNet(context, classFullName, requestHeader, listener, isLoop);
    }

    private static void setCacheAgreementData(String uuThid) {
        // Reads what cc1.i returns for the per-UUID key that saveHaToCacheByNetAgreeResult writes
        // through cc1.m; an empty or unparsable value leaves userAgreementsHa unchanged.
        String originAgreementString =
                cc1.i("iap_inside_user_privte_protocel_"
                        + uuThid, "");
        LOG.d(TAG, "setCacheAgreementData ->> privacyAgreementString:" + originAgreementString);
        if (!TextUtils.isEmpty(originAgreementString)) {
            UserAgreementsHa agreements =
                    JsonUtil.parse(originAgreementString, UserAgreementsHa.class);
            if (agreements != null) {
                String agrType = agreements.getAgrType();
                String userAgreementTag = agreements.getUserAgreementTag();
                String privacyAgreementVersion = agreements.getPrivacyAgreementVersion();
                userAgreementsHa.setAgrType(agrType);
                userAgreementsHa.setUserAgreementTag(userAgreementTag);
                userAgreementsHa.setPrivacyAgreementVersion(privacyAgreementVersion);
            }
        }
    }

    /**
     * ams首次弹框埋点
     *
     * @param context 上下文
     */
    private static void invokeFirstGuideAms(Context context) {
        // An Activity context is recorded as the account-center scene and anything else as the
        // payment process.
        if (context instanceof Activity) {
            userAgreementsHa.setBusinessScene("Account Center");
        } else {
            userAgreementsHa.setBusinessScene("Payment Process");
        }
    }

    private static void displayAmsDialog(Context context, Bundle requestHeader, StatusListener listener) {
        if (context instanceof Activity) {
            final Activity baseActivity = (Activity) context;
            // An AlertDialog must be built on the UI thread, so calls from other threads are
            // posted with runOnUiThread.
            if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                LOG.i(TAG, "context instanceof Activity ->> mainThread");
                showAmsDialog(baseActivity, requestHeader, listener);
            } else {
                LOG.i(TAG, "context instanceof Activity ->> subThread");
                baseActivity.runOnUiThread(() -> showAmsDialog(baseActivity, requestHeader,
                        listener));
            }
        } else {
            LOG.i(TAG, "context not instanceof Activity ");
            // jump to DealActionActivity
            Intent intent = new Intent();
            intent.setClass(context, DealActionActivity.class);
            // NEW_TASK is required because the context here is not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            // Polling starts at once and waits for mCanStopLoop before rechecking.
            loopSignStatus(context, requestHeader, listener);
        }
        // Called on both paths right after the dialog or activity is launched, before the user
        // answers; on the background-thread branch it may run before the posted dialog appears.
        listener.needSign();
    }

    private static void loopSignStatus(Context context, Bundle requestHeader, StatusListener listener) {
        // Cancelling any earlier timer keeps only one poll alive at a time.
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = new Timer();
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer thread every 1000 ms after a 200 ms delay, and does nothing
                // until the dialog is gone and the flag allows stopping.
                boolean showLoading = agreeDialog != null && agreeDialog.isShowing();
                // ams对话框已关闭且允许结束轮询
                if (!showLoading && mCanStopLoop) {
                    // The flag reset and timer cancel come before the recheck so a later tick
                    // cannot start a second check.
                    mCanStopLoop = false;
                    if (mTimer != null) {
                        mTimer.cancel();
                    }
                    // With isLoop true the recheck ends in success or a failure code and never
                    // opens another dialog.
                    checkStatus(context, TAG, requestHeader, listener, true);
                }
            }
        };
        mTimer.schedule(mTimerTask, DELAY, PERIOD);
    }

    /**
     * 显示ams对话框
     *
     * @param activity 上下文
     * @param requestHeader 请求头参数
     * @param listener 状态监听
     */
    public static void showAmsDialog(final Activity activity, Bundle requestHeader, final StatusListener listener) {
        LOG.i(TAG, "showAmsDialog");
        // A null or finishing activity gets no dialog, and the listener hears nothing from this
        // call.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Cleared so that a running poll waits while this dialog is up.
        mCanStopLoop = false;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, UiUtil.getDialogThemeId(activity));
        builder.setView(AgreementPrivacyViewUtils.createAmsDialogContentView(activity));
        builder.setTitle(AgreementPrivacyViewUtils.getAmsTitle(activity));

        builder.setNegativeButton(com.hihonor.iap.core.res.R.string.cancel, (dialog, which) -> {
            // Cancel reports DIALOG_STATE_CANCEL, closes the host activity and logs a refusal.
            listener.fail(DIALOG_STATE_CANCEL);
            activity.finish();
            reportAgreement("iap_user_privacy_report_cancel", false);
        });
        builder.setPositiveButton(com.hihonor.iap.core.res.R.string.agree, (dialog, which) -> {
            // Agree lets the poll stop, then sends the agreement and reports acceptance; both the
            // poll's recheck and agreeByNet can call the listener.
            mCanStopLoop = true;
            agreeByNet(requestHeader, listener);
            reportAgreement("iap_user_privacy_report_accept", true);
        });
        agreeDialog = builder.create();
        // Neither outside touches nor the back key dismiss it, so only the two buttons close it.
        agreeDialog.setCanceledOnTouchOutside(false);
        agreeDialog.setCancelable(false);
        agreeDialog.setOnDismissListener(dialog -> {
                // Only a DealActionActivity host releases the poll and is finished on dismiss.
                if (activity instanceof DealActionActivity) {
                    mCanStopLoop = true;
                    activity.finish();
                }
        });
        agreeDialog.show();
        // Reported after the dialog shows, using whatever userAgreementsHa holds from the last
        // check.
        reportAgreement("iap_user_privacy_report_show", false);
    }

    /**
     * 查询响应ams是否变更的接口
     *
     * @param context       上下文
     * @param requestHeader 同意并继续，请求头参数
     * @param listener      ams接口回调
     */
    private static void queryAgreementByNet(Context context, String classFullName, Bundle requestHeader, final StatusListener listener, boolean isloop) {
        final AmsDataModel amsDataModel = new AmsDataModel();
        amsDataModel.queryAgreementByNet(requestHeader).B(s62.b()).t(x32.b()).a(new BaseObserver<AgreeResult>() {
            @Override
            public void onSuccess(BaseResponse<AgreeResult> agreeTaskResponse) {
                // A null body counts as no signature needed, so success receives null.
                AgreeResult agreeResult = agreeTaskResponse.getData();
                boolean isNeedSign = false;
                if (agreeResult != null) {
                    isNeedSign = checkNeedSign(agreeResult.getSignInfo());
                }
                // Runs checkNeedSign a second time and persists the resulting analytics fields.
                saveHaToCacheByNetAgreeResult(agreeResult);
                LOG.d(TAG, "queryAgreementByNet " + isNeedSign + ", " + "isLoop" + ": " + isloop);
                if (isloop) {
                    if (isNeedSign) {
                        listener.fail(10301);
                    } else {
                        listener.success(null);
                    }
                    return;
                }
                // Outside polling, and unlike the cache path, a missing cached status in China is
                // treated as unchanged and yields STATE_NEED_SHOW_ACTIVITY.
                if (!isNeedSign) {
                    listener.success(agreeResult);
                } else {
                    invokeFirstGuideAms(context);
                    if (iAPEnv.isChina(iAPEnv.getSerCountry()) && context instanceof Activity) {
                        AmsOrderStatus amsOrderStatus = new AmsDataModel().getCacheAmsSignInfo();
                        if (amsOrderStatus == null || !amsOrderStatus.isAmsChange()) {
                            listener.fail(STATE_NEED_SHOW_ACTIVITY);
                        } else {
                            if (TextUtils.equals(classFullName, "com.hihonor.iap.core.ui.inside.activity.FirstGuidePageActivity")) {
                                listener.fail(STATE_AMS_CHANGE);
                            } else {
                                displayAmsDialog(context, requestHeader, listener);
                            }
                        }
                    } else {
                        displayAmsDialog(context, requestHeader, listener);
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String res) {
                LOG.e(TAG, "onFailure " + errorCode + ", " + res);
                if (listener != null) {
                    listener.fail(errorCode);
                }
            }
        });
    }

    /**
     * 同步获取ams数据
     */
    public static void syncAgreementByNet(Bundle requestHeader) {
        // A refresh whose success only updates the persisted analytics record and whose failures
        // are only logged.
        AmsDataModel amsDataModel = new AmsDataModel();
        amsDataModel.queryAgreementByNet(requestHeader).B(s62.b()).t(x32.b()).a(
                new BaseObserver<AgreeResult>() {
                    @Override
                    public void onSuccess(BaseResponse<AgreeResult> response) {
                        AgreeResult agreeResult = response.getData();
                        saveHaToCacheByNetAgreeResult(agreeResult);
                    }

                    @Override
                    public void onFailure(int errorCode, String res) {
                        LOG.d(TAG, "syncAgreementByNet onFailure " + errorCode + ", " + res);
                    }
                });
    }

    /**
     * 保存ams查询结果到缓存中
     */
    private static void saveHaToCacheByNetAgreeResult(AgreeResult agreeResult) {
        if (agreeResult != null) {
            // The result is ignored; the call is made for its changes to userAgreementsHa, which
            // is then written as JSON under the per-UUID key that setCacheAgreementData reads
            // back.
            checkNeedSign(agreeResult.getSignInfo());
            String uuThid = ConfigUtil.getUUid();
            cc1.m("iap_inside_user_privte_protocel_" + uuThid
                    , JsonUtil.toJson(userAgreementsHa));
        }
    }

    /**
     * ams数据上报到AgreeHa接口类
     *
     * @param eventId    埋点事件标识
     * @param isDoPrgASg 是否同意
     */
    public static void reportAgreement(String eventId, boolean isDoPrgASg) {
        // Looks up the analytics API on each call and passes the shared record, so its fields must
        // be set before reporting.
        rc1.e().d(IHiAnalyticsApi.class)
                .reportAgreement(eventId, userAgreementsHa, isDoPrgASg);
    }

    /**
     * 设置协议链接文本
     */
    public static void realSetLinkText(HwTextView descView, int protType, boolean isNeedGetbyServer) {
        // Delegates with the scene fixed to the activity scene.
        AgreementPrivacyViewUtils.realSetLinkText(descView, protType, isNeedGetbyServer, Constants.PrivacyPolicyFromScene.FROM_SCENE_ACTIVITY);
    }

    /**
     * fail receives server error codes, 10301 from rechecks, or the STATE_ and DIALOG_ constants;
     * success may receive null; needSign fires when a dialog path starts.
     */
    public interface StatusListener {
        /**
         * 失败
         *
         * @param retCode returnCode
         */
        void fail(int retCode);

        /**
         * 成功
         */
        void success(@Nullable AgreeResult agreeResult);

        /**
         * 弹出dialog时，需要回调一次
         */
        void needSign();
    }
}
