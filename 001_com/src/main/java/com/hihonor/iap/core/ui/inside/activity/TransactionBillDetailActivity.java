/*
 * Shows the details of a single payment order and lets the user apply for or view its invoice.
 * dealIntent takes the order's CheckData from the intent, fills the views through bindBillDetail
 * and asks the view model for the invoice detail. That result arrives through
 * onInvoiceDetailLoaded, which either redraws the page or, after an invoice button tap on a CN
 * site, acts on the fresh invoice status. The pendingAction field carries the tapped action from
 * the click handler to that callback. The invoiceDetail field holds the latest invoice response
 * for the button and for resume-time reloads.
 */
package com.hihonor.iap.core.ui.inside.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.ixdario.fido.asmapi.IapLogger;
import com.ixdario.fido.asmapi.ServiceRegistry;
import com.ixdario.fido.asmapi.StringBuilders;
import com.hihonor.iap.core.api.IHiAnalyticsApi;
import com.hihonor.iap.core.bean.CheckData;
import com.hihonor.iap.core.bean.ErrorDataBean;
import com.hihonor.iap.core.bean.InvoiceDetailResp;
import com.hihonor.iap.core.ui.activity.BaseIapActivity;
import com.hihonor.iap.core.ui.inside.BillDetailBinding;
import com.hihonor.iap.core.ui.inside.BillDetailViewModel;
import com.hihonor.iap.core.utils.ConfigUtil;
import com.hihonor.iap.core.utils.DateUtils;
import com.hihonor.iap.core.utils.HiAnayticsUtils;
import com.hihonor.iap.core.utils.StringUtils;
import com.hihonor.iap.core.utils.ToastUtils;
import com.hihonor.iap.core.utils.UiUtil;
import com.hihonor.uikit.hwcolumnsystem.widget.HwColumnSystem;
import com.hihonor.uikit.hwimageview.widget.HwImageView;
import com.hihonor.uikit.hwresources.R;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

@NBSInstrumented
public class TransactionBillDetailActivity extends BaseIapActivity {

    /**
     * Logger and analytics services are looked up once from the service registry and shared by
     * every instance.
     */
    public static final IapLogger LOGGER =
            ServiceRegistry.getInstance().getService(IapLogger.class);
    public static final IHiAnalyticsApi analyticsApi =
            ServiceRegistry.getInstance().getService(IHiAnalyticsApi.class);

    // What the user asked for before the invoice detail was reloaded
    private static final int PENDING_ACTION_NONE = 0;
    /**
     * Tap kinds stored in pendingAction while a CN-site invoice reload is in flight; NONE means a
     * loaded result should redraw the page.
     */
    private static final int PENDING_ACTION_APPLY_INVOICE = 1;
    private static final int PENDING_ACTION_VIEW_INVOICE = 2;

    /**
     * Created in initView; holds the CheckData and publishes the invoice detail and error results.
     */
    public BillDetailViewModel viewModel;

    public BillDetailBinding binding;

    /**
     * Most recent invoice response, or null until the first query returns; read by
     * updateInvoiceEntry, viewInvoice and onResume.
     */
    public InvoiceDetailResp invoiceDetail;

    public int pendingAction;

    /**
     * Lets onResume skip the first resume, since dealIntent has already started a query by then.
     */
    public boolean isFirstResume = true;

    /**
     * Strips every non-digit and tests the rest for zero, so sign, separators and currency signs
     * are ignored: "-12.50" becomes "1250" and counts, while "0.00" becomes "000" and does not.
     * Empty or null returns false. A non-empty string with no digits, or one with too many digits
     * for an int, makes parseInt throw.
     */
    public final boolean isAmountPositive(String payAmount) {
        if (TextUtils.isEmpty(payAmount)) {
            return false;
        }
        int amount = Integer.parseInt(Pattern.compile("[^0-9]").matcher(payAmount).
                replaceAll("").trim());
        return amount != 0;
    }

    @Override
    public final void initLiveDataObservers() {
        // Both observers are bound to this activity's lifecycle, so results are delivered only
        // while it is active.
        viewModel.invoiceDetailData.observe(this, this::onInvoiceDetailLoaded);
        viewModel.errorData.observe(this, this::showError);
    }

    private void showError(ErrorDataBean errorDataBean) {
        // Clears any pending tap so the next successful load redraws the page instead of running
        // the old action.
        pendingAction = PENDING_ACTION_NONE;
        showDialog(errorDataBean.desc, null);
        dismissLoading();
    }

