package com.hihonor.android.support.ui;

import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.BadParcelableException;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.hihonor.android.support.R;
import com.hihonor.android.support.bean.CategoryBean;
import com.hihonor.android.support.bean.Device;
import com.hihonor.android.support.bean.Function;
import com.hihonor.android.support.bean.ProblemKnowBean;
import com.hihonor.android.support.global.CoreManager;
import com.hihonor.android.support.global.DeviceInfo;
import com.hihonor.android.support.global.UIJump;
import com.hihonor.android.support.ui.fragment.CategoryFragment;
import com.hihonor.android.support.ui.fragment.SearchFragment;
import com.hihonor.android.support.ui.fragment.SupportDialogFragment;
import com.hihonor.android.support.ui.fragment.UpdatableFragment;
import com.hihonor.android.support.ui.fragment.factory.FragmentFactory;
import com.hihonor.android.support.utils.device.ScreenUtil;
import com.hihonor.uikit.hwprogressbar.widget.HwProgressBar;
import com.hihonor.uikit.hwswiperefreshlayout.widget.HwSwipeRefreshLayout;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Home screen of the help section. Once the preload thread has finished, it builds the search,
 * category and hot-question fragments from the component config and picks one of four bottom
 * button layouts. It counts the data reports from those fragments to decide when to hide the
 * progress bar, end a pull-to-refresh and show the no-result view.
 */
@NBSInstrumented
public class HomeActivity extends BaseActivity {
    private static final String EMPTY_STRING = "";

    private static final String TAG = "HomeActivity";

    /**
     * Static and set from outside. When it is null, the feedback button opens the built-in
     * SuggestionsActivity instead.
     */
    private static UIJump uiJump;

    /**
     * Static device source read by getDevices. It may stay null, and callers then get an empty
     * list.
     */
    private static DeviceInfo deviceInfo;

    public NBSTraceUnit _nbs_trace;

    private HwProgressBar mProgressBar;

    private Button buttonOnline;

    private Button buttonFeedback;

    private LinearLayout buttonPanel;

    /**
     * Home fragments keyed by fragment tag. The LinkedHashMap keeps insertion order, so fragments
     * are added to function_area in that order. It stays null until initComponentsWithConfig runs,
     * and viewUpdate and onRefreshStart return early until then.
     */
    private Map<String, Fragment> components;

    private LinearLayout noResultLayout;

    /**
     * Posts the preload-finished signal from configWait back to the main thread.
     */
    private Handler configHandler;

    /**
     * Waits on the preload thread. It is created in every onCreate, even when never started, so
     * onDestroy can always interrupt it.
     */
    private Thread configWait;

    /**
     * Stays true only when the config enables online service and onlineUrl is non-empty. Together
     * with isFeedbackEnable it picks the button layout.
     */
    private boolean isOnlineServiceEnable;

    private boolean isFeedbackEnable;

    private HwSwipeRefreshLayout swipeRefreshLayout;

    /**
     * Marks that the current report round came from a pull-to-refresh, so viewUpdate knows to end
     * the refresh indicator.
     */
    private boolean isRefresh = false;

    private SearchFragment searchFragment;

    /**
     * Counts the reports in the current round that carried no items. It is compared with
     * components.size() to decide whether to show the no-result view.
     */
    private int numberOfComponentsEmpty;

    /**
     * Counts all reports in the current round. It is reset in initComponentsWithConfig and
     * onRefreshStart.
     */
    private int numberOfComponentsUpdated;

    /**
     * Handler that runs initComponentsWithConfig on the thread that created it, which here is the
     * main thread in onCreate. It holds the activity only weakly, so a pending message does not
     * keep a finished activity alive.
     */
    @NBSInstrumented
    public static class ConfigHandler extends Handler {
        public static final int MESSAGE_CONFIG_GET_FINISH = 1;
        public transient NBSRunnableInspect nbsHandler;
        private WeakReference<HomeActivity> activityWeakReference;

