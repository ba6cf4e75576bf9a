/*
 * Shows a transaction's details from a CheckData carried in the launching intent, then asks the
 * view model for that order's invoice detail. initView creates the binding and view model that
 * every other method reads. dealIntent fills viewModel.checkData and renders it once; the invoice
 * LiveData then stores invoiceDetail and re-renders, so the invoice button reflects the invoice
 * status, and the error LiveData shows a dialog. The shared clickable flag lets only one invoice
 * button click launch a screen until the next resume or error. Subclasses supply four hooks: trade
 * info update, resume-refresh condition and the two invoice screens.
 */
package com.hihonor.iap.core.ui.inside.activity.transaction;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.ixdario.fido.asmapi.ServiceLocator;
import com.hihonor.iap.core.api.IHiAnalyticsApi;
import com.hihonor.iap.core.api.OnFastClickListener;
import com.hihonor.iap.core.bean.CheckData;
import com.hihonor.iap.core.bean.ErrorDataBean;
import com.hihonor.iap.core.bean.InvoiceDetailResp;
import com.hihonor.iap.core.res.R;
import com.hihonor.iap.core.ui.activity.BaseDefaultDisplayIapActivity;
import com.hihonor.iap.core.ui.inside.ActivityBillDetailBinding;
import com.hihonor.iap.core.ui.inside.TransactionBillDetailViewModel;
import com.hihonor.iap.core.utils.DateUtils;
import com.hihonor.iap.core.utils.StringUtils;
import com.hihonor.iap.core.utils.UiUtil;
import com.hihonor.iap.framework.utils.JsonUtil;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;
import com.hihonor.uikit.hwcolumnlayout.widget.HwColumnLayoutable;
import com.hihonor.uikit.hwcolumnsystem.widget.HwColumnSystem;
import com.hihonor.uikit.hwimageview.widget.HwImageView;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

