/*
 * Payment-method chooser that a caller starts with a "params" bundle and that hands its outcome
 * back through setResult. onCreate resolves the base URL, resets shared session and 3DS state,
 * wires the rows and the pay button, then sends payParams through ParamsRequester. Tapping a row
 * sets paymentChannel and selectedPayTool, and updateChannelUi turns these into highlighted rows
 * and a pay button state. Pay fills request from the matching pay tool, then either opens card
 * entry or runs PayTask. After a token payment, startQuery polls the trade status and retries
 * through uiHandler until finishWithResult reports the result.
 */
package com.hihonor.it.ips.cashier.api.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.GsonBuilder;
import com.hihonor.it.ips.cashier.api.IpsBaseUrlConfig;
import com.hihonor.it.ips.cashier.api.R;
import com.hihonor.it.ips.cashier.api.WrapLinearLayoutManager;
import com.hihonor.it.ips.cashier.api.databean.CashierDataResponse;
import com.hihonor.it.ips.cashier.api.databean.IPSConfigInstance;
import com.hihonor.it.ips.cashier.api.databean.IpsManagerInstance;
import com.hihonor.it.ips.cashier.api.databean.NativePayRequest;
import com.hihonor.it.ips.cashier.api.databean.NativePayResponse;
import com.hihonor.it.ips.cashier.api.databean.PeriodBean;
import com.hihonor.it.ips.cashier.api.databean.QueryTradeStatusRequest;
import com.hihonor.it.ips.cashier.api.databean.QueryTradeStatusResponse;
import com.hihonor.it.ips.cashier.api.databean.ThreeDsInstance;
import com.hihonor.uikit.hwbutton.widget.HwButton;
import com.hihonor.uikit.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.hihonor.uikit.hwrecyclerview.widget.HwRecyclerView;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import unnamed.CashierUtils;
import unnamed.DialogDismissListener;
import unnamed.GsonHolder;
import unnamed.InstallmentAdapter;
import unnamed.AppLog;
import unnamed.PaymentApi;
import unnamed.ParamsCallback;
import unnamed.ParamsRequester;
import unnamed.PayResultCallback;
import unnamed.PayTask;
import unnamed.TradeStatusPoller;

@NBSInstrumented
public class CashierNoPssMainActivity extends BaseIpsActivity implements View.OnClickListener {

    public static final int DEFAULT_CODE = 0;

    private static final String TAG = "mainActivity";

    /**
     * These are message what values for uiHandler: one means a final trade status was found, the
     * other means one poll attempt failed and may be retried.
     */
    private static final int TRADE_STATUS_QUERY_SUCCESS = 10000;

    private static final int TRADE_STATUS_QUERY_OVER_TIMES_FAILED = 10099;

    /**
     * Caps the number of polls in one cycle; see the retry branch in uiHandler.
     */
    private static final int TRADE_STATUS_QUERY_MAX_TIMES = 5;

    /**
     * Request codes for startActivityForResult; onActivityResult branches on them, and LOCAL_PAY
     * belongs to the card-entry screen started by the pay button.
     */
    private static final int LOCAL_PAY = 40000;

    private static final int TOKEN_PAY = 50000;

    public HwTextView priceView;

    public CountDownTimer countDownTimer;

    public HwTextView countDownView;


    /**
     * the key for the site name stored in the intent params
     */
    public String siteNameKey = "site_name";
    /**
     * Resolved in onCreate and published through IpsBaseUrlConfig before the manager and the
     * params request use it.
     */
    public String ipsBaseUrl;
    /**
     * Raw payment parameters from the intent, empty when the key is missing; they are passed
     * unchanged to paramsRequester.
     */
    public String payParams;

    public ParamsRequester paramsRequester = new ParamsRequester();

    public String accessToken;

    public String idFingerprint;

    /**
     * Order request used by the pay button; while it is null, pay taps and LOCAL_PAY results are
     * ignored. Each pay tap may overwrite its bank and channel fields.
     */
    public NativePayRequest request;

    /**
     * Serialized with Gson into the pay_result extra; a successful status query first copies the
     * final trade status into it.
     */
    public NativePayResponse response;

    /**
     * Set to "THIP" or "INST" by onClick; it picks which pay tool list in cashierData is searched
     * and which "KLARNA" row is highlighted.
     */
    public String paymentChannel;

