/*
 * Shows the detail screen for one transaction bill, switching between the original payment and its
 * linked refund and offering invoice actions on the original bill. The bill arrives through
 * dealIntent, either as a serialized object or as JSON. initData then decides which bill is shown
 * first, fills the shared view bindings, and asks the view model for invoice details. Invoice
 * results come back through LiveData to onInvoiceDetailChanged, which shows, hides or acts on the
 * bottom invoice button. The clickRefresh and canClick fields carry state between button taps,
 * returning activities and those results. Subclasses supply data refresh, invoice enabling and the
 * invoice actions themselves through the abstract methods.
 */
package com.hihonor.iap.core.ui.inside.activity.transaction;

import android.graphics.drawable.Drawable;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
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
import androidx.core.text.TextUtilsCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.ixdario.fido.asmapi.ServiceLocator;
import com.hihonor.iap.core.api.IHiAnalyticsApi;
import com.hihonor.iap.core.api.OnFastClickListener;
import com.hihonor.iap.core.bean.CheckData;
import com.hihonor.iap.core.bean.ErrorDataBean;
import com.hihonor.iap.core.bean.InvoiceDetailResp;
import com.hihonor.iap.core.res.R;
import com.hihonor.iap.core.ui.activity.BaseDefaultDisplayIapActivity;
import com.hihonor.iap.core.ui.inside.activity.ApplyInvoiceActivity;
import com.hihonor.iap.core.ui.inside.activity.InvoicingActivity;
import com.hihonor.iap.core.ui.inside.OrderDetailBinding;
import com.hihonor.iap.core.ui.inside.TransactionBillDetailViewModel;
import com.hihonor.iap.core.utils.DateUtils;
import com.hihonor.iap.core.utils.HiAnayticsUtils;
import com.hihonor.iap.core.utils.StringUtils;
import com.hihonor.iap.core.utils.ToastUtils;
import com.hihonor.iap.core.utils.UiUtil;
import com.hihonor.iap.framework.utils.JsonUtil;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;
import com.hihonor.uikit.hwcolumnlayout.widget.HwColumnLayoutable;
import com.hihonor.uikit.hwcolumnsystem.widget.HwColumnSystem;
import com.hihonor.uikit.hwimageview.widget.HwImageView;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.regex.Pattern;

@NBSInstrumented
public abstract class TransactionBillDetailBaseActivity extends BaseDefaultDisplayIapActivity {

    private static final String TAG = "TransactionBillDetailBaseActivity";

    /**
     * Resolved once, when the class loads, through the service locator, and shared by all
     * instances for analytics counts.
     */
    public static final IHiAnalyticsApi hiAnalyticsApi =
            ServiceLocator.getDefault().get(IHiAnalyticsApi.class);

    /**
     * Maps payTools codes to display string resources; a plain code and its UMS-prefixed form map
     * to the same string, and any code not listed is shown raw by updatePurchaseTool.
     */
    public static final HashMap<String, Integer> payTypeNames = new HashMap<>();

    static {
        payTypeNames.put("ALIPAY", R.string.pay_type_alipay);
        payTypeNames.put("UMSALIPAY", R.string.pay_type_alipay);
        payTypeNames.put("WXPAY", R.string.pay_type_wechat);
        payTypeNames.put("UMSWXPAY", R.string.pay_type_wechat);
        payTypeNames.put("COUPON", R.string.pay_type_coupon);
        payTypeNames.put("GIFT_CARD", R.string.pay_type_gift_card);
    }

    /**
     * Created in initView and scoped to this activity; its checkData is the bill passed in by the
     * intent.
     */
    public TransactionBillDetailViewModel viewModel;

    public OrderDetailBinding binding;
    /**
     * Lets onResume skip the refresh on the first resume, because dealIntent has already requested
     * the invoice detail by then.
     */
    public boolean firstResume = true;

    /**
     * One of these two is viewModel.checkData itself and the other is its related order, chosen by
     * trade status in initData; either can be null.
     */
    public CheckData originalCheckData;
    public CheckData refundCheckData;

    /**
     * Selects how onInvoiceDetailChanged treats a response: 0 rebinds the button, 3 only toggles
     * its visibility, and other values run handleInvoiceStatus; this class only ever sets it to 0.
     */
    public int clickRefresh;

    /**
     * Most recent invoice detail response, kept so refreshOriginalBill and the InvoicingActivity
     * launch can reuse it without a new request.
     */
    public InvoiceDetailResp invoiceDetailResp;

