/*
 * Hosts a single H5 page in a WebView whose URL comes from the launch Intent. dealIntent validates
 * the Intent and then builds the IapWebView wrapper. Every load goes through loadData and a
 * LoadInterceptor. The first load is always routed to checkNetwork: if the network is up, the page
 * loads at once. If not, an error page replaces the web container and waits for either its retry
 * button or a NetworkMonitor callback, and both of those reload the same Intent. The lifecycle
 * callbacks forward resume, pause and destroy to the IapWebView and unregister any pending network
 * monitor.
 */
package com.hihonor.iap.core.ui.activity;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import com.ixdario.fido.asmapi.ErrorPageHelper;
import com.ixdario.fido.asmapi.NetworkMonitor;
import com.ixdario.fido.asmapi.WebViewCallback;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import com.ixdario.fido.asmapi.Startable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import com.hihonor.iap.core.ui.R;
import com.hihonor.iap.core.ui.web.IapWebView;
import com.hihonor.iap.core.ui.web.NestedScrollWebView;
import com.hihonor.iap.core.utils.NetworkUtil;
import com.hihonor.iap.core.utils.UiUtil;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;
import com.hihonor.uikit.hwcolumnsystem.widget.HwColumnSystem;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnFrameLayout;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * H5页面
 */
@NBSInstrumented
@Keep
public class IapWebActivity extends BaseIapActivity {

    private static final String TAG = "IapWebActivity";

    private static final String HTTP_PREFIX = "http:";
    private static final String HTTPS_PREFIX = "https:";

    /**
     * Primary extra read by checkIntent and parseUrl; parseUrl falls back to the
     * "message_body_data" bundle only when this extra is empty.
     */
    private static final String KEY_PARAM_URL = "url";

    public ViewGroup mWebViewContainer;

    public HwColumnFrameLayout mErrorContainer;
    public IapWebView mIapWebView;

    /**
     * When true, finish suppresses the close transition on layouts with more than 4 columns.
     */
    public boolean mIsNeedCancelActivityAnim = false;

    /**
     * Set only while an offline error page is waiting for connectivity; cleared by the monitor's
     * own start callback or by onDestroy.
     */
    private NetworkMonitor mNetworkMonitor;

    /**
     * Clearing history on every finished page leaves the WebView's back history without earlier
     * pages; both the finish and error callbacks hide the loading indicator that loadData shows.
     */
    @Keep
    public final WebViewCallback mIapWebClientCallback = new WebViewCallback() {
        @Override
        public void onPageFinished(WebView view, String url) {
            IapLogUtils.printlnDebug(TAG, "onPageFinished");
            view.clearHistory();
            dismissLoading();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            IapLogUtils.printlnDebug(TAG, "onPageStarted | url :  " + url);
        }

        @Override
        public void onReceivedError(String url, int errorCode, String description) {
            IapLogUtils.printlnError(TAG,
                "onReceivedError | url =  " + url + "; errCode = " + errorCode + "; desc =  " + description);
            dismissLoading();
        }
    };

    @Override
    public void initView() {
        setContentView(R.layout.activity_pay);
        mErrorContainer = findViewById(R.id.error_container);
        mWebViewContainer = findViewById(R.id.flWeb);
    }

    /**
     * Only a null "url" extra fails here; an empty string passes and parseUrl then tries the
     * bundle fallback.
     */
    public boolean checkIntent(Intent intent) {
        if (intent == null || intent.getStringExtra(KEY_PARAM_URL) == null) {
            IapLogUtils.printlnError(TAG, "checkIntent | url param is null");
            return false;
        }
        return true;
    }

    /**
     * An Intent without a "url" extra closes the activity before any WebView is created.
     */
    @Override
    @RequiresApi(Build.VERSION_CODES.M)
    public void dealIntent(Intent intent) {
        if (!checkIntent(intent)) {
            finish();
            IapLogUtils.printlnError(TAG, "dealIntent | intent check failed");
            return;
        }

        prepareIapWebView();
        prepareAndLoadData(intent);
    }

    /**
     * Resets the containers to the web view, then issues a first loadData whose interceptor always
     * defers to checkNetwork.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void prepareAndLoadData(Intent intent) {
        final Intent finalIntent = intent;

        mErrorContainer.setVisibility(View.GONE);
        mWebViewContainer.setVisibility(View.VISIBLE);
        prepareIapWebView();

        // 首次加载先检查网络，网络可用后再真正加载
        loadData(intent, loadSuccess -> {
            // loadData calls shouldSkipLoad(false), so loadSuccess is always false here:
            // checkNetwork runs and true is returned, and loadData returns without loading.
            if (!loadSuccess) {
                checkNetwork(finalIntent);
            }
            return !loadSuccess;
        });
    }

    /**
     * Queries connectivity on the io scheduler and handles the answer on the main thread; the two
     * outcomes load directly or show the error page.
     */
    private void checkNetwork(Intent intent) {
        final Intent finalIntent = intent;
        // AutoDispose ends the subscription at the matching lifecycle event of this activity, so
        // the callback does not run against views after that point.
        NetworkUtil.isNetAvailable(getApplicationContext())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe(netAvailable -> {
                if (!netAvailable) {
                    if (mErrorContainer == null) {
                        return;
                    }
                    // The error page is rebuilt from scratch on each failure, so repeated offline
                    // checks do not stack error views.
                    mErrorContainer.removeAllViews();
                    ErrorPageHelper.Builder errPageBuilder = ErrorPageHelper.create(this, mErrorContainer);
                    mErrorContainer.setVisibility(View.VISIBLE);
                    mWebViewContainer.setVisibility(View.GONE);
                    // Retry reloads only when the helper reports the network as available;
                    // otherwise the error page stays.
                    errPageBuilder.setRetryListener((View v, boolean isAvailable) -> {
                        if (isAvailable) {
                            showWebContainer();
                            loadData(finalIntent, interceptor -> false);
                        }
                    });
                    // Connectivity can also return without a retry tap; the monitor then reloads
                    // on its own.
                    createNetworkListener(finalIntent);
                } else {
                    loadData(finalIntent, interceptor -> false);
                }
            });
    }

