/*
 * Collects a new bank card's number, holder name, expiry and security code, checks each field, and
 * pays with it in one submission with token saving switched off. validateField checks one field at
 * a time and keeps four validity flags; the pay button is enabled only while all of them are true,
 * and the expiry comes from a bottom dialog with month and year pickers. On pay, the card fields
 * are encrypted with a configured public key and sent with the NativePayRequest taken from the
 * launch intent, and the outcome arrives in onNativePaySuccess or onNativePayFailure. A success
 * may first need an Adyen 3DS2 step or a redirect page through handleAction; otherwise the trade
 * status is polled until it is final or the retry limit is reached, and finishWithResult hands the
 * outcome back to the caller.
 */
package com.hihonor.it.ips.cashier.api.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.adyen.checkout.adyen3ds2.Adyen3DS2Component;
import com.adyen.checkout.components.model.payments.response.Action;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.internal.LinkedTreeMap;
import com.hihonor.it.ips.cashier.api.R;
import com.hihonor.it.ips.cashier.api.databean.CardBin;
import com.hihonor.it.ips.cashier.api.databean.IPSConfigInstance;
import com.hihonor.it.ips.cashier.api.databean.IThreeDsCallback;
import com.hihonor.iap.core.ipstemp.NativeBindCardsResponse;
import com.hihonor.it.ips.cashier.api.databean.NativePayRequest;
import com.hihonor.it.ips.cashier.api.databean.NativePayResponse;
import com.hihonor.it.ips.cashier.api.databean.QueryTradeStatusRequest;
import com.hihonor.it.ips.cashier.api.databean.QueryTradeStatusResponse;
import com.hihonor.it.ips.cashier.api.databean.ThreeDsInstance;
import com.hihonor.it.ips.cashier.api.databean.VerifyResponse;
import com.hihonor.uikit.hwadvancednumberpicker.utils.HwFormatter;
import com.hihonor.uikit.hwadvancednumberpicker.widget.HwAdvancedNumberPicker;
import com.hihonor.uikit.hwbutton.widget.HwButton;
import com.hihonor.uikit.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.hihonor.uikit.hwedittext.widget.HwEditText;
import com.hihonor.uikit.hwimagebutton.widget.HwImageButton;
import com.hihonor.uikit.hwimageview.widget.HwImageView;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import unnamed.LeaveConfirmDialog;
import unnamed.ClickThrottle;
import unnamed.NativePayPresenter;
import unnamed.TradeStatusPoller;
import unnamed.AppLog;
import unnamed.PaymentResultCallbacks;
import unnamed.CardBinListTypeToken;
import unnamed.CardNumberFocusListener;
import unnamed.CardValidator;
import unnamed.PaymentApi;
import unnamed.PaymentCallback;
import unnamed.CardHolderFocusListener;
import unnamed.GsonHolder;
import unnamed.CashierUtils;
import unnamed.CardHolderTextWatcher;
import unnamed.ShowHideClickListener;
import unnamed.CardNumberTextWatcher;
import unnamed.CvcFocusListener;
import unnamed.CvcTextWatcher;
import unnamed.PayRequestCallback;

/**
 * Acts as its own click listener for the expiry fields, picker buttons and pay button, and as the
 * callback target for both the pay request and the 3DS flow.
 */
