/*
 * Opens the month picker for the bill list and ignores further clicks while the picker reports
 * that it is loading. Each click passes the fragment's selected month, viewModel.lastOrderId, as
 * the preset value, along with a DateSelectCallback that writes loading changes back through
 * setDialogShowing.
 */
package com.hihonor.iap.core.ui.inside.fragment;

import android.view.View;

import com.ixdario.fido.asmapi.DatePickerUtil;
import com.hihonor.iap.core.api.OnFastClickListener;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;

public final class DateFilterClickListener extends OnFastClickListener {
    public final PaymentAndBillCnFragment fragment;
    public boolean dialogShowing;

    public DateFilterClickListener(PaymentAndBillCnFragment fragment) {
        this.fragment = fragment;
    }

    public static boolean setDialogShowing(DateFilterClickListener listener, boolean showing) {
        listener.dialogShowing = showing;
        return showing;
    }

    @Override
    public final void onClicked(View view) {
        // The flag is set by the callback's onLoadingChanged, so taps made during loading open no
        // second picker.
        if (dialogShowing) {
            return;
        }
        IapLogUtils.printlnInfo("PaymentAndBillCnFragment", "showDateDialog: " + fragment.viewModel.lastOrderId);
        DatePickerUtil.showMonthPicker(fragment.getActivity(), fragment.viewModel.lastOrderId, new DateSelectCallback(this));
    }
}
