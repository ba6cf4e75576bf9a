/*
 * Helpers for a year-month picker. showMonthPicker opens a date dialog limited to January 2021
 * through the current month, hides its day column and returns the choice as "yyyy-MM" through
 * DatePickerCallback. onLoadingChanged reports true before the dialog shows and false when it is
 * dismissed. addCalendarButton inflates a calendar icon from a stub in the given root view and
 * attaches the given click listener.
 */
package com.ixdario.fido.asmapi;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewStub;

import androidx.core.content.ContextCompat;

import com.hihonor.iap.core.utils.DateUtils;
import com.hihonor.iap.core.utils.DeviceUtil;
import com.hihonor.iap.core.utils.StringUtils;
import com.hihonor.iap.core.utils.UiUtil;
import com.hihonor.uikit.hwdatepicker.widget.HwDatePicker;
import com.hihonor.uikit.hwdatepicker.widget.HwDatePickerDialog;
import com.hihonor.uikit.hwimageview.widget.HwImageView;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 日期选择工具类
 */
public final class DatePickerUtil {

    /**
     * 弹出月份选择框
     *
     * @param activity activity
     * @param date     默认选中日期
     * @param callback 选中日期变化后回调
     */
    public static void showMonthPicker(
        final Activity activity, String date, final DatePickerCallback callback) {
        // The limits take only year and month from the current date, so the selectable range ends
        // at this month.
        Calendar defaultDate = Calendar.getInstance();
        GregorianCalendar minDate = new GregorianCalendar();
        GregorianCalendar maxDate = new GregorianCalendar();
        int defaultYear = defaultDate.get(Calendar.YEAR);
        int defaultMonth = defaultDate.get(Calendar.MONTH);
        minDate.set(Calendar.YEAR, 2021);
        minDate.set(Calendar.MONTH, Calendar.JANUARY);
        maxDate.set(Calendar.YEAR, defaultYear);
        maxDate.set(Calendar.MONTH, defaultMonth);

        int selectedYear = defaultDate.get(Calendar.YEAR);
        int selectedMonth = defaultDate.get(Calendar.MONTH);
        // Only the first "digits-digits" run in date is read. For example, "2023-05" gives year
        // 2023 and month index 4, since Calendar months start at 0. Input with no such run keeps
        // the current year and month.
        Pattern pattern = Pattern.compile("\\d+-\\d+");
        Matcher matcher = pattern.matcher(date);
        if (matcher.find()) {
            String[] singleDateArray = matcher.group().split("-");
            selectedYear = StringUtils.stringToInt(singleDateArray[0], 0);
            selectedMonth = StringUtils.stringToInt(singleDateArray[1], 0) - 1;
        }
        // Year and month fall back independently: a year before 2021 or after this year becomes
        // this year, and a month index outside 0 to 11 becomes this month. For example, "2019-13"
        // becomes the current year and month.
        if (selectedYear < 2021 || selectedYear > defaultYear) {
            selectedYear = defaultYear;
        }
        if (selectedMonth < 0 || selectedMonth >= 12) {
            selectedMonth = defaultMonth;
        }
        HwDatePickerDialog dialog = new HwDatePickerDialog(
            activity,
            new HwDatePickerDialog.OnButtonClickCallback() {
                @Override
                public void onPositiveButtonClick(HwDatePicker hwDatePicker) {
                    // The picker month is 0-based, so 1 is added and the result is padded to two
                    // digits: year 2022 with picker month 2 gives "2022-03". The fixed locale
                    // keeps the digit format independent of the device locale.
                    int month = hwDatePicker.getMonth() + 1;
                    if (callback != null) {
                        hwDatePicker.getYear();
                        String date =
                            hwDatePicker.getYear() + "-" + String.format(Locale.SIMPLIFIED_CHINESE, "%02d", month);
                        callback.onDateSelected(date);
                    }
                }

                @Override
                public void onNegativeButtonClick(HwDatePicker hwDatePicker) {
                }
            }
        ) {
            @Override
            public void onDateChanged(
                HwDatePicker hwDatePicker,
                int year,
                int month,
                int day,
                GregorianCalendar gregorianCalendar) {
                // clear() resets the other fields, so the title always shows the first day of the
                // chosen month whatever the current day or time is.
                super.onDateChanged(hwDatePicker, year, month, day, gregorianCalendar);
                Calendar cal = Calendar.getInstance();
                cal.clear();
                cal.set(Calendar.YEAR, year);
                cal.set(Calendar.MONTH, month);
                String date = DateUtils.formatDateStampYM(activity, cal.getTime().getTime());
                setDialogTitle(date);
            }
        };

        // The initial title and wheel position come from the validated selection, with day 1,
        // since only year and month matter.
        Calendar cal = Calendar.getInstance();
        cal.clear();
        cal.set(Calendar.YEAR, selectedYear);
        cal.set(Calendar.MONTH, selectedMonth);
        String deafultDate = DateUtils.formatDateStampYM(activity, cal.getTime().getTime());
        dialog.setTitleStyle(true, deafultDate);
        dialog.setLunarSwitch(false);
        dialog.setDateLimit(minDate, maxDate);
        dialog.updateDate(selectedYear, selectedMonth, 1);

        hideDayField(dialog.getDatePicker());
        // The dismiss listener reports false on every kind of dismissal, not only the buttons,
        // which pairs it with the true sent here.
        if (callback != null) {
            callback.onLoadingChanged(true);
        }
        dialog.show();
        dialog.setOnDismissListener(dialogInterface -> {
            if (callback != null) {
                callback.onLoadingChanged(false);
            }
        });
    }

