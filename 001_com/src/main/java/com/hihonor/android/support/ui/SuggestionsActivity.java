/*
 * Collects one piece of user feedback through a form and submits it. The user picks one of three
 * suggestion types via toggle buttons, which are kept mutually exclusive, and types details while
 * a live counter tracks the trimmed length. A valid submit tap builds an Issue with device details
 * and starts an IssueSubmitTask. viewUpdate then turns the BaseResp result into a success toast
 * and a delayed close, or into a failure toast with the button re-enabled. A hash of the last
 * accepted type and text stops identical feedback from being sent twice. A top-bar upload icon
 * leading to LogUploadActivity is shown only when log upload is fully configured.
 */
package com.hihonor.android.support.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.hihonor.android.support.R;
import com.hihonor.android.support.SupportSDK;
import com.hihonor.android.support.bean.Function;
import com.hihonor.android.support.bean.Issue;
import com.hihonor.android.support.global.CoreManager;
import com.hihonor.android.support.global.UserInfo;
import com.hihonor.android.support.logservice.utils.AppLogUtils;
import com.hihonor.android.support.net.self.BaseResp;
import com.hihonor.android.support.report.HiAnalytics;
import com.hihonor.android.support.task.feedback.IssueSubmitTask;
import com.hihonor.android.support.utils.NoDoubleClickListener;
import com.hihonor.android.support.utils.common.StringUtils;
import com.hihonor.android.support.utils.device.KeyboardUtils;
import com.hihonor.android.support.utils.device.ScreenUtil;
import com.hihonor.uikit.hwbutton.widget.HwButton;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.hihonor.uikit.hwtoggle.widget.HwToggleButton;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 意见建议页面
 */