@NBSInstrumented
public class CashierNoPssAddNewBankCardActivity extends BaseIpsActivity
        implements View.OnClickListener, PaymentCallback, PaymentResultCallbacks.PaymentResultListener {
    /**
     * validateField sets these flags, and the pay button is enabled only while all four are true.
     * Each flag changes only when its own field is checked, so a field that has never been checked
     * stays false.
     */
    public boolean cardNumberValid = false;
    public boolean expiryValid = false;
    public boolean cvcValid = false;
    public boolean cardHolderValid = false;
    /**
     * Its callback is replaced on every startTradeQuery call before start runs, so only the latest
     * callback receives results.
     */
    public TradeStatusPoller tradeStatusPoller = new TradeStatusPoller();

    /**
     * Filled in onNativePaySuccess from the request and the response, then serialized afresh for
     * every query, including retries.
     */
    public final QueryTradeStatusRequest queryRequest = new QueryTradeStatusRequest();

    /**
     * Counts queries that failed or returned a non-final status. Nothing here resets it, so the
     * limit applies to the whole life of the activity, not to each call of startTradeQuery.
     */
    public int queryRetryCount = 0;

    /**
     * Message 10000 finishes with success code "00000"; message 10099 counts a retry. Worked case:
     * with the count at 0, the first four 10099 messages raise it to 1 through 4 and each restarts
     * the query; the fifth raises it to 5 and ends the flow. One start therefore runs at most five
     * queries.
     */
    public Handler messageHandler =
            new Handler() {
                @Override
                public void handleMessage(@NonNull Message msg) {
                    int i = msg.what;
                    if (i == 10000) {
                        // The poll callback has already copied the final trade status into
                        // nativePayResponse, so the serialized result carries it.
                        finishWithResult(true, NBSGsonInstrumentation.toJson(GsonHolder.gson, nativePayResponse),
                                "00000", "");
                    } else if (i == 10099) {
                        queryRetryCount++;
                        if (queryRetryCount < 5) {
                            // 重新查
                            AppLog.i("noPssAddActivity", "restart query");
                            startTradeQuery();
                        } else {
                            // Once retries run out, the activity finishes with isSuccess false
                            // and no success code, using whatever status nativePayResponse holds.
                            dismissLoading();
                            finishWithResult(false, NBSGsonInstrumentation.toJson(GsonHolder.gson, nativePayResponse),
                                    "", "");
                        }
                    }
                }
            };

    /**
     * Set from each pay response; it is passed to the 3DS component and stored under "trade_num".
     */
    public String tradeNo;
    /**
     * Taken from the action map of a 3DS or redirect step and also stored under "payment_data".
     */
    public String paymentData;
    /**
     * The latest pay response. Polling overwrites its trade status, and it is serialized into
     * every result this screen returns.
     */
    public NativePayResponse nativePayResponse;
    /**
     * Read from the "NativePayRequest" intent extra. The pay button sends nothing while it is
     * null, so onNativePaySuccess, which reads it without a check, only runs after it has been
     * set.
     */
    public NativePayRequest nativePayRequest;
    public NativePayPresenter paymentPresenter;
    public HwColumnLinearLayout cardFrontLayout;
    public HwColumnLinearLayout cardBackLayout;
    public HwTextView showCardNumberText;
    public HwTextView showCardDateText;
    public HwTextView cardNumberLabel;
    public HwTextView cardHolderLabel;
    public HwTextView monthLabel;
    public HwTextView yearLabel;
    public HwTextView cvcLabel;
    public View cardNumberDivider;
    public View cardHolderDivider;
    public View monthDivider;
    public View yearDivider;
    public View cvcDivider;
    public HwEditText cardNumberEdit;
    public HwEditText cardHolderEdit;
    public HwEditText yearEdit;
    public HwEditText monthEdit;
    public HwImageButton showOrHideButton;
    public HwEditText cvcEdit;
    public HwImageView cardNumberWarnIcon;
    public HwTextView cardNumberWarnText;
    public HwImageView cardHolderWarnIcon;
    public HwTextView cardHolderWarnText;
    public HwImageView expiryWarnIcon;
    public HwTextView expiryWarnText;
    public HwColumnLinearLayout cvcWarnLayout;
    public HwTextView cvcWarnText;
    /**
     * Two-digit strings that only the picker's confirm button sets; they also preselect the
     * pickers the next time the dialog opens.
     */
    public String expiryMonth;
    public String expiryYear;
    /**
     * Parsed once in onCreate from the "cardBin.json" asset; every card-number check compares
     * against this list.
     */
    public List<CardBin> cardBins;
    public HwButton payButton;
    /**
     * Created again for each identify or challenge step in handleAction.
     */
    public Adyen3DS2Component threeDsComponent;
    /**
     * A new dialog and a new pair of pickers are built on each showDatePicker; both the cancel and
     * the confirm click dismiss it.
     */
    public Dialog pickerDialog;
    public HwAdvancedNumberPicker monthPicker;
    public HwAdvancedNumberPicker yearPicker;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        AppLog.w("noPssAddActivity", "checkPrivacy");
        // A missing intent or missing extras only calls finish(), and setup below still runs. An
        // exception here is logged and does not stop setup.
        try {
            Intent intent = getIntent();
            if (intent == null) {
                AppLog.w("noPssAddActivity", "checkPrivacy intent is null");
                finish();
            } else if (intent.getExtras() == null) {
                AppLog.w("noPssAddActivity", "checkPrivacy bundleExtra is null");
                finish();
            }
        } catch (Exception e) {
            AppLog.w("noPssAddActivity", "checkPrivacy intent exception:" + e.getMessage());
        }
        setContentView(R.layout.ips_payment_add_new_card);
        setTitleBar(getString(R.string.tip_redit_or_debit_card));
        paymentPresenter = new NativePayPresenter(this);
        cardFrontLayout = findViewById(R.id.card_front);
        cardBackLayout = findViewById(R.id.card_back);
        showCardNumberText = findViewById(R.id.show_card_number);
        // Preview text on the card image. The number preview is handed to the number watcher
        // below, and the picker's confirm button rewrites the date preview.
        showCardNumberText.setText("8888 8888 8888 8888");
        showCardDateText = findViewById(R.id.show_card_date);
        showCardDateText.setText("09/30");
        cardNumberLabel = findViewById(R.id.text_card_number);
        cardHolderLabel = findViewById(R.id.text_card_holder);
        monthLabel = findViewById(R.id.text_mm);
        yearLabel = findViewById(R.id.text_yy);
        cvcLabel = findViewById(R.id.text_cvc);

        cardNumberDivider = findViewById(R.id.divider_card_number);
        cardHolderDivider = findViewById(R.id.divider_card_holder);
        monthDivider = findViewById(R.id.divider_mm);
        yearDivider = findViewById(R.id.divider_yy);
        cvcDivider = findViewById(R.id.divider_cvc);

        cardNumberWarnIcon = findViewById(R.id.warn_img_card_number);
        cardNumberWarnText = findViewById(R.id.warn_card_number_tv);
        cardHolderWarnIcon = findViewById(R.id.warn_img_card_holder);
        cardHolderWarnText = findViewById(R.id.warn_card_holder_tv);
        expiryWarnIcon = findViewById(R.id.warn_img_card_my);
        expiryWarnText = findViewById(R.id.warn_card_my_tv);
        cvcWarnLayout = findViewById(R.id.warn_cvc);
        cvcWarnText = findViewById(R.id.warn_cvc_tv);

        cardNumberEdit = findViewById(R.id.edit_card_number);
        cardHolderEdit = findViewById(R.id.edit_card_holder);
        monthEdit = findViewById(R.id.edit_mm);
        yearEdit = findViewById(R.id.edit_yy);
        payButton = findViewById(R.id.pay_button);

        // The watcher gets both the input field and the preview view, plus a format listener with
        // no overrides.
        cardNumberEdit.addTextChangedListener(
                new CardNumberTextWatcher(
                        cardNumberEdit,
                        showCardNumberText,
                        new CardNumberTextWatcher.CardNumberFormatListener() {
                        }));
        showOrHideButton = findViewById(R.id.show_or_hide);
        cvcEdit = findViewById(R.id.edit_cvc);

        // Masks the security code while it is typed; the show/hide button's listener is given this
        // activity to work with.
        cvcEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        showOrHideButton.setOnClickListener(new ShowHideClickListener(this));

        cvcEdit.setOnFocusChangeListener(new CvcFocusListener(this));
        cvcEdit.addTextChangedListener(new CvcTextWatcher(this));
        monthEdit.setOnClickListener(this);
        yearEdit.setOnClickListener(this);
        payButton.setOnClickListener(this);

        // The BIN table is read and parsed here once, so card checks never reread the asset.
        Gson gson = CardValidator.gson;
        String str = CashierUtils.readAssetFile(getApplicationContext(), "cardBin.json");
        Type listType = new CardBinListTypeToken().getType();
        cardBins = (List<CardBin>) NBSGsonInstrumentation.fromJson(gson, str, listType);

        // FLAG_SECURE keeps the card details out of screenshots, screen recordings and the
        // recent-apps preview.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);

        // The arrow icons open the same picker as the month and year fields.
        findViewById(R.id.img_mm).setOnClickListener(this);
        findViewById(R.id.img_yy).setOnClickListener(this);

        cardNumberEdit.setOnFocusChangeListener(new CardNumberFocusListener(this));
        cardHolderEdit.setOnFocusChangeListener(new CardHolderFocusListener(this));
        cardHolderEdit.addTextChangedListener(new CardHolderTextWatcher(this));
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through onBackPressed, which shows the leave confirmation instead of
        // closing at once.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Disables the pay button first, then checks only the section whose id matches the given
     * field. Each section returns early when its field is invalid, which leaves the button
     * disabled. Only a pass through to the end can enable it, and only when all four flags are
     * true.
     */
    public final void validateField(HwEditText hwEditText) {
        payButton.setEnabled(false);
        payButton.setBackground(getDrawable(R.drawable.ips_shape_no_pss_button_enable));
        payButton.setTextColor(getResources().getColor(R.color.disable_gray));
        if (hwEditText.getId() == R.id.edit_card_number) {
            // Spaces from the formatted display are removed before checking. For example, "1234
            // 5678 9012 3456" becomes 16 digits, which matches the 15-to-19-digit pattern, but the
            // prefix must also match an entry in cardBins.
            String cardNumber = cardNumberEdit.getText().toString().replaceAll(" ", "");
            if (TextUtils.isEmpty(cardNumber)) {
                cardNumberValid = false;
                cardNumberWarnText.setText(R.string.edit_can_not_empty);
                showWarning(cardNumberLabel, cardNumberDivider, cardNumberWarnIcon);
                return;
            }
            boolean isMatches = CardValidator.isMatches("^\\d{15,19}$", cardNumber);
            boolean isKnownBin = CardValidator.isKnownBin(cardNumber, cardBins);
            cardNumberValid = isMatches && isKnownBin;
            cardNumberWarnIcon.setVisibility(cardNumberValid ? View.GONE : View.VISIBLE);
            if (!cardNumberValid) {
                cardNumberWarnText.setText(R.string.msg_correct_number);
                showWarning(cardNumberLabel, cardNumberDivider, cardNumberWarnIcon);
                return;
            } else {
                clearWarning(cardNumberWarnIcon, cardNumberWarnText);
                cardNumberLabel.setTextColor(this.getResources().getColor(R.color.dark_gray));
                cardNumberDivider.setBackgroundColor(this.getResources().getColor(R.color.light_gray_e9));
            }
        }

        if (hwEditText.getId() == R.id.edit_card_holder) {
            if (TextUtils.isEmpty(cardHolderEdit.getText().toString())) {
                cardHolderValid = false;
                cardHolderWarnText.setText(R.string.edit_can_not_empty);
                showWarning(cardHolderLabel, cardHolderDivider, cardHolderWarnIcon);
                return;
            } else {
                cardHolderValid = true;
                clearWarning(cardHolderWarnIcon, cardHolderWarnText);
                cardHolderLabel.setTextColor(this.getResources().getColor(R.color.dark_gray));
                cardHolderDivider.setBackgroundColor(this.getResources().getColor(R.color.light_gray_e9));
            }
        }

        // The month and year fields share one flag and one warning, so both labels and dividers
        // turn red or are cleared together.
        if (hwEditText.getId() == R.id.edit_mm) {
            String month = monthEdit.getText().toString();
            String year = yearEdit.getText().toString();
            // Emptiness is judged from expiryMonth, which only the picker's confirm button sets.
            // Validity is judged from the two field texts joined as month "/" year.
            if (TextUtils.isEmpty(expiryMonth)) {
                expiryWarnText.setText(R.string.edit_can_not_empty);
                showWarning(monthLabel, monthDivider, expiryWarnIcon);
                showWarning(yearLabel, yearDivider, expiryWarnIcon);
                return;
            }
            expiryValid = CardValidator.isValidExpiry(month + "/" + year);
            expiryWarnIcon.setVisibility(expiryValid ? View.GONE : View.VISIBLE);
            if (!expiryValid) {
                expiryWarnText.setText(R.string.msg_correct_expire);
                showWarning(monthLabel, monthDivider, expiryWarnIcon);
                showWarning(yearLabel, yearDivider, expiryWarnIcon);
                return;
            } else {
                monthLabel.setTextColor(this.getResources().getColor(R.color.dark_gray));
                yearLabel.setTextColor(this.getResources().getColor(R.color.dark_gray));
                monthDivider.setBackgroundColor(this.getResources().getColor(R.color.light_gray_e9));
                yearDivider.setBackgroundColor(this.getResources().getColor(R.color.light_gray_e9));
                clearWarning(expiryWarnIcon, expiryWarnText);
            }
        }

        // The security code warning uses a whole layout rather than an icon. The code must be 3 or
        // 4 digits: "123" passes, while "12" or "12a" fails.
        if (hwEditText.getId() == R.id.edit_cvc) {
            String cvc = cvcEdit.getText().toString();
            if (TextUtils.isEmpty(cvc)) {
                cvcValid = false;
                cvcWarnText.setText(R.string.edit_can_not_empty);
                cvcLabel.setVisibility(View.VISIBLE);
                cvcLabel.setTextColor(getResources().getColor(R.color.warn_red));
                cvcDivider.setBackgroundColor(getResources().getColor(R.color.warn_red));
                cvcWarnLayout.setVisibility(View.VISIBLE);
                return;
            }
            cvcValid = CardValidator.isMatches("^\\d{3,4}$", cvc);
            cvcWarnLayout.setVisibility(cvcValid ? View.GONE : View.VISIBLE);
            if (!cvcValid) {
                cvcWarnText.setText(R.string.msg_plsInputSecurity2);
                cvcLabel.setVisibility(View.VISIBLE);
                cvcLabel.setTextColor(getResources().getColor(R.color.warn_red));
                cvcDivider.setBackgroundColor(getResources().getColor(R.color.warn_red));
                cvcWarnLayout.setVisibility(View.VISIBLE);
                return;
            } else {
                cvcWarnLayout.setVisibility(View.GONE);
                cvcLabel.setTextColor(getResources().getColor(R.color.dark_gray));
                cvcDivider.setBackgroundColor(this.getResources().getColor(R.color.light_gray_e9));
            }
        }

        // Recomputed from all four flags on every call, so fixing one field can enable the button
        // only if the other three were already valid.
        if (cardNumberValid && expiryValid && cvcValid && cardHolderValid) {
            payButton.setEnabled(true);
            payButton.setBackground(getDrawable(R.drawable.ips_shape_no_pss_button));
            payButton.setTextColor(getResources().getColor(R.color.full_white_backage));
        } else {
            payButton.setEnabled(false);
            payButton.setBackground(getDrawable(R.drawable.ips_shape_no_pss_button_enable));
            payButton.setTextColor(getResources().getColor(R.color.disable_gray));
        }
    }

    /**
     * The caller sets the warning text first; this only makes the label visible, turns the label
     * and divider red and shows the icon.
     */
    public final void showWarning(HwTextView label, View divider, HwImageView iconWarn) {
        label.setVisibility(View.VISIBLE);
        label.setTextColor(getResources().getColor(R.color.warn_red));
        divider.setBackgroundColor(getResources().getColor(R.color.warn_red));
        iconWarn.setVisibility(View.VISIBLE);
    }

    /**
     * Label and divider colours are restored by the caller, not here.
     */
    public final void clearWarning(HwImageView iconWarn, HwTextView warnText) {
        iconWarn.setVisibility(View.GONE);
        warnText.setText(null);
    }

    /**
     * Always returns RESULT_OK; callers tell success from failure through the "pay_is_success"
     * extra. Pending handler messages are removed first so that a queued success or delayed retry
     * cannot run after the activity finishes.
     */
    public final void finishWithResult(
            boolean isSuccess, String payResult, String responseCode, String responseDesc) {
        messageHandler.removeCallbacksAndMessages(null);
        Intent intent = getIntent();
        Bundle bundle = new Bundle();
        bundle.putBoolean("pay_is_success", isSuccess);
        bundle.putString("pay_result", payResult);
        bundle.putString("responseCode", responseCode);
        bundle.putString("responseDesc", responseDesc);
        // The launching intent is reused, so its original extras go back together with the result
        // keys.
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * A success does not finish right away; it shows loading and polls the trade status. A failure
     * finishes at once with the given code and description.
     */
    public final void handlePayResult(boolean isSuccess, String payResult, String responseCode, String responseDesc) {
        AppLog.i("noPssAddActivity", "isSuccess : " + isSuccess);
        if (isSuccess) {
            showNoPassLoading(false);
            startTradeQuery();
        } else {
            finishWithResult(isSuccess, payResult, responseCode, responseDesc);
        }
    }

    /**
     * Returns true once control has been handed to a 3DS component or to RedirectActivity, and
     * callers then wait. False means no action was taken, and callers treat the payment as done.
     * Any other result code, a non-map action, an action the component cannot handle, or a
     * redirect without type "redirect", url and method ends in false.
     */
    public final boolean handleAction(String resultCode, String tradeNo, Object actionObject) {
        if (!TextUtils.isEmpty(resultCode)) {
            if (TextUtils.equals(resultCode, "IdentifyShopper") || TextUtils.equals(resultCode, "ChallengeShopper")) {
                if (actionObject instanceof LinkedTreeMap) {
                    LinkedTreeMap<String, Object> actionMap = (LinkedTreeMap<String, Object>) actionObject;
                    // ThreeDsInstance turns the raw map into an Adyen Action; a null Action means
                    // this step is skipped and false is returned.
                    Action action = ThreeDsInstance.getInstance().getComponentHandleAction(actionMap);
                    if (action != null) {
                        paymentData = (String) actionMap.get("paymentData");
                        CashierUtils.saveString(this, "payment_data", paymentData);
                        // The callbacks switch this screen's loading state while the 3DS component
                        // works.
                        threeDsComponent = ThreeDsInstance.getInstance().initAdyen3dsComponent(this, tradeNo, paymentData, new IThreeDsCallback() {
                            @Override
                            public void dismiss3DsLoading() {
                                dismissLoading();
                            }

                            @Override
                            public void show3DsLoading() {
                                showNoPassLoading(true);
                            }
                        });
                        if (threeDsComponent != null && threeDsComponent.canHandleAction(action)) {
                            threeDsComponent.handleAction(CashierNoPssAddNewBankCardActivity.this, action);
                            return true;
                        }
                    }
                }
            } else if (TextUtils.equals(resultCode, "RedirectShopper")) {
                // Loading is dismissed as soon as a redirect code arrives, even if the map later
                // turns out unusable and no page is opened.
                dismissLoading();
                if (actionObject instanceof LinkedTreeMap) {
                    LinkedTreeMap<String, Object> redirectMap = (LinkedTreeMap<String, Object>) actionObject;
                    paymentData = (String) redirectMap.get("paymentData");
                    CashierUtils.saveString(this, "payment_data", paymentData);
                    if (redirectMap.containsKey("type")
                            && TextUtils.equals((String) redirectMap.get("type"), "redirect")
                            && redirectMap.containsKey("url")
                            && redirectMap.containsKey("method")) {
                        String method = (String) redirectMap.get("method");
                        String redirectUrl = (String) redirectMap.get("url");
                        Object dataObject = redirectMap.get("data");

                        // A GET redirect passes only the URL and the method to RedirectActivity.
                        if (TextUtils.equals(method, "GET")) {
                            Intent intent = new Intent(CashierNoPssAddNewBankCardActivity.this, RedirectActivity.class);
                            intent.putExtra("adyen_redirect_url", redirectUrl);
                            intent.putExtra("adyen_redirect_http_method", method);

                            startActivity(intent);
                            return true;
                        } else if (TextUtils.equals(method, "POST") && dataObject instanceof LinkedTreeMap) {
                            LinkedTreeMap<String, String> dataMap = (LinkedTreeMap<String, String>) dataObject;
                            String data = "";
                            for (Map.Entry<String, String> entry : dataMap.entrySet()) {
                                try {
                                    data = data + entry.getKey() + "=" + URLEncoder.encode(entry.getValue(), "UTF-8") + "&";
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                }
                            }
                            // Drops the trailing "&" left by the loop, so "a=x+y&b=1&" becomes
                            // "a=x+y&b=1".
                            data = data.substring(0, data.length() - 1);
                            Intent intent = new Intent(CashierNoPssAddNewBankCardActivity.this, RedirectActivity.class);
                            intent.putExtra("adyen_redirect_url", redirectUrl);
                            intent.putExtra("adyen_redirect_post_data", data);
                            intent.putExtra("adyen_redirect_http_method", method);
                            startActivity(intent);
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        int viewId = view.getId();
        // Opening the picker first clears focus from the three text fields and shows the month and
        // year labels in place of the hints.
        if (viewId == R.id.edit_mm
                || viewId == R.id.edit_yy
                || viewId == R.id.img_mm
                || viewId == R.id.img_yy) {
            cvcEdit.clearFocus();
            cardNumberEdit.clearFocus();
            cardHolderEdit.clearFocus();
            showCardDateText.setBackground(getDrawable(R.drawable.ips_shape_text_border));
            monthEdit.setHint(null);
            yearEdit.setHint(null);
            monthLabel.setVisibility(View.VISIBLE);
            yearLabel.setVisibility(View.VISIBLE);
            showDatePicker();
        }
        // Cancel keeps the previous expiry and re-checks it; because expiryMonth is still empty on
        // a first open, this shows the empty warning.
        if (viewId == R.id.choose_cancel) {
            pickerDialog.dismiss();
            showCardDateText.setBackground(null);
            validateField(monthEdit);
        }
        if (viewId == R.id.choose_confirm) {
            pickerDialog.dismiss();
            showCardDateText.setBackground(null);
            // Picker values are padded to two digits: 7 becomes "07", and 12 stays "12".
            int newVal = monthPicker.getValue();
            expiryMonth = String.valueOf(newVal);
            if (newVal < 10) {
                expiryMonth = "0".concat(expiryMonth);
            }
            int year = yearPicker.getValue();
            expiryYear = String.valueOf(year);
            if (year < 10) {
                expiryYear = "0".concat(expiryYear);
            }
            monthEdit.setText(expiryMonth);
            yearEdit.setText(expiryYear);
            showCardDateText.setText(expiryMonth + "/" + expiryYear);
            // Checking monthEdit covers month and year together, since both share the expiry
            // section of validateField.
            validateField(monthEdit);
        }
        if (viewId == R.id.pay_button) {
            cvcEdit.clearFocus();
            cardNumberEdit.clearFocus();
            cardHolderEdit.clearFocus();
            // The fields are joined into a
            // "card_number=...&card_holder_name=...&expiry_year=...&expiry_month=...&cvn=..." text
            // and only the encrypted form is sent. The expiry is joined and split again, so month
            // "07" and year "05" give "07/05" and then "07" and "05".
            String cardNumber = cardNumberEdit.getText().toString().replaceAll(" ", "");
            String cardHolder = cardHolderEdit.getText().toString();
            String monthString = monthEdit.getText().toString();
            String yearString = yearEdit.getText().toString();
            String cvc = cvcEdit.getText().toString();
            String expiry = monthString + "/" + yearString;
            String month = expiry.split("/")[0];
            String year = expiry.split("/")[1];

            String encrypText =
                    "card_number="
                            + cardNumber
                            + "&card_holder_name="
                            + cardHolder
                            + "&expiry_year="
                            + year
                            + "&expiry_month="
                            + month
                            + "&cvn="
                            + cvc;

            String transData = null;
            try {
                // The public key comes from the local config. Any exception while parsing the key
                // or encrypting leaves transData null.
                transData =
                        CashierUtils.encrypt(
                                encrypText,
                                CashierUtils.parsePublicKey(
                                        IPSConfigInstance.getInstance()
                                                .getLocalConfig(CashierNoPssAddNewBankCardActivity.this)
                                                .getPublicKeyProduct()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Without encrypted data, the click only logs; no loading is shown and no request is
            // sent.
            if (transData == null) {
                AppLog.w("noPssAddActivity", "encrypt card data failed");
            } else {
                showNoPassLoading(false);
                // The request is sent only when ClickThrottle.isThrottled() returns false and
                // nativePayRequest has been set; the callback passes the outcome through
                // paymentPresenter.
                if (!ClickThrottle.isThrottled()) {
                    AppLog.i("noPssAddActivity", "handlePaySubmit");
                    if (nativePayRequest != null) {
                        // The shared request object is changed in place, so each submission
                        // overwrites the encrypted parameters of the one before.
                        nativePayRequest.setEnable_save_token(false);
                        nativePayRequest.setEncrypt_paraments(transData);
                        String params = NBSGsonInstrumentation.toJson(GsonHolder.gson, nativePayRequest);
                        RequestBody body = GsonHolder.toRequestBody(params);
                        PaymentApi.instance.nativePay(body, new PayRequestCallback(paymentPresenter));
                    }
                }
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onThreeDsPayFailure(String s, String s1) {
        AppLog.w("noPssAddActivity", "threeDsPayFail errorCode = " + s + " errorDesc = " + s1);
        dismissLoading();
        onNativePayFailure(null, s, s1);
    }

    @Override
    public void onThreeDsVerifySuccess(VerifyResponse response) {
        dismissLoading();
        if (response != null) {
            AppLog.d(
                    "noPssAddActivity",
                    "onThreeDsVerifySuccess resultCode = " + response.getResultCode());
            if (handleAction(response.getResultCode(), tradeNo, response.getAction())) {
                return;
            }
        }
        AppLog.d("noPssAddActivity", "on3DSVerifySuccess no Action");
        handlePayResult(true, NBSGsonInstrumentation.toJson(GsonHolder.gson, nativePayResponse), "00000", "");
    }

    @Override
    public void onNativePayFailure(Object o, String s, String s1) {
        dismissLoading();
        AppLog.i("noPssAddActivity", "nativePayFailure false");
        handlePayResult(false, null, s, s1);
    }

    @Override
    public void onNativePaySuccess(NativePayResponse nativePayResponse) {
        this.nativePayResponse = nativePayResponse;
        if (nativePayResponse != null) {
            String resultCode = nativePayResponse.getResultCode();
            AppLog.d("noPssAddActivity", "nativePaySuccess resultCode = " + resultCode);
            tradeNo = nativePayResponse.getTradeNo();

            // The merchant, time, product, region, language and error URL fields come from the
            // original request; the trade number, sign and business order number come from the
            // response.
            queryRequest.setMerchant_no(nativePayRequest.getMerchant_no());
            queryRequest.setRequest_time(nativePayRequest.getRequest_time());
            queryRequest.setProduct_type(nativePayRequest.getProduct_type());
            queryRequest.setRegion(nativePayRequest.getRegion());
            queryRequest.setLan(nativePayRequest.getLan());
            queryRequest.setStatus("PRSU");
            queryRequest.setCount("1");
            queryRequest.setError_back_url(nativePayRequest.getError_back_url());
            queryRequest.setTrade_no(nativePayResponse.getTradeNo());
            queryRequest.setSign(nativePayResponse.getSign());
            queryRequest.setBiz_order_no(nativePayResponse.getBizOrderNo());
            queryRequest.setOv_sdk("ov");
            CashierUtils.saveString(CashierNoPssAddNewBankCardActivity.this, "trade_num", tradeNo);

            // When an action was taken, polling waits until the 3DS or redirect step reports back.
            if (handleAction(resultCode, tradeNo, nativePayResponse.getAction())) {
                return;
            }
        }
        dismissLoading();
        AppLog.i("noPssAddActivity", "nativePaySuccess success");
        handlePayResult(true, NBSGsonInstrumentation.toJson(GsonHolder.gson, nativePayResponse), "00000", "");
    }

    @Override
    public void onNativePayPending(Object o, String s, String s1) {
    }

    @Override
    public void onBindCardsSuccess(NativeBindCardsResponse nativeBindCardsResponse) {
    }

    @Override
    public void dealIntent(Intent intent) {
        super.dealIntent(intent);
        if (intent == null) {
            return;
        }
        try {
            Uri uri = intent.getData();
            if (uri != null && uri.toString().startsWith("adyencheckout://")) {
                ThreeDsInstance.getInstance()
                        .dealRedirect(
                                CashierNoPssAddNewBankCardActivity.this,
                                uri,
                                new IThreeDsCallback() {
                                    @Override
                                    public void dismiss3DsLoading() {
                                        dismissLoading();
                                    }

                                    @Override
                                    public void show3DsLoading() {
                                        showNoPassLoading(false);
                                    }
                                });
            } else {
                Bundle bundleExtra = intent.getExtras();
                if (bundleExtra == null) {
                    return;
                }
                if (bundleExtra.containsKey("NativePayRequest")) {
                    nativePayRequest = (NativePayRequest) bundleExtra.getSerializable("NativePayRequest");
                    if (nativePayRequest != null) {
                        // Every received request is given the same fixed return URL before any
                        // payment uses it.
                        nativePayRequest.setReturnUrl("nopasscheck://com.hihonor.phoneservice");
                    }
                }
            }
        } catch (Exception e) {
            AppLog.w("noPssAddActivity", "dealIntent intent exception:" + e.getMessage());
        }
    }

    /**
     * Builds a fresh bottom dialog at full width with two pickers. Months start at the current
     * month when no year is chosen yet or the chosen year is the current one; otherwise they start
     * at 1. With no earlier choice, the month picker preselects the month after the current one.
     * For example, current month 5 gives a minimum of 5 and a preselected 6.
     */
    public final void showDatePicker() {
        pickerDialog = new Dialog(this);
        pickerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        View mView = LayoutInflater.from(this).inflate(R.layout.ips_choose_m_y, null);
        pickerDialog.setContentView(mView);
        pickerDialog.setCanceledOnTouchOutside(false);
        Window dialogWindow = pickerDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setDimAmount(0.4f);
        WindowManager.LayoutParams wlp = dialogWindow.getAttributes();

        HwFormatter formatter = HwAdvancedNumberPicker.TWO_DIGIT_FORMATTER;

        // Both values come from the device clock; "yy" keeps only the last two digits of the year,
        // so the year picker runs from that two-digit value up to 99.
        SimpleDateFormat dateMonthFormat = new SimpleDateFormat("MM");
        final int currentMonth = Integer.parseInt(dateMonthFormat.format(new Date()));
        SimpleDateFormat dateYearFormat = new SimpleDateFormat("yy");
        final int currentYear = Integer.parseInt(dateYearFormat.format(new Date()));

        monthPicker = mView.findViewById(R.id.pick_mm);
        monthPicker.setFormatter(formatter);
        if (TextUtils.isEmpty(expiryYear)
                || (!TextUtils.isEmpty(expiryYear)
                && Integer.valueOf(expiryYear) == currentYear)) {
            monthPicker.setMinValue(currentMonth);
        } else {
            monthPicker.setMinValue(1);
        }
        monthPicker.setMaxValue(12);
        monthPicker.setFlingAnnounceType(1);
        monthPicker.setWrapSelectorWheel(true);
        monthPicker.setValue(TextUtils.isEmpty(expiryMonth) ? currentMonth + 1 :
                Integer.valueOf(expiryMonth));

        yearPicker = mView.findViewById(R.id.pick_yy);
        yearPicker.setFormatter(formatter);
        yearPicker.setMinValue(currentYear);
        yearPicker.setMaxValue(99);
        yearPicker.setWrapSelectorWheel(true);
        yearPicker.setValue(TextUtils.isEmpty(expiryYear) ? currentYear : Integer.valueOf(expiryYear));
        // Changing the year resets the month range and selection through adjustMonthRange.
        yearPicker.setOnValueChangedListener((picker, oldVal, newVal) ->
                    adjustMonthRange(currentYear,currentMonth,picker,oldVal,newVal));

        HwButton cancelButton = mView.findViewById(R.id.choose_cancel);
        HwTextView chooseM = mView.findViewById(R.id.choose_mm);
        chooseM.setText("(" + getResources().getString(R.string.msg_month) + ")");
        HwTextView chooseY = mView.findViewById(R.id.choose_yy);
        chooseY.setText("(" + getResources().getString(R.string.msg_year) + ")");
        cancelButton.setOnClickListener(this);
        HwButton confirmButton = mView.findViewById(R.id.choose_confirm);
        confirmButton.setOnClickListener(this);
        // The empty drawable replaces the window's default background, and the layout sizes the
        // dialog to full width and content height at the bottom of the screen.
        dialogWindow.setBackgroundDrawable(new BitmapDrawable());
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(wlp);
        pickerDialog.show();
    }

    /**
     * Switching to the current year excludes past months and moves the selection to the next
     * month, or keeps month 12 when the current month is December. Any other year allows all
     * months and restores the chosen month, or current month + 1 when none was chosen.
     */
    private void adjustMonthRange(int currentYear,int currentMonth,HwAdvancedNumberPicker picker,int oldVal,int newVal){
        if (newVal == currentYear) {
            monthPicker.setMinValue(currentMonth);
            if (currentMonth != 12) {
                monthPicker.setValue(currentMonth + 1);
            } else {
                monthPicker.setValue(currentMonth);
            }
        } else {
            monthPicker.setMinValue(1);
            monthPicker.setValue(TextUtils.isEmpty(expiryMonth) ?
                    ++currentMonth :
                    Integer.valueOf(expiryMonth));
        }
    }

    @Override
    public void finishActivity() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        if (ClickThrottle.isThrottled()) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("dialog_tit", getString(R.string.tip_leave_title));
        bundle.putString("dialog_msg", getString(R.string.tip_leave_content));
        bundle.putString("dialog_yes", getString(R.string.msg_leave));
        bundle.putString("dialog_no", getString(R.string.msg_returnBuy));

        View.OnClickListener listener = view -> exitPage(view);
        LeaveConfirmDialog confirmDialog = new LeaveConfirmDialog();
        LeaveConfirmDialog.leaveClickListener = listener;
        confirmDialog.setArguments(bundle);
        confirmDialog.show(getSupportFragmentManager(), "dialog");
    }

    /**
     * Finishes without calling setResult, so under Android's rules the caller receives
     * RESULT_CANCELED unless a result was set earlier.
     */
    private void exitPage(View view) {
        finish();
    }

    /**
     * Installs a fresh callback, then starts the poller with the current queryRequest.
     */
    public void startTradeQuery() {
        tradeStatusPoller.callback = new TradeStatusPoller.TradeStatusCallback() {
            @Override
            public void onQuerySuccess(QueryTradeStatusResponse data) {
                // 当订单状态为非处理中时，当前一定是一个终态，终止轮询任务
                if (data != null && !"PROC".equals(data.getTradeStatus())) {
                    dismissLoading();
                    nativePayResponse.setTradeStatus(data.getTradeStatus());
                    AppLog.i("noPssAddActivity", "query success");
                    messageHandler.sendEmptyMessage(10000);
                } else {
                    AppLog.i("noPssAddActivity", "query result failed");
                    messageHandler.sendEmptyMessageDelayed(10099, 500);
                }
            }

            @Override
            public void onQueryFail(String error) {
                AppLog.i("noPssAddActivity", "query fail");
                // A failed query counts as a retry too, after the same 500 ms delay.
                messageHandler.sendEmptyMessageDelayed(10099, 500);
            }
        };

        // With HTML escaping disabled, characters such as "=" and "&" in values like the sign are
        // written as they are instead of as Gson's unicode escapes.
        Gson queryGson = new GsonBuilder().disableHtmlEscaping().create();
        String jsonQuery = NBSGsonInstrumentation.toJson(queryGson, queryRequest);
        tradeStatusPoller.start(jsonQuery);
        AppLog.i("noPssAddActivity", "start query");
    }

    @Override
    public void onRestart() {
        // The instrumentation begin and end calls wrap the superclass call, so the timing covers
        // it.
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        // The state monitor is told the activity has started before the superclass call, and has
        // stopped in onStop.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
