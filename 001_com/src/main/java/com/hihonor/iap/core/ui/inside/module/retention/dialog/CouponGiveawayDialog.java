/*
 * Renders a single gifted coupon as a retention dialog. createContentView() inflates the gift
 * layout and binds its views. showContent() validates the coupon inflation info and splits the
 * amount pattern into currency, direction and amount, setting the face-amount row's layout
 * direction. bindDialogInfo() writes those values into the views. The methods depend on each other
 * in that order through contentView3 and the parsed string fields.
 */
package com.hihonor.iap.core.ui.inside.module.retention.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Keep;

import com.ixdario.fido.asmapi.PayServiceClient;
import com.hihonor.iap.core.bean.retention.DialogInfo;
import com.hihonor.iap.core.res.R;

import com.hihonor.iap.framework.utils.logger.IapLogUtils;
import com.hihonor.uikit.hwtextview.widget.HwTextView;

/**
 * 赠送优惠券
 */
public class CouponGiveawayDialog extends CouponProliferationDialog
{
    public HwTextView currencyView;

    public HwTextView amountView;

    public HwTextView nameView;

    public String currency;

    public String amount;

    public String direction;

    /**
     * Kept so showContent() can reach the face-amount row after inflation.
     */
    public View contentView3;

    @Keep
    public CouponGiveawayDialog(Context context, PayServiceClient callback, DialogInfo dialogInfo, String source)
    {
        super(context, callback, dialogInfo, source);
    }

    @Override
    public final View createContentView()
    {
        contentView3 = View.inflate(context, R.layout.coupon_gift_dialog_layout, null);
        currencyView = contentView3.findViewById(R.id.coupon_gift_amount_currency);
        amountView = contentView3.findViewById(R.id.coupon_gift_amount);
        nameView = contentView3.findViewById(R.id.coupon_gift_info_name);
        return contentView3;
    }

    @Override
    public final void showExpiredState()
    {
        // The superclass's expired handling runs first, then the three coupon views are dimmed to
        // 38% opacity.
        super.showExpiredState();
        currencyView.setAlpha(0.38f);
        amountView.setAlpha(0.38f);
        nameView.setAlpha(0.38f);
    }

    /**
     * Returns the entry for indexes 0 to 2 and "" for any other; callers pass only checked arrays
     * with at least three entries.
     */
    public final String getString(String[] couponAmountArr, int index)
    {
        switch (index)
        {
            case 0:
                return couponAmountArr[0];
            case 1:
                return couponAmountArr[1];
            case 2:
                return couponAmountArr[2];
            default:
                return "";
        }
    }

    @Override
    public final void bindDialogInfo(DialogInfo dialogInfo)
    {
        // couponInflationInfo is the inherited field; its coupon description fills the name view.
        super.bindDialogInfo(dialogInfo);
        currencyView.setText(currency);
        amountView.setText(amount);
        nameView.setText(couponInflationInfo.getCouponDesc());
    }

    @Override
    public final boolean showContent(DialogInfo dialogInfo)
    {
        // Both the coupon's amount pattern and its description must be non-empty before parsing.
        if (TextUtils.isEmpty(dialogInfo.getCouponInflationInfo().getCouponAmountPattern())
                || TextUtils.isEmpty(dialogInfo.getCouponInflationInfo().getCouponDesc()))
        {
            IapLogUtils.printlnError("CouponGiveawayDialog", "CouponInflationInfo coupon information is null.");
            return false;
        }
        String couponAmountPattern = dialogInfo.getCouponInflationInfo().getCouponAmountPattern();
        // 解析 couponAmountPattern
        String[] couponAmountArr = couponAmountPattern.split("\\|");
        // Example: "USD|L" has two parts and is rejected; "USD|L|10" passes with currency "USD",
        // direction "L" and amount "10".
        if (couponAmountArr.length < 3)
        {
            IapLogUtils.printlnError("CouponGiveawayDialog", "couponAmountPattern is error");
            return false;
        }
        amount = getString(couponAmountArr, 2);
        currency = getString(couponAmountArr, 0);
        direction = getString(couponAmountArr, 1);
        // Catches empty middle parts, which the length check lets through: "USD||10" splits into
        // three entries but has an empty direction.
        if (TextUtils.isEmpty(amount) || TextUtils.isEmpty(currency) || TextUtils.isEmpty(direction))
        {
            IapLogUtils.printlnError("CouponGiveawayDialog", "coupon info is error");
            return false;
        }
        // Only "L" gives left-to-right; any other non-empty direction makes the face-amount row
        // right-to-left.
        if ("L".equals(direction))
        {
            contentView3.findViewById(R.id.gift_couponFaceAmount).setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
        else
        {
            contentView3.findViewById(R.id.gift_couponFaceAmount).setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }
        return true;
    }
}