    /**
     * One of "ADYEN", "PAGO", "KLARNA" or "KLARNAN" once a row is tapped; while it is null,
     * updateChannelUi matches no branch and changes nothing.
     */
    public String selectedPayTool;
    public CashierDataResponse cashierData;
    public InstallmentAdapter installmentAdapter;
    public HwRecyclerView installmentList;
    public PayTask payTask;

    /**
     * The poller and the query request are reused across retries; each startQuery replaces the
     * callback and serializes queryRequest again.
     */
    public TradeStatusPoller tradeStatusQuery = new TradeStatusPoller();
    public final QueryTradeStatusRequest queryRequest = new QueryTradeStatusRequest();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the whole creation is timed;
        // activityCreateEndIns closes it at the end.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ips_payment_choose_list);

        try {
            Intent intent = getIntent();
            Bundle params = null;
            if (intent != null) {
                params = intent.getBundleExtra("params");
            }
            // Clears the shared static session data, so nothing from an earlier cashier run is
            // reused.
            PaymentApi.SessionState.data = null;
            // A missing bundle or key gives an empty site name, which resolveBaseUrl receives as
            // is.
            String siteName = params != null ? params.getString(siteNameKey, "") : "";
            ipsBaseUrl = CashierUtils.resolveBaseUrl(this, siteName);
            // The global URL is set here, before IpsManagerInstance.init and the params request
            // below; those two run even when this block throws.
            IpsBaseUrlConfig.setIpsBaseUrl(ipsBaseUrl);
        } catch (Exception e) {
            AppLog.error(TAG, "getData intent exception:" + e.getMessage());
        }

        ThreeDsInstance.getInstance().reset3DSComponent();
        IpsManagerInstance.getInstance().init(this,ipsBaseUrl);

        setTitleBar(getString(R.string.honor_list_title));

        creditCardItem = findViewById(R.id.redit_card_item);
        pagoPayItem = findViewById(R.id.pago_pay_item);
        pagoHintLayout = findViewById(R.id.pago_hint_layout);
        addNewCardItem = findViewById(R.id.add_new_card_item);

        priceView = findViewById(R.id.tv_price);
        countDownView = findViewById(R.id.count_down_view);
        paymentTypeText = findViewById(R.id.payment_type);

        payButton = findViewById(R.id.pay_button);

        creditCardItem.setOnClickListener(this);
        pagoPayItem.setOnClickListener(this);
        addNewCardItem.setOnClickListener(this);
        payButton.setOnClickListener(this);
        // Pay stays disabled with the grey style until updateChannelUi sees a selected tool.
        payButton.setEnabled(false);

        payButton.setBackground(getDrawable(R.drawable.ips_shape_no_pss_button_enable));
        payButton.setTextColor(getResources().getColor(R.color.disable_gray));

        klarnaOnlineItem = findViewById(R.id.klarna_card_item_online);
        klarnaInstItem = findViewById(R.id.klarna_card_item_inst);
        installmentTypeText = findViewById(R.id.payment_type_inst);
        klarnaHintLayout = findViewById(R.id.klarna_hint_layout);
        klarnaHint1 = findViewById(R.id.klarna_hint_1);
        klarnaHint2 = findViewById(R.id.klarna_hint_2);

        klarnaOnlineItem.setOnClickListener(this);
        klarnaInstItem.setOnClickListener(this);

