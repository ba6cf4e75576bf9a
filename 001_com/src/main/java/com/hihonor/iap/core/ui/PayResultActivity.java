/*
 * Shows the outcome of a payment, a card binding or an offline-payment notice, and passes a result
 * back to the caller. handleIntent reads the launch extras into fields, and initViews, run from
 * onCreate, binds the views. It then either renders at once through showResult or, for a
 * successful non-sandbox payment that carries an order bundle, hides the content while
 * ResultHandler polls the server. Each poll fetches request headers, calls obtainPayResult with
 * the trade number, and posts itself again two seconds later while the purchase is still unpaid,
 * up to fifteen times. Final outcomes are drawn by showResult and stored for the caller by
 * setResultData.
 */
package com.hihonor.iap.core.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.hihonor.iap.core.R;
import com.hihonor.iap.core.api.bean.ObtainPayResultRep;
import com.hihonor.iap.core.base.BaseIapActivity;
import com.hihonor.iap.core.bean.UserConfig;
import com.hihonor.iap.framework.utils.JsonUtil;
import com.hihonor.iap.sdk.bean.PurchaseProductInfo;
import com.hihonor.iap.sdk.bean.PurchaseResultInfo;
import com.hihonor.it.ips.cashier.api.databean.NativePayResponse;
import com.hihonor.uikit.hniconvectordrawable.widget.HnIconVectorDrawable;
import com.hihonor.uikit.hwbutton.widget.HwButton;
import com.hihonor.uikit.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import unnamed.Analytics;
import unnamed.CallbackRunner;
import unnamed.CardChangeFlag;
import unnamed.ColorCompat;
import unnamed.HeaderCallback;
import unnamed.HeaderFetcher;
import unnamed.HttpApiManager;
import com.ixdario.fido.asmapi.IapLogger;
import unnamed.ObtainPayResultCallback;
import unnamed.PayUtils;
import unnamed.ResultListener;

/**
 * Activity lifecycle callbacks below are wrapped in instrumentation begin/end hooks; only the
 * statements between those hooks carry screen logic.
 */
@NBSInstrumented
public class PayResultActivity extends BaseIapActivity implements View.OnClickListener {
    private static final String TAG = "PayResultActivity";

    /**
     * Purchase-state value meaning unpaid; it is also the starting payStatus, so a payment with no
     * server answer renders as unpaid.
     */
    private static final int IPS_DEFAULT_FLAG = 4;

    /**
     * Purchase-state value for a failed payment; handleIntent also sets it directly when the
     * launch result is not "0".
     */
    private static final int IPS_ERR_FLAG = 2;

    /**
     * Purchase-state value for a paid order, compared against productInfo.getPurchaseState() in
     * showResult.
     */
    private static final int IPS_SUCCESS_FLAG = 0;

    /**
     * Upper bound on delayed re-polls; with LOOP_DELAY_TIME this gives about 15 × 2 s = 30 s of
     * waiting, plus request time, before the last known state is shown.
     */
    private static final int LOOPCOUNT_MAX = 15;

    /**
     * Message id that triggers one header fetch plus pay-result query in
     * ResultHandler.handleMessage.
     */
    private static final int MSG_CHECK_ITEM = 0x123;

    /**
     * Message id that renders an error result from msg.obj and stops all pending polls.
     */
    private static final int MSG_ERROR = 0x133;

    /**
     * Delay in milliseconds between polls (2000 ms).
     */
    private static final long LOOP_DELAY_TIME = 2 * 1000;

    /**
     * resultType for a payment result; only this type can start polling or offer the set-password
     * button.
     */
    private static final int PAY_RESULT_TYPE = 0;

    /**
     * resultType for card binding; handleIntent also uses it as the default when the intent has no
     * "result_type" extra.
     */
    private static final int BIND_CARD_RESULT_TYPE = 1;

    /**
     * resultType for the offline-payment screen, which shows the text in resultInfo and a
     * half-width OK button.
     */
    private static final int PAYMENT_OFFLINE_RESULT_TYPE = 3;

    /**
     * Gate read by checkLoop: true lets it post another poll, false makes it turn the message into
     * MSG_ERROR. Error paths clear it, and processPayResult sets it again before each unpaid
     * check; it is volatile because the network callbacks run off the main thread.
     */
    public volatile boolean looping = true;

