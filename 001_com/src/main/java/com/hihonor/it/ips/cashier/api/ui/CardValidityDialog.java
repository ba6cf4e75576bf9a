/*
 * Shows a month and year wheel for a bank card's expiry and, on confirm, writes the chosen
 * two-digit MM and YY back into the add-card screen. The constructor stores the preselected month
 * and year before initViews reads them to set each wheel's range and starting value, then adds the
 * confirm and cancel buttons. Turning the year wheel calls checkMonthLimit, which raises the month
 * minimum to the current month only while the current year is selected. Both buttons end in
 * dismiss, which clears the shown flag and asks the activity to refresh its submit button and
 * validity hint.
 */
package com.hihonor.it.ips.cashier.api.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;

import com.ixdario.fido.asmapi.LogUtils;
import com.ixdario.fido.asmapi.ScreenTypeUtils;
import com.hihonor.it.ips.cashier.api.R;
import com.hihonor.uikit.hwadvancednumberpicker.widget.HwAdvancedNumberPicker;
import com.hihonor.uikit.hwadvancednumberpicker.widget.HwCardLinearLayout;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Bank card date picker
 */
@NBSInstrumented
public final class CardValidityDialog extends AlertDialog implements View.OnClickListener {
    public HwAdvancedNumberPicker monthPicker;
    public HwAdvancedNumberPicker yearPicker;
    /**
     * Two-digit strings; null or empty means nothing was chosen yet, and a non-empty value must be
     * numeric because initViews passes it to Integer.parseInt.
     */
    public String selectedYear;
    public String selectedMonth;
    /**
     * True from show until dismiss.
     */
    public boolean shown = false;
    /**
     * Must be a BankCardDialogListener when set, because dismiss and onConfirmClicked cast it to
     * reach the activity.
     */
    public ValidityDialogListener listener;

