/*
 * Collects a bank card's number, expiry date, security code and holder name through an in-app
 * digit keyboard, validates them, RSA-encrypts them and then either pays with the card (scene
 * "cashier", isPayFlow true) or binds it (scenes "account" and "forget_pwd"). dealIntent reads the
 * launch extras through restoreCashierBundle or restoreAccountBundle. The submit button first
 * sends a bind-card query while isInputStep is true, and afterwards runs submitCard. Outcomes come
 * back through presenter callbacks and three 3DS paths: the Adyen component, browser redirects,
 * and the Cardinal device-data and CCA steps for the "WORLDPAY" channel. They end in
 * sendPaySuccess or sendPayFailure for payments, or in a message sent through Hook for bindings.
 * The fields sceneFrom, isPayFlow, bindCardsRequest.sessionId and ddcPending are shared across
 * these steps, and messageHandler serialises the retry after device-data collection.
 */
package com.hihonor.it.ips.cashier.api.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.adyen.checkout.adyen3ds2.Adyen3DS2Component;
import com.adyen.checkout.components.model.payments.response.Action;
import com.solretix.cardinalmobilesdk.enums.CardinalEnvironment;
import com.solretix.cardinalmobilesdk.enums.CardinalRenderType;
import com.solretix.cardinalmobilesdk.enums.CardinalUiType;
import com.solretix.cardinalmobilesdk.models.CardinalActionCode;
import com.solretix.cardinalmobilesdk.models.ValidateResponse;
import com.solretix.shared.userinterfaces.UiCustomization;
import com.ixdario.fido.asmapi.AddCardThreeDsCallback;
import com.ixdario.fido.asmapi.AddNewBankCardCallback;
import com.ixdario.fido.asmapi.AddNewBankCardFocusListener;
import com.ixdario.fido.asmapi.CashierHttpApi;
import com.hihonor.it.ips.cashier.common.utils.ValidationUtils;
import com.ixdario.fido.asmapi.AssetUtils;
import com.ixdario.fido.asmapi.BankCardKeyboardListener;
import com.ixdario.fido.asmapi.BindQueryCallback;
import com.ixdario.fido.asmapi.BindQueryResponseCallback;
import com.ixdario.fido.asmapi.BlurPatternHelper;
import com.ixdario.fido.asmapi.CardBinListType;
import com.hihonor.it.ips.cashier.common.widget.BankCardTextWatcher;
import com.ixdario.fido.asmapi.CardNumberTextWatcher;
import com.ixdario.fido.asmapi.CardUtils;
import com.ixdario.fido.asmapi.CardinalManager;
import com.ixdario.fido.asmapi.CardinalSetupCallback;
import com.ixdario.fido.asmapi.CashierActivityCallback;
import com.ixdario.fido.asmapi.CashierTracker;
import com.ixdario.fido.asmapi.ClickGuard;
import com.ixdario.fido.asmapi.ClickSpanHelper;
import com.hihonor.hnid.common.util.PadUtil;
import com.ixdario.fido.asmapi.DisplayConfig;
import com.ixdario.fido.asmapi.EmptyActionModeCallback;
import com.ixdario.fido.asmapi.EnvironmentHolder;
import com.ixdario.fido.asmapi.JwtQueryHandler;
import com.ixdario.fido.asmapi.JsonUtils;
import com.ixdario.fido.asmapi.ListenerHolder2;
import com.ixdario.fido.asmapi.LogUtils2;
import com.ixdario.fido.asmapi.NativePayApi;
import com.ixdario.fido.asmapi.NativeQueryJwtCallback;
import com.ixdario.fido.asmapi.NetworkUtil4;
import com.ixdario.fido.asmapi.PayCallback;
import com.ixdario.fido.asmapi.PayPresenter;
import com.ixdario.fido.asmapi.ResultCallback4;
import com.ixdario.fido.asmapi.RsaUtils;
import com.ixdario.fido.asmapi.ScreenTypeUtils;
import com.ixdario.fido.asmapi.SecurityCodeDialog;
import com.ixdario.fido.asmapi.SiteUrlChecker;
import com.ixdario.fido.asmapi.SpUtils;
import com.ixdario.fido.asmapi.ThreeDsQueryCallback;
import com.ixdario.fido.asmapi.TimeCostUtils;
import com.ixdario.fido.asmapi.UiUtils;
import com.ixdario.fido.asmapi.ValueHolder2;
import com.ixdario.fido.asmapi.VerifyCallback;
import com.google.gson.internal.LinkedTreeMap;
import com.hihonor.android.widget.HwToolbar;
import com.hihonor.framework.common.StringUtils;
import com.hihonor.it.ips.cashier.api.Hook;
import com.hihonor.it.ips.cashier.api.R;

import com.hihonor.it.ips.cashier.api.databean.Adyen3dsParams;
import com.hihonor.it.ips.cashier.api.databean.CardBin;
import com.hihonor.iap.sdk.bean.UnionNativeCashierData;
import com.hihonor.it.ips.cashier.api.databean.Constant;
import com.hihonor.it.ips.cashier.api.databean.Env;
import com.hihonor.it.ips.cashier.api.databean.IPSConfigInstance;
import com.hihonor.it.ips.cashier.api.databean.IThreeDsCallback;
import com.hihonor.it.ips.cashier.api.databean.IapWithIpsEventMsg;
import com.hihonor.it.ips.cashier.api.databean.IapWithIpsMsg;
import com.hihonor.it.ips.cashier.api.databean.IpsManagerInstance;
import com.hihonor.it.ips.cashier.api.databean.NativeBindCardsRequest;
import com.hihonor.iap.core.ipstemp.NativeBindCardsResponse;
import com.hihonor.it.ips.cashier.api.databean.NativePayResponse;
import com.hihonor.it.ips.cashier.api.databean.QueryBindCardsRequest;
import com.hihonor.it.ips.cashier.api.databean.SdkPayRequest;
import com.hihonor.it.ips.cashier.api.databean.SignInfo;
import com.hihonor.it.ips.cashier.api.databean.ThreeDsInstance;
import com.hihonor.it.ips.cashier.api.databean.VerifyPayRequest;
import com.hihonor.it.ips.cashier.api.databean.VerifyResponse;
import com.hihonor.it.ips.cashier.api.utils.Point;
import com.hihonor.it.ips.cashier.api.widget.SafeKeyboardView;
import com.hihonor.uikit.hwbutton.widget.HwButton;
import com.hihonor.uikit.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.hihonor.uikit.hwcolumnsystem.widget.HwColumnSystem;
import com.hihonor.uikit.hwscrollview.widget.HwScrollView;
import com.hihonor.uikit.phone.hwedittext.widget.HwEditText;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import okhttp3.RequestBody;

import org.json.JSONArray;

@NBSInstrumented

public class AddNewBankCardActivity extends BaseIpsBlurActivity implements View.OnClickListener, VerifyCallback, ResultCallback4 {
    public static final int zeroValue = 0;

    public String appId;
    public String authToken;
    /**
     * These three flags and verifyToken are copied unchanged from the launch extras in dealIntent.
     * They are echoed back in putResultExtras and buildIapMessage, so the caller gets its own
     * values returned.
     */
    public boolean firstAddNewBankCard;
    public boolean usingBindedCard;
    public boolean payPwdIsSet;
    public String verifyToken;
    /**
     * Set from the "paymentData" entry of a 3DS action map in handleShopperAction, and also
     * persisted through SpUtils under "payment_data".
     */
    public String paymentData;
    /**
     * Passed as the trade number to handleShopperAction by onVerified.
     */
    public String verifyMessage;
    public Bundle iapOrderBundle;
    /**
     * Tracking label for every CashierTracker call. dealIntent sets it to "cashier", "account" or
     * "forget_pwd". It stays empty when sceneFrom matches none of these.
     */
    public String source = "";
    public String channelCode;
    public String sceneFrom;
    /**
     * True while only the card-number field is shown. onClick uses it to choose between the
     * bind-card query and submitCard. showNextStep clears it once the remaining fields are
     * revealed.
     */
    public boolean isInputStep = true;
    public HwImageView securityCodeButton;
    public String cardBrand;

    /**
     * Names the edit that insertDigit and deleteDigit write into: "CardNumber" or "SecurityCode".
     * Any other value makes both methods do nothing. switchKeyboard updates it only when it
     * actually shows or reorders a keyboard.
     */
    public String focusedField = "CardNumber";

    public boolean isFirstPay = false;

    public View maskView;

    public HwTextView cardNumberError;

    public HwTextView expiryDateError;

    public HwTextView securityCodeError;

    public HwTextView holderNameError;

    public HwTextView cardError;

    public SafeKeyboardView verticalKeyboard;

    public SafeKeyboardView horizontalKeyboard;

    public HwTextView cardNumberText;

    public HwTextView cardDateText;

    public HwTextView cardSecurityCodeText;

    public HwEditText cardNumberEdit;

    public HwEditText holderNameEdit;

    public HwEditText expiryDateEdit;

    public HwEditText securityCodeEdit;

    public HwButton submitButton;

    public com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout cardFront;

    public HwColumnLinearLayout securityTipsLayout;

    /**
     * Parsed from the asset cardBin.json in onCreate. checkCardNumber rejects a number whose
     * prefix CardUtils.findCardBin cannot find in this list.
     */
    public List<CardBin> cardBinList;

    public PayPresenter presenter;

    public ListenerHolder2 cardPresenter;

    /**
     * Shared Cardinal service. restoreAccountBundle initialises it, initDdcSession opens the
     * device-data session on it, and startWorldpay3DS continues the challenge on it.
     */
    public CardinalManager cardinalService = CardinalManager.getInstance();

    public SdkPayRequest sdkPayRequest;

    public UnionNativeCashierData cashierData;

    public NativePayResponse nativePayResponse;

    public Adyen3DS2Component adyen3DS2Component;

    public String environment;

    /**
     * JWT needed to open the Cardinal session. While it is empty, initDdcSession reports IPS10004
     * and does not start a session.
     */
    public String serviceJwt = "";

    public com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout submitLayout;

    public HwColumnLinearLayout bankCardLayout;

    /**
     * Bind request taken from the launch extras in the non-cashier scenes. Its sessionId is
     * cleared in onCreate and filled by the Cardinal setup callback. Its encryptParaments is
     * filled at each submit.
     */
    public NativeBindCardsRequest bindCardsRequest;

    public QueryBindCardsRequest queryBindCardsRequest;

    public NativeBindCardsResponse bindCardsResponse;

    public CardValidityDialog tipDialog;

    public SecurityCodeDialog systemDialog;

    public HwScrollView scrollView;

    public String dialogTitle;

    public String dialogMessage;

    /**
     * Error codes that keep the user on this page with a failure toast instead of finishing. The
     * list is filled in onCreate and consulted by sendPayFailure and onBindCardFailed.
     */
    public ArrayList ignoredCodeList = new ArrayList<>();

    public long verifyPwdStartTime;

    /**
     * True only after restoreCashierBundle has run. It decides whether card data goes to the pay
     * API or the bind API, and whether 3DS outcomes end in sendPaySuccess/sendPayFailure or in a
     * Hook message.
     */
    public boolean isPayFlow = false;

    /**
     * When true, onBackPressed sets result code 20001 before anything else.
     */
    public boolean hasResult = false;

    public String bizOrderNo = "";

    public String payTool = "";

    /**
     * True between the start of device-data collection in submitCard and the next handler message.
     * onSetupCompleted resubmits only while it is still true, so a session that completes after
     * the 10-second fallback has fired does not trigger a second submit.
     */
    public boolean ddcPending = false;

    public String tokenId;

