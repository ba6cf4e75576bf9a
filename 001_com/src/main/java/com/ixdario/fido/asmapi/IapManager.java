/*
 * Singleton bridge that receives messages from the cashier module through a Handler callback and
 * sends each known what code to its own handler. The handlers cover pay results, pay-password
 * checks, analytics events, questionnaire and agreement events, and coupon and point queries. init
 * must run first: it captures the application context and, when given an Activity, a weak
 * reference to it, and only then registers messageCallback with Hook. The cashier activity that
 * arrives with a 10020 message is kept in cashierActivityRef. The gift-card, forget-password and
 * password-free paths later use it to start screens for result. Network requests run on the RxJava
 * io scheduler and deliver results on the Android main thread, where observers or onPwdFreeChecked
 * send follow-up messages back through Hook.
 */
package com.ixdario.fido.asmapi;

import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.hihonor.iap.core.api.IAP;
import com.hihonor.iap.core.bean.VerifyPwdResult;
import com.hihonor.iap.core.eventbus.IapEventBus;
import com.hihonor.iap.core.ui.activity.PayResultActivity;
import com.hihonor.iap.core.ui.inside.activity.PayPwdVerifyActivity;
import com.hihonor.iap.core.ui.inside.activity.SetPayPwdActivity;
import com.hihonor.iap.core.utils.ActivityController;
import com.hihonor.iap.core.utils.BindCardUtils;
import com.hihonor.iap.core.utils.HiAnayticsUtils;
import com.hihonor.iap.core.utils.PhoneUtils;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;
import com.hihonor.it.ips.cashier.api.Hook;
import com.hihonor.it.ips.cashier.api.databean.IapWithIpsEventMsg;
import com.hihonor.it.ips.cashier.api.databean.IapWithIpsMsg;
import com.hihonor.it.ips.cashier.api.databean.IpsToIapHaMsg;
import com.hihonor.iap.core.ipstemp.NativeBindCardsResponse;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public final class IapManager {
    /**
     * Single shared instance; its public fields are mutable, so they hold whatever the most recent
     * init call or incoming message stored.
     */
    public static final IapManager instance = new IapManager();
    /**
     * Assigned by init and null until then; it is the last-resort context for pay results and the
     * context used to build the verify and pay-password intents.
     */
    public Context appContext;
    /**
     * Non-null only when init receives an Activity; the weak reference lets that activity be
     * collected while the singleton stays alive.
     */
    public WeakReference<Activity> activityRef;
    /**
     * Replaced by handleNewIpsMsg whenever a message carries an activity; every reader must check
     * both the reference and get(), because the activity may already be gone.
     */
    public WeakReference<Activity> cashierActivityRef;
    /**
     * Null until setForgetPwdHelper runs with a live cashier activity; afterwards
     * handleGiftCardRequestSuccess forwards request 10025 results to it.
     */
    public ForgetPwdHelper forgetPwdHelper;

    /**
     * The application context is stored so it outlives any Activity passed in, and the callback is
     * registered only after both context fields are assigned.
     */
    public final void init(Context context) {
        this.activityRef = context instanceof Activity ? new WeakReference<>((Activity) context) : null;
        this.appContext = context.getApplicationContext();
        Hook.setIapHandler(new Hook.HookHandler(this.messageCallback));
    }

    /**
     * msg.obj carries the payload and getData() the accompanying bundle. Codes 10038 to 10042
     * share one dispatcher that splits them again. Every branch returns true, so unknown codes are
     * also treated as handled after a debug log.
     */
    public Handler.Callback messageCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            IapLogUtils.printlnDebug("IapManagerInstance", "mIapCallback, what: " + msg.what);
            Object payload = msg.obj;
            switch (msg.what) {
                case 10020:
                    handleNewIpsMsg(payload, msg.getData());
                    break;
                case 10022:
                    handleDealRequestSuccess(payload, msg.getData());
                    break;
                case 10024:
                    setForgetPwdHelper();
                    break;
                case 30000:
                    handleGiftCardRequestSuccess(payload, msg.getData());
                    break;
                case 10030:
                    dispatchIpsEventMessage(payload);
                    break;
                case 10038:
                case 10039:
                case 10040:
                case 10041:
                case 10042:
                    dispatchNonPaymentIpsEventMsg(msg);
                    break;
                default:
                    IapLogUtils.printlnDebug("IapManagerInstance", "ipsMsg not find handler event what: "
                            + msg.what);
                    break;
            }
            return true;
        }
    };

    /**
     * Sends non-payment events to the NonPaymentIpsHandler singleton. An INIT event overrides the
     * what code: a copy goes to the questionnaire handler, a payment-type INIT is also passed to
     * handleIpsEvent, and no per-code routing follows. Otherwise 10038 goes to questionnaires,
     * 10040 to agreements and 10042 to the coupon and point query, while 10039 and 10041 are only
     * logged.
     */
    private void dispatchNonPaymentIpsEventMsg(Message msg) {
        NonPaymentIpsHandler manager = NonPaymentIpsHandler.InstanceHolder.instance;
        Object msgObj = msg.obj;
        // Payloads of any other type are dropped after a log line, so the handlers below always
        // receive an IapWithIpsEventMsg.
        if (!(msgObj instanceof IapWithIpsEventMsg)) {
            IapLogUtils.printlnDebug("HandleNonPaymentIpsEventManager", "obj not instanceof QuestionnaireMsg");
            return;
        }
        IapWithIpsEventMsg eventMsg = (IapWithIpsEventMsg) msgObj;
        NonPaymentIpsHandler.logEvent("ipsToIap", msg.what, eventMsg);
        if (eventMsg.getMsgBundle() != null) {
            IapLogUtils.printlnDebug("HandleNonPaymentIpsEventManager",
                    "ipsToIap-> " + eventMsg.getMsgBundle().toString());
        }
        if (TextUtils.equals(eventMsg.getEvent(), "INIT")) {
            // The questionnaire handler gets the copy made by copyMessage, while handleIpsEvent
            // below receives the original message object.
            manager.handleQuestionnaireEvent(manager.copyMessage(eventMsg));
            if (TextUtils.equals(eventMsg.getType(), "payment")) {
                manager.handleIpsEvent(eventMsg);
            }
            return;
        }
        switch (msg.what) {
            case 10038:
                manager.handleQuestionnaireEvent(eventMsg);
                break;
            case 10040:
                manager.handleAgreementEvent(eventMsg);
                break;
            case 10042:
                obtainCouponAndPointInfo(eventMsg);
                break;
            default:
                IapLogUtils.printlnInfo("HandleNonPaymentIpsEventManager",
                        "ipsMsg not find handler event what: " + msg.what);
                break;
        }
    }

    /**
     * Checks the event bundle, then requests coupon and point data on the io scheduler and hands
     * the result, on the main thread, to NonPaymentEventObserver together with a new result
     * message and bundle. The result bundle is seeded only with the request's type. A missing type
     * key reads as 0, so 0 is copied. No request is made when the bundle, payOrderNo or header
     * bundle is missing.
     */
    private void obtainCouponAndPointInfo(IapWithIpsEventMsg eventMsg) {
        if (eventMsg.getMsgBundle() == null) {
            IapLogUtils.printlnError("HandleNonPaymentIpsEventManager",
                    "dispatchCouponAndPointInfoEventMessage failed because param is illegal, ipsMsg or bundle is null");
            return;
        }
        Bundle msgBundle = eventMsg.getMsgBundle();
        Bundle headerBundle = msgBundle.getBundle("header");
        String payOrderNo = msgBundle.getString("payOrderNo");
        String couponDiscountAmount = msgBundle.getString("couponDiscountAmount");
        String maxCouponDiscountAmount = msgBundle.getString("maxCouponDiscountAmount");
        int type = msgBundle.getInt("type");
        if (TextUtils.isEmpty(payOrderNo) || headerBundle == null) {
            IapLogUtils.printlnError("HandleNonPaymentIpsEventManager",
                    "obtain coupon and point info failed because param is illegal,tradeNo or headerBundle is empty");
            return;
        }
        // An empty discount amount marks a refresh without a chosen coupon, and a non-empty one
        // marks a coupon selection; both send the same request and only the log text differs.
        if (TextUtils.isEmpty(couponDiscountAmount)) {
            IapLogUtils.printlnInfo("HandleNonPaymentIpsEventManager",
                    "start to obtain coupon and point info from server for creating order time-out or changing system language");
        } else {
            IapLogUtils.printlnInfo("HandleNonPaymentIpsEventManager",
                    "start to obtain coupon and point info from server for selecting coupon");
        }
        CouponPointRequester couponPointDataModel = new CouponPointRequester();
        IapWithIpsEventMsg resultMsg = new IapWithIpsEventMsg();
        Bundle resultBundle = new Bundle();
        resultBundle.putInt("type", type);
        couponPointDataModel.obtainCouponAndPoint(headerBundle, payOrderNo, couponDiscountAmount,
                        maxCouponDiscountAmount)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NonPaymentEventObserver(resultBundle, resultMsg));
    }

    /**
     * Adds timing values from the current AnalyticsDataManager cashier data object to analytics
     * events sent by the cashier, then reports them through HiAnayticsUtils.
     */
    private void dispatchIpsEventMessage(Object msgObj) {
        if (!(msgObj instanceof IpsToIapHaMsg)) {
            return;
        }
        AnalyticsDataManager analyticsDataManager = AnalyticsDataManager.getCurrentInstance();
        IpsToIapHaMsg ipsToIapHaMsg = (IpsToIapHaMsg) msgObj;
        boolean haveEventData = ipsToIapHaMsg.isHaveEventData();
        String eventId = ipsToIapHaMsg.getEventId();
        Map<String, String> eventData = ipsToIapHaMsg.getEventData();
        IapLogUtils.printlnInfo("IapManagerInstance", "IapManagerInstance eventId:" + eventId);
        // A null eventId is switched on as the empty string, so it reaches the default branch
        // instead of throwing.
        switch (eventId == null ? "" : eventId) {
            case "ips_cashier_page_load_success":
                // currentTime arrives as a millisecond string; Long.parseLong converts it, and it
                // is stored as the shell load end time before the costs below are derived from it.
                String currentTime = eventData.get("currentTime");
                if (!TextUtils.isEmpty(currentTime)) {
                    long currentTimeMillis = Long.parseLong(currentTime);
                    analyticsDataManager.getCashierDataObject().setIapPayShellLoadEndMills(currentTimeMillis);
                    long timeCost1 = analyticsDataManager.getCashierDataObject().getCreateOrderFinishedTimeCost();
                    String timeCost1Str = String.valueOf(timeCost1);
                    String haPayCreateTimeCost = analyticsDataManager.getCashierDataObject()
                            .getCreateOrderServerTimeCost();
                    // Shell load time is the load end minus the order-creation start; for example,
                    // an end of 5300 and a start of 5000 give "300".
                    String payShellLoadTimeCost = String.valueOf(
                            analyticsDataManager.getCashierDataObject().getIapPayShellLoadEndMills() -
                                    analyticsDataManager.getCashierDataObject().getCreateOrderStartMills());
                    // countTimeCost formats both costs from currentTime: timeCost2 against the
                    // cashier activity start, and globalTimeCost against the order-creation start.
                    String timeCost2 = HiAnayticsUtils.countTimeCost(
                            currentTimeMillis, analyticsDataManager.getCashierDataObject().getIpsCashierPayActivityStartMills());
                    String globalTimeCost = HiAnayticsUtils.countTimeCost(
                            currentTimeMillis, analyticsDataManager.getCashierDataObject().getCreateOrderStartMills());
                    IapLogUtils.printlnDebug("IapManagerInstance", "timeCost1 = " + timeCost1Str +
                            " createOrderServerTimeCost = " + haPayCreateTimeCost + " payShellLoadTimeCost = "
                            + payShellLoadTimeCost + " timeCost2 = " + timeCost2 + " globalTimeCost = " + globalTimeCost);

                    // time costs are only added when timeCost1 has been recorded
                    if (timeCost1 != 0) {
                        eventData.put("timeCost1", timeCost1Str);
                        eventData.put("payShellTimeCost", payShellLoadTimeCost);
                        eventData.put("createOrderServerTimeCost", haPayCreateTimeCost);
                        eventData.put("timeCost2", timeCost2);
                        eventData.put("globalTimeCost", globalTimeCost);
                    }
                }
                break;
            // Only records the current wall-clock time as the order-creation moment; nothing is
            // added to the event data.
            case "ips_cashier_pay_create_order_success":
                analyticsDataManager.getCashierDataObject().setCashierPayCreateOrderSuccessMills(System.currentTimeMillis());
                break;
            case "ips_cashier_page_pay_success":
            case "ips_cashier_page_pay_fail":
                // Pay success and pay failure both report the cost measured from the pay-click
                // time.
                String timeCost = HiAnayticsUtils.countTimeCost(
                        analyticsDataManager.getCashierDataObject().getCashierPayClickMills());
                eventData.put("globalTimeCost", timeCost);
                break;
            case "ips_cashier_page_pay_click":
                // A pay click reports the cost measured from the cashier load-success time.
                eventData.put("globalTimeCost", HiAnayticsUtils.countTimeCost(
                        analyticsDataManager.getCashierDataObject().getCashierLoadSuccessMills()));
                break;
            default:
                break;
        }

        // Events flagged as having data are reported with the enriched map, and only when eventId
        // is non-empty; events without data are reported with a null map whatever their eventId.
        if (haveEventData) {
            if (!TextUtils.isEmpty(eventId)) {
                HiAnayticsUtils.reportIpsEvent(eventId, eventData);
            }
        } else {
            HiAnayticsUtils.reportIpsEvent(eventId, null);
        }
    }

    /**
     * Stores the cashier activity from the message, then asks the IAP service whether a pay
     * password is set. The request carries a header with a signature hash of a fixed package name.
     * PwdSetCheckObserver receives the answer on the main thread along with the card flags and the
     * bundle. Payloads of the wrong type, or without an activity, are ignored and leave the
     * previous cashierActivityRef in place.
     */
    private void handleNewIpsMsg(Object msgObj, Bundle bundle) {
        if (!(msgObj instanceof IapWithIpsMsg)) {
            return;
        }
        IapWithIpsMsg ipsMsg = (IapWithIpsMsg) msgObj;
        IapLogUtils.printlnDebug("IapManagerInstance", "cashierActivity is null ? "
                + (ipsMsg.getActivity() == null));
        if (null == ipsMsg.getActivity()) {
            return;
        }

        // The reference is replaced before the request, so setForgetPwdHelper, onPwdFreeChecked
        // and the result handlers later start screens from this activity.
        cashierActivityRef = new WeakReference<>(ipsMsg.getActivity());
        boolean isFirstAddNewBankCard = ipsMsg.getFirstAddNewBankCard();
        boolean isUsingBindedCard = ipsMsg.isUsingBindedCard();
        if (cashierActivityRef != null && cashierActivityRef.get() != null) {
            HashMap<String, String> baseHeaderMap = new HashMap<>();
            String idFingerprint = IapUtils.getSignatureHash("com.hihonor.id");
            baseHeaderMap.put("x-iap-idFingerprint", idFingerprint);
            ServiceLocator.getDefault().get(IAP.class)
                    .checkPwdIsSet(baseHeaderMap)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new PwdSetCheckObserver(this, isFirstAddNewBankCard, isUsingBindedCard, bundle));
        }
    }

    /**
     * Resumes a flow after a screen result arrives as requestCode and resultCode in the bundle.
     * 10013 opens pay-password verification for result 10014. The 10014 verify token then goes
     * back as a 10021 result with payPwdIsSet true. 10025 goes to forgetPwdHelper, and 10100 shows
     * the pay result only for an add_card_to_bind result.
     */
    private void handleGiftCardRequestSuccess(Object object, Bundle bundle) {
        if (!(object instanceof IapWithIpsMsg)
                || null == bundle) {
            return;
        }

        IapWithIpsMsg ipsMsg = (IapWithIpsMsg) object;
        int requestCode = bundle.getInt("requestCode");
        int resultCode = bundle.getInt("resultCode");

        // RESULT_OK is -1, so a bundle without a resultCode reads 0 and is ignored here.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case 10013:
                String idToken = bundle.getString("idToken");
                if (cashierActivityRef == null || cashierActivityRef.get() == null) {
                    return;
                }

                // The intent is built from the application context but launched from the cashier
                // activity, so the 10014 result comes back to that activity.
                Intent payPwdVerifyIntent = SetPayPwdActivity.createVerifyIntent(appContext, idToken);
                cashierActivityRef.get().startActivityForResult(payPwdVerifyIntent, 10014);
                break;
            case 10014:
                String verifyToken = bundle.getString("set_pwd_verify_token");
                VerifyPwdResult verifyResult = new VerifyPwdResult();
                verifyResult.setVerifyToken(verifyToken);
                IapMessageUtils.sendIapResultMessage(10021, ipsMsg.getFirstAddNewBankCard(),
                        ipsMsg.isUsingBindedCard(), true, verifyResult, bundle);
                break;
            case 10025:
                if (forgetPwdHelper != null && cashierActivityRef != null && cashierActivityRef.get() != null) {
                    Intent resultIntent = new Intent();
                    // The bundle is wrapped in an Intent so the helper receives the same arguments
                    // as an ordinary onActivityResult call.
                    resultIntent.putExtras(bundle);
                    forgetPwdHelper.onActivityResult(cashierActivityRef.get(), requestCode, resultCode, resultIntent);
                }
                break;
            case 10100:
                String addCardResultType = bundle.getString("add_card_result_type");
                Activity payResultActivity = null;
                if (cashierActivityRef != null && cashierActivityRef.get() != null) {
                    payResultActivity = cashierActivityRef.get();
                }

                if (payResultActivity != null
                        && TextUtils.equals(addCardResultType, "add_card_to_bind")) {
                    showPayResult(payResultActivity, bundle, ipsMsg);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Chooses a context for the pay result in this order: the message's activity, then the
     * activity captured by init, then the application context. With the application context,
     * showPayResult adds FLAG_ACTIVITY_NEW_TASK.
     */
    private void handleDealRequestSuccess(Object cashierActivity, Bundle bundle) {
        Context mActivity;
        if (!(cashierActivity instanceof IapWithIpsMsg)) {
            return;
        }
        IapWithIpsMsg ipsMsg = (IapWithIpsMsg) cashierActivity;
        if (ipsMsg.getActivity() != null) {
            mActivity = ipsMsg.getActivity();
        } else if (null != activityRef && null != activityRef.get()) {
            mActivity = activityRef.get();
        } else {
            mActivity = appContext;
        }
        showPayResult(mActivity, bundle, ipsMsg);
    }

    /**
     * Creates a new helper and starts identity verification from the cashier activity with request
     * 10025, the code that handleGiftCardRequestSuccess forwards to this helper. Without a live
     * cashier activity nothing happens and any earlier helper is kept.
     */
    private void setForgetPwdHelper() {
        if (cashierActivityRef != null && cashierActivityRef.get() != null) {
            forgetPwdHelper = new ForgetPwdHelper();
            Activity mActivity = cashierActivityRef.get();
            if (ForgetPwdHelper.Companion.verifyIdentity(mActivity, 10025)) {
                IapLogUtils.printlnInfo("ForgetPwdDialog", "call verifyIdentity success");
            } else {
                IapLogUtils.printlnInfo("ForgetPwdDialog", "call verifyIdentity fail");
            }
        }
    }

    /**
     * Passes whether the result code is "0" to BindCardUtils.bindCardsNotify, then takes one of
     * two paths. A finished forget-password flow opens the set-password screen with the verify
     * token and the signature, timestamp and success URL from the bind-card response. Every other
     * case opens PayResultActivity with the card flags and the result. A null context returns
     * before any of this.
     */
    public final void showPayResult(Context context, Bundle bundle, IapWithIpsMsg ipsWithIapMsg) {
        if (null == context) {
            return;
        }

        boolean firstAddNewBankCard = ipsWithIapMsg.getFirstAddNewBankCard();
        boolean usingBindedCard = ipsWithIapMsg.isUsingBindedCard();
        boolean isPayPwdIsSet = ipsWithIapMsg.getPayPwdIsSet();
        String result = ipsWithIapMsg.getResultCode();
        // Only the exact string "0" counts as finished; a null or "00" result does not.
        boolean payFinished = "0".equals(result);
        BindCardUtils.bindCardsNotify(payFinished);
        String sceneFrom = bundle.getString("scene_from");

        Activity mCashierActivity = null;
        if (null != cashierActivityRef && null != cashierActivityRef.get()) {
            mCashierActivity = cashierActivityRef.get();
        }
        if ("forget_pwd".equals(sceneFrom)
                && payFinished) {
            // The stored origin is read and then removed so a later forget-password flow cannot
            // pick it up; here it is only logged.
            String bindCardFrom = IapEventBus.get().with("forgetPwdBindCardFrom", String.class).getValue();
            IapEventBus.get().removeKey("forgetPwdBindCardFrom");
            IapLogUtils.printlnDebug("IapManagerInstance", "ForgetPwdBindCardFrom: " + bindCardFrom);

            NativeBindCardsResponse nativeBindCardsResponse = (NativeBindCardsResponse) bundle.getSerializable("native_bind_card_response");
            String verifyToken = ipsWithIapMsg.getmVerifyToken();
            Intent setPwdIntent;
            // Without a response the screen still opens, with an empty signature and URL and a
            // zero timestamp.
            if (nativeBindCardsResponse == null) {
                IapLogUtils.printlnError("ForgetPwdDialog", "forget pwd to set pay pwd response null exception");
                setPwdIntent = SetPayPwdActivity.createSigIntent(context, verifyToken, "", 0L, "");
            } else {
                long timestamp = 0L;
                // A timestamp that does not parse as a long, for example "12a", is logged and left
                // at 0 instead of ending the flow.
                try {
                    if (nativeBindCardsResponse.getTimestamp() != null) {
                        timestamp = Long.parseLong(nativeBindCardsResponse.getTimestamp().toString());
                    }
                } catch (NumberFormatException e) {
                    IapLogUtils.printlnError("ForgetPwdDialog", "forget pwd to set pay pwd timestamp type exception");
                }
                String openUrl = nativeBindCardsResponse.getOpenUrlIfSuccess() != null
                        ? nativeBindCardsResponse.getOpenUrlIfSuccess().toString() : "";
                String sig = nativeBindCardsResponse.getSig() != null
                        ? nativeBindCardsResponse.getSig().toString() : "";
                setPwdIntent = SetPayPwdActivity.createSigIntent(context, verifyToken, sig, timestamp, openUrl);
            }
            // An Activity context starts the screen directly; any other context needs
            // FLAG_ACTIVITY_NEW_TASK to start an activity.
            if (context instanceof Activity) {
                ((Activity) context).startActivity(setPwdIntent);
            } else {
                setPwdIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(setPwdIntent);
            }
        } else {
            IapLogUtils.printlnDebug("IapManagerInstance", "start result Activity , isCashierActivity: "
                    + (context == mCashierActivity));
            // When PhoneUtils.isNumeric accepts the result, it is put as an Integer, so "0"
            // becomes 0; otherwise the raw string is put.
            boolean isNumeric = PhoneUtils.isNumeric(result);
            Intent mResultIntent = new Intent(context, PayResultActivity.class);
            mResultIntent.putExtra("first_add_new_bank_card", firstAddNewBankCard);
            mResultIntent.putExtra("using_binded_card", usingBindedCard);
            mResultIntent.putExtra("pay_pwd_is_set", isPayPwdIsSet);
            mResultIntent.putExtra("result_type", 1);
            mResultIntent.putExtra("result_info",
                    isNumeric ? Integer.valueOf(result) : result);
            if (!(context instanceof Activity)) {
                mResultIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(mResultIntent);
        }
    }

    /**
     * 查询是否有 免密支付token
     */
    public final void checkPwdFree(boolean firstAddNewBankCard, boolean usingBindedCard, Bundle ipsBundle) {
        // A null bundle is replaced by an empty one, so appId and orderId read as null and the
        // bundle passed on to the verify screen or the cashier is never null.
        if (null == ipsBundle) {
            ipsBundle = new Bundle();
        }

        IapLogUtils.printlnDebug("IapManagerInstance", "checkPwdFree-> " + ipsBundle.toString());
        String appId = ipsBundle.getString("appId");
        String orderNo = ipsBundle.getString("orderId");
        // The reassigned parameter is not effectively final, so this copy is what the lambda below
        // captures.
        Bundle msgBundle = ipsBundle;
        NoPayPwdDataModel noPayPwdDataModel = new NoPayPwdDataModel();
        // The token query runs on the io scheduler, and onPwdFreeChecked receives the token on the
        // main thread.
        noPayPwdDataModel.queryPaymentVerifyToken(appId, orderNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(verifyToken -> onPwdFreeChecked(firstAddNewBankCard, usingBindedCard, msgBundle, verifyToken));
    }

    /**
     * Decides between password entry and password-free payment from the queried token, and reports
     * to analytics which one applied.
     */
    public final void onPwdFreeChecked(boolean firstAddNewBankCard, boolean usingBindedCard, Bundle ipsBundle, String verifyToken) throws Throwable {
        // 非免密
        if (TextUtils.isEmpty(verifyToken)) {
            // Without a live cashier activity the verify screen cannot be started for result, so
            // message 10029 is sent through IapMessageUtils instead.
            if (null == cashierActivityRef || null == cashierActivityRef.get()) {
                IapMessageUtils.sendSimpleMessage(10029);
            } else {
                // Avoids opening a second verify screen when ActivityController reports that one
                // is already on top.
                if (ActivityController.hasTopActivity(PayPwdVerifyActivity.class)) {
                    IapLogUtils.printlnDebug("IapManagerInstance", "show  pwd verify activity , but already opened");
                } else {
                    Intent intent = new Intent();
                    // The intent is built from the application context but started from the
                    // cashier activity with request 22120818, so the result returns to that
                    // activity.
                    intent.setClass(appContext, PayPwdVerifyActivity.class);
                    intent.putExtra("first_add_new_bank_card", firstAddNewBankCard);
                    intent.putExtra("using_binded_card", usingBindedCard);
                    intent.putExtra("msg_bundle", ipsBundle);
                    cashierActivityRef.get().startActivityForResult(intent, 22120818);
                }
            }

            HiAnayticsUtils.reportPasswordFreeInEffective("cashier");

        } else {    // 免密
            // With a token the verify screen is skipped. A 10021 message goes straight back to the
            // cashier with the original bundle; it carries the token, payPwdIsSet true and loading
            // flag 2.
            IapWithIpsMsg iapWithIpsMsg = new IapWithIpsMsg();
            iapWithIpsMsg.setFirstAddNewBankCard(firstAddNewBankCard);
            iapWithIpsMsg.setUsingBindedCard(usingBindedCard);
            iapWithIpsMsg.setPayPwdIsSet(true);
            iapWithIpsMsg.setmVerifyToken(verifyToken);
            iapWithIpsMsg.setIsLoadingFlag(2);

            Message message = Message.obtain();
            message.what = 10021;
            message.obj = iapWithIpsMsg;
            message.setData(ipsBundle);
            IapLogUtils.printlnDebug("IapManagerInstance", "pwdFree query succeed, free true");
            Hook.sendMessageToIps(message);

            HiAnayticsUtils.reportPasswordFreeEnabled("cashier");
        }
    }

}
