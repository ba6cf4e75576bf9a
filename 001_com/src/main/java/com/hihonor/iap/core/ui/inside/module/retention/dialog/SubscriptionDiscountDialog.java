/*
 * Shows a subscription retention dialog that compares a discounted price with the original price
 * over the same billing period. isCustomSupported inflates and binds the layout and applies the
 * starting text sizes. It then fills the titles, prices and period label from the discount price
 * value, pads the two price blocks for phone or non-phone screens, builds the AlertDialog and
 * returns true. After layout, adjustPriceTextSize shrinks each price row until its currency,
 * amount and period fit. When a row reaches its minimum size, the period label moves to a lower
 * line. The text-size fields are sp values shared by that loop and by the two apply methods.
 */
package com.hihonor.iap.core.ui.inside.module.retention.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;

import com.ixdario.fido.asmapi.ColumnSystemUtils;
import com.ixdario.fido.asmapi.PayServiceClient;
import com.hihonor.iap.core.bean.retention.DialogInfo;
import com.hihonor.iap.core.bean.subscription.SubscriptionRetainDiscountPriceVo;
import com.hihonor.iap.core.res.R;
import com.hihonor.iap.core.utils.DeviceUtil;
import com.hihonor.iap.core.utils.ToastUtils;
import com.hihonor.iap.core.utils.UiUtil;

public class SubscriptionDiscountDialog extends BaseRetentionDialog {
    public TextView discountTitle;
    public TextView discountSubTitle;
    public TextView discountPrice;
    public TextView originalPrice;
    public TextView discountPriceCycle;
    public TextView discountPriceCycleLower;
    public TextView originalPriceCycle;
    public TextView originalPriceCycleLower;
    public RelativeLayout discountLayout;
    public ScrollView scrollView;
    public RelativeLayout originalLayout;
    public TextView discountPriceTip;
    public TextView originalPriceTip;
    public TextView discountPriceCurrency;
    public TextView originalPriceCurrency;
    /**
     * Starting discount sizes in sp. adjustPriceTextSize lowers all three by 3 per step, so
     * 20/32/18 becomes 17/29/15 and then 14/26/12.
     */
    public int discountCurrencyTextSize = 20;
    public int discountPriceTextSize = 32;
    public int discountCycleTextSize = 18;
    /**
     * Starting original-price sizes in sp. adjustPriceTextSize lowers them by 1 per step, so
     * 14/18/12 becomes 13/17/11 and then 12/16/10.
     */
    public int originalCurrencyTextSize = 14;
    public int originalPriceTextSize = 18;
    public int originalCycleTextSize = 12;

    @Keep
    public SubscriptionDiscountDialog(Context context, PayServiceClient iAPInitCallback,
        DialogInfo dialogInfo, String iapSource) {
        super(context, iAPInitCallback, dialogInfo, iapSource);
    }