    /**
     * Chooses which of the two safe keyboards is used. refreshLayoutMode recomputes it from the
     * screen type and orientation.
     */
    public boolean useVerticalKeyboard = true;

    /**
     * Every message, whatever its code, first restores the submit button, clears ddcPending and
     * cancels a queued 10033. Code 10031 then reruns submitCard. Code 10033 reports a device-data
     * failure. Other codes, such as the 100001 sent by onVerified, only do this cleanup. The
     * handler is bound to the thread that constructs the activity.
     */
    public final Handler messageHandler = new Handler(new Handler.Callback() {
        @Override
        public final boolean handleMessage(@NonNull Message msg) {
            AddNewBankCardActivity addNewBankCardActivity = AddNewBankCardActivity.this;
            addNewBankCardActivity.hideWaitingAsync(addNewBankCardActivity.getString(R.string.submit));
            AddNewBankCardActivity.this.ddcPending = false;
            // Removing 10033 here stops the 10-second fallback queued by submitCard from firing
            // after the session has already completed and 10031 has arrived.
            AddNewBankCardActivity.this.messageHandler.removeMessages(10033);
            int what = msg.what;
            if (what != 10031) {
                if (what == 10033) {
                    NativeBindCardsRequest request = AddNewBankCardActivity.this.bindCardsRequest;
                    // No session id after the wait means collection never completed. This is
                    // reported as IPS10005 and the user sees the default failure dialog. If an id
                    // exists, only the IPS10004 report is sent and no dialog is shown.
                    if (request != null && TextUtils.isEmpty(request.sessionId)) {
                        AddNewBankCardActivity addNewBankCardActivity2 = AddNewBankCardActivity.this;
                        CashierTracker.report3dsDdcFail(addNewBankCardActivity2.bizOrderNo, "card", addNewBankCardActivity2.source, "IPS10005");
                        AddNewBankCardActivity addNewBankCardActivity3 = AddNewBankCardActivity.this;
                        addNewBankCardActivity3.showDialog(addNewBankCardActivity3.getString(R.string.msg_resultCode_defalut),
                                AddNewBankCardActivity.this.getString(R.string.msg_got_it), () -> {});
                    } else {
                        AddNewBankCardActivity addNewBankCardActivity4 = AddNewBankCardActivity.this;
                        CashierTracker.report3dsDdcFail(addNewBankCardActivity4.bizOrderNo, "card", addNewBankCardActivity4.source, "IPS10004");
                    }
                }
            } else {
                // The session id is now set, so this second submitCard skips device-data
                // collection and goes straight to presenter.bindCards with a freshly serialised
                // request.
                AddNewBankCardActivity.this.submitCard();
            }
            return false;
        }
    });

    /**
     * Backspace from the safe keyboard for the focused field. If the text is longer than one
     * character, the character before the cursor is removed, and nothing happens when the cursor
     * is at 0. With one character or none, the whole field is cleared whatever the cursor
     * position. Only the security-code branch mirrors its text onto the card image and re-checks
     * the length.
     */
    public static void deleteDigit(AddNewBankCardActivity addNewBankCardActivity) {
        if (TextUtils.equals(addNewBankCardActivity.focusedField, "CardNumber")) {
            if (addNewBankCardActivity.cardNumberEdit.getText().length() > 1) {
                int selectionStart = addNewBankCardActivity.cardNumberEdit.getSelectionStart();
                if (selectionStart != 0) {
                    addNewBankCardActivity.cardNumberEdit.getText().delete(selectionStart - 1, selectionStart);
                    return;
                }
                return;
            }
            addNewBankCardActivity.cardNumberEdit.getText().clear();
        } else if (TextUtils.equals(addNewBankCardActivity.focusedField, "SecurityCode")) {
            if (addNewBankCardActivity.securityCodeEdit.getText().length() > 1) {
                int selectionStart2 = addNewBankCardActivity.securityCodeEdit.getSelectionStart();
                if (selectionStart2 != 0) {
                    addNewBankCardActivity.securityCodeEdit.getText().delete(selectionStart2 - 1, selectionStart2);
                    addNewBankCardActivity.cardSecurityCodeText.setText(addNewBankCardActivity.securityCodeEdit.getText().toString());
                    addNewBankCardActivity.cardSecurityCodeText.setContentDescription(addNewBankCardActivity.securityCodeEdit.getText().toString());
                }
            } else {
                addNewBankCardActivity.securityCodeEdit.getText().clear();
                addNewBankCardActivity.cardSecurityCodeText.setText("");
                addNewBankCardActivity.cardSecurityCodeText.setContentDescription(addNewBankCardActivity.getString(R.string.ips_card_cvc));
            }
            // Runs after both branches. For example, deleting from "123" leaves "12", whose length
            // 2 is below 3, so the "3 or 4 digits" error appears. Deletions never hide the error;
            // only insertDigit and focus loss do.
            if (addNewBankCardActivity.securityCodeEdit.getText().length() < 3) {
                addNewBankCardActivity.securityCodeError.setVisibility(View.VISIBLE);
                StringBuffer stringBuffer = new StringBuffer();
                stringBuffer.append(String.format(Locale.ROOT, addNewBankCardActivity.getResources().getString(R.string.ips_card_digits), 3, 4));
                addNewBankCardActivity.securityCodeError.setText(stringBuffer.toString());
            }
        }
    }

    /**
     * Inserts the key at the cursor of the focused field, so digits typed mid-text land at the
     * caret rather than at the end. There is no length cap here. The card-number field is left to
     * its own text watcher.
     */
    public static void insertDigit(AddNewBankCardActivity addNewBankCardActivity, String digit) {
        if (TextUtils.equals(addNewBankCardActivity.focusedField, "CardNumber")) {
            int selectionStart = addNewBankCardActivity.cardNumberEdit.getSelectionStart();
            addNewBankCardActivity.cardNumberEdit.getText().insert(selectionStart, digit);
            return;
        }
        if (TextUtils.equals(addNewBankCardActivity.focusedField, "SecurityCode")) {
            int selectionStart = addNewBankCardActivity.securityCodeEdit.getSelectionStart();
            addNewBankCardActivity.securityCodeEdit.getText().insert(selectionStart, digit);
            addNewBankCardActivity.cardSecurityCodeText.setText(addNewBankCardActivity.securityCodeEdit.getText().toString());
            addNewBankCardActivity.cardSecurityCodeText.setContentDescription(addNewBankCardActivity.securityCodeEdit.getText().toString());
            // The error shows until there are 3 digits. For example, "12" plus "3" gives length 3,
            // so the branch is skipped and the error is hidden at the next line.
            if (addNewBankCardActivity.securityCodeEdit.getText().length() < 3) {
                addNewBankCardActivity.securityCodeError.setVisibility(View.VISIBLE);
                StringBuffer stringBuffer = new StringBuffer();
                stringBuffer.append(String.format(Locale.ROOT, addNewBankCardActivity.getResources().getString(R.string.ips_card_digits), 3, 4));
                addNewBankCardActivity.securityCodeError.setText(stringBuffer.toString());
                return;
            }
            addNewBankCardActivity.securityCodeError.setVisibility(View.GONE);
        }
    }

