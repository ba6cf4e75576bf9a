/*
 * Turns a cashier error code into user-facing text prefixed with the code in corner brackets.
 * Configured code lists from IPSConfigInstance are checked in a fixed order, and the first list
 * that contains the code picks a localized message. Otherwise the server description is used,
 * falling back to a generic payment service message.
 */
package com.hihonor.it.ips.cashier.payment.utils;

import android.content.Context;
import android.text.TextUtils;

import com.hihonor.it.ips.cashier.common.R;
import com.hihonor.it.ips.cashier.api.databean.IPSConfigInstance;
import com.hihonor.it.ips.cashier.common.model.entity.ErrorCodeConfig;

/**
 * The error code management class
 *
 */

public class ErrorCodeManage {
    /**
     * Show more readable descriptions based on error codes
     *
     * @param context
     * @param errorCode
     * @param errorDesc
     * @return
     */
    public static String buildReadableErrorDescription(
            Context context, String errorCode, String errorDesc) {
        StringBuilder builder = new StringBuilder();
        // A null errorCode is appended as the text null, so the bracketed prefix is always
        // present.
        builder.append("【").append(errorCode).append("】");
        ErrorCodeConfig errorCodeConfig =
                IPSConfigInstance.getInstance().getErrorCodeConfig(context);
        // Without a config, every code skips the category lookup and goes straight to the
        // description fallback.
        if (errorCodeConfig != null) {
            // Order matters: a code listed in several categories gets the message of the first
            // matching check, so reordering these blocks changes the shown text.
            if (errorCodeConfig.getAdvancedPositionError().contains(errorCode)) {
                builder.append(context.getString(R.string.ips_error_parameter));
                return builder.toString();
            }

            if (errorCodeConfig.getRepeatSignError().contains(errorCode)) {
                builder.append(context.getString(R.string.ips_error_sign_succ));
                return builder.toString();
            }

            if (errorCodeConfig.getOvertimeSignError().contains(errorCode)) {
                builder.append(context.getString(R.string.ips_error_sign_time_out));
                return builder.toString();
            }

            if (errorCodeConfig.getRepeatPayError().contains(errorCode)) {
                builder.append(context.getString(R.string.ips_error_order_is_paid));
                return builder.toString();
            }

            if (errorCodeConfig.getOvertimePayError().contains(errorCode)) {
                builder.append(context.getString(R.string.ips_error_order_time_out));
                return builder.toString();
            }

            if (errorCodeConfig.getVersionTooLowError().contains(errorCode)) {
                builder.append(context.getString(R.string.ips_error_version_low));
                return builder.toString();
            }

            if (errorCodeConfig.getPaymentChannelError().contains(errorCode)) {
                builder.append(context.getString(R.string.ips_error_gateway));
                return builder.toString();
            }

            if (errorCodeConfig.getClientNetworkError().contains(errorCode)) {
                builder.append(context.getString(R.string.network_failed));
                return builder.toString();
            }
            if (errorCodeConfig.getMissingCriticalParams().contains(errorCode)) {
                builder.append(context.getString(R.string.ips_error_payment_service));
                return builder.toString();
            }
        }

        // Example: code E1 with description Timeout and no matching list yields 【E1】Timeout; code
        // CAS00SE001, or a null description, yields the prefix plus the generic payment service
        // message instead.
        if (!TextUtils.equals(errorCode, "CAS00SE001") && errorDesc != null) {
            builder.append(errorDesc);
        } else {
            builder.append(context.getString(R.string.ips_error_payment_service));
        }
        return builder.toString();
    }
}
