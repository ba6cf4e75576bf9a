/*
 * Handles the month chosen in the picker: it shows the month as the bill header title, makes it
 * the fragment's selected month and starts a fresh bill request for it. It also forwards the
 * picker's loading state to the click listener, whose dialogShowing flag decides whether new
 * clicks open the picker.
 */
package com.hihonor.iap.core.ui.inside.fragment;

import android.view.View;
import android.widget.TextView;

import com.ixdario.fido.asmapi.DatePickerUtil;
import com.hihonor.iap.core.ui.inside.R;
import com.hihonor.iap.core.utils.DateUtils;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;

public final class DateSelectCallback implements DatePickerUtil.DatePickerCallback {
    public final DateFilterClickListener listener;

    public DateSelectCallback(DateFilterClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onDateSelected(String yearMonthStr) {
        IapLogUtils.printlnInfo("PaymentAndBillCnFragment", "yearMonthStr: " + yearMonthStr);
        long dateStamp = DateUtils.parseYearMonthFormat(yearMonthStr);
        String title = DateUtils.formatDateStampYM(listener.fragment.getContext(), dateStamp);
        TextView titleText = listener.fragment.binding.shadowView.findViewById(R.id.view_title);
        titleText.setText(title);
        titleText.setVisibility(View.VISIBLE);
        // fetchBillList sends this string as the request date, and the next picker opens preset to
        // it.
        listener.fragment.viewModel.lastOrderId = yearMonthStr;
        // As a refresh, the request carries no continuation token and its result replaces the
        // whole bill list.
        listener.fragment.checkNetworkThenFetch(true, "Select time");
    }

    @Override
    public final void onLoadingChanged(boolean loading) {
        DateFilterClickListener.setDialogShowing(this.listener, loading);
    }
}