    /**
     * On gaining focus, the security-code field swaps the card preview to its back side. The Visa
     * image is chosen only when cardBrand is exactly "Visa", and every other brand, including
     * null, gets the Mastercard image. The front texts are hidden and the safe keyboard is
     * requested. On losing focus, the submit button is re-evaluated and the field is checked for
     * fewer than 3 digits.
     */
    public static void onSecurityCodeFocus(AddNewBankCardActivity addNewBankCardActivity, boolean hasFocus) {
        if (hasFocus) {
            if (addNewBankCardActivity.isVisaCard()) {
                addNewBankCardActivity.setCardBackground(R.drawable.ips_visa_card_cvc);
            } else {
                addNewBankCardActivity.setCardBackground(R.drawable.ips_master_card_cvc);
            }
            addNewBankCardActivity.cardNumberText.setVisibility(View.INVISIBLE);
            addNewBankCardActivity.cardDateText.setVisibility(View.INVISIBLE);
            addNewBankCardActivity.cardSecurityCodeText.setVisibility(View.VISIBLE);
            addNewBankCardActivity.securityCodeError.setVisibility(View.GONE);
            addNewBankCardActivity.cardError.setVisibility(View.GONE);
            // The security-code keyboard is requested with false for positive order, while taps on
            // the card-number and security-code edits in onClick pass true.
            addNewBankCardActivity.showKeyboardDelayed(false, "SecurityCode");
            return;
        }
        addNewBankCardActivity.updateSubmitButton();
        if (addNewBankCardActivity.securityCodeEdit.getText().length() < 3) {
            // An empty field gets the "enter security code" prompt. One or two digits get the "3
            // or 4 digits" message instead.
            if (addNewBankCardActivity.securityCodeEdit.getText().length() == 0) {
                addNewBankCardActivity.securityCodeError.setText(addNewBankCardActivity.getString(R.string.ips_card_security_code));
            } else {
                StringBuffer stringBuffer = new StringBuffer();
                stringBuffer.append(String.format(Locale.ROOT, addNewBankCardActivity.getResources().getString(R.string.ips_card_digits), 3, 4));
                addNewBankCardActivity.securityCodeError.setText(stringBuffer.toString());
            }
            addNewBankCardActivity.securityCodeError.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the safe keyboard that matches useVerticalKeyboard. It acts only when that keyboard is
     * hidden, or when it is showing with a different key order. Only in those cases is
     * focusedField switched to inputType. If the same keyboard is already showing with the same
     * order, the call leaves focusedField unchanged.
     */
    private void switchKeyboard(boolean canAddCard, String inputType) {
        if (useVerticalKeyboard) {
            SafeKeyboardView vertical = verticalKeyboard;
            if (vertical != null && !vertical.isKeyboardShowing()) {
                verticalKeyboard.setPositiveOrder(canAddCard);
                verticalKeyboard.setVisibility(View.VISIBLE);
                this.focusedField = inputType;
                return;
            } else if (verticalKeyboard.positiveOrder != canAddCard) {
                verticalKeyboard.setPositiveOrder(canAddCard);
                verticalKeyboard.setVisibility(View.VISIBLE);
                this.focusedField = inputType;
                return;
            } else {
                return;
            }
        }
        SafeKeyboardView horizontal = horizontalKeyboard;
        if (horizontal != null && !horizontal.isKeyboardShowing()) {
            horizontalKeyboard.setPositiveOrder(canAddCard);
            horizontalKeyboard.setVisibility(View.VISIBLE);
            this.focusedField = inputType;
        } else if (horizontalKeyboard.positiveOrder != canAddCard) {
            horizontalKeyboard.setPositiveOrder(canAddCard);
            horizontalKeyboard.setVisibility(View.VISIBLE);
            this.focusedField = inputType;
        }
    }

    /**
     * Shows the empty-expiry prompt when the expiry field has no text, and hides the expiry error
     * as soon as it has any text. The format is not checked here; submitCard does that.
     */
    public static void refreshValidityHint(AddNewBankCardActivity addNewBankCardActivity) {
        if (addNewBankCardActivity.expiryDateEdit.getText().length() == 0) {
            addNewBankCardActivity.expiryDateError.setText(addNewBankCardActivity.getString(R.string.ips_card_validity_period));
            addNewBankCardActivity.expiryDateError.setVisibility(View.VISIBLE);
        } else {
            addNewBankCardActivity.expiryDateError.setVisibility(View.GONE);
        }
    }

    /**
     * Restores the submit button label and hides the mask. It returns silently if the views are
     * not bound yet.
     */
    private void hideWaiting(String buttonText) {
        HwButton hwButton = this.submitButton;
        if (hwButton == null || this.maskView == null) {
            return;
        }
        hwButton.setWaitingEnable(false, buttonText);
        this.maskView.setVisibility(View.GONE);
    }

    /**
     * Puts the submit button in its waiting state with the given label and shows maskView. It is a
     * no-op before onCreate has bound the views.
     */
    private void showWaiting(String buttonText) {
        HwButton hwButton = this.submitButton;
        if (hwButton == null || this.maskView == null) {
            return;
        }
        hwButton.setWaitingEnable(true, buttonText);
        this.maskView.setVisibility(View.VISIBLE);
    }

    /**
     * Builds the Adyen 3DS2 component for a card payment. The loading show and dismiss callbacks
     * are mapped to the button's waiting state, always labelled "submit", and the event listener
     * does nothing. The result comes straight from ThreeDsInstance and may be null, which
     * handleShopperAction checks before using it.
     */
    public final Adyen3DS2Component init3DsComponent(String tradeNum, String paymentData, String sign) {
        ThreeDsInstance.Adyen3DS2EventListener adyen3DS2EventListener = () -> {};

        IThreeDsCallback iThreeDsCallback = new IThreeDsCallback() {
            @Override
            public final void dismiss3DsLoading() {
                AddNewBankCardActivity addNewBankCardActivity = AddNewBankCardActivity.this;
                addNewBankCardActivity.hideWaitingAsync(addNewBankCardActivity.getString(R.string.submit));
            }

            @Override
            public final void show3DsLoading() {
                AddNewBankCardActivity addNewBankCardActivity = AddNewBankCardActivity.this;
                addNewBankCardActivity.showWaitingAsync(addNewBankCardActivity.getString(R.string.submit));
            }
        };
        Adyen3dsParams adyen3dsParams = new Adyen3dsParams();
        adyen3dsParams.setPaymentData(paymentData);
        adyen3dsParams.setPayType("card");
        adyen3dsParams.setSource(source);
        adyen3dsParams.setSign(sign);
        adyen3dsParams.setTradeNum(tradeNum);
        adyen3dsParams.setAdyen3DS2EventListener(adyen3DS2EventListener);
        return ThreeDsInstance.getInstance().initAdyen3dsComponent(this, adyen3dsParams, iThreeDsCallback);
    }

    /**
     * Cashier-scene setup. It switches on the pay flow, restores the serialised pay request and
     * cashier data, fixes the return URL to the adyencheckout scheme, and takes payTool from the
     * bank code. Later lines dereference both cashierData and sdkPayRequest. If either is missing,
     * the exception lands in dealIntent's catch, and the fields after it, such as channelCode and
     * appId, stay unset.
     */
    public final void restoreCashierBundle(Bundle bundle) {
        isPayFlow = true;
        if (bundle.containsKey("SdkPayRequest")) {
            sdkPayRequest = (SdkPayRequest) bundle.getSerializable("SdkPayRequest");
            cashierData = (UnionNativeCashierData) bundle.getSerializable("cashierData");
            if (sdkPayRequest != null) {
                // Redirect results come back as an intent whose data URI dealIntent routes to
                // handleRedirectUri.
                sdkPayRequest.setReturnUrl("adyencheckout://cashier.example");
                if (sdkPayRequest.getBankCode() != null) {
                    payTool = sdkPayRequest.getBankCode();
                }
            }
        }
        bizOrderNo = bundle.getString("biz_order_no");
        source = "cashier";
        isFirstPay = bundle.getBoolean("is_first_pay");
        CashierTracker.reportAddPayToolPageLoadSuccess("cashier", bizOrderNo, payTool);
        iapOrderBundle = bundle.getBundle("iapOrderBundle");
        cashierData.getCustomerNo();
        channelCode = sdkPayRequest.getChannelCode();
        verifyPwdStartTime = bundle.getLong("verifyPwdStartTime");
        appId = bundle.getString("app_id");
    }

    /**
     * Writes the caller's own flags back, with resultCode as "add_card_result_code". The result
     * type is always written as "add_card_to_pay", whatever resultType holds.
     */
    public final void putResultExtras(Bundle bundle, String resultType, String resultCode) {
        bundle.putString("scene_from", sceneFrom);
        bundle.putBoolean("first_add_new_bank_card", firstAddNewBankCard);
        bundle.putBoolean("using_binded_card", usingBindedCard);
        bundle.putBoolean("pay_pwd_is_set", payPwdIsSet);
        bundle.putString("add_card_result_type", "add_card_to_pay");
        bundle.putString("add_card_result_code", resultCode);
        bundle.putString("verify_token", verifyToken);
    }

    /**
     * Successful pay-flow exit. It sends the success event with the elapsed time since
     * CashierTracker.payStartTime and the masked order number. It returns RESULT_OK carrying the
     * original iapOrderBundle, result code "0", authToken and, when payResponse is a
     * NativePayResponse, that response, and then finishes.
     */
    public final void sendPaySuccess(Object payResponse) {
        Point point = new Point();
        point.setAppId(CashierTracker.appId);
        point.setBizOrderNo(CashierTracker.maskSensitive(bizOrderNo));
        point.setPayTool(payTool);
        point.setSource(source);
        point.setTimeCost(TimeCostUtils.getTimeCost(CashierTracker.payStartTime));
        CashierTracker.sendEvent("ips_add_bank_card_page_pay_success", CashierTracker.toMap(point));
        Bundle bundle = new Bundle();
        bundle.putBundle("iapOrderBundle", iapOrderBundle);
        boolean isNativePayResponse = payResponse instanceof NativePayResponse;
        LogUtils2.logDebugChunks("sendPaySucceseResultToIap NativePayResponse = " + isNativePayResponse);
        if (isNativePayResponse) {
            bundle.putSerializable("NativePayResponse", (Serializable) payResponse);
        }
        putResultExtras(bundle, "add_card_to_pay", "0");
        bundle.putString("authToken", authToken);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Pay-flow failure routing, checked in this order. "80109" shows the server-error dialog and
     * stays. A code in ignoredCodeList shows the failure toast and stays. "342005" finishes with
     * result code 10034 and the message under "add_card_error_msg". Any other code finishes with
     * RESULT_OK, carrying the error code and the NativePayResponse when o is one. For example,
     * "CAS00VD025" only toasts, and the user can correct the card.
     */
    public final void sendPayFailure(Object o, String errorCode, String message) {
        LogUtils2.debugEnabled.booleanValue();
        hideWaitingAsync(getString(R.string.submit));
        Point point = new Point();
        point.setAppId(CashierTracker.appId);
        point.setBizOrderNo(CashierTracker.maskSensitive(bizOrderNo));
        point.setPayTool(payTool);
        point.setSource(source);
        point.setErrorCode(errorCode);
        CashierTracker.sendEvent("ips_add_bank_card_page_pay_fail", CashierTracker.toMap(point));
        if ("80109".equals(errorCode)) {
            showDialog(mServerError, null);
            return;
        }
        if (ignoredCodeList.contains(errorCode)) {
            showCardFailToast();
            return;
        }
        if (TextUtils.equals("342005", errorCode)) {
            Intent intent = new Intent();
            intent.putExtra("add_card_error_msg", message);
            setResult(10034, intent);
        } else {
            Bundle bundle = new Bundle();
            if (o instanceof NativePayResponse) {
                bundle.putSerializable("NativePayResponse", (NativePayResponse) o);
            }
            putResultExtras(bundle, "add_card_to_pay", errorCode);
            Intent resultIntent = new Intent();
            resultIntent.putExtras(bundle);
            setResult(RESULT_OK, resultIntent);
        }
        finish();
    }

    /**
     * Continues the Cardinal challenge using the "transactionId3DS" and "payload" entries of the
     * map. The same map is handed to onCcaValidated, which later needs its "MD" and transaction
     * id. A failure while starting is reported and ends as sendPayFailure with IPS20003.
     */
    public final void startWorldpay3DS(LinkedHashMap<String, String> linkedHashMap) {
        try {
            cardinalService.startCca(linkedHashMap.get("transactionId3DS"), linkedHashMap.get("payload"), this,
                    (context, validateResponse, serverJwt) -> onCcaValidated(linkedHashMap, context, validateResponse, serverJwt));
        } catch (Exception e) {
            e.getMessage();
            LogUtils2.debugEnabled.booleanValue();
            CashierTracker.report3dsComponentLoadFail(bizOrderNo, "WORLDPAY", "card", source, e.getMessage());
            sendPayFailure("", "IPS20003", e.getMessage());
        }
    }

    /**
     * Handles the Cardinal challenge outcome. Only SUCCESS goes on to server-side verification.
     * NOACTION and FAILURE, CANCEL, ERROR and TIMEOUT all call sendPayFailure with the Cardinal
     * error number and description, even when isPayFlow is false. Any other action code does
     * nothing.
     */
    public final void onCcaValidated(LinkedHashMap linkedHashMap, Context context, ValidateResponse validateResponse, String serverJwt) {
        LogUtils2.logDebugChunks("threeDS cca_continue onValidated ActionCode：" + validateResponse.getActionCode() + ", ErrorNumber:" + validateResponse.getErrorNumber() + ", ErrorDescription:" + validateResponse.getErrorDescription());
        if (validateResponse.getActionCode().equals(CardinalActionCode.SUCCESS)) {
            CashierTracker.report3dsLoad(this.bizOrderNo, "WORLDPAY", "card", this.source);
        } else {
            CashierTracker.report3dsComponentLoadFail(this.bizOrderNo, "WORLDPAY", "card", this.source, String.valueOf(validateResponse.getActionCode()));
        }
        switch (validateResponse.getActionCode()) {
            case SUCCESS:
                LogUtils2.logDebugChunks("nativePaySuccess ActionCode SUCCESS");
                // The sign comes from the pay response in the cashier scene and from the bind
                // response otherwise. If it is empty, the method returns without hiding the
                // waiting state or reporting a result.
                SignInfo signInfo = TextUtils.equals("cashier", sceneFrom) ? nativePayResponse.getSignInfo() : bindCardsResponse.getSignInfo();
                if (ValidationUtils.isEmpty(signInfo)) {
                    LogUtils2.debugEnabled.booleanValue();
                    return;
                } else {
                    // The trade number is read back from SpUtils under "trade_num", stored earlier
                    // in the flow. The verify request combines it with the map's MD and
                    // transaction id and the chosen sign. AddCardThreeDsCallback receives the
                    // verification result.
                    String tradeNum = (String) SpUtils.getValue(this, "trade_num");
                    LogUtils2.logDebugChunks("tradeNum = " + tradeNum);
                    VerifyPayRequest verifyPayRequest = new VerifyPayRequest();
                    verifyPayRequest.setMD((String) linkedHashMap.get("MD"));
                    verifyPayRequest.setTransactionId((String) linkedHashMap.get("transactionId3DS"));
                    verifyPayRequest.setPaymentNo(tradeNum);
                    verifyPayRequest.setSign(signInfo.getSign());
                    ThreeDsInstance.getInstance().initWorldpay3DS(JsonUtils.toJson(verifyPayRequest), this, new AddCardThreeDsCallback(this));
                    return;
                }
            case NOACTION:
                sendPayFailure("", String.valueOf(validateResponse.getErrorNumber()), validateResponse.getErrorDescription());
                return;
            case FAILURE:
            case CANCEL:
            case ERROR:
            case TIMEOUT:
                sendPayFailure("", String.valueOf(validateResponse.getErrorNumber()), validateResponse.getErrorDescription());
                return;
            default:
                return;
        }
    }

    /**
     * A number is valid only if it is 13 to 19 digits and its prefix is found in cardBinList. The
     * length message takes priority over the unknown-number message. For example, "4111" fails the
     * pattern and shows the length text formatted with 13 and 19. The error colour is set to red
     * on every call, replacing the grey hint colour set in onCreate.
     */
    public final boolean checkCardNumber(String cardNumber) {
        boolean matches = !TextUtils.isEmpty(cardNumber) && CardUtils.matches("^\\d{13,19}$", cardNumber);
        boolean binFound = (TextUtils.isEmpty(cardNumber) || CardUtils.findCardBin(cardNumber, cardBinList) == null) ? false : true;
        boolean valid = matches && binFound;
        if (!matches) {
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(String.format(Locale.ROOT, getResources().getString(R.string.ips_card_correct_length), 13, 19));
            cardNumberError.setText(stringBuffer.toString());
        } else if (!binFound) {
            cardNumberError.setText(getString(R.string.ips_card_correct_number));
        }
        cardNumberError.setVisibility(valid ? View.GONE : View.VISIBLE);
        cardNumberError.setTextColor(getResources().getColor(R.color.ips_magic_functional_red));
        return valid;
    }

    /**
     * Returns true when the response needed another 3DS step and this method has handed it off to
     * the Adyen component or a redirect. The caller must then stop. False means the caller treats
     * the response as final. An empty result code, an action that is not a LinkedTreeMap, or a
     * component that cannot handle the action all yield false.
     */
    public final boolean handleShopperAction(String resultCode, String tradeNum, Object action, String sign) {
        if (TextUtils.isEmpty(resultCode)) {
            return false;
        }
        if (TextUtils.equals(resultCode, "IdentifyShopper") || TextUtils.equals(resultCode, "ChallengeShopper")) {
            // Gson deserialises an untyped JSON object as LinkedTreeMap, so the action is read by
            // key. getComponentHandleAction converts it into the Adyen Action type.
            if (action instanceof LinkedTreeMap) {
                LinkedTreeMap linkedTreeMap = (LinkedTreeMap) action;
                Action componentHandleAction = ThreeDsInstance.getInstance().getComponentHandleAction(linkedTreeMap);
                if (componentHandleAction == null) {
                    return false;
                }
                paymentData = (String) linkedTreeMap.get("paymentData");
                SpUtils.putValue(this, "payment_data", paymentData);
                Adyen3DS2Component component = init3DsComponent(tradeNum, paymentData, sign);
                adyen3DS2Component = component;
                // Only when the freshly built component accepts the action does the 3DS2 flow
                // start. Otherwise the component-load failure is reported with IPS10004 and false
                // is returned.
                if (component != null && component.canHandleAction(componentHandleAction)) {
                    LogUtils2.logDebugChunks("ifDeal3DsHandleAction canHandleAction");
                    adyen3DS2Component.handleAction(this, componentHandleAction);
                    CashierTracker.report3dsLoad(bizOrderNo, "ADYEN", "card", source);
                    return true;
                }
                CashierTracker.report3dsComponentLoadFail(bizOrderNo, "ADYEN", "card", source, "IPS10004");
            }
        } else if (TextUtils.equals(resultCode, "RedirectShopper")) {
            LogUtils2.logDebugChunks("ifDeal3DsHandleAction resultCode = RedirectShopper");
            hideWaitingAsync(getString(R.string.submit));
            if (action instanceof LinkedTreeMap) {
                LinkedTreeMap linkedTreeMap2 = (LinkedTreeMap) action;
                paymentData = (String) linkedTreeMap2.get("paymentData");
                SpUtils.putValue(this, "payment_data", paymentData);
                // A redirect needs "type" equal to "redirect" plus "url" and "method". GET opens
                // RedirectActivity with just the URL. POST needs a "data" map. Any other method
                // leaves redirected false and returns false.
                if (linkedTreeMap2.containsKey("type") && TextUtils.equals((String) linkedTreeMap2.get("type"), "redirect") && linkedTreeMap2.containsKey("url") && linkedTreeMap2.containsKey("method")) {
                    String method = (String) linkedTreeMap2.get("method");
                    String url = (String) linkedTreeMap2.get("url");
                    Object data = linkedTreeMap2.get("data");
                    CashierTracker.report3dsLoad(bizOrderNo, "ADYEN", "card", source);
                    boolean redirected = true;
                    if (TextUtils.equals(method, "GET")) {
                        Intent intent = new Intent(this, RedirectActivity.class);
                        intent.putExtra("adyen_redirect_url", url);
                        intent.putExtra("adyen_redirect_http_method", method);
                        intent.putExtra("biz_order_no", bizOrderNo);
                        intent.putExtra("pay_tool", "ADYEN");
                        intent.putExtra("pay_type", "card");
                        intent.putExtra("source", source);
                        intent.putExtra("isReport", true);
                        startActivity(intent);
                    } else if (TextUtils.equals(method, "POST") && data instanceof LinkedTreeMap) {
                        String postData = "";
                        // Builds a form body in the map's iteration order, URL-encoding each value
                        // as UTF-8. For example, {a:"1 2", b:"x"} becomes "a=1+2&b=x&", and the
                        // substring on the next statement strips the trailing "&".
                        for (Map.Entry entry : (Set<Map.Entry>) ((LinkedTreeMap) data).entrySet()) {
                            try {
                                postData = postData + entry.getKey() + "=" + URLEncoder.encode((String) entry.getValue(), "UTF-8") + "&";
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                        }
                        String substring = postData.substring(0, postData.length() - 1);
                        Intent redirectIntent = new Intent(this, RedirectActivity.class);
                        redirectIntent.putExtra("adyen_redirect_url", url);
                        redirectIntent.putExtra("adyen_redirect_post_data", substring);
                        redirectIntent.putExtra("adyen_redirect_http_method", method);
                        redirectIntent.putExtra("biz_order_no", bizOrderNo);
                        redirectIntent.putExtra("pay_tool", "ADYEN");
                        redirectIntent.putExtra("pay_type", "card");
                        redirectIntent.putExtra("source", source);
                        redirectIntent.putExtra("isReport", true);
                        startActivity(redirectIntent);
                    } else {
                        redirected = false;
                    }
                    if (redirected) {
                        return true;
                    }
                }
            } else {
                CashierTracker.report3dsComponentLoadFail(bizOrderNo, "ADYEN", "card", source, "RedirectShopper");
            }
        }
        return false;
    }

    /**
     * Setup for the non-cashier scenes. It sets source and the tracking report for "account" or
     * "forget_pwd", and leaves source unchanged for any other scene. It then configures and
     * initialises the Cardinal service, and takes the bind request with its fixed return URL and
     * channel code. The pay flow stays off, so card data goes to the bind API.
     */
    public final void restoreAccountBundle(Bundle bundle) {
        if (TextUtils.equals("account", sceneFrom)) {
            String orderNo = bundle.getString("biz_order_no");
            bizOrderNo = orderNo;
            source = "account";
            CashierTracker.reportAddPayToolPageLoadSuccess("account", orderNo, payTool);
        } else if (TextUtils.equals("forget_pwd", sceneFrom)) {
            String orderNo = bundle.getString("biz_order_no");
            bizOrderNo = orderNo;
            source = "forget_pwd";
            CashierTracker.reportAddPayToolPageLoadSuccess("forget_pwd", orderNo, payTool);
        }
        isPayFlow = false;
        ValueHolder2 valueHolder2 = NativePayApi.INSTANCE.apiService;
        environment = valueHolder2 != null ? valueHolder2.value : "";
        EnvironmentHolder envConfig = new EnvironmentHolder();
        // Cardinal runs against PRODUCTION only when the API service value passes
        // SiteUrlChecker.isValidSiteUrl. An empty or unrecognised environment selects STAGING.
        envConfig.setEnvironment(SiteUrlChecker.isValidSiteUrl(environment) ? CardinalEnvironment.PRODUCTION : CardinalEnvironment.STAGING);
        envConfig.setRequestTimeout(8000);
        envConfig.setChallengeTimeout(5);
        JSONArray renderTypes = new JSONArray();
        renderTypes.put(CardinalRenderType.OTP);
        renderTypes.put(CardinalRenderType.SINGLE_SELECT);
        renderTypes.put(CardinalRenderType.MULTI_SELECT);
        renderTypes.put(CardinalRenderType.OOB);
        renderTypes.put(CardinalRenderType.HTML);
        envConfig.setRenderType(renderTypes);
        envConfig.setUiType(CardinalUiType.BOTH);
        envConfig.setUiCustomization(new UiCustomization());
        cardinalService.init(this, envConfig);
        if (bundle.containsKey("NativeBindCardsRequest")) {
            bindCardsRequest = (NativeBindCardsRequest) bundle.getSerializable("NativeBindCardsRequest");
            if (bindCardsRequest != null) {
                bindCardsRequest.returnUrl = "adyencheckout://cashier.example";
                if (bindCardsRequest.getChannelCode() != null) {
                    payTool = bindCardsRequest.getChannelCode();
                }
            }
        }
    }

    /**
     * Hides the system input method first, then switches in the safe keyboard 300 ms later on a
     * new Handler for the calling thread. The call therefore returns before the keyboard appears,
     * and focusedField changes only after the delay.
     */
    public final void showKeyboardDelayed(boolean canAddCard, String inputType) {
        hideSoftKeyboard();
        new Handler().postDelayed(() -> switchKeyboard(canAddCard, inputType), 300L);
    }

    /**
     * Bind-flow failure routing, after the waiting state is restored and the failure tracked. The
     * "80109" check reads serverCode, while the ignore list is matched against errorCode. Only the
     * fall-through case reports result "1" to the host, with the scene and bind response attached
     * when sceneFrom is set, and finishes.
     */
    public final void onBindCardFailed(String errorCode, String serverCode) {
        hideWaitingAsync(getString(R.string.submit));
        LogUtils2.debugEnabled.booleanValue();
        CashierTracker.reportAddPayToolFail(bizOrderNo, payTool, source, errorCode);
        if ("80109".equals(serverCode)) {
            showDialog(mServerError, null);
        } else if (ignoredCodeList.contains(errorCode)) {
            showCardFailToast();
        } else {
            Message buildIapMessage = buildIapMessage("1");
            if (!TextUtils.isEmpty(sceneFrom)) {
                Bundle bundle = new Bundle();
                bundle.putString("scene_from", sceneFrom);
                bundle.putSerializable("native_bind_card_response", bindCardsResponse);
                buildIapMessage.setData(bundle);
            }
            Hook.sendMessageToIap(buildIapMessage);
            finish();
        }
    }

    /**
     * Builds the what=10022 message for the host, carrying the caller's flags, verifyToken and
     * authToken with an empty message. Result "0" is used by the success, cancel and back paths,
     * and "1" by onBindCardFailed.
     */
    public final Message buildIapMessage(String resultCode) {
        Message message = Message.obtain();
        message.what = 10022;
        message.obj = IapWithIpsMsg.IapWithIpsMsgBuilder.anIapWithIpsMsg()
                .withMFirstAddNewBankCard(firstAddNewBankCard)
                .withMUsingBindedCard(usingBindedCard).withMPayPwdIsSet(payPwdIsSet)
                .withMResultCode(resultCode).withMResultMsg("")
                .withMActivity(null).withMVerifyToken(verifyToken)
                .withAuthToken(authToken).build();
        return message;
    }

    /**
     * Sends a "binding-card" questionnaire event with this activity, the scene and the page start
     * time. onCreate sends "INIT", and onBackPressed sends an empty event in the pay flow.
     */
    public final void sendQuestionnaireEvent(String event) {
        IapWithIpsEventMsg iapWithIpsEventMsg = new IapWithIpsEventMsg();
        iapWithIpsEventMsg.setType("binding-card");
        iapWithIpsEventMsg.setEvent(event);
        iapWithIpsEventMsg.setActivity(this);
        iapWithIpsEventMsg.setSceneFrom(sceneFrom);
        iapWithIpsEventMsg.setAppId(CashierTracker.appId);
        iapWithIpsEventMsg.setStartTime(CashierTracker.pageStartTime);
        IpsManagerInstance.getInstance().sendHookQuestionnaireMsg(iapWithIpsEventMsg);
    }

    /**
     * Hides the system keyboard only when the input method is active and a focused view with a
     * window token exists. Otherwise it does nothing.
     */
    public final void hideSoftKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager.isActive() && getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 2);
        }
    }

    /**
     * Can be called from network or 3DS callbacks off the main thread, because the UI change is
     * posted through runOnUiThread.
     */
    public final void showWaitingAsync(String text) {
        if (submitButton == null || maskView == null) {
            return;
        }
        runOnUiThread(() -> showWaiting(text));
    }

    public final boolean isVisaCard() {
        return TextUtils.equals(cardBrand, "Visa");
    }

    /**
     * Failure callback for the Adyen verification path, tracked under "ADYEN". Pay flows go to
     * sendPayFailure. Bind flows go to onBindCardFailed, with the message text passed as its
     * second argument.
     */
    @Override
    public final void onResult2(String resultCode, String resultMessage) {
        LogUtils2.debugEnabled.booleanValue();
        CashierTracker.report3dsVerifyFail(bizOrderNo, "ADYEN", "card", source, resultCode);
        if (isPayFlow) {
            sendPayFailure(null, resultCode, resultMessage);
        } else {
            onBindCardFailed(resultCode, resultMessage);
        }
    }

    /**
     * Same routing as onResult2, but for the "WORLDPAY" verification path, so the failure is
     * tracked under that channel.
     */
    @Override
    public final void onResult(String errorCodeStr, String errorDesc) {
        LogUtils2.debugEnabled.booleanValue();
        CashierTracker.report3dsVerifyFail(bizOrderNo, "WORLDPAY", "card", source, errorCodeStr);
        if (isPayFlow) {
            sendPayFailure(null, errorCodeStr, errorDesc);
        } else {
            onBindCardFailed(errorCodeStr, errorDesc);
        }
    }

    /**
     * Next step after the card has been bound, chosen by scene. In the cashier scene it pays at
     * once with the new token (tokenId), with token saving and hosted-page pay disabled.
     * "forget_pwd" moves to the expiry and security-code step. "account" shows the "added" text in
     * the card-number error view. Other scenes leave the waiting state on.
     */
    public final void handleBindSuccess() {
        if (TextUtils.equals("cashier", sceneFrom)) {
            com.hihonor.it.ips.cashier.common.utils.UiUtils.showToast(this, getString(R.string.ips_card_added), 1);
            sdkPayRequest.setEnableTokenPay(true);
            sdkPayRequest.setTokenId(tokenId);
            sdkPayRequest.setEnableSaveToken(false);
            sdkPayRequest.setEnableHppPay(false);
            String json = JsonUtils.toJson(sdkPayRequest);
            RequestBody requestBody = ClickSpanHelper.createJsonBody(json);
            NativePayApi.INSTANCE.postPayRequest(requestBody, new PayCallback(presenter));
            CashierTracker.reportAddBankCardPay(bizOrderNo, payTool, source, isFirstPay);
        } else if (TextUtils.equals("forget_pwd", sceneFrom)) {
            showNextStep();
        } else if (TextUtils.equals("account", sceneFrom)) {
            hideWaitingAsync(getString(R.string.submit));
            cardNumberError.setText(getString(R.string.ips_card_added));
            cardNumberError.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Opens the Cardinal device-data session with serviceJwt. onSetupCompleted stores the session
     * id on bindCardsRequest and, if a submit is still waiting (ddcPending), posts 10031 to
     * resubmit. For example: submit at 0 s, session ready at 2 s, 10031 arrives, the 10 s fallback
     * is removed, and the card is bound. If serviceJwt is empty, only IPS10004 is reported, and
     * the fallback queued by submitCard fires after 10 s.
     */
    public final void initDdcSession() {
        if (TextUtils.isEmpty(serviceJwt)) {
            CashierTracker.report3dsDdcFail(bizOrderNo, "card", source, "IPS10004");
            LogUtils2.logDebugChunks("threeDS ddcInit serviceJwt is null");
            return;
        }

        try {
            cardinalService.setupSession(serviceJwt, new CardinalSetupCallback() {
                @Override
                public final void onSetupCompleted(String consumerSessionId) {
                    LogUtils2.logDebugChunks("threeDS onSetupCompleted consumerSessionId：" + consumerSessionId);
                    bindCardsRequest.sessionId = consumerSessionId;
                    CashierTracker.reportWorldpayDdcSuccess(bizOrderNo, source);
                    if (ddcPending) {
                        messageHandler.sendEmptyMessage(10031);
                    }
                }

                @Override
                public final void onValidated(ValidateResponse validateResponse, String serverJwt) {
                    LogUtils2.logDebugChunks("threeDS onValidated ActionCode：" + validateResponse.getActionCode() + ", ErrorNumber:" + validateResponse.getErrorNumber() + ", ErrorDescription:" + validateResponse.getErrorDescription());
                    // A validation callback during setup means the session did not complete
                    // normally, so it is only reported as a device-data failure with the Cardinal
                    // error number. No message is posted, and the 10-second fallback still
                    // applies.
                    CashierTracker.report3dsDdcFail(bizOrderNo, "card", source, String.valueOf(validateResponse.getErrorNumber()));
                }
            });
        } catch (Exception e) {
            e.toString();
            LogUtils2.debugEnabled.booleanValue();
            CashierTracker.report3dsDdcFail(bizOrderNo, "card", source, e.getMessage());
            Handler handler = messageHandler;
            NativeBindCardsRequest nativeBindCardsRequest = bindCardsRequest;
            // When setup throws, the outcome is decided at once instead of waiting. 10031
            // resubmits if there is no request or a session id already exists. Otherwise 10033
            // ends the attempt with the failure dialog.
            handler.sendEmptyMessage((nativeBindCardsRequest == null || !TextUtils.isEmpty(nativeBindCardsRequest.sessionId)) ? 10031 : 10033);
        }
    }

    /**
     * Live check of the number field. Spaces are stripped first, so "4111 1111 1111 1111" is
     * checked as 16 digits. The submit button follows the result. An empty field returns early and
     * leaves the button as it was.
     */
    public final void checkCardNumberInput() {
        holderNameError.setVisibility(View.GONE);
        String inputCardNumber = cardNumberEdit.getText().toString();
        if (TextUtils.isEmpty(inputCardNumber)) {
            return;
        }
        boolean valid = checkCardNumber(inputCardNumber.replace(" ", ""));
        submitButton.setEnabled(valid);
    }

    /**
     * The vertical keyboard is used on an expanded foldable screen or a large column layout, and
     * otherwise only when the configuration is not landscape.
     */
    public final void refreshLayoutMode() {
        if (PadUtil.getScreenIsFoldable() && ScreenTypeUtils.isExpandScreen(this)) {
            useVerticalKeyboard = true;
        } else if (ScreenTypeUtils.isLargeColumnLayout(this)) {
            useVerticalKeyboard = true;
        } else {
            useVerticalKeyboard = !UiUtils.isLandscapeConfig(this);
        }
    }

    /**
     * Reports result "0" to the host, with the scene and bind response when sceneFrom is set,
     * tracks the back action and finishes.
     */
    public final void finishWithCancel() {
        LogUtils2.debugEnabled.booleanValue();
        Message buildIapMessage = buildIapMessage("0");
        if (!TextUtils.isEmpty(sceneFrom)) {
            Bundle bundle = new Bundle();
            bundle.putString("scene_from", sceneFrom);
            bundle.putSerializable("native_bind_card_response", bindCardsResponse);
            buildIapMessage.setData(bundle);
        }
        Hook.sendMessageToIap(buildIapMessage);
        CashierTracker.reportAddPayToolBack(bizOrderNo, payTool, source);
        finish();
    }

    /**
     * Routes the launch intent. A data URI means a 3DS redirect came back, and it is handled
     * before any extras are read. A missing intent or missing extras is tracked as IPS10002 or
     * IPS10003 and processing stops. Otherwise the scene selects the cashier or bind setup, and
     * the non-cashier scenes also load the gray, IPS and uid environment values. Any exception
     * stops processing silently, leaving the remaining fields unset.
     */
    @Override
    public final void dealIntent(Intent intent) {
        super.dealIntent(intent);
        if (intent == null) {
            CashierTracker.reportAddPayToolPageLoadFail(source, null, "IPS10002");
            return;
        }
        try {
            Uri data = intent.getData();
            if (data != null) {
                handleRedirectUri(data);
                return;
            }
            Bundle bundle = intent.getExtras();
            if (bundle == null) {
                CashierTracker.reportAddPayToolPageLoadFail(source, null, "IPS10003");
                return;
            }
            sceneFrom = bundle.getString("scene_from");
            LogUtils2.logDebugChunks("SceneFrom = " + sceneFrom);
            if (TextUtils.equals("cashier", sceneFrom)) {
                restoreCashierBundle(bundle);
            } else {
                restoreAccountBundle(bundle);
                Env.setGrayEnv(bundle.getString("grayenv"));
                Env.setIpsEnv(bundle.getString("ipsenv"));
                Env.setUid(bundle.getString("uid"));
            }
            firstAddNewBankCard = bundle.getBoolean("first_add_new_bank_card");
            usingBindedCard = bundle.getBoolean("using_binded_card");
            payPwdIsSet = bundle.getBoolean("pay_pwd_is_set");
            verifyToken = bundle.getString("verify_token");
            authToken = bundle.getString("authToken");
            LogUtils2.logDebugChunks("dealIntent authToken isEmpty = " + TextUtils.isEmpty(authToken));

        } catch (Exception e) {
            e.getMessage();
            LogUtils2.debugEnabled.booleanValue();
        }
    }

    /**
     * Feeds each touch to the gesture instrumentation before normal dispatch. The return value is
     * the platform's own.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        NBSGestureInstrument.dispatchTouchEvent(motionEvent);
        return super.dispatchTouchEvent(motionEvent);
    }

    /**
     * Dismisses the expiry tip dialog only if one exists and is currently shown.
     */
    public final void dismissTipDialog() {
        CardValidityDialog cardValidityDialog = tipDialog;
        if (cardValidityDialog == null || !cardValidityDialog.shown) {
            return;
        }
        cardValidityDialog.dismiss();
    }

    /**
     * Adjusts margins only on ordinary phone layouts; expanded and large-column screens keep their
     * layout. Landscape gives the button side padding and the card preview side margins. Portrait
     * removes the button margins and gives the card margins on all sides.
     */
    public final void updateLayoutMargins() {
        if (ScreenTypeUtils.isExpandScreen(this) || ScreenTypeUtils.isLargeColumnLayout(this)) {
            return;
        }
        if (UiUtils.isLandscape(this)) {
            UiUtils.setViewMargins(submitButton, DisplayConfig.getInstance().padding, 0, DisplayConfig.getInstance().padding, 0);
            UiUtils.setViewMargins(cardFront, DisplayConfig.getInstance().itemHeight, 0, DisplayConfig.getInstance().itemHeight, 0);
        } else {
            UiUtils.setViewMargins(submitButton, 0, 0, 0, 0);
            UiUtils.setViewMargins(cardFront, DisplayConfig.getInstance().itemHeight, DisplayConfig.getInstance().itemHeight, DisplayConfig.getInstance().itemHeight, DisplayConfig.getInstance().padding);
        }
    }

    /**
     * Final submit. It hides both keyboards, drops fast repeat taps, shows the network-error
     * dialog when offline, and validates the number, expiry and security code. It encrypts the
     * fields and sends them to the pay API or the bind API. The holder name is sent but not
     * validated here. Each invalid field shows its own error, and any failure adds one toast.
     */
    public final void submitCard() {
        hideSoftKeyboard();
        hideKeyboards();
        if (ClickGuard.isFastDoubleClick()) {
            return;
        }

        if (!NetworkUtil4.isNetworkAvailable(this)) {
            showDialog(mNetError, null);
            return;
        }
        String cardNumber = cardNumberEdit.getText().toString().replace(" ", "");
        boolean cardNumValid = checkCardNumber(cardNumber);
        String holderName = holderNameEdit.getText().toString();
        String expiryDate = expiryDateEdit.getText().toString().replaceAll(" ", "");
        boolean expiryValid = false;
        // Expiry must read MM/YY once spaces are removed, with a month from 1 to 12. The year is
        // not range-checked. For example, "07/29" passes, while "13/25" and "7/29" fail.
        if (!TextUtils.isEmpty(expiryDate) && CardUtils.matches("^\\d{2}\\/\\d{2}$", expiryDate)) {
            String month = expiryDate.split("/")[0];
            expiryValid = StringUtils.stringToInteger(month, 0) <= 12 && StringUtils.stringToInteger(month, 0) >= 1;
        }
        expiryDateError.setVisibility(expiryValid ? View.GONE : View.VISIBLE);
        String securityCode = securityCodeEdit.getText().toString();
        boolean cvvValid = !TextUtils.isEmpty(securityCode) && CardUtils.matches("^\\d{3,4}$", securityCode);
        securityCodeError.setVisibility(cvvValid ? View.GONE : View.VISIBLE);
        if (!cardNumValid || !expiryValid || !cvvValid) {
            holderNameError.setVisibility(View.GONE);
            showCardFailToast();
            return;
        }
        String cardMonth = expiryDate.split("/")[0];
        String cardYear = expiryDate.split("/")[1];
        // The field names differ by flow: camelCase for the pay API and snake_case for the bind
        // API. Values are joined without URL encoding before the whole string is encrypted.
        String cardInfo = isPayFlow ? "cardNumber=" + cardNumber + "&cardHolderName=" + holderName + "&expiryYear=" + cardYear + "&expiryMonth=" + cardMonth + "&cvn=" + securityCode :
                "card_number=" + cardNumber + "&card_holder_name=" + holderName + "&expiry_year=" + cardYear + "&expiry_month=" + cardMonth + "&cvn=" + securityCode;
        LogUtils2.logDebugChunks("handleSubmitClick");
        try {
            // Encrypted to Base64 with the product public key from the local IPS config. Any
            // failure shows the toast and sends nothing.
            cardInfo = RsaUtils.encryptToBase64(cardInfo, IPSConfigInstance.getInstance().getLocalConfig(this).getPublicKeyProduct());
        } catch (Exception e) {
            e.printStackTrace();
            showCardFailToast();
            return;
        }
        cardError.setVisibility(View.GONE);
        // In the pay flow a missing sdkPayRequest makes the submit do nothing. Otherwise the
        // encrypted data goes into the pay request and PayCallback reports back to presenter.
        if (isPayFlow) {
            if (sdkPayRequest != null) {
                showWaitingAsync(getString(R.string.submit));
                hideSoftKeyboard();
                sdkPayRequest.setEncryptParaments(cardInfo);
                String json = JsonUtils.toJson(sdkPayRequest);
                RequestBody requestBody = ClickSpanHelper.createJsonBody(json);
                NativePayApi.INSTANCE.postPayRequest(requestBody, new PayCallback(presenter));
                CashierTracker.reportAddBankCardPay(bizOrderNo, payTool, source, isFirstPay);
                return;
            }
            return;
        }
        if (bindCardsRequest != null) {
            showWaitingAsync(getString(R.string.submit));
            hideSoftKeyboard();
            bindCardsRequest.encryptParaments = cardInfo;
            // This snapshot is used only on the direct bind path. On the device-data path,
            // submitCard runs again after the session completes, so the request is re-serialised
            // with its session id.
            String requestJson = ClickSpanHelper.gson.toJson(bindCardsRequest);
            // Worldpay needs a device data collection session before the card can be bound
            if ("WORLDPAY".equals(bindCardsRequest.channelCode) && TextUtils.isEmpty(bindCardsRequest.sessionId)) {
                ddcPending = true;
                initDdcSession();
                messageHandler.sendEmptyMessageDelayed(10033, 10000L);
            } else {
                presenter.bindCards(requestJson);
            }
            CashierTracker.reportCashierAddPayTool(bizOrderNo, payTool, source);
        }
    }

    /**
     * Moves from the number step to the full form. It reveals the expiry, security-code and
     * holder-name fields, relabels the button "submit" and focuses expiry. Afterwards onClick
     * sends taps on the button to submitCard.
     */
    public final void showNextStep() {
        hideWaitingAsync(getString(R.string.next));
        submitButton.setText(getString(R.string.submit));
        cardNumberError.setVisibility(View.GONE);
        expiryDateEdit.setVisibility(View.VISIBLE);
        securityCodeEdit.setVisibility(View.VISIBLE);
        securityCodeButton.setVisibility(View.VISIBLE);
        holderNameEdit.setVisibility(View.VISIBLE);
        isInputStep = false;
        expiryDateEdit.requestFocus();
    }

    /**
     * Delegates to onBackPressed, so this exit gets the same tracking and pay-flow handling as the
     * back key.
     */
    @Override
    public final void finishActivity() {
        onBackPressed();
    }

    public final void showCardFailToast() {
        com.hihonor.it.ips.cashier.common.utils.UiUtils.showToast(this, getString(R.string.ips_card_fail), 1);
    }

    /**
     * Hides whichever safe keyboard is showing and brings back the submit button and security
     * tips.
     */
    public final void hideKeyboards() {
        SafeKeyboardView vertical = verticalKeyboard;
        if (vertical != null && vertical.isKeyboardShowing()) {
            verticalKeyboard.setVisibility(View.GONE);
        }
        SafeKeyboardView horizontal = horizontalKeyboard;
        if (horizontal != null && horizontal.isKeyboardShowing()) {
            horizontalKeyboard.setVisibility(View.GONE);
        }
        submitButton.setVisibility(View.VISIBLE);
        securityTipsLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Replaces any security-code help dialog that is showing with a fresh one, so at most one is
     * open.
     */
    public final void showSystemDialog() {
        SecurityCodeDialog oldDialog = systemDialog;
        if (oldDialog != null && oldDialog.showing) {
            oldDialog.dismiss();
        }
        SecurityCodeDialog newDialog = new SecurityCodeDialog(this, R.style.DialogActivity, new HwColumnSystem(this), getWindow().getWindowManager());
        systemDialog = newDialog;
        newDialog.show();
    }

    /**
     * Replaces any expiry tip dialog that is showing with a new one built from dialogTitle and
     * dialogMessage.
     */
    public final void showTipDialog() {
        CardValidityDialog oldDialog = tipDialog;
        if (oldDialog != null && oldDialog.shown) {
            oldDialog.dismiss();
        }
        BankCardDialogListener bankCardDialogListener = new BankCardDialogListener(this);
        CardValidityDialog newDialog = new CardValidityDialog(this, UiUtils.getDialogThemeId(this), dialogTitle, dialogMessage, bankCardDialogListener);
        tipDialog = newDialog;
        newDialog.show();
    }

    /**
     * After a layout-mode change, the showing state moves to the keyboard that useVerticalKeyboard
     * selects. It becomes visible if either keyboard was showing, and the other keyboard is always
     * hidden. For example, rotating to portrait with the horizontal keyboard up shows the vertical
     * one. Nothing happens if either view is missing.
     */
    public final void hideKeyboardViews() {
        if (verticalKeyboard == null || horizontalKeyboard == null) {
            return;
        }
        if (useVerticalKeyboard) {
            SafeKeyboardView vertical = verticalKeyboard;
            boolean isKeyboardShowing = horizontalKeyboard.isKeyboardShowing();
            boolean anyShowing = true;
            if (!isKeyboardShowing && !verticalKeyboard.isKeyboardShowing()) {
                anyShowing = false;
            }
            vertical.setVisibility(anyShowing ? View.VISIBLE : View.GONE);
            horizontalKeyboard.setVisibility(View.GONE);
            return;
        }
        SafeKeyboardView horizontal = horizontalKeyboard;
        boolean isKeyboardShowing = horizontal.isKeyboardShowing();
        boolean anyShowing = true;
        if (!isKeyboardShowing && !verticalKeyboard.isKeyboardShowing()) {
            anyShowing = false;
        }
        horizontal.setVisibility(anyShowing ? View.VISIBLE : View.GONE);
        verticalKeyboard.setVisibility(View.GONE);
    }

    /**
     * Tracks the back action first. The pay flow does not finish here: it clears focus from the
     * three edits and sends an empty questionnaire event. onCreate registered finish as the IPS
     * callback. Other flows finish directly.
     */
    @Override
    public final void onBackPressed() {
        CashierTracker.reportPayHomeClick(bizOrderNo, payTool, source);
        if (hasResult) {
            setResult(20001);
        }
        if (isPayFlow) {
            cardNumberEdit.clearFocus();
            securityCodeEdit.clearFocus();
            expiryDateEdit.clearFocus();
            sendQuestionnaireEvent("");
            return;
        }
        finish();
    }

    /**
     * Submit tap: in the number step it builds and posts the bind-card query, and otherwise calls
     * submitCard. The other ids show the help dialog, the tip dialog or the safe keyboard. Every
     * path must reach onClickEventExit, which is why the early returns repeat that call.
     */
    @Override
    public void onClick(View view) {

        NBSActionInstrumentation.onClickEventEnter(view);
        int id = view.getId();
        if (id == R.id.tv_submit) {
            if (isInputStep) {
                showWaitingAsync(getString(R.string.next));
                queryBindCardsRequest = new QueryBindCardsRequest();
                // The cashier scene copies the query fields from the cashier data, with a fixed
                // error-back URL. The bind scenes take them from bindCardsRequest with version
                // "3.0", customer type "UP" and the scene as pay source. Any other scene sends the
                // query empty.
                if (TextUtils.equals("cashier", sceneFrom)) {
                    queryBindCardsRequest.setVersion(cashierData.getVersion());
                    queryBindCardsRequest.setCustomerType(cashierData.getCustomerType());
                    queryBindCardsRequest.setMerchantNo(cashierData.getMerchantNo());
                    queryBindCardsRequest.setLan(cashierData.getLan());
                    queryBindCardsRequest.setRequestTime(cashierData.getRequestTime());
                    queryBindCardsRequest.setProductType(cashierData.getProductCode());
                    queryBindCardsRequest.setSign(cashierData.getSign());
                    queryBindCardsRequest.setErrorBackUrl("cashierpaymain://cashier.example");
                    queryBindCardsRequest.setPaySource(cashierData.getPaySource());
                    queryBindCardsRequest.setCustomerNo(cashierData.getCustomerNo());
                    queryBindCardsRequest.setChannelCode(channelCode);
                    queryBindCardsRequest.setCharset(cashierData.getCharset());
                    queryBindCardsRequest.setBizOrderNo(cashierData.getBizOrderNo());
                    queryBindCardsRequest.setOutTradeNo(cashierData.getOutTradeNo());
                    queryBindCardsRequest.setSubject(cashierData.getSubject());
                    queryBindCardsRequest.setCurrency(cashierData.getCurrency());
                    queryBindCardsRequest.setTradeAmount(cashierData.getTradeAmount());
                    queryBindCardsRequest.setRenewalAmount(cashierData.getRenewalAmount());
                    queryBindCardsRequest.setNotifyUrl(cashierData.getNotifyUrl());
                    queryBindCardsRequest.setRegionCode(cashierData.getRegionCode());
                    queryBindCardsRequest.setBizOrderDate(cashierData.getBizOrderDate());
                    queryBindCardsRequest.setTradeDescription(cashierData.getTradeDescription());
                    queryBindCardsRequest.setAppVersion(cashierData.getAppVersion());
                    queryBindCardsRequest.setOrderType(cashierData.getOrderType());
                    queryBindCardsRequest.setGoods(cashierData.getGoods());
                    queryBindCardsRequest.setPayType(cashierData.getPayType());
                    queryBindCardsRequest.setErrorReturnUrl(cashierData.getErrorReturnUrl());
                    queryBindCardsRequest.setTradeAgreementParam(cashierData.getTradeAgreementParam());
                    queryBindCardsRequest.setDesignatePi(cashierData.getDesignatePi());
                    queryBindCardsRequest.setExpiryTime(cashierData.getExpiryTime());
                    queryBindCardsRequest.setMemberId(cashierData.getMemberId());
                    queryBindCardsRequest.setRiskInfo(cashierData.getRiskInfo());
                    queryBindCardsRequest.setFreePayType(cashierData.getFreePayType());
                    queryBindCardsRequest.setBillAddress(cashierData.getBillAddress());
                } else if (TextUtils.equals("account", sceneFrom) || TextUtils.equals("forget_pwd", sceneFrom)) {
                    queryBindCardsRequest.setVersion("3.0");
                    queryBindCardsRequest.setCustomerType("UP");
                    queryBindCardsRequest.setCharset(bindCardsRequest.getCharset());
                    queryBindCardsRequest.setChannelCode(bindCardsRequest.getChannelCode());
                    queryBindCardsRequest.setMerchantNo(bindCardsRequest.getMerchantNo());
                    queryBindCardsRequest.setBizOrderNo(bindCardsRequest.getBizOrderNo());
                    queryBindCardsRequest.setOutTradeNo(bindCardsRequest.getOutTradeNo());
                    queryBindCardsRequest.setSubject(bindCardsRequest.getSubject());
                    queryBindCardsRequest.setProductType(bindCardsRequest.getProductType());
                    queryBindCardsRequest.setTradeDescription(bindCardsRequest.getTradeDescription());
                    queryBindCardsRequest.setCurrency(bindCardsRequest.getCurrency());
                    queryBindCardsRequest.setTradeAmount(bindCardsRequest.getTradeAmount());
                    queryBindCardsRequest.setNotifyUrl(bindCardsRequest.getNotifyUrl());
                    queryBindCardsRequest.setCustomerNo(bindCardsRequest.getCustomerNo());
                    queryBindCardsRequest.setTimestamp(bindCardsRequest.getTimestamp());
                    queryBindCardsRequest.setOrderType(bindCardsRequest.getOrderType());
                    queryBindCardsRequest.setSign(bindCardsRequest.getSign());
                    queryBindCardsRequest.setPaySource(sceneFrom);
                    queryBindCardsRequest.setBindCardResource(bindCardsRequest.getBindCardResource());
                }
                String json = JsonUtils.toJson(queryBindCardsRequest);
                RequestBody requestBody = ClickSpanHelper.createJsonBody(json);
                NativePayApi nativePayApi = NativePayApi.INSTANCE;
                BindQueryCallback bindQueryCallback = new BindQueryCallback(cardPresenter);
                CashierHttpApi apiClient = nativePayApi.httpClient;
                // Without an HTTP client, the error is passed straight to the callback, so the
                // result still arrives through cardPresenter.
                if (apiClient == null) {
                    bindQueryCallback.onError("http api is null");
                } else {
                    apiClient.postRaw(requestBody).enqueue(new BindQueryResponseCallback(bindQueryCallback));
                }
            } else {
                submitCard();
            }
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        if (id == R.id.btn_security_code) {
            showSystemDialog();
            hideKeyboards();
            NBSActionInstrumentation.onClickEventExit();
            return;
        } else if (id == R.id.show_security_code) {
            showSystemDialog();
            hideKeyboards();
            NBSActionInstrumentation.onClickEventExit();
            return;
        } else if (id == R.id.edt_fill_number) {
            dismissTipDialog();
            showKeyboardDelayed(true, "CardNumber");
        } else if (id == R.id.edt_expiration_date) {
            hideKeyboards();
            hideSoftKeyboard();
            showTipDialog();
        } else if (id == R.id.edt_security_code) {
            dismissTipDialog();
            showKeyboardDelayed(true, "SecurityCode");
        } else if (id == R.id.edt_card_holder_name) {
            hideKeyboards();
            dismissTipDialog();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Open dialogs are dismissed and recreated so they lay out for the new configuration.
     * refreshLayoutMode must run before hideKeyboardViews, because the latter reads
     * useVerticalKeyboard to decide which keyboard keeps the showing state.
     */
    @Override
    public final void onConfigurationChanged(@NonNull Configuration configuration) {
        super.onConfigurationChanged(configuration);
        UiUtils.fitScreen(this, bankCardLayout);
        SecurityCodeDialog securityCodeDialog = systemDialog;
        if (securityCodeDialog != null && securityCodeDialog.showing) {
            securityCodeDialog.dismiss();
            systemDialog = new SecurityCodeDialog(this, R.style.DialogActivity, new HwColumnSystem(this), getWindow().getWindowManager());
            systemDialog.show();
        }
        CardValidityDialog cardValidityDialog = tipDialog;
        if (cardValidityDialog != null && cardValidityDialog.shown) {
            cardValidityDialog.dismiss();
            BankCardDialogListener bankCardDialogListener = new BankCardDialogListener(this);
            CardValidityDialog newTipDialog = new CardValidityDialog(this, UiUtils.getDialogThemeId(this), dialogTitle, dialogMessage, bankCardDialogListener);
            tipDialog = newTipDialog;
            newTipDialog.show();
        }
        refreshLayoutMode();
        hideKeyboardViews();
        updateLayoutMargins();
    }

    /**
     * Builds the form in its number-only first step, wires every listener, requests the 3DS JWT
     * for the non-cashier scenes and focuses the card-number field. finish only schedules closing,
     * so a missing intent or missing extras still lets the rest of onCreate run.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        LogUtils2.logDebugText("onCreate");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ips_activity_add_new_bankcard);
        LogUtils2.debugEnabled.booleanValue();
        try {
            Intent intent = getIntent();
            if (intent == null) {
                LogUtils2.debugEnabled.booleanValue();
                finish();
            } else if (intent.getExtras() == null) {
                LogUtils2.debugEnabled.booleanValue();
                finish();
            }
        } catch (Exception e) {
            e.getMessage();
            LogUtils2.debugEnabled.booleanValue();
        }
        DisplayConfig.getInstance().init(this);
        presenter = new PayPresenter(new AddNewBankCardCallback(this));
        cardPresenter = new ListenerHolder2(new CashierActivityCallback(this));
        isInputStep = true;
        // Codes for which a failed pay or bind leaves the user on this page with a toast, so the
        // card details can be corrected.
        ignoredCodeList.add("CAS00VD025");
        ignoredCodeList.add("CAS00VD028");
        ignoredCodeList.add("CAS00BD003");
        ignoredCodeList.add("CAS00VD030");
        ignoredCodeList.add("CAS00VD009");
        ignoredCodeList.add("CNL1000116");
        ignoredCodeList.add("CNL1000119");
        ignoredCodeList.add("CNL1000120");
        ignoredCodeList.add("CNL1000127");
        ignoredCodeList.add("CNL0600702");
        ignoredCodeList.add("CNL0600703");
        ignoredCodeList.add("CNL0600704");

        int hwtoolbar = R.id.hwtoolbar;
        setTitleBar((HwToolbar) findViewById(hwtoolbar), getString(R.string.msg_addNewCard));
        // The extra flag is added to the window unless the launch intent sets ALLOW_SCREEN_SHOT to
        // true.
        if (!getIntent().getBooleanExtra(Constant.ALLOW_SCREEN_SHOT, false)) {
            getWindow().addFlags(8192);
        }
        scrollView = (HwScrollView) findViewById(R.id.cashier_scroll_view);
        submitLayout = (com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout) findViewById(R.id.lv_submit);
        bankCardLayout = (HwColumnLinearLayout) findViewById(R.id.lv_add_new_bank_card_layout);
        HwEditText hwEditText = (HwEditText) findViewById(R.id.edt_fill_number);
        cardNumberEdit = hwEditText;
        hwEditText.setInputType(2);
        holderNameEdit = (HwEditText) findViewById(R.id.edt_card_holder_name);
        HwEditText expiryDateInput = (HwEditText) findViewById(R.id.edt_expiration_date);
        expiryDateEdit = expiryDateInput;
        expiryDateInput.setHint(getString(R.string.msg_month) + " / " + getString(R.string.msg_year));
        expiryDateEdit.setInputType(2);
        HwEditText securityCodeInput = (HwEditText) findViewById(R.id.edt_security_code);
        securityCodeEdit = securityCodeInput;
        securityCodeInput.setInputType(2);
        maskView = findViewById(R.id.ips_mask);
        HwButton hwButton = (HwButton) findViewById(R.id.tv_submit);
        submitButton = hwButton;
        hwButton.setText(getString(R.string.next));
        submitButton.setEnabled(false);
        submitButton.setOnClickListener(this);
        HwTextView hwTextView = (HwTextView) findViewById(R.id.tv_bank_number_error);
        cardNumberError = hwTextView;
        hwTextView.setText(getString(R.string.ips_card_suggest));
        cardNumberError.setVisibility(View.VISIBLE);
        cardNumberError.setTextColor(getResources().getColor(R.color.ips_magic_color_text_secondary));
        expiryDateError = (HwTextView) findViewById(R.id.tv_expiration_date_error);
        securityCodeError = (HwTextView) findViewById(R.id.tv_security_code_error);
        // Long-press is disabled and an empty selection action-mode callback is installed on the
        // security-code field.
        securityCodeEdit.setLongClickable(false);
        securityCodeEdit.setCustomSelectionActionModeCallback(new EmptyActionModeCallback());
        String cardBinJson = AssetUtils.readAsset(getApplicationContext(), "cardBin.json");
        // cardBinList comes from the bundled asset, so BIN checks work without any network call.
        cardBinList = (List) CardUtils.gson.fromJson(cardBinJson, new CardBinListType().getType());
        holderNameError = (HwTextView) findViewById(R.id.tv_holder_name_error);
        cardError = (HwTextView) findViewById(R.id.tv_card_error);
        verticalKeyboard = (SafeKeyboardView) findViewById(R.id.view_safeKeyboard_vertical);
        horizontalKeyboard = (SafeKeyboardView) findViewById(R.id.view_safeKeyboard_horizontal);
        cardFront = (com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout) findViewById(R.id.card_front);
        HwTextView cardNumberView = (HwTextView) findViewById(R.id.show_card_number);
        cardNumberText = cardNumberView;
        // Placeholder shown on the card preview until digits are typed.
        cardNumberView.setText("8888 8888 8888 8888");
        HwImageView hwImageView = (HwImageView) findViewById(R.id.btn_security_code);
        securityCodeButton = hwImageView;
        hwImageView.setOnClickListener(this);
        cardDateText = (HwTextView) findViewById(R.id.show_card_date);
        HwTextView securityCodeView = (HwTextView) findViewById(R.id.show_security_code);
        cardSecurityCodeText = securityCodeView;
        securityCodeView.setVisibility(View.INVISIBLE);
        cardSecurityCodeText.setOnClickListener(this);
        securityTipsLayout = (HwColumnLinearLayout) findViewById(R.id.security_tips_layout);
        setCardBackground(R.drawable.ips_bank_card_num);
        // The system input is not shown when these fields get focus, so digits come only through
        // the safe keyboards. onResume applies the same settings again.
        cardNumberEdit.setShowSoftInputOnFocus(false);
        securityCodeEdit.setShowSoftInputOnFocus(false);
        expiryDateEdit.setShowSoftInputOnFocus(false);
        BlurPatternHelper blurPatternHelper = blurHelper;
        blurPatternHelper.topViewId = hwtoolbar;
        // With blur enabled, the helper needs the bottom-inset callback. When insets are already
        // known, the padding is computed at once.
        if (blurPatternHelper.enabled) {
            blurPatternHelper.needsBottomCallback = true;
            if (blurPatternHelper.insets != null) {
                blurPatternHelper.blurPattern.setBottomInsetsHeightCallback(blurPatternHelper.bottomInsetsCallback);
                blurPatternHelper.blurPattern.computeAroundPadding(blurPatternHelper.insets);
            }
        }
        blurHelper.initBlurViews();
        blurHelper.bindScrollView(scrollView);
        // One watcher is shared by the expiry, security-code and holder-name fields. The card
        // number has its own formatting watcher, which also updates the preview and calls
        // checkCardNumberInput.
        CardNumberTextWatcher cardNumberTextWatcher = new CardNumberTextWatcher(this);
        expiryDateEdit.addTextChangedListener(cardNumberTextWatcher);
        securityCodeEdit.addTextChangedListener(cardNumberTextWatcher);
        holderNameEdit.addTextChangedListener(cardNumberTextWatcher);
        BankCardTextWatcher cardNumberFormatWatcher = new BankCardTextWatcher(cardNumberEdit, cardNumberText, this::checkCardNumberInput);
        cardNumberEdit.addTextChangedListener(cardNumberFormatWatcher);
        cardNumberEdit.setOnClickListener(this);
        securityCodeEdit.setOnClickListener(this);
        expiryDateEdit.setOnClickListener(this);
        holderNameEdit.setOnClickListener(this);
        AddNewBankCardFocusListener addNewBankCardFocusListener = new AddNewBankCardFocusListener(this);
        cardNumberEdit.setOnFocusChangeListener(addNewBankCardFocusListener);
        expiryDateEdit.setOnFocusChangeListener(addNewBankCardFocusListener);
        securityCodeEdit.setOnFocusChangeListener(addNewBankCardFocusListener);
        holderNameEdit.setOnFocusChangeListener(addNewBankCardFocusListener);
        verticalKeyboard.setOnSafeKeyboardListener(new BankCardKeyboardListener(this));
        horizontalKeyboard.setOnSafeKeyboardListener(new BankCardKeyboardListener(this));
        LogUtils2.logDebugChunks("threeDS initJwt");
        // Non-cashier scenes clear the session id and ask the server for the 3DS JWT that
        // initDdcSession needs. A missing bindCardsRequest or client failure is caught here, and
        // the page carries on without the JWT.
        if (!TextUtils.equals("cashier", sceneFrom)) {
            try {
                bindCardsRequest.sessionId = "";
                JwtQueryHandler initJwtCallback = new JwtQueryHandler(this);
                RequestBody requestBody = ClickSpanHelper.createJsonBody("");
                NativePayApi nativePayApi2 = NativePayApi.INSTANCE;
                ThreeDsQueryCallback threeDsQueryCallback = new ThreeDsQueryCallback(initJwtCallback);
                CashierHttpApi apiClient = nativePayApi2.httpClient;
                if (apiClient == null) {
                    threeDsQueryCallback.onError("http api is null");
                } else {
                    apiClient.post(requestBody).enqueue(new NativeQueryJwtCallback(threeDsQueryCallback));
                }
            } catch (Exception e) {
                e.toString();
                LogUtils2.debugEnabled.booleanValue();
            }
        }
        ThreeDsInstance.getInstance().reset3DSComponent();
        IpsManagerInstance.getInstance().init(this, environment);
        sendQuestionnaireEvent("INIT");
        IpsManagerInstance.getInstance().setIpsCallBack(this::finish);
        UiUtils.fitScreen(this, submitLayout);
        UiUtils.fitScreen(this, bankCardLayout);
        // Starting in the number-only step: every other input and error stays hidden until
        // showNextStep.
        expiryDateEdit.setVisibility(View.GONE);
        expiryDateError.setVisibility(View.GONE);
        holderNameEdit.setVisibility(View.GONE);
        securityCodeEdit.setVisibility(View.GONE);
        securityCodeError.setVisibility(View.GONE);
        securityCodeButton.setVisibility(View.GONE);
        holderNameError.setVisibility(View.GONE);
        cardError.setVisibility(View.GONE);
        refreshLayoutMode();
        hideKeyboardViews();
        updateLayoutMargins();
        cardNumberEdit.setFocusable(true);
        cardNumberEdit.setFocusableInTouchMode(true);
        cardNumberEdit.requestFocus();
        getWindow().setSoftInputMode(3);
        // One second after setup, the number field is checked again, so text already present at
        // that point is validated and the button enabled if valid.
        cardNumberEdit.postDelayed(this::checkCardNumberInput, 1000L);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Clearing the handler drops a pending 10033 or 10031, so neither can show a dialog or
     * resubmit after the activity is gone.
     */
    @Override
    public final void onDestroy() {
        messageHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
        LogUtils2.logDebugChunks("bankCard destroy");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    /**
     * Repeats the onCreate setting when the activity returns, so the system input stays suppressed
     * on these fields.
     */
    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        cardNumberEdit.setShowSoftInputOnFocus(false);
        securityCodeEdit.setShowSoftInputOnFocus(false);
        expiryDateEdit.setShowSoftInputOnFocus(false);
        NBSAppInstrumentation.activityResumeEndIns();
    }

    /**
     * Home-key listening is tied to the visible period and tagged with the order and source. The
     * layout mode is refreshed in case the screen changed while the activity was stopped.
     */
    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        startHomeKeyListen(bizOrderNo, source, "AddNewBankCard");
        refreshLayoutMode();
        NBSAppInstrumentation.activityStartEndIns();
    }

    /**
     * Stops home-key listening and closes the expiry tip dialog when the activity leaves the
     * screen.
     */
    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
        stopHomeKeyListen();
        dismissTipDialog();
    }

    /**
     * The 100001 message, delivered after 1 s, matches no handler branch and only runs the common
     * cleanup: restore the button, clear ddcPending, drop a pending 10033. If the response carries
     * another 3DS step, that step takes over. Otherwise success is tracked and the flow ends:
     * sendPaySuccess for payments, or result "0" to the host for bindings.
     */
    @Override
    public final void onVerified(VerifyResponse resp) {
        messageHandler.sendEmptyMessageDelayed(100001, 1000L);

        if (resp != null) {
            LogUtils2.logDebugChunks("onThreeDsVerifySuccess resultCode = " + resp.getResultCode());
            if (handleShopperAction(resp.getResultCode(), verifyMessage, resp.getAction(), "")) {
                return;
            }
        }
        CashierTracker.report3dsVerifySuccess(bizOrderNo, payTool, "card", source);
        if (isPayFlow) {
            LogUtils2.logDebugChunks("on3DSVerifySuccess no Action no redirect and pay");
            sendPaySuccess(nativePayResponse);
            return;
        }
        LogUtils2.logDebugChunks("on3DSVerifySuccess no Action no redirect and bind cards");
        Message buildIapMessage = buildIapMessage("0");
        if (!TextUtils.isEmpty(sceneFrom)) {
            Bundle bundle = new Bundle();
            bundle.putString("scene_from", sceneFrom);
            bundle.putSerializable("native_bind_card_response", bindCardsResponse);
            buildIapMessage.setData(bundle);
        }
        Hook.sendMessageToIap(buildIapMessage);
        finish();
    }

    public final void setCardBackground(@DrawableRes int resId) {
        cardFront.setBackground(getDrawable(resId));
    }

    /**
     * Enables submit only when all four fields are non-empty. Their content is not validated here.
     */
    public final void updateSubmitButton() {
        boolean allFilled = (!TextUtils.isEmpty(cardNumberEdit.getText().toString())) && (!TextUtils.isEmpty(holderNameEdit.getText().toString())) && (!TextUtils.isEmpty(expiryDateEdit.getText().toString())) && (!TextUtils.isEmpty(securityCodeEdit.getText().toString()));
        if (allFilled) {
            submitButton.setEnabled(true);
        } else {
            submitButton.setEnabled(false);
        }
    }

    /**
     * Continues a 3DS redirect that returned through the intent data. The sign comes from the pay
     * response when it has one, and from the bind response otherwise. When neither has a sign, the
     * redirect is dropped without feedback.
     */
    public final void handleRedirectUri(Uri data) {
        SignInfo signInfo;
        if (!ValidationUtils.isEmpty(nativePayResponse) && !ValidationUtils.isEmpty(nativePayResponse.getSignInfo())) {
            signInfo = nativePayResponse.getSignInfo();
        } else if (ValidationUtils.isEmpty(bindCardsResponse) || ValidationUtils.isEmpty(bindCardsResponse.getSignInfo())) {
            LogUtils2.debugEnabled.booleanValue();
            return;
        } else {
            signInfo = bindCardsResponse.getSignInfo();
        }
        LogUtils2.logDebugText("3ds sign = " + signInfo);
        ThreeDsInstance.getInstance().dealRedirect(this, data, signInfo.getSign(), new IThreeDsCallback() {
            @Override
            public final void dismiss3DsLoading() {
                AddNewBankCardActivity addNewBankCardActivity = AddNewBankCardActivity.this;
                addNewBankCardActivity.hideWaitingAsync(addNewBankCardActivity.getString(R.string.submit));
            }

            @Override
            public final void show3DsLoading() {
                AddNewBankCardActivity addNewBankCardActivity = AddNewBankCardActivity.this;

                addNewBankCardActivity.showWaitingAsync(addNewBankCardActivity.getString(R.string.submit));
            }
        });
    }

    /**
     * Posts the UI change through runOnUiThread so it is safe from background callbacks. Before
     * the views exist it does nothing.
     */
    public final void hideWaitingAsync(String buttonText) {
        if (submitButton == null || maskView == null) {
            return;
        }
        runOnUiThread((() -> hideWaiting(buttonText)));
    }

    /**
     * A cancelled verification is treated like a verification with no further action. It is
     * tracked as a verify success and ends with sendPaySuccess in the pay flow or result "0" to
     * the host in bind flows.
     */
    @Override
    public final void onCancel() {
        hideWaitingAsync(getString(R.string.submit));
        CashierTracker.report3dsVerifySuccess(bizOrderNo, payTool, "card", source);
        if (isPayFlow) {
            sendPaySuccess(nativePayResponse);
            return;
        }
        LogUtils2.debugEnabled.booleanValue();
        Message buildIapMessage = buildIapMessage("0");
        if (!TextUtils.isEmpty(sceneFrom)) {
            Bundle bundle = new Bundle();
            bundle.putString("scene_from", sceneFrom);
            bundle.putSerializable("native_bind_card_response", bindCardsResponse);
            buildIapMessage.setData(bundle);
        }
        Hook.sendMessageToIap(buildIapMessage);
        finish();
    }
}