    @Override
    public final void dealIntent(Intent intent) {
        // A null intent cancels and closes the page. An intent without a CheckData extra leaves
        // the page unfilled and starts no query.
        super.dealIntent(intent);
        if (intent == null) {
            setResult(Activity.RESULT_CANCELED);
            finish();
        } else {
            Serializable serializable = intent.getSerializableExtra(
                    "message_body_data");

            if (serializable instanceof CheckData) {
                viewModel.checkData = (CheckData) serializable;
                LOGGER.d("BillDetailActivity",
                        StringBuilders.of("").append(viewModel.checkData).toString());
                // The order fields are drawn before the query returns; the invoice button stays
                // hidden until invoiceDetail is set.
                bindBillDetail();

                viewModel.queryInvoiceDetail(viewModel.checkData.getPayOrderNo());
            }
        }
    }

    @Override
    public final void initBlurAbility() {
        // The title layout id is set before the base setup runs. The bottom blur view is attached
        // after it and relies on binding already being set by initView.
        getBlurAbility().setTitleLayoutId(
                com.hihonor.uikit.phone.hwappbarpattern.R.id.hwappbarpattern_layout_item);
        super.initBlurAbility();
        getBlurAbility().setBottomBlurView(binding.bottomLayout);
    }

    @SuppressLint({"ResourceAsColor", "ResourceType"})
    public final void bindBillDetail() {
        CheckData checkData = viewModel.checkData;

        if (checkData != null) {
            binding.subjectText.setText(checkData.getSubject());
            binding.tradeAmountText.setText(viewModel.checkData.getTradeAmount());

            // The label of the installed app is preferred. If the package is not installed, the
            // name carried in CheckData is used instead.
            PackageManager packageManager = getPackageManager();
            String pkgName = viewModel.checkData.getPackageName();
            String appName;
            try {
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(pkgName, 0);
                appName = packageManager.getApplicationLabel(applicationInfo).toString();
            } catch (PackageManager.NameNotFoundException e) {
                LOGGER.e("BillDetailActivity", "name not fount exception");
                appName = viewModel.checkData.getApplicationName();
            }
            binding.appNameValue.setText(appName);

            binding.payOrderNoValue.setText(viewModel.checkData.getPayOrderNo());
            // The pay-tools value is matched by substring, so any value containing ALIPAY or WXPAY
            // gets the localized name and anything else is shown raw.
            String payTools = String.valueOf(viewModel.checkData.getPayTools());
            if (payTools.contains("ALIPAY")) {
                binding.payTypeValue.setText(getResources().getString(
                        com.hihonor.iap.core.res.R.string.pay_type_alipay));
            } else if (payTools.contains("WXPAY")) {
                binding.payTypeValue.setText(getResources().getString(
                        com.hihonor.iap.core.res.R.string.pay_type_wechat));
            } else {
                binding.payTypeValue.setText(viewModel.checkData.getPayTools());
            }

            // Order-money, coupon and point rows start hidden in initView and are only ever made
            // visible here. A redraw with zero amounts leaves earlier rows showing.
            if (isAmountPositive(viewModel.checkData.getTotalCouponAmount())) {
                binding.orderMoneyLayout.setVisibility(View.VISIBLE);
                binding.couponLayout.setVisibility(View.VISIBLE);
                binding.orderMoneyValue.setText(viewModel.checkData.getOrderMoney());
                binding.couponAmountValue.setText(viewModel.checkData.getTotalCouponAmount());
            }

            // Points are shown only on CN sites. The order-money row is shared with the coupon
            // case, so setting it twice gives the same value.
            if (ConfigUtil.isSiteTypeInCn() && isAmountPositive(
                    viewModel.checkData.getTotalPointAmount())) {
                binding.pointLayout.setVisibility(View.VISIBLE);
                binding.orderMoneyLayout.setVisibility(View.VISIBLE);
                binding.orderMoneyValue.setText(viewModel.checkData.getOrderMoney());
                binding.pointAmountValue.setText(viewModel.checkData.getTotalPointAmount());
            }

            binding.tradeTimeValue.setText(DateUtils.formatDateStampTime(this,
                    viewModel.checkData.getTradeTime()));

            int statusResId;
            int colorResId;
            String tradeStatus = viewModel.checkData.getTradeStatus();
            LOGGER.i("BillDetailActivity", "tradeStatus = " + tradeStatus);
            // Trade status is parsed to an int, and -1 stands in for text that does not parse. 0
            // and 2 pick the auto-debit strings when product type is "2"; 1 and 3 have fixed
            // strings. Any other value, including unparsable text, falls to the pay_refunding
            // string with the time icon.
            switch (StringUtils.stringToInt(tradeStatus, -1)) {
                case 0:
                    statusResId = String.valueOf(2).equals(
                            viewModel.checkData.getProductType())
                            ? com.hihonor.iap.core.res.R.string.auto_debit_successful
                            : com.hihonor.iap.core.res.R.string.pay_success;
                    binding.statusIcon.setImageDrawable(
                            UiUtil.getSvgDrawable(this,
                                    com.hihonor.uikit.hniconpubliccommon.R.drawable.icsvg_public_todo_filled,
                                    R.color.magic_color_4));
                    colorResId = R.color.magic_color_text_secondary;

                    break;

                case 2:
                    statusResId = String.valueOf(2).equals(
                            viewModel.checkData.getProductType())
                            ? com.hihonor.iap.core.res.R.string.auto_debit_fail
                            : com.hihonor.iap.core.res.R.string.pay_fail;
                    binding.statusIcon.setImageDrawable(
                            UiUtil.getSvgDrawable(this,
                                    com.hihonor.uikit.hniconpubliccommon.R.drawable.icsvg_public_tips_filled,
                                    R.color.magic_functional_red));
                    colorResId = R.color.magic_functional_red;

                    break;

                case 1:
                    statusResId = com.hihonor.iap.core.res.R.string.pay_refund;
                    binding.statusIcon.setImageDrawable(
                            UiUtil.getSvgDrawable(this,
                                    com.hihonor.uikit.hniconpubliccommon.R.drawable.icsvg_public_todo_filled,
                                    R.color.magic_color_4));
                    colorResId = R.color.magic_color_text_secondary;
                    break;

                case 3:
                    statusResId = com.hihonor.iap.core.res.R.string.pay_refund_failed;
                    binding.statusIcon.setImageDrawable(
                            UiUtil.getSvgDrawable(this,
                                    com.hihonor.uikit.hniconpubliccommon.R.drawable.icsvg_public_tips_filled,
                                    R.color.magic_functional_red));
                    colorResId = R.color.magic_functional_red;
                    break;

                default:
                    statusResId = com.hihonor.iap.core.res.R.string.pay_refunding;
                    binding.statusIcon.setImageDrawable(UiUtil.getSvgDrawable(this,
                            com.hihonor.uikit.hniconpublictime.R.drawable.icsvg_public_time_filled,
                            R.color.magic_color_warning_2));
                    colorResId = R.color.magic_color_text_secondary;
                    break;
            }
            binding.statusText.setTextColor(ContextCompat.getColor(this, colorResId));
            binding.statusText.setText(statusResId);
        }
        // Runs even when checkData is null, so the invoice button still reflects the latest
        // response.
        updateInvoiceEntry(invoiceDetail);

        alignLabelWidths();
    }

