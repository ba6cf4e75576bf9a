/*
 * Runs the cashier payment screen: it reads the order bundle from the launching intent, places the
 * amount and payments fragments, and hands the payment outcome back to its caller as an activity
 * result. Messages from the IAP side reach handleCashierMessage through cashierCallback, which is
 * registered with IpsManagerInstance in onCreate and again in onResume. From there a message can
 * start a token payment, open the add-card or PayPal screens, or reprice the order after a coupon
 * answer. 3DS follow-ups run through handleAdyenAction and onVerified, and child screens report
 * back through onActivityResult. Tokens, the pay request and the coupon choice live in public
 * fields that the fragments read; they are saved and restored across recreation, and shared static
 * tracker and coupon-unlock state is reset in onDestroy.
 */
package com.hihonor.it.ips.cashier.api.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.adyen.checkout.adyen3ds2.Adyen3DS2Component;
import com.adyen.checkout.components.model.payments.response.Action;
import com.solretix.cardinalmobilesdk.enums.CardinalEnvironment;
import com.solretix.cardinalmobilesdk.enums.CardinalRenderType;
import com.solretix.cardinalmobilesdk.enums.CardinalUiType;
import com.solretix.shared.userinterfaces.UiCustomization;
import com.hihonor.it.ips.cashier.common.utils.ValidationUtils;
import com.ixdario.fido.asmapi.BlurPatternHelper;
import com.ixdario.fido.asmapi.CancelPayClickListener;
import com.ixdario.fido.asmapi.CashierTracker;
import com.ixdario.fido.asmapi.ContinuePayClickListener;
import com.ixdario.fido.asmapi.CouponUnlockHolder;
import com.ixdario.fido.asmapi.DisplayConfig;
import com.ixdario.fido.asmapi.EnvironmentHolder;
import com.ixdario.fido.asmapi.FragmentFactory;
import com.ixdario.fido.asmapi.JsonUtils;
import com.ixdario.fido.asmapi.LogUtils;
import com.ixdario.fido.asmapi.LogUtils2;
import com.ixdario.fido.asmapi.NativePayApi;
import com.ixdario.fido.asmapi.RiskDataCollector;
import com.ixdario.fido.asmapi.RiskDataSettings;
import com.ixdario.fido.asmapi.ScreenTypeUtils;
import com.ixdario.fido.asmapi.SiteUrlChecker;
import com.ixdario.fido.asmapi.SpUtils;
import com.ixdario.fido.asmapi.StringBuilders;
import com.ixdario.fido.asmapi.TextItemsHolder;
import com.ixdario.fido.asmapi.TimeCostUtils;
import com.ixdario.fido.asmapi.UiUtils;
import com.ixdario.fido.asmapi.VerifyCallback;
import com.google.gson.internal.LinkedTreeMap;
import com.hihonor.android.widget.HwToolbar;
import com.hihonor.it.ips.cashier.api.AmountFragment;
import com.hihonor.it.ips.cashier.api.BaseCashierFragment;
import com.hihonor.it.ips.cashier.api.CashierViewModel;
import com.hihonor.it.ips.cashier.api.CouponChooseDialog;
import com.hihonor.it.ips.cashier.api.Hook;
import com.hihonor.it.ips.cashier.api.IpsBaseUrlConfig;
import com.hihonor.it.ips.cashier.api.PayCallbackHolder;
import com.hihonor.it.ips.cashier.api.PaymentsFragment;

import com.hihonor.it.ips.cashier.api.databean.Adyen3dsParams;
import com.hihonor.iap.sdk.bean.PayTool;
import com.hihonor.iap.sdk.bean.UnionNativeCashierData;
import com.hihonor.it.ips.cashier.payment.model.entity.NativePayInfo;
import com.hihonor.it.ips.cashier.api.databean.CashierDataResponse;
import com.hihonor.it.ips.cashier.api.databean.Constant;
import com.hihonor.it.ips.cashier.api.databean.CouponAndPointResp;
import com.hihonor.iap.sdk.bean.CouponInfo;
import com.hihonor.it.ips.cashier.api.databean.Env;
import com.hihonor.it.ips.cashier.api.databean.IPSConfigInstance;
import com.hihonor.it.ips.cashier.api.databean.IThreeDsCallback;
import com.hihonor.it.ips.cashier.api.databean.IapWithIpsEventMsg;
import com.hihonor.it.ips.cashier.api.databean.IapWithIpsMsg;
import com.hihonor.it.ips.cashier.api.databean.IapWithIpsMsgParseBean;
import com.hihonor.it.ips.cashier.api.databean.IpsManagerInstance;
import com.hihonor.it.ips.cashier.api.databean.NativePayResponse;
import com.hihonor.it.ips.cashier.api.databean.SdkPayRequest;
import com.hihonor.it.ips.cashier.api.databean.ThreeDsInstance;
import com.hihonor.it.ips.cashier.api.databean.UnlockCouponRequest;
import com.hihonor.it.ips.cashier.api.databean.VerifyResponse;
import com.hihonor.it.ips.cashier.api.utils.Point;
import com.hihonor.uikit.hnbubble.R;
import com.hihonor.uikit.hwcolumnlayout.widget.HwColumnFrameLayout;
import com.hihonor.uikit.hwscrollview.widget.HwScrollView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.regex.Pattern;

import org.json.JSONArray;

@NBSInstrumented
public class CashierPayActivity extends BaseIpsBlurActivity implements VerifyCallback {
    /**
     * Read from the intent key ips_base_url. It is then passed to IpsBaseUrlConfig, to each new
     * fragment as mIpsBaseUrl and to IpsManagerInstance.init, and SiteUrlChecker's verdict on it
     * picks the production or staging 3DS environment in onCreate.
     */
    public String ipsBaseUrl;
    /**
     * The intent's CouponRiskParams with all whitespace removed; null when the intent has none.
     * Saved and restored under mCouponRiskParams.
     */
    public String couponRiskParams;
    /**
     * Parsed from the cashier data's orderInfo JSON; null when there is no cashier data. Its app
     * id feeds CashierTracker.appId and the appId and orderId entries of makeIpsMessage.
     */
    public NativePayInfo.OrderInfo orderInfo;
    public AmountFragment amountFragment;
    public PaymentsFragment paymentsFragment;
    public String tradeNum;
    /**
     * Starts as the cashier data's coupon list in onCreate. A coupon answer (message 10042)
     * replaces it only when that answer's list is non-empty, so an empty answer keeps the previous
     * list.
     */
    public List<CouponInfo> couponDtoList;
    public int mSelectCouponPosition;
    public CouponInfo selectedCoupon;
    public SdkPayRequest sdkPayRequest;
    /**
     * Verify token from the latest message 10021. It becomes the pay token for payWithToken and
     * the PayPal result path, but getBoundPayToken exposes it only while usingBindedCard is true.
     */
    public String verifyToken;
    public String authToken;
    /**
     * True when paying with an already bound card. Set from message 10021, where it also switches
     * mPayType between token and card, and recomputed after a PayPal result from the request's
     * bank code.
     */
    public boolean usingBindedCard;
    /**
     * While true, onResume asks for coupon info again unless the activity was restored. An answer
     * without a bundle, an unparseable answer and a type-10000 answer each clear it.
     */
    public boolean couponTimeout;
    public CashierViewModel cashierViewModel;
    public CouponAndPointResp couponAndPointResp;
    public TextItemsHolder amsSignConfig;
    public HwScrollView blurScrollView;
    public View blurMaskView;
    /**
     * When true, onBackPressed neither reports the back event nor sends the questionnaire event,
     * so back presses do nothing.
     */
    public boolean backInterceptFlag;
    public HwColumnFrameLayout amountFragmentLayout;
    public HwColumnFrameLayout paymentsFragmentContainer;
    public String cashierDataStr;
    public UnionNativeCashierData cashierData;
    public String accessToken;
    public String idFingerPrint;
    /**
     * The whole params bundle from the intent. Its header sub-bundle is copied into each coupon
     * request, and the bundle itself rides along in IAP messages, the add-card screen's extras and
     * the success result.
     */
    public Bundle iapOrderBundle;
    /**
     * Created in onCreate; its handler acts only on message code 1.
     */
    public ActivityHandler cashierHandler;
    public int productType;
    /**
     * Set once from cashierData in onCreate and not part of the saved state. The add-card and
     * PayPal screens receive this copy as cashierData.
     */
    public UnionNativeCashierData cashierDataSnapshot;
    public PayCallbackHolder payCallbackHolder;
    /**
     * Scene of the last message 10021 that carried data. The values cashier and forget_pwd lead to
     * different flows; any other value leads to none.
     */
    public String sceneFrom = "";
    public List<CashierDataResponse.CardInfo> cardInfoList;
    public String bizOrderNo;
    public String mSource;
    public FragmentTransaction fragmentTransaction;
    public boolean isFirstPay;
    /**
     * Pay tool reported to tracking; bindPayPalAgreement sets it to PayPal.
     */
    public String mPayTool;
    /**
     * Either card or token; message 10021 sets token when usingBindedCard is true.
     */
    public String mPayType;
    /**
     * How many pay tools to show: 3 unless the cashier data's PayToolNumShow text says otherwise.
     */
    public int payToolNum;
    public boolean isCouponFree;
    public boolean hasAvailableCoupon;
    public boolean mIsUseCoupon;
    public String grayEnv;
    /**
     * False after onCreate and true once onRestoreInstanceState runs. Android calls that after
     * onCreate and before onResume, so onResume can skip the coupon re-request for a recreated
     * screen.
     */
    public boolean isRestored;
    /**
     * Which button led to the pending message 10021. AddBankCard and AddPayPal are acted on; any
     * other value leaves that message with only its token updates.
     */
    public String whichBtnEventClicked;
    public boolean isAllowScreenShot;
    /**
     * True for about 1200 ms after a token payment starts from message 10021; ActivityHandler
     * clears it when message 1 arrives.
     */
    public boolean isDelayed;
    /**
     * Bound in the constructor, so the same callback instance is registered on every init call.
     */
    public final Handler.Callback cashierCallback;