    public CardValidityDialog(@NonNull Context context, int themeType, String month, String year,
        ValidityDialogListener dialogListener) {
        super(context, themeType);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View content = this.getLayoutInflater().inflate(R.layout.ips_bank_card_choose_m_y, null);
        setView(content);
        setCanceledOnTouchOutside(false);
        this.listener = dialogListener;
        // Stored before initViews runs, since it reads both values to choose the month minimum and
        // both starting positions.
        selectedMonth = month;
        this.selectedYear = year;
        initViews(context, content);
        setTitle(R.string.ips_card_choose_validity_period);
        CardValidityDialog self = this;
        setButton(DialogInterface.BUTTON_POSITIVE, context.getString(R.string.ips_global_button_confirm),
            (dialog, which) -> self.onConfirmClicked(dialogListener, dialog, which));
        setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(R.string.ips_global_button_cancel),
            (dialog, which) -> self.onCancelClicked(dialog, which));
    }

    /**
     * Called with the new year in yearChange1. If the current month is 5 and the user returns to
     * the current year, the minimum becomes 5 and the value 6. In month 12 there is no later
     * month, so the value stays 12.
     */
    private void checkMonthLimit(int currentYear, int currentMonth,
        HwAdvancedNumberPicker datePicker, int yearChange0, int yearChange1) {
        if (yearChange1 == currentYear) {
            monthPicker.setMinValue(currentMonth);
            if (currentMonth != 12) { //如果当前月为不是12月时，2月对应3月，依次类推
                monthPicker.setValue(currentMonth + 1);
            } else {
                monthPicker.setValue(currentMonth);
            }
        } else {
            // Read before the minimum drops to 1 and written back after, so the month the user had
            // stays selected.
            int monthChange = monthPicker.getValue();
            monthPicker.setMinValue(1);
            monthPicker.setValue(monthChange);
        }
    }

    private void onCancelClicked(DialogInterface dialogListener, int dialogType) {
        // Leaves selectedMonth and selectedYear unchanged, but dismiss still refreshes the
        // activity.
        dismiss();
    }

    @Override
    public final void dismiss() {
        super.dismiss();
        shown = false;
        if (null != listener) {
            // Runs for confirm, cancel and any other dismissal, so the submit button and hint
            // always reflect the latest chosen values.
            AddNewBankCardActivity activity = ((BankCardDialogListener) listener).activity;
            activity.updateSubmitButton();
            AddNewBankCardActivity.refreshValidityHint(activity);
        }
    }


    public final void initViews(Context context, View viewLayout) {
        LogUtils.d("initView");
        View layoutPicker = viewLayout.findViewById(R.id.layout_picker);
        HwCardLinearLayout llPicker = viewLayout.findViewById(R.id.ll_number_picker_container);
        if (layoutPicker instanceof HwCardLinearLayout) {
            HwCardLinearLayout cardLinearLayout = (HwCardLinearLayout) layoutPicker;
            cardLinearLayout.setSceneType(3);
        }
        // Only on landscape phones that are neither expanded nor in a large-column layout, the
        // picker container gets the landscape height.
        if (!ScreenTypeUtils.isExpandScreen(context) && !ScreenTypeUtils.isLargeColumnLayout(context)
            && context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ViewGroup.LayoutParams layoutPicker1 = llPicker.getLayoutParams();
            layoutPicker1.height =
                context.getResources().getDimensionPixelOffset(R.dimen.hwadvancednumberpicker_height_land);
            llPicker.setLayoutParams(layoutPicker1);
        }
        // Current month as 1 to 12 and the current year as its last two digits; the year wheel
        // therefore runs from those two digits up to 99.
        int dialogDate = Integer.parseInt(new SimpleDateFormat("MM").format(new Date()));
        int dialogDate1 = Integer.parseInt(new SimpleDateFormat("yy").format(new Date()));
        // 设置月选择器界面
        monthPicker = viewLayout.findViewById(R.id.pick_mm);

        monthPicker.setFormatter(HwAdvancedNumberPicker.TWO_DIGIT_FORMATTER);
        // With no year chosen or the current year chosen, months before this one are hidden; with
        // current month 5 the month wheel offers 5 to 12.
        if (TextUtils.isEmpty(selectedYear) || (!TextUtils.isEmpty(selectedYear)
            && Integer.parseInt(selectedYear) == dialogDate1)) {
            monthPicker.setMinValue(dialogDate);
        } else {
            monthPicker.setMinValue(1);
        }
        monthPicker.setMaxValue(12);// 最大值
        monthPicker.setFlingAnnounceType(1);
        monthPicker.setWrapSelectorWheel(true);
        // With no preselection the wheel starts on the current month.
        monthPicker.setValue(TextUtils.isEmpty(selectedMonth) ? dialogDate : Integer.parseInt(selectedMonth));
        // 设置年选择器界面
        yearPicker = viewLayout.findViewById(R.id.pick_yy);

        yearPicker.setFormatter(HwAdvancedNumberPicker.TWO_DIGIT_FORMATTER);
        yearPicker.setMinValue(dialogDate1);
        yearPicker.setMaxValue(99);// 最大值
        yearPicker.setWrapSelectorWheel(true);
        yearPicker.setValue(TextUtils.isEmpty(selectedYear) ? dialogDate1 : Integer.parseInt(selectedYear));
        CardValidityDialog self = this;
        // Each year change re-applies the month minimum using the current date captured above.
        yearPicker.setOnValueChangedListener(
            (numberPicker, oldValue, newValue) -> self.checkMonthLimit(
                dialogDate1, dialogDate, numberPicker, oldValue, newValue));
        HwTextView textView = (HwTextView) viewLayout.findViewById(R.id.choose_mm);
        textView.setText(context.getResources().getString(R.string.ips_msg_month));
        HwTextView textViewYear = (HwTextView) viewLayout.findViewById(R.id.choose_yy);
        textViewYear.setText(context.getResources().getString(R.string.ips_msg_year));
    }

    public final void onConfirmClicked(ValidityDialogListener dialogListener, DialogInterface dialog, int dialogType) {
        int monthValue = monthPicker.getValue();
        String monthStr = String.valueOf(monthValue);
        // Pads to two digits: month 7 becomes "07" and year value 5 becomes "05".
        selectedMonth = monthValue < 10 ? "0" + monthStr : monthStr;

        int yearValue = yearPicker.getValue();
        String yearStr = String.valueOf(yearValue);
        selectedYear = yearValue < 10 ? "0" + yearStr : yearStr;

        if (dialogListener != null) {
            AddNewBankCardActivity activity = ((BankCardDialogListener) dialogListener).activity;
            // The activity keeps the month in dialogTitle and the year in dialogMessage; both text
            // fields show the same "MM/YY" string.
            activity.dialogTitle = selectedMonth;
            activity.dialogMessage = selectedYear;
            activity.cardDateText.setText(selectedMonth + "/" + selectedYear);
            activity.expiryDateEdit.setText(selectedMonth + "/" + selectedYear);
            activity.securityCodeEdit.requestFocus();
            AddNewBankCardActivity.refreshValidityHint(activity);
        }
        // Runs after the activity fields are written, so the refresh in dismiss sees the new date.
        dismiss();
    }

    @Override
    public final void onClick(View view) {
        // Only reports the click to the instrumentation agent; no dialog action is taken here.
        NBSActionInstrumentation.onClickEventEnter(view);
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public final void show() {
        super.show();
        shown = true;
    }

    /**
     * Receiver of the dialog's results.
     */
    public interface ValidityDialogListener {
    }
}