    /**
     * 配合使用日历弹框的回调
     */
    public interface DatePickerCallback {
        /**
         * 展示/隐藏弹框时回调
         *
         * @param isShow true 显示 false 隐藏
         */
        void onLoadingChanged(boolean isShow);

        /**
         * 日期选中回调
         *
         * @param date 选中的日期 格式形如yyyy-MM
         */
        void onDateSelected(String date);
    }

    /**
     * 添加日历样式按钮
     *
     * @param rootView      窗口根视图,按钮添加到此视图
     * @param clickListener 按钮点击回调
     */
    public static void addCalendarButton(View rootView, View.OnClickListener clickListener) {
        // A null root, or a layout without the stub, adds no button.
        if (rootView == null) {
            return;
        }
        Context context = rootView.getContext();
        ViewStub viewStub = rootView.findViewById(com.hihonor.iap.core.ui.inside.R.id.custom_menu_container);
        if (viewStub != null) {
            HwImageView custom = viewStub.inflate().findViewById(com.hihonor.uikit.hwappbarpattern.R.id.hwappbarpattern_ok_icon);

            Drawable icon = null;
            // The icon resource depends on the device check, and both variants are then tinted
            // with the same black color.
            if (DeviceUtil.isHigherThanMagicUI9()) {
                icon = UiUtil.getSvgDrawable(context, com.hihonor.uikit.hniconpublictoolbar.R.drawable.icsvg_public_toolbar_calendar,
                    com.hihonor.uikit.hwresources.R.color.magic_color_primary);
            } else {
                icon = UiUtil.getSvgDrawable(context, com.hihonor.iap.core.res.R.drawable.ic_calendar,
                    com.hihonor.uikit.hwresources.R.color.magic_color_primary);
            }
            icon.setTint(ContextCompat.getColor(context, com.hihonor.uikit.hwresources.R.color.magic_black));
            custom.setImageDrawable(icon);
            custom.setClickable(true);
            custom.setOnClickListener(clickListener);
            custom.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏日期弹框日期字段
     *
     * @param datePicker 样式会被应用的弹框
     */
    public static void hideDayField(HwDatePicker datePicker) {
        // If the picker layout has no day column, nothing changes.
        View dayView =
            datePicker.findViewById(
                com.hihonor.uikit.hwdatepicker.R.id.hwdatepicker_day);
        if (dayView != null) {
            dayView.setVisibility(View.GONE);
        }
    }

}