    /**
     * Gate against repeated invoice-button taps; it is cleared on tap and set again on resume, on
     * error, and in every handleInvoiceStatus branch that does not start another activity.
     */
    public boolean canClick = true;

    @Override
    public final void dealIntent(Intent intent) {
        super.dealIntent(intent);
        if (intent == null) {
            // A missing intent leaves nothing to show, so the screen closes and reports
            // cancellation to its caller.
            setResult(Activity.RESULT_CANCELED);
            finish();
            return;
        }
        Serializable checkData1 = intent.getSerializableExtra("message_body_data");
        if (checkData1 instanceof CheckData) {
            viewModel.checkData = (CheckData) checkData1;
            IapLogUtils.printlnDebug(TAG, "" + viewModel.checkData);
            initData();
            // In the refund case originalCheckData is the related order, which may be absent; then
            // no invoice request is made, because invoices belong to the original payment.
            if (originalCheckData != null) {
                IapLogUtils.printlnDebug(TAG, "mOriginalCheckData.getPayOrderNo() = "
                        + originalCheckData.getPayOrderNo());
                viewModel.requestInvoiceDetail(originalCheckData.getPayOrderNo());
            }
        } else {
            // Fallback source: the bill as a JSON string, parsed into the same CheckData type.
            String checkDataStr = intent.getStringExtra("message_card_package_data");
            if (!TextUtils.isEmpty(checkDataStr)) {
                viewModel.checkData = JsonUtil.parse(checkDataStr, CheckData.class);
                IapLogUtils.printlnDebug(TAG, "" + viewModel.checkData);
                initData();
                if (originalCheckData != null) {
                    IapLogUtils.printlnDebug(TAG, "mOriginalCheckData.getPayOrderNo() = "
                            + originalCheckData.getPayOrderNo());
                    viewModel.requestInvoiceDetail(originalCheckData.getPayOrderNo());
                }
            }
        }
    }

    @SuppressLint({"ResourceAsColor", "ResourceType"})
    public final void initData() {
        CheckData checkData = viewModel.checkData;
        if (checkData != null) {
            String tradeStatusStr = checkData.getTradeStatus();
            IapLogUtils.printlnDebug(TAG, "initData tradeStatus = " + tradeStatusStr);
            // A missing or non-numeric status becomes -1 and therefore takes the refund branch.
            int tradeStatus = StringUtils.stringToInt(tradeStatusStr, -1);
            // Trade statuses 0, 2 and 4 show the original bill, all others the refund bill
            if (tradeStatus == 0 ||
                    tradeStatus == 2 ||
                    tradeStatus == 4
            ) {
                originalCheckData = viewModel.checkData;
                // The related order of an original bill is its refund, and the related order of a
                // refund is its original; the other field is filled from that link.
                refundCheckData = originalCheckData.getRelateOrder();
                IapLogUtils.printlnDebug(TAG, "initData refreshOriginalBill");
                refreshPaymentStatus(originalCheckData);
                refreshOriginalBill(originalCheckData, 0);
            } else {
                refundCheckData = viewModel.checkData;
                originalCheckData = refundCheckData.getRelateOrder();
                IapLogUtils.printlnDebug(TAG, "initData refreshRefundBill");
                refreshPaymentStatus(refundCheckData);
                showRefundBill(refundCheckData);
            }
            // The icon takes the parsed status, so a status of -1 gets the clock-style fallback
            // icon when no URL is given.
            loadAppIcon(viewModel.checkData.getAppIconUrl(), tradeStatus);
        }
    }

    @Override
    public final int getAppBarBgColorResId() {
        return com.hihonor.uikit.hwresources.R.color.magic_color_bg;
    }

