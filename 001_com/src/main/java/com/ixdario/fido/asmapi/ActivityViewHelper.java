package com.ixdario.fido.asmapi;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.hihonor.iap.core.res.R;

import java.math.BigDecimal;

/**
 * Amount texts of the cashier screens, the password-free limit check, and the coupon label.
 */
public final class ActivityViewHelper {
    private ActivityViewHelper() {
    }

    /**
     * The amount with its currency symbol, the symbol after the amount in a right-to-left layout;
     * a deducted amount (coupon, points) gets a leading minus: (true, "¥", "5.00") gives "-¥5.00".
     */
    public static String formatAmount(boolean deduct, String currencySymbol, String amount) {
        String symbol = currencySymbol == null ? "" : currencySymbol;
        String value = amount == null ? "" : amount;
        String text = LayoutDirectionUtils.isRtl() ? value + symbol : symbol + value;
        return deduct ? "-" + text : text;
    }

    /**
     * Whether the amount to pay is above the password-free limit. An amount or limit that is not
     * a number counts as above it, so such an order asks for the password.
     */
    public static boolean isOverLimit(String limitAmount, String actualAmount) {
        if (TextUtils.isEmpty(limitAmount) || TextUtils.isEmpty(actualAmount)) {
            return true;
        }
        try {
            return new BigDecimal(actualAmount.trim()).compareTo(new BigDecimal(limitAmount.trim())) > 0;
        } catch (NumberFormatException e) {
            return true;
        }
    }

    /**
     * A coupon's label in the coupon list (CouponListAdapter): the enjoy card coupon label, its text on the label
     * background (the label resources that no other code uses). The adapter then puts the expand or gift text of a
     * retention coupon in its place, shows it as it stands for a pre-issued coupon, and hides it for the others.
     */
    public static void applyLabelStyle(Context context, TextView label) {
        label.setText(context.getString(R.string.enjoy_card_coupon_label));
        label.setBackgroundResource(R.drawable.enjoy_card_coupon_label);
    }
}
