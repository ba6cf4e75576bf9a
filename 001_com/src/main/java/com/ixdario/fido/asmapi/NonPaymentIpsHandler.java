/*
 * Handles non-payment messages exchanged with the cashier (IPS), covering agreement events and
 * questionnaire events. Replies go back through Hook.sendMessageToIps as an android Message whose
 * what field holds the destination id. handleIpsEvent is the entry for agreement traffic: it hands
 * a copy of the message to handleAgreementEvent, then starts site and environment work.
 * handleQuestionnaireEvent either prefetches questionnaire config on INIT or shows a
 * questionnaire, throttled through the per-instance lastQuestionnaireTime. A shared instance is
 * kept in InstanceHolder.
 */
package com.ixdario.fido.asmapi;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.hihonor.iap.core.Constants;
import com.hihonor.iap.core.ams.AmsManager;
import com.hihonor.iap.core.api.IAPContext;
import com.hihonor.iap.core.api.IAPEnv;
import com.hihonor.iap.core.ui.inside.SingleEventViewModel;
import com.hihonor.iap.core.utils.AssembleRequestInfoUtils;
import com.hihonor.iap.core.utils.ConfigUtil;
import com.hihonor.iap.core.utils.HiAnayticsUtils;
import com.hihonor.iap.core.utils.LanguageCodeUtils;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;
import com.hihonor.it.ips.cashier.api.Hook;
import com.hihonor.it.ips.cashier.api.databean.IapWithIpsEventMsg;

/**
 * 与收银台ips非支付事件处理管理类
 *
 */
public final class NonPaymentIpsHandler {

    /**
     * Both services are looked up once from the default ServiceLocator when the class is
     * initialized, and are used by handleIpsEvent.
     */
    public static final IAPEnv iapEnv = ServiceLocator.getDefault().get(IAPEnv.class);
    public static final IAPContext iapContext = ServiceLocator.getDefault().get(IAPContext.class);

    /**
     * Time in milliseconds of the last questionnaire shown; starting at 0 lets the first display
     * pass the 600 ms check.
     */
    public long lastQuestionnaireTime = 0;

    /**
     * 将消息传递到收银台
     *
     * @param destinationHandlerId 消息码
     * @param nonPaymentMsg 非支付事件消息
     */
    public static void sendToIps(int destinationHandlerId, IapWithIpsEventMsg nonPaymentMsg) {
        logEvent("iapToIps", destinationHandlerId, nonPaymentMsg);

        // The bundle contents are printed only at debug level, and only when a bundle is present.
        if (nonPaymentMsg.getMsgBundle() != null) {
            IapLogUtils.printlnDebug("HandleNonPaymentIpsEventManager", StringBuilderHelper.create("iapToIps-> ")
                    .append(nonPaymentMsg.getMsgBundle().toString()).toString());
        }
        // The message's what field carries the destination id and obj carries the event message
        // itself.
        Message message = Message.obtain();
        message.what = destinationHandlerId;
        message.obj = nonPaymentMsg;
        Hook.sendMessageToIps(message);
    }

    /**
     * 记录事件
     *
     * @param logPreFix 日志前缀
     * @param destinationHandlerId 消息码
     * @param nonPaymentMsg 非支付事件消息
     */
    public static void logEvent(String logPreFix, int destinationHandlerId, IapWithIpsEventMsg nonPaymentMsg) {
        // The debug line adds scene, app id and start time; the info line keeps only what, event
        // and type.
        IapLogUtils.printlnDebug("HandleNonPaymentIpsEventManager", logPreFix + "-> what: " + destinationHandlerId + ", SceneFrom:"
                + nonPaymentMsg.getSceneFrom() + ", Type: " + nonPaymentMsg.getType()
                + ", Event: " + nonPaymentMsg.getEvent() + ", app: " + nonPaymentMsg.getAppId()
                + ", startTime: " + nonPaymentMsg.getStartTime());
        IapLogUtils.printlnInfo("HandleNonPaymentIpsEventManager", logPreFix + ", what: " + destinationHandlerId + ", event: "
                + nonPaymentMsg.getEvent() + ", type: " + nonPaymentMsg.getType());
    }

    /**
     * Builds a new message with the same seven fields, so that the event and bundle changes made
     * on INIT do not touch the caller's object.
     */
    public final IapWithIpsEventMsg copyMessage(IapWithIpsEventMsg iapEventObj) {
        IapWithIpsEventMsg copyObj = new IapWithIpsEventMsg();

        copyObj.setEvent(iapEventObj.getEvent());
        copyObj.setType(iapEventObj.getType());
        copyObj.setSceneFrom(iapEventObj.getSceneFrom());
        copyObj.setActivity(iapEventObj.getActivity());
        copyObj.setAppId(iapEventObj.getAppId());
        copyObj.setStartTime(iapEventObj.getStartTime());
        copyObj.setMsgBundle(iapEventObj.getMsgBundle());
        return copyObj;
    }