    /**
     * Measures both tip texts with one Paint at the discount tip's size. Both tips were set to
     * 14sp in isCustomSupported, so the one size fits both. The limit is the discount tip's max
     * width minus 12dp on each side.
     */
    public final void adjustTipLayout() {
        Paint discountPaint = new Paint();
        discountPaint.setTextSize(discountPriceTip.getTextSize());
        float discountTextWidth = discountPaint.measureText(discountPriceTip.getText().toString());
        float originalTextWidth = discountPaint.measureText(originalPriceTip.getText().toString());
        int maxTextWidth = discountPriceTip.getMaxWidth() - context.getResources()
                                                                   .getDimensionPixelSize(R.dimen.cs_12_dp) * 2;
        int padLeft = context.getResources().getDimensionPixelSize(R.dimen.cs_6_dp);
        int padTop = context.getResources().getDimensionPixelSize(R.dimen.cs_3_dp);
        int padRight = context.getResources().getDimensionPixelSize(R.dimen.cs_6_dp);
        int padBottom = context.getResources().getDimensionPixelSize(R.dimen.cs_3_dp);
        // A tip that overflows gets auto-sizing and 6dp horizontal and 3dp vertical padding. The
        // original tip also gets a 4dp end margin.
        if (discountTextWidth > maxTextWidth) {
            setAutoSizeText(discountPriceTip);
            discountPriceTip.setPadding(padLeft, padTop, padRight, padBottom);
        }
        if (originalTextWidth > maxTextWidth) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) originalPriceTip.getLayoutParams();
            layoutParams.setMarginEnd((int) context.getResources().getDimension(R.dimen.cs_4_dp));
            originalPriceTip.setLayoutParams(layoutParams);
            setAutoSizeText(originalPriceTip);
            originalPriceTip.setPadding(padLeft, padTop, padRight, padBottom);
        }
    }

    /**
     * Shows the dialog that isCustomSupported built, so that method must run first. The positive
     * button carries the reject text and is colored red.
     */
    @Override
    public final void showCustomDialog() {
        showDialog();
        dialog.setOnDismissListener(dialogInterface -> closeOnDismiss(dialogInterface));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE)
              .setTextColor(ContextCompat.getColor(context,
                  com.hihonor.uikit.hwresources.R.color.magic_functional_red));
        if (DeviceUtil.isHigherThanMagicUI9()) {
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                  .setTextColor(ContextCompat.getColor(context,
                      com.hihonor.uikit.hwresources.R.color.magic_dialog_alert_button_text));
        }
    }

    @Override
    public final boolean isCustomSupported() {
        // The content view stays local; only the bound fields keep references into it.
        View contentView =
            View.inflate(this.context, R.layout.subscription_duscount_dialog, null);
        // dialogInfo must carry a discount price value, because every text below is read from it.
        SubscriptionRetainDiscountPriceVo priceVo = dialogInfo.getSubscriptionRetainDiscountPriceVo();
        bindViews(contentView);
        applyDiscountTextSizes();
        applyOriginalTextSizes();
        // Both tips start at 14sp in pixels, which is the size adjustTipLayout measures against.
        discountPriceTip.setTextSize(TypedValue.COMPLEX_UNIT_PX, UiUtil.spToPx(this.context, 14));
        originalPriceTip.setTextSize(TypedValue.COMPLEX_UNIT_PX, UiUtil.spToPx(this.context, 14));
        // When the retain status is true, a fixed localized tip string replaces the server title.
        if (priceVo.getRetainStatus()) {
            discountTitle.setText(Html.fromHtml(this.context.getString(R.string.subscription_discount_tip)));
        } else {
            discountTitle.setText(Html.fromHtml(priceVo.getTitle()));
        }
        // The subtitle is made visible only when it is non-empty; otherwise it keeps the layout's
        // own visibility.
        if (!TextUtils.isEmpty(priceVo.getSubTitle())) {
            discountSubTitle.setText(Html.fromHtml(priceVo.getSubTitle()));
            discountSubTitle.setVisibility(View.VISIBLE);
        }
        discountPrice.setText(priceVo.getDiscountPrice());
        originalPrice.setText(priceVo.getOriPrice());
        // The same label goes to the upper and lower period views of both rows, so
        // adjustPriceTextSize can switch which view is visible without setting text again.
        String period = getPeriodText(priceVo.getSubPeriodUnit(), priceVo.getPeriod());
        discountPriceCycle.setText(period);
        discountPriceCycleLower.setText(period);
        originalPriceCycle.setText(period);
        originalPriceCycleLower.setText(period);
        // On non-phone screens the discount block gets 22dp left padding and the original block
        // 10dp right padding; on phones only the discount block is padded, by 12dp.
        if (!ColumnSystemUtils.isPhone(this.context)) {
            int padLeft = this.context.getResources().getDimensionPixelSize(R.dimen.cs_22_dp);
            int padRight = this.context.getResources().getDimensionPixelSize(R.dimen.cs_10_dp);
            discountLayout.setPadding(padLeft, 0, 0, 0);
            originalLayout.setPadding(0, 0, padRight, 0);
        } else {
            int padLeft = this.context.getResources().getDimensionPixelSize(R.dimen.cs_12_dp);
            discountLayout.setPadding(padLeft, 0, 0, 0);
        }
        adjustTipLayout();
        // The fit is deferred because it reads layout widths, which are not measured yet at this
        // point.
        postPriceAdjustment();
        // The accept text goes on the negative button and the reject text on the positive button.
        dialog = new AlertDialog.Builder(this.context, UiUtil.getDialogThemeId(this.context)).setView(contentView)
                                                                                             .setNegativeButton(
                                                                                                 priceVo.getAcceptButtonText(),
                                                                                                 (dialogInterface, which) -> onNegativeButtonClick(
                                                                                                     dialogInterface,
                                                                                                     which))
                                                                                             .setPositiveButton(
                                                                                                 priceVo.getRejectButtonText(),
                                                                                                 (dialogInterface, which) -> onRejectButtonClick(
                                                                                                     dialogInterface,
                                                                                                     which))
                                                                                             .create();
        return true;
    }

    /**
     * Returns a label prefixed with "/". "W" maps to the week string and "Y" to the year string
     * whatever the period is. Any other unit, null included, treats period as a number of months:
     * 1, 3, 6 and 12 have their own strings, and any other count, such as 2, is formatted into
     * iap_period_few_months.
     */
    public final String getPeriodText(String subPeriodUnit, int period) {
        String periodText;
        if ("W".equals(subPeriodUnit)) {
            periodText = context.getString(R.string.iap_period_week);
        } else if ("Y".equals(subPeriodUnit)) {
            periodText = context.getString(R.string.iap_period_year);
        } else {
            switch (period) {
                case 1:
                    periodText = context.getString(R.string.iap_period_month);
                    break;
                case 3:
                    periodText = context.getString(R.string.iap_period_quarter);
                    break;
                case 6:
                    periodText = context.getString(R.string.iap_period_half_year);
                    break;
                case 12:
                    periodText = context.getString(R.string.iap_period_year);
                    break;
                default:
                    periodText = context.getString(R.string.iap_period_few_months, period);
                    break;
            }
        }
        return "/" + periodText;
    }

    /**
     * Bound to the negative button (accept text); it reports a cancel.
     */
    public final void onNegativeButtonClick(DialogInterface dialogInterface, int which) {
        reportCancel(source);
    }

    /**
     * Must run before any apply or adjust method, because those methods use these fields.
     */
    public final void bindViews(View contentView) {
        discountTitle = contentView.findViewById(R.id.discount_title);
        discountSubTitle = contentView.findViewById(R.id.discount_sub_title);
        discountPrice = contentView.findViewById(R.id.discount_price);
        originalPrice = contentView.findViewById(R.id.original_price);
        discountPriceCycle = contentView.findViewById(R.id.discount_price_cycle);
        discountPriceCycleLower = contentView.findViewById(R.id.discount_price_cycle_lower);
        originalPriceCycle = contentView.findViewById(R.id.original_price_cycle);
        originalPriceCycleLower = contentView.findViewById(R.id.original_price_cycle_lower);
        discountLayout = contentView.findViewById(R.id.rl_discount);
        scrollView = contentView.findViewById(R.id.scroll_view);
        originalLayout = contentView.findViewById(R.id.rl_original);
        discountPriceTip = contentView.findViewById(R.id.discount_price_tip);
        originalPriceTip = contentView.findViewById(R.id.original_price_tip);
        discountPriceCurrency = contentView.findViewById(R.id.discount_price_currency);
        originalPriceCurrency = contentView.findViewById(R.id.original_price_currency);
    }

    /**
     * Auto-sizes uniformly from 10 to 14 dip in steps of 2, so only 10, 12 and 14 are possible.
     * The compat call covers devices below API 26.
     */
    public final void setAutoSizeText(TextView textView) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            textView.setAutoSizeTextTypeUniformWithConfiguration(10,
                14,
                2,
                TypedValue.COMPLEX_UNIT_DIP);
        } else {
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(textView,
                10,
                14,
                2,
                TypedValue.COMPLEX_UNIT_DIP);
        }
    }

    /**
     * Bound to the positive button (reject text); it reports a confirm.
     */
    public final void onRejectButtonClick(DialogInterface dialogInterface, int which) {
        reportConfirm(source);
    }

    /**
     * Start offset subtracted from the discount layout width before fitting: 15dp on phones, 25dp
     * elsewhere.
     */
    public final int getPriceStartMargin() {
        if (ColumnSystemUtils.isPhone(context)) {
            return context.getResources().getDimensionPixelSize(R.dimen.cs_15_dp);
        } else {
            return context.getResources().getDimensionPixelSize(R.dimen.cs_25_dp);
        }
    }

    /**
     * Start offset subtracted from the original layout width before fitting: 9dp on phones, 19dp
     * elsewhere.
     */
    public final int getOriginalStartMargin() {
        if (ColumnSystemUtils.isPhone(context)) {
            return context.getResources().getDimensionPixelSize(R.dimen.cs_9_dp);
        } else {
            return context.getResources().getDimensionPixelSize(R.dimen.cs_19_dp);
        }
    }

    public final void adjustPriceTextSize() {
        // These widths are zero until layout has run, which is why this method is called only
        // through postPriceAdjustment.
        int discountLayoutWidth = discountLayout.getWidth();
        int originalLayoutWidth = originalLayout.getWidth();

        final int discountWidth = discountLayoutWidth - getPriceStartMargin();
        final int originalWidth = originalLayoutWidth - getOriginalStartMargin();

        // Widths are measured at the sp sizes held in the fields, not at the views' current text
        // sizes.
        int currency = ToastUtils.getTextWidth(discountPriceCurrency.getText().toString(),
            UiUtil.spToPx(context, discountCurrencyTextSize));
        int price = ToastUtils.getTextWidth(discountPrice.getText().toString(),
            UiUtil.spToPx(context, discountPriceTextSize));
        int cycle = ToastUtils.getTextWidth(discountPriceCycle.getText().toString(),
            UiUtil.spToPx(context, discountCycleTextSize));

        // Example: a row that overflows at 20/32/18 drops to 17/29/15 and is measured again. If it
        // still overflows, it drops to 14/26/12, the period moves to its lower view and the loop
        // stops.
        while (currency + price + cycle > discountWidth) {
            discountCurrencyTextSize -= 3;
            discountPriceTextSize -= 3;
            discountCycleTextSize -= 3;
            applyDiscountTextSizes();
            // Reached after two steps from 20. The row stays at this size with no further width
            // check.
            if (discountCurrencyTextSize == 14) {
                discountPriceCycle.setVisibility(View.GONE);
                discountPriceCycleLower.setVisibility(View.VISIBLE);
                break;
            }
            currency = ToastUtils.getTextWidth(discountPriceCurrency.getText().toString(),
                    UiUtil.spToPx(context, discountCurrencyTextSize));
            price = ToastUtils.getTextWidth(discountPrice.getText().toString(),
                    UiUtil.spToPx(context, discountPriceTextSize));
            cycle = ToastUtils.getTextWidth(discountPriceCycle.getText().toString(),
                    UiUtil.spToPx(context, discountCycleTextSize));
        }

        int originalCurrencyLength =
                ToastUtils.getTextWidth(originalPriceCurrency.getText().toString(),
                UiUtil.spToPx(context, originalCurrencyTextSize));

        int originalPriceLength = ToastUtils.getTextWidth(originalPrice.getText().toString(),
            UiUtil.spToPx(context, originalPriceTextSize));

        int originalPriceCycleLength =
                ToastUtils.getTextWidth(originalPriceCycle.getText().toString(),
                UiUtil.spToPx(context, originalCycleTextSize));

        // Same pattern in steps of 1: after two steps the sizes reach 12/16/10 and the period
        // moves to its lower view.
        while (originalCurrencyLength + originalPriceLength + originalPriceCycleLength
                > originalWidth) {
            originalCurrencyTextSize--;
            originalPriceTextSize--;
            originalCycleTextSize--;
            applyOriginalTextSizes();
            if (originalCurrencyTextSize == 12){
                originalPriceCycle.setVisibility(View.GONE);
                originalPriceCycleLower.setVisibility(View.VISIBLE);
                break;
            }
            originalCurrencyLength = ToastUtils.getTextWidth(originalPriceCurrency.getText().toString(),
                    UiUtil.spToPx(context, originalCurrencyTextSize));

            originalPriceLength = ToastUtils.getTextWidth(originalPrice.getText().toString(),
                    UiUtil.spToPx(context, originalPriceTextSize));

            originalPriceCycleLength = ToastUtils.getTextWidth(originalPriceCycle.getText().toString(),
                    UiUtil.spToPx(context, originalCycleTextSize));
        }
    }

    /**
     * Queues the fit on the UI thread's message queue instead of running it inside
     * isCustomSupported, where the layouts have not been measured.
     */
    public final void postPriceAdjustment() {
        scrollView.post(() -> adjustPriceTextSize());
    }

    /**
     * Also sizes the lower period view, so it matches when adjustPriceTextSize makes it visible.
     */
    public final void applyDiscountTextSizes() {
        discountPriceCurrency.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                UiUtil.spToPx(context, discountCurrencyTextSize));
        discountPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                UiUtil.spToPx(context, discountPriceTextSize));
        discountPriceCycle.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                UiUtil.spToPx(context, discountCycleTextSize));
        discountPriceCycleLower.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                UiUtil.spToPx(context, discountCycleTextSize));
    }

    /**
     * Also sizes the lower original period view, so it matches when it becomes visible.
     */
    public final void applyOriginalTextSizes() {
        originalPriceCurrency.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                UiUtil.spToPx(context, originalCurrencyTextSize));
        originalPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                UiUtil.spToPx(context, originalPriceTextSize));
        originalPriceCycle.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                UiUtil.spToPx(context, originalCycleTextSize));
        originalPriceCycleLower.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                UiUtil.spToPx(context, originalCycleTextSize));
    }

    /**
     * Installed as the dismiss listener in showCustomDialog; it tells the callback to close.
     */
    private void closeOnDismiss(DialogInterface dialogInterface) {
        callback.close();
    }
}
