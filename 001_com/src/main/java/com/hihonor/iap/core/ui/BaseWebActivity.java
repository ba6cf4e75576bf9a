/*
 * Hosts a WebView payment screen. An incoming intent first goes through an environment check,
 * after which onEnvChecked inflates the layout, builds the WebContainer once with two JavaScript
 * interfaces, and either loads a plain URL or starts the agreement flow. Page JavaScript calls
 * into IapJsBridge, whose replies are serialized with Gson and pushed back through dispatchUrl;
 * dispatchUrl queues them in pendingUrls until onPageFinished sees the tracked URL and flushes
 * them. Password verification and setup run as child activities under request codes 10001 to
 * 10004, and onActivityResult chains them and reports each outcome to the page as JSON. Results
 * and errors replace the web view with a fragment in flMain or hand off to ResultActivity.
 */
package com.hihonor.iap.core.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.iap.core.R;
import com.hihonor.iap.core.api.bean.AgreeResReq;
import com.hihonor.iap.core.base.BaseIapActivity;
import com.hihonor.iap.core.card.Env;
import com.hihonor.iap.core.card.IPSRspBean;
import com.hihonor.iap.core.env.EnvConfig;
import com.hihonor.iap.core.env.EnvManager;
import com.hihonor.iap.core.widget.web.NestedScrollWebView;
import com.hihonor.uikit.hwcolumnlayout.widget.HwColumnFrameLayout;
import com.hihonor.uikit.hwcolumnsystem.widget.HwColumnSystem;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSWebLoadInstrument;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.EnvQueryCallback;
import unnamed.FragmentTransaction2;
import unnamed.WebContainer;
import unnamed.ActivityStyler;
import unnamed.HeaderFetcher;
import com.ixdario.fido.asmapi.IapLogger;
import unnamed.AgreeCallback;
import unnamed.DateFormats;
import unnamed.PayUtils;
import unnamed.Analytics;
import unnamed.ColorCompat;
import unnamed.ReportSink;
import unnamed.AppConfig;
import unnamed.PayWebViewClient;
import unnamed.PayResultFragment;
import unnamed.HicareJsInterface;
import unnamed.ErrorFragment;
import unnamed.ContentHolder;

@NBSInstrumented
public class BaseWebActivity extends BaseIapActivity {

    /**
     * Owns the WebView and its JavaScript bridge. It is created once in onEnvChecked and reused if
     * that runs again, then torn down in onDestroy, which nulls its webView.
     */
    public WebContainer webController;

    /**
     * The flWeb frame that hosts the WebView; showErrorState hides it so the flMain content shows
     * instead.
     */
    public ViewGroup webContainer;

    /**
     * The flMain frame that receives result and error fragments; showErrorState makes it visible.
     */
    public HwColumnFrameLayout mainContainer;
    public String initialUrl = "";
    public String currentUrl;
    public String expectedUrl = "";
    /**
     * Set to 2 by showErrorState once the web content is replaced by the fragment container.
     */
    public int pageState = 0;
    public Bundle extras;

    public final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    /**
     * 0 for the default web scenario. onEnvChecked sets 1 for the "ams" action, which makes
     * isTargetUrl return false for every URL.
     */
    public int scenario = 0;

    // 页面是否加载完成，加载完成后发送 jsBridge 消息
    public volatile boolean pageLoaded = false;