@NBSInstrumented
public abstract class TransactionBillDetailOverseaBaseActivity
        extends BaseDefaultDisplayIapActivity {
    /**
     * Resolved once when the class loads and shared by every instance and subclass.
     */
    public static final IHiAnalyticsApi analyticsApi = ServiceLocator.getDefault().get(IHiAnalyticsApi.class);
    public static final HashMap<String, Integer> payTypeNames;

    static {
        // Maps pay tool codes to display strings, with the UMS variants sharing a name; updateUi
        // shows any code missing here as raw text.
        payTypeNames = new HashMap<>();
        payTypeNames.put("ALIPAY", R.string.pay_type_alipay);
        payTypeNames.put("UMSALIPAY", R.string.pay_type_alipay);
        payTypeNames.put("WXPAY", R.string.pay_type_wechat);
        payTypeNames.put("UMSWXPAY", R.string.pay_type_wechat);
        payTypeNames.put("COUPON", R.string.pay_type_coupon);
        payTypeNames.put("GIFT_CARD", R.string.pay_type_gift_card);
    }

    public TransactionBillDetailViewModel viewModel;
    public ActivityBillDetailBinding binding;
    /**
     * Stays null until the first invoice response arrives, and updateUi skips the invoice section
     * while it is null.
     */
    public InvoiceDetailResp invoiceDetail;
    /**
     * dealIntent already requests the invoice on launch, so the first onResume uses this flag to
     * skip a duplicate request.
     */
    public boolean firstResume = true;
    /**
     * Cleared by an invoice button click and set again on resume or on an error, so a second tap
     * cannot launch a second screen.
     */
    public boolean clickable = true;

    private void showError(ErrorDataBean error) {
        // Re-enables the invoice buttons so the user can try again after the failed request.
        clickable = true;
        showDialog(error.desc, null);
        dismissLoading();
    }

    private void onInvoiceLoaded(InvoiceDetailResp data) {
        // Stored before updateUi, which reads this field to choose the invoice button.
        invoiceDetail = data;
        updateUi();
        dismissLoading();
    }

    @SuppressLint({"ResourceAsColor", "ResourceType"})
    public final void updateUi() {
        if (viewModel.checkData != null) {
            binding.subjectText.setText(viewModel.checkData.getSubject());
            binding.tradeAmountText.setText(viewModel.checkData.getTradeAmount());
            TextView appNameText = binding.appNameText;
            PackageManager packageManager = getPackageManager();
            String packageName = viewModel.checkData.getPackageName();
            String applicationLabel;
            try {
                // Prefers the label of the installed app; if the package is not installed, falls
                // back to the application name carried in the order data.
                applicationLabel = packageManager.getApplicationLabel(
                        packageManager.getApplicationInfo(packageName, 0)).toString();
            } catch (PackageManager.NameNotFoundException e) {
                IapLogUtils.printlnError("TransactionBillDetailOverseaBaseActivity", "name not fount exception");
                applicationLabel = viewModel.checkData.getApplicationName();
            }
            appNameText.setText(applicationLabel);
            binding.payOrderNoText.setText(viewModel.checkData.getPayOrderNo());

            final String payTools = viewModel.checkData.getPayTools();

            IapLogUtils.printlnInfo("TransactionBillDetailOverseaBaseActivity",
                    ("updatePurchaseToolUi payTools: " + payTools));
            // An empty value or "ZERO_DEDUCT" hides the pay tool row and clears its text.
            if (TextUtils.isEmpty(payTools) || TextUtils.equals(payTools, "ZERO_DEDUCT")) {
                binding.payToolsLayout.setVisibility(View.GONE);
                binding.payToolsText.setText("");
            } else {
                binding.payToolsLayout.setVisibility(View.VISIBLE);
                final Integer payToolName = payTypeNames.get(payTools);
                if (payToolName != null) {
                    binding.payToolsText.setText(getResources().getString(payToolName));
                } else {
                    binding.payToolsText.setText(payTools);
                }
            }

            boolean hasDiscount = false;
            final String coupon = viewModel.checkData.getTotalCouponAmount();
            if (!TextUtils.isEmpty(coupon)) {
                // Strips every non-digit, so "1.50" becomes "150" and shows the discount rows,
                // while "0.00" becomes "000" and leaves them hidden. There is no else branch; they
                // stay at the GONE state set in initView.
                String amt = Pattern.compile("[^0-9]").matcher(coupon).replaceAll("").trim();
                hasDiscount = Integer.parseInt(amt) != 0;
            }
            if (hasDiscount) {
                binding.orderMoneyLayout.setVisibility(View.VISIBLE);
                binding.couponAmountLayout.setVisibility(View.VISIBLE);
                binding.orderMoneyText.setText(viewModel.checkData.getOrderMoney());
                binding.couponAmountText.setText(viewModel.checkData.getTotalCouponAmount());
            }

            // The subclass hook runs after the amount rows and before the trade time is set.
            onTradeInfoUpdated();
            binding.tradeTimeText.setText(DateUtils.formatDate(viewModel.checkData.getTradeTime()));

            final String queryTradeStatus = viewModel.checkData.getTradeStatus();
            IapLogUtils.printlnInfo("TransactionBillDetailOverseaBaseActivity", "tradeStatus = " + queryTradeStatus);
            final int tradeStatusText;
            // Secondary text colour is the default; only statuses 2 and 3 switch to the functional
            // red.
            int textColor = com.hihonor.uikit.hwresources.R.color.magic_color_text_secondary;
            // A status that does not parse becomes -1 and, like any value outside 0–3, takes the
            // default branch.
            switch (StringUtils.stringToInt(queryTradeStatus, -1)) {
                case 2:
                    // Product type "2" selects the auto-debit wording instead of the plain payment
                    // wording; status 0 does the same below.
                    tradeStatusText = String.valueOf(2)
                            .equals(viewModel.checkData.getProductType())
                            ? R.string.auto_debit_fail
                            : R.string.pay_fail;
                    textColor = com.hihonor.uikit.hwresources.R.color.magic_functional_red;
                    binding.statusIcon
                            .setImageDrawable(UiUtil.getSvgDrawable(this,
                                    com.hihonor.uikit.hniconpubliccommon.R.drawable
                                            .icsvg_public_tips_filled,
                                    textColor));
                    break;
                case 1:
                    tradeStatusText = R.string.pay_refund;
                    binding.statusIcon
                            .setImageDrawable(UiUtil.getSvgDrawable(this,
                                    com.hihonor.uikit.hniconpubliccommon.R.drawable
                                            .icsvg_public_todo_filled,
                                    com.hihonor.uikit.hwresources.R.color.magic_color_4));
                    break;
                case 3:
                    tradeStatusText = R.string.pay_refund_failed;
                    textColor = com.hihonor.uikit.hwresources.R.color.magic_functional_red;
                    binding.statusIcon
                            .setImageDrawable(UiUtil.getSvgDrawable(this,
                                    com.hihonor.uikit.hniconpubliccommon.R.drawable
                                            .icsvg_public_tips_filled,
                                    textColor));
                    break;
                case 0:
                    tradeStatusText = String.valueOf(2)
                            .equals(viewModel.checkData.getProductType())
                            ?
                            R.string.auto_debit_successful
                            : R.string.pay_success;
                    binding.statusIcon
                            .setImageDrawable(UiUtil.getSvgDrawable(this,
                                    com.hihonor.uikit.hniconpubliccommon.R.drawable
                                            .icsvg_public_todo_filled,
                                    com.hihonor.uikit.hwresources.R.color.magic_color_4));
                    break;
                default:
                    // Every unlisted status, including a non-numeric one, is shown as refunding,
                    // with the warning clock icon.
                    tradeStatusText = R.string.pay_refunding;
                    binding.statusIcon
                            .setImageDrawable(UiUtil.getSvgDrawable(this,
                                    com.hihonor.uikit.hniconpublictime.R.drawable
                                            .icsvg_public_time_filled,
                                    com.hihonor.uikit.hwresources.R.color.magic_color_warning_2));
                    break;
            }
            binding.statusText.setTextColor(ContextCompat.getColor(this, textColor));
            binding.statusText.setText(tradeStatusText);
        }

        // Sandbox orders never show invoices. Statuses 0, 11, 12 and 13 hide the section, 1 offers
        // apply, and 2 or 3 offer view. Any other status leaves the current visibility as it was.
        if (invoiceDetail != null) {
            if (viewModel.checkData.isSandbox()) {
                binding.invoiceLayout.setVisibility(View.GONE);
            } else if ("0".equals(invoiceDetail.getStatus())
                        || "11".equals(invoiceDetail.getStatus())
                    || "12".equals(invoiceDetail.getStatus())
                    || "13".equals(invoiceDetail.getStatus())) {
                binding.invoiceLayout.setVisibility(View.GONE);
            } else if ("1".equals(invoiceDetail.getStatus())) {
                showApplyInvoiceButton();
            } else if ("2".equals(invoiceDetail.getStatus())
                    || "3".equals(invoiceDetail.getStatus())) {
                showViewInvoiceButton();
            }
        }
        // Recomputed on each render because the label texts and column width may have changed.
        adjustLabelWidth();
    }

    @Override
    public final void dealIntent(Intent intent) {
        super.dealIntent(intent);
        if (intent == null) {
            setResult(Activity.RESULT_CANCELED);
            finish();
            return;
        }
        Serializable data = intent.getSerializableExtra("message_body_data");
        if (data instanceof CheckData) {
            viewModel.checkData = (CheckData) data;
            IapLogUtils.printlnDebug("TransactionBillDetailOverseaBaseActivity", "" + viewModel.checkData);
            updateUi();
            viewModel.requestInvoiceDetail(viewModel.checkData.getPayOrderNo());
        } else {
            final String jsonData = intent.getStringExtra("message_card_package_data");
            if (!TextUtils.isEmpty(jsonData)) {
                viewModel.checkData = JsonUtil.parse(jsonData, CheckData.class);
                IapLogUtils.printlnDebug("TransactionBillDetailOverseaBaseActivity", "" + viewModel.checkData);
                updateUi();
                viewModel.requestInvoiceDetail(viewModel.checkData.getPayOrderNo());
            }
        }
    }

    /**
     * Gives all labels the width of the longest one, capped at 40% of the column width.
     */
    public final void adjustLabelWidth() {
        final List<HwTextView> labelViews = new ArrayList<>();
        labelViews.add(binding.payOrderNoLabel);
        labelViews.add(binding.appNameLabel);
        labelViews.add(binding.payToolsLabel);
        labelViews.add(binding.tradeTimeLabel);
        labelViews.add(binding.orderMoneyLabel);
        labelViews.add(binding.couponAmountLabel);
        labelViews.add(binding.productLabel);

        // Chooses the longest label by character count, not by measured pixel width.
        HwTextView maxLabel = binding.payOrderNoLabel;
        for (HwTextView labelView : labelViews) {
            if (labelView.getText().length() > maxLabel.getText().length()) {
                maxLabel = labelView;
            }
        }
        // A fresh Paint with only the label's text size is used to measure the text.
        final Paint paint = new Paint();
        paint.setTextSize(maxLabel.getTextSize());
        float width = paint.measureText(maxLabel.getText().toString());
        int suggestWidth = binding.columnLayout.getWidth();
        // Before layout the column width is still 0, so the column system's suggested width is
        // used instead.
        if (suggestWidth == 0) {
            suggestWidth = HwColumnSystem.getSuggestWidth(this, 0);
        }
        // For example, a suggested width of 1000 gives a cap of 400, so a label measured at 520 is
        // set to 400 and longer text wraps within the cap.
        int expectWidth = (int) (suggestWidth * 0.4f);
        if (width > (float) expectWidth) {
            width = expectWidth;
        }
        for (HwTextView labelView : labelViews) {
            labelView.setWidth((int) width);
            labelView.setMaxWidth(expectWidth);
        }
    }

    public final void showViewInvoiceButton() {
        binding.invoiceLayout.setVisibility(View.VISIBLE);
        binding.invoiceButton.setText(R.string.view_invoice);
        // The fast-click listener still passes through the clickable check, so only the first
        // accepted tap opens the invoice screen until resume or an error.
        binding.invoiceButton.setOnClickListener(new OnFastClickListener() {
            @Override
            public void onClicked(View v) {
                if (clickable) {
                    clickable = false;
                    openInvoicing();
                }
            }
        });
        // Bottom blur is turned on once the bottom button is visible.
        getBlurAbility().setBottomBlurEnabled(true);
    }

    @Override
    public final void initBlurAbility() {
        // The title layout is set before the base initialization, and the scroll view after it.
        getBlurAbility().setTitleLayoutId(com.hihonor.iap.core.ui.inside.R.id.title_layout);
        super.initBlurAbility();
        getBlurAbility().setScrollView(binding.contentLayout);
    }

    @Override
    public final void initLiveDataObservers() {
        // Both observers are tied to this activity's lifecycle, so callbacks stop once it is
        // destroyed.
        viewModel.invoiceDetailData.observe(this, this::onInvoiceLoaded);
        viewModel.invoiceErrorData.observe(this, this::showError);
    }

    @Override
    public final void initView() {
        binding = DataBindingUtil.setContentView(this,
                com.hihonor.iap.core.ui.inside.R.layout.activity_transaction_bill_detail_oversea);
        // ViewModelProvider returns the same view model across configuration changes for this
        // activity.
        viewModel = new ViewModelProvider(this).get(TransactionBillDetailViewModel.class);
        setTitleBar(getString(R.string.transaction_bill_detail));

        HwColumnLayoutable columnLayout = binding.columnLayout;
        final WindowManager.LayoutParams lp = getWindow().getAttributes();
        final float density = getResources().getDisplayMetrics().density;
        // Window size is MATCH_PARENT (-1) or WRAP_CONTENT (-2) when not set in pixels, so values
        // of zero or less fall back to the display size.
        int width = lp.width;
        int height = lp.height;
        if (width <= 0) {
            width = getResources().getDisplayMetrics().widthPixels;
        }
        if (height <= 0) {
            height = getResources().getDisplayMetrics().heightPixels;
        }
        // Since the field is already of this type, the check only rules out a null binding field.
        if (columnLayout instanceof HwColumnLayoutable) {
            columnLayout.configureColumn(width, height, density);
        }

        // These rows start hidden: updateUi shows the discount rows, and the invoice button
        // methods show the invoice layout.
        binding.orderMoneyLayout.setVisibility(View.GONE);
        binding.couponAmountLayout.setVisibility(View.GONE);
        binding.extraInfoLayout.setVisibility(View.GONE);
        binding.invoiceLayout.setVisibility(View.GONE);
        // The app bar's action icon is inflated from its stub but kept hidden.
        final ViewStub vs = findViewById(com.hihonor.uikit.hwappbarpattern.R.id.hwappbarpattern_ok_icon_container);
        if (null != vs) {
            View inflate = vs.inflate();
            HwImageView actionButton = inflate.findViewById(com.hihonor.uikit.hwappbarpattern.R.id.hwappbarpattern_ok_icon);
            actionButton.setClickable(true);
            actionButton.setVisibility(View.GONE);
        }
        analyticsApi.reportCountFromAccount("iap_bill_load_report_bill_detail");
    }

    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A configuration change can resize the column, so the label widths are recomputed.
        adjustLabelWidth();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Blur is prepared before the base onCreate runs.
        getBlurAbility().prepare();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is reset on every resume so buttons work again after returning from an invoice
        // screen. Later resumes then re-request the invoice if the subclass allows it.
        clickable = true;
        if (firstResume) {
            firstResume = false;
            return;
        }
        if (isInvoiceApplicable()) {
            viewModel.requestInvoiceDetail(viewModel.checkData.getPayOrderNo());
        }
    }

    public final void showApplyInvoiceButton() {
        binding.invoiceLayout.setVisibility(View.VISIBLE);
        binding.invoiceButton.setText(R.string.apply_invoice);
        binding.invoiceButton.setOnClickListener(new OnFastClickListener() {
            @Override
            public void onClicked(View v) {
                if (clickable) {
                    clickable = false;
                    openApplyInvoice();
                }
            }
        });
        getBlurAbility().setBottomBlurEnabled(true);
    }

    /**
     * Called from updateUi for each render of the order data.
     */
    public abstract void onTradeInfoUpdated();

    /**
     * Checked on each resume after the first to decide whether to re-request the invoice.
     */
    public abstract boolean isInvoiceApplicable();

    /**
     * Invoked when the apply invoice button is accepted.
     */
    public abstract void openApplyInvoice();

    /**
     * Invoked when the view invoice button is accepted; invoiceDetail is already loaded by then.
     */
    public abstract void openInvoicing();
}