@NBSInstrumented
public class SuggestionsActivity extends BaseActivity implements View.OnClickListener,
    CompoundButton.OnCheckedChangeListener {
    /**
     * 产品建议
     */
    private static final int SUG_TYPE_PDT = 1;

    /**
     * 功能命令字建议
     */
    private static final int SUG_TYPE_CMD = 2;

    /**
     * 质量吐槽
     */
    private static final int SUG_TYPE_SPIT = 3;

    /**
     * Tag shared by every Log call in this activity.
     */
    private static final String TAG = "SuggestionsActivity";

    /**
     * 最少输入
     */
    private static final int SUG_MIN_LENGTH = 10;

    /**
     * 最多输入
     */
    private static final int MAX_LENGTH = 500;

    public NBSTraceUnit _nbs_trace;

    private ImageView mUploadImageView;

    private EditText mSuggestionDetails;

    private HwButton mSubmitButton;

    private HwToggleButton mTogPdtSug; // 产品建议按钮

    private HwToggleButton mTogCmd; // 功能命令字按钮

    private HwToggleButton mTogSpit; // 质量吐槽按钮

    /**
     * Wall-clock time of the last valid submit tap. viewUpdate passes it to
     * HiAnalytics.onIssueEvent.
     */
    private long startTime;

    /**
     * Hash from getMessageHash of the last submission the server accepted. It stays 0 until one
     * succeeds.
     */
    private int lastSuccessSubmitMsgHash;

    /**
     * Hash of the submission currently in flight. It is promoted to lastSuccessSubmitMsgHash only
     * when viewUpdate sees success.
     */
    private int beingSubmitMsgHash;

    private HwTextView counterTextView;

    /**
     * Configuration of the "log" component, read once in onCreate. isLogUploadShow uses it to
     * decide whether the upload icon appears.
     */
    private Function function;

    private UserInfo userInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // NBS tracing starts before super.onCreate, and activityCreateEndIns closes it after the
        // layout and views are ready.
        NBSTraceEngine.startTracing(SuggestionsActivity.this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggestions);

        // Both fields must be set before initView, because isLogUploadShow reads them there and
        // again in initListener. Both are captured once per creation, so later SDK changes are not
        // seen until the activity is recreated.
        this.function = (Function) CoreManager.getComponentsConfig().get("log");
        this.userInfo = SupportSDK.getUserInfo();
        initView();
        ScreenUtil.updateView(SuggestionsActivity.this, findViewById(R.id.content_view));
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void setChildVisibility(int visibility) {
        // Shows or hides the whole suggestion container when the base activity changes child
        // visibility.
        findViewById(R.id.rl_suggest).setVisibility(visibility);
    }

    private void initView() {
        this.mUploadImageView = findViewById(R.id.top_bar_end_icon);
        // Without the upload check the icon keeps its layout default, and initListener attaches no
        // click handler to it.
        if (isLogUploadShow()) {
            Log.i(TAG, "log upload shown");
            this.mUploadImageView.setImageResource(R.drawable.ic_upload);
        }
        this.setTitle(getString(R.string.support_suggest_title));

        this.mSuggestionDetails = findViewById(R.id.et_details);
        // The hint is formatted with SUG_MIN_LENGTH so the stated minimum matches the check in the
        // submit listener.
        String hinDetails = getResources().getString(R.string.support_suggest_details_hint, SUG_MIN_LENGTH);
        this.mSuggestionDetails.setHint(hinDetails);

        counterTextView = findViewById(R.id.tv_counter);

        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.magic_functional_red));

        TextView suggestWantTv = findViewById(R.id.tv_want_title);
        // The text is prefixed with "* ", and the span covers only index 0 to 1, so just the
        // asterisk is red to mark a required field.
        SpannableString spannableString = new SpannableString("* " + getString(R.string.support_suggest_type_title));
        spannableString.setSpan(foregroundColorSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        suggestWantTv.setText(spannableString);

        TextView suggestDetailTv = findViewById(R.id.tv_details_title);
        // One ForegroundColorSpan instance is attached to both titles, each on its own
        // SpannableString.
        SpannableString spannableString2 = new SpannableString("* " + getString(R.string.support_suggest_details_title));
        spannableString2.setSpan(foregroundColorSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        suggestDetailTv.setText(spannableString2);

        this.mTogPdtSug = findViewById(R.id.tb_pdt);
        this.mTogCmd = findViewById(R.id.tb_cmd);
        this.mTogSpit = findViewById(R.id.tb_spit);
        this.mSubmitButton = findViewById(R.id.btn_suggestion_submit);
        // Width limits come from ScreenUtil so the single button scales with the screen.
        mSubmitButton.setMinWidth(ScreenUtil.getSingleButtonDefaultWidth(SuggestionsActivity.this));
        mSubmitButton.setMaxWidth(ScreenUtil.getSingleButtonMaxWidth(SuggestionsActivity.this));
        this.initListener();
    }

    private void initListener() {
        if (this.isLogUploadShow()) {
            this.mUploadImageView.setOnClickListener(this);
        }
        // NoDoubleClickListener filters rapid repeat taps before any validation runs.
        this.mSubmitButton.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(@Nullable View v) {
                KeyboardUtils.hideKeyboard(SuggestionsActivity.this);
                // Validation order: a type must be chosen first, then the trimmed details must
                // reach SUG_MIN_LENGTH. For example, "  too short " trims to 9 characters and only
                // shows the details toast. Only when both pass is startTime recorded and the
                // submission sent.
                if (!mTogPdtSug.isChecked() && !mTogCmd.isChecked() && !mTogSpit.isChecked()) {
                    Toast.makeText(getApplicationContext(),
                            getResources().getString(R.string.support_suggest_type_select_tips,
                                    getResources().getString(R.string.support_suggest_type_title)), Toast.LENGTH_SHORT).show();
                } else {
                    mSuggestionDetails.clearFocus();
                    if (mSuggestionDetails.getText() == null
                            || mSuggestionDetails.getText().toString().trim().length() < SUG_MIN_LENGTH) {
                        Toast.makeText(getApplicationContext(),
                                getResources().getString(R.string.support_suggest_details_tips, SUG_MIN_LENGTH),
                                Toast.LENGTH_SHORT).show();
                    } else {
                        startTime = System.currentTimeMillis();
                        submitSuggestion();
                    }
                }
            }
        });
        // The toggles share one checked-change handler, which enforces single selection.
        this.mTogPdtSug.setOnCheckedChangeListener(this);
        this.mTogCmd.setOnCheckedChangeListener(this);
        this.mTogSpit.setOnCheckedChangeListener(this);

        this.mSuggestionDetails.addTextChangedListener(new TextCounter());
    }

    /**
     * Keeps counterTextView in step with the details field, showing trimmed length over
     * MAX_LENGTH.
     */
    public class TextCounter implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Counting the trimmed string means leading and trailing spaces never add to the shown
            // count. It uses the same trimming as the minimum-length check.
            String cs = editable.toString().trim();
            int len = cs.length();
            // The counter turns red once the trimmed length reaches MAX_LENGTH. For example, 500
            // characters show "500/500" in red, while 499 show in the tertiary colour. Nothing
            // here blocks further input.
            if (len >= MAX_LENGTH) {
                counterTextView.setTextColor(getResources().getColor(R.color.magic_functional_red));
            } else {
                counterTextView.setTextColor(getResources().getColor(R.color.magic_color_text_tertiary));
            }
            counterTextView.setText(len + "/" + MAX_LENGTH);
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        }
    }

    /**
     * Returns true only if all three hold: the log function exists and is enabled, the user has
     * both a non-empty userId and accessToken, and the SDK log path is non-empty. Each failure
     * logs its reason and returns false at once.
     */
    private boolean isLogUploadShow() {
        if (function == null || !function.isEnable()) {
            Log.i(TAG, "Log upload function not enable.");
            return false;
        }
        if (userInfo == null || StringUtils.isEmpty(userInfo.getUserId())
                || StringUtils.isEmpty(userInfo.getAccessToken())) {
            Log.i(TAG, "UserInfo is not complete.Can't get userId or accessToken.");
            return false;
        }
        if (StringUtils.isEmpty(SupportSDK.getLogPath())) {
            Log.i(TAG, "App log path is empty.");
            return false;
        }
        return true;
    }

    private void setError(boolean hasError) {
        if (hasError) {
            mSuggestionDetails.setBackground(getDrawable(R.drawable.toggle_btn_invalide));
        } else {
            mSuggestionDetails.setBackground(getDrawable(R.drawable.hwedittext_bubble));
        }
    }

    private void submitSuggestion() {
        // The button stays disabled until viewUpdate reports failure. On success the activity
        // closes, so it is never re-enabled.
        mSubmitButton.setEnabled(false);
        // If the type and text match the last accepted submission, success is shown again without
        // sending anything.
        if (getMessageHash() == lastSuccessSubmitMsgHash) {
            submitSuccess();
            return;
        }
        // The hash is taken over the type plus the raw, untrimmed text. For example, type 1 with
        // "hello" hashes "1hello", so a change of type or of any character gives a new hash.
        this.beingSubmitMsgHash = getMessageHash();
        // Device details are sent as string pairs alongside the question text.
        Map<String, String> devInfo = new HashMap<>();
        devInfo.put("brand", Build.BRAND);
        devInfo.put("model", Build.MODEL);
        devInfo.put("sys_version", AppLogUtils.getSystemVer());
        devInfo.put("rom_version", AppLogUtils.getSystemRomVer());
        devInfo.put("magic_version", AppLogUtils.getMagicUIVer());
        devInfo.put("app_version", AppLogUtils.appVersion(getApplicationContext()));

        Issue issue = new Issue();
        issue.setDevInfo(devInfo);
        issue.setQuestion(mSuggestionDetails.getText().toString().trim());
        // getSuggestionType returns 1 to 3 here, because the submit listener only calls this
        // method when a toggle is checked.
        issue.setType(this.getSuggestionType());

        // The task takes a list, but one submission is always exactly one Issue.
        List<Issue> issues = new ArrayList<>(1);
        issues.add(0, issue);
        new IssueSubmitTask(issues, SuggestionsActivity.this).execute();
    }

    @Override
    public void viewUpdate(List result, Class clz) {
        // Analytics run for every result, success or failure.
        HiAnalytics.onIssueEvent(startTime);
        HiAnalytics.onReport();
        boolean success = false;
        // Success requires a BaseResp class, a non-empty list and a first element whose code
        // equals 0. Using Integer.valueOf(0).equals means a null code counts as failure rather
        // than throwing. Any other class, null or empty result also falls through to the failure
        // branch.
        if (clz == BaseResp.class) {
            if (result != null && !result.isEmpty()) {
                BaseResp resp = (BaseResp) result.get(0);
                if (resp != null && Integer.valueOf(0).equals(resp.getCode())) {
                    success = true;
                }
            }
        }
        if (success) {
            // The hash is recorded only on success, so a failed attempt can be retried with
            // identical text.
            this.lastSuccessSubmitMsgHash = this.beingSubmitMsgHash;
            submitSuccess();
        } else {
            this.mSubmitButton.setEnabled(true);
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.support_submit_fail),
                    Toast.LENGTH_SHORT).show();
        }
    }

    private void submitSuccess() {
        Toast.makeText(getApplicationContext(),
                getResources().getString(R.string.support_submit_success), Toast.LENGTH_SHORT).show();
        // The 2000 ms delay lets the success toast appear before the activity finishes. It is
        // posted on the submit button's message queue.
        this.mSubmitButton.postDelayed(() -> closeActivity(), 2000);
    }

    /**
     * 用于计算输入框中内容的hash
     *
     * @return 用于计算输入框中内容的hash
     */
    private int getMessageHash() {
        // The type number is concatenated before the text, so the hash covers both the chosen type
        // and the full details string.
        String kw = this.getSuggestionType() + this.mSuggestionDetails.getText().toString();
        return kw.hashCode();
    }

    /**
     * 获取当前选中的建议类型
     *
     * @return 建议类型，未选中时返回-1
     */
    private int getSuggestionType() {
        // Checks follow a fixed priority of PDT, CMD, then SPIT. onCheckedChanged keeps at most
        // one toggle checked, so the order only matters if that rule is broken.
        if (this.mTogPdtSug.isChecked()) {
            return SUG_TYPE_PDT;
        } else if (this.mTogCmd.isChecked()) {
            return SUG_TYPE_CMD;
        } else if (this.mTogSpit.isChecked()) {
            return SUG_TYPE_SPIT;
        } else {
            return -1;
        }
    }

    private void closeActivity() {
        finish();
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        // Handles the back icon id by finishing, and the top-bar end icon by opening the log
        // upload screen. That icon gets this listener only when isLogUploadShow passed.
        int id = v.getId();
        if (id == R.id.img_topbar_back) {
            finish();
        } else if (id == R.id.top_bar_end_icon) {
            startActivity(new Intent(SuggestionsActivity.this, LogUploadActivity.class));
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onCheckedChanged(CompoundButton view, boolean isChecked) {
        // Only a newly checked toggle clears the other two. Those clears re-enter this method with
        // isChecked false and do nothing, so the calls do not loop. Unchecking the current toggle
        // leaves no type selected, which the submit listener rejects.
        if (isChecked) {
            if (view.equals(mTogPdtSug)) {
                this.mTogCmd.setChecked(false);
                this.mTogSpit.setChecked(false);
            } else if (view.equals(mTogCmd)) {
                this.mTogPdtSug.setChecked(false);
                this.mTogSpit.setChecked(false);
            } else if (view.equals(mTogSpit)) {
                this.mTogPdtSug.setChecked(false);
                this.mTogCmd.setChecked(false);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Touch events are reported to NBS gesture instrumentation before normal dispatch, and the
        // dispatch result is returned unchanged.
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onStart() {
        // Each lifecycle override wraps the super call with NBS begin and end markers. Start and
        // stop are also reported to the application state monitor.
        NBSApplicationStateMonitor.getInstance().activityStarted(SuggestionsActivity.this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(SuggestionsActivity.this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(SuggestionsActivity.this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(SuggestionsActivity.this.getClass().getName());
        super.onStop();
    }
}
