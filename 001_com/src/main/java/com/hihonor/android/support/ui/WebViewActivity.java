/*
 * Shows a support web page in a WebView, either as a knowledge-detail page with resolved and
 * not-resolved feedback buttons or as an online-service page. onCreate reads the url and titleName
 * extras, starts a browse report when the URL carries a knowId parameter, and then builds the
 * view. The WebView first loads a blank page coloured for the current night mode. Its first
 * onPageFinished loads the real URL and sets isLoaded, and later finishes inject the title and
 * reveal the feedback area. Feedback clicks update the UI and send a comment report with score 5
 * or 1, while links the user taps open in a new instance of this activity.
 */
package com.hihonor.android.support.ui;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.BadParcelableException;
import android.os.Build;
import android.os.Bundle;
import android.util.AndroidRuntimeException;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hihonor.android.support.R;
import com.hihonor.android.support.bean.Function;
import com.hihonor.android.support.global.CoreManager;
import com.hihonor.android.support.global.WebViewCacheHolder;
import com.hihonor.android.support.task.basic.statistic.BrowseLogReportTask;
import com.hihonor.android.support.task.basic.statistic.CommentLogReportTask;
import com.hihonor.android.support.ui.fragment.SupportDialogFragment;
import com.hihonor.android.support.utils.FullScreenCustomViewWorkaround;
import com.hihonor.android.support.utils.device.ScreenUtil;
import com.hihonor.uikit.hwbutton.widget.HwButton;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.networkbench.agent.impl.instrumentation.NBSWebLoadInstrument;
import com.networkbench.agent.impl.instrumentation.NBSWebViewClient;

import java.util.List;

@NBSInstrumented
public class WebViewActivity extends BaseActivity {
    /**
     * Passed to startActivityForResult by the file chooser and matched again in onActivityResult,
     * so the two must stay equal.
     */
    private static final int CHOOSE_FILE_REQUEST_CODE = 0x01;

    private static final String TAG = "WebViewActivity";
    public NBSTraceUnit _nbs_trace;
    private WebView mWebView;
    private String mTitleName;
    private String mUrl;
    /**
     * Stays false until the blank placeholder page finishes loading. It then switches
     * onPageFinished from loading mUrl to decorating the loaded page.
     */
    private boolean isLoaded = false;
    /**
     * Set only on the knowledge-detail branch of initView. When it is non-null, onPageFinished
     * injects it as a heading and shows the feedback area.
     */
    private String mProblemName;
    private FullScreenCustomViewWorkaround fullScreenCustomViewWorkaround;
    private HwButton mNotSolveBtn;
    private TextView mKnowCommentTitleTv;
    /**
     * Holds the page's pending file-chooser callback from onShowFileChooser until onActivityResult
     * answers it and clears it.
     */
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    /**
     * Both report tasks stay null when the URL has no knowId value. The comment task may still be
     * created later, in executeCommentLogReportTask.
     */
    private BrowseLogReportTask browseLogReportTask;
    private CommentLogReportTask commentLogReportTask;

    @Override
    public void viewUpdate(List list, Class clazz) {
    }