    /**
     * Gives every label the same width so the value column lines up. Widths are measured with a
     * Paint at timeText's text size, starting from timeText's own width and keeping the widest
     * visible label. The result is capped at 40% of the column layout width. Example: a layout of
     * 1000 px gives a cap of 400; a widest label of 250 px sets every label to 250, and one of 520
     * px sets them all to 400.
     */
    public final void adjustLabelWidth() {
        ArrayList<HwTextView> labels = new ArrayList<>();
        labels.add(binding.timeText);
        labels.add(binding.titleText);
        labels.add(binding.payTypeTip);
        labels.add(binding.remarkText);
        labels.add(binding.discountText);
        labels.add(binding.couponNameText);
        labels.add(binding.priceText);
        labels.add(binding.totalText);
        TextView orderNoText = binding.timeText;
        Paint orderNoTextPaint = new Paint();
        orderNoTextPaint.setTextSize(orderNoText.getTextSize());
        float maxLabelWidth = orderNoTextPaint.measureText(
                orderNoText.getText().toString());
        for (HwTextView label : labels) {
            if (label.getVisibility() == View.VISIBLE) {
                float width = orderNoTextPaint.measureText(label.getText().toString());
                if (width > maxLabelWidth) {
                    maxLabelWidth = width;
                }
            }
        }
        // Before the first layout pass the width is still 0, so the column system's suggested
        // width stands in for the measured one.
        int columnLayoutWidth = binding.extraLayout.getWidth();
        if (columnLayoutWidth == 0) {
            columnLayoutWidth = HwColumnSystem.getSuggestWidth(this, 0);
        }
        int layoutMaxWidth = (int) (columnLayoutWidth * 0.4f);
        int finalLayoutMaxWidth = maxLabelWidth > layoutMaxWidth ? layoutMaxWidth :
                (int) maxLabelWidth;
        // Hidden labels get the same width too, so they line up when they are shown later.
        for (TextView label : labels) {
            label.setWidth(finalLayoutMaxWidth);
            label.setMaxWidth(layoutMaxWidth);
        }
    }

    @Override
    public final void initBlurAbility() {
        // The title layout is registered before the base setup runs; the scroll view is attached
        // after it and needs binding from initView.
        getBlurAbility().setTitleLayout(com.hihonor.iap.core.ui.inside.R.id.title_layout,
                com.hihonor.uikit.hwresources.R.color.magic_color_bg);
        super.initBlurAbility();
        getBlurAbility().setScrollView(binding.contentScrollView);
    }

    @Override
    public final void initLiveDataObservers() {
        // Both observers follow this activity's lifecycle, so results that arrive after
        // destruction are not delivered.
        viewModel.invoiceDetailData.observe(this, this::onInvoiceDetailChanged);

        viewModel.invoiceErrorData.observe(this, this::showErrorDialog);
    }