    // Gives all labels the width of the longest one, capped at 40% of the content width
    public final void alignLabelWidths() {
        List<TextView> labelViews = new ArrayList<>();
        labelViews.add(binding.payOrderNoLabel);
        labelViews.add(binding.appNameLabel);
        labelViews.add(binding.payTypeLabel);
        labelViews.add(binding.tradeTimeLabel);
        labelViews.add(binding.orderMoneyLabel);
        labelViews.add(binding.couponAmountLabel);
        labelViews.add(binding.pointAmountLabel);

        TextView maxLabelView = binding.payOrderNoLabel;
        for (TextView labelView : labelViews) {
            if (labelView.getText().length() > maxLabelView.getText().length()) {
                maxLabelView = labelView;
            }
        }

        Paint paint = new Paint();
        paint.setTextSize(maxLabelView.getTextSize());
        float maxLabelWidth = paint.measureText(maxLabelView.getText().toString());
        // The content width is 0 before the first layout pass, so the column system's suggested
        // width is used then. Example: a width of 1000 px gives a cap of 400; a label measuring
        // 450 px is set to 400, and one measuring 300 px sets every label to 300.
        int columnSystemSuggestWidth = binding.contentLayout.getWidth();
        columnSystemSuggestWidth = columnSystemSuggestWidth == 0
                ? HwColumnSystem.getSuggestWidth(this, 0)
                : columnSystemSuggestWidth;
        int maxCanUseWidth = (int) (columnSystemSuggestWidth * 0.4f);
        int maxLabelWidthInt = (int) maxLabelWidth;
        if (maxLabelWidth > maxCanUseWidth) {
            maxLabelWidthInt = maxCanUseWidth;
        }

        for (TextView labelView : labelViews) {
            // A fixed width keeps the value columns aligned. The max width keeps any label from
            // passing the 40% cap.
            labelView.setWidth(maxLabelWidthInt);
            labelView.setMaxWidth(maxCanUseWidth);
        }
    }