    @Override
    public void setChildVisibility(int visibility) {
        findViewById(R.id.support_web_view_activity).setVisibility(visibility);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // If reading the extras throws, finish() does not leave onCreate, so the steps below still
        // run with mUrl or mTitleName possibly null. getKnowledgeId and initView handle a null
        // value in either field.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        try {
            mUrl = getIntent().getStringExtra("url");
            mTitleName = getIntent().getStringExtra("titleName");
        } catch (Exception e) {
            Log.e(TAG, "onCreate() Exception : get params from intent error");
            finish();
        }
        // Must run after mUrl is read, because the knowledge id is parsed from it.
        initRequestTask();
        initView();
        ScreenUtil.updateView(this, findViewById(R.id.support_knowledge_detail_view));
        // Created after initView, but the chrome client only uses it when a page asks for full
        // screen, which happens after loading.
        fullScreenCustomViewWorkaround = new FullScreenCustomViewWorkaround(getWindow());
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // Force dark applies only from Q up to, but not including, TIRAMISU; on TIRAMISU and later
        // initView enables algorithmic darkening instead. The setting is re-applied on every
        // resume, so a night-mode change made while the activity was paused takes effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            mWebView.setForceDarkAllowed(true);
            int currentNightMode = getResources().getConfiguration().uiMode &
                    Configuration.UI_MODE_NIGHT_MASK;
            if (currentNightMode == Configuration.UI_MODE_NIGHT_YES) {
                mWebView.getSettings().setForceDark(WebSettings.FORCE_DARK_ON);
            } else {
                mWebView.getSettings().setForceDark(WebSettings.FORCE_DARK_OFF);
            }
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        NBSGestureInstrument.dispatchTouchEvent(motionEvent);
        return super.dispatchTouchEvent(motionEvent);
    }

    /**
     * Parses the knowledge id and, if it is non-empty, creates both report tasks. Only the browse
     * task runs now; the comment task waits for a feedback click.
     */
    private void initRequestTask() {
        String knowledgeId = getKnowledgeId();
        if (knowledgeId == null || knowledgeId.isEmpty()) {
            return;
        }

        browseLogReportTask = new BrowseLogReportTask(knowledgeId);
        commentLogReportTask = new CommentLogReportTask(knowledgeId);

        // An AsyncTask can execute only once, and calling execute on a task that is not PENDING
        // throws IllegalStateException.
        if (browseLogReportTask.getStatus() == AsyncTask.Status.PENDING) {
            browseLogReportTask.execute();
        }
    }

    /**
     * Any non-null title other than the "online" string selects the knowledge-detail layout and
     * wires the feedback buttons. A null title, or one equal to that string, uses the
     * online-service layout and hides the detail view.
     */
    private void initView() {
        View view = findViewById(R.id.support_knowledge_feedback);
        LinearLayout knowledgeDetailViewLayoutLl;
        if (mTitleName != null && !mTitleName.equals(getResources().getString(R.string.online))) {
            knowledgeDetailViewLayoutLl = (LinearLayout) findViewById(R.id.support_knowledge_detail_view_content);
            mProblemName = mTitleName;
            setTitle(getResources().getString(R.string.support_problem_details));
            view.findViewById(R.id.layout_resolved).setOnClickListener((clickView) -> onResolvedClick(view, clickView));
            view.findViewById(R.id.layout_not_resolve).setOnClickListener((clickView) -> onNotSolvedClick(view, clickView));
        } else {
            knowledgeDetailViewLayoutLl = (LinearLayout) findViewById(R.id.online_service_layout);
            findViewById(R.id.support_knowledge_detail_view).setVisibility(View.GONE);
            setTitle(mTitleName);
        }
        try {
            // If acquiring or setting up the WebView throws AndroidRuntimeException, the activity
            // finishes. The button setup after the catch still runs.
            mWebView = WebViewCacheHolder.acquireWebViewInternal(this);
            mWebView.setHorizontalScrollBarEnabled(false);
            mWebView.setVerticalScrollBarEnabled(false);
            mWebView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            mWebView.setBackgroundColor(Color.TRANSPARENT);
            WebSettings webSettings = mWebView.getSettings();
            // File and content access stay off while JavaScript, window opening and DOM storage
            // are on.
            webSettings.setAllowFileAccess(false);
            webSettings.setAllowFileAccessFromFileURLs(false);
            webSettings.setAllowUniversalAccessFromFileURLs(false);
            webSettings.setJavaScriptEnabled(true);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            webSettings.setDomStorageEnabled(true);
            CookieManager.getInstance().setAcceptThirdPartyCookies(mWebView, true);
            webSettings.setAllowContentAccess(false);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                webSettings.setAlgorithmicDarkeningAllowed(true);
            }
            LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            // Uses 24dp margins on each side, converted to pixels for the current screen.
            layoutParam.setMarginStart(ScreenUtil.dip2px(24.0F));
            layoutParam.setMarginEnd(ScreenUtil.dip2px(24.0F));
            // Index 0 puts the WebView ahead of the layout's other children.
            knowledgeDetailViewLayoutLl.addView(mWebView, 0, layoutParam);

            mWebView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView webView, int newProgress) {
                    super.onProgressChanged(webView, newProgress);
                }

                @Override
                public void onShowCustomView(View view, CustomViewCallback callback) {
                    fullScreenCustomViewWorkaround.fullScreen(view);
                }

                @Override
                public void onHideCustomView() {
                    fullScreenCustomViewWorkaround.exitFullScreen();
                }

                @Override
                public boolean onConsoleMessage(ConsoleMessage cm) {
                    Log.d(TAG + "browser", cm.message());
                    return true;
                }

                // Stores the callback and opens the document picker package for any openable file
                // type. The result comes back through onActivityResult with
                // CHOOSE_FILE_REQUEST_CODE.
                @Override
                public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                                 FileChooserParams fileChooserParams) {
                    Log.d("choose file", filePathCallback + " " + fileChooserParams);
                    mUploadCallbackAboveL = filePathCallback;
                    Intent intent = new Intent();
                    intent.setPackage("com.android.documentsui");
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    intent.setType("*/*");
                    startActivityForResult(Intent.createChooser(intent, "File Browser"),
                            CHOOSE_FILE_REQUEST_CODE);
                    return true;
                }
            });

            NBSWebViewClient webViewClient = new NBSWebViewClient() {
                private void hideProgressBar() {
                    View layoutProgressBar = findViewById(R.id.layout_progress_bar);
                    layoutProgressBar.setVisibility(View.GONE);
                }

                // Runs in two phases keyed on isLoaded: the first finish belongs to the blank
                // placeholder and loads mUrl, and every later finish decorates the page and hides
                // the progress bar.
                @Override
                public void onPageFinished(WebView view, String url) {
                    if (isLoaded) {
                        if (mProblemName != null) {
                            // escape the title so it stays inside the JavaScript string literal
                            String escapedName = mProblemName.replace("\\", "\\\\").replace("'", "\\'")
                                    .replace("\n", "\\n").replace("\r", "\\r");
                            // Builds a javascript: URL that inserts a bold paragraph holding the
                            // escaped title at the top of the body. For example, a name It's
                            // becomes It\'s, so the quote does not end the string literal.
                            String addTitleUrl = "javascript:"
                                    + "(function() { var title=document.body.insertBefore(document.createElement('P'), document.body.firstChild);"
                                    + "title.style.fontSize='18dp';"
                                    + "title.style.fontWeight='bold';"
                                    + "title.textContent='" + escapedName + "';"
                                    + "})()";
                            NBSWebLoadInstrument.loadUrl(view,addTitleUrl);
                            // The feedback area becomes visible only for knowledge-detail pages,
                            // because mProblemName is null on the online-service branch.
                            findViewById(R.id.support_knowledge_feedback).setVisibility(View.VISIBLE);
                        }
                        // Hides the progress bar 100 ms later, on the WebView's message queue.
                        view.postDelayed(() -> hideProgressBar(), 100);
                    } else {
                        // Sets isLoaded only after starting the real load, so the next finish
                        // takes the decorating branch.
                        NBSWebLoadInstrument.loadUrl(mWebView,mUrl);
                        isLoaded = true;
                    }
                    super.onPageFinished(view, url);
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    Log.e(TAG, "Error: " + description);
                }

                // A hit-test result of UNKNOWN_TYPE, for example a redirect not started by a tap
                // on an element, keeps the load in this WebView by returning false. Any other type
                // opens the URL in a new WebViewActivity with the same title and returns true, so
                // this page stays where it is.
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    WebView.HitTestResult result = view.getHitTestResult();
                    if (null == result) {
                        return false;
                    }
                    int type = result.getType();
                    if (type == WebView.HitTestResult.UNKNOWN_TYPE) {
                        return false;
                    } else {
                        Intent webViewIntent = new Intent(WebViewActivity.this, WebViewActivity.class);
                        webViewIntent.putExtra("url", url);
                        webViewIntent.putExtra("titleName", mTitleName);
                        startActivity(webViewIntent);
                        return true;
                    }
                }
            };
            NBSWebLoadInstrument.setWebViewClient(mWebView,webViewClient);
            // The placeholder page's background matches the night mode: black when night mode is
            // on, white otherwise. This sets the colour shown before the real page arrives.
            int nightModeFlags = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
            if (nightModeFlags == Configuration.UI_MODE_NIGHT_YES) {
                mWebView.loadData("<html><body style='background-color:#000000'></body></html>", "text/html", "UTF-8");
            } else {
                mWebView.loadData("<html><body style='background-color:#FFFFFF'></body></html>", "text/html", "UTF-8");
            }
        } catch (AndroidRuntimeException androidRuntimeException) {
            finish();
        }
        // This runs even when WebView setup failed, so the button and tip text are looked up in
        // both cases.
        mNotSolveBtn = findViewById(R.id.knoledge_btn_online);
        mNotSolveBtn.setMinWidth(ScreenUtil.getSingleButtonDefaultWidth(this));
        mNotSolveBtn.setMaxWidth(ScreenUtil.getSingleButtonMaxWidth(this));
        mKnowCommentTitleTv = findViewById(R.id.knowledge_feedback_tips);
    }

    /**
     * Returns the text between "knowId=" and the next '&' or the end of the URL. For example,
     * a?knowId=42&lang=en gives "42" and a?knowId=42 also gives "42". A missing parameter or a
     * null URL gives "", and so does "knowId=" at the very end.
     */
    private String getKnowledgeId() {
        if (mUrl == null) {
            return "";
        }

        String searchPattern = "knowId=";
        int indexId = mUrl.indexOf(searchPattern);
        if (indexId == -1) {
            return "";
        }

        String substring = mUrl.substring(indexId + searchPattern.length());
        int andIndex = substring.indexOf('&');

        return substring.substring(0, andIndex == -1 ? substring.length() : andIndex);
    }

    /**
     * Picks the contact label from CoreManager only when an online URL is set: email first, then
     * URL, otherwise hotline. The online-service button is shown only if the "online_service"
     * function exists and is enabled and a label was picked; otherwise the resolved title is shown
     * instead.
     */
    private void notSolvedUpdateUI(View view) {
        String buttonText = null;
        final String onlineUrl = CoreManager.getOnlineUrl();
        if (onlineUrl != null && !onlineUrl.isEmpty()) {
            if (CoreManager.isEmail()) {
                buttonText = getString(R.string.support_online_email);
            } else if (CoreManager.isUrl()) {
                buttonText = getString(R.string.online);
            } else {
                buttonText = getString(R.string.support_online_hotline);
            }
        }
        Function function = (Function) CoreManager.getComponentsConfig().get("online_service");
        if (function != null && function.isEnable() && buttonText != null) {
            mKnowCommentTitleTv.setText(getResources().getString(R.string.support_problem_resolve_title_not_solved));
            mNotSolveBtn.setText(buttonText);
            // The click action is chosen by comparing the label with the same string resources,
            // checked in the order online, email, hotline.
            if (buttonText.equals(getString(R.string.online))) {
                mNotSolveBtn.setOnClickListener((clickView) -> openOnlineService(onlineUrl, clickView));
            } else if (buttonText.equals(getString(R.string.support_online_email))) {
                mNotSolveBtn.setOnClickListener((clickView) -> openEmailTips(clickView));
            } else if (buttonText.equals(getString(R.string.support_online_hotline))) {
                mNotSolveBtn.setOnClickListener((clickView) -> dialHotline(onlineUrl, clickView));
            }
            view.findViewById(R.id.knowledge_feedback_online_service).setVisibility(View.VISIBLE);
        } else {
            mKnowCommentTitleTv.setText(getResources().getString(R.string.support_problem_resolve_title_resolved));
        }
        // Hides the two feedback buttons in both outcomes, so the user sends one verdict per page
        // view.
        view.findViewById(R.id.feedback_area).setVisibility(View.GONE);
        // Score 1 is sent for not solved; resolvedUpdateUI sends 5.
        final int commentSatisfaction = 1;
        executeCommentLogReportTask(commentSatisfaction);
    }

    private void resolvedUpdateUI(View view) {
        mKnowCommentTitleTv.setText(getResources().getString(R.string.support_problem_resolve_title_resolved));
        view.findViewById(R.id.feedback_area).setVisibility(View.GONE);
        final int commentSatisfaction = 5;
        executeCommentLogReportTask(commentSatisfaction);
    }

    private void dialHotline(String hotline, View view) {
        // ACTION_DIAL only opens the dialer with the number filled in. If no activity can handle
        // it, a dialog showing the number is shown instead.
        Intent call = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + hotline));
        call.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(call);
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "No Activity found to handle Intent { act=android.intent.action.DIAL }");
            hotlineTips(hotline);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private void openEmailTips(View view) {
        Intent emailIntent = new Intent(WebViewActivity.this,
                EmailTipsActivity.class);
        startActivity(emailIntent);
        NBSActionInstrumentation.onClickEventExit();
    }

    private void openOnlineService(String url, View view) {
        Intent onlineServiceIntent = new Intent(WebViewActivity.this, WebViewActivity.class);
        onlineServiceIntent.putExtra("url", url);
        onlineServiceIntent.putExtra("titleName",
                getString(R.string.online));
        startActivity(onlineServiceIntent);
        NBSActionInstrumentation.onClickEventExit();
    }

    private void hotlineTips(String hotline) {
        Bundle bundle = new Bundle();
        try {
            // Type 4 and the formatted message are the arguments SupportDialogFragment reads.
            bundle.putInt("type", 4);
            bundle.putString("message",
                    getString(R.string.support_hotline_call_tips, hotline));
        } catch (BadParcelableException e) {
            Log.e(TAG, "showMagicDialog: bundle catch BadParcelableException! hotline tips");
        }
        DialogFragment dialogFragment = new SupportDialogFragment();
        dialogFragment.setArguments(bundle);
        dialogFragment.show(getFragmentManager(), "Dialog-Hotline");
    }

    /**
     * Reuses the task created in initRequestTask by setting its score. Otherwise it builds one
     * from getKnowledgeId(), which may be empty. The task runs only while it is still PENDING, so
     * a task that has already started is not sent again.
     */
    private void executeCommentLogReportTask(int score) {
        if (commentLogReportTask != null) {
            commentLogReportTask.setScore(score);
        } else {
            commentLogReportTask = new CommentLogReportTask(getKnowledgeId(), score);
        }
        if (commentLogReportTask.getStatus() == AsyncTask.Status.PENDING) {
            commentLogReportTask.execute();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Results from other request codes are ignored. The method also returns early when no
        // chooser callback is waiting.
        if (requestCode == CHOOSE_FILE_REQUEST_CODE) {
            if (mUploadCallbackAboveL == null) {
                return;
            }
            Uri[] results = null;

            if (resultCode == Activity.RESULT_OK) {
                if (intent != null) {
                    String dataString = intent.getDataString();
                    ClipData clipData = intent.getClipData();
                    // Multiple picks arrive as ClipData items, one URI each.
                    if (clipData != null) {
                        results = new Uri[clipData.getItemCount()];
                        for (int i = 0; i < clipData.getItemCount(); i++) {
                            ClipData.Item item = clipData.getItemAt(i);
                            results[i] = item.getUri();
                        }
                    }

                    // A single data URI replaces any ClipData list. For example, if both are
                    // present, the page receives just the one URI.
                    if (dataString != null) {
                        results = new Uri[]{Uri.parse(dataString)};
                    }
                }
            } else {
                Log.e(TAG, "onActivityResult " + resultCode);
            }
            // Results reach the page when a file was picked; otherwise the page receives null. The
            // callback is cleared after every result, so the next chooser stores a new one.
            mUploadCallbackAboveL.onReceiveValue(results);
            mUploadCallbackAboveL = null;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Resizes the button limits from the new configuration rather than the activity's, because
        // the resources may not reflect the change yet.
        if (mNotSolveBtn != null) {
            mNotSolveBtn.setMinWidth(ScreenUtil.getSingleButtonDefaultWidth(newConfig));
            mNotSolveBtn.setMaxWidth(ScreenUtil.getSingleButtonMaxWidth(newConfig));
        }
        ScreenUtil.updateView(newConfig, findViewById(R.id.support_knowledge_detail_view));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // cancel(false) lets a task that is already running finish but stops one that has not
        // started. Clearing the fields drops the references.
        if (browseLogReportTask != null) {
            browseLogReportTask.cancel(false);
            browseLogReportTask = null;
        }

        if (commentLogReportTask != null) {
            commentLogReportTask.cancel(false);
            commentLogReportTask = null;
        }
    }

    /**
     * Wraps the resolved handler in click enter and exit instrumentation; onNotSolvedClick does
     * the same for the other verdict.
     */
    private void onResolvedClick(View view, View clickView) {
        NBSActionInstrumentation.onClickEventEnter(clickView);
        resolvedUpdateUI(view);
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onNotSolvedClick(View view, View clickView) {
        NBSActionInstrumentation.onClickEventEnter(clickView);
        notSolvedUpdateUI(view);
        NBSActionInstrumentation.onClickEventExit();
    }

}