    /**
     * Number of delayed polls posted so far; it is never reset, so the 15-poll budget covers the
     * whole life of the activity.
     */
    public int loopCount;

    /**
     * Checked by the OK button before finishing.
     */
    public boolean canFinish = true;

    /**
     * True once handleIntent found an order bundle; initViews then hides the content so nothing is
     * shown before the first poll result arrives.
     */
    public boolean hasOrderBundle = false;

    public int resultType = PAY_RESULT_TYPE;

    /**
     * Holds a different type per path: PurchaseResultInfo in sandbox, the raw String extra for a
     * real payment, any object for binding (showResult only acts on Integer), a String for the
     * offline screen, or the msg.obj of an MSG_ERROR message.
     */
    public Object resultInfo = null;

    /**
     * Loaded in initViews; its show-pay-tips flag controls the tip banner and is saved when the
     * user picks "do not remind again".
     */
    public UserConfig userConfig = null;

    /**
     * Parsed from the JSON purchase info of a sandbox result or a server reply; null keeps
     * payStatus as set by handleIntent and hides the tip banner.
     */
    @Nullable
    public PurchaseProductInfo productInfo = null;

    /**
     * Intent returned with RESULT_OK; stays null until a result is stored, which makes the
     * navigation icon return RESULT_CANCELED.
     */
    public Intent resultIntent;

    /**
     * Header bundle from the order bundle, handed to HeaderFetcher on every poll.
     */
    public Bundle headerBundle;

    public Bundle orderBundle;

    /**
     * Order identifier sent as the "tradeNo" parameter of each obtainPayResult call.
     */
    public String tradeNo;

    /**
     * Created only when polling starts; onDestroy clears its queue so no delayed poll runs after
     * the screen is gone.
     */
    public ResultHandler handler;

    /**
     * Status drawn by showResult; it is replaced by productInfo's purchase state whenever
     * productInfo is present.
     */
    public int payStatus = IPS_DEFAULT_FLAG;

    public View tipLayout;

    /**
     * Failure code shown by the failed-payment branch; set from the launch extras or from the
     * server reply's IPS error code.
     */
    public String errorCode;

    public HwColumnLinearLayout contentLayout;

    public HwTextView totalText;

    public HwTextView resultText;

    public HwTextView productNameText;

    public HwButton okButton;

    public HwTextView reasonText;

    public HwButton statusIcon;

    public HwTextView sandboxTipText;

    /**
     * When non-empty, it replaces the default result text in every payment status branch.
     */
    public String customMessage = "";

    /**
     * 沙盒测试标志，值为true时，为沙盒环境
     */
    public boolean sandbox;

    /**
     * Payment response from the launch extras; its sig and timestamp enable the set-password flow.
     */
    public NativePayResponse payResponse;

    /**
     * Latest server reply; showResult takes the displayed amount and the channel code reported to
     * analytics from it.
     */
    public ObtainPayResultRep payResultRep;

    public HwTextView cancelTipText;

    public HwButton setPasswordButton;

    /**
     * Value from payResponse; goToSetPassword refuses to continue while it is null.
     */
    public String sig;

    /**
     * Parsed from payResponse's timestamp string; it stays 0 when the string is empty or not a
     * number.
     */
    public long timestamp;

    /**
     * Opens the set-password screen built from sig and timestamp, then closes this screen so the
     * user does not come back to the result.
     */
    private void goToSetPassword(View template) {
        if (sig == null) {
            IapLogger.info(TAG, "ips callBackUrl params error. param sig is null", true);
            return;
        }
        Intent intent = SetPaymentPwdActivity.newSigIntent(this, sig, timestamp, "");
        this.startActivity(intent);
        finish();

    }

    /**
     * Stores the purchase under "message_body_data" in a new result intent and sets RESULT_OK;
     * with a null purchase the caller still gets RESULT_OK, just without that extra.
     */
    public static void setResultData(PayResultActivity payResultActivityObj, PurchaseResultInfo purchaseResultInfo) {
        payResultActivityObj.resultIntent = new Intent();
        if (purchaseResultInfo != null) {
            payResultActivityObj.resultIntent.putExtra("message_body_data", purchaseResultInfo);
        }
        payResultActivityObj.setResult(RESULT_OK, payResultActivityObj.resultIntent);
    }

