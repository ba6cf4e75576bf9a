package com.ixdario.fido.asmapi;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import android.app.AlertDialog;

import com.hihonor.iap.core.bean.invoice.InvoiceSubmitInfo;
import com.hihonor.iap.core.res.R;
import com.hihonor.iap.core.utils.UiUtil;

/**
 * The China site's invoice check before it is sent: the header (personal or enterprise), its name,
 * the tax number of an enterprise header and the e-mail; submit hands on to the caller, cancel
 * closes. One dialog at a time (isDialogShowing).
 */
public final class InvoiceDialogHelper {
    private static final int HEADER_TYPE_ENTERPRISE = 2;

    public static boolean isDialogShowing;

    public static void showInvoiceDialog(Activity activity, InvoiceSubmitInfo info, View.OnClickListener onSubmit) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        StringBuilder message = new StringBuilder();
        message.append(activity.getString(info.getHeaderType() == HEADER_TYPE_ENTERPRISE
                ? R.string.invoice_enterprise : R.string.invoice_personal));
        message.append('\n').append(info.getName());
        if (info.getHeaderType() == HEADER_TYPE_ENTERPRISE && !TextUtils.isEmpty(info.getTaxNumber())) {
            message.append('\n').append(info.getTaxNumber());
        }
        message.append('\n').append(info.getEmail());
        AlertDialog dialog = UiUtil.createAlertDialog(activity, message.toString(),
                activity.getString(R.string.check_invoice_info), activity.getString(R.string.submit),
                (dialogInterface, which) -> onSubmit.onClick(null))
                .setNegativeButton(R.string.cancel, null)
                .create();
        dialog.setOnDismissListener(dialogInterface -> isDialogShowing = false);
        isDialogShowing = true;
        dialog.show();
    }
}