    /**
     * Runs before onCreate, so grayEnv captures Env's gray environment as it was before onCreate
     * stores the intent's grayenv value.
     */
    public CashierPayActivity() {
        new HashMap<>();
        cardInfoList = new ArrayList<>();
        bizOrderNo = "";
        mSource = "cashier";
        // onCreate replaces this transaction with a fresh one before it adds the fragments.
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        isFirstPay = false;
        mPayTool = "";
        mPayType = "card";
        payToolNum = 3;
        isCouponFree = false;
        hasAvailableCoupon = false;
        mIsUseCoupon = false;
        grayEnv = Env.getGrayEnv();
        isRestored = false;
        whichBtnEventClicked = "";
        isAllowScreenShot = false;
        isDelayed = false;
        CashierPayActivity activity = this;
        cashierCallback = message -> activity.handleCashierMessage(message);
    }

    /**
     * Builds an Adyen 3DS2 component for one action. Its loading callbacks map to this screen's
     * showLoading and hideLoading, and the parameters carry the payment data, trade number, sign
     * and the current pay type and source. Returns whatever ThreeDsInstance creates, which
     * handleAdyenAction checks for null.
     */
    public final Adyen3DS2Component createAdyen3dsComponent(String tradeNum, String paymentData, String signStr) {
        // Event listener with an empty body; the component receives it, but nothing here reacts to
        // its events.
        ThreeDsInstance.Adyen3DS2EventListener adyen3DS2EventListener = () -> {
        };
        IThreeDsCallback callback = new IThreeDsCallback() {
            @Override
            public final void dismiss3DsLoading() {
                LogUtils.d("dismissLoading : 12");
                CashierPayActivity.this.hideLoading();
            }

            @Override
            public final void show3DsLoading() {
                CashierPayActivity.this.showLoading();
            }
        };
        Adyen3dsParams adyen3dsParams = new Adyen3dsParams();
        adyen3dsParams.setPaymentData(paymentData);
        adyen3dsParams.setPayType(mPayType);
        adyen3dsParams.setSource(mSource);
        adyen3dsParams.setSign(signStr);
        adyen3dsParams.setTradeNum(tradeNum);
        adyen3dsParams.setAdyen3DS2EventListener(adyen3DS2EventListener);
        return ThreeDsInstance.getInstance().initAdyen3dsComponent(this, adyen3dsParams, callback);
    }