    @Override
    public final void initView() {
        // Setting the content view here creates the binding that every other method in this class
        // uses.
        binding = DataBindingUtil.setContentView(this,
                com.hihonor.iap.core.ui.inside.R.layout.activity_transaction_bill_detail);

        viewModel = new ViewModelProvider(this).get(TransactionBillDetailViewModel.class);

        setTitleBar(getString(R.string.transaction_bill_detail));

        HwColumnLayoutable extraLayout = binding.extraLayout;
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        float density = getResources().getDisplayMetrics().density;
        // Window attributes with no positive size, such as MATCH_PARENT or WRAP_CONTENT, fall back
        // to the full display size for the column configuration.
        int width = layoutParams.width > 0 ? layoutParams.width :
                getResources().getDisplayMetrics().widthPixels;
        int height = layoutParams.height > 0 ? layoutParams.height :
                getResources().getDisplayMetrics().heightPixels;
        if (extraLayout instanceof HwColumnLayoutable) {
            // 设置当前容器宽度
            extraLayout.configureColumn(width, height, density);
        }

        // Tapping the merchant text toggles between the original and refund bills; the text it
        // shows at the time decides the direction.
        binding.merchantText.setOnClickListener(this::onBillCheckClick);
        // Optional sections start hidden; refreshOriginalBill shows the ones that apply.
        binding.amountLayout.setVisibility(View.GONE);
        binding.discountLayout.setVisibility(View.GONE);
        binding.couponLayout.setVisibility(View.GONE);
        binding.bottomLayout.setVisibility(View.GONE);

        ViewStub inflateIcon = findViewById(com.hihonor.uikit.hwappbarpattern.R.id.hwappbarpattern_ok_icon_container);
        // After inflation the stub leaves the view hierarchy, so a later lookup returns null and
        // this block runs only once. The inflated OK icon is kept but hidden.
        if (inflateIcon != null) {
            HwImageView level3Icon = (HwImageView) inflateIcon.inflate().findViewById(com.hihonor.uikit.hwappbarpattern.R.id.hwappbarpattern_ok_icon);
            level3Icon.setClickable(true);
            level3Icon.setVisibility(View.GONE);
        }

        hiAnalyticsApi.reportCountFromAccount("iap_bill_load_report_bill_detail");
    }

    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A configuration change can change the column width, so the label widths are measured
        // again.
        adjustLabelWidth();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The blur helper is prepared before super.onCreate, so it is ready for whatever setup the
        // base onCreate starts.
        getBlurAbility().prepare();
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning from an invoice screen, or any other resume, unlocks the invoice button again.
        canClick = true;
        if (firstResume) {
            firstResume = false;
        } else {
            refreshData();
            // Status "3" looks up the invoice by the related order's number and status "0" by this
            // bill's own number; other statuses send no request on resume.
            if (TextUtils.equals(viewModel.checkData.getTradeStatus(), "3")) {
                if (viewModel.checkData.getRelateOrder() != null) {
                    viewModel.requestInvoiceDetail(viewModel.checkData.getRelateOrder().getPayOrderNo());
                }
            } else if (TextUtils.equals(viewModel.checkData.getTradeStatus(), "0")) {
                viewModel.requestInvoiceDetail(viewModel.checkData.getPayOrderNo());
            }
        }
    }

    /**
     * With no URL, a tinted vector icon is chosen by status: 0 and 1 get the to-do icon, 2 and 3
     * the red tips icon, and anything else the warning-colored clock icon. With a URL, Glide loads
     * the image with full disk caching and the default app icon as placeholder and error image.
     */
    public final void loadAppIcon(String appIconUrl, int tradeStatus) {
        if (TextUtils.isEmpty(appIconUrl)) {
            if (tradeStatus == 0 ||
                    tradeStatus == 1) {
                binding.logoImage.setImageDrawable(
                        UiUtil.getSvgDrawable(this,
                                com.hihonor.uikit.hniconpubliccommon.R.drawable.icsvg_public_todo_filled,
                                com.hihonor.uikit.hwresources.R.color.magic_color_4));
            } else if (tradeStatus == 2
                    || tradeStatus == 3) {
                binding.logoImage.setImageDrawable(
                        UiUtil.getSvgDrawable(this,
                                com.hihonor.uikit.hniconpubliccommon.R.drawable.icsvg_public_tips_filled,
                                com.hihonor.uikit.hwresources.R.color.magic_functional_red));
            } else {
                binding.logoImage.setImageDrawable(
                        UiUtil.getSvgDrawable(this,
                                com.hihonor.uikit.hniconpublictime.R.drawable.icsvg_public_time_filled,
                                com.hihonor.uikit.hwresources.R.color.magic_color_warning_2));
            }
        } else {
            RequestBuilder<Drawable> requestBuilder = Glide.with(getActivity())
                    .load(appIconUrl).diskCacheStrategy(DiskCacheStrategy.ALL);
            RequestBuilder<Drawable> iconRequest = requestBuilder.apply(createIconOptions());

            iconRequest.placeholder(R.drawable.icon_app_default).error(R.drawable.icon_app_default)
                    .into(binding.logoImage);
        }
    }

    /**
     * Center-crops the icon first and then rounds its corners by the cs_10_dp dimension, so the
     * rounding applies to the cropped square.
     */
    public final RequestOptions createIconOptions() {
        RoundedCorners roundedCorners = new RoundedCorners(this.getActivity().getResources().
                getDimensionPixelSize(R.dimen.cs_10_dp));
        return (new RequestOptions()).
                transform(new CenterCrop(), roundedCorners);
    }


    /**
     * Decides from the digits alone whether an amount is non-zero, ignoring separators and
     * currency signs. Example: "1.50" becomes "150", so the result is true; "0.00" becomes "000",
     * which parses to 0, so the result is false. An empty or null amount returns false.
     */
    public final boolean isNonZeroAmount(String amount) {
        if (TextUtils.isEmpty(amount)) {
            return false;
        }
        // Keep only the digits of the amount
        String regEx = "[^0-9]";
        Pattern p = Pattern.compile(regEx);
        String number = p.matcher(amount).replaceAll("").trim();
        return Integer.parseInt(number) != 0;
    }

    /**
     * Fills the status line (extraText) and the signed amount (subHintText) for one bill. The text
     * color stays the secondary text color unless a refund or failure state turns it red.
     */
    public final void refreshPaymentStatus(CheckData checkData) {
        if (checkData == null) {
            IapLogUtils.printlnInfo(TAG, "checkData is null");
            return;
        }

        Context context = getActivity();

        String tradeStatusStr = checkData.getTradeStatus();
        IapLogUtils.printlnDebug(TAG, "tradeStatus = " + tradeStatusStr);
        int tradeStatus = StringUtils.stringToInt(tradeStatusStr, -1);
        String tradeStatusDesc = "";

        int color = com.hihonor.uikit.hwresources.R.color.magic_color_text_secondary;
        StringBuilder symbol = new StringBuilder();

        // Status 0 and 2 amounts are prefixed " - ", while refunds and any other status are
        // prefixed " + ". Example: status 1 with trade amount "6.00" shows " + 6.00" beside the
        // refund-successful text.
        switch (tradeStatus) {
            case 0:
                // A refundStatus of 0 means a full refund. A refundStatus of 1 shows a partial
                // refund only when a refund amount exists to put in the text. Otherwise,
                // productType "2" picks the auto-debit wording.
                if (checkData.getRefundStatus() != null
                        && checkData.getRefundStatus() == 0) {
                    tradeStatusDesc = context.getString(R.string.pay_full_refund);
                    color = com.hihonor.uikit.hwresources.R.color.magic_functional_red;
                } else if (checkData.getRefundStatus() != null
                        && !TextUtils.isEmpty(checkData.getRefundMoney())
                        && 1 == checkData.getRefundStatus()) {
                    tradeStatusDesc = context.getString(R.string.part_refunded, checkData.getRefundMoney());
                    color = com.hihonor.uikit.hwresources.R.color.magic_functional_red;
                } else {
                    if (String.valueOf(2).equals(checkData.getProductType())) {
                        tradeStatusDesc = context.getString(R.string.auto_debit_successful);
                    } else {
                        tradeStatusDesc = context.getString(R.string.pay_success);
                    }
                }
                // A refund trade status of 3 or 5 overrides the text chosen above. A value that
                // cannot be parsed stays -1, so the text from above is kept.
                String refundTradeStatus = checkData.getRefundTradeStatus();
                if (refundTradeStatus != null) {
                    int refund = -1;
                    try {
                        refund = Integer.parseInt(refundTradeStatus);
                    } catch (Exception e) {
                        IapLogUtils.printlnError(TAG, "parseInt Exception");
                    }

                    if ((3 == refund)) {
                        tradeStatusDesc = context.getString(R.string.pay_refund_failed);
                        color = com.hihonor.uikit.hwresources.R.color.magic_functional_red;
                    } else if ((5 == refund)) {
                        tradeStatusDesc = context.getString(R.string.pay_refunding);
                        color = com.hihonor.uikit.hwresources.R.color.magic_functional_red;
                    }
                }

                symbol = symbol.append(" - ");
                break;
            case 1:
                tradeStatusDesc = context.getString(R.string.refund_successful);
                symbol = symbol.append(" + ");
                break;
            case 2:
                if (String.valueOf(2).equals(checkData.getProductType())) {
                    tradeStatusDesc = context.getString(R.string.auto_debit_fail);
                } else {
                    tradeStatusDesc = context.getString(R.string.pay_fail);
                }
                symbol = symbol.append(" - ");
                break;
            case 3:
                tradeStatusDesc = context.getString(R.string.pay_refund_failed);
                color = com.hihonor.uikit.hwresources.R.color.magic_functional_red;
                symbol = symbol.append(" + ");
                break;
            // The default branch covers status 4, the -1 used for unparsable input, and any
            // unknown code, and all of them read as refunding.
            default:
                tradeStatusDesc = context.getString(R.string.pay_refunding);
                symbol = symbol.append(" + ");
                break;
        }
        symbol.append(checkData.getTradeAmount());
        binding.extraText.setTextColor(ContextCompat.getColor(this, color));
        binding.extraText.setText(tradeStatusDesc);
        binding.subHintText.setText(symbol);
    }

    /**
     * Only status 1 bills get the refund word joined to the subject with "-". In right-to-left
     * locales the subject is written first, so it reads in the expected order. Other statuses show
     * the subject alone.
     */
    public final void refreshTitle(CheckData checkData) {
        if (StringUtils.stringToInt(checkData.getTradeStatus(), -1) ==
                1) {
            StringBuilder title = new StringBuilder();
            if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
                title.append(checkData.getSubject());
                title.append("-");
                title.append(getString(R.string.refund));
            } else {
                title.append(getString(R.string.refund));
                title.append("-");
                title.append(checkData.getSubject());
            }
            binding.hintText.setText(title);
        } else {
            binding.hintText.setText(checkData.getSubject());
        }
    }

    /**
     * Reuses the same rows as the original bill (timeText, priceTip, payTypeTip, remarkText,
     * statusText) with refund labels: refund number, refund method and refund time. The detail,
     * amount, discount, coupon and invoice sections are hidden.
     */
    public final void showRefundBill(CheckData refundCheckData) {
        if (refundCheckData == null) {
            IapLogUtils.printlnInfo(TAG, "refundCheckData is null");
            return;
        }

        refreshTitle(refundCheckData);

        binding.detailLayout.setVisibility(View.GONE);
        binding.amountLayout.setVisibility(View.GONE);
        binding.discountLayout.setVisibility(View.GONE);
        binding.couponLayout.setVisibility(View.GONE);
        // Without an original bill the total row, which holds the toggle text, is hidden.
        // Otherwise the merchant text becomes the check-original label, and onBillCheckClick reads
        // that label back.
        if (originalCheckData == null) {
            binding.totalLayout.setVisibility(View.GONE);
        } else {
            binding.merchantText.setText(getResources().getString(R.string.check_original_bill));
        }
        binding.timeText.setText(getResources().getString(R.string.refund_order_number));
        binding.priceTip.setText(refundCheckData.getPayOrderNo());

        binding.payTypeTip.setText(getResources().getString(R.string.refund_Methods));
        updatePurchaseTool(refundCheckData.getPayTools());

        binding.remarkText.setText(getResources().getString(R.string.refund_time));
        binding.statusText.setText(
                DateUtils.formatDateStampTime(refundCheckData.getTradeTime().longValue()));

        binding.bottomLayout.setVisibility(View.GONE);
        // Label widths are measured again because the label texts and visibilities have just
        // changed.
        adjustLabelWidth();
    }

    /**
     * Binds the original payment bill. With a requestInvoiceState of 1 and no linked refund, the
     * subclass is asked to refresh the invoice state; initData passes 0 and onBillCheckClick
     * passes 1.
     */
    public final void refreshOriginalBill(CheckData originalCheckData, int requestInvoiceState) {
        if (originalCheckData == null) {
            IapLogUtils.printlnInfo(TAG, "originalCheckData is null");
            return;
        }

        IapLogUtils.printlnDebug(TAG, "refreshOriginalBill");

        refreshTitle(originalCheckData);

        binding.detailLayout.setVisibility(View.VISIBLE);

        // Prefers the installed app's label from the package manager; if the package is not
        // installed, it falls back to the application name carried in the bill.
        PackageManager pm = getPackageManager();
        String packageName = viewModel.checkData.getPackageName();
        String appName;
        try {
            appName = pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0)).toString();
        } catch (PackageManager.NameNotFoundException e) {
            IapLogUtils.printlnError(TAG, "name not fount exception");
            appName = viewModel.checkData.getApplicationName();
        }
        binding.orderNoText.setText(appName);
        binding.timeText.setText(getResources().getString(R.string.order_number));
        binding.priceTip.setText(originalCheckData.getPayOrderNo());
        binding.payTypeTip.setText(getResources().getString(R.string.payment_method));
        updatePurchaseTool(originalCheckData.getPayTools());

        String discount = originalCheckData.getTotalCouponAmount();
        // The discount row appears only for a non-zero coupon total; a zero or empty amount leaves
        // it as it was.
        if (isNonZeroAmount(discount)) {
            binding.discountLayout.setVisibility(View.VISIBLE);
            binding.couponValueText.setText(discount);
        }
        // The coupon layout here shows the total point amount, and only when the subclass reports
        // invoices as enabled.
        if (isInvoiceEnabled()) {
            String score = originalCheckData.getTotalPointAmount();
            binding.couponLayout.setVisibility(View.VISIBLE);
            binding.productText.setText(score);
        }
        binding.amountLayout.setVisibility(View.VISIBLE);
        binding.amountText.setText(originalCheckData.getOrderMoney());

        binding.remarkText.setText(getResources().getString(R.string.order_date));
        binding.statusText.setText(
                DateUtils.formatDateStampTime(originalCheckData.getTradeTime().longValue()));
        if (refundCheckData == null) {
            binding.totalLayout.setVisibility(View.GONE);
            if (requestInvoiceState == 1) {
                IapLogUtils.printlnDebug(TAG, "onFreshOrderInvoiceState");
                onInvoiceStateRefresh();
            }
        } else {
            // With a linked refund, the total row is hidden if the original still carries a refund
            // trade status. Otherwise the merchant text becomes the check-refund label, which
            // onBillCheckClick and onInvoiceDetailChanged both compare against.
            if (originalCheckData.getRefundTradeStatus() != null) {
                binding.totalLayout.setVisibility(View.GONE);
            }
            binding.merchantText.setText(getResources().getString(R.string.check_refund_bill));
        }

        // Uses the cached invoice response, so switching back from the refund bill restores the
        // invoice button without a new request.
        refreshInvoiceStatus(invoiceDetailResp);
        adjustLabelWidth();
    }

    /**
     * A null response leaves the bottom bar as it is. Sandbox bills never show it. Invoice status
     * 0, 11, 12 or 13 hides it, 1 offers applying, and 2 or 3 offers viewing. Any other status
     * leaves the bar unchanged.
     */
    public final void refreshInvoiceStatus(InvoiceDetailResp detailResp) {
        IapLogUtils.printlnDebug(TAG, "refreshInvoiceStatus");
        if (detailResp != null) {
            IapLogUtils.printlnDebug(TAG, "detailResp.getStatus()1=" + detailResp.getStatus());
            if (viewModel.checkData.isSandbox()) {
                binding.bottomLayout.setVisibility(View.GONE);
            } else if ("0".equals(detailResp.getStatus())
                    || "11".equals(detailResp.getStatus())
                    || "12".equals(detailResp.getStatus())
                    || "13".equals(detailResp.getStatus())) {
                binding.bottomLayout.setVisibility(View.GONE);
            } else if ("1".equals(detailResp.getStatus())) {
                showApplyInvoice();
            } else if ("2".equals(detailResp.getStatus())
                    || "3".equals(detailResp.getStatus())) {
                showViewInvoice();
            }

        }
    }

    /**
     * An empty value or ZERO_DEDUCT hides the payment label and clears the value text. Otherwise a
     * known code is shown by its string resource, for example "UMSWXPAY" as the pay_type_wechat
     * string, and an unknown code is shown as is.
     */
    public final void updatePurchaseTool(String tools) {
        IapLogUtils.printlnInfo(TAG, "updatePurchaseToolUi payTools: " + tools);
        if (TextUtils.isEmpty(tools) || TextUtils.equals(tools, "ZERO_DEDUCT")) {
            binding.payTypeTip.setVisibility(View.GONE);
            binding.payTypeText.setText("");
            return;
        }
        binding.payTypeTip.setVisibility(View.VISIBLE);
        Integer nameResId = payTypeNames.get(tools);
        if (nameResId != null) {
            binding.payTypeText.setText(getResources().getString(nameResId));
        } else {
            binding.payTypeText.setText(tools);
        }
    }

    /**
     * The listener clears canClick before delegating, so a second tap does nothing until something
     * resets the gate. Blur is enabled because the bottom bar is now on screen.
     */
    public final void showApplyInvoice() {
        binding.bottomLayout.setVisibility(View.VISIBLE);
        binding.confirmButton.setText(R.string.apply_invoice);
        binding.confirmButton.setOnClickListener(new OnFastClickListener() {
            @Override
            public void onClicked(View v) {
                if (canClick) {
                    canClick = false;
                    applyInvoice();
                }
            }
        });
        getBlurAbility().setBlurEnabled(true);
    }

    /**
     * Same gate as showApplyInvoice, but the tap opens the invoice view instead.
     */
    public final void showViewInvoice() {
        binding.bottomLayout.setVisibility(View.VISIBLE);
        binding.confirmButton.setText(R.string.view_invoice);
        binding.confirmButton.setOnClickListener(new OnFastClickListener() {
            @Override
            public void onClicked(View v) {
                if (canClick) {
                    canClick = false;
                    openInvoiceView();
                }
            }
        });
        getBlurAbility().setBlurEnabled(true);
    }


    /**
     * Clears the tap gate and the clickRefresh mode so the next result or tap starts fresh, shows
     * the error description, and ends any loading indicator.
     */
    private void showErrorDialog(ErrorDataBean errorDataBean) {
        canClick = true;
        clickRefresh = 0;
        showDialog(errorDataBean.desc, null);
        dismissLoading();
    }

    /**
     * The shown label decides the direction: the check-original label switches to the original
     * bill, passing 1 so the subclass can refresh the invoice state, and any other text switches
     * to the refund bill. The instrumentation exit call closes the click event.
     */
    private void onBillCheckClick(View view) {
        String merchantString = binding.merchantText.getText().toString();
        if (getResources().getString(R.string.check_original_bill).equals(merchantString)) {
            IapLogUtils.printlnDebug(TAG, "check original bill");
            refreshPaymentStatus(originalCheckData);
            refreshOriginalBill(originalCheckData, 1);
        } else {
            IapLogUtils.printlnDebug(TAG, "check refund bill");
            refreshPaymentStatus(refundCheckData);
            showRefundBill(refundCheckData);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Always caches the response, resets clickRefresh to 0 and dismisses loading. The button is
     * changed only while the merchant text shows the check-refund label, meaning the original bill
     * is on screen with a linked refund.
     */
    public final void onInvoiceDetailChanged(InvoiceDetailResp detailResp) {
        invoiceDetailResp = detailResp;
        IapLogUtils.printlnDebug(TAG, "initLiveDataObservers mClickRefresh = "
                + clickRefresh);
        if (getResources().getString(R.string.check_refund_bill).equals(
                binding.merchantText.getText().toString())) {
            if (clickRefresh == 0) {
                refreshInvoiceStatus(detailResp);
            } else if (clickRefresh == 3) {
                if (detailResp != null) {
                    if ("0".equals(detailResp.getStatus())
                            || "11".equals(detailResp.getStatus())
                            || "12".equals(detailResp.getStatus())
                            || "13".equals(detailResp.getStatus())) {
                        binding.bottomLayout.setVisibility(View.GONE);
                    } else if ("1".equals(detailResp.getStatus())
                            && binding.bottomLayout.getVisibility() == View.GONE) {
                        binding.bottomLayout.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                handleInvoiceStatus(detailResp);
            }

        }
        clickRefresh = 0;
        dismissLoading();
    }

    /**
     * Acts on an invoice status after a tap. Status 0, 11, 12 or 13 hides the bar and shows a
     * toast, for "cannot apply" when clickRefresh is 1 or "cannot view" when it is 2. Status 1
     * opens ApplyInvoiceActivity and status 3 opens InvoicingActivity. Status 2 only shows an
     * invoicing toast. Every branch that opens no activity sets canClick again; the two that do
     * open one leave it cleared until onResume.
     */
    public final void handleInvoiceStatus(InvoiceDetailResp detailResp) {
        if (detailResp != null) {
            if ("0".equals(detailResp.getStatus())
                    || "11".equals(detailResp.getStatus())
                    || "12".equals(detailResp.getStatus())
                    || "13".equals(detailResp.getStatus())) {
                binding.bottomLayout.setVisibility(View.GONE);
                if (clickRefresh == 1) {
                    ToastUtils.showShort(
                            getActivity(), getString(R.string.invoice_cannot_apply));
                } else if (clickRefresh == 2) {
                    ToastUtils.showShort(
                            getActivity(), getString(R.string.invoice_cannot_view));
                }
                canClick = true;
            } else if ("1".equals(detailResp.getStatus())) {
                HiAnayticsUtils.reportMakeInvoiceEvent("iap_make_invoice", viewModel.checkData.getPayOrderNo(), 0);
                Intent intent = new Intent(this, ApplyInvoiceActivity.class);
                // The invoice belongs to the original payment, so a status "3" bill sends its
                // related order and a status "0" bill sends itself. Any other status starts the
                // activity without that extra.
                if (TextUtils.equals(viewModel.checkData.getTradeStatus(), "3")) {
                    if (viewModel.checkData.getRelateOrder() != null) {
                        intent.putExtra("key_CheckData", viewModel.checkData.getRelateOrder());
                    }
                } else if (TextUtils.equals(viewModel.checkData.getTradeStatus(), "0")) {
                    intent.putExtra("key_CheckData", viewModel.checkData);
                }
                startActivity(intent);
            } else if ("2".equals(detailResp.getStatus())) {
                canClick = true;
                ToastUtils.showShort(
                        getActivity(), getString(R.string.statu_invoicing));
            } else if ("3".equals(detailResp.getStatus())) {
                Intent intent = new Intent(this, InvoicingActivity.class);
                // Sends the cached field, which onInvoiceDetailChanged set to this same response
                // just before calling.
                intent.putExtra("key_InvoiceDetailResp", invoiceDetailResp);
                intent.putExtra("key_tradeStatus", viewModel.checkData.getTradeStatus());
                startActivity(intent);
            } else {
                canClick = true;
            }
        } else {
            canClick = true;
        }
    }

    /**
     * Runs on every resume after the first, before the invoice detail is requested again.
     */
    public abstract void refreshData();

    /**
     * Controls whether refreshOriginalBill shows the coupon layout holding the total point amount.
     */
    public abstract boolean isInvoiceEnabled();

    /**
     * Called from refreshOriginalBill only with requestInvoiceState 1 and no linked refund bill.
     */
    public abstract void onInvoiceStateRefresh();

    /**
     * Runs from the apply-invoice button after the canClick gate has been cleared.
     */
    public abstract void applyInvoice();

    /**
     * Runs from the view-invoice button after the canClick gate has been cleared.
     */
    public abstract void openInvoiceView();

}