    /**
     * Static setter returning the flag it wrote, used by the handler and its callbacks to flip
     * polling on or off.
     */
    public static boolean setLooping(PayResultActivity payResultActivityObj, boolean flag) {
        payResultActivityObj.looping = flag;
        return flag;
    }

    /**
     * Turns the launch intent into state that initViews and showResult read later: resultType,
     * sandbox, resultInfo and, for payments, the response, order bundle or error code.
     */
    @Override
    public void handleIntent(Intent intent) {
        // With no intent there is nothing to render, so the screen cancels and closes at once.
        if (intent == null) {
            IapLogger.info(TAG, "intent == null", true);
            setResult(RESULT_CANCELED);
            finish();
            return;
        }

        // A missing "result_type" extra falls back to the binding result, not the payment result.
        resultType = intent.getIntExtra("result_type", BIND_CARD_RESULT_TYPE);
        sandbox = intent.getBooleanExtra("sandbox", false);
        IapLogger.info(TAG, "mResultType = " + resultType + ", mIsSandBox = " + sandbox, true);
        // Sandbox results arrive as a serialized PurchaseResultInfo; real ones as a status string
        // such as "0".
        if (sandbox) {
            resultInfo = intent.getSerializableExtra("result_info");
        } else {
            resultInfo = intent.getStringExtra("result_info");
        }

        Bundle extras = intent.getExtras();
        // Only a real payment whose status string is "0" can start server polling; any other
        // status is treated as a failure code.
        if (PAY_RESULT_TYPE == resultType && !sandbox) {
            if ("0".equals(resultInfo)) {
                if (extras != null) {
                    if (extras.containsKey("NativePayResponse")
                        && extras.getSerializable("NativePayResponse") != null) {
                        payResponse = (NativePayResponse)extras.getSerializable("NativePayResponse");
                    }
                    if (extras.containsKey("iapOrderBundle")) {
                        orderBundle = extras.getBundle("iapOrderBundle");
                        // Polling starts here: a loading indicator is shown and the first
                        // MSG_CHECK_ITEM is sent with no delay; later polls are delayed by
                        // checkLoop.
                        if (orderBundle != null) {
                            hasOrderBundle = true;
                            tradeNo = orderBundle.getString("tradeNo");
                            headerBundle = orderBundle.getBundle("header");
                            IapLogger.info(TAG, "checkLoop()", true);
                            showLoadingOnUiThread(false, R.string.loading);
                            handler = new ResultHandler(getMainLooper(), this);
                            Message msg = Message.obtain();
                            msg.what = MSG_CHECK_ITEM;
                            handler.sendMessage(msg);
                        }
                    }
                }
            } else {
                //错误码
                errorCode = extras.getString("result_info");
                // Marks the payment as failed; with productInfo left null, showResult keeps this
                // value and draws the failure branch with errorCode as the reason key.
                payStatus = IPS_ERR_FLAG;
                IapLogger.info(TAG, "pay error--mPayErrorCode = " + errorCode + ", mPayStatus = " + payStatus, true);
            }
        } else if (BIND_CARD_RESULT_TYPE == resultType) {
            // For binding, the extra is re-read untyped so an Integer status can reach showResult;
            // a String would be reported as a failed binding.
            resultInfo = extras != null ? extras.get("result_info") : null;
        }
    }