    public final void handleAgreementEvent(IapWithIpsEventMsg nonPaymentSignAgreeEntity) {
        // INIT is handled before any type check: it fetches AMS info for the cashier, replies, and
        // returns.
        if (TextUtils.equals(nonPaymentSignAgreeEntity.getEvent(), "INIT")) {
            Activity cashierActivity = nonPaymentSignAgreeEntity.getActivity();
            // Without an activity, no reply is sent for INIT.
            if (cashierActivity == null) {
                IapLogUtils.printlnInfo("HandleNonPaymentIpsEventManager", "cashierInit, ipsMsg cashierActivity null");
                return;
            }

            Bundle bundle = AmsManager.getAmsInfoBundleToCashier("HandleNonPaymentIpsEventManager", cashierActivity);
            // needSign is false when the key is absent, and the launch analytics are reported only
            // when it is true.
            boolean needSign = bundle.getBoolean("needSign");
            if (needSign) {
                IapLogUtils.printlnInfo("HandleNonPaymentIpsEventManager", "cashier Init, report HaAmsLaunch");
                HiAnayticsUtils.reportCashierAgreementLaunch();
            }
            IapLogUtils.printlnInfo("HandleNonPaymentIpsEventManager", "send amsMsg to cashier, needSign: " + needSign);
            // The incoming message is reused as the reply, with its bundle replaced and its event
            // set to SUCCESS before it is sent with id 10040.
            nonPaymentSignAgreeEntity.setMsgBundle(bundle);
            nonPaymentSignAgreeEntity.setEvent("SUCCESS");
            sendToIps(10040, nonPaymentSignAgreeEntity);

            // AMS caching starts only after the reply has been sent.
            if (AmsManager.isAmsShowTypeInCashier()) {
                AmsManager.asyncCacheAmsByCreateOrder();
            }
            return;
        }

        // Non-INIT events are dispatched by type; a null type throws NullPointerException from the
        // string switch.
        switch (nonPaymentSignAgreeEntity.getType()) {
            case "Signed_Agreement":
                AmsManager.requestSignAgree(ConfigUtil.getCommonHttpHeader(), new SignAgreeCallback());
                break;

            case "User_Agreement":
            case "Privacy_Statement": {
                Activity cashierActivity = nonPaymentSignAgreeEntity.getActivity();
                if (cashierActivity == null) {
                    IapLogUtils.printlnError("HandleNonPaymentIpsEventManager", "cashier sendMsg ams click, but cashierActivity null");
                    return;
                }
                // "User_Agreement" maps to 1 and "Privacy_Statement" maps to 2; the value is
                // passed to getPrivacyPolicyRequest.
                int agreeType = TextUtils.equals(nonPaymentSignAgreeEntity.getType(), "User_Agreement") ? 1 : 2;

                Bundle bundle = AssembleRequestInfoUtils.getAgreeIntentBundleData(
                        AssembleRequestInfoUtils.getPrivacyPolicyRequest(agreeType),
                        Constants.PrivacyPolicyFromScene.FROM_SCENE_DIALOG);

                Intent intent = new Intent();
                // The web activity is targeted by class name inside the cashier activity's own
                // package.
                intent.setClassName(cashierActivity, "com.hihonor.iap.core.ui.activity.BaseWebActivity");
                try {
                    intent.setPackage(cashierActivity.getPackageName());
                } catch (IllegalArgumentException e) {
                    // A failure to set the package is only logged, and the launch still goes
                    // ahead.
                    IapLogUtils.printlnError("HandleNonPaymentIpsEventManager", e.toString());
                }
                intent.putExtra("message_body_data", bundle);
                intent.addFlags(4259840);
                cashierActivity.startActivityForResult(intent, 0);
                // Underscores become spaces for analytics, so "Privacy_Statement" is reported as
                // "Privacy Statement".
                HiAnayticsUtils.reportCashierAgreementDetail(nonPaymentSignAgreeEntity.getType().replace("_", " "));
                break;
            }

            default:
                // Unknown types are only logged, and no reply is sent.
                IapLogUtils.printlnDebug("HandleNonPaymentIpsEventManager", StringBuilderHelper.create("ipsMsg not find agreement type:").append(nonPaymentSignAgreeEntity.getType()).append(",event: ").append(nonPaymentSignAgreeEntity.getEvent()).toString());
                break;
        }
    }


