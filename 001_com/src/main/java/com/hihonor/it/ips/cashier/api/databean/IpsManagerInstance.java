/*
 * Singleton that connects the IPS cashier screens to the IAP side through Hook. init stores the
 * calling Activity in a weak reference, installs a Hook.HookHandler around either the caller's
 * callback or the built-in mIpsCallback, works out the base URL ending in "/cashier/", and creates
 * NativePayApi's HTTP client the first time only. Incoming messages are sorted by their what code:
 * 10021 may open a card or PayPal screen for a result or finish a cashier bind, 10038 can call the
 * completion callback, and 10028/10029 re-enable the add-card submit button. The sendHook methods
 * go the other way, wrapping an event message in a Message for Hook.sendMessageToIap. init must
 * run before messages arrive, and setIpsCallBack before a 10038 event, for them to have effect.
 */
package com.hihonor.it.ips.cashier.api.databean;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hihonor.it.ips.cashier.common.utils.SystemUtils;
import com.ixdario.fido.asmapi.CashierHttpApi;
import com.ixdario.fido.asmapi.CompletionCallback2;
import com.ixdario.fido.asmapi.LogUtils;
import com.ixdario.fido.asmapi.LogUtils2;
import com.ixdario.fido.asmapi.NativePayApi;
import com.ixdario.fido.asmapi.NetworkClient2;
import com.ixdario.fido.asmapi.ValueHolder2;
import com.hihonor.it.ips.cashier.api.Hook;
import com.hihonor.it.ips.cashier.api.IpsBaseUrlConfig;
import com.hihonor.it.ips.cashier.api.R;
import com.hihonor.it.ips.cashier.api.ui.AddNewBankCardActivity;
import com.hihonor.it.ips.cashier.api.ui.AddPayPalActivity;
import com.hihonor.it.ips.cashier.api.ui.ForgetPasswordCardListActivity;

import java.lang.ref.WeakReference;

/**
 * 初始IPSSDK
 * 使用方式：
 * //在应用初始化是建议添加此方法
 * IpsManagerInstance.getInstance().initSDK(context);
 * IpsManagerInstance.getInstance().init(Activity activity, String baseUrl);
 * IpsManagerInstance.getInstance().init(Activity activity, String baseUrl, @Nullable Handler.Callback callback);
 * //在应用退出时建议移除服务
 * IpsManagerInstance.getInstance().stopSDK(context);
 */
public class IpsManagerInstance {
    private static final String TAG = "IpsManagerInstance";
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built instance
     * to other threads.
     */
    private static volatile IpsManagerInstance ipsManagerInstance;
    /**
     * Weak, so the singleton does not keep the cashier Activity alive; get() returns null once it
     * is gone, and handleIapToIpsMsg then has no Activity to use.
     */
    private WeakReference<Activity> mCashierWeakActivity;
    private String ipsBaseUrl;

    /**
     * Null until setIpsCallBack is called; every use checks for null first.
     */
    private CompletionCallback2 mIpsCallBack;
    /**
     * Replaced on each init call, so the latest callback choice wins.
     */
    private Hook.HookHandler mIpsHandler;

    /**
     * Copies into the launch bundle the NativeBindCardsRequest from the message (null if the key
     * is absent, but the key is always written), the scene and the three flags. Each token is
     * written only when non-empty, so the target screen sees a missing key rather than an empty
     * string.
     */
    private static void assembleBundleParams(Bundle messageBundle, Bundle bundle, String sceneFrom,
        boolean mFirstAddNewBankCard, boolean usingBindedCard, boolean payPwdIsSet,
        IapWithIpsMsg iapWithIpsMsg) {
        NativeBindCardsRequest nativeBindCardsRequest = null;
        if (messageBundle.containsKey("NativeBindCardsRequest")) {
            nativeBindCardsRequest =
                (NativeBindCardsRequest) messageBundle.getSerializable("NativeBindCardsRequest");
        }
        bundle.putSerializable("NativeBindCardsRequest", nativeBindCardsRequest);
        bundle.putString("scene_from", sceneFrom);
        bundle.putBoolean("first_add_new_bank_card", mFirstAddNewBankCard);
        bundle.putBoolean("using_binded_card", usingBindedCard);
        bundle.putBoolean("pay_pwd_is_set", payPwdIsSet);
        if (!TextUtils.isEmpty(iapWithIpsMsg.getmVerifyToken())) {
            bundle.putString("verify_token", iapWithIpsMsg.getmVerifyToken());
        }
        if (!TextUtils.isEmpty(iapWithIpsMsg.getAuthToken())) {
            bundle.putString("authToken", iapWithIpsMsg.getAuthToken());
        }
    }

