/*
 * Shows the user's transaction bill as a paged list that can be filtered to one month chosen in a
 * year-and-month picker. Every load goes through requestData, which runs doRequest on the UI
 * thread. doRequest builds a BillDataLoader.Request from the shared pageToken and month fields and
 * hands it to the loader, whose listener is a BillListener bound to this activity. A refresh
 * clears pageToken first, while load-more sends the current one. Tapping a row opens the detail
 * screen for that row, and tapping the status panel that replaces the list retries the load.
 */
package com.hihonor.iap.core.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.hihonor.iap.core.api.bean.CheckData;
import com.hihonor.iap.core.base.BaseIapActivity;
import com.hihonor.iap.core.bean.DataItemBean;
import com.hihonor.iap.core.widget.rv.CoreRecyclerView;
import com.hihonor.uikit.hwbutton.widget.HwButton;
import com.hihonor.uikit.hwcolumnlayout.widget.HwColumnFrameLayout;
import com.hihonor.uikit.hwdatepicker.R;
import com.hihonor.uikit.hwdatepicker.widget.HwDatePicker;
import com.hihonor.uikit.hwdatepicker.widget.HwDatePickerDialog;
import com.hihonor.uikit.hwimageview.widget.HwImageView;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import unnamed.BillAdapter;
import unnamed.BillDataLoader;
import unnamed.BillListener;
import unnamed.BillState;
import unnamed.ColorCompat;
import unnamed.PayUtils;

/**
 * 交易账单
 */
@NBSInstrumented
public class TransactionBillActivity extends BaseIapActivity {
    public static final int ZERO = 0;

    public CoreRecyclerView coreRecyclerView;
    public HwColumnFrameLayout statusView;
    public HwImageView calendarIcon;
    public View titleLayout;

    public BillAdapter adapter;

    /**
     * Paging cursor sent with each request. doRequest resets it to empty on every refresh, so that
     * load starts from the first page.
     */
    public volatile String pageToken = "";
    public final List<CheckData> checkDataList = new ArrayList<>();

    /**
     * Month filter written as the year, a hyphen and a two-digit month, built in onDateSelect.
     * Empty means no filter, and it also selects the generic empty-state text in showEmptyView.
     */
    public String month = "";
    public BillDataLoader loader = new BillDataLoader();
    public BillState state = new BillState();

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(com.hihonor.iap.core.R.layout.activity_transaction_bill);

        coreRecyclerView = findViewById(com.hihonor.iap.core.R.id.coreRV);
        statusView = findViewById(com.hihonor.iap.core.R.id.statusView);
        titleLayout = findViewById(com.hihonor.iap.core.R.id.title_layout);
        setupAppBar(getString(com.hihonor.iap.core.R.string.transaction_bill));
        // The app bar's optional icon slot is a ViewStub. When the stub is present, it is inflated
        // into a tinted calendar button that opens the month picker.
        ViewStub viewStub = findViewById(com.hihonor.iap.core.R.id.hwappbarpattern_ok_icon_container);
        if (viewStub != null) {
            View calendarView = viewStub.inflate();
            calendarIcon = calendarView.findViewById(com.hihonor.iap.core.R.id.hwappbarpattern_ok_icon);
            Drawable calendarDrawable = ColorCompat.getDrawable(this, com.hihonor.iap.core.R.drawable.ic_calendar);
            calendarDrawable.setTint(ColorCompat.getColor(this, com.hihonor.iap.core.R.color.CS_link_color));
            calendarIcon.setImageDrawable(calendarDrawable);
            calendarIcon.setClickable(true);
            calendarIcon.setOnClickListener(this::onCalendarClick);
            calendarIcon.setVisibility(View.VISIBLE);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);

        adapter = new BillAdapter(this);

        coreRecyclerView.setLayoutManager(layoutManager);
        coreRecyclerView.setAdapter(adapter);
        // Pull-to-refresh and load-more both end in requestData, with true and false respectively.
        coreRecyclerView.setOnRefreshListener(this::onRefresh);
        coreRecyclerView.setLoadMoreListener(this::loadMore);
        coreRecyclerView.setOnItemClickListener(this::onItemClick);
        statusView.setOnClickListener(this::onStatusViewClick);
        loader.setListener(new BillListener(this));

        getIntent();
        // The first load runs with refresh set and an empty month, so the full unfiltered list is
        // requested.
        loadData();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void onCalendarClick(View view) {
        showDatePicker();
    }

    private void loadMore() {
        requestData(false);
    }