    public final void handleQuestionnaireEvent(IapWithIpsEventMsg nonPaymentEntityToIps) {
        QuestionnaireDataModel questionnaireDataModel = new QuestionnaireDataModel();
        // The hint decision is computed first because both the INIT branch and the display branch
        // depend on it.
        boolean shouldShowHint = questionnaireDataModel.shouldShowHint(nonPaymentEntityToIps.getType());
        String languageType = LanguageCodeUtils.getLanguageCode();
        IapLogUtils.printlnDebug("HandleNonPaymentIpsEventManager", "hook QuestionnaireEvent lang: " + languageType + ", needHint: " + shouldShowHint);
        if (nonPaymentEntityToIps.getEvent().equals("INIT")) {
            // Config is requested only when a hint is due and the cache for this language and type
            // is invalid. The work runs on the io scheduler and results are observed on the main
            // thread.
            if (shouldShowHint && !questionnaireDataModel.isCacheValid(languageType, nonPaymentEntityToIps.getType())) {
                questionnaireDataModel.requestQuestionnaireConfig(languageType)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new QuestionnaireObserver2());
            }
        } else {
            // When a questionnaire must not be shown, the incoming message is returned as NOT_HINT
            // with id 10038.
            if (shouldShowHint && questionnaireDataModel.canShowQuestionnaire(nonPaymentEntityToIps.getType())) {
                Activity ipsActivity = nonPaymentEntityToIps.getActivity();
                long currentTime = System.currentTimeMillis();
                // 600毫秒内不重复弹出问卷
                if (ipsActivity != null && (currentTime - lastQuestionnaireTime) > 600L) {
                    lastQuestionnaireTime = currentTime;
                    Bundle ipsAgreeInfoBundle = new Bundle();
                    ipsAgreeInfoBundle.putString("type", nonPaymentEntityToIps.getType());
                    ipsAgreeInfoBundle.putString("source", nonPaymentEntityToIps.getSceneFrom());
                    ipsAgreeInfoBundle.putString("appId", nonPaymentEntityToIps.getAppId());
                    // A null start time is stored as 0, so the Long read back below is never null.
                    ipsAgreeInfoBundle.putLong("start_time", nonPaymentEntityToIps.getStartTime() == null ? 0 : nonPaymentEntityToIps.getStartTime());
                    QuestionnaireUtil questionnaireUtil = new QuestionnaireUtil();
                    IapLogUtils.printlnDebug("QuestionnaireUtil", "QuestionnaireUtil show");
                    questionnaireUtil.observeViewModel(ipsActivity);
                    questionnaireUtil.source = (String) ipsAgreeInfoBundle.get("source");
                    questionnaireUtil.type = (String) ipsAgreeInfoBundle.get("type");
                    questionnaireUtil.appId = (String) ipsAgreeInfoBundle.get("appId");
                    questionnaireUtil.startTime = (Long) ipsAgreeInfoBundle.get("start_time");
                    // viewModel is read after observeViewModel; when it is null, no questionnaire
                    // is fetched, but the log and popup analytics still run.
                    SingleEventViewModel viewModel = questionnaireUtil.viewModel;
                    if (viewModel != null) {
                        String questionnaireLanguage = LanguageCodeUtils.getLanguageCode();
                        String questionnaireType = questionnaireUtil.type;
                        viewModel.dataModel.fetchQuestionnaire(questionnaireLanguage, questionnaireType)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new QuestionnaireObserver(viewModel));
                    }
                    IapLogUtils.printlnDebug("QuestionnaireUtil", StringBuilderHelper.create("initIntent-> SceneFrom:")
                            .append(questionnaireUtil.source).append(", Type: ").append(questionnaireUtil.type)
                            .append(", app: ").append(questionnaireUtil.appId)
                            .append(", startTime: ").append(questionnaireUtil.startTime).toString());
                    questionnaireUtil.reportAnalytics("questionnaire_popup", null);
                } else {
                    IapLogUtils.printlnError("HandleNonPaymentIpsEventManager", "dispatchQuestionnaireEventMessage ipsActivity is null");
                }
            } else {
                nonPaymentEntityToIps.setEvent("NOT_HINT");
                sendToIps(10038, nonPaymentEntityToIps);
            }
        }
    }

    /**
     * 处理IPS事件
     *
     * @param nonPaymentEntityToIps 与收银台ips非支付事件
     */
    public final void handleIpsEvent(IapWithIpsEventMsg nonPaymentEntityToIps) {
        handleAgreementEvent(copyMessage(nonPaymentEntityToIps));
        // For sites outside CN, a new OverseasSiteTask is started on every call.
        if (!ConfigUtil.isSiteTypeInCn()) {
            new OverseasSiteTask().start();
        }

        if (iapContext.isCoreInside()) {
            // The environment check result is only logged.
            iapEnv.checkEnv((isReady, info) ->
                            IapLogUtils.printlnInfo("HandleNonPaymentIpsEventManager", "checkEnv isReady: " + isReady + ", response: " + info.toString())
                    , false);
        }
    }

    public static final class InstanceHolder {
        /**
         * Created when InstanceHolder is first accessed, not when NonPaymentIpsHandler is loaded.
         */
        public static NonPaymentIpsHandler instance = new NonPaymentIpsHandler();
    }

}
