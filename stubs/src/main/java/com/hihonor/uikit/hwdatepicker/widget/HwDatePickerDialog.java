/*
 * Stand-in for com.hihonor.uikit.hwdatepicker.widget.HwDatePickerDialog of the outside UI kit (no registry serves
 * it): a dialog that holds a date picker, a title and two buttons that hand the picker to the callback. The module
 * color tints the two buttons.
 */
package com.hihonor.uikit.hwdatepicker.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.GregorianCalendar;

public class HwDatePickerDialog extends AlertDialog implements HwDatePicker.OnDateChangedListener {
    public interface OnButtonClickCallback {
        void onPositiveButtonClick(HwDatePicker datePicker);

        void onNegativeButtonClick(HwDatePicker datePicker);
    }

    private final HwDatePicker datePicker;
    private Integer moduleColor;
    private boolean isCustomTitle;

    public HwDatePickerDialog(Context context, OnButtonClickCallback callback) {
        super(context);
        datePicker = new HwDatePicker(context);
        datePicker.init(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(), this);
        setView(datePicker);
        setButton(DialogInterface.BUTTON_POSITIVE, context.getText(android.R.string.ok),
                (dialog, which) -> callback.onPositiveButtonClick(datePicker));
        setButton(DialogInterface.BUTTON_NEGATIVE, context.getText(android.R.string.cancel),
                (dialog, which) -> callback.onNegativeButtonClick(datePicker));
    }

    /** Unless a custom title is set, the title follows the date being scrolled to. */
    @Override
    public void onDateChanged(HwDatePicker view, int year, int monthOfYear, int dayOfMonth,
            GregorianCalendar calendar) {
        if (!isCustomTitle) {
            setTitle(view.getDisplayedString());
        }
    }

    public HwDatePicker getDatePicker() {
        return datePicker;
    }

    public void updateDate(int year, int monthOfYear, int dayOfMonth) {
        datePicker.updateDate(year, monthOfYear, dayOfMonth);
    }

    public void setDateLimit(GregorianCalendar minDate, GregorianCalendar maxDate) {
        datePicker.setDateLimit(minDate.getTimeInMillis(), maxDate.getTimeInMillis());
    }

    public void setYearLimit(int minYear, int maxYear) {
        datePicker.setDateLimit(new GregorianCalendar(minYear, 0, 1).getTimeInMillis(),
                new GregorianCalendar(maxYear, 11, 31).getTimeInMillis());
    }

    /** A custom title replaces the date that the title shows otherwise. */
    public void setTitleStyle(boolean isCustomTitle, String title) {
        this.isCustomTitle = isCustomTitle;
        setTitle(isCustomTitle ? title : datePicker.getDisplayedString());
    }

    public void setDialogTitle(String title) {
        setTitle(title);
    }

    public void setModuleColor(int color) {
        moduleColor = color;
        applyModuleColor();
    }

    @Override
    protected void onStart() {
        super.onStart();
        applyModuleColor();
    }

    private void applyModuleColor() {
        if (moduleColor == null) {
            return;
        }
        for (int which : new int[] {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE}) {
            if (getButton(which) != null) {
                getButton(which).setTextColor(moduleColor);
            }
        }
    }

    /** The lunar calendar is not rebuilt here: the switch stays hidden. */
    public void setLunarSwitch(boolean isShow) {
    }

    public void handleConfigrationChange() {
        datePicker.handleConfigrationChange();
    }

    public void refreshDialog() {
        datePicker.handleConfigrationChange();
    }
}