        public ConfigHandler(HomeActivity activity) {
            super();
            nbsHandler = new NBSRunnableInspect();
            activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        @RequiresApi(api = Build.VERSION_CODES.O)
        public void handleMessage(@NonNull Message message) {
            NBSRunnableInstrumentation.preRunMethod(this);
            try {
                // Skips the work when the activity is already destroyed. Any exception during
                // setup is only logged, so a failed build leaves the screen without components and
                // does not crash.
                if (message.what == MESSAGE_CONFIG_GET_FINISH && !activityWeakReference.get().isDestroyed()) {
                    activityWeakReference.get().initComponentsWithConfig();
                }
            } catch (Exception e) {
                Log.e("HomeActivity",
                    "exception during ConfigHandler resolve message MESSAGE_CONFIG_GET_FINISH:initComponentsWithConfig");
            }
            NBSRunnableInstrumentation.sufRunMethod(this);
        }
    }

    /**
     * Online channel target read once in onCreate. CoreManager.isEmail and isUrl decide whether it
     * is used as an email target, a web address or a phone number.
     */
    private String onlineUrl;

    @Override
    public void setChildVisibility(int visibility) {
        // Shows or hides the whole home root view with one call.
        findViewById(R.id.home).setVisibility(visibility);
    }

    /**
     * Makes both side-by-side buttons match. The button whose label measures longer at the default
     * paint size becomes the reference, and the other copies its width and text size. The copy is
     * posted to the button so it runs after layout, when getWidth returns a real value.
     */
    private void syncBtnTxtSize() {
        String onlineTxt = (String) buttonOnline.getText();
        String feedbackTxt = getResources().getString(R.string.support_feedback);
        if (onlineTxt.isEmpty()) {
            return;
        }
        TextPaint paint = new TextPaint();
        if (paint.measureText(onlineTxt) >= paint.measureText(feedbackTxt)) {
            buttonOnline.post(() -> syncFeedbackButtonSize());
        } else {
            buttonFeedback.post(() -> syncOnlineButtonSize());
        }
    }

