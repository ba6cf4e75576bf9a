/*
 * Builds a themed alert dialog around an inflated layout that holds a date picker, a title, a
 * long-term checkbox, a click-absorbing overlay and two text buttons. The constructor wires the
 * buttons and seeds the picker from the given calendar or from now. It also registers itself as
 * the picker's change listener, so each date change re-inits the picker and rewrites the title.
 * show() then places and sizes the window by device type, window mode and orientation, and fills
 * the title if it is still empty. Button clicks dismiss the dialog and pass the picker to the
 * listener, and instance state carries the date, picker mode flags and title across recreation.
 */
package com.ixdario.fido.asmapi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.hihonor.hnid.R;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.uikit.hwcheckbox.widget.HwCheckBox;
import com.hihonor.uikit.hwdatepicker.utils.HwDatePickerUtils;
import com.hihonor.uikit.hwdatepicker.widget.HwDatePicker;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.Calendar;
import java.util.GregorianCalendar;

@NBSInstrumented
public class HnIdDatePickerDialog extends AlertDialog implements HwDatePicker.OnDateChangedListener {
    /**
     * Never null after construction. Restore overwrites its date, and formatTitle formats its
     * time, but onDateChanged formats the calendar the picker passes in.
     */
    public GregorianCalendar calendar;

    public HwDatePicker datePicker;

    public Context context;

    public LinearLayout titleLayout;

    public LinearLayout buttonLayout;

    /**
     * Only read during restore, where it is passed to setLunarOrWestern before the saved picker
     * flags are applied.
     */
    public boolean supportLunarSwitch = false;

    /**
     * When true, formatTitle returns customTitle as is, which may be null, and ignores the date.
     */
    public boolean hasCustomTitle = false;

    public String customTitle = null;

    /**
     * May be null, in which case both buttons only dismiss the dialog.
     */
    public DatePickerDialogListener listener;

    public Activity activity;

    public HwTextView titleView;

    public HwTextView dateButton;

    public HwCheckBox longTermCheckBox;

    public HwTextView positiveButton;

    public HwTextView negativeButton;

    /**
     * Uses the default picker dialog style and a null calendar, so the picker starts at the
     * current date.
     */
    public HnIdDatePickerDialog(Activity activity, DatePickerDialogListener listener) {
        this(activity, R.style.Widget_Magic_HwDatePickerDialogStyle, listener, (GregorianCalendar)null);
    }