    /**
     * WebView callbacks. Only onPageFinished and shouldOverrideUrlLoading act on the activity; the
     * other two latch their flags the first time the tracked URL reports a start or an error.
     */
    public final PayWebViewClient webViewListener = new PayWebViewClient() {

        private boolean pageStarted = false;
        private boolean errorReceived = false;
        private final long uid = System.currentTimeMillis();

        @Override
        public void onReceivedError(String failingUrl, int errorCode, String description) {
            if (!errorReceived && isTargetUrl(failingUrl)) {
                errorReceived = true;
            }
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap favicon) {
            if (!pageStarted && isTargetUrl(url)) {
                pageStarted = true;
            }
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            // needClearHistory is consumed when a page finishes, so the back key cannot return to
            // pages loaded before the reset was requested.
            if (needClearHistory) {
                needClearHistory = false;
                webView.clearHistory();
            }
            // The unlocked volatile read is a cheap first check. The flag is then set and the
            // queue flushed under the pendingUrls lock, so a bridge thread calling dispatchUrl at
            // the same moment either queues before the flush or sees pageLoaded true and sends
            // directly.
            if (!pageLoaded && isTargetUrl(url)) {
                synchronized (pendingUrls) {
                    pageLoaded = true;
                    IapLogger.logInfo(BaseWebActivity.class.getSimpleName(), "ipsUrlLoadSuccess", true);
                    // 页面已加载，提前接受参数后，发送给页面
                    if (!pendingUrls.isEmpty()) {
                        // Messages go out in arrival order. Because pageLoaded is already true,
                        // dispatchUrl sends each one instead of re-queuing it, and the iterator's
                        // remove empties the list as it goes.
                        for (Iterator<String> it = pendingUrls.iterator(); it.hasNext(); ) {
                            String pendingUrl = it.next();
                            dispatchUrl(pendingUrl);
                            it.remove();
                        }
                    }
                }
            }
            // Loading is hidden after every finished page, whether or not it is the tracked one.
            hideLoading();
        }

        @Override
        public boolean shouldOverrideUrlLoading(String url) {
            IapLogger.logInfo(BaseWebActivity.class.getSimpleName(), "rcv " + url, true);

            // Example: a URL matching the bind-card result path with type=1&code=0 is parsed to
            // typeInt 1 and codeInt 0 and calls showResult(1, 0). A missing type or code, or any
            // type other than 1, changes nothing.
            if (PayUtils.matchesPath(url, "bindcard", "/result")) {
                IapLogger.logInfo(BaseWebActivity.class.getSimpleName(), "isOpenThirdApp -- load bindCardResult url success", true);
                Uri uri = Uri.parse(url);
                String type = uri.getQueryParameter("type");
                String code = uri.getQueryParameter("code");
                String errMsg = uri.getQueryParameter("errMsg");
                if (!TextUtils.isEmpty(type) && !TextUtils.isEmpty(code)) {
                    int typeInt = Integer.parseInt(type);
                    int codeInt = Integer.parseInt(code);
                    IapLogger.logInfo(BaseWebActivity.class.getSimpleName(), "isOpenThirdApp -- typeInt: " + typeInt + ", codeInt: " + codeInt, true);
                    if (typeInt == 1) {
                        showResult(1, codeInt);
                    }
                }
            }
            // Always false, so the WebView itself loads every URL, including the bind-card result
            // one.
            return false;
        }
    };

    /**
     * Holds bridge JSON messages sent before the tracked page has loaded. It also serves as the
     * lock that guards the pageLoaded transition.
     */
    public final ArrayList<String> pendingUrls = new ArrayList<>();
    /**
     * When true, the next onPageFinished clears WebView history once. It is set on each
     * environment check and after loading openUrlIfSuccess.
     */
    public boolean needClearHistory = false;

    /**
     * Calls the page's getIAPBridgeData function with the message and only logs what JavaScript
     * returns. WebView calls must run on the UI thread, which is why dispatchUrl reaches this
     * through runOnUiThread.
     */
    private void sendIapBridgeData(String msgData) {
        // 将消息内容（JSON 字符串）发送给 WebView
        webController.getBridge().callJs("getIAPBridgeData",
                value -> IapLogger.logInfo(BaseWebActivity.class.getSimpleName(), "js onReceiveValue " + value, true),
                msgData);

    }

