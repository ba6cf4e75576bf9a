/*
 * Stand-in for com.hihonor.uikit.hwdatepicker.widget.HwDatePicker of the outside UI kit (no registry serves it): a
 * date picker, here the Android DatePicker in spinner form, with the Gregorian calendar only (the kit's lunar
 * calendar is not rebuilt, so the lunar switch is never supported or shown).
 */
package com.hihonor.uikit.hwdatepicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.DatePicker;
import android.widget.FrameLayout;

import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.util.Arrays;
import java.util.GregorianCalendar;

public class HwDatePicker extends FrameLayout {
    public interface OnDateChangedListener {
        void onDateChanged(HwDatePicker view, int year, int monthOfYear, int dayOfMonth,
                GregorianCalendar calendar);
    }

    private final DatePicker picker;
    private boolean isShowAllYears;
    private boolean isWestern = true;

    public HwDatePicker(Context context) {
        this(context, null);
    }

    public HwDatePicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HwDatePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        picker = new DatePicker(context);
        picker.setCalendarViewShown(false);
        picker.setSpinnersShown(true);
        addView(picker, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** {@code monthOfYear} counts from 0, as in {@link java.util.Calendar}. */
    public void init(int year, int monthOfYear, int dayOfMonth, OnDateChangedListener listener) {
        picker.init(year, monthOfYear, dayOfMonth, listener == null ? null
                : (view, y, m, d) -> listener.onDateChanged(this, y, m, d, new GregorianCalendar(y, m, d)));
    }

    public void updateDate(int year, int monthOfYear, int dayOfMonth) {
        picker.updateDate(year, monthOfYear, dayOfMonth);
    }

    public int getYear() {
        return picker.getYear();
    }

    public int getMonth() {
        return picker.getMonth();
    }

    public int getDayOfMonth() {
        return picker.getDayOfMonth();
    }

    void setDateLimit(long minDate, long maxDate) {
        picker.setMinDate(minDate);
        picker.setMaxDate(maxDate);
    }

    public String getDisplayedString() {
        return DateFormat.getDateInstance(DateFormat.MEDIUM)
                .format(new GregorianCalendar(getYear(), getMonth(), getDayOfMonth()).getTime());
    }

    public String[] getShortMonths() {
        return Arrays.copyOf(DateFormatSymbols.getInstance().getShortMonths(), 12);
    }

    public String[] getShortMonthDays() {
        String[] days = new String[31];
        for (int i = 0; i < days.length; i++) {
            days[i] = String.valueOf(i + 1);
        }
        return days;
    }

    public boolean isWestern() {
        return isWestern;
    }

    public void setmIsWestern(boolean isWestern) {
        this.isWestern = isWestern;
    }

    /** Only the Western calendar is drawn here, whatever is asked. */
    public void setLunarOrWestern(boolean isLunar) {
        this.isWestern = true;
    }

    public boolean isSupportLunarSwitch() {
        return false;
    }

    public void setmIsSupportLunarSwitch(boolean isSupport) {
    }

    public boolean isLunarSwitchVisible() {
        return false;
    }

    public void setLunarHeightForDialogLandscape(boolean isLandscape) {
    }

    /** The picker shows days as well as years: it is never a year-only picker. */
    public boolean isSelectYear() {
        return false;
    }

    public boolean isShowAllYears() {
        return isShowAllYears;
    }

    public void setIsShowAllYears(boolean isShowAllYears) {
        this.isShowAllYears = isShowAllYears;
    }

    /** The accent color of the kit's wheels; the Android picker keeps its theme's color. */
    public void setmModuleColor(int color) {
    }

    public void handleConfigrationChange() {
        requestLayout();
    }
}