    public HnIdDatePickerDialog(Activity activity, int theme, DatePickerDialogListener listener,
        GregorianCalendar calendar) {
        super(activity, theme);
        this.listener = listener;
        this.context = getContext();
        this.activity = activity;
        View view = View.inflate(context, R.layout.hnid_datepicker_dialog, (ViewGroup)null);
        // Reads the divider color from the activity theme. If the attribute is absent the color
        // falls back to 0, and the array is recycled only after the value is read.
        int[] lineColorAttr = new int[] {R.attr.hwAlertDialogDividerBackgroudColor};
        TypedArray lineColorTypedArray = activity.getTheme().obtainStyledAttributes(lineColorAttr);
        int lineColor = lineColorTypedArray.getColor(0, 0);
        lineColorTypedArray.recycle();
        View lineView = view.findViewById(R.id.v_line);
        // The divider is optional in the layout, so it is colored only when present.
        if (lineView != null) {
            lineView.setBackgroundColor(lineColor);
        }
        setView(view);
        // Both button ids must exist in the layout, since bindButtons calls methods on them
        // without null checks.
        bindButtons(view);
        setIcon(0);
        titleView = (HwTextView)view.findViewById(R.id.title);
        longTermCheckBox = (HwCheckBox)view.findViewById(R.id.checkbox_longterm);
        // A null calendar means the current date and time in the default time zone.
        if (calendar == null) {
            this.calendar = new GregorianCalendar();
        } else {
            this.calendar = calendar;
        }
        datePicker = (HwDatePicker)view.findViewById(R.id.datePicker);
        dateButton = (HwTextView)view.findViewById(R.id.dataPickerForound);
        dateButton.setOnClickListener(v -> onDateButtonClick(v));
        // Must run after datePicker is assigned; with a null picker it only logs and returns.
        syncButtonMinHeight();
        // Checking the box shows the overlay over the picker so taps no longer reach it.
        // Unchecking removes the overlay from layout, which makes the picker usable again.
        longTermCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                dateButton.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        });
        int year = this.calendar.get(Calendar.YEAR);
        int monthOfYear = this.calendar.get(Calendar.MONTH);
        int dayOfMonth = this.calendar.get(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH is zero-based, so January is 0. Passing this makes date changes arrive in
        // onDateChanged.
        datePicker.init(year, monthOfYear, dayOfMonth, this);
        titleLayout = (LinearLayout)view.findViewById(R.id.title_layout);
        buttonLayout = (LinearLayout)view.findViewById(R.id.button_layout);
        Window window = getWindow();
        if (window != null) {
            window.setWindowAnimations(com.hihonor.uikit.hwdatepicker.R.style.Widget_Magic_HwDatePickerDialogAnim);
        }
    }

    /**
     * Looks up both buttons by id and binds their click handlers, so both ids must be present in
     * parentView.
     */
    public final void bindButtons(View parentView) {
        positiveButton = (HwTextView)parentView.findViewById(R.id.positive_btn);
        negativeButton = (HwTextView)parentView.findViewById(R.id.negative_btn);
        positiveButton.setOnClickListener(v -> onPositiveClick(v));
        negativeButton.setOnClickListener(v -> onNegativeClick(v));
    }

    /**
     * Dismisses first, then clears the picker's focus before the listener reads it. The
     * instrumentation enter and exit calls bracket the whole click.
     */
    private void onPositiveClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        dismiss();
        if (listener != null) {
            datePicker.clearFocus();
            listener.onPositiveButtonClick(datePicker);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onNegativeClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        dismiss();
        if (listener != null) {
            datePicker.clearFocus();
            listener.onNegativeButtonClick(datePicker);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * The picker has height 0 until laid out, so this waits for a global layout pass. The listener
     * removes itself only once the height is positive, then gives the overlay that minimum height
     * so it covers the picker. Each call adds a new listener, and updateWindowLayout calls it
     * again after configuration handling.
     */
    public final void syncButtonMinHeight() {
        if (datePicker == null) {
            LogX.i("HnIdDatePickerDialog", "mDatePicker is null", true);
            return;
        }
        datePicker.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int height = datePicker.getHeight();
                if (height > 0) {
                    datePicker.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    dateButton.setMinHeight(height);
                }
                LogX.i("HnIdDatePickerDialog", "height:" + height, true);
            }
        });
    }

    /**
     * Landscape text sizes apply only when landscape is requested and the lunar switch is visible.
     * In every other case, including landscape with the switch hidden, the portrait sizes are
     * used.
     */
    public final void applyDialogLayout(boolean isLandscape) {
        if (activity == null || datePicker == null) {
            return;
        }

        Resources resources = activity.getResources();
        if (resources == null) {
            return;
        }

        datePicker.setLunarHeightForDialogLandscape(isLandscape);
        if (isLandscape && datePicker.isLunarSwitchVisible()) {
            applyLandscapeTextLayout(resources);
        } else {
            applyPortraitTextLayout(resources);
        }
    }

    /**
     * Heights are written into the existing layout params objects in place. Dimensions are float
     * pixels truncated by the int cast.
     */
    public final void applyPortraitTextLayout(Resources resources) {
        if (titleLayout == null || titleView == null || buttonLayout == null) {
            return;
        }
        int titleAreaHeight = (int)resources.getDimension(R.dimen.hwdatepicker_alert_dialog_title_area_height);
        int buttonAreaHeight = (int)resources.getDimension(R.dimen.hwdatepicker_alert_dialog_button_area_height);
        ViewGroup.LayoutParams titleLayoutParams = titleLayout.getLayoutParams();
        ViewGroup.LayoutParams buttonLayoutParams = buttonLayout.getLayoutParams();
        titleLayoutParams.height = titleAreaHeight;
        buttonLayoutParams.height = buttonAreaHeight;
        int titleSize = (int)resources.getDimension(R.dimen.hwdatepicker_alert_dialog_title_text_size);
        int stepGranularity = (int)resources.getDimension(R.dimen.hwdatepicker_alert_dialog_title_text_size_granularity);
        int minTextSize = (int)resources.getDimension(R.dimen.hwdatepicker_alert_dialog_title_min_text_size);
        titleView.setAutoTextInfo(minTextSize, stepGranularity, 0);
        titleView.setAutoTextSize(0, titleSize);
    }

    /**
     * Mirrors applyPortraitTextLayout but reads the landscape dimension variants.
     */
    public final void applyLandscapeTextLayout(Resources resources) {
        if (titleLayout == null || titleView == null || buttonLayout == null) {
            return;
        }
        int titleAreaHeight = (int)resources.getDimension(R.dimen.hwdatepicker_alert_dialog_title_area_height_land);
        int buttonAreaHeight = (int)resources.getDimension(R.dimen.hwdatepicker_alert_dialog_button_area_height_land);
        ViewGroup.LayoutParams titleLayoutParams = titleLayout.getLayoutParams();
        ViewGroup.LayoutParams buttonLayoutParams = buttonLayout.getLayoutParams();
        titleLayoutParams.height = titleAreaHeight;
        buttonLayoutParams.height = buttonAreaHeight;

        int titleSize = (int)resources.getDimension(R.dimen.hwdatepicker_alert_dialog_title_text_size_land);
        int stepGranularity = (int)resources.getDimension(R.dimen.hwdatepicker_alert_dialog_title_text_size_granularity_land);
        int minTextSize = (int)resources.getDimension(R.dimen.hwdatepicker_alert_dialog_title_min_text_size_land);
        titleView.setAutoTextInfo(minTextSize, stepGranularity, 0);
        titleView.setAutoTextSize(0, titleSize);
    }

    /**
     * Tablets are centered with a fixed width and portrait text sizes. Otherwise, a multi-window
     * activity is centered at full display width with the landscape request, and a plain activity
     * is centered in landscape or pinned to the bottom in portrait. For example, a phone in
     * landscape with the lunar switch hidden gets center gravity, but applyDialogLayout(true)
     * still falls back to the portrait sizes. Width is set only on the tablet and multi-window
     * paths.
     */
    public final void updateWindowLayout() {
        Window window = getWindow();
        int orientation = context.getResources().getConfiguration().orientation;
        if (window != null && activity != null) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            WindowManager.LayoutParams params = window.getAttributes();
            if (HwDatePickerUtils.isTablet(activity)) {
                window.setGravity(Gravity.CENTER);
                setTabletWidth(params);
                applyDialogLayout(false);
            } else {
                if (HwDatePickerUtils.isMultiWindowActivity(activity)) {
                    window.setGravity(Gravity.CENTER);
                    setMultiWindowWidth(params, metrics);
                    applyDialogLayout(true);
                } else {
                    if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        window.setGravity(Gravity.CENTER);
                        applyDialogLayout(true);
                    } else {
                        // Add gravity bottom when in portrait.
                        window.setGravity(Gravity.BOTTOM);
                        applyDialogLayout(false);
                    }
                }
            }

            // Writes any width change back to the window.
            window.setAttributes(params);
        }

        // Runs even when the window or activity is null, so the picker always handles the
        // configuration change and the overlay height is resynced.
        if (datePicker != null) {
            datePicker.handleConfigrationChange();
            syncButtonMinHeight();
        }
    }

    public final void setTabletWidth(WindowManager.LayoutParams params) {
        if (params == null || activity == null) {
            return;
        }
        params.width = (int) activity.getResources()
            .getDimension(com.hihonor.uikit.hwdatepicker.R.dimen.hwdatepicker_alert_dialog_width_in_tablet);
    }

    /**
     * The window takes the full display width in pixels, so a 1080-pixel-wide display gives
     * params.width 1080.
     */
    public final void setMultiWindowWidth(WindowManager.LayoutParams params, DisplayMetrics metrics) {
        if (params == null || metrics == null) {
            return;
        }
        params.width = metrics.widthPixels;
    }

    /**
     * Re-inits the picker with the new date and this listener, then derives the title from the
     * calendar the picker supplies.
     */
    public void onDateChanged(HwDatePicker view, int year, int monthOfYear, int dayOfMonth, GregorianCalendar calendar) {
        if (datePicker != null) {
            datePicker.init(year, monthOfYear, dayOfMonth, this);
            String title = formatTitle(monthOfYear, dayOfMonth, calendar);
            setTitleText(title);
        }
    }

    /**
     * savedInstanceState is dereferenced, so it must be non-null. The date is applied first with
     * supportLunarSwitch, then the saved flags override the picker's mode. The saved title wins,
     * and a null title is rebuilt from the restored date.
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        int year = savedInstanceState.getInt("year");
        int month = savedInstanceState.getInt("month");
        int dayOfMonth = savedInstanceState.getInt("day");
        if (calendar == null) {
            calendar = new GregorianCalendar();
        }
        calendar.set(year, month, dayOfMonth);
        if (datePicker != null) {
            datePicker.init(year, month, dayOfMonth, this);
            datePicker.setLunarOrWestern(supportLunarSwitch);
        }

        boolean isSupportLunarSwitch = savedInstanceState.getBoolean("is_support_lunar_switch");
        boolean isWestern = savedInstanceState.getBoolean("is_western");
        boolean isShowAllYears = savedInstanceState.getBoolean("is_show_all_years");
        if (datePicker != null) {
            datePicker.setmIsSupportLunarSwitch(isSupportLunarSwitch);
            datePicker.setmIsWestern(isWestern);
            datePicker.setIsShowAllYears(isShowAllYears);
        }

        String title = savedInstanceState.getString("dialog_title");
        title = (title == null) ? formatTitle(month, dayOfMonth, calendar) : title;
        setTitleText(title);
    }

    /**
     * Without a picker each date field falls back to 1 and each flag to false. titleView must be
     * non-null because its text is saved.
     */
    @Override
    public Bundle onSaveInstanceState() {
        Bundle savedInstanceState = super.onSaveInstanceState();
        int year = datePicker == null ? 1 : datePicker.getYear();
        int month = datePicker == null ? 1 : datePicker.getMonth();
        int dayOfMonth = datePicker == null ? 1 : datePicker.getDayOfMonth();
        savedInstanceState.putInt("year", year);
        savedInstanceState.putInt("month", month);
        savedInstanceState.putInt("day", dayOfMonth);

        boolean isSupportLunarSwitch = datePicker != null && datePicker.isSupportLunarSwitch();
        boolean isWestern = datePicker != null && datePicker.isWestern();
        boolean isShowAllYears = datePicker != null && datePicker.isShowAllYears();
        savedInstanceState.putBoolean("is_support_lunar_switch", isSupportLunarSwitch);
        savedInstanceState.putBoolean("is_western", isWestern);
        savedInstanceState.putBoolean("is_show_all_years", isShowAllYears);
        savedInstanceState.putString("dialog_title", titleView.getText().toString());
        return savedInstanceState;
    }

    public boolean isLongTermChecked() {
        if (longTermCheckBox != null) {
            return longTermCheckBox.isChecked();
        }

        return false;
    }

    /**
     * The dialog must be shown before its window is laid out. The title is filled afterwards only
     * if nothing set it earlier.
     */
    @Override
    public void show() {
        super.show();
        updateWindowLayout();
        refreshDefaultTitle();
    }

    public void refreshWindowLayout() {
        updateWindowLayout();
    }

    // Consumes clicks on the overlay that covers the picker.
    public static void onDateButtonClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * One color tints both the picker and the two button labels.
     */
    public void setColor(int color) {
        if (datePicker != null) {
            datePicker.setmModuleColor(color);
        }
        applyButtonTextColor(color);
    }

    public final void applyButtonTextColor(int color) {
        if (positiveButton != null) {
            positiveButton.setTextColor(color);
        }

        if (negativeButton != null) {
            negativeButton.setTextColor(color);
        }
    }

    /**
     * requestLayout makes the auto-sized title measure again for the new text. Null text is passed
     * through when formatTitle returns null.
     */
    public void setTitleText(String text) {
        titleView.setText(text);
        titleView.requestLayout();
    }

    /**
     * Returns "" without a picker and customTitle when hasCustomTitle is set. In year-selection
     * mode with all years shown or western mode, DateUtils formats the calendar. Otherwise the
     * picker's displayed string is joined to a weekday name indexed by DAY_OF_WEEK minus 1, so
     * Sunday (1) maps to 0 and Saturday (7) to 6. Outside year selection, only western mode builds
     * a title; any other case returns null.
     */
    public final String formatTitle(int monthOfYear, int dayOfMonth, GregorianCalendar calendar) {
        String title = null;
        if (datePicker == null) {
            return "";
        }

        if (!hasCustomTitle) {
            if (datePicker.isSelectYear()) {
                if (datePicker.isShowAllYears() || datePicker.isWestern()) {
                    int flags = getDateFormatFlags(activity);
                    title = DateUtils.formatDateTime(activity, calendar.getTimeInMillis(), flags);
                } else {
                    title = datePicker.getDisplayedString()
                        + HwDatePickerUtils.WEEK_DAYS[
                        Math.max(calendar.get(GregorianCalendar.DAY_OF_WEEK) - 1, 0)];
                }
            } else {
                if (datePicker.isWestern()) {
                    String[] months = datePicker.getShortMonths();
                    String[] monthsDay = datePicker.getShortMonthDays();
                    // The modulo keeps indexes in range. For example, month 11 with 12 names gives
                    // index 11, and day 31 with 31 names gives index 30.
                    title = months[monthOfYear % months.length] + monthsDay[(dayOfMonth - 1) % monthsDay.length];
                }
            }
        } else {
            title = customTitle;
        }

        return title;
    }

    /**
     * Both branches show date, year and weekday with an abbreviated month. Only the
     * non-Chinese-region branch also abbreviates the weekday.
     */
    public final int getDateFormatFlags(Activity activity) {
        return HwDatePickerUtils.isChineseRegion(activity)
            ? DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_WEEKDAY
                | DateUtils.FORMAT_ABBREV_MONTH
            : DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_WEEKDAY
                | DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_ABBREV_WEEKDAY;
    }

    /**
     * Fills the title only when it is empty, so a restored or earlier title survives show(). The
     * month and day come from the picker, while the formatted path reads the calendar field.
     */
    public final void refreshDefaultTitle() {
        if (datePicker != null && "".equals(titleView.getText().toString())) {
            String title = formatTitle(datePicker.getMonth(), datePicker.getDayOfMonth(), calendar);
            setTitleText(title);
        }
    }

    public HwDatePicker getDatePicker() {
        return datePicker;
    }

    /**
     * Setting the state fires the checkbox listener, which shows or hides the overlay.
     */
    public void setLongTermChecked(boolean isChecked) {
        if (longTermCheckBox == null) {
            return;
        }
        longTermCheckBox.setChecked(isChecked);
    }

    /**
     * Updates only the picker; the supportLunarSwitch field used during restore keeps its value.
     */
    public void setSupportLunarSwitch(boolean isSupportLunarSwitch) {
        if (datePicker != null) {
            datePicker.setmIsSupportLunarSwitch(isSupportLunarSwitch);
        }
    }

    /**
     * Both callbacks run after dismissal and receive the picker so the caller can read the
     * selected date.
     */
    public interface DatePickerDialogListener {
        void onNegativeButtonClick(HwDatePicker datePicker);

        void onPositiveButtonClick(HwDatePicker datePicker);
    }
}