    /**
     * Only acts when both buttons are visible. The single-button layouts have nothing to match.
     */
    private void syncFeedbackButtonSize() {
        if (buttonOnline.getVisibility() == View.VISIBLE && buttonFeedback.getVisibility() == View.VISIBLE) {
            buttonFeedback.setWidth(buttonOnline.getWidth());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Autosizing is turned off first, or it would override the fixed pixel size set on
                // the next line.
                buttonFeedback.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_NONE);
            }
            buttonFeedback.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonOnline.getTextSize());
            buttonFeedback.invalidate();
        }
    }

    private void syncOnlineButtonSize() {
        if (buttonOnline.getVisibility() == View.VISIBLE && buttonFeedback.getVisibility() == View.VISIBLE) {
            buttonOnline.setWidth(buttonFeedback.getWidth());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                buttonOnline.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_NONE);
            }
            buttonOnline.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonFeedback.getTextSize());
            buttonOnline.invalidate();
        }
    }

    public static void setUiJumpInterface(UIJump anInterface) {
        uiJump = anInterface;
    }

    public static void setDeviceInfo(DeviceInfo deviceInfo) {
        HomeActivity.deviceInfo = deviceInfo;
    }

    /**
     * Never returns null. A missing DeviceInfo or a null list both give a new empty list.
     */
    public static List<Device> getDevices() {
        if (deviceInfo == null || deviceInfo.get() == null) {
            Log.i(TAG, "DeviceInfo is null.Can't get device list");
            return new ArrayList<>();
        } else {
            return deviceInfo.get();
        }
    }

    /**
     * Joins the offering codes with commas. For devices with codes A1 and B2 the builder holds
     * "A1,B2,", and substring drops the final comma to give "A1,B2". With no devices the result is
     * "".
     */
    private String getOfferingCodes() {
        StringBuilder stringBuilder = new StringBuilder();
        List<Device> devices = getDevices();
        if (devices != null && !devices.isEmpty()) {
            for (Device device : devices) {
                stringBuilder.append(device.getOfferingCode()).append(",");
            }
            return stringBuilder.substring(0, stringBuilder.length() - 1);
        }
        return stringBuilder.toString();
    }

    /**
     * Click handler for both feedback buttons. An injected UIJump takes over navigation when
     * present.
     */
    public void jumpFeedbackOnclick(View view) {
        if (uiJump == null) {
            Intent intent = new Intent(this, SuggestionsActivity.class);
            startActivity(intent);
        } else {
            uiJump.jumpFeedbackPage(getApplicationContext());
        }
    }

    /**
     * Shows a dialog holding the hotline number when no app can dial it. The type value 4 is
     * passed to SupportDialogFragment as given.
     */
    private void hotlineTips(String hotline) {
        Bundle msgData = new Bundle();
        try {
            msgData.putInt("type", 4);
            msgData.putString("message", getString(R.string.support_hotline_call_tips, hotline));
        } catch (BadParcelableException e) {
            Log.e(TAG, "showMagicDialog: bundle catch BadParcelableException! hotline tips");
        }
        DialogFragment dialog = new SupportDialogFragment();
        dialog.setArguments(msgData);
        dialog.show(getFragmentManager(), "Dialog-Hotline");
    }

    /**
     * Rotation and size changes rebuild the button panel, because the default and maximum button
     * widths come from the current screen.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        initButtonPanel();
        ScreenUtil.updateView(newConfig, findViewById(R.id.main_content_view));
    }

    /**
     * Picks one of four button panels. Exactly one enabled channel gives a single-button panel.
     * Both enabled gives a horizontal or a vertical pair, depending on whether either label fits.
     * Neither enabled shows no panel. The old panel is hidden first, so after a layout change only
     * the newly chosen panel is visible.
     */
    private void initButtonPanel() {
        if (buttonPanel != null) {
            buttonPanel.setVisibility(View.GONE);
        }
        int defaultWidth = ScreenUtil.getSingleButtonDefaultWidth(this);
        int maxWidth = ScreenUtil.getSingleButtonMaxWidth(this);
        // XOR is true only when exactly one of the two channels is enabled.
        if (isFeedbackEnable ^ isOnlineServiceEnable) {
            if (isFeedbackEnable) {
                buttonPanel = findViewById(R.id.buttonPanel_single_feedback);
                buttonFeedback = findViewById(R.id.btn_feedback_single);
                buttonFeedback.setMaxWidth(maxWidth);
                buttonFeedback.setMinWidth(defaultWidth);
            } else if (isOnlineServiceEnable) {
                buttonPanel = findViewById(R.id.buttonPanel_single_online);
                buttonOnline = findViewById(R.id.btn_online_single);
                buttonOnline.setMaxWidth(maxWidth);
                buttonOnline.setMinWidth(defaultWidth);
            }
        } else if (isFeedbackEnable && isOnlineServiceEnable) {
            String strOnline = EMPTY_STRING;
            // The online label follows the same email, URL or phone order as onlineOnClick. It
            // stays "" when onlineUrl is empty.
            if (onlineUrl != null && !onlineUrl.isEmpty()) {
                if (CoreManager.isEmail()) {
                    strOnline = getString(R.string.support_online_email);
                } else if (CoreManager.isUrl()) {
                    strOnline = getString(R.string.online);
                } else {
                    strOnline = getString(R.string.support_online_hotline);
                }
            }

            TextPaint textPaint = new TextPaint();
            textPaint.setTextSize(ScreenUtil.dip2px(16f));
            // Usable text width inside a button of defaultWidth, with the dip2px(16f) value taken
            // off each side. If dip2px(16f) returns 48 and defaultWidth is 300, maxRE is 300 - 96
            // = 204. Either label measuring over 204 at that text size switches to the vertical
            // panel.
            int maxRE = defaultWidth - ScreenUtil.dip2px(16f) * 2;
            String strFeedback = getResources().getString(R.string.support_feedback);
            if (textPaint.measureText(strOnline) > maxRE || textPaint.measureText(strFeedback) > maxRE) {
                buttonPanel = findViewById(R.id.buttonPanel_vertical);
                buttonFeedback = findViewById(R.id.btn_feedback_vertical);
                buttonOnline = findViewById(R.id.btn_online_vertical);
                buttonFeedback.setMinWidth(defaultWidth);
                buttonFeedback.setMaxWidth(maxWidth);
                buttonOnline.setMinWidth(defaultWidth);
                buttonOnline.setMaxWidth(maxWidth);

            } else {
                buttonPanel = findViewById(R.id.buttonPanel);
                buttonFeedback = findViewById(R.id.btn_feedback);
                buttonOnline = findViewById(R.id.btn_online);
                buttonFeedback.setWidth(defaultWidth);
                buttonOnline.setWidth(defaultWidth);
            }
            // The online label is set only in the two-button case. syncBtnTxtSize then reads it
            // back to compare it with the feedback label.
            buttonOnline.setText(strOnline);
            syncBtnTxtSize();
        } else {
            Log.e(TAG, "feedback and online service is not enable");
        }

        if (buttonPanel != null) {
            buttonPanel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Setup order matters here. initView must run before loadNetData, which uses mProgressBar, and
     * configHandler must exist before configWait can send to it.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.support_activity_home);
        // Read before initView and the component build, because initButtonPanel and
        // initComponentsWithConfig both check it.
        onlineUrl = CoreManager.getOnlineUrl();
        initView();
        loadNetData();
        configHandler = new ConfigHandler(this);
        configWait = new Thread("waitConfigThread") {
            @Override
            public void run() {
                super.run();
                try {
                    // Blocks this background thread until preloading ends, so the config is read
                    // only after the preload thread has finished.
                    SupportStartActivity.getPreloadThread().join();
                } catch (InterruptedException e) {
                    // An interrupt from onDestroy ends the thread here, before any message is
                    // sent.
                    return;
                }
                configHandler.sendMessage(configHandler.obtainMessage(ConfigHandler.MESSAGE_CONFIG_GET_FINISH));
            }
        };
        // If preloading already finished, the components are built at once. If it is still
        // running, configWait waits for it. With no preload thread at all, the activity finishes.
        if (SupportStartActivity.getPreloadThread() != null
            && SupportStartActivity.getPreloadThread().getState() == Thread.State.TERMINATED) {
            initComponentsWithConfig();
        } else if (SupportStartActivity.getPreloadThread() != null) {
            configWait.start();
        } else {
            // preload加载失败
            finish();
        }
        // Applies the screen-dependent layout adjustments to the main content view once at
        // creation. onConfigurationChanged repeats them later.
        ScreenUtil.updateView(this, findViewById(R.id.main_content_view));
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Must run on the main thread, because it touches views and commits a fragment transaction. It
     * is reached either directly from onCreate or through ConfigHandler.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void initComponentsWithConfig() {
        components = new LinkedHashMap<>();
        Map<String, Function> functionsConfig = CoreManager.getComponentsConfig();
        // Each flag changes only when its key is present. A missing key keeps the current value,
        // which is false on first setup.
        if (functionsConfig.containsKey("feedback")) {
            isFeedbackEnable = functionsConfig.get("feedback").isEnable();
        }

        if (functionsConfig.containsKey("online_service")) {
            isOnlineServiceEnable = functionsConfig.get("online_service").isEnable()
                && onlineUrl != null && !onlineUrl.isEmpty();
        }

        // Called after both flags are set, because the panel choice depends on them.
        initButtonPanel();

        FragmentManager fragmentManager = getFragmentManager();
        // Updatable fragments the FragmentManager already holds, for example after the activity is
        // recreated, are collected by tag. This way they are reused instead of added a second
        // time.
        List<android.app.Fragment> fragmentList = fragmentManager.getFragments();
        if (fragmentList != null) {
            for (android.app.Fragment fragment : fragmentList) {
                if (fragment instanceof UpdatableFragment) {
                    components.put(fragment.getTag(), fragment);
                }
            }
        }
        // Reset, because a new build starts a new counting round for viewUpdate.
        numberOfComponentsEmpty = 0;
        numberOfComponentsUpdated = 0;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The search fragment is placed on every build with replace, so the search area holds at
        // most one fragment.
        if (functionsConfig.containsKey("search") && functionsConfig.get("search").isEnable()) {
            searchFragment = initSearchViewFragment();
            transaction.replace(R.id.ll_search_area, searchFragment, "search");
        }
        // New fragments are created only when none were restored. The keys device_category,
        // app_category and hot_ask must match the ones viewUpdate looks up.
        if (components.isEmpty()) {
            boolean deviceCategoryEnable = false;
            if (functionsConfig.containsKey("device_category")
                && functionsConfig.get("device_category").isEnable()) {
                // device_category is inserted first, so the later app_category block already knows
                // whether it is enabled.
                UpdatableFragment fragment = FragmentFactory.create(functionsConfig.get("device_category").getName());
                components.put("device_category", fragment);
                deviceCategoryEnable = true;
            }

            if (functionsConfig.containsKey("app_category")
                && functionsConfig.get("app_category").isEnable()) {
                UpdatableFragment fragment = FragmentFactory.create(functionsConfig.get("app_category").getName());
                ((CategoryFragment) fragment).setDeviceCategoryEnable(deviceCategoryEnable);
                components.put("app_category", fragment);
            }

            if (functionsConfig.containsKey("hot_ask")
                && functionsConfig.get("hot_ask").isEnable()) {
                UpdatableFragment fragment = FragmentFactory.create(functionsConfig.get("hot_ask").getName());
                components.put("hot_ask", fragment);
            }

            // Adds the fragments in map order, using each key as the fragment tag. That tag is how
            // the restore loop above finds them again.
            for (Map.Entry<String, Fragment> entry : components.entrySet()) {
                transaction.add(R.id.function_area, entry.getValue(), entry.getKey());
            }
        }
        // Commits the search replacement and any new fragments together.
        transaction.commit();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mProgressBar.setVisibility(View.GONE);
        // Drops a finish message still in the queue and interrupts configWait. This keeps
        // initComponentsWithConfig from running after destruction.
        configHandler.removeMessages(ConfigHandler.MESSAGE_CONFIG_GET_FINISH);
        configWait.interrupt();
    }

    private void initView() {
        noResultLayout = findViewById(R.id.no_result_found);
        setTitle(getString(R.string.help));
        initProgressBar();
        initRefreshLayout();
    }

    private void initProgressBar() {
        mProgressBar = findViewById(R.id.ota_progressbar);
    }

    /**
     * Pull-to-refresh asks every updatable component to reload. The counters are cleared so
     * viewUpdate can tell when this round has fully reported back.
     */
    private void initRefreshLayout() {
        swipeRefreshLayout = findViewById(R.id.swipeLayout);
        swipeRefreshLayout.setCallback(new HwSwipeRefreshLayout.Callback() {
            @Override
            public void onRefreshStart() {
                isRefresh = true;
                numberOfComponentsUpdated = 0;
                numberOfComponentsEmpty = 0;
                // A pull before the components exist only resets the counters.
                if (components == null) {
                    return;
                }
                for (Fragment fragment : components.values()) {
                    if (fragment instanceof UpdatableFragment) {
                        UpdatableFragment updatableFragment = (UpdatableFragment) fragment;
                        updatableFragment.refresh();
                    }
                }
            }

            @Override
            public boolean needToWait() {
                return true;
            }

            @Override
            public boolean isEnabled() {
                return true;
            }

            @Override
            public void onScrollUp() {

            }
        });
    }

    /**
     * The spinner is shown only when both appId and appKey are set. viewUpdate hides it again
     * after a full round.
     */
    private void loadNetData() {
        if (!TextUtils.isEmpty(CoreManager.appId) && !TextUtils.isEmpty(CoreManager.appKey)) {
            mProgressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Report sink for component data. Each call counts as one component's result in the current
     * round, and the result is routed by its dataType to the fragment with the matching key.
     */
    @Override
    public void viewUpdate(List items, Class dataType) {
        if (components == null) {
            return;
        }
        numberOfComponentsUpdated++;
        if (items == null || items.size() == 0) {
            numberOfComponentsEmpty++;
        }
        // Example with three components: if all three report empty, updated and empty both reach 3
        // and the no-result view appears. If the third brings items, updated 3 is greater than
        // empty 2, so the view is hidden.
        if (components != null && numberOfComponentsUpdated == components.size()
            && numberOfComponentsEmpty == components.size()) {
            noResultLayout.setVisibility(View.VISIBLE);
        } else if (numberOfComponentsUpdated > numberOfComponentsEmpty) {
            noResultLayout.setVisibility(View.GONE);
        }
        // CategoryBean goes to app_category, ProblemKnowBean to hot_ask and Device to
        // device_category. Any other type is counted but not forwarded.
        if (dataType == CategoryBean.class) {
            ((UpdatableFragment) components.get("app_category")).viewUpdate(items);
        }
        if (dataType == ProblemKnowBean.class) {
            ((UpdatableFragment) components.get("hot_ask")).viewUpdate(items);
        }
        if (dataType == Device.class) {
            ((UpdatableFragment) components.get("device_category")).viewUpdate(items);
        }
        // The round is done when the number of reports equals the number of components. Only then
        // is the spinner hidden and a running refresh ended.
        if (numberOfComponentsUpdated == components.size()) {
            mProgressBar.setVisibility(View.GONE);
            if (isRefresh) {
                swipeRefreshLayout.notifyRefreshStatusEnd();
                isRefresh = false;
            }
        }
    }

    /**
     * Click handler for both online buttons. It sends the user to the channel that CoreManager
     * reports for onlineUrl.
     */
    public void onlineOnClick(View view) {
        if (onlineUrl != null && !onlineUrl.isEmpty()) {
            if (CoreManager.isEmail()) {
                Intent intent = new Intent(this, EmailTipsActivity.class);
                startActivity(intent);
            } else if (CoreManager.isUrl()) {
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("url", onlineUrl);
                intent.putExtra("titleName", getString(R.string.online));
                startActivity(intent);
            } else {
                // Neither email nor URL, so onlineUrl is used as a phone number in a tel: URI for
                // the dialer.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + onlineUrl));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    this.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Log.e(TAG, "No Activity found to handle Intent { act=android.intent.action.DIAL }");
                    // With no app able to handle ACTION_DIAL, the number is shown in a dialog
                    // instead.
                    hotlineTips(onlineUrl);
                }
            }
        } else {
            Log.e(TAG, "在线客服渠道加载失败！||未配置该国家客服渠道！");
        }
    }

    /**
     * Builds the search fragment and connects it to this screen. One part hides the host views
     * while the search history panel is open. The other starts SearchResultActivity when a query
     * is submitted.
     */
    private SearchFragment initSearchViewFragment() {
        SearchFragment fragment = new SearchFragment();
        fragment.setHostViewOperator(new SearchFragment.HostViewOperator() {
            // Looked up once when the operator is created, and reused by both callbacks.
            public View noContent = findViewById(R.id.no_result_found);

            @Override
            public void hideHostViewOnHistPanelShow() {
                if (buttonPanel != null && buttonPanel.getVisibility() == View.VISIBLE) {
                    buttonPanel.setVisibility(View.INVISIBLE);
                }
                swipeRefreshLayout.setVisibility(View.INVISIBLE);
                if (noContent.getVisibility() != View.GONE) {
                    noContent.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void showHostViewOnHistPanelGone() {
                if (buttonPanel != null && buttonPanel.getVisibility() == View.INVISIBLE) {
                    buttonPanel.setVisibility(View.VISIBLE);
                }
                swipeRefreshLayout.setVisibility(View.VISIBLE);
                if (noContent.getVisibility() == View.INVISIBLE) {
                    noContent.setVisibility(View.VISIBLE);
                }
            }
        });
        fragment.setSearchSubmitListener(new SearchFragment.SearchSubmitListener() {
            @Override
            public boolean doSearch(String searchQuery) {
                // Passes the query, the product category code and the comma-joined offering codes
                // under the keys q, c and o.
                Intent intent = new Intent(HomeActivity.this, SearchResultActivity.class);
                intent.putExtra("q", searchQuery);
                intent.putExtra("c", CoreManager.productCategoryCode);
                intent.putExtra("o", getOfferingCodes());
                HomeActivity.this.startActivity(intent);
                // The query is cleared after the result screen is launched, so the box is empty on
                // return. Returning true reports the submit as handled.
                fragment.clearQueryText();
                return true;
            }
        });
        return fragment;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each touch event goes to the gesture instrumentation before normal dispatch.
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        // Each lifecycle override wraps its super call in begin and end tracing calls, so the
        // order around super must be kept.
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