        installmentList = findViewById(R.id.lv_installment);
        // The period list sits inside the page scroll, so nested scrolling is off and the outer
        // layout scrolls; fixed size tells RecyclerView that item changes never resize it.
        LinearLayoutManager layoutManager = new WrapLinearLayoutManager(this, this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        installmentList.setLayoutManager(layoutManager);
        installmentList.setHasFixedSize(true);
        installmentList.setNestedScrollingEnabled(false);
        installmentAdapter = new InstallmentAdapter(this);
        installmentList.setAdapter(installmentAdapter);

        // read the pay params and header from the intent
        getOrderIdFromIntent();

        // Loading is shown before the params request, and ParamsCallback is attached before
        // request is called so the reply reaches this activity.
        showNoPassLoading(true);

        paramsRequester.callback = new ParamsCallback(this);
        paramsRequester.request(this, payParams);

        // The callback of PayTask is set on each pay tap, not here.
        payTask = new PayTask();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Reads payParams from the params bundle, with the access token taken from its nested "header"
     * bundle. With no params bundle the screen finishes at once.
     */
    private void getOrderIdFromIntent() {
        AppLog.info(TAG, "getOrderIdFromIntent");
        Intent intent = getIntent();
        Bundle params = null;
        params = intent.getBundleExtra("params");
        if (params != null) {
            payParams = params.getString("payParams", "");
            // Both idFingerprint and accessToken are read only when a "header" key exists;
            // otherwise they stay null.
            if (params.containsKey("header")) {
                Bundle header = params.getBundle("header");
                idFingerprint = params.getString("x-iap-idFingerprint");
                accessToken = header.getString("access-token");
            }
            return;
        }
        finish();
    }


    /**
     * The extras are added to the launching intent and RESULT_OK is always set, so callers must
     * read pay_is_success, not the result code; finish also cancels the countdown.
     */
    public final void finishWithResult(boolean isSuccess, String payResult,
            String responseCode, String responseDesc) {
        AppLog.info(TAG, "isSuccess : " + isSuccess);
        final Intent intent = getIntent();
        Bundle bundle = new Bundle();
        bundle.putBoolean("pay_is_success", isSuccess);
        bundle.putString("pay_result", payResult);
        bundle.putString("responseCode", responseCode);
        bundle.putString("responseDesc", responseDesc);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Starts one trade-status poll. A query error, a null response or the status "PROC" all count
     * as a failure and post a retry message after 500 ms. Any other status is copied into response
     * and ends the screen with success. Callers starting a new cycle reset retryCount first, as
     * onActivityResult does.
     */
    public void startQuery() {
        tradeStatusQuery.callback = new TradeStatusPoller.TradeStatusCallback() {
            @Override
            public void onQueryFailed(String error) {
                AppLog.info(TAG, "query fail");
                uiHandler.sendEmptyMessageDelayed(TRADE_STATUS_QUERY_OVER_TIMES_FAILED, 500L);
            }

            @Override
            public void onQuerySuccess(QueryTradeStatusResponse queryTradeStatusResponse) {
                if (null == queryTradeStatusResponse ||
                        "PROC".equals(queryTradeStatusResponse.getTradeStatus())) {
                    AppLog.info(TAG, "query result failed");
                    uiHandler.sendEmptyMessageDelayed(TRADE_STATUS_QUERY_OVER_TIMES_FAILED, 500L);
                } else {
                    dismissLoading();
                    response.setTradeStatus(queryTradeStatusResponse.getTradeStatus());
                    AppLog.info(TAG, "query success");
                    uiHandler.sendEmptyMessage(TRADE_STATUS_QUERY_SUCCESS);
                }
            }
        };

        // disableHtmlEscaping keeps characters such as '=' and '&' literal in the JSON instead of
        // Gson's unicode escapes.
        String queryString = new GsonBuilder().disableHtmlEscaping().create().toJson(queryRequest);
        tradeStatusQuery.poll(queryString);
        AppLog.info(TAG, "start query");
    }

    /**
     * Counts failed polls across startQuery calls; it goes back to zero when a TOKEN_PAY result
     * arrives.
     */
    public int retryCount = 0;
    /**
     * The Handler is bound to the thread that creates the activity, so poller results are handled
     * on the UI thread; onDestroy removes any pending messages.
     */
    public Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case TRADE_STATUS_QUERY_SUCCESS:
                    finishWithResult(true, GsonHolder.GSON.toJson(response), "00000", "");
                    break;
                case TRADE_STATUS_QUERY_OVER_TIMES_FAILED:
                    // The count is incremented before the check. Failures one to four restart the
                    // query; the fifth sets retryCount to 5, which is not below 5, so the screen
                    // ends after five polls.
                    if (++retryCount < TRADE_STATUS_QUERY_MAX_TIMES) {
                        AppLog.info(TAG, "restart query");
                        startQuery();
                    } else {
                        dismissLoading();
                        // After the last failed attempt the screen finishes with isSuccess
                        // false and no success code, carrying the last known response.
                        finishWithResult(false, GsonHolder.GSON.toJson(response), "", "");
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Splits milliseconds into days, hours, minutes and seconds by dividing and subtracting in
     * turn. Example: 90061000 ms gives 1 day (86400000 ms); the 3661000 ms left give 1 hour, then
     * 1 minute and 1 second. The format without days is used when days is 0, so hours stay below
     * 24 in either string.
     */
    public static String formatCountDown(CashierNoPssMainActivity activity, long rest) {
        long time = rest;
        long days = time / (24 * 3600 * 1000);
        time = time - days * 24 * 3600 * 1000;
        long hours = time / (3600 * 1000);
        time = time - hours * 3600 * 1000;
        long minutes = time / (60 * 1000);
        time = time - minutes * 60 * 1000;
        long seconds = time / 1000;
        StringBuffer buffer = new StringBuffer();
        if (days > 0) {
            buffer.append(String.format(activity.getResources().getString(R.string.count_down_tip), days, hours,
                    minutes, seconds));
        } else {
            buffer.append(String.format(activity.getResources().getString(R.string.count_down_tip_no_day), hours,
                    minutes, seconds));
        }
        return buffer.toString();
    }

    /**
     * Shows a modal error with message. Back and outside touches cannot dismiss it; only the OK
     * button's DialogDismissListener can. Nothing is shown if the activity is already finishing.
     */
    public static void showErrorDialog(CashierNoPssMainActivity activity, String message) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View dialogLayout = LayoutInflater.from(activity).inflate(R.layout.ips_error_tip, null);
        HwTextView tv = dialogLayout.findViewById(R.id.err_msg);
        tv.setText(message);
        dialog.setContentView(dialogLayout);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();

        window.setDimAmount(0.4f);
        // An empty BitmapDrawable draws nothing, so only the inflated layout appears over the 0.4
        // dim.
        window.setBackgroundDrawable(new BitmapDrawable());
        HwTextView btn = dialogLayout.findViewById(R.id.button_ok);

        btn.setOnClickListener(new DialogDismissListener(activity, dialog));
        if (activity.isFinishing()) {
            AppLog.error(TAG, "showDeallineDialog this activity is finish");
            return;
        }
        dialog.show();
    }

    /**
     * Bind card payment fails and return to the merchant page
     */
    public final void onBindCardFailed(String message) {
        // The message is returned as responseCode, with a null pay_result and an empty
        // description.
        AppLog.info(TAG, "bind card pay failure--");
        dismissLoading();

        finishWithResult(false, null, message, "");
    }
    /**
     * Applies the current selection: the chosen row gets the dark border, the others get the plain
     * border, and pay is enabled with its active style. "ADYEN", "PAGO" and online "KLARNA" clear
     * the installment selection to -1. Under "INST", "KLARNA" enables pay only once a period is
     * picked.
     */
    public final void updateChannelUi() {

        Drawable borderBack = getDrawable(R.drawable.ips_shape_linear_border);
        Drawable selectedBack = getDrawable(R.drawable.ips_shape_linear_border_dark);

        if ("ADYEN".equals(selectedPayTool)) {
            creditCardItem.setBackground(selectedBack);
            pagoPayItem.setBackground(borderBack);
            klarnaInstItem.setBackground(borderBack);
            klarnaOnlineItem.setBackground(borderBack);
            installmentAdapter.selectedIndex = -1;
            installmentAdapter.notifyDataSetChanged();

            payButton.setEnabled(true);
            payButton.setBackground(getDrawable(R.drawable.ips_shape_no_pss_button));
            payButton.setTextColor(getResources().getColor(R.color.ips_text_backage));

        } else if ("PAGO".equals(selectedPayTool)) {
            creditCardItem.setBackground(borderBack);
            pagoPayItem.setBackground(selectedBack);
            klarnaInstItem.setBackground(borderBack);
            klarnaOnlineItem.setBackground(borderBack);
            installmentAdapter.selectedIndex = -1;
            installmentAdapter.notifyDataSetChanged();

            payButton.setEnabled(true);
            payButton.setBackground(getDrawable(R.drawable.ips_shape_no_pss_button));
            payButton.setTextColor(getResources().getColor(R.color.ips_text_backage));

        } else if ("KLARNAN".equals(selectedPayTool)) {
            creditCardItem.setBackground(borderBack);
            pagoPayItem.setBackground(borderBack);
            klarnaInstItem.setBackground(selectedBack);
            klarnaOnlineItem.setBackground(borderBack);
            installmentAdapter.notifyDataSetChanged();
            payButton.setEnabled(true);
            payButton.setBackground(getDrawable(R.drawable.ips_shape_no_pss_button));
            payButton.setTextColor(getResources().getColor(R.color.ips_text_backage));
        } else if ("KLARNA".equals(selectedPayTool)) {
            creditCardItem.setBackground(borderBack);
            pagoPayItem.setBackground(borderBack);
            if (paymentChannel == "THIP") {
                klarnaInstItem.setBackground(borderBack);
                klarnaOnlineItem.setBackground(selectedBack);
                installmentAdapter.selectedIndex = -1;
                installmentAdapter.notifyDataSetChanged();

                payButton.setEnabled(true);
                payButton.setBackground(getDrawable(R.drawable.ips_shape_no_pss_button));
                payButton.setTextColor(getResources().getColor(R.color.ips_text_backage));
            } else if (paymentChannel == "INST") {
                klarnaInstItem.setBackground(selectedBack);
                klarnaOnlineItem.setBackground(borderBack);
                installmentAdapter.notifyDataSetChanged();

                if (installmentAdapter.selectedIndex != -1) {
                    payButton.setEnabled(true);
                    payButton.setBackground(getDrawable(R.drawable.ips_shape_no_pss_button));
                    payButton.setTextColor(getResources().getColor(R.color.ips_text_backage));
                } else {
                    payButton.setEnabled(false);
                    payButton.setBackground(getDrawable(R.drawable.ips_shape_no_pss_button_enable));
                    payButton.setTextColor(getResources().getColor(R.color.disable_gray));
                }
            }
        }
    }

    /**
     * Cancels the countdown so it stops ticking after the screen closes; the null check covers a
     * timer that was never started.
     */
    @Override
    public void finish() {
        super.finish();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Two separate checks. A successful LOCAL_PAY result goes to the caller with bank_code added.
     * A TOKEN_PAY result with any result code starts a new poll cycle with retryCount reset.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == LOCAL_PAY && resultCode == RESULT_OK) { // add new card
            if (request == null) {
                return;
            }

            showNoPassLoading(true);

            // Reuses the card screen's extras; bank_code comes from request, which the pay tap may
            // have filled from the matching pay tool.
            Bundle bundle = data.getExtras();
            bundle.putString("bank_code", request.getBank_code());
            data.putExtras(bundle);

            setResult(RESULT_OK, data);
            finish();
        }
        if (requestCode == TOKEN_PAY) {
            retryCount = 0;
            showNoPassLoading(false);
            // query order status
            startQuery();
        }
    }

    /**
     * These lifecycle overrides only wrap their super calls in tracing instrumentation.
     */
    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending retry and success messages, so no poll restart or finish call runs after
        // destroy.
        if (null != uiHandler) {
            uiHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        // Row taps set paymentChannel and selectedPayTool and then refresh the UI; the pay tap
        // fills request and submits it. Both exits call onClickEventExit to close the
        // instrumentation entry.
        NBSActionInstrumentation.onClickEventEnter(v,this);
        if (v.getId() == R.id.redit_card_item) {
            paymentChannel = "THIP";
            selectedPayTool = "ADYEN";
            updateChannelUi();
        }
        if (v.getId() == R.id.pago_pay_item) {
            paymentChannel = "THIP";
            selectedPayTool = "PAGO";
            updateChannelUi();
        }
        if (v.getId() == R.id.add_new_card_item) {
        }
        // Picks "KLARNA" when the period list is visible, which then needs a period choice, and
        // "KLARNAN" otherwise, which later uses period 0.
        if (v.getId() == R.id.klarna_card_item_inst) {
            paymentChannel = "INST";
            if (installmentList.getVisibility() == View.VISIBLE) {
                selectedPayTool = "KLARNA";
            } else {
                selectedPayTool = "KLARNAN";
            }
            updateChannelUi();
        }
        if (v.getId() == R.id.klarna_card_item_online) {
            selectedPayTool = "KLARNA";
            paymentChannel = "THIP";
            updateChannelUi();
        }
        if (v.getId() == R.id.pay_button) {
            if (request == null) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            // Copies bank code, bank type and channel code from the first card in the channel's
            // list whose channel code equals selectedPayTool; with no match, request keeps its
            // earlier values.
            if (cashierData != null && cashierData.getPayTools() != null) {
                if (TextUtils.equals(paymentChannel, "THIP")) {
                    if (cashierData.getPayTools().get("THIP") != null
                            && !cashierData.getPayTools().get("THIP").isEmpty()) {
                        for (CashierDataResponse.CardRelativeInfo card : cashierData.getPayTools().get("THIP")) {
                            if (TextUtils.equals(selectedPayTool, card.getChannelCode())) {
                                request.setBank_code(card.getBankCode());
                                request.setBank_type(card.getBankType());
                                request.setChannel_code(card.getChannelCode());
                                break;
                            }
                        }
                    }
                }
                if (TextUtils.equals(paymentChannel, "INST")) {
                    if (cashierData.getPayTools().get("INST") != null
                            && !cashierData.getPayTools().get("INST").isEmpty()) {
                        for (CashierDataResponse.CardRelativeInfo card : cashierData.getPayTools().get("INST")) {
                            if (TextUtils.equals(selectedPayTool, card.getChannelCode())) {
                                request.setBank_code(card.getBankCode());
                                request.setBank_type(card.getBankType());
                                request.setChannel_code(card.getChannelCode());
                                break;
                            }
                        }
                    }
                }
            }
            // "ADYEN" opens the card-entry screen, whose result returns as LOCAL_PAY. Pending
            // uiHandler messages are cleared first, so no queued poll message ends this screen
            // while card entry is open.
            if ("ADYEN".equals(selectedPayTool)) {
                request.setEncrypt_paraments("");
                uiHandler.removeCallbacksAndMessages(null);
                request.setReturnUrl("");
                request.setEnable_hpp_pay(false);
                final Intent intent = new Intent(this, CashierNoPssAddNewBankCardActivity.class);
                // SINGLE_TOP reuses the card screen if it is already on top instead of stacking a
                // second one.
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                Bundle bundle = new Bundle();
                bundle.putSerializable("NativePayRequest", request);
                intent.putExtras(bundle);
                startActivityForResult(intent, LOCAL_PAY);
            } else if ("PAGO".equals(selectedPayTool)) {
                AppLog.info(TAG, "pago pay start");
                request.setEncrypt_paraments("");
                request.setReturnUrl("pagocheckout//com.hihonor.id");
                request.setEnable_hpp_pay(true);
                request.setEnable_save_token(false);
                showNoPassLoading(true);

                // Each pay tap sets a new PayResultCallback, which receives the outcome from
                // PayTask.
                payTask.callback = new PayResultCallback(this);
                if (request != null) {
                    payTask.pay(this, request);
                }

            } else if ("KLARNAN".equals(selectedPayTool) || "KLARNA".equals(selectedPayTool)) {
                AppLog.info(TAG, "klarna pay start");
                request.setEncrypt_paraments("");
                request.setReturnUrl(IPSConfigInstance.getInstance().getLocalConfig(this).getKlarna_pay_return_url());
                request.setEnable_hpp_pay(true);
                request.setEnable_save_token(false);
                // Encrypted period data is attached for "KLARNA" under "INST" and for "KLARNAN";
                // online "KLARNA" keeps the empty value set above. Example: period 3, rate 0 and
                // seller percent 100 give "pay_period_num=3&rate=0&seller_percent=100" before
                // encryption.
                if ((paymentChannel == "INST" && "KLARNA".equals(selectedPayTool) || "KLARNAN".equals(selectedPayTool))) {
                    PeriodBean periodBean = null;
                    if ("KLARNA".equals(selectedPayTool)) {
                        periodBean = installmentAdapter.getPeriod(installmentAdapter.selectedIndex);
                    } else if ("KLARNAN".equals(selectedPayTool)) {
                        periodBean = installmentAdapter.getPeriod(0);
                    }

                    // If no period is found, no encrypted parameters are set.
                    if (periodBean != null) {
                        String params = "pay_period_num=" + periodBean.getPeriodNum() + "&rate=" + periodBean.getRate()
                                + "&seller_percent=" + periodBean.getSellerPercent();
                        try {
                            // The plain period string is encrypted with the public key from the
                            // local config.
                            params = CashierUtils.encrypt(params, CashierUtils.toPublicKey(IPSConfigInstance.getInstance().getLocalConfig(this).getPublicKeyProduct()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        request.setEncrypt_paraments(params);
                    }
                }
                showNoPassLoading(true);

                payTask.callback = new PayResultCallback(this);
                if (request != null) {
                    payTask.pay(this, request);
                }
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }
    /**
     * These views are assigned in onCreate; updateChannelUi switches the row backgrounds between
     * the plain and dark border drawables and restyles payButton.
     */
    public HwColumnLinearLayout creditCardItem;
    public HwColumnLinearLayout pagoPayItem;
    public HwColumnLinearLayout klarnaOnlineItem;
    public HwColumnLinearLayout klarnaInstItem;
    public HwTextView installmentTypeText;
    public HwColumnLinearLayout pagoHintLayout;
    public HwColumnLinearLayout addNewCardItem;
    public HwColumnLinearLayout klarnaHintLayout;
    public HwTextView klarnaHint1;
    public HwTextView klarnaHint2;
    public HwTextView paymentTypeText;
    public HwButton payButton;
}
