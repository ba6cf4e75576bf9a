/*
 * Renders a coupon-expansion retention dialog that shows an old coupon next to its expanded
 * replacement. createContentView() inflates the layout and binds its views, and showContent()
 * validates the coupon inflation info. Each amount pattern is split into currency, direction and
 * amount parts, and each face-amount row's layout direction is set from that. bindDialogInfo()
 * writes the parsed values into the views. showContent() needs contentView2 from
 * createContentView(), and bindDialogInfo() needs the strings parsed by showContent(), so the
 * calls must run in that order.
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
 * 优惠券膨胀
 */
public class CouponExpansionDialog extends CouponProliferationDialog
{
    /**
     * Positions in a pattern split on "|", read as currency, direction and amount.
     */
    private static final int OLD_COUPON_CURRENCY_INDEX = 0;

    // 金额显示方向
    private static final int OLD_COUPON_DIRECTION_INDEX = 1;

    // 优惠券金额
    private static final int OLD_COUPON_AMOUNT_INDEX = 2;

    public HwTextView oldAmountView;

    public HwTextView expandAmountView;

    public HwTextView currencyView;

    public HwTextView oldCurrencyView;

    public HwTextView oldNameView;

    public HwTextView expandNameView;

    public HwTextView expandLabelView;

    /**
     * Kept so showContent() can look up the face-amount rows after inflation.
     */
    public View contentView2;

    public String currency;

    public String amount;

    public String direction;

    public String oldAmount;

    public String oldCurrency;

    public String oldDirection;

    @Keep
    public CouponExpansionDialog(Context context, PayServiceClient callback, DialogInfo dialogInfo, String source)
    {
        super(context, callback, dialogInfo, source);
        IapLogUtils.printlnDebug("CouponExpansionDialog", "CouponExpansionDialog ");
    }

    @Override
    public final View createContentView()
    {
        // Inflated without a parent; every view field below is taken from this one layout.
        contentView2 = View.inflate(context, R.layout.coupon_expand_dialog_layout, null);
        currencyView = contentView2.findViewById(R.id.coupon_expand_amount_currency);
        expandAmountView = contentView2.findViewById(R.id.coupon_expand_amount);
        expandNameView = contentView2.findViewById(R.id.coupon_expand_info_name);
        oldCurrencyView = contentView2.findViewById(R.id.coupon_old_amount_currency);
        oldAmountView = contentView2.findViewById(R.id.coupon_old_amount);
        oldNameView = contentView2.findViewById(R.id.coupon_old_info_name);
        expandLabelView = contentView2.findViewById(R.id.coupon_expand_lable);
        return contentView2;
    }

    @Override
    public final void showExpiredState()
    {
        // The superclass's expired handling runs first; this then dims all seven coupon views to
        // 38% opacity.
        super.showExpiredState();
        expandAmountView.setAlpha(0.38f);
        currencyView.setAlpha(0.38f);
        expandNameView.setAlpha(0.38f);
        oldAmountView.setAlpha(0.38f);
        oldCurrencyView.setAlpha(0.38f);
        oldNameView.setAlpha(0.38f);
        expandLabelView.setAlpha(0.38f);
    }

    /**
     * Maps indexes 0 to 2 to the array entries and any other index to ""; the caller has already
     * checked the array holds at least three entries.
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
        // The superclass binding runs first; couponInflationInfo is the inherited field used for
        // the descriptions.
        super.bindDialogInfo(dialogInfo);
        expandAmountView.setText(amount);
        currencyView.setText(currency);
        expandNameView.setText(couponInflationInfo.getCouponDesc());
        oldAmountView.setText(oldAmount);
        oldCurrencyView.setText(oldCurrency);
        oldNameView.setText(couponInflationInfo.getOldCouponDesc());
        expandLabelView.setText(couponInflationInfo.getExtendDesc());
    }

    @Override
    public final boolean showContent(DialogInfo dialogInfo)
    {
        // The old coupon's pattern and description, the new coupon's pattern and description, and
        // the extension label are each required; any empty one makes the dialog unusable.
        if (TextUtils.isEmpty(dialogInfo.getCouponInflationInfo().getOldCouponAmountPattern())
                || TextUtils.isEmpty(dialogInfo.getCouponInflationInfo().getOldCouponDesc()))
        {
            IapLogUtils.printlnError("CouponExpansionDialog", "CouponInflationInfo Old Coupon information is null.");
            return false;
        }
        if (TextUtils.isEmpty(dialogInfo.getCouponInflationInfo().getCouponAmountPattern())
                || TextUtils.isEmpty(dialogInfo.getCouponInflationInfo().getCouponDesc()))
        {
            IapLogUtils.printlnError("CouponExpansionDialog", "CouponInflationInfo New Coupon information is null.");
            return false;
        }
        if (TextUtils.isEmpty(dialogInfo.getCouponInflationInfo().getExtendDesc()))
        {
            IapLogUtils.printlnError("CouponExpansionDialog", "CouponInflationInfo extend describe is null.");
            return false;
        }
        String couponAmountPattern = dialogInfo.getCouponInflationInfo().getCouponAmountPattern();
        String oldCouponAmountPattern = dialogInfo.getCouponInflationInfo().getOldCouponAmountPattern();
        // 解析 couponAmountPattern
        String[] couponAmountArr = couponAmountPattern.split("\\|");
        // Example: "USD|L|10" splits into ["USD", "L", "10"]. "USD|L|" loses its trailing empty
        // part and has only two entries, so it is rejected below.
        String[] oldCouponAmountArr = oldCouponAmountPattern.split("\\|");
        if (couponAmountArr.length < 3 || oldCouponAmountArr.length < 3)
        {
            IapLogUtils.printlnError("CouponExpansionDialog", "couponAmountPattern or OldCouponAmountPattern is error");
            return false;
        }
        // Unlike the giveaway dialog, empty parts are not rejected here: "USD||10" passes with an
        // empty direction.
        amount = getString(couponAmountArr, 2);
        currency = getString(couponAmountArr, 0);
        direction = getString(couponAmountArr, 1);
        oldAmount = getString(oldCouponAmountArr, OLD_COUPON_AMOUNT_INDEX);
        oldCurrency = getString(oldCouponAmountArr, OLD_COUPON_CURRENCY_INDEX);
        oldDirection = getString(oldCouponAmountArr, OLD_COUPON_DIRECTION_INDEX);
        // Only the exact value "L" selects left-to-right; any other direction, including an empty
        // one, makes the row right-to-left.
        if ("L".equals(direction))
        {
            contentView2.findViewById(R.id.expand_couponFaceAmount).setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
        else
        {
            contentView2.findViewById(R.id.expand_couponFaceAmount).setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }
        if ("L".equals(oldDirection))
        {
            contentView2.findViewById(R.id.old_couponFaceAmount).setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
        else
        {
            contentView2.findViewById(R.id.old_couponFaceAmount).setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }
        return true;
    }
}