    private void openWifiSettings(View view) {
        startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
    }

    private void onRefresh() {
        requestData(true);
    }

    /**
     * Only rows whose payload is a CheckData open the detail screen; other rows and a null item do
     * nothing. The extra key matches the one TransactionBillDetailActivity reads.
     */
    public final void onItemClick(View view, int i) {
        DataItemBean dataItemBean = adapter.getData(i);
        if (dataItemBean != null && dataItemBean.getData() instanceof CheckData) {
            CheckData checkData = (CheckData) dataItemBean.getData();
            Intent intent = new Intent(view.getContext(),
                    TransactionBillDetailActivity.class);
            intent.putExtra("message_body_data", checkData);
            startActivity(intent);
        }
    }

    public final void loadData() {
        requestData(true);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent reloads from the first page but keeps any month filter already selected.
        loadData();
    }

    @Override
    public void finish() {
        // Every call to finish reports RESULT_OK with an empty intent to the caller.
        setResult(RESULT_OK, new Intent());
        super.finish();
    }


    public final void requestData(final boolean refresh) {
        // runOnUiThread runs doRequest at once when already on the UI thread and posts it
        // otherwise, so callers on any thread end up with views touched only on the UI thread.
        runOnUiThread(() -> doRequest(refresh));
    }

    public final void doRequest(boolean refresh) {
        if (refresh) {
            pageToken = "";
        }
        BillDataLoader.Request request = new BillDataLoader.Request();
        request.pageToken = pageToken;
        request.refresh = refresh;
        request.month = month;
        loader.loadBill(this, request);
    }

    /**
     * Returns without touching views once the activity is finishing. The message depends on the
     * filter: empty_data when no month is set, empty_m_data when one is selected.
     */
    public final void showEmptyView(@LayoutRes int state, int type) {
        if (isFinishing()) {
            return;
        }
        if (TextUtils.isEmpty(month)) {
            showStatusView(state, getString(com.hihonor.iap.core.R.string.empty_data));
        } else {
            showStatusView(state, getString(com.hihonor.iap.core.R.string.empty_m_data));
        }
    }

    /**
     * Retry path: shows loading, hides the panel and reloads from the first page with the current
     * month.
     */
    public final void onStatusViewClick(View view) {
        showLoadingOnUiThread(false, com.hihonor.iap.core.R.string.loading);
        statusView.setVisibility(View.GONE);
        getIntent();
        loadData();
    }

    /**
     * Replaces the list with the given layout inflated into statusView. Old children are removed
     * first so that repeated calls do not stack layouts.
     */
    public final void showStatusView(@LayoutRes int layoutId, String content) {
        hideLoadingOnUiThread();
        if (statusView.getChildCount() > 0) {
            statusView.removeAllViews();
        }
        coreRecyclerView.setVisibility(View.GONE);

        LayoutInflater.from(this).inflate(layoutId, statusView);
        statusView.setVisibility(View.VISIBLE);
        // The plain empty layout is made unclickable, so only other status layouts retry through
        // onStatusViewClick.
        if (layoutId == com.hihonor.iap.core.R.layout.default_empty) {
            statusView.setClickable(false);
        } else {
            statusView.setClickable(true);
        }
        HwTextView tips = statusView.findViewById(com.hihonor.iap.core.R.id.tvTips);
        if (tips != null) {
            // Bottom padding is the system status bar height plus the title bar's layout height,
            // which lifts the tip text. If the platform dimen is not found, the identifier is 0
            // and only the title height is added.
            int statusBarHeightId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            int statusBarHeight = 0;
            if (statusBarHeightId > 0) {
                statusBarHeight = getResources().getDimensionPixelSize(statusBarHeightId);
            }

            tips.setPadding(0, 0, 0, statusBarHeight + titleLayout.getLayoutParams().height);
            if (!TextUtils.isEmpty(content)) {
                tips.setText(content);
            }
        }

        HwTextView showTv = (HwTextView) statusView.findViewById(com.hihonor.iap.core.R.id.tvStatus);
        HwButton btnOk = (HwButton) statusView.findViewById(com.hihonor.iap.core.R.id.btn_bind_ok);
        // When offline, the button is wired to open Wi-Fi settings and the text is error_data.
        // When online, the button is hidden and the text is error_tips. The null checks let
        // layouts without these views pass through.
        if (!PayUtils.isConnected()) {
            if (btnOk != null) {
                btnOk.setOnClickListener(this::openWifiSettings);
                btnOk.setVisibility(View.VISIBLE);
            }
            if (showTv != null) {
                showTv.setText(com.hihonor.iap.core.R.string.error_data);
            }
        } else {
            if (btnOk != null) {
                btnOk.setVisibility(View.GONE);
            }
            if (showTv != null) {
                showTv.setText(com.hihonor.iap.core.R.string.error_tips);
            }
        }
    }