    /**
     * Double-checked locking: the lock is taken only while the instance is still null, so later
     * calls return without synchronizing.
     */
    public static IpsManagerInstance getInstance() {
        if (ipsManagerInstance == null) {
            synchronized (IpsManagerInstance.class) {
                if (ipsManagerInstance == null) {
                    ipsManagerInstance = new IpsManagerInstance();
                }
            }
        }
        return ipsManagerInstance;
    }

    /**
     * Default handler used when init gets no callback. It returns false for every message code,
     * including the ones it acts on.
     */
    private Handler.Callback mIpsCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case 10021:
                    handleIapToIpsMsg(msg);
                    break;
                case 10038:
                    LogUtils.logDebugChunks("iap msg IPS_MESSAGE_QUESTIONNAIRE_DIALOG");
                    Object mObjQue = msg.obj;
                    if (mObjQue instanceof IapWithIpsEventMsg) {
                        String substate = ((IapWithIpsEventMsg) mObjQue).getEvent();
                        LogUtils.logDebugChunks("iap msg Event = " + substate);
                        // Only FAIL, SUCCESS and NOT_HINT trigger onComplete; any other event
                        // string is ignored.
                        switch (substate) {
                            case "FAIL":
                            case "SUCCESS":
                            case "NOT_HINT":
                                if (mIpsCallBack != null) {
                                    mIpsCallBack.onComplete();
                                }
                                break;
                            default:
                                break;
                        }
                    }
                    break;
                case 10028:
                case 10029:
                    // Uses the mActivity field, which only the two-argument init sets, not the
                    // weak reference; if that screen is AddNewBankCardActivity, its waiting state
                    // is cleared with the "next" label and the submit button is enabled again.
                    if (mActivity instanceof AddNewBankCardActivity) {
                        AddNewBankCardActivity addCardActivity = (AddNewBankCardActivity) mActivity;
                        addCardActivity.hideWaitingAsync(addCardActivity.getString(R.string.next));
                        addCardActivity.submitButton.setEnabled(true);
                    }
                    break;
                default:
                    break;
            }
            return false;
        }
    };

    /**
     * Parses the message, then picks an Activity: the one inside the message, otherwise the weakly
     * held cashier Activity. The scenes "account", "forget_pwd" and "account_paypal" open a
     * screen; "cashier" on an AddNewBankCardActivity reports bind success. This local mActivity
     * hides the field of the same name.
     */
    private void handleIapToIpsMsg(@NonNull Message msg) {
        if (msg.obj instanceof IapWithIpsMsg) {
            IapWithIpsMsgParseBean messageParseBean = new IapWithIpsMsgParseBean(msg);
            String sceneFrom = messageParseBean.getSceneFrom();
            Activity mActivity = messageParseBean.getIapMsg() == null
                ? null : messageParseBean.getIapMsg().getActivity();
            if (mActivity == null && mCashierWeakActivity != null) {
                mActivity = mCashierWeakActivity.get();
            }
            if (TextUtils.equals(sceneFrom, "account")
                || TextUtils.equals(sceneFrom, "forget_pwd")
                || TextUtils.equals(sceneFrom, "account_paypal")) {
                handlerMessageShowAddActivity(mActivity, messageParseBean);
            }
            if (mActivity instanceof AddNewBankCardActivity && TextUtils
                .equals("cashier", sceneFrom)) {
                AddNewBankCardActivity addNewBankCardActivity = (AddNewBankCardActivity) mActivity;
                addNewBankCardActivity.handleBindSuccess();
            }
        }
    }

    /**
     * Returns without action if the Activity, parse bean or its IAP message is null. Example:
     * scene "account" with a "CardInfoList" entry starts ForgetPasswordCardListActivity with
     * request code 10100, and without one starts AddNewBankCardActivity; "account_paypal" picks
     * the card list or AddPayPalActivity with code 10101. Any other scene builds the bundle but
     * starts nothing.
     */
    public void handlerMessageShowAddActivity(Activity mActivity,
        IapWithIpsMsgParseBean messageParseBean) {
        if (mActivity == null || messageParseBean == null) {
            return;
        }
        IapWithIpsMsg iapWithIpsMsg = messageParseBean.getIapMsg();
        if (iapWithIpsMsg == null) {
            return;
        }
        boolean mPayPwdIsSet = iapWithIpsMsg.getPayPwdIsSet();
        boolean usingBindedCard = iapWithIpsMsg.isUsingBindedCard(); //默认是false
        boolean mFirstAddNewBankCard = iapWithIpsMsg.getFirstAddNewBankCard();
        String sceneFrom = messageParseBean.getSceneFrom();
        Bundle messageBundle = messageParseBean.getMsgBundle();
        Bundle bundle = new Bundle();
        assembleBundleParams(messageBundle, bundle, sceneFrom, mFirstAddNewBankCard,
            usingBindedCard, mPayPwdIsSet, iapWithIpsMsg);
        // Screenshot permission is false unless the incoming bundle sets it.
        bundle.putBoolean(Constant.ALLOW_SCREEN_SHOT,
            messageBundle.getBoolean(Constant.ALLOW_SCREEN_SHOT, false));

        if (TextUtils.equals(sceneFrom, "account") || TextUtils
            .equals(sceneFrom, "forget_pwd")) {
            Intent mIntent;
            if (messageBundle.containsKey("CardInfoList")) {
                bundle.putString("CardInfoList", messageBundle.getString("CardInfoList"));
                mIntent = new Intent(mActivity, ForgetPasswordCardListActivity.class);
            } else {
                mIntent = new Intent(mActivity, AddNewBankCardActivity.class);
            }
            mIntent.putExtras(bundle);
            // Launched for a result, so the answer comes back to the launching Activity's
            // onActivityResult under code 10100.
            mActivity.startActivityForResult(mIntent, 10100);
        }

        if (TextUtils.equals(sceneFrom, "account_paypal")) {
            Intent mIntent;
            if(messageBundle.containsKey("CardInfoList")){
                bundle.putString("CardInfoList", messageBundle.getString("CardInfoList"));
                mIntent = new Intent(mActivity, ForgetPasswordCardListActivity.class);
            } else{
                mIntent = new Intent(mActivity, AddPayPalActivity.class);
            }
            mIntent.putExtras(bundle);
            mActivity.startActivityForResult(mIntent, 10101);
        }
    }

    /**
     * IPS初始化
     */
    public void init(Activity activity, String baseUrl) {
        // Only this overload stores the Activity in the mActivity field, which the 10028/10029
        // branch reads; the three-argument init leaves it untouched.
        this.mActivity = activity;
        init(activity, baseUrl, null);
    }

    /**
     * 初始化SDK
     * 启动服务，此方法需要放在应用启动时使用，会在后台启动服务
     */
    public void initSDK(Context context) {
        // Pairs with stopSDK, which stops the same ProcessService.
        context.startService(new Intent(context, ProcessService.class));
    }

    public void obtainCouponAndPointInfo(Bundle bundle, String mPayOrderNo, String couponDiscountAmount,
        String maxCouponDiscountAmount, int type) {
        // A null bundle sends nothing. Of the caller's bundle only the "header" sub-bundle is
        // forwarded, together with the order number, both amounts and the type, under scene
        // "cashier".
        if (bundle == null) {
            return;
        }
        LogUtils.logDebugChunks("obtainCouponAndPointInfo couponDiscountAmount = "
            + couponDiscountAmount);
        IapWithIpsEventMsg ipsObtainCouponAndPointInfoMsg =
            new IapWithIpsEventMsg();
        ipsObtainCouponAndPointInfoMsg.setSceneFrom("cashier");
        Bundle messageBundle = new Bundle();
        messageBundle.putString("payOrderNo", mPayOrderNo);
        messageBundle.putBundle("header", bundle.getBundle("header"));
        messageBundle.putString("couponDiscountAmount", couponDiscountAmount);
        messageBundle.putString("maxCouponDiscountAmount", maxCouponDiscountAmount);
        messageBundle.putInt("type", type);
        ipsObtainCouponAndPointInfoMsg.setMsgBundle(messageBundle);
        LogUtils.logDebugChunks(
            "start to send ips->iap message to obtain coupon and point info."
                + "message=" + ipsObtainCouponAndPointInfoMsg);
        sendHookObtainCouponAndPointInfoMsg(ipsObtainCouponAndPointInfoMsg);
    }

    public void sendHookMsg(IapWithIpsEventMsg mObj, int message) {
        // Message.obtain takes a Message from Android's shared pool; the caller chooses the code,
        // while the two methods below fix it at 10042 and 10038.
        Message msg = Message.obtain();
        msg.what = message;
        msg.obj = mObj;
        Hook.sendMessageToIap(msg);
    }

    public void sendHookObtainCouponAndPointInfoMsg(IapWithIpsEventMsg mObj) {
        Message msg = Message.obtain();
        msg.what = 10042;
        msg.obj = mObj;
        Hook.sendMessageToIap(msg);
    }

    public void sendHookQuestionnaireMsg(IapWithIpsEventMsg mObj) {
        Message msg = Message.obtain();
        msg.what = 10038;
        msg.obj = mObj;
        Hook.sendMessageToIap(msg);
    }

    /**
     * Replaces any earlier callback; passing null makes the 10038 branch do nothing.
     */
    public void setIpsCallBack(CompletionCallback2 ipsCallBack) {
        this.mIpsCallBack = ipsCallBack;
    }

    /**
     * 结束服务
     * 此方法是在IpsManagerInstance.getInstance().initSDK(context)调用之后使用
     */
    public void stopSDK(Context context) {
        context.stopService(new Intent(context, ProcessService.class));
    }

    /**
     * Strong reference, set only by init(Activity, String), so it keeps that Activity alive until
     * the next such call.
     */
    private Activity mActivity;

    /**
     * 继续cashier的流程
     * @param activity 点击确认按钮后的activity
     * @param baseUrl IPS域名url
     * @param callback 一般设置null
     */
    public void init(Activity activity, String baseUrl, @Nullable Handler.Callback callback) {
        // The debug-log switch is updated only when both the Activity and its Application exist;
        // otherwise it keeps its earlier value.
        if (activity != null) {
            Context application = activity.getApplication();
            if (application != null) {
                LogUtils2.debugEnabled = SystemUtils.isDebug(application.getApplicationContext());
            }
        }
        LogUtils.logDebugChunks("ips-sdk init");
        // A reference is made even for a null Activity; get() then returns null.
        mCashierWeakActivity = new WeakReference<Activity>(activity);
        // 初始化
        if (callback != null) {
            mIpsHandler = new Hook.HookHandler(callback);
        } else {
            mIpsHandler = new Hook.HookHandler(mIpsCallback);
        }
        // With no base URL, the local config's domain is used and also stored in IpsBaseUrlConfig;
        // a given base URL is not stored there. Either way "/cashier/" is added, so a URL of H
        // becomes H/cashier/.
        if (TextUtils.isEmpty(baseUrl)) {
            LogUtils.logChunks("IpsBaseUrl is null");
            LogUtils.logDebugText("site name is :" + "");
            String specificDomain =  IPSConfigInstance.getInstance().getLocalConfig(activity).getSiteDomainCnUrl();
            IpsBaseUrlConfig.setIpsBaseUrl(specificDomain);
            ipsBaseUrl = specificDomain + "/cashier/";
        } else {
            ipsBaseUrl = baseUrl + "/cashier/";
        }
        // The handler is registered with Hook only after the URL is known, so messages that arrive
        // before init are not handled here.
        Hook.setIpsHandler(mIpsHandler);
        // 初始化接口通信
        NativePayApi nativePayApi = NativePayApi.INSTANCE;
        String url = this.ipsBaseUrl;
        // The HTTP client is built once per process under the NativePayApi lock; later init calls
        // with another URL keep the first client. apiService is set before the URL check, so an
        // empty URL leaves httpClient null and the next init tries again.
        if (nativePayApi.httpClient == null) {
            synchronized (nativePayApi) {
                if (nativePayApi.httpClient == null) {
                    nativePayApi.apiService = new ValueHolder2();
                    if (!TextUtils.isEmpty(url)) {
                        ValueHolder2 config = nativePayApi.apiService;
                        config.value = url;
                        nativePayApi.httpClient = new NetworkClient2(config).retrofit.create(CashierHttpApi.class);
                    }
                }
            }
        }
    }
}