    /**
     * Binds views and picks the first screen state from the fields handleIntent filled in, so it
     * depends on handleIntent having run first.
     */
    public final void initViews() {
        userConfig = PayUtils.getUserConfig(this);
        contentLayout = findViewById(R.id.ll_content);
        setPasswordButton = findViewById(R.id.setPassword);
        resultText = findViewById(R.id.tvResult);
        reasonText = findViewById(R.id.tvReason);
        okButton = findViewById(R.id.btn_bind_ok);
        totalText = findViewById(R.id.tvTotal);
        statusIcon = findViewById(R.id.ivStatus);
        productNameText = findViewById(R.id.tvProductName);
        sandboxTipText = findViewById(R.id.sandbox_tip);
        tipLayout = findViewById(R.id.hnbannerpattern_linearLayout);
        HwTextView tipText = findViewById(R.id.hnbannerpattern_tip_content);
        // Sets up the tip banner with only its content and "do not remind again" action visible;
        // the title and confirm parts are hidden.
        tipText.setText(getResources().getString(R.string.pay_tips));
        HwTextView titleText = findViewById(R.id.hnbannerpattern_tip_title);
        titleText.setVisibility(View.GONE);
        cancelTipText = findViewById(R.id.hnbannerpattern_tip_cancel);
        cancelTipText.setText(getResources().getString(R.string.do_not_remind_again));
        HwTextView confirmText = findViewById(R.id.hnbannerpattern_tip_confirm);
        confirmText.setVisibility(View.GONE);

        okButton.setOnClickListener(this);
        cancelTipText.setOnClickListener(this);
        setupAppBar("");
        // Back navigation returns the stored result if one exists, otherwise RESULT_CANCELED.
        navigationIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                if (resultIntent != null) {
                    setResult(RESULT_OK, resultIntent);
                } else {
                    setResult(RESULT_CANCELED);
                }
                finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        switch (resultType) {
            case PAY_RESULT_TYPE:
                // Reads sig and timestamp from the payment response; for example a timestamp
                // string "abc" fails to parse, is logged, timestamp stays 0 and the runner is not
                // started.
                if (payResponse != null) {
                    sig = payResponse.getSig();
                    String timeStr = payResponse.getTimestamp();
                    if (!TextUtils.isEmpty(timeStr)) {
                        try {
                            timestamp = Long.parseLong(timeStr);
                        } catch (NumberFormatException e) {
                            IapLogger.error(TAG, "Failed to parse timestamp: " + e, true);
                        }
                    }
                    // The callback runner starts only when both a positive timestamp and a
                    // non-empty sig are present.
                    if (timestamp > 0 && !TextUtils.isEmpty(sig)) {
                        CallbackRunner runner = new CallbackRunner(new ResultListener(this));
                        runner.start(this);
                    }
                }
                if (setPasswordButton != null) {
                    setPasswordButton.setOnClickListener(view -> {
                        goToSetPassword(view);
                    });
                }
                break;
            // Binding results never offer the set-password action.
            case BIND_CARD_RESULT_TYPE:
                if (setPasswordButton != null) {
                    setPasswordButton.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }

        // A sandbox result is rendered immediately from the passed purchase and returned to the
        // caller; a sandbox resultInfo of any other type shows nothing here.
        if (sandbox) {
            if (resultInfo instanceof PurchaseResultInfo) {
                IapLogger.info(TAG, "isSandBox showPayOrBindResult", true);
                PurchaseResultInfo purchaseResultInfo = (PurchaseResultInfo)resultInfo;
                productInfo = JsonUtil.parse(purchaseResultInfo.getPurchaseProductInfo(), PurchaseProductInfo.class);
                sandboxTipText.setVisibility(View.VISIBLE);
                showResult();

                resultIntent = new Intent();
                resultIntent.putExtra("message_body_data", purchaseResultInfo);
                setResult(RESULT_OK, resultIntent);
            }
        } else {
            // With an order bundle the content stays hidden until the polling result calls
            // showResult; without one the launch status is drawn now.
            if (hasOrderBundle) {
                contentLayout.setVisibility(View.GONE);
            } else {
                showResult();
            }
        }
    }

    /**
     * Raises the shared card-change flag before closing; from API 21 the whole task is removed as
     * well as the activity.
     */
    @Override
    public void finish() {
        CardChangeFlag.value = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            super.finishAndRemoveTask();
        } else {
            super.finish();
        }
    }

