/*
 * Shows a date-picker dialog for choosing an ID document's expiry date and sends the choice back
 * to the hosting activity. newInstance stores the starting date in the fragment arguments, and
 * onCreateDialog builds the dialog, seeds the picker from that date and sets the long-term
 * checkbox. On confirm, the dialog listener writes either the fixed long-term value or the picked
 * date into a new UserInfo. It then passes that UserInfo to the host's updateUserInfo. onStart
 * sets the title and accent colour once the dialog exists, and refreshDialog re-lays out the
 * window only while the dialog is showing.
 */
package com.hihonor.hnid20.accountdetail;

import android.app.Dialog;
import android.os.Bundle;

import com.ixdario.fido.asmapi.DialogHelper2;
import com.ixdario.fido.asmapi.HeadPicUtil;
import com.ixdario.fido.asmapi.HnIdDatePickerDialog;
import com.ixdario.fido.asmapi.UserInfoView;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.account.UserInfo;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid20.view.infer.BaseShowDialogFragment;
import com.hihonor.uikit.hwdatepicker.widget.HwDatePicker;

import java.util.Calendar;
import java.util.Date;

public class ExpiryDateDialogFragment extends BaseShowDialogFragment {
    private static final String KEY_EXPIRY_DATE = "KEY_EXPIRY_DATE";
    private static final String KEY_LAST_SELECTED_EXPIRY_DATE = "KEY_LAST_SELECTED_EXPIRY_DATE";

    public String expiryDate;
    public String lastSelectedExpiryDate;
    public HnIdDatePickerDialog datePickerDialog;

    /**
     * Always create the fragment through this factory: onCreateDialog reads its arguments without
     * a null check. Only KEY_EXPIRY_DATE is written here.
     */
    public static ExpiryDateDialogFragment newInstance(String expiryDate) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_EXPIRY_DATE, expiryDate);
        ExpiryDateDialogFragment fragment = new ExpiryDateDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Does nothing except log when the dialog has not been built yet or is hidden, so it is safe
     * to call at any point in the lifecycle.
     */
    public void refreshDialog() {
        LogX.i("ExpiryDateDialogFragment", "refreshDialog", true);
        if (datePickerDialog != null && datePickerDialog.isShowing()) {
            LogX.i("ExpiryDateDialogFragment", "refreshDialog", true);
            datePickerDialog.refreshWindowLayout();
        } else {
            LogX.i("ExpiryDateDialogFragment", "refreshDialog not show", true);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A missing key gives an empty string rather than null, so the equals check and parse
        // below never see null from this source.
        expiryDate = getArguments().getString(KEY_EXPIRY_DATE, "");
        // KEY_LAST_SELECTED_EXPIRY_DATE is not set by newInstance, so unless some other caller
        // adds that argument this falls back to expiryDate.
        lastSelectedExpiryDate = getArguments().getString(KEY_LAST_SELECTED_EXPIRY_DATE, expiryDate);
        datePickerDialog = new HnIdDatePickerDialog(getActivity(), new HnIdDatePickerDialog.DatePickerDialogListener() {
            @Override
            public void onPositiveButtonClick(HwDatePicker hwDatePicker) {
                LogX.i("ExpiryDateDialogFragment", "hwDatePickerDialog onPositiveButtonClick", true);
                String monthOfYear = "";
                // The host activity must implement UserInfoView, otherwise this cast throws
                // ClassCastException on confirm.
                UserInfoView activity = (UserInfoView) getActivity();
                // "29991231" stands for a long-term validity
                if (getDatePickerDialog(ExpiryDateDialogFragment.this).isLongTermChecked()) {
                    monthOfYear = "29991231";
                } else {
                    monthOfYear = HeadPicUtil.formatDatePicker(hwDatePicker);
                }
                // Only the date string is filled in on this fresh UserInfo before it goes to the
                // host with code 1003.
                UserInfo userInfo = new UserInfo();
                userInfo.setBirthDate(monthOfYear);
                activity.updateUserInfo(userInfo, 1003);
            }

            @Override
            public void onNegativeButtonClick(HwDatePicker hwDatePicker) {

            }
        });

        HwDatePicker datePicker = datePickerDialog.getDatePicker();


        Date date = null;
        // A stored long-term value re-checks the long-term box, and the actual date is not used to
        // position the picker.
        if ("29991231".equals(lastSelectedExpiryDate)) {
            datePickerDialog.setLongTermChecked(true);
            date = HeadPicUtil.parseBirthday("");
        } else {
            datePickerDialog.setLongTermChecked(false);
            date = HeadPicUtil.parseBirthday(lastSelectedExpiryDate);
        }

        Calendar currentDate = BaseUtil.getCalendarNow();
        int year = 0;
        int month = 0;
        int day = 0;
        // If parsing gave null, the calendar keeps the current date, so the picker opens on today.
        if (date != null) {
            currentDate.setTime(date);
        }
        year = currentDate.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, for example 0 for January, and is passed to init
        // unchanged.
        month = currentDate.get(Calendar.MONTH);
        day = currentDate.get(Calendar.DAY_OF_MONTH);
        datePicker.init(year, month, day, null);
        datePickerDialog.setCanceledOnTouchOutside(false);
        datePickerDialog.setIcon(0);
        datePickerDialog.setSupportLunarSwitch(false);
        DialogHelper2.enableDialogCutoutMode(datePickerDialog);
        return datePickerDialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (datePickerDialog != null) {
            // Set here rather than in onCreateDialog; the null check covers onStart running when
            // no dialog was created.
            datePickerDialog.setTitleText(getString(R.string.hnid_realname_validity_documents));
           datePickerDialog.setColor(getResources().getColor(R.color.magic_functional_blue));
        }
    }

    /**
     * Static accessor that the anonymous positive-button listener uses to reach the dialog's
     * long-term state.
     */
    public static HnIdDatePickerDialog getDatePickerDialog(ExpiryDateDialogFragment expiryDateDialogFragment) {
        return expiryDateDialogFragment.datePickerDialog;
    }
}