    /**
     * Takes a zero-based month, as Calendar does. clear() resets every field, so the instant is
     * midnight on day 1 of that month. The flags then print an abbreviated month and the year with
     * no day; for example, month 0 gives January's short name followed by the year.
     */
    public final String formatMonth(int year, int month) {
        Calendar calendarSelectStartTime = Calendar.getInstance();
        calendarSelectStartTime.clear();
        calendarSelectStartTime.set(Calendar.YEAR, year);
        calendarSelectStartTime.set(Calendar.MONTH, month);
        return DateUtils.formatDateTime(this,
                calendarSelectStartTime.getTime().getTime(),
                DateUtils.FORMAT_ABBREV_ALL | DateUtils.FORMAT_SHOW_YEAR
                        | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_NO_MONTH_DAY);
    }

    public final void showDatePicker() {
        Date today = new Date();
        Calendar calendarCurrentCalendar = Calendar.getInstance();
        calendarCurrentCalendar.setTime(today);
        int currentYear = calendarCurrentCalendar.get(Calendar.YEAR);

        // The positive button adds 1 to the picker's zero-based month before onDateSelect, so
        // choosing the first month stores "-01". Cancelling leaves the filter and the list
        // unchanged.
        HwDatePickerDialog dialog = new HwDatePickerDialog(this,
                new HwDatePickerDialog.OnButtonClickCallback() {
                    @Override
                    public void onPositiveButtonClick(HwDatePicker hwDatePicker) {
                        onDateSelect(hwDatePicker.getYear(), hwDatePicker.getMonth() + 1);
                    }

                    @Override
                    public void onNegativeButtonClick(HwDatePicker hwDatePicker) {
                    }
                }) {
            // Keeps the dialog title in step with the wheels as the user scrolls. monthOfYear goes
            // straight to formatMonth as a zero-based value.
            @Override
            public void onDateChanged(HwDatePicker hwDatePicker, int year, int monthOfYear,
                                      int dayOfMonth, GregorianCalendar calendar) {
                super.onDateChanged(hwDatePicker, year, monthOfYear, dayOfMonth, calendar);
                setDialogTitle(formatMonth(year, monthOfYear));
            }
        };

        dialog.setTitleStyle(true,
                formatMonth(dialog.getDatePicker().getYear(), dialog.getDatePicker().getMonth()));
        dialog.setLunarSwitch(false);
        // Selectable years run from 2021 through the year after the current one.
        dialog.setYearLimit(2021, currentYear + 1);
        // Hides the day wheel so only year and month can be chosen, then gives the two remaining
        // columns equal weight. That change is posted to run after the current pass on the view's
        // queue. If the day wheel id is not found, the layout stays as the dialog built it.
        View dayView = dialog.getDatePicker().findViewById(R.id.hwdatepicker_day);
        if (dayView != null) {
            dayView.setVisibility(View.GONE);
            final View[] showView = new View[]{
                    dialog.getDatePicker().findViewById(R.id.hwdatepicker_year),
                    dialog.getDatePicker().findViewById(R.id.hwdatepicker_month)};
            dayView.post(() -> {
                for (View vi : showView) {
                    ViewGroup.LayoutParams layoutParams = vi.getLayoutParams();
                    if (layoutParams instanceof LinearLayout.LayoutParams) {
                        LinearLayout.LayoutParams linearLP = (LinearLayout.LayoutParams) layoutParams;
                        linearLP.weight = 1f;
                        vi.setLayoutParams(linearLP);
                    }
                }
            });
        }
        dialog.show();
    }

    private void onDateSelect(int year, int month) {
        // The month is zero-padded to two digits with a fixed locale, so the digits do not depend
        // on the device language; month 3 becomes "03".
        this.month = year + "-" + String.format(Locale.SIMPLIFIED_CHINESE, "%02d", month);
        showLoadingOnUiThread(true, com.hihonor.iap.core.R.string.loading);
        requestData(true);
    }

    @Override
    public void onResume() {
        // The instrumentation begin and end calls bracket the superclass lifecycle call so that
        // the agent can time it.
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
