package com.ixdario.fido.asmapi;

import android.view.View;

import com.hihonor.iap.core.api.OnFastClickListener;
import com.hihonor.iap.core.ui.inside.activity.TransactionBillActivity;
import com.hihonor.iap.core.ui.inside.fragment.TransactionBillListFragment;

/**
 * The calendar button of the transaction bill page: opens the month picker on the month the list
 * shows and reloads the list for the month picked. A second tap while the picker is open does
 * nothing.
 */
public final class TransactionBillClickListener extends OnFastClickListener {
    public final TransactionBillActivity activity;
    public boolean pickerShowing;

    public TransactionBillClickListener(TransactionBillActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClicked(View view) {
        final TransactionBillListFragment fragment = activity.billListFragment;
        if (pickerShowing || fragment == null) {
            return;
        }
        String chosen = fragment.chooseTime == null ? "" : fragment.chooseTime;
        DatePickerUtil.showMonthPicker(activity, chosen, new DatePickerUtil.DatePickerCallback() {
            @Override
            public void onLoadingChanged(boolean isShow) {
                pickerShowing = isShow;
            }

            @Override
            public void onDateSelected(String date) {
                fragment.loadDataByTime(date);
            }
        });
    }
}