    @Override
    public final void initView() {
        // Inflates the data-bound layout and creates the view model. dealIntent and
        // initBlurAbility depend on both being set here.
        binding = DataBindingUtil.setContentView(this,
                com.hihonor.iap.core.ui.inside.R.layout.activity_transaction_bill_detail);
        viewModel = new ViewModelProvider(this).get(BillDetailViewModel.class);
        setTitleBar(getString(com.hihonor.iap.core.res.R.string.transaction_bill_detail));

        // Optional rows and the invoice button start hidden. bindBillDetail and updateInvoiceEntry
        // reveal them only when the data calls for it.
        binding.orderMoneyLayout.setVisibility(View.GONE);
        binding.couponLayout.setVisibility(View.GONE);
        binding.pointLayout.setVisibility(View.GONE);
        binding.invoiceButton.setVisibility(View.GONE);
        // The app bar's OK icon stub is inflated and then hidden, so the icon never shows on this
        // page.
        ViewStub titleBarOkIcon = findViewById(
                com.hihonor.uikit.hwappbarpattern.R.id.hwappbarpattern_ok_icon_container);
        if (titleBarOkIcon != null) {
            View okContainer = titleBarOkIcon.inflate();
            HwImageView okIcon = okContainer.findViewById(
                    com.hihonor.uikit.hwappbarpattern.R.id.hwappbarpattern_ok_icon);
            okIcon.setClickable(true);
            okIcon.setVisibility(View.GONE);
        }
        analyticsApi.reportCountFromAccount(
                "iap_bill_load_report_bill_detail");
    }

    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        // Label widths depend on the content width, so they are measured again after a size or
        // orientation change.
        super.onConfigurationChanged(newConfig);
        alignLabelWidths();
    }

    @Override
    public void onResume() {
        // Instrumentation begin and end calls wrap super.onResume. The same pattern is used in the
        // other lifecycle overrides.
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();

        if (isFirstResume) {
            isFirstResume = false;
        } else {
            // Refresh the invoice state after returning, unless an opened invoice is already known outside CN
            if (invoiceDetail == null || !"3".equals(invoiceDetail.getStatus()) ||
                    ConfigUtil.isSiteTypeInCn()) {
                viewModel.queryInvoiceDetail(viewModel.checkData.getPayOrderNo());
            }
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    /**
     * On CN sites the status is fetched again first, and handleInvoiceStatus decides what to open.
     * Elsewhere the apply page opens at once with the order's CheckData.
     */
    private void applyInvoice(View v) {
        if (ConfigUtil.isSiteTypeInCn()) {

            pendingAction = PENDING_ACTION_APPLY_INVOICE;
            viewModel.queryInvoiceDetail(viewModel.checkData.getPayOrderNo());
        } else {
            analyticsApi.reportCountFromAccount("iap_order_invoice_report_request_button");
            Intent intent = new Intent(TransactionBillDetailActivity.this,
                    ApplyInvoiceActivity.class);
            intent.putExtra("key_CheckData", viewModel.checkData);
            startActivity(intent);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Works like applyInvoice. Off CN, the invoice page opens with the cached invoiceDetail and
     * the trade status.
     */
    private void viewInvoice(View v) {
        if (ConfigUtil.isSiteTypeInCn()) {
            pendingAction = PENDING_ACTION_VIEW_INVOICE;
            viewModel.queryInvoiceDetail(viewModel.checkData.getPayOrderNo());
        } else {
            analyticsApi.reportCountFromAccount("iap_order_invoice_report_request_button");
            Intent intent = new Intent(this, InvoicingActivity.class);
            intent.putExtra("key_InvoiceDetailResp", invoiceDetail);
            intent.putExtra("key_tradeStatus", viewModel.checkData.getTradeStatus());
            startActivity(intent);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Stores the response before anything else, so the later redraw and onResume see it. Loading
     * is dismissed on both the redraw path and the pending-tap path.
     */
    private void onInvoiceDetailLoaded(InvoiceDetailResp invoiceDetail) {
        this.invoiceDetail = invoiceDetail;

        if (pendingAction == PENDING_ACTION_NONE) {
            bindBillDetail();
        } else {
            // handleInvoiceStatus reads pendingAction to choose its message, so the reset below
            // must stay after this call.
            handleInvoiceStatus(invoiceDetail);
        }
        pendingAction = PENDING_ACTION_NONE;

        dismissLoading();
    }

    /**
     * Acts on a fresh status after a tap. "0", "11", "12" and "13" hide the button and show a
     * toast for the tapped action. "1" records an analytics event and opens the apply page. "2"
     * shows a toast. "3" opens the invoice page. Any other status, or a null response, does
     * nothing.
     */
    public final void handleInvoiceStatus(InvoiceDetailResp invoiceDetail) {
        if (invoiceDetail != null) {
            if ("0".equals(invoiceDetail.getStatus())
                    || "11".equals(invoiceDetail.getStatus())
                    || "12".equals(invoiceDetail.getStatus())
                    || "13".equals(
                    invoiceDetail.getStatus())) {
                binding.invoiceButton.setVisibility(View.GONE);
                if (pendingAction == PENDING_ACTION_APPLY_INVOICE) {
                    ToastUtils.showShort(getActivity(),
                            getString(com.hihonor.iap.core.res.R.string.invoice_cannot_apply));
                } else if (pendingAction == PENDING_ACTION_VIEW_INVOICE) {
                    ToastUtils.showShort(getActivity(),
                            getString(com.hihonor.iap.core.res.R.string.invoice_cannot_view));
                }
            } else if ("1".equals(invoiceDetail.getStatus())) {

                HiAnayticsUtils.reportMakeInvoiceEvent(
                        "iap_make_invoice",
                        viewModel.checkData.getPayOrderNo(),
                        0);

                Intent intent = new Intent(this, ApplyInvoiceActivity.class);
                intent.putExtra("key_CheckData", viewModel.checkData);
                startActivity(intent);
            } else if ("2".equals(invoiceDetail.getStatus())) {
                ToastUtils.showShort(getActivity(),
                        getString(com.hihonor.iap.core.res.R.string.statu_invoicing));
            } else if ("3".equals(invoiceDetail.getStatus())) {

                Intent intent = new Intent(this, InvoicingActivity.class);
                intent.putExtra("key_InvoiceDetailResp", invoiceDetail);
                intent.putExtra("key_tradeStatus", viewModel.checkData.getTradeStatus());
                startActivity(intent);
            }
        }
    }

    /**
     * Sets the invoice button from the latest status and changes nothing when the response is
     * null. Sandbox orders never show the button. "1" offers applying, "2" and "3" offer viewing,
     * and the bottom blur is turned on whenever the button is shown. Any other status leaves the
     * button as it was.
     */
    public final void updateInvoiceEntry(InvoiceDetailResp invoiceDetail) {
        if (invoiceDetail != null) {
            if (viewModel.checkData.isSandbox()) {
                binding.invoiceButton.setVisibility(View.GONE);
                return;
            }
            if ("0".equals(invoiceDetail.getStatus())
                    || "11".equals(invoiceDetail.getStatus())
                    || "12".equals(invoiceDetail.getStatus())
                    || "13".equals(
                    invoiceDetail.getStatus())) {
                binding.invoiceButton.setVisibility(View.GONE);
            } else if ("1".equals(invoiceDetail.getStatus())) {
                binding.invoiceButton.setVisibility(View.VISIBLE);
                binding.invoiceButton.setText(com.hihonor.iap.core.res.R.string.apply_invoice);
                binding.invoiceButton.setOnClickListener(this::applyInvoice);
                getBlurAbility().setBottomBlurEnabled(true);
            } else if (("2".equals(invoiceDetail.getStatus()))
                    || ("3".equals(invoiceDetail.getStatus()))) {
                binding.invoiceButton.setVisibility(View.VISIBLE);
                binding.invoiceButton.setText(com.hihonor.iap.core.res.R.string.view_invoice);
                binding.invoiceButton.setOnClickListener(this::viewInvoice);
                getBlurAbility().setBottomBlurEnabled(true);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The gesture is passed to instrumentation before normal touch dispatch.
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        // The blur ability is prepared before super.onCreate runs the base activity setup.
        getBlurAbility().prepare();
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

}
