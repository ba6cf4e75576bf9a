/*
 * Builds and shows a retention dialog that offers free subscription days, filled from the
 * SubscriptionRetainGiftDaysVo inside the inherited dialogInfo. isCustomSupported inflates the
 * coupon layout, fills it, fixes its text sizes and stores a new AlertDialog in the inherited
 * dialog field. showCustomDialog then calls showDialog and styles that same dialog, so
 * isCustomSupported has to run first. Button clicks report through the base class, and any
 * dismissal ends in callback.close().
 */
package com.hihonor.iap.core.ui.inside.module.retention.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.core.content.ContextCompat;

import com.ixdario.fido.asmapi.PayServiceClient;
import com.hihonor.iap.core.bean.retention.DialogInfo;
import com.hihonor.iap.core.bean.subscription.SubscriptionRetainGiftDaysVo;

import com.hihonor.iap.core.utils.DeviceUtil;
import com.hihonor.iap.core.utils.UiUtil;
import com.hihonor.uikit.hwresources.R;

public class SubscriptionGiftDialog extends BaseRetentionDialog {
    @Keep
    public SubscriptionGiftDialog(Context context, PayServiceClient payServiceClient, DialogInfo dialogInfo,
                                  String code) {
        super(context, payServiceClient, dialogInfo, code);
    }

    /**
     * handleDismiss
     *
     * @param dialog DialogInterface
     */
    private void handleDismiss(DialogInterface dialog) {
        // Runs however the dialog is dismissed, including after a button click, so the callback is
        // closed once for each dismissal.
        callback.close();
    }

    /**
     * 显示弹窗，设置关闭监听和按钮颜色
     */
    @Override
    public final void showCustomDialog() {
        showDialog();

        dialog.setOnDismissListener(dialogInterface -> this.handleDismiss(dialogInterface));
        // AlertDialog creates its buttons only when it is shown, so the colour changes stay after
        // showDialog; the positive button, which carries the reject text, is coloured red.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(
                ContextCompat.getColor(context, R.color.magic_functional_red));
        // Only on versions newer than Magic UI 9 does the negative (accept) button get the alert
        // text colour; elsewhere it keeps the theme's colour.
        if (DeviceUtil.isHigherThanMagicUI9()) {
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(
                    ContextCompat.getColor(context, R.color.magic_dialog_alert_button_text));
        }
    }

    /**
     * 根据dialogInfo定制内容和button，部分区域禁止随着字体放大
     *
     * @return true 由iap内部实现弹窗内容
     */
    @Override
    public final boolean isCustomSupported() {
        // android原生弹窗
        View rootView = View.inflate(context, com.hihonor.iap.core.res.R.layout.retention_coupon_dialog_layout, null);
        SubscriptionRetainGiftDaysVo subscriptionRetainGiftDaysVo =
            dialogInfo.getSubscriptionRetainGiftDaysVo();
        // title
        TextView couponDialogTitle = rootView
            .findViewById(com.hihonor.iap.core.res.R.id.coupon_dialog_title);
        // Title and subtitle go through Html.fromHtml, so they may carry HTML markup; the subtitle
        // view is made visible only when its text is non-empty.
        couponDialogTitle.setText(Html.fromHtml(subscriptionRetainGiftDaysVo.getTitle()));
        if (!TextUtils.isEmpty(subscriptionRetainGiftDaysVo.getSubTitle())) {
            TextView couponDialogSubTitle = rootView
                .findViewById(com.hihonor.iap.core.res.R.id.coupon_dialog_subtitle);
            couponDialogSubTitle.setText(Html.fromHtml(subscriptionRetainGiftDaysVo.getSubTitle()));
            couponDialogSubTitle.setVisibility(View.VISIBLE);
        }

        TextView amountHead = rootView.findViewById(com.hihonor.iap.core.res.R.id.coupon_amount);
        // The coupon layout is reused for days: the gift-day count goes in the amount field, the
        // currency view is hidden and the unit view shown, so the figure reads as days rather than
        // money.
        amountHead.setText(String.valueOf(subscriptionRetainGiftDaysVo.getGiftDays()));
        View coupon = rootView.findViewById(com.hihonor.iap.core.res.R.id.coupon_amount_currency);
        coupon.setVisibility(View.GONE);
        View des = rootView.findViewById(com.hihonor.iap.core.res.R.id.coupon_amount_unit);
        des.setVisibility(View.VISIBLE);
        TextView couponItemName = rootView.findViewById(com.hihonor.iap.core.res.R.id.coupon_info_name);
        couponItemName.setText(subscriptionRetainGiftDaysVo.getBenefitTitle());
        TextView couponItemDesc = rootView.findViewById(com.hihonor.iap.core.res.R.id.coupon_info_desc);
        // An empty benefit subtitle hides its view instead of leaving a blank line.
        if (!TextUtils.isEmpty(subscriptionRetainGiftDaysVo.getBenefitSubTitle())) {
            couponItemDesc.setText(subscriptionRetainGiftDaysVo.getBenefitSubTitle());
        } else {
            couponItemDesc.setVisibility(View.GONE);
        }

        ViewGroup couponContainer = rootView.findViewById(com.hihonor.iap.core.res.R.id.coupon_container);
        scaleTextSizes(couponContainer);
        // The accept text sits on the negative button and calls onAccept, and the reject text sits
        // on the positive button and calls onReject.
        dialog = new AlertDialog.Builder(context, UiUtil.getDialogThemeId(context))
            .setView(rootView)
            .setNegativeButton(subscriptionRetainGiftDaysVo.getAcceptButtonText(),
                (dialogInterface, which) -> {
                    this.onAccept(dialogInterface, which);
                })
            .setPositiveButton(subscriptionRetainGiftDaysVo.getRejectButtonText(),
                (dialogInterface, which) -> {
                    this.onReject(dialogInterface, which);
                }).create();
        return true;
    }

    public final void onAccept(DialogInterface dialogInterface, int which) {
        // Accepting the gift reports through reportCancel with the inherited source.
        reportCancel(source);
    }

    /**
     * Walks the view tree depth first and rewrites each TextView's size in dp, so it no longer
     * grows with the system font scale. Example: with density 3 and font scale 1.3, scaledDensity
     * is 3.9, and a 16sp text is 62.4px. 62.4 / 3.9 = 16dp, which renders at 48px. Views that are
     * neither ViewGroup nor TextView are left alone.
     */
    public final void scaleTextSizes(ViewGroup viewGroup) {
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View child = viewGroup.getChildAt(i);
            // 如果是 ViewGroup，则递归调用
            if (child instanceof ViewGroup) {
                scaleTextSizes((ViewGroup) child);
            } else if (child instanceof TextView) {
                // 如果是 TextView，则调整字体大小
                TextView textView = (TextView) child;
                float scaleDensity = context.getResources().getDisplayMetrics().scaledDensity;
                float originalTextSize = textView.getTextSize();
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, originalTextSize / scaleDensity);
            }
        }
    }

    public final void onReject(DialogInterface dialogInterface, int which) {
        // Rejecting the gift reports through reportConfirm with the inherited source.
        reportConfirm(source);
    }
}
