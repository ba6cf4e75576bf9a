/*
 * Builds and shows a dialog describing an enjoy card and its coupons. showEnjoyCardDialog rejects
 * a null context or card, wraps the view from createEnjoyCardView in an AlertDialog with a single
 * dismiss button, shows it, and then adjusts its width on certain column layouts.
 * createEnjoyCardView inflates the layout and fills the title from product and card type, with a
 * coloured, direction-aware total amount. It then shows either a single-coupon block or a
 * two-or-three-item row, depending on the coupon count.
 */
package com.ixdario.fido.asmapi;

import android.app.AlertDialog;
import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.hihonor.iap.core.bean.enjoy.EnjoyCardInfo;
import com.hihonor.iap.core.bean.enjoy.EnjoyCouponInfo;
import com.hihonor.iap.core.res.R.string;
import com.hihonor.iap.core.ui.inside.R.id;
import com.hihonor.iap.core.ui.inside.R.layout;
import com.hihonor.iap.core.utils.UiUtil;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;
import com.hihonor.uikit.hwresources.R;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout;

import java.math.BigDecimal;
import java.util.List;

public final class HalfPayEnjoyCardDialogUtil {
    private static final String TAG = "HalfPayEnjoyCardDialogUtil";

    /**
     * showEnjoyCardDialog
     *
     * @param context context
     * @param enjoyCardInfo enjoyCardInfo
     * @return AlertDialog, null if context or enjoyCardInfo is null
     */
    public static AlertDialog showEnjoyCardDialog(Context context, EnjoyCardInfo enjoyCardInfo) {
        // Both null checks log and return null before any builder is created, so callers must
        // handle a null dialog.
        if (context == null) {
            IapLogUtils.printlnInfo(TAG, "context is null.");
            return null;
        }
        if (enjoyCardInfo == null) {
            IapLogUtils.printlnInfo(TAG, "enjoyCardInfo is null.");
            return null;
        }
        android.app.AlertDialog.Builder builder =
            new android.app.AlertDialog.Builder(context, UiUtil.getDialogThemeId(context, true));
        builder.setView(createEnjoyCardView(context, enjoyCardInfo));
        // The only button just dismisses, so closing the dialog triggers no other action here.
        builder.setNegativeButton(com.hihonor.iap.core.res.R.string.i_known, (dialog, which) -> {
            dialog.dismiss();
        });
        final android.app.AlertDialog dialog = builder.create();
        UiUtil.setDialogCutoutMode(dialog);
        dialog.show();
        // Runs after show(); where ColumnSystemUtils.isTwelveOrPortraitEight holds, the width
        // becomes the computed column width and the height wraps the content, otherwise the
        // theme's default size stays.
        if (dialog.getWindow() != null && ColumnSystemUtils.isTwelveOrPortraitEight(context)) {
            dialog.getWindow().setLayout(ColumnSystemUtils.computeLayoutWidth(context), LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }

    public static View createEnjoyCardView(Context context, EnjoyCardInfo enjoyCardInfo) {
        View view = View.inflate(context, com.hihonor.iap.core.ui.inside.R.layout.layout_half_pay_enjoy_card_dialog, null);
        HwTextView titleView = view.findViewById(com.hihonor.iap.core.ui.inside.R.id.enjoy_card_dialog_title);
        // The colour string is embedded in a font tag so that Html.fromHtml renders the total
        // amount in that colour.
        String discountColor = ResourceColorUtils.getColorString(context, R.color.magic_color_9);
        String formatDiscountText;
        // The currency symbol follows the amount in RTL and precedes it otherwise; if formatAmount
        // returns 30, the LTR markup wraps " ¥ 30" in the font tag.
        if (LayoutDirectionUtils.isRtl()) {
            formatDiscountText = "<font color=\"" + discountColor + "\">" + LadderProgressUtils.formatAmount(enjoyCardInfo.getTotalCouponAmount()) + " ¥ </font>";
        } else {
            formatDiscountText = "<font color=\"" + discountColor + "\"> ¥ " + LadderProgressUtils.formatAmount(enjoyCardInfo.getTotalCouponAmount()) + "</font>";
        }
        Spanned titleText;
        // Four titles: product type 2 selects the subscription pair and any other product type the
        // plain pair, and card type 2 picks the senior string within each pair; the amount markup
        // fills the string's format argument.
        if (enjoyCardInfo.getProductType() == 2) {
            //是否是高级权益高端卡
            if (enjoyCardInfo.getCardType() == 2) {
                titleText = Html.fromHtml(context.getString(com.hihonor.iap.core.res.R.string.enjoy_card_dialog_title_subscription_senior, formatDiscountText));
            } else {
                titleText = Html.fromHtml(context.getString(com.hihonor.iap.core.res.R.string.enjoy_card_dialog_title_subscription, formatDiscountText));
            }
        } else {
            if (enjoyCardInfo.getCardType() == 2) {
                titleText = Html.fromHtml(context.getString(com.hihonor.iap.core.res.R.string.enjoy_card_dialog_title_senior, formatDiscountText));
            } else {
                titleText = Html.fromHtml(context.getString(com.hihonor.iap.core.res.R.string.enjoy_card_dialog_title_common, formatDiscountText));
            }
        }
        // In RTL the title keeps left-to-right text direction, so the amount markup reads in the
        // order it was built, but it is aligned to the right; otherwise direction follows the
        // locale.
        if (LayoutDirectionUtils.isRtl()) {
            titleView.setTextDirection(View.TEXT_DIRECTION_LTR);
            titleView.setGravity(Gravity.RIGHT);
        } else {
            titleView.setTextDirection(View.TEXT_DIRECTION_LOCALE);
        }
        titleView.setText(titleText);

        //单张
        ConstraintLayout constraintLayout = view.findViewById(com.hihonor.iap.core.ui.inside.R.id.coupon_constraint_layout);
        // The single-coupon views live inside coupon_content_one and the multi-coupon views inside
        // coupon_item_one, two and three; each item reuses the same child ids, so every lookup
        // goes through its container first.
        HwTextView symbolView1 = view.findViewById(com.hihonor.iap.core.ui.inside.R.id.coupon_content_one).findViewById(com.hihonor.iap.core.ui.inside.R.id.enjoy_card_amount_symbol);
        HwTextView priceView1 = view.findViewById(com.hihonor.iap.core.ui.inside.R.id.coupon_content_one).findViewById(com.hihonor.iap.core.ui.inside.R.id.enjoy_card_amount);
        HwTextView couponTypeView1 = view.findViewById(com.hihonor.iap.core.ui.inside.R.id.coupon_content_one).findViewById(com.hihonor.iap.core.ui.inside.R.id.enjoy_card_coupon_type);

        //多张
        HwColumnLinearLayout linearLayout = view.findViewById(com.hihonor.iap.core.ui.inside.R.id.coupon_linear_layout);
        HwTextView symbolView2 = view.findViewById(com.hihonor.iap.core.ui.inside.R.id.coupon_item_one).findViewById(com.hihonor.iap.core.ui.inside.R.id.enjoy_card_amount_symbol);
        HwTextView priceView2 = view.findViewById(com.hihonor.iap.core.ui.inside.R.id.coupon_item_one).findViewById(com.hihonor.iap.core.ui.inside.R.id.enjoy_card_amount);
        HwTextView couponTypeView2 = view.findViewById(com.hihonor.iap.core.ui.inside.R.id.coupon_item_one).findViewById(com.hihonor.iap.core.ui.inside.R.id.enjoy_card_coupon_type);

        HwTextView symbolView3 = view.findViewById(com.hihonor.iap.core.ui.inside.R.id.coupon_item_two).findViewById(com.hihonor.iap.core.ui.inside.R.id.enjoy_card_amount_symbol);
        HwTextView priceView3 = view.findViewById(com.hihonor.iap.core.ui.inside.R.id.coupon_item_two).findViewById(com.hihonor.iap.core.ui.inside.R.id.enjoy_card_amount);
        HwTextView couponTypeView3 = view.findViewById(com.hihonor.iap.core.ui.inside.R.id.coupon_item_two).findViewById(com.hihonor.iap.core.ui.inside.R.id.enjoy_card_coupon_type);

        // Kept separately so that the third item can be made visible when three coupons exist.
        View threeLayout = view.findViewById(com.hihonor.iap.core.ui.inside.R.id.coupon_item_three);
        HwTextView symbolView4 = view.findViewById(com.hihonor.iap.core.ui.inside.R.id.coupon_item_three).findViewById(com.hihonor.iap.core.ui.inside.R.id.enjoy_card_amount_symbol);
        HwTextView priceView4 = view.findViewById(com.hihonor.iap.core.ui.inside.R.id.coupon_item_three).findViewById(com.hihonor.iap.core.ui.inside.R.id.enjoy_card_amount);
        HwTextView couponTypeView4 = view.findViewById(com.hihonor.iap.core.ui.inside.R.id.coupon_item_three).findViewById(com.hihonor.iap.core.ui.inside.R.id.enjoy_card_coupon_type);

        List<EnjoyCouponInfo> couponList = enjoyCardInfo.getCouponList();
        // A null list returns the view with the title set and the coupon layouts left in their
        // inflated visibility.
        if (couponList == null) {
            return view;
        }
        // Any size outside one to three, including an empty list, also leaves every coupon view
        // untouched.
        if (couponList.size() == 1) {
            constraintLayout.setVisibility(View.VISIBLE);
            linearLayout.setVisibility(View.GONE);

            EnjoyCouponInfo couponInfo = couponList.get(0);
            BigDecimal discountAmount = BigDecimal.valueOf(couponInfo.getDiscountAmount());
            symbolView1.setText(couponInfo.getCurrencySymbol());
            // Amounts drop trailing zeros without scientific notation: 100.0 becomes 1E+2 after
            // stripTrailingZeros, and toPlainString prints 100, while 12.5 stays 12.5.
            priceView1.setText(discountAmount.stripTrailingZeros().toPlainString());
            couponTypeView1.setText(couponInfo.getCouponTypeName());
        } else if (couponList.size() == 2 || couponList.size() == 3 ) {
            // Two or three coupons hide the single block and fill the first two items from list
            // positions 0 and 1.
            constraintLayout.setVisibility(View.GONE);
            linearLayout.setVisibility(View.VISIBLE);
            EnjoyCouponInfo enjoyCouponInfo = couponList.get(0);
            BigDecimal discountAmount = BigDecimal.valueOf(enjoyCouponInfo.getDiscountAmount());
            symbolView2.setText(enjoyCouponInfo.getCurrencySymbol());
            priceView2.setText(discountAmount.stripTrailingZeros().toPlainString());
            couponTypeView2.setText(enjoyCouponInfo.getCouponTypeName());

            EnjoyCouponInfo enjoyCouponInfo1 = couponList.get(1);
            BigDecimal discountAmount1 = BigDecimal.valueOf(enjoyCouponInfo1.getDiscountAmount());
            symbolView3.setText(enjoyCouponInfo1.getCurrencySymbol());
            priceView3.setText(discountAmount1.stripTrailingZeros().toPlainString());
            couponTypeView3.setText(enjoyCouponInfo1.getCouponTypeName());
            // Only a third coupon makes coupon_item_three visible; with two coupons that item
            // keeps its inflated visibility and stays unfilled.
            if (couponList.size() == 3) {
                threeLayout.setVisibility(View.VISIBLE);
                EnjoyCouponInfo enjoyCouponInfo2 = couponList.get(2);
                BigDecimal discountAmount2 = BigDecimal.valueOf(enjoyCouponInfo2.getDiscountAmount());
                symbolView4.setText(enjoyCouponInfo2.getCurrencySymbol());
                priceView4.setText(discountAmount2.stripTrailingZeros().toPlainString());
                couponTypeView4.setText(enjoyCouponInfo2.getCouponTypeName());
            }
        }
        return view;
    }
}