    /**
     * Registers a new monitor whose start callback fires once: it unregisters itself, restores the
     * web container and reloads the same Intent.
     */
    private void createNetworkListener(Intent intent) {
        final NetworkMonitor networkMonitor = NetworkMonitor.create();
        mNetworkMonitor = networkMonitor;
        networkMonitor.register(this);
        networkMonitor.addCallback(new Startable() {
            @Override
            public void start() {
                networkMonitor.unregister();
                // The identity check keeps a newer monitor, stored by a later offline check, from
                // being cleared by an older one.
                if (mNetworkMonitor == networkMonitor) {
                    mNetworkMonitor = null;
                }
                showWebContainer();
                loadData(intent, interceptor -> false);
            }

            @Override
            public void stop() {

            }
        });
    }

    private void showWebContainer() {
        mErrorContainer.setVisibility(View.GONE);
        mWebViewContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Callers pass an interceptor returning false to force the load; prepareAndLoadData's
     * interceptor diverts to checkNetwork instead.
     */
    public void loadData(@NonNull Intent intent, @NonNull LoadInterceptor interceptor) {
        if (interceptor.shouldSkipLoad(false)) {
            return;
        }

        showLoading(true);
        UiUtil.setActivityBanScreenShot(this);

        String url = parseUrl(intent);

        IapLogUtils.printlnDebug(TAG, "loadData | url : " + url);

        if (!isWebUrl(url)) {
            IapLogUtils.printlnError(TAG, "loadData | invalid web url, loading aborts");
            finish();
            return;
        }
        // mIapWebView is null after onDestroy, so a late reload becomes a no-op.
        if (mIapWebView != null) {
            mIapWebView.loadUrl(url);
        }
    }

    private String parseUrl(@NonNull Intent intent) {
        String url = intent.getStringExtra(KEY_PARAM_URL);

        if (TextUtils.isEmpty(url)) {
            Bundle bundle = intent.getBundleExtra("message_body_data");
            if (bundle != null
                && "web".equalsIgnoreCase(bundle.getString("action", ""))) {
                url = bundle.getString("mUrl", "");
            }
        }

        return url;
    }

    public boolean isWebUrl(String url) {
        return !TextUtils.isEmpty(url) && (url.startsWith(HTTP_PREFIX) || url.startsWith(HTTPS_PREFIX));
    }


    /**
     * Creates the wrapper only once, so the second call from prepareAndLoadData just clears
     * history.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void prepareIapWebView() {
        if (mIapWebView == null) {
            initIapWebView();
        }
        mIapWebView.getWebView().clearHistory();
    }

    /**
     * Falls back to a plain WebView if constructing NestedScrollWebView throws, so a page can
     * still be shown.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    public void initIapWebView() {
        WebView webView = null;
        try {
            webView = new NestedScrollWebView(this);
        } catch (Exception e) {
            IapLogUtils.printlnError(TAG, "NestedScrollWebView init Exception:" + e.getMessage());
        }
        if (webView == null) {
            webView = new WebView(this);
        }
        mIapWebView = IapWebView.with(this)
            .setWebView(webView)
            .attachTo(mWebViewContainer, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT))
            .setProgressColor(ContextCompat.getColor(this,
                com.hihonor.iap.core.res.R.color.color_webview_progress))
            .setWebClientCallback(mIapWebClientCallback)
            .build();
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        // The web wrapper gets the key first; only keys it does not consume reach the default
        // activity handling.
        if (mIapWebView != null && mIapWebView.handleKeyEvent(keyCode, event)) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        UiUtil.setBanOverlayActivity(this);
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        if (mIapWebView != null) {
            mIapWebView.onResume();
        }
        IapLogUtils.printlnInfo(TAG, "onResume");
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mIapWebView != null) {
            mIapWebView.onPause();
        }
        IapLogUtils.printlnInfo(TAG, "onPause");
    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
        IapLogUtils.printlnInfo(TAG, "onStop");
    }

    @Override
    public void onDestroy() {
        // The monitor is unregistered first so its callback cannot call loadData during or after
        // teardown of the web view.
        if (mNetworkMonitor != null) {
            mNetworkMonitor.unregister();
            mNetworkMonitor = null;
        }
        if (mIapWebView != null) {
            mIapWebView.onDestroy();
            mIapWebView = null;
        }
        super.onDestroy();
        IapLogUtils.printlnInfo(TAG, "onDestroy");
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish so the zero transition overrides the default close animation;
        // the check uses column type 0 and more than 4 total columns.
        if (mIsNeedCancelActivityAnim) {
            HwColumnSystem hwColumnSystem = new HwColumnSystem(this);
            hwColumnSystem.setColumnType(0);
            if (hwColumnSystem.getTotalColumnCount() > 4) {
                overridePendingTransition(0, 0);
            }
        }
    }

    public void hideWebView() {
        dismissLoading();
        mWebViewContainer.setVisibility(View.GONE);
    }

    /**
     * 返回true时跳过本次加载
     */
    public interface LoadInterceptor {
        /**
         * loadData always passes false here, and prepareAndLoadData's lambda reads that argument
         * as its loadSuccess flag.
         */
        boolean shouldSkipLoad(boolean checkNetworkError);
    }
}