    /**
     * Handles the OK button, which returns resultIntent, and the banner's "do not remind again"
     * action, which saves the preference and hides the banner.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        int viewId = view.getId();
        if (viewId == R.id.btn_bind_ok) {
            CardChangeFlag.value = true;
            if (canFinish) {
                setResult(RESULT_OK, resultIntent);
                finish();
            }
        } else if (viewId == R.id.hnbannerpattern_tip_cancel) {
            if (userConfig != null) {
                userConfig.setShowPayTips(false);
                PayUtils.saveUserConfig(this, userConfig);
            }
            tipLayout.setVisibility(View.GONE);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Layout must be set before initViews, because initViews looks up views in it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_result);
        initViews();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Drops queued and delayed poll messages so the handler stops working once the screen is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    /**
     * Renders the final state for the current resultType from the fields set earlier, hides the
     * loader and tints the status icon green or red.
     */
    public final void showResult() {
        IapLogger.info(TAG, "showPayOrBindResult", true);
        hideLoadingOnUiThread();
        contentLayout.setVisibility(View.VISIBLE);
        reasonText.setVisibility(View.INVISIBLE);
        int colorError = ColorCompat.getColor(this, R.color.color_error);
        int colorGreen = ColorCompat.getColor(this, R.color.magic_functional_green);
        int statusIconColor;
        switch (resultType) {
            case PAY_RESULT_TYPE:
                IapLogger.info(TAG, "showPayOrBindResult -- showPayResult", true);
                // Without productInfo the banner is hidden and payStatus keeps its earlier value;
                // with it, the banner follows the user preference and payStatus takes the purchase
                // state.
                if (productInfo == null) {
                    tipLayout.setVisibility(View.GONE);
                } else {
                    if (userConfig != null) {
                        if (userConfig.isShowPayTips()) {
                            tipLayout.setVisibility(View.VISIBLE);
                        } else {
                            tipLayout.setVisibility(View.GONE);
                        }
                    }

                    payStatus = productInfo.getPurchaseState();

                    // Sandbox shows the product's display price; a real payment shows the amount
                    // paid from the server reply, if one arrived.
                    if (sandbox) {
                        totalText.setText(productInfo.getDisplayPrice());
                    } else {
                        if (payResultRep != null) {
                            totalText.setText(payResultRep.getActualPayCashDisplay());
                        }
                    }
                    productNameText.setText(productInfo.getProductName());
                }
                // Reports the status even when data is missing, using empty channel and order
                // values; for example a launch status of "5" gives payStatus 2 with channel "" and
                // order "".
                String channelCode = payResultRep != null ? payResultRep.getChannelCode() : "";
                String orderId = productInfo != null ? productInfo.getOrderId() : "";
                Analytics.reportPayResult(payStatus, channelCode, orderId, sandbox);

                switch (payStatus) {
                    case IPS_SUCCESS_FLAG:
                        statusIcon.setBackgroundResource(R.drawable.icsvg_public_todo_filled);
                        if (TextUtils.isEmpty(customMessage)) {
                            resultText.setText(R.string.pay_success);
                        } else {
                            resultText.setText(customMessage);
                        }
                        IapLogger.info(TAG, "ui paid", true);
                        statusIconColor = colorGreen;
                        break;
                    case IPS_ERR_FLAG:
                        IapLogger.info(TAG, "ui failed", true);
                        statusIcon.setBackgroundResource(R.drawable.icsvg_public_tips_filled);
                        canFinish = true;

                        okButton.setVisibility(View.VISIBLE);
                        okButton.setText(R.string.i_known);

                        // Known codes map to a specific reason text; CNL0600401 also relabels the
                        // button to a change-payment-method prompt. For any other non-empty code,
                        // the reason view is shown with empty text.
                        boolean isEmptyFlag = TextUtils.isEmpty(errorCode);
                        String payReason = "";
                        if (!isEmptyFlag) {
                            switch (errorCode) {
                                case "CNL0600401":
                                    payReason = this.getResources().getString(R.string.payfail_insufficient_funds);
                                    okButton.setText(R.string.change_payment_methods);
                                    break;
                                case "CNL0600701":
                                    payReason = this.getResources().getString(R.string.payfail_bankcard_expire);
                                    break;
                                case "CNL0600704":
                                    payReason = this.getResources().getString(R.string.payfail_check_fail);
                                    break;
                                case "CNL0600999":
                                    payReason = this.getResources().getString(R.string.payfail_exchange_bankcard);
                                    break;
                                default:
                                    break;
                            }
                        }
                        reasonText.setVisibility(isEmptyFlag ? View.INVISIBLE : View.VISIBLE);
                        reasonText.setText(payReason);
                        IapLogger.info(TAG, new StringBuilder().append("handlePayFailReason -- payReason: ")
                            .append(payReason).toString(), true);
                        if (TextUtils.isEmpty(customMessage)) {
                            resultText.setText(R.string.pay_fail);
                        } else {
                            resultText.setText(customMessage);
                        }
                        statusIconColor = colorError;
                        tipLayout.setVisibility(View.GONE);
                        resultText.setTextColor(statusIconColor);
                        break;
                    case IPS_DEFAULT_FLAG:
                        IapLogger.info(TAG, "ui unpaid", true);
                        statusIcon.setBackgroundResource(R.drawable.icsvg_public_tips_filled);
                        if (TextUtils.isEmpty(customMessage)) {
                            resultText.setText(R.string.unpay);
                        } else {
                            resultText.setText(customMessage);
                        }
                        statusIconColor = colorError;
                        tipLayout.setVisibility(View.GONE);
                        resultText.setTextColor(statusIconColor);
                        break;
                    default:
                        statusIcon.setBackgroundResource(R.drawable.icsvg_public_tips_filled);
                        if (TextUtils.isEmpty(customMessage)) {
                            resultText.setText(R.string.pay_unknown);
                        } else {
                            resultText.setText(customMessage);
                        }
                        statusIconColor = colorError;
                        tipLayout.setVisibility(View.GONE);
                        resultText.setTextColor(statusIconColor);
                        IapLogger.info(TAG, "ui unknown", true);
                        break;
                }
                break;
            case BIND_CARD_RESULT_TYPE:
                IapLogger.info(TAG, "showPayOrBindResult -- showBindCardResult", true);
                tipLayout.setVisibility(View.GONE);
                // Binding status 0 is success, 1 or 2 is failure; any other integer keeps the
                // green color without changing the icon or text.
                if (resultInfo instanceof Integer) {
                    switch ((Integer)resultInfo) {
                        case 0:
                            statusIcon.setBackgroundResource(R.drawable.icsvg_public_todo_filled);
                            resultText.setText(R.string.bind_success);
                            statusIconColor = colorGreen;
                            IapLogger.info(TAG,
                                new StringBuilder().append("showPayOrBindResult -- bind_success").toString(), true);
                            break;
                        case 1:
                        case 2:
                            statusIconColor = colorError;
                            statusIcon.setBackgroundResource(R.drawable.icsvg_public_tips_filled);
                            resultText.setText(R.string.set_fail);
                            IapLogger.info(TAG,
                                new StringBuilder().append("showPayOrBindResult -- bind_fail (mResultInfo is Integer)")
                                    .toString(), true);
                            break;
                        default:
                            statusIconColor = colorGreen;
                            break;
                    }
                } else {
                    IapLogger.info(TAG, "showPayOrBindResult -- bind_fail (mResultInfo not Integer)", true);
                    statusIcon.setBackgroundResource(R.drawable.icsvg_public_tips_filled);
                    resultText.setText(R.string.set_fail);
                    statusIconColor = colorError;
                }
                break;
            // Offline notice: hides the amount, product, banner and back navigation, and shows the
            // message from resultInfo.
            case PAYMENT_OFFLINE_RESULT_TYPE:
                IapLogger.info(TAG, "showPayOrBindResult -- showPaymentOffline", true);
                setPasswordButton.setVisibility(View.GONE);
                tipLayout.setVisibility(View.GONE);
                totalText.setVisibility(View.GONE);
                productNameText.setVisibility(View.GONE);
                navigationIcon.setVisibility(View.GONE);
                // Sizes the OK button to half the screen width, for example 540 px on a 1080 px
                // wide display.
                ViewGroup.LayoutParams layoutParams = okButton.getLayoutParams();
                DisplayMetrics dm = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(dm);
                layoutParams.width = dm.widthPixels / 2;
                okButton.setLayoutParams(layoutParams);
                if (resultInfo instanceof String) {
                    resultText.setTextSize(16.0f);
                    resultText.setText((String)resultInfo);
                    resultText.setPadding(24, 0, 24, 0);
                }
                statusIcon.setBackgroundResource(R.drawable.cs_not_verified_email_account_dlg);
                statusIconColor = colorGreen;
                break;
            default:
                statusIconColor = colorGreen;
                break;
        }

        // The tint is applied only when the background is an HnIconVectorDrawable, and only to its
        // layer 1.
        Drawable drawable = statusIcon.getBackground();
        if (drawable != null && drawable instanceof HnIconVectorDrawable) {
            HnIconVectorDrawable vectorDrawable = (HnIconVectorDrawable)drawable;
            vectorDrawable.setLayerColor(statusIconColor, 1);
            vectorDrawable.invalidateSelf();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    /**
     * Runs polling on the main looper; it keeps the activity only through a weak reference, so
     * pending delayed messages do not keep a closed screen alive.
     */
    public static class ResultHandler extends Handler {
        public WeakReference<PayResultActivity> activityRef;

        public ResultHandler(@NonNull Looper looper, PayResultActivity activity) {
            super(looper);
            activityRef = new WeakReference<>(activity);
        }

        /**
         * Re-posts the message while looping is allowed and the limit is not reached;
         * at the limit shows the last known result, otherwise turns the message into an error.
         */
        public static void checkLoop(ResultHandler resultHandler, PayResultActivity resultActivity, Message msg) {
            // Once the limit is reached, the message's last server reply is drawn as the final
            // state and returned to the caller, or a null productInfo is shown when no reply is
            // attached.
            if (resultActivity.looping) {
                if (resultActivity.loopCount < LOOPCOUNT_MAX) {
                    resultActivity.loopCount++;
                    resultHandler.sendMessageDelayed(msg, LOOP_DELAY_TIME);
                    IapLogger.info(TAG, "checkLoop loopCount = " + resultActivity.loopCount, true);
                } else {
                    IapLogger.info(TAG, "checkLoop loopCount is max", true);
                    setLooping(resultActivity, false);
                    if (msg.obj instanceof ObtainPayResultRep) {
                        ObtainPayResultRep obj = (ObtainPayResultRep)msg.obj;
                        resultActivity.errorCode = obj.getIpsErrorCode();
                        resultActivity.productInfo = JsonUtil.parse(obj.getPurchaseProductInfo(),
                            PurchaseProductInfo.class);
                        resultActivity.showResult();
                        setResultData(resultActivity, PayUtils.toPurchaseResultInfo(obj));
                    } else {
                        resultActivity.productInfo = null;
                        resultActivity.showResult();
                        setResultData(resultActivity, null);
                    }
                    resultHandler.removeCallbacksAndMessages(null);
                }
            } else {
                IapLogger.error(TAG, "checkLoop is Can't Loop", true);
                msg.what = MSG_ERROR;
                resultHandler.sendMessage(msg);
            }
        }

        /**
         * MSG_CHECK_ITEM runs one poll cycle: fetch headers, query the pay result, then either
         * schedule another cycle or render. MSG_ERROR renders msg.obj as the result and clears the
         * queue.
         */
        @Override
        public void handleMessage(Message msg) {
            // Nothing runs once the activity has been collected.
            if (activityRef == null || activityRef.get() == null) {
                return;
            }
            IapLogger.info(TAG, "activity null", true);
            PayResultActivity resultActivity = activityRef.get();
            ResultHandler resultHandler = this;
            switch (msg.what) {
                case MSG_ERROR:
                    IapLogger.error(TAG, "handle err flag", true);
                    resultActivity.resultInfo = msg.obj;
                    resultActivity.showResult();
                    resultHandler.removeCallbacksAndMessages(null);
                    break;
                case MSG_CHECK_ITEM:
                    HeaderFetcher.getHeader(resultActivity, resultActivity.headerBundle, false, new HeaderCallback() {
                        @Override
                        public void onFailure(int returnCode) {
                            IapLogger.error(TAG, "getHeader fail " + returnCode, true);
                            if (activityRef.get() == null) {
                                IapLogger.info(TAG, "activity null", true);
                                return;
                            }
                            // A header failure becomes an error render on the UI thread, with the
                            // return code as msg.obj.
                            activityRef.get().runOnUiThread(() -> handleHeaderFailure(resultActivity, returnCode));
                        }

                        @Override
                        public void onSuccess(Bundle headerBundle) {
                            IapLogger.info(TAG, "getHeader success to obtainPayResult", true);
                            HashMap<String, String> params = new HashMap<>();
                            params.put("tradeNo", resultActivity.tradeNo);

                            Map<String, String> headers = PayUtils.bundleToMap(headerBundle);
                            HttpApiManager.INSTANCE.obtainPayResult(headers, params, new ObtainPayResultCallback() {
                                @Override
                                public void onSuccess(String tag, Object result) {
                                    handleSuccess((ObtainPayResultRep) result);
                                }

                                public void handleSuccess(ObtainPayResultRep rep) {
                                    // The reply is stored before the activity check so showResult
                                    // can read the amount and channel from it.
                                    resultActivity.payResultRep = rep;
                                    IapLogger.info(TAG, "obtainPayResult onSuccess", true);
                                    if (activityRef.get() == null) {
                                        IapLogger.info(TAG, "activity null", true);
                                        return;
                                    }
                                    activityRef.get().runOnUiThread(() -> processPayResult(rep, resultActivity));
                                }

                                // A null productInfo posts nothing, so polling ends without a new
                                // render. An unpaid state re-enables looping and hands the reply
                                // to checkLoop for a delayed retry; any other state is final and
                                // clears pending polls.
                                private void processPayResult(ObtainPayResultRep rep, PayResultActivity resultActivity) {
                                    PurchaseProductInfo productInfo = JsonUtil.parse(
                                        rep.getPurchaseProductInfo(), PurchaseProductInfo.class);
                                    if (productInfo != null) {
                                        int purchaseState = productInfo.getPurchaseState();
                                        Message msg = obtainMessage();
                                        msg.what = MSG_CHECK_ITEM;
                                        msg.obj = rep;
                                        setLooping(resultActivity, true);
                                        if (purchaseState == IPS_DEFAULT_FLAG) {
                                            IapLogger.info(TAG, "purchaseState UNPAID", true);
                                            checkLoop(ResultHandler.this, resultActivity, msg);
                                        } else {
                                            IapLogger.info(TAG, "obtainPayResult onSuccess showPayResult", true);
                                            resultActivity.productInfo = productInfo;
                                            resultActivity.errorCode = rep.getIpsErrorCode();
                                            resultActivity.showResult();
                                            setResultData(resultActivity, PayUtils.toPurchaseResultInfo(rep));
                                            removeCallbacksAndMessages(null);
                                        }
                                    }
                                }

                                public void handleApiError(String errMsg) {
                                    IapLogger.error(TAG, "obtainPayResult onApiError", true);
                                    if (activityRef.get() == null) {
                                        IapLogger.info(TAG, "activity null", true);
                                        return;
                                    }
                                    activityRef.get().runOnUiThread(() -> handleApiErrorOnUi(resultActivity, errMsg));
                                }

                                // Clears looping so that checkLoop sends the message straight back
                                // as MSG_ERROR, which draws the network-error text instead of
                                // retrying.
                                private void handleApiErrorOnUi(PayResultActivity resultActivity, String errMsg) {
                                    setLooping(resultActivity, false);
                                    Message msg = obtainMessage();
                                    msg.what = MSG_ERROR;
                                    IapLogger.debug(TAG, errMsg);
                                    msg.obj = resultActivity.getString(R.string.network_err);
                                    checkLoop(ResultHandler.this, resultActivity, msg);
                                }

                                @Override
                                public void onApiError(String tag, int code, String message, Object extra) {
                                    handleApiError(message);
                                }

                                @Override
                                public void onHttpError(int statusCode, String errMsg) {
                                    IapLogger.error(TAG, "obtainPayResult onHttpError", true);
                                    if (activityRef.get() == null) {
                                        IapLogger.info(TAG, "activity null!", true);
                                        return;
                                    }

                                    activityRef.get().runOnUiThread(() -> handleHttpErrorOnUi(resultActivity, errMsg));
                                }

                                // Same path as the API error: looping is turned off, so checkLoop
                                // forwards the network-error message as MSG_ERROR with no retry.
                                private void handleHttpErrorOnUi(PayResultActivity resultActivity, String errMsg) {
                                    setLooping(resultActivity, false);
                                    Message msg = obtainMessage();
                                    msg.what = MSG_ERROR;
                                    IapLogger.debug(TAG, errMsg);
                                    msg.obj = resultActivity.getString(R.string.network_err);
                                    checkLoop(ResultHandler.this, resultActivity, msg);
                                }
                            });
                        }

                        // Turns a header-fetch failure into an immediate error render: with
                        // looping cleared, checkLoop resends the message as MSG_ERROR carrying the
                        // return code.
                        private void handleHeaderFailure(PayResultActivity resultActivity, int returnCode) {
                            setLooping(resultActivity, false);
                            Message msg = obtainMessage();
                            msg.what = MSG_ERROR;
                            msg.obj = returnCode;
                            ResultHandler.checkLoop(ResultHandler.this, resultActivity, msg);
                        }
                    });
                    break;
                default:
                    IapLogger.error(TAG, "handleMessage error others", true);
                    break;
            }
        }
    }
}
