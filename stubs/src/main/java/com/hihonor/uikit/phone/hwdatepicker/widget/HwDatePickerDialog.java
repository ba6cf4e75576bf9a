/*
 * Stand-in for com.hihonor.uikit.phone.hwdatepicker.widget.HwDatePickerDialog of the outside UI kit (no registry
 * serves it): the phone variant of HwDatePickerDialog.
 */
package com.hihonor.uikit.phone.hwdatepicker.widget;

import android.content.Context;

public class HwDatePickerDialog extends com.hihonor.uikit.hwdatepicker.widget.HwDatePickerDialog {
    public HwDatePickerDialog(Context context, OnButtonClickCallback callback) {
        super(context, callback);
    }
}