    /**
     * Returns a passed-in fragment unchanged, including its existing arguments. Only when it is
     * null does it create one from the tag: the two AC tags and any other non-empty tag give an
     * AmountFragment, the two PAYMENTS tags give a PaymentsFragment, and an empty tag gives null.
     * For example, tag PAYMENTS_FRAGMENT_TAG with no fragment yields a new PaymentsFragment
     * carrying the current access token, fingerprint and base URL.
     */
    public final BaseCashierFragment initFragment(BaseCashierFragment fragment, String tag) {
        LogUtils.d("initFragment");
        if (fragment == null) {
            if (FragmentFactory.instance == null) {
                FragmentFactory.instance = new FragmentFactory();
            }
            FragmentFactory.instance.getClass();
            LogUtils.d("createCashierFragment TAG = " + tag);
            if (TextUtils.isEmpty(tag)) {
                LogUtils.e("createCashierFragment tag is null");
                fragment = null;
            } else if (!TextUtils.equals(tag, "AC_FRAGMENT_TAG") && !TextUtils.equals(tag, "AC_FRAGMENT_LANDSCAPE_TAG")) {
                if (!TextUtils.equals(tag, "PAYMENTS_FRAGMENT_TAG")
                        && !TextUtils.equals(tag, "PAYMENTS_FRAGMENT_LANDSCAPE_TAG")) {
                    fragment = new AmountFragment();
                } else {
                    fragment = new PaymentsFragment();
                }
            } else {
                fragment = new AmountFragment();
            }
            if (fragment == null) {
                return null;
            }
            // Arguments are read from the fields at creation time, so the intent must already have
            // been read; fragments found by tag after recreation keep the arguments they were
            // saved with.
            Bundle bundle = new Bundle();
            bundle.putString("mAccessToken", this.accessToken);
            bundle.putString("mIdFingerPrint", idFingerPrint);
            bundle.putString("mIpsBaseUrl", ipsBaseUrl);
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    /**
     * Acts only on request code 60000, the code startPayPalActivity uses. Only RESULT_OK and
     * RESULT_CANCELED are handled; other results are ignored.
     */
    public final void handlePayPalResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 60000) {
            if (resultCode == RESULT_OK) {
                if (sdkPayRequest == null) {
                    sdkPayRequest = new SdkPayRequest();
                }
                // Computed before bindPayPalAgreement overwrites the bank code with PayPal, so it
                // reflects the previous bank code. A request with no bank code yet gives true,
                // since null is not TOUCHNGO.
                usingBindedCard = !TextUtils.equals("TOUCHNGO", sdkPayRequest.getBankCode());
                // Marks a new PayPal agreement with flag 1; the cancel path below passes null
                // instead.
                bindPayPalAgreement("1");
                if (data != null) {
                    // The billing agreement token from the PayPal screen becomes the request's
                    // token id; without result data the previous token id stays.
                    sdkPayRequest.setTokenId(data.getStringExtra("paypal_result_data_BA_token"));
                }
                showLoading();
                // Enable token pay, pay token and coupon info must be set before payWithToken,
                // because the payments fragment pays with this shared request.
                sdkPayRequest.setEnableTokenPay(usingBindedCard);
                sdkPayRequest.setPayToken(verifyToken);
                if (!TextUtils.isEmpty(getCouponInfo())) {
                    sdkPayRequest.setCouponInfo(getCouponInfo());
                }
                payWithToken(verifyToken);
            } else if (resultCode == RESULT_CANCELED) {
                // A cancelled agreement still switches the request to PayPal, but with a null
                // agreement flag, and the user sees the PayPal error toast.
                bindPayPalAgreement(null);
                Toast.makeText(this, getString(com.hihonor.it.ips.cashier.api.R.string.tip_paypal_err_msg), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * RESULT_OK passes the add-card data straight back to the caller and closes, but only for the
     * cashier add-and-pay flow. 20001 dims the coupon row and 10034 shows the coupon error.
     * onActivityResult calls this only when data and its extras are present.
     */
    public final void handleAddCardResult(int resultCode, @Nullable Intent data, Bundle extras) {
        if (resultCode == RESULT_OK) {
            String sceneFrom = extras.getString("scene_from");
            String resultType = extras.getString("add_card_result_type");
            if (TextUtils.equals(sceneFrom, "cashier") && TextUtils.equals(resultType, "add_card_to_pay")) {
                LogUtils.i("addCardToPay success");
                setResult(RESULT_OK, data);
                finish();
            }
        } else if (resultCode == 20001) {
            setCouponUnReSelect();
        } else if (resultCode == 10034) {
            showCouponErrorDialog(data.getStringExtra("add_card_error_msg"));
        }
    }

    /**
     * Adds the cashier result keys the caller reads: scene, first-card and bound-card flags,
     * result type add_card_to_pay, the result code and a token. With no payments fragment nothing
     * is added, so the bundle keeps only what the caller already put in.
     */
    public final void putCashierExtras(Bundle bundle, String token, String resultCode) {
        if (paymentsFragment == null) {
            LogUtils2.debugEnabled.booleanValue();
            return;
        }
        bundle.putString("scene_from", "cashier");
        bundle.putBoolean("first_add_new_bank_card", isFirstAddNewBankCard());
        bundle.putBoolean("using_binded_card", usingBindedCard);
        // Written as true on every call, whatever the password state was.
        bundle.putBoolean("pay_pwd_is_set", true);
        bundle.putString("add_card_result_type", "add_card_to_pay");
        bundle.putString("add_card_result_code", resultCode);
        bundle.putString("verify_token", token);
    }

    /**
     * Failure exit for a token payment. It hides loading and reports the failure, then either
     * keeps the screen open or returns to the caller.
     */
    public final void onPayWithTokenFail(Object response, String resultCode) {
        LogUtils.d("bind card pay failure--");
        LogUtils.d("dismissLoading : 20");
        hideLoading();
        CashierTracker.reportCashierPayFail(bizOrderNo, mPayTool, mPayType, resultCode);
        // Code 80109 keeps the cashier open with the server error dialog; every other code closes
        // it.
        if ("80109".equals(resultCode)) {
            showDialog(mServerError, null);
        } else {
            Bundle bundle = new Bundle();
            if (response instanceof NativePayResponse) {
                bundle.putSerializable("NativePayResponse", (NativePayResponse) response);
            }
            // The literal add_card_to_pay is passed in the token slot, so the caller's
            // verify_token holds that text, while add_card_result_code holds the failure code.
            putCashierExtras(bundle, "add_card_to_pay", resultCode);
            Intent intent = new Intent();
            intent.putExtras(bundle);
            // Failure also returns RESULT_OK. The caller tells outcomes apart by
            // add_card_result_code, which finishWithPaySuccess sets to 0.
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Asks the IAP side for coupon and point info through IpsManagerInstance, sending the order
     * number, amount and a type value. Message 10042 in handleCashierMessage is where a coupon and
     * point answer, including its type, is read.
     */
    public final void requestCouponInfo(String ipsOrderNo, String paymentAmount, int type) {
        // Without the order bundle there is no header to send, so no request goes out.
        if (iapOrderBundle == null) {
            return;
        }
        LogUtils.i("obtainDiscountInfo couponDiscountAmount = " + paymentAmount);
        IapWithIpsEventMsg eventMsg = new IapWithIpsEventMsg();
        eventMsg.setSceneFrom("cashier");
        Bundle msgBundle = new Bundle();
        msgBundle.putString("payOrderNo", ipsOrderNo);
        msgBundle.putBundle("header", iapOrderBundle.getBundle("header"));
        msgBundle.putString("couponDiscountAmount", paymentAmount);
        // The maximum discount is sent as null on every request; onResume also passes a null
        // amount with type 10000.
        msgBundle.putString("maxCouponDiscountAmount", null);
        msgBundle.putInt("type", type);
        eventMsg.setMsgBundle(msgBundle);
        LogUtils.i("start to send ips->iap message to obtain coupon info.message=" + eventMsg);
        IpsManagerInstance.getInstance().sendHookObtainCouponAndPointInfoMsg(eventMsg);
    }

    /**
     * Dispatches IAP messages by code. 10021 carries tokens and flags and starts the next pay
     * step; 10027 to 10029 end loading; 10037 starts loading; 10038 carries the questionnaire
     * result; 10042 carries a coupon and point answer; other codes are ignored. It returns false
     * on every path, which for a Handler.Callback lets the handler's own handleMessage run as
     * well.
     */
    public final boolean handleCashierMessage(Message msg) {
        LogUtils.d("mCashierCallback");
        int what = msg.what;
        if (what == 10021) {
            if (msg.obj instanceof IapWithIpsMsg) {
                LogUtils2.debugEnabled.booleanValue();
                IapWithIpsMsg iapWithIpsMsg = (IapWithIpsMsg) msg.obj;
                boolean isPwdSet = iapWithIpsMsg.getPayPwdIsSet();
                // One assignment sets both fields: a bound card pays by token, anything else by
                // card.
                mPayType = (usingBindedCard = iapWithIpsMsg.isUsingBindedCard()) ? "token" : "card";
                verifyToken = iapWithIpsMsg.getmVerifyToken();
                authToken = iapWithIpsMsg.getAuthToken();
                LogUtils.i(StringBuilders.newBuilder("mCashierCallback authToken is empty = ")
                        .append(TextUtils.isEmpty(authToken)).toString());
                // Loading flag 2 shows the waiting view, 1 hides it, and any other value leaves it
                // as it is.
                int loadingType = iapWithIpsMsg.getIsLoadingFlag();
                if (loadingType == 2) {
                    showLoading();
                } else if (loadingType == 1) {
                    LogUtils.d("dismissLoading : 2");
                    hideLoading();
                }
                Bundle bundle = msg.getData();
                // With no data bundle, sceneFrom keeps its value from an earlier message, and a
                // new empty bundle is used for forwarding.
                if (bundle != null) {
                    sceneFrom = bundle.getString("scene_from");
                } else {
                    bundle = new Bundle();
                }
                if (TextUtils.equals(sceneFrom, "cashier")) {
                    String token = iapWithIpsMsg.getmVerifyToken();
                    // Copy of the flag just set above; the token-pay decision below uses this
                    // value.
                    boolean bindedCard = usingBindedCard;
                    if (sdkPayRequest == null) {
                        sdkPayRequest = new SdkPayRequest();
                    }
                    LogUtils.d("mCashierCallback isUsingBindedCard = " + bindedCard);
                    LogUtils.d(new StringBuilder().append("mCashierCallback enable_token_pay = ")
                            .append(!TextUtils.equals("TOUCHNGO", sdkPayRequest.getBankCode()) && bindedCard).toString());
                    // A coupon-free order skips the token settings. Enable token pay becomes true
                    // only for a bound card whose request bank code is not TOUCHNGO: a bound card
                    // with bank code PayPal gives true, and the same card with TOUCHNGO gives
                    // false.
                    if (!isCouponFree) {
                        SdkPayRequest request = sdkPayRequest;
                        request.setEnableTokenPay(!TextUtils.equals("TOUCHNGO", request.getBankCode()) && bindedCard);
                        sdkPayRequest.setPayToken(token);
                    }
                    if (!TextUtils.isEmpty(getCouponInfo())) {
                        sdkPayRequest.setCouponInfo(getCouponInfo());
                    }
                    sdkPayRequest = sdkPayRequest;
                    // Pays at once when a bound card has a password set or the coupon makes the
                    // order free; otherwise the clicked button decides. Because && binds tighter
                    // than ||, a coupon-free order pays here whatever the card flags are.
                    if (bindedCard && isPwdSet || isCouponFree) {
                        LogUtils2.debugEnabled.booleanValue();
                        payWithToken(verifyToken);
                        // isDelayed stays true until ActivityHandler receives message 1 about 1200
                        // ms later.
                        isDelayed = true;
                        cashierHandler.sendEmptyMessageDelayed(1, 1200L);
                    } else {
                        LogUtils.i(StringBuilders.newBuilder("mCashierCallback whichBtnEventClicked = ")
                                .append(this.whichBtnEventClicked).toString());
                        // Only the AddBankCard and AddPayPal values lead anywhere; other values
                        // end the message here.
                        switch (this.whichBtnEventClicked) {
                            case "AddBankCard":
                                LogUtils.d("dismissLoading : 3");
                                hideLoading();
                                if (sdkPayRequest == null) {
                                    sdkPayRequest = new SdkPayRequest();
                                }
                                // The add-card screen receives what it needs to pay on its own:
                                // the shared request, the order bundle, both tokens' context, the
                                // flags and the cashier data copy, plus the start time of the
                                // password check.
                                Bundle addCardBundle = new Bundle();
                                addCardBundle.putSerializable("SdkPayRequest", sdkPayRequest);
                                addCardBundle.putString("scene_from", "cashier");
                                addCardBundle.putBoolean("first_add_new_bank_card", isFirstAddNewBankCard());
                                addCardBundle.putBoolean("using_binded_card", usingBindedCard);
                                addCardBundle.putBoolean("pay_pwd_is_set", isPwdSet);
                                addCardBundle.putBundle("iapOrderBundle", iapOrderBundle);
                                addCardBundle.putString("biz_order_no", bizOrderNo);
                                addCardBundle.putString("pay_type", mPayType);
                                addCardBundle.putString("authToken", authToken);
                                addCardBundle.putBoolean("is_first_pay", isFirstPay);
                                addCardBundle.putSerializable("cashierData", cashierDataSnapshot);
                                addCardBundle.putString("app_id", ValidationUtils.isEmpty(orderInfo) ? "" : orderInfo.getAppId());
                                addCardBundle.putLong("verifyPwdStartTime", System.currentTimeMillis());
                                addCardBundle.putBoolean(Constant.ALLOW_SCREEN_SHOT, isAllowScreenShot);
                                Intent addCardIntent = new Intent(this, AddNewBankCardActivity.class);
                                addCardIntent.putExtras(addCardBundle);
                                // Request code 10100 routes this screen's result through
                                // onActivityResult to handleAddCardResult.
                                startActivityForResult(addCardIntent, 10100);
                                break;
                            case "AddPayPal":
                                hideLoading();
                                LogUtils.d("dismissLoading : 3-AddPayPal");
                                // The bound-card-with-password case already took the branch above,
                                // so this check holds here. Password set without a bound card
                                // opens the PayPal screen, a bound card without a password pays by
                                // token, and neither opens the PayPal screen.
                                if (!isPwdSet || !bindedCard) {
                                    if (isPwdSet) {
                                        startPayPalActivity();
                                    } else if (bindedCard) {
                                        payWithToken(verifyToken);
                                    } else {
                                        startPayPalActivity();
                                    }
                                }
                                break;
                            default:
                                break;
                        }
                    }
                } else if (TextUtils.equals(sceneFrom, "forget_pwd")) {
                    Activity activity = iapWithIpsMsg.getActivity();
                    Activity targetActivity = activity == null ? this : activity;
                    IapWithIpsMsgParseBean iapWithIpsMsgParseBean = new IapWithIpsMsgParseBean(iapWithIpsMsg, sceneFrom, bundle);
                    IpsManagerInstance.getInstance().handlerMessageShowAddActivity(targetActivity, iapWithIpsMsgParseBean);
                }
            }
        } else if (what == 10027 || what == 10028 || what == 10029) {
            Objects.toString(msg.obj);
            LogUtils2.debugEnabled.booleanValue();
            LogUtils.d("dismissLoading : 4");
            hideLoading();
            if (msg.what == 10027) {
                showDialog(mServerError, null);
            }
            if (msg.what == 10028) {
                BaseCashierFragment fragment = paymentsFragment;
                if (fragment == null) {
                    LogUtils2.debugEnabled.booleanValue();
                } else {
                    fragment.hasQueried = false;
                }
            }
        } else if (what == 10037) {
            LogUtils.i(StringBuilders.newBuilder("iap msg error or cancel pwd verify : ").append(msg.obj).toString());
            showLoading();
        } else if (what == 10038) {
            LogUtils.i("iap msg IPS_MESSAGE_QUESTIONNAIRE_DIALOG");
            String orderNo = bizOrderNo;
            Object obj = msg.obj;
            if (obj instanceof IapWithIpsEventMsg) {
                String event = ((IapWithIpsEventMsg) obj).getEvent();
                LogUtils.i("iap msg Event = " + event);
                switch (event) {
                    case "NOT_HINT":
                    case "FAIL":
                        showYesNoDialog(getString(com.hihonor.it.ips.cashier.api.R.string.msg_dontLeave), getString(com.hihonor.it.ips.cashier.api.R.string.msg_leave),
                                getString(com.hihonor.it.ips.cashier.api.R.string.msg_returnBuy), new CancelPayClickListener(orderNo, this),
                                new ContinuePayClickListener(orderNo));
                        break;
                    case "SUCCESS":
                        finish();
                        break;
                    default:
                        break;
                }
            }
        } else if (what == 10042) {
            LogUtils.i("get iap to ips coupon and point message");
            Object obj = msg.obj;
            if (obj instanceof IapWithIpsEventMsg) {
                IapWithIpsEventMsg ipsEventMsg = (IapWithIpsEventMsg) obj;
                // An answer without a bundle only stops the coupon spinner and clears
                // couponTimeout; the prices stay as shown.
                if (ValidationUtils.isEmpty(ipsEventMsg.getMsgBundle())) {
                    paymentsFragment.hideCouponLoading();
                    couponTimeout = false;
                } else {
                    String couponAndPointInfo = ipsEventMsg.getMsgBundle().getString("couponAndPointResp");
                    couponAndPointResp = JsonUtils.fromJson(couponAndPointInfo, CouponAndPointResp.class);
                    // Unparseable or empty JSON resets the displayed amount from the cashier data:
                    // the discounted amount while a coupon is in use, otherwise the page amount.
                    if (ValidationUtils.isEmpty(couponAndPointResp)) {
                        paymentsFragment.hideCouponLoading();
                        couponTimeout = false;
                        ipsEventMsg.getMsgBundle().getInt("errorCode");
                        int type = ipsEventMsg.getMsgBundle().getInt("type");
                        ipsEventMsg.getMsgBundle().getString("errorMessage ");
                        LogUtils2.debugEnabled.booleanValue();
                        if (mIsUseCoupon) {
                            amountFragment.setAmountAndCurrency(cashierData.getDiscountedTradeAmount());
                        } else {
                            amountFragment.setAmountAndCurrency(cashierData.getPageAmountAndCurrencyShow());
                        }
                        // Type 10000 fails quietly; any other type also shows the discount error
                        // toast.
                        if (type != 10000) {
                            com.hihonor.it.ips.cashier.common.utils.UiUtils.showToast(this, getString(com.hihonor.it.ips.cashier.api.R.string.ips_discount_error), 1);
                        }
                    } else {
                        int type = ipsEventMsg.getMsgBundle().getInt("type");
                        // An answer with an empty coupon list leaves couponDtoList unchanged.
                        if (!ValidationUtils.isEmpty(couponAndPointResp.getCouponList())) {
                            couponDtoList = couponAndPointResp.getCouponList();
                        }
                        LogUtils.i(String.format(Locale.ROOT, "couponAndPointInfo = %s,type = %s", couponAndPointInfo,
                                Integer.valueOf(type)));
                        // Type 10000 refreshes the coupon row and sets the price from the answer.
                        // Any other type replays the stored coupon choice (mIsUseCoupon and
                        // mSelectCouponPosition) on the payments fragment and shows the answer's
                        // discounted amount. couponTimeout is cleared only in the type-10000 case.
                        if (type == 10000) {
                            paymentsFragment.hideCouponLoading();
                            couponTimeout = false;
                            paymentsFragment.refreshCouponState();
                            paymentsFragment.refreshCouponVisibility();
                            setPriceAmount(couponAndPointResp.getDiscountedTradeAmount());
                            amountFragment.setOriginalPriceShow(mIsUseCoupon);
                        } else {
                            paymentsFragment.chooseCouponCallBack(mIsUseCoupon, mSelectCouponPosition);
                            amountFragment.setOriginalPriceShow(mIsUseCoupon);
                            amountFragment.setAmountAndCurrency(couponAndPointResp.getDiscountedTradeAmount());
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Decides whether a 3DS result still needs an action and starts it. It returns true only when
     * an Adyen component took the action or a redirect screen was started. It returns false for an
     * empty code, for a code other than IdentifyShopper, ChallengeShopper or RedirectShopper, for
     * an action that is not a LinkedTreeMap, and for an action that could not be started;
     * onVerified treats false as paid and closes with success.
     */
    public final boolean handleAdyenAction(String resultCode, String tradeNum, Object action, String signStr) {
        if (TextUtils.isEmpty(resultCode)) {
            return false;
        }
        boolean isIdentifyShopper = TextUtils.equals(resultCode, "IdentifyShopper");
        int handled = 1;
        // IdentifyShopper and ChallengeShopper skip this block and go to the component branch
        // further down. RedirectShopper is handled here, and any other code reaches the final
        // return false.
        if (!isIdentifyShopper && !TextUtils.equals(resultCode, "ChallengeShopper")) {
            if (TextUtils.equals(resultCode, "RedirectShopper")) {
                LogUtils.d("dismissLoading : 13");
                hideLoading();
                if (action instanceof LinkedTreeMap) {
                    LinkedTreeMap actionMap = (LinkedTreeMap) action;
                    // The action's paymentData is stored under payment_data before anything else,
                    // so it is kept even if no redirect starts.
                    SpUtils.putValue(this, "payment_data", (String) actionMap.get("paymentData"));
                    if (actionMap.containsKey("type")) {
                        // A redirect needs type redirect plus url and method keys. A map whose
                        // type is anything else returns false without a failure report; a map with
                        // no type key at all is reported as a RedirectShopper verify failure.
                        if (TextUtils.equals((String) actionMap.get("type"), "redirect") && actionMap.containsKey("url")
                                && actionMap.containsKey("method")) {
                            String method = (String) actionMap.get("method");
                            String url = (String) actionMap.get("url");
                            Object postData = actionMap.get("data");
                            CashierTracker.report3dsLoad(bizOrderNo, "ADYEN", mPayType, "cashier");
                            // GET opens the redirect screen with the URL alone; the pay tool and
                            // pay type it sends are fixed to ADYEN and card.
                            if (TextUtils.equals(method, "GET")) {
                                Intent intent = new Intent(this, RedirectActivity.class);
                                intent.putExtra("adyen_redirect_url", url);
                                intent.putExtra("adyen_redirect_http_method", method);
                                intent.putExtra("biz_order_no", bizOrderNo);
                                intent.putExtra("pay_tool", "ADYEN");
                                intent.putExtra("pay_type", "card");
                                intent.putExtra("source", mSource);
                                intent.putExtra("isReport", true);
                                startActivity(intent);
                            } else if (TextUtils.equals(method, "POST") && postData instanceof LinkedTreeMap) {
                                // 拼接 POST 表单参数
                                String formData = "";
                                // Each value is URL-encoded as UTF-8 and each pair ends with &,
                                // while keys are appended as they are. For example, data {MD: "a
                                // b", PaReq: "x"} becomes MD=a+b&PaReq=x& before the trim below. A
                                // pair whose encoding throws is left out.
                                for (Map.Entry entry : (Set<Map.Entry>) ((LinkedTreeMap) postData).entrySet()) {
                                    try {
                                        formData = new StringBuilder().append(formData).append(entry.getKey()).append("=")
                                                .append(URLEncoder.encode((String) entry.getValue(), "UTF-8"))
                                                .append("&").toString();
                                    } catch (UnsupportedEncodingException e) {
                                        e.printStackTrace();
                                    }
                                }
                                // Drops the trailing &, giving MD=a+b&PaReq=x for the example
                                // above.
                                String postBody = formData.substring(0, formData.length() - 1);
                                Intent intent = new Intent(this, RedirectActivity.class);
                                intent.putExtra("adyen_redirect_url", url);
                                intent.putExtra("adyen_redirect_post_data", postBody);
                                intent.putExtra("adyen_redirect_http_method", method);
                                intent.putExtra("biz_order_no", bizOrderNo);
                                intent.putExtra("pay_tool", "ADYEN");
                                intent.putExtra("pay_type", "card");
                                intent.putExtra("source", mSource);
                                intent.putExtra("isReport", true);
                                startActivity(intent);
                                handled = 1;
                            } else {
                                // Any other method, or POST without a data map, sets handled to 0
                                // and falls through to return false.
                                handled = 0;
                            }
                            if (handled != 0) {
                                return true;
                            }
                        }
                    } else {
                        CashierTracker.report3dsVerifyFail(bizOrderNo, "ADYEN", "card", mSource, "RedirectShopper");
                    }
                }
                return false;
            }
        } else if (action instanceof LinkedTreeMap) {
            // For identify and challenge results, the map is turned into an Adyen Action; a null
            // Action returns false after payment_data has been stored.
            LinkedTreeMap actionMap = (LinkedTreeMap) action;
            Action componentHandleAction = ThreeDsInstance.getInstance().getComponentHandleAction(actionMap);
            SpUtils.putValue(this, "payment_data", (String) actionMap.get("paymentData"));
            if (componentHandleAction == null) {
                return false;
            }
            // A component that is null or cannot handle the Action is reported as verify failure
            // IPS10004, and the method returns false.
            Adyen3DS2Component component = createAdyen3dsComponent(tradeNum, (String) actionMap.get("paymentData"), signStr);
            if (component != null && component.canHandleAction(componentHandleAction)) {
                LogUtils.i("ifDeal3DsHandleAction handleAction");
                // After the component takes the action, the payments fragment's hasQueried flag is
                // cleared and a 3DS load is reported.
                component.handleAction(this, componentHandleAction);
                BaseCashierFragment fragment = paymentsFragment;
                if (fragment == null) {
                    LogUtils2.debugEnabled.booleanValue();
                } else {
                    fragment.hasQueried = false;
                }
                CashierTracker.report3dsLoad(bizOrderNo, "ADYEN", mPayType, "cashier");
                return true;
            }
            CashierTracker.report3dsVerifyFail(bizOrderNo, "ADYEN", "card", mSource, "IPS10004");
        }
        return false;
    }

    /**
     * Success exit. It sends the pay-success event with the time since
     * CashierTracker.payStartTime, then returns RESULT_OK with the order bundle, the pay response
     * when it is a NativePayResponse, the cashier extras with result code 0 and the auth token,
     * and closes.
     */
    public final void finishWithPaySuccess(Object response, String payToken) {
        String orderNo = bizOrderNo;
        String source = mSource;
        String payTool = mPayTool;
        String payType = mPayType;
        Point point = new Point();
        point.setAppId(CashierTracker.appId);
        point.setBizOrderNo(CashierTracker.maskSensitive(orderNo));
        point.setSource(source);
        point.setPayTool(payTool);
        point.setPayType(payType);
        point.setTimeCost(TimeCostUtils.getTimeCost(CashierTracker.payStartTime));
        CashierTracker.sendEvent("ips_cashier_page_pay_success", CashierTracker.toMap(point));
        Bundle bundle = new Bundle();
        bundle.putBundle("iapOrderBundle", iapOrderBundle);
        if (response instanceof NativePayResponse) {
            bundle.putSerializable("NativePayResponse", (Serializable) response);
        }
        putCashierExtras(bundle, payToken, "0");
        bundle.putString("authToken", authToken);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * The pay response held by the payments fragment; null when the fragment is missing.
     */
    public final NativePayResponse getNativePayResponse() {
        BaseCashierFragment fragment = paymentsFragment;
        if (fragment == null) {
            LogUtils2.debugEnabled.booleanValue();
            return null;
        }
        return fragment.payResponse;
    }

    /**
     * Sends a payment-type questionnaire event with this activity, the app id and the page start
     * time; onCreate sends INIT and onBackPressed sends ON_CLICK.
     */
    public final void sendQuestionnaireEvent(String event) {
        IapWithIpsEventMsg eventMsg = new IapWithIpsEventMsg();
        eventMsg.setType("payment");
        eventMsg.setEvent(event);
        eventMsg.setActivity(this);
        eventMsg.setSceneFrom("cashier");
        eventMsg.setAppId(CashierTracker.appId);
        eventMsg.setStartTime(CashierTracker.pageStartTime);
        IpsManagerInstance.getInstance().sendHookQuestionnaireMsg(eventMsg);
    }

    public final int getPayToolNum() {
        LogUtils.i(StringBuilders.newBuilder("getPayToolNum payToolNum = ").append(payToolNum).toString());
        return payToolNum;
    }

    /**
     * Switches the shared pay request to PayPal (bank and channel PayPal, bank type TOKN) and sets
     * the agreement flag. It then fills the channel client metadata id from RiskDataCollector,
     * running setUp with fresh settings before collectAndSubmit on each call.
     */
    public final void bindPayPalAgreement(String agreement) {
        if (sdkPayRequest == null) {
            sdkPayRequest = new SdkPayRequest();
        }
        mPayTool = "PayPal";
        sdkPayRequest.setBankCode("PayPal");
        sdkPayRequest.setBankType("TOKN");
        sdkPayRequest.setChannelCode("PayPal");
        sdkPayRequest.setNewBindAgreementForPaypal(agreement);
        SdkPayRequest request = sdkPayRequest;
        RiskDataSettings settings = new RiskDataSettings.Builder(this).build();
        RiskDataCollector.getInstance().setUp(settings);
        request.setChannelClientMetadataId(RiskDataCollector.getInstance().collectAndSubmit(this).getClientMetadataId());
    }

    /**
     * Returns the payments fragment's orderNo field, or an empty string when the fragment is
     * missing. Callers copy it into the request as coupon info only when it is non-empty.
     */
    public final String getCouponInfo() {
        BaseCashierFragment fragment = paymentsFragment;
        if (fragment == null) {
            LogUtils2.debugEnabled.booleanValue();
            return "";
        }
        return fragment.orderNo;
    }

    /**
     * Forwards to the payments fragment; nothing is shown when the fragment is missing.
     */
    public final void showCouponErrorDialog(String desc) {
        LogUtils.i("showCouponErrorDialog desc:" + desc);
        PaymentsFragment fragment = paymentsFragment;
        if (fragment == null) {
            LogUtils2.debugEnabled.booleanValue();
            return;
        }
        fragment.showCouponErrorDialog(desc);
    }

    /**
     * Null unless the current payment uses a bound card.
     */
    public final String getBoundPayToken() {
        return usingBindedCard ? verifyToken : null;
    }

    /**
     * Shows the given amount in the amount fragment; an empty amount or a missing fragment leaves
     * the display unchanged.
     */
    public final void setPriceAmount(String calculatePrice) {
        if (amountFragment == null) {
            LogUtils2.debugEnabled.booleanValue();
            return;
        }
        if (TextUtils.isEmpty(calculatePrice)) {
            LogUtils2.debugEnabled.booleanValue();
            return;
        }
        LogUtils.i("setAmountAndCurrency calculatePrice = " + calculatePrice);
        amountFragment.setAmountAndCurrency(calculatePrice);
    }

    public final boolean isRestoreInstanceState() {
        LogUtils.i(StringBuilders.newBuilder("isRestoreInstanceState = ").append(isRestored).toString());
        return isRestored;
    }

    /**
     * Greys the coupon row to 38% opacity and disables its click; the add-card screen's result
     * 20001 leads here. It does nothing before the fragment has built its coupon layout.
     */
    public final void setCouponUnReSelect() {
        LogUtils.d("setCouponUnReSelect");
        PaymentsFragment fragment = paymentsFragment;
        if (fragment == null) {
            LogUtils2.debugEnabled.booleanValue();
            return;
        }
        LogUtils.d("setCouponUnReSelect");
        if (fragment.couponLayout != null) {
            fragment.couponText.setAlpha(0.38F);
            fragment.couponStateText.setAlpha(0.38F);
            fragment.couponCheckIcon.setAlpha(0.38F);
            fragment.couponLayout.setEnabled(false);
        }
    }

    /**
     * Uses side-by-side panes only in landscape on a screen that is neither a large column layout
     * nor an expanded screen; every other case stacks them. Called from onCreate and on each
     * configuration change.
     */
    public final void updateNavBarLayout() {
        if (paymentsFragment == null) {
            LogUtils2.debugEnabled.booleanValue();
            return;
        }
        if (!ScreenTypeUtils.isLargeColumnLayout(this) && !ScreenTypeUtils.isExpandScreen(this)) {
            if (UiUtils.isLandscape(this)) {
                applySideBySideLayout();
            } else {
                applyStackedLayout();
            }
        } else {
            applyStackedLayout();
        }
    }

    /**
     * Puts the amount pane before the divider and the payments pane after it, both at full height.
     * Both containers are needed; if either is missing, the layout is left alone.
     */
    public final void applySideBySideLayout() {
        if (amountFragmentLayout == null) {
            LogUtils2.debugEnabled.booleanValue();
            return;
        }
        if (paymentsFragmentContainer == null) {
            LogUtils2.debugEnabled.booleanValue();
            return;
        }
        int divider = com.hihonor.it.ips.cashier.api.R.id.divider;
        findViewById(divider).setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams lParams = (RelativeLayout.LayoutParams) amountFragmentLayout.getLayoutParams();
        lParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
        lParams.addRule(RelativeLayout.START_OF, divider);
        amountFragmentLayout.setLayoutParams(lParams);
        float marginStart = getResources().getDimension(R.dimen.magic_dimens_max_start);
        float marginEnd = getResources().getDimension(R.dimen.magic_dimens_max_end);
        // Horizontal padding comes from the uikit start and end dimensions; vertical padding is
        // set to 0.
        amountFragmentLayout.setPadding((int) marginStart, 0, (int) marginEnd, 0);
        RelativeLayout.LayoutParams payParams = (RelativeLayout.LayoutParams) paymentsFragmentContainer.getLayoutParams();
        payParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
        payParams.removeRule(RelativeLayout.BELOW);
        payParams.removeRule(RelativeLayout.CENTER_HORIZONTAL);
        payParams.addRule(RelativeLayout.END_OF, divider);
        // With blur enabled, the payments pane gets no bottom margin, dropping any margin set by
        // applyStackedLayout.
        if (blurHelper.enabled) {
            payParams.bottomMargin = 0;
        }
        paymentsFragmentContainer.setLayoutParams(payParams);
    }

    /**
     * Stacks the payments pane below the amount pane and hides the divider, undoing the rules that
     * applySideBySideLayout adds.
     */
    public final void applyStackedLayout() {
        View amountLayout = this.amountFragmentLayout;
        if (amountLayout == null) {
            LogUtils2.debugEnabled.booleanValue();
            return;
        }
        if (paymentsFragmentContainer == null) {
            LogUtils2.debugEnabled.booleanValue();
            return;
        }
        RelativeLayout.LayoutParams lParams = (RelativeLayout.LayoutParams) amountLayout.getLayoutParams();
        lParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        lParams.removeRule(RelativeLayout.START_OF);
        // In RelativeLayout a value of 0 sets this verb to false, so the pane is not centred
        // horizontally; the same holds for the payments pane below.
        lParams.addRule(RelativeLayout.CENTER_HORIZONTAL, 0);
        this.amountFragmentLayout.setLayoutParams(lParams);
        findViewById(com.hihonor.it.ips.cashier.api.R.id.divider).setVisibility(View.GONE);
        RelativeLayout.LayoutParams paymentParams = (RelativeLayout.LayoutParams) paymentsFragmentContainer.getLayoutParams();
        paymentParams.removeRule(RelativeLayout.END_OF);
        paymentParams.addRule(RelativeLayout.BELOW, com.hihonor.it.ips.cashier.api.R.id.amount_fragment_container);
        paymentParams.addRule(RelativeLayout.CENTER_HORIZONTAL, 0);

        // Compares the display's real height with the app area height to tell whether a navigation
        // bar takes space.
        Display display = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
        android.graphics.Point point = new android.graphics.Point();
        display.getRealSize(point);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        int navigationBarHeight = UiUtils.getNavigationBarHeight(this);
        // Example: a real height of 2400, an app height of 2280 and a bar height of 120 give 2280
        // + 120 <= 2400, so a bar is present. With the bar hidden, the app height is 2400, and
        // 2520 > 2400 gives false.
        boolean isDeviceHasNavigationBar = displayMetrics.heightPixels + navigationBarHeight <= point.y;
        LogUtils.d(StringBuilders.newBuilder("checkDeviceHasNavigationBar = ").append(isDeviceHasNavigationBar).toString());
        // The bottom margin is set only with a bar, an expanded screen and blur on; otherwise the
        // margin stays as it was.
        if (isDeviceHasNavigationBar && ScreenTypeUtils.isExpandScreen(this) && blurHelper.enabled) {
            paymentParams.bottomMargin = UiUtils.getNavigationBarHeight(this);
        }
        paymentsFragmentContainer.setLayoutParams(paymentParams);
    }

    /**
     * Each loading show in this activity goes through the payments fragment; before the fragment
     * exists, the call does nothing.
     */
    public final void showLoading() {
        PaymentsFragment fragment = paymentsFragment;
        if (fragment == null) {
            return;
        }
        fragment.showPayWaitingAsync();
    }

    /**
     * Opens the PayPal agreement screen with the cashier data copy and the auth token. Its result
     * arrives as request code 60000 and is handled by handlePayPalResult.
     */
    public final void startPayPalActivity() {
        UnionNativeCashierData snapshot = this.cashierDataSnapshot;
        String token = authToken;
        // The PayPal screen gets a static reference to this activity; onAddPayPalReady and
        // closeCashier are the calls described for that screen.
        AddPayPalActivity.payActivity = this;
        Intent intent = new Intent(this, AddPayPalActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("cashierData", snapshot);
        bundle.putString("scene_from", "cashier");
        bundle.putString("authToken", token);
        intent.putExtras(bundle);
        startActivityForResult(intent, 60000);
        CashierTracker.reportCashierAddPayTool(bizOrderNo, "PayPal", "cashier");
    }

    /**
     * 3DS failure callback. It reports an ADYEN verify failure with the given code and then
     * follows the token-pay failure exit with no response object, so code 80109 keeps the screen
     * open and other codes close it.
     */
    @Override
    public final void onResult2(String resultCode, String errorMsg) {
        LogUtils2.debugEnabled.booleanValue();
        CashierTracker.report3dsVerifyFail(bizOrderNo, "ADYEN", mPayType, "cashier", resultCode);
        onPayWithTokenFail(null, resultCode);
    }

    /**
     * Sends an ON_CLICK event of the given type to the IAP side as hook message 10040.
     */
    public final void sendClickEvent(String type) {
        IapWithIpsEventMsg eventMsg = new IapWithIpsEventMsg();
        eventMsg.setType(type);
        eventMsg.setEvent("ON_CLICK");
        eventMsg.setActivity(this);
        eventMsg.setSceneFrom("cashier");
        eventMsg.setAppId(CashierTracker.appId);
        eventMsg.setStartTime(CashierTracker.pageStartTime);
        IpsManagerInstance.getInstance().sendHookMsg(eventMsg, 10040);
    }

    /**
     * Handles an intent that returns from a redirect. When it carries a data URI, ThreeDsInstance
     * processes it with the sign stored under signStr, and its loading callbacks drive this
     * screen's loading. Any exception is swallowed, so a bad URI leaves the screen as it was.
     */
    @Override
    public final void dealIntent(Intent intent) {
        super.dealIntent(intent);
        LogUtils.i("dealIntent");
        try {
            Uri uri = intent.getData();
            String signStr = (String) SpUtils.getValue(this, "signStr");
            if (uri != null) {
                LogUtils.i("3ds sign = " + signStr);
                ThreeDsInstance.getInstance().dealRedirect(this, uri, signStr, new IThreeDsCallback() {
                    @Override
                    public final void dismiss3DsLoading() {
                        LogUtils.d("dismissLoading : 5");
                        CashierPayActivity.this.hideLoading();
                    }

                    @Override
                    public final void show3DsLoading() {
                        LogUtils.i("window dialog show EXCPTION");
                        CashierPayActivity.this.showLoading();
                    }
                });
            }
        } catch (Exception e) {
            e.getMessage();
            LogUtils2.debugEnabled.booleanValue();
        }
    }

    /**
     * Lets the instrumentation see each touch, then dispatches it normally.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    /**
     * 3DS success callback. With a response, it first checks that the payments fragment holds a
     * pay response with sign info, returning quietly if not, and then tries handleAdyenAction with
     * that sign; if an action started, the flow continues there. Only a null response or an action
     * that was not started leads to the success report and finishWithPaySuccess with an empty pay
     * token.
     */
    @Override
    public final void onVerified(VerifyResponse response) {
        LogUtils.i("on3DSVerifySuccess");
        cashierHandler.sendEmptyMessageDelayed(100001, 1000L);
        LogUtils.d("dismissLoading : 19");
        if (response != null) {
            String resultCode = response.getResultCode();
            LogUtils.i("onThreeDsVerifySuccess resultCode = " + resultCode);
            if (ValidationUtils.isEmpty(getNativePayResponse())) {
                LogUtils2.debugEnabled.booleanValue();
                return;
            }
            if (ValidationUtils.isEmpty(getNativePayResponse().getSignInfo())) {
                LogUtils2.debugEnabled.booleanValue();
                return;
            }
            LogUtils.i(StringBuilders.newBuilder("3ds sign = ").append(getNativePayResponse().getSignInfo().getSign()).toString());
            if (handleAdyenAction(resultCode, tradeNum, response.getAction(), getNativePayResponse().getSignInfo().getSign())) {
                return;
            }
        }
        CashierTracker.report3dsVerifySuccess(bizOrderNo, mPayTool, mPayType, "cashier");
        finishWithPaySuccess(getNativePayResponse(), "");
    }

    /**
     * Goes through onBackPressed, so it reports back and asks for the questionnaire instead of
     * closing at once.
     */
    @Override
    public final void finishActivity() {
        onBackPressed();
    }

    /**
     * False when the payments fragment is missing.
     */
    public final boolean isFirstAddNewBankCard() {
        PaymentsFragment fragment = paymentsFragment;
        if (fragment == null) {
            LogUtils2.debugEnabled.booleanValue();
            return false;
        }
        return fragment.isFirstAddNewBankCard();
    }

    /**
     * Routes child-screen results. 60000 goes to handlePayPalResult, 10100 to handleAddCardResult,
     * and 20013 restarts the trade status query; any other code with extras is forwarded to the
     * IAP side as message 30000. Exceptions are swallowed.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.i("onActivityResult");
        // Request code 22120818 keeps the loading view; every other code hides it first.
        if (requestCode != 22120818) {
            LogUtils.d("dismissLoading : 18,requestCode:" + requestCode + ",resultCode:" + resultCode);
            hideLoading();
        }
        try {
            // handlePayPalResult ignores other codes, so it can run first for every result. Code
            // 60000 also reaches the last branch below, so a PayPal result with extras is
            // forwarded as well.
            handlePayPalResult(requestCode, resultCode, data);
            if (requestCode == 10100) {
                if (data == null || data.getExtras() == null) {
                    LogUtils2.debugEnabled.booleanValue();
                    return;
                }
                handleAddCardResult(resultCode, data, data.getExtras());
            } else if (requestCode == 20013) {
                // Shows loading and starts the trade status query at 0; this path needs the
                // payments fragment.
                showLoading();
                paymentsFragment.startQueryTradeStatus(0);
            } else {
                if (data == null || data.getExtras() == null) {
                    LogUtils2.debugEnabled.booleanValue();
                    return;
                }
                Bundle bundle = data.getExtras();
                // makeIpsMessage builds the message object with the current flags and auth token,
                // but setData below replaces its data bundle with the result's extras.
                Message msg = makeIpsMessage(30000, isFirstAddNewBankCard(), usingBindedCard, null, authToken);
                // Results without a scene are tagged as cashier; the pay request when present, the
                // request code and the result code are then added to the same bundle.
                if (TextUtils.isEmpty(bundle.getString("scene_from"))) {
                    bundle.putString("scene_from", "cashier");
                }
                SdkPayRequest request = sdkPayRequest;
                if (request != null) {
                    bundle.putSerializable("SdkPayRequest", request);
                }
                bundle.putInt("requestCode", requestCode);
                bundle.putInt("resultCode", resultCode);
                msg.setData(bundle);
                LogUtils.i("onActivityResult sendMessageToIap");
                Hook.sendMessageToIap(msg);
            }
        } catch (Exception e) {
            e.getMessage();
            LogUtils2.debugEnabled.booleanValue();
        }
    }

    /**
     * Never calls super, so back does not close the screen by itself. Unless backInterceptFlag is
     * set, it records a back event and sends the ON_CLICK questionnaire event; message 10038 is
     * where a SUCCESS event finishes the screen or the leave dialog appears.
     */
    @Override
    public final void onBackPressed() {
        LogUtils.d("onBackPressed");
        if (!backInterceptFlag) {
            String orderNo = bizOrderNo;
            Point point = new Point();
            point.setAppId(CashierTracker.appId);
            point.setBizOrderNo(CashierTracker.maskSensitive(orderNo));
            point.setSource("cashier");
            CashierTracker.sendEvent("ips_cashier_page_back", CashierTracker.toMap(point));
            sendQuestionnaireEvent("ON_CLICK");
        }
    }

    /**
     * Lays out the two panes again when orientation or screen size changes while the activity
     * stays alive.
     */
    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LogUtils.i("onConfigurationChanged");
        updateNavBarLayout();
    }

    /**
     * Reads the params bundle, then sets up the fragments, layout and blur. When cashier data
     * exists, it fills the shared order state, the 3DS settings and the coupon unlock request, and
     * reports the page load. The fragments are created after the intent fields are read, so their
     * arguments carry the access token, fingerprint and base URL.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        // ViewModelProvider returns the same CashierViewModel instance across recreation of this
        // activity.
        cashierViewModel = new ViewModelProvider(this).get(CashierViewModel.class);
        LogUtils.i("onCreate");
        isRestored = false;
        setContentView(com.hihonor.it.ips.cashier.api.R.layout.ips_activity_cashier);
        DisplayConfig.getInstance().init(this);
        // Handler on the main looper; it must exist before message 10021 can schedule its delayed
        // reset.
        cashierHandler = new ActivityHandler(this);
        if (getIntent() == null) {
            LogUtils.e("getOrderIdFromIntent Intent is null");
        } else {
            Bundle bundle;
            try {
                // A failing extras read is logged and treated as a missing bundle, which reports a
                // load failure and finishes.
                bundle = getIntent().getBundleExtra("params");
            } catch (Exception e) {
                LogUtils.e(StringBuilders.newBuilder("order exception:").append(e.getMessage()).toString());
                bundle = null;
            }
            if (bundle != null) {
                iapOrderBundle = bundle;
                // cashierData is parsed from the cashierData JSON text, which defaults to an empty
                // string; orderInfo is parsed in turn from its nested orderInfo text and is null
                // without cashier data.
                cashierDataStr = bundle.getString("cashierData", "");
                cashierData = JsonUtils.fromJson(cashierDataStr, UnionNativeCashierData.class);
                productType = bundle.getInt("productType");
                orderInfo = cashierData == null ? null : JsonUtils.fromJson(cashierData.getOrderInfo(), NativePayInfo.OrderInfo.class);
                couponTimeout = bundle.getBoolean("couponTimeout");
                LogUtils.i(StringBuilders.newBuilder("getOrderIdFromIntent cashierDataStr = ").append(cashierDataStr).toString());

                // 处理 needSign 和 amsTips 字段
                TextItemsHolder holder = new TextItemsHolder();
                // needSign decides whether the tips and content lists are read; without it, both
                // stay unset.
                holder.enabled = bundle.getBoolean("needSign");
                if (holder.enabled) {
                    holder.primaryTexts = bundle.getCharSequenceArrayList("amsTips");
                    holder.secondaryTexts = bundle.getCharSequenceArrayList("amsContent");
                }
                amsSignConfig = holder;

                PaymentsFragment fragment = paymentsFragment;
                if (fragment != null) {
                    fragment.showAgreement();
                }

                if (ValidationUtils.isEmpty(cashierData)) {
                    finish();
                }

                try {
                    if (bundle.containsKey(Constant.ALLOW_SCREEN_SHOT)) {
                        isAllowScreenShot = bundle.getBoolean(Constant.ALLOW_SCREEN_SHOT, false);
                    }
                    // CashierTracker.appId is static and shared by all tracking calls until
                    // onDestroy clears it.
                    CashierTracker.appId = orderInfo == null ? null : orderInfo.getAppId();
                    Env.setGrayEnv(bundle.getString("grayenv"));
                    Env.setIpsEnv(bundle.getString("ipsenv"));
                    Env.setUid(bundle.getString("uid"));
                    ipsBaseUrl = bundle.getString("ips_base_url");
                    NativePayApi.INSTANCE.httpClient = null;
                    String riskParams = bundle.getString("CouponRiskParams");
                    try {
                        // Removes every whitespace character, so { "a" : 1 } becomes {"a":1}. A
                        // null value makes the matcher throw, and the catch leaves riskParams
                        // null.
                        riskParams = Pattern.compile("\\s*|\t|\r|\n").matcher(riskParams).replaceAll("");
                    } catch (Exception e) {
                        e.getMessage();
                        LogUtils2.debugEnabled.booleanValue();
                    }
                    couponRiskParams = riskParams;
                    IpsBaseUrlConfig.setIpsBaseUrl(ipsBaseUrl);
                    LogUtils.i("getOrderIdFromIntent mCouponRiskParams = " + couponRiskParams);

                    // Only with a header: the fingerprint is read from the params bundle under
                    // x-iap-idFingerprint, and the access token from the header bundle.
                    if (bundle.containsKey("header")) {
                        BaseBundle header = bundle.getBundle("header");
                        idFingerPrint = bundle.getString("x-iap-idFingerprint");
                        accessToken = header.getString("access-token");
                    }
                } catch (Exception e) {
                    e.getMessage();
                    LogUtils2.debugEnabled.booleanValue();
                }
            } else {
                // With no params bundle, the load failure is reported with productType still 0,
                // and the screen finishes.
                CashierTracker.reportCashierLoadFail(productType);
                finish();
            }
        }

        LogUtils2.debugEnabled.booleanValue();
        try {
            if (getIntent() == null) {
                finish();
                LogUtils2.debugEnabled.booleanValue();
            }
        } catch (Exception e) {
            e.getMessage();
            LogUtils2.debugEnabled.booleanValue();
        }

        // Registers cashierCallback and the base URL with IpsManagerInstance; onResume repeats
        // this each time the screen comes to the front.
        IpsManagerInstance.getInstance().init(this, ipsBaseUrl, cashierCallback);
        sendQuestionnaireEvent("INIT");
        payCallbackHolder = new PayCallbackHolder();

        int toolbarId = com.hihonor.it.ips.cashier.api.R.id.cashier_hwtoolbar;
        setTitleBar((HwToolbar) findViewById(toolbarId), getString(com.hihonor.it.ips.cashier.api.R.string.msg_header));
        int amountContainerId = com.hihonor.it.ips.cashier.api.R.id.amount_fragment_container;
        amountFragmentLayout = (HwColumnFrameLayout) findViewById(amountContainerId);
        int paymentsContainerId = com.hihonor.it.ips.cashier.api.R.id.payments_fragment_container;
        paymentsFragmentContainer = (HwColumnFrameLayout) findViewById(paymentsContainerId);
        blurMaskView = findViewById(com.hihonor.it.ips.cashier.api.R.id.ips_mask);
        blurScrollView = (HwScrollView) findViewById(com.hihonor.it.ips.cashier.api.R.id.cashier_scroll_view);

        FragmentManager fragmentManager = getSupportFragmentManager();
        // Fragments come from the fields or are found by tag among restored fragments, and are
        // created only when neither exists. Each is added to its container in one transaction only
        // if not yet added, so recreation does not add duplicates.
        if (!fragmentManager.isDestroyed()) {
            amountFragment = (AmountFragment) initFragment(amountFragment == null
                    ? (BaseCashierFragment) fragmentManager.findFragmentByTag("AC_FRAGMENT_TAG") : amountFragment, "AC_FRAGMENT_TAG");
            paymentsFragment = (PaymentsFragment) initFragment(paymentsFragment == null
                    ? (BaseCashierFragment) fragmentManager.findFragmentByTag("PAYMENTS_FRAGMENT_TAG") : paymentsFragment,
                    "PAYMENTS_FRAGMENT_TAG");
            fragmentTransaction = fragmentManager.beginTransaction();
            Fragment acFragment = amountFragment;
            if (acFragment != null && !acFragment.isAdded()) {
                fragmentTransaction.add(amountContainerId, amountFragment, "AC_FRAGMENT_TAG");
            }
            Fragment payFragment = paymentsFragment;
            if (payFragment != null && !payFragment.isAdded()) {
                fragmentTransaction.add(paymentsContainerId, paymentsFragment, "PAYMENTS_FRAGMENT_TAG");
            }
            fragmentTransaction.commit();
        }

        // Applied once the containers are found, and again after the cashier data is read.
        updateNavBarLayout();
        // The toolbar becomes the blur helper's top view before its blur views are set up, and the
        // scroll view is bound to the helper afterwards.
        BlurPatternHelper helper = this.blurHelper;
        helper.topViewId = toolbarId;
        helper.initBlurViews();
        this.blurHelper.bindScrollView(blurScrollView);

        if (ValidationUtils.isEmpty(cashierData)) {
            CashierTracker.reportCashierLoadFail(productType);
        } else {
            // The snapshot and the coupon list come from the same cashier data object. The
            // bizOrderNo taken from it is used by tracking and by the home-key listener in
            // onStart.
            couponDtoList = (cashierDataSnapshot = cashierData).getCouponList();
            IPSConfigInstance.getInstance().setSDKConfig(cashierData.getSdkConfig());
            bizOrderNo = cashierData.getBizOrderNo();

            PaymentsFragment fragment = paymentsFragment;
            if (fragment != null) {
                // 3DS 环境与渲染配置
                String baseUrl = ipsBaseUrl;
                EnvironmentHolder configParams = new EnvironmentHolder();
                // Production when SiteUrlChecker accepts the base URL and staging otherwise; the
                // request timeout is 8000 and the challenge timeout 5, in the units the 3DS SDK
                // takes.
                configParams.setEnvironment(SiteUrlChecker.isValidSiteUrl(baseUrl) ? CardinalEnvironment.PRODUCTION : CardinalEnvironment.STAGING);
                LogUtils.d("Environment is :" + SiteUrlChecker.isValidSiteUrl(baseUrl));
                configParams.setRequestTimeout(8000);
                configParams.setChallengeTimeout(5);
                JSONArray renderTypes = new JSONArray();
                renderTypes.put(CardinalRenderType.OTP);
                renderTypes.put(CardinalRenderType.SINGLE_SELECT);
                renderTypes.put(CardinalRenderType.MULTI_SELECT);
                renderTypes.put(CardinalRenderType.OOB);
                renderTypes.put(CardinalRenderType.HTML);
                configParams.setRenderType(renderTypes);
                configParams.setUiType(CardinalUiType.BOTH);
                configParams.setUiCustomization(new UiCustomization());
                // The payments fragment's 3DS helper is set up with these settings before any
                // payment starts.
                fragment.threeDsHelper.init(this, configParams);
            }
            if (paymentsFragment != null) {
                cashierDataSnapshot.getPayTools();
            }
            updateNavBarLayout();

            // The shared CouponUnlockHolder request gets the order's request time, customer,
            // language, error URL, merchant, pay source, product code and sign; onDestroy resets
            // it to an empty request.
            CouponUnlockHolder unlockHolder = CouponUnlockHolder.getInstance();
            UnionNativeCashierData cData = this.cashierData;
            unlockHolder.request.setRequestTime(cData.getRequestTime());
            unlockHolder.request.setCustomerNo(cData.getCustomerNo());
            unlockHolder.request.setLan(cData.getLan());
            unlockHolder.request.setErrorBackUrl(cData.getErrorReturnUrl());
            unlockHolder.request.setMerchantNo(cData.getMerchantNo());
            unlockHolder.request.setPaySource(cData.getPaySource());
            unlockHolder.request.setProductType(cData.getProductCode());
            unlockHolder.request.setSign(cData.getSign());

            LogUtils.d("queryPayAndCardList PayToolNumShow = " + cashierData.getPayToolNumShow());
            // An empty PayToolNumShow means 3; a value such as "5" gives 5.
            payToolNum = Integer.parseInt(TextUtils.isEmpty(cashierData.getPayToolNumShow()) ? "3" : cashierData.getPayToolNumShow());

            // 埋点：页面加载成功
            String orderNo = bizOrderNo;
            String source = mSource;
            int type = productType;
            // cashierStartTime marks when the page became ready; the load event's time cost is
            // measured from pageStartTime.
            CashierTracker.cashierStartTime = System.currentTimeMillis();
            Point point = new Point();
            point.setAppId(CashierTracker.appId);
            point.setBizOrderNo(CashierTracker.maskSensitive(orderNo));
            point.setSource(source);
            point.setProductType(type);
            point.setIsRefresh("0");
            point.setTimeCost(TimeCostUtils.getTimeCost(CashierTracker.pageStartTime));
            point.setCurrentTime(System.currentTimeMillis());
            CashierTracker.sendEvent("ips_cashier_page_load_success", CashierTracker.toMap(point));
            LogUtils.i("start to send cashierPayPageLoadSuccessEvent");

            CouponUnlockHolder.getInstance().getClass();
            // A server JWT starts the 3DS device data setup on the payments fragment; without one,
            // only a log line is written.
            String serverJwt = cashierDataSnapshot.getServerJwt();
            if (!TextUtils.isEmpty(serverJwt)) {
                CashierTracker.reportWorldpayDdcStart(bizOrderNo, "cashier");
                PaymentsFragment jwtFragment = paymentsFragment;
                if (jwtFragment == null) {
                    LogUtils2.debugEnabled.booleanValue();
                } else {
                    jwtFragment.initThreeDsSetup(serverJwt);
                }
            } else {
                LogUtils.i("threeDS queryPayAndCardList onSuccess serverJwt is null!");
            }
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Clears the static tracking timers and app id, the shared coupon unlock request, the 3DS
     * component and the coupon dialog's static instance, so a later cashier session starts without
     * this one's state.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        LogUtils.i("onDestroy");
        CashierTracker.pageStartTime = 0L;
        CashierTracker.cashierStartTime = 0L;
        CashierTracker.addBankCardTime = 0L;
        CashierTracker.payClickTime = 0L;
        CashierTracker.createOrderTime = 0L;
        CashierTracker.payStartTime = 0L;
        CashierTracker.addPayToolTime = 0L;
        CashierTracker.appId = null;
        CouponUnlockHolder unlockHolder = CouponUnlockHolder.getInstance();
        unlockHolder.getClass();
        unlockHolder.request = new UnlockCouponRequest();
        ThreeDsInstance.getInstance().reset3DSComponent();
        CouponChooseDialog.newInstance(null).getClass();
        CouponChooseDialog.sInstance = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        LogUtils.i("onNewIntent");
        super.onNewIntent(intent);
    }

    @Override
    public final void onPause() {
        super.onPause();
        LogUtils.i("onPause");
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        LogUtils.i("onRestart");
        NBSAppInstrumentation.activityRestartEndIns();
    }

    /**
     * Reads back what onSaveInstanceState stored, under the same keys, then rebuilds the payments
     * views and the shown price. It runs after onCreate has re-read the intent and attached the
     * restored fragments, and it uses both fragments directly.
     */
    @Override
    public final void onRestoreInstanceState(@Nullable Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        LogUtils.d("onRestoreInstanceState");
        isRestored = true;
        sdkPayRequest = (SdkPayRequest) savedInstanceState.getSerializable("SdkPayRequest");
        // Lists come back from JSON text; the other values come back as serialized objects.
        couponDtoList = JsonUtils.parseList(savedInstanceState.getString("mCouponDtoList"), CouponInfo[].class);
        cardInfoList = JsonUtils.parseList(savedInstanceState.getString("listData"), CashierDataResponse.CardInfo[].class);
        hasAvailableCoupon = savedInstanceState.getBoolean("hasAvailableCoupon");
        mSelectCouponPosition = savedInstanceState.getInt("mSelectCouponPosition");
        selectedCoupon = (CouponInfo) savedInstanceState.getSerializable("mSelectCouponDto");
        mIsUseCoupon = savedInstanceState.getBoolean("mIsUseCoupon");
        cashierData = (UnionNativeCashierData) savedInstanceState.getSerializable("cashierData");
        couponAndPointResp = (CouponAndPointResp) savedInstanceState.getSerializable("couponAndPointResp");
        whichBtnEventClicked = savedInstanceState.getString("whichBtnEventClicked");
        accessToken = savedInstanceState.getString("mAccessToken");
        idFingerPrint = savedInstanceState.getString("mIdFingerPrint");
        ipsBaseUrl = savedInstanceState.getString("mIpsBaseUrl");
        isCouponFree = savedInstanceState.getBoolean("isCouponFreePay");
        // The payments fragment receives the restored cashier data before initViews rebuilds its
        // views.
        paymentsFragment.cashierData = cashierData;
        verifyToken = savedInstanceState.getString("VerifyToken");
        authToken = savedInstanceState.getString("authToken");
        couponRiskParams = savedInstanceState.getString("mCouponRiskParams");
        if (paymentsFragment != null) {
            cashierDataSnapshot.getPayTools();
        }
        paymentsFragment.initViews();
        amountFragment.setOriginalPriceShow(mIsUseCoupon);
        // Price: with a coupon in use, the saved answer's discounted amount when a coupon answer
        // was saved, otherwise the cashier data's discounted amount; without a coupon, the page
        // amount in both cases.
        if (ValidationUtils.isEmpty(couponAndPointResp)) {
            if (mIsUseCoupon) {
                setPriceAmount(cashierData.getDiscountedTradeAmount());
            } else {
                setPriceAmount(cashierData.getPageAmountAndCurrencyShow());
            }
        } else if (mIsUseCoupon) {
            setPriceAmount(couponAndPointResp.getDiscountedTradeAmount());
        } else {
            setPriceAmount(cashierData.getPageAmountAndCurrencyShow());
        }
    }

    /**
     * Re-registers the callback and, when coupon info timed out on a screen that was not restored,
     * asks for it again with type 10000 and no amount.
     */
    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        LogUtils.i("onResume");
        IpsManagerInstance.getInstance().init(this, ipsBaseUrl, cashierCallback);
        if (couponTimeout && !isRestored) {
            requestCouponInfo(cashierData.getBizOrderNo(), null, 10000);
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    /**
     * Keys written here must match those onRestoreInstanceState reads; lists are stored as JSON
     * text.
     */
    @Override
    public final void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        LogUtils.d("onSaveInstanceState");
        outState.putSerializable("SdkPayRequest", sdkPayRequest);
        outState.putString("mCouponDtoList", JsonUtils.toJson(couponDtoList));
        outState.putString("listData", JsonUtils.toJson(cardInfoList));
        outState.putBoolean("hasAvailableCoupon", hasAvailableCoupon);
        outState.putInt("mSelectCouponPosition", mSelectCouponPosition);
        outState.putSerializable("mSelectCouponDto", selectedCoupon);
        outState.putBoolean("mIsUseCoupon", mIsUseCoupon);
        outState.putSerializable("cashierData", cashierData);
        outState.putSerializable("couponAndPointResp", couponAndPointResp);
        outState.putString("whichBtnEventClicked", whichBtnEventClicked);
        outState.putString("mAccessToken", accessToken);
        outState.putString("mIdFingerPrint", idFingerPrint);
        outState.putString("mIpsBaseUrl", ipsBaseUrl);
        outState.putString("VerifyToken", verifyToken);
        outState.putString("authToken", authToken);
        outState.putBoolean("isCouponFreePay", isCouponFree);
        outState.putString("mCouponRiskParams", couponRiskParams);
    }

    /**
     * Starts listening for the home key with the order number; onStop stops it with
     * stopHomeKeyListen.
     */
    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        startHomeKeyListen(bizOrderNo, "cashier", "Cashier");
        LogUtils.i("onStart");
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
        LogUtils.i("onStop");
        stopHomeKeyListen();
    }

    /**
     * Recomputes the agreement height on each focus change; this needs the payments fragment.
     */
    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        LogUtils.d("onWindowFocusChanged");
        paymentsFragment.setAgreementHeight();
    }

    /**
     * Builds a message with the given code whose obj carries the flags, activity and auth token,
     * with the password flag false and empty result fields. Its data bundle carries the cashier
     * scene, the pay request when present, the order bundle, and appId and orderId when order info
     * exists.
     */
    public final Message makeIpsMessage(int code, boolean isFirstAddNewBankCard, boolean usingBindedCard, Activity activity, String authToken) {
        LogUtils.d("makeIpsMessage");
        // Message.obtain takes a message from the platform pool instead of allocating a new one.
        Message msg = Message.obtain();
        msg.what = code;
        msg.obj = IapWithIpsMsg.IapWithIpsMsgBuilder.anIapWithIpsMsg()
                .withMFirstAddNewBankCard(isFirstAddNewBankCard)
                .withMUsingBindedCard(usingBindedCard)
                .withMPayPwdIsSet(false)
                .withMResultCode("")
                .withMResultMsg("")
                .withMActivity(activity)
                .withAuthToken(authToken)
                .build();
        Bundle bundle = new Bundle();
        bundle.putString("scene_from", "cashier");
        SdkPayRequest request = sdkPayRequest;
        if (request != null) {
            bundle.putSerializable("SdkPayRequest", request);
        }
        bundle.putBundle("iapOrderBundle", iapOrderBundle);
        if (!ValidationUtils.isEmpty(orderInfo)) {
            bundle.putString("appId", orderInfo.getAppId());
            bundle.putString("orderId", cashierData.getBizOrderNo());
        }
        msg.setData(bundle);
        return msg;
    }

    /**
     * Starts payment on the payments fragment with the given token; nothing happens without the
     * fragment.
     */
    public final void payWithToken(String verifyToken) {
        PaymentsFragment fragment = paymentsFragment;
        if (fragment == null) {
            LogUtils2.debugEnabled.booleanValue();
            return;
        }
        fragment.payBill(verifyToken);
    }

    /**
     * Counterpart of showLoading, also routed through the payments fragment.
     */
    public final void hideLoading() {
        PaymentsFragment fragment = paymentsFragment;
        if (fragment == null) {
            return;
        }
        fragment.hidePayWaitingAsync();
    }

    /**
     * The PayPal agreement screen (AddPayPalActivity) has sent its request: the cashier's loading ends.
     */
    public final void onAddPayPalReady() {
        hideLoading();
    }

    /**
     * The PayPal agreement screen's answer came in: the flow goes on there and its result goes to the
     * in-app payment side, so the cashier closes.
     */
    public final void closeCashier() {
        finish();
    }

    /**
     * Main-thread handler that holds the activity through a WeakReference, so a pending delayed
     * message does not keep a destroyed activity reachable.
     */
    @NBSInstrumented
    public static final class ActivityHandler extends Handler {
        public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
        public final WeakReference<Activity> activityWeakReference;

        public ActivityHandler(Activity outActivity) {
            super(Looper.getMainLooper());
            activityWeakReference = new WeakReference<>(outActivity);
        }

        @Override
        public final void handleMessage(@NonNull Message msg) {
            NBSRunnableInstrumentation.preRunMethod(this);
            // 延迟结束后重置 isDelayed
            if (msg.what == 1) {
                // Message 1 is the 1200 ms delay posted by the token-pay path; a finishing or
                // collected activity is left alone.
                CashierPayActivity activity = (CashierPayActivity) activityWeakReference.get();
                if (activity != null && !activity.isFinishing()) {
                    activity.isDelayed = false;
                }
            }
            NBSRunnableInstrumentation.sufRunMethod(this);
        }
    }
}