    /**
     * A null intent is ignored. Otherwise all setup waits for EnvManager.checkEnv to report back
     * through onEnvChecked with the readiness flag and country code.
     */
    @Override
    public void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        EnvManager.checkEnv(this, (isReadyOrSandbox, c) -> onEnvChecked(intent, isReadyOrSandbox, c), false);
    }

    /**
     * Used by showResult and showErrorFragment to swap the web view for the fragment container
     * before a fragment is placed there.
     */
    public void showErrorState() {
        webContainer.setVisibility(View.GONE);
        mainContainer.setVisibility(View.VISIBLE);
        this.pageState = 2;
        hideLoading();
    }

    /**
     * Set by handleAgreeRequest when the request came from the privacy policy dialog; finish reads
     * it to pick the exit transition.
     */
    public boolean fromPrivacyDialog = false;

    @Override
    public void finish() {
        super.finish();
        // For the privacy dialog case, the exit animation is turned off when the column system,
        // set to type 0, reports more than 4 total columns. Otherwise the default transition
        // plays.
        if (fromPrivacyDialog) {
            HwColumnSystem hwColumnSystem = new HwColumnSystem(this);
            hwColumnSystem.setColumnType(0);
            if (hwColumnSystem.getTotalColumnCount() > 4) {
                overridePendingTransition(0, 0);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For 10001 and 10003, RESULT_OK with a non-empty idToken gives state 0, RESULT_OK without
        // one gives 1, and any other result gives 2. Every other request code starts at 2.
        int state;
        String idToken = "";
        if (requestCode == 10003 || requestCode == 10001) {
            if (resultCode == Activity.RESULT_OK) {
                idToken = data.getStringExtra("idToken");
                if (TextUtils.isEmpty(idToken)) {
                    IapLogger.logInfo(BaseWebActivity.class.getSimpleName(), " iapIdPwdVerify fail", true);
                    state = 1;
                } else {
                    IapLogger.logInfo(BaseWebActivity.class.getSimpleName(), " iapIdPwdVerify success", true);
                    state = 0;
                }
            } else {
                if (resultCode == Activity.RESULT_CANCELED) {
                    IapLogger.logInfo(BaseWebActivity.class.getSimpleName(), " iapIdPwdVerify CANCELED", true);
                }
                state = 2;
            }
        } else {
            state = 2;
        }
        switch (requestCode) {
            // 验证身份，验证结果返回，状态码 0：成功；1：失败；2：取消
            case 10001: {
                // Example: RESULT_OK with idToken "abc" sends {"result":0,"idToken": "abc"}, and a
                // cancel sends {"result":2,"idToken": ""}.
                webController.getBridge().callJs("iapIdPwdVerifyResult",
                        value -> IapLogger.logInfo(BaseWebActivity.class.getSimpleName(), " iapIdPwdVerify onReceiveValue " + value, true),
                        "{\"result\":" + state + ",\"idToken\": \"" + idToken + "\"}");
                break;
            }
            // 设置支付密码，跳转指定url
            case 10002: {
                // Only RESULT_OK and RESULT_CANCELED are handled; other result codes leave the
                // screen unchanged. openUrlIfSuccess is read from the returned result data.
                if (resultCode == Activity.RESULT_OK || resultCode == Activity.RESULT_CANCELED) {
                    IapLogger.logInfo(BaseWebActivity.class.getSimpleName(), "IAP_ID_PWD_SET parse openUrlIfSuccess from data", true);
                    String openUrlIfSuccess = "";
                    if (data != null) {
                        openUrlIfSuccess = data.getStringExtra("openUrlIfSuccess");
                    }
                    if (!TextUtils.isEmpty(openUrlIfSuccess)) {
                        if (PayUtils.matchesPath(openUrlIfSuccess, "bindcard", "/result")) {
                            finish(); // 路径匹配就关闭当前界面
                        } else {
                            // 路径不匹配就打开一个新的
                            webController.loadUrl(openUrlIfSuccess);
                            // Setting the flag after loadUrl still works, because onPageFinished
                            // for the new page arrives later on the UI thread. The earlier page
                            // then cannot be reached with back.
                            needClearHistory = true;
                        }
                    } else {
                        // 如果返回值是空则直接关闭当前界面
                        finish();
                    }
                }
                break;
            }
            // 标准支付密码-create，验证成功后才可进行跳转
            case 10003: {
                // Only a successful verification with an idToken moves on to the password setup
                // screen, whose result returns under 10004. Failure or cancel ends the chain
                // without notifying the page.
                if (state == 0) {
                    Intent setPasswordIntent = SetPaymentPwdActivity.newVerifyIntent(this, idToken);
                    startActivityForResult(setPasswordIntent, 10004);
                }
                break;
            }
            // 设置支付密码结果，通知页面
            case 10004: {
                // Any result other than RESULT_OK, including cancel, is reported as failure, e.g.
                // {"result":1}.
                if (resultCode == Activity.RESULT_OK) {
                    IapLogger.logInfo(BaseWebActivity.class.getSimpleName(), "set pwd success ", true);
                    state = 0;
                } else {
                    IapLogger.logInfo(BaseWebActivity.class.getSimpleName(), "set pwd fail", true);
                    state = 1;
                }
                webController.getBridge().callJs("iapPwdSet",
                        value -> IapLogger.logInfo(BaseWebActivity.class.getSimpleName(), " iapPwdSet onReceiveValue " + value, true),
                        "{\"result\":" + state + "}");
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        ActivityStyler.applyStyle(this);
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onDestroy() {
        // Teardown order: custom views are cleared and the WebView is detached from its parent
        // before destroy(). Blank content is loaded and loading stopped so the current page is
        // replaced, and both clients are cleared so no callback reaches this activity during
        // destruction.
        WebContainer controller = this.webController;
        if (null != controller) {
            ContentHolder contentHolder = controller.contentHolder;
            if (contentHolder != null) {
                FrameLayout customViewContainer = contentHolder.customViewContainer;
                if (customViewContainer != null) {
                    customViewContainer.removeAllViews();
                }
            }
            WebView webView = controller.webView;
            if (webView != null) {
                ViewGroup parent = (ViewGroup) webView.getParent();
                if (parent != null) {
                    parent.removeView(controller.webView);
                }
                controller.webView.removeAllViews();
                controller.webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
                controller.webView.stopLoading();
                controller.webView.setWebChromeClient(null);
                NBSWebLoadInstrument.setWebViewClient(controller.webView, null);
                controller.webView.destroy();
                // Drops the controller's reference to the destroyed view.
                controller.webView = null;
            }
        }
        super.onDestroy();
        IapLogger.logInfo(BaseWebActivity.class.getSimpleName(), "onDestroy", true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When onBackKey returns true the key is consumed here; otherwise the activity's default
        // key handling runs.
        if (webController.onBackKey(keyCode)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        IapLogger.logInfo(BaseWebActivity.class.getSimpleName(), "onPause", true);
        // webController exists only after a successful environment check, hence the null test.
        // resumeTimers is global across WebViews, so JavaScript timers keep running while this
        // view is paused.
        if (null != webController) {
            webController.webView.onPause();
            webController.webView.resumeTimers();
        }
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();

        // Skipped while webController.paused is true, which leaves the WebView paused.
        if (null != webController && !webController.paused) {
            webController.webView.onResume();
            webController.webView.resumeTimers();
        }
        IapLogger.logInfo(BaseWebActivity.class.getSimpleName(), "onResume", true);
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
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
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
        IapLogger.logInfo(BaseWebActivity.class.getSimpleName(), "onStop", true);
    }

    /**
     * payResult 0 stays in this activity as a fragment tagged "result" in flMain. Any other value
     * opens ResultActivity and finishes this one. info goes out as a String extra when it is a
     * String and as Serializable otherwise; e.g. the int code from the bind-card URL is boxed to
     * Integer and sent as Serializable. Null or other types add no result_info.
     */
    public void showResult(int payResult, @Nullable Object info) {
        IapLogger.logInfo(BaseWebActivity.class.getSimpleName(), "setPageStatus resultType: " + payResult, true);
        this.showErrorState();
        if (payResult == 0) {
            FragmentTransaction2 transaction = getSupportFragmentManager().m();
            Fragment frag = PayResultFragment.newInstance(payResult, false, info);
            int containerViewId = R.id.flMain;
            transaction.replaceTagged(containerViewId, frag, "result");
            transaction.commit();
        } else {
            Intent intent = new Intent(this, ResultActivity.class);
            intent.putExtra("result_type", payResult);
            intent.putExtra("sandbox", false);
            if (info instanceof String) {
                intent.putExtra("result_info", (String) info);
            } else if (info instanceof Serializable) {
                intent.putExtra("result_info", (Serializable) info);
            }
            startActivity(intent);
            finish();
        }
    }

    /**
     * Shows ErrorFragment in flMain with isError true plus the given error id and description.
     * Unlike showResult, it replaces the fragment without a tag.
     */
    public void showErrorFragment(int errId, String desc) {
        this.showErrorState();
        FragmentTransaction2 transaction = getSupportFragmentManager().m();
        int containerViewId = R.id.flMain;

        Fragment errFragment = new ErrorFragment();
        Bundle args = new Bundle();
        args.putBoolean("isError", true);
        args.putInt("errID", errId);
        args.putString("desc", desc);
        errFragment.setArguments(args);
        transaction.replace(containerViewId, errFragment);
        transaction.commit();
    }

    // 环境检测结果回调
    public final void onEnvChecked(Intent intent, boolean env, String countryCode) {
        IapLogger.logInfo(BaseWebActivity.class.getSimpleName(), "checkEnv isReady: " + env + ", country: " + countryCode, true);
        // A failed check closes the screen before any layout is set.
        if (!env) {
            finish();
            return;
        }

        setContentView(R.layout.activity_pay);
        this.mainContainer = findViewById(R.id.flMain);
        // History is cleared again on the first page to finish after this check.
        needClearHistory = true;
        showLoading(false, R.string.loading);

        this.webContainer = findViewById(R.id.flWeb);

        // 初始化 WebView 并注册 JS 接口
        if (webController == null) {
            NestedScrollWebView nestedScrollWebView = new NestedScrollWebView(this);
            WebContainer.WebContainerBuilder webViewBuilder = new WebContainer.WebContainerBuilder(this);
            webViewBuilder.webView = nestedScrollWebView;
            ViewGroup container = this.webContainer;
            // -1 is MATCH_PARENT for both width and height, so the WebView fills flWeb.
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(-1, -1);
            webViewBuilder.container = container;
            webViewBuilder.layoutParams = layoutParams;
            webViewBuilder.webBackgroundColor = webViewBuilder.backgroundColor = ColorCompat.getColor(this, android.R.color.black);
            webViewBuilder.webMode = 3;
            // IapJsBridge is registered under the name iapCore, the name page scripts use to call
            // it.
            webViewBuilder.addJsInterface("iapCore", new IapJsBridge());
            webViewBuilder.addJsInterface("hicareJsInterface", new HicareJsInterface(this));
            webViewBuilder.client = webViewListener;
            webController = new WebContainer(webViewBuilder);
        }
        webController.webView.clearHistory();

        // An intent carrying a data URI is refused and the screen closes; only extras are
        // accepted.
        if (intent.getData() != null) {
            IapLogger.logInfo(BaseWebActivity.class.getSimpleName(), "uri not null", true);
            finish();
            return;
        }

        try {
            // With no bundle, nothing is loaded and the loading indicator stays shown.
            Bundle data = intent.getBundleExtra("message_body_data");
            if (data != null) {
                // Example: action "web" with mUrl set loads that URL, and "ams" switches to
                // scenario 1 and the agreement flow. An empty or unknown action closes the screen.
                String type = data.getString("action", "");
                IapLogger.logInfo(BaseWebActivity.class.getSimpleName(), "action: " + type, true);
                switch (type) {
                    case "ams": {
                        scenario = 1;
                        handleAgreeRequest(data);
                        break;
                    }
                    case "web": {
                        ActivityStyler.applyWebStyle(this);
                        String url = data.getString("mUrl", "");
                        webController.loadUrl(url);
                        break;
                    }
                    default: {
                        finish();
                        break;
                    }
                }
            }
        } catch (Exception ex) {
            IapLogger.logError(BaseWebActivity.class.getSimpleName(), ex.getLocalizedMessage(), true);
        }
    }

    public void handleAgreeRequest(Bundle data) {
        setupAppBar("");

        webContainer.setLayerType(View.LAYER_TYPE_NONE, new Paint());
        // The agreement request is read from the same key, message_body_data, inside the inner
        // bundle. Anything other than an AgreeResReq skips the fetch, but the privacy flag below
        // is still checked.
        Object checkInfo = data.getSerializable("message_body_data");
        if (checkInfo instanceof AgreeResReq) {
            AgreeResReq resReq = (AgreeResReq) checkInfo;
            String encoded = HeaderFetcher.header;

            // uiMode & 48 keeps the night-mode bits, and 32 means night mode is on. In that case
            // the request asks for the "dark" theme; otherwise it gets an empty theme name.
            int nightTheme = getResources().getConfiguration().uiMode & 48;
            boolean mode = nightTheme == 32;

            if (mode) {
                resReq.setThemeName("dark");
            } else {
                resReq.setThemeName("");
            }

            // AgreeCallback is given this activity and the themed request, and receives the fetch
            // result.
            HeaderFetcher.fetch(this,
                    null,
                    true,
                    new AgreeCallback(this, resReq));
        }

        if (data.containsKey("from_scene_key_PrivacyPolicy")) {
            String fromPage = data.getString("from_scene_key_PrivacyPolicy");
            fromPrivacyDialog = TextUtils.equals(fromPage, "dialog");
        }
    }

    /**
     * Duration is measured from startTs, e.g. a startTs 1500 ms ago reports 1500. The value passed
     * in the order position is merchantId.
     */
    public void reportLoadTime(String url, int errorCode, long startTs) {
        String app = appId;
        String service = serviceId;
        String order = merchantId;
        SimpleDateFormat sdf = DateFormats.timeFormat;
        long duration = System.currentTimeMillis() - startTs;
        ((ReportSink) Analytics.sink).reportPageLoad(url, app, service, order, errorCode, duration);
    }

    public String serviceId;
    public String openUrl;

    public String appId;
    public String merchantId;

    /**
     * All five must hold: scenario 0, an exact string match with expectedUrl, and non-empty appId,
     * merchantId and serviceId.
     */
    public boolean isTargetUrl(String url) {
        return this.scenario == 0
                && url.equals(this.expectedUrl)
                && !TextUtils.isEmpty(this.appId)
                && !TextUtils.isEmpty(this.merchantId)
                && !TextUtils.isEmpty(this.serviceId);
    }

    /**
     * Called from the JavaScript bridge thread. Under the pendingUrls lock, the message is either
     * posted to the UI thread for sending or queued for the flush in onPageFinished. Until the
     * tracked page finishes, messages wait in the queue.
     */
    public void dispatchUrl(String address) {
        IapLogger.logDebug("BaseWebActivity", "dispatch bridge data");
        synchronized (pendingUrls) {
            if (pageLoaded) {
                runOnUiThread(() -> sendIapBridgeData(address));
            } else {
                pendingUrls.add(address);
                IapLogger.logInfo(BaseWebActivity.class.getSimpleName(), "url is not load finish", true);
            }
        }
    }

    @NBSInstrumented
    public class IapJsBridge {
        @JavascriptInterface
        public void iapEnvQuery() {
            // Answers the page through dispatchUrl with an IPSRspBean. It sends code 1 with errMsg
            // "80005" when no account is cached; otherwise it sends code 0 with the access token,
            // or code 1 with the token error code.
            final IPSRspBean<Env> ipsRspBean = new IPSRspBean<>();

            final Env env = new Env();
            env.setIdFingerprint(HeaderFetcher.fingerprint(BaseWebActivity.this, BaseWebActivity.this.getPackageName()));

            HnIDMemCache cache = HnIDMemCache.getInstance(BaseWebActivity.this);
            if (cache.getHnAccount() == null) {
                ipsRspBean.setCode(1);
                ipsRspBean.setErrMsg(String.valueOf(80005));
                dispatchUrl(NBSGsonInstrumentation.toJson(gson, ipsRspBean));
                return;
            }

            AppConfig appConfig = AppConfig.INSTANCE;
            env.setRegion(appConfig.settings.getCountry());
            env.setCoreVersionCode(String.valueOf(HeaderFetcher.getVersionCode(BaseWebActivity.this)));

            EnvConfig envConfig = appConfig.envConfig;
            if (envConfig != null) {
                // Gray takes precedence over dev. With neither flag, or no envConfig, iapEnv is
                // left unset.
                if (envConfig.isGray) {
                    env.setIapEnv("gray");
                } else if (envConfig.isDev) {
                    env.setIapEnv("dev");
                }
            }

            // The token arrives asynchronously, and both outcomes include the env details gathered
            // so far.
            PayUtils.fetchAccessToken(BaseWebActivity.this, new EnvQueryCallback() {
                @Override
                public void onSuccess(String accessToken) {
                    IapLogger.logInfo(BaseWebActivity.class.getSimpleName(), "iapEnvQuery success", true);
                    env.setAccessToken(accessToken);
                    ipsRspBean.setData(env);
                    ipsRspBean.setCode(0);
                    dispatchUrl(NBSGsonInstrumentation.toJson(gson, ipsRspBean));
                }

                @Override
                public void onFailure(int errorCode) {
                    IapLogger.logError(BaseWebActivity.class.getSimpleName(), "iapEnvQuery fail", true);
                    ipsRspBean.setData(env);
                    ipsRspBean.setCode(1);
                    ipsRspBean.setErrMsg(String.valueOf(errorCode));
                    dispatchUrl(NBSGsonInstrumentation.toJson(gson, ipsRspBean));
                }
            });
        }

        // 供页面调用，结束当前界面
        @JavascriptInterface
        public void exitActivity() {
            finish();
        }

        // 绑卡结果回调，展示结果页
        @JavascriptInterface
        public void iapBindCardResult(String value) {
            IapLogger.logInfo(BaseWebActivity.class.getSimpleName(), "iapBindCardResult result: " + value, true);
            // Posted to the UI thread because showResult changes views and starts an activity. The
            // raw value string becomes ResultActivity's result_info extra.
            runOnUiThread(() -> showResult(1, value));
        }

        //验证，状态码 0：成功；1：失败；2：取消
        @JavascriptInterface
        public void iapIdPwdVerify() {
            IapLogger.logInfo(BaseWebActivity.class.getSimpleName(), "iapIdPwdVerify", true);
            // The outcome returns to onActivityResult under 10001 and is sent back through the
            // page's iapIdPwdVerifyResult function.
            PayUtils.launchForResult(BaseWebActivity.this, 10001);
        }

        // 设置支付密码，需要先对应参数se，并将openUrlIfSuccess写入到intent中，在onActivityResult中跳转对应页面
        @JavascriptInterface
        public void iapPayPwdSet(String value) {
            IapLogger.logInfo(BaseWebActivity.class.getSimpleName(), "iapPayPwdSet " + "json: " + value, true);

            try {
                // Malformed JSON is only logged, so the page gets no reply.
                JSONObject jsonObject = new JSONObject(value);
                //scene	1：标准支付密码-verify; 2：标准支付密码-create
                int scene = jsonObject.optInt("scene", -1);
                IapLogger.logInfo(BaseWebActivity.class.getSimpleName(), "iapPayPwdSet " + "scene: " + scene, true);
                // A missing scene defaults to -1 and, like any value other than 1 or 2, matches no
                // case, so nothing is launched.
                switch (scene) {
                    //1：标准支付密码-verify
                    case 1: {

                        Long timestamp = jsonObject.optLong("timestamp", 0);
                        String sig = jsonObject.optString("sig", "");
                        String openUrlIfSuccess = jsonObject.optString("openUrlIfSuccess", "");

                        // Both a non-zero timestamp and a non-empty sig are required; e.g.
                        // {"scene":1,"timestamp":1,"sig":"s"} launches the screen under 10002 with
                        // openUrlIfSuccess as an empty string.
                        if (timestamp != 0 && !TextUtils.isEmpty(sig)) {
                            Intent setPasswordIntent = SetPaymentPwdActivity.newSigIntent(BaseWebActivity.this, sig, timestamp, openUrlIfSuccess);
                            startActivityForResult(setPasswordIntent, 10002);
                        } else {
                            IapLogger.logInfo(BaseWebActivity.class.getSimpleName(), String.format("ips param error: %s", value), true);
                        }
                        break;
                    }
                    //2：标准支付密码-create
                    case 2: {
                        // Starts the verify step under 10003. A successful verification then opens
                        // password creation under 10004, whose outcome reaches the page through
                        // iapPwdSet.
                        PayUtils.launchForResult(BaseWebActivity.this, 10003);
                        break;
                    }
                }
            } catch (JSONException e) {
                IapLogger.logError(BaseWebActivity.class.getSimpleName(), e.getLocalizedMessage(), true);
            }
        }
    }
}
