/*
 * Shows a points-balance web page inside the shared web activity and hands the page the user's
 * access token through a JavaScript bridge. loadData reads an asset config and loads either the
 * production or the test URL into the web view that initIapWebView built. The lifecycle, key, menu
 * and touch overrides wrap the superclass calls in instrumentation hooks; the Up menu item steps
 * back in the page or closes the activity.
 */
package com.hihonor.iap.core.ui.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import com.ixdario.fido.asmapi.AppContextHolder2;
import com.ixdario.fido.asmapi.LoginService;
import com.ixdario.fido.asmapi.ServiceLocator;
import com.hihonor.iap.core.bean.LocalConfig;
import com.hihonor.iap.core.res.R;
import com.hihonor.iap.core.ui.web.IapWebView;
import com.hihonor.iap.core.ui.web.NestedScrollWebView;
import com.hihonor.iap.core.utils.ConfigUtil;
import com.hihonor.iap.core.utils.FileUtil;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;
import com.hihonor.iap.framework.utils.JsonUtil;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class PointsBalanceH5Activity extends IapWebActivity {

    private static final String TAG = "PointsBalanceH5Activity";

    /**
     * Looked up once when the class initializes and shared by every instance and by the JavaScript
     * bridge.
     */
    public static final LoginService userManager = ServiceLocator.getDefault().getOrNull(LoginService.class);

    /**
     * Any non-null intent is accepted, because no extras are read.
     */
    @Override
    public boolean checkIntent(Intent intent) {
        return intent != null;
    }

    @Override
    public void loadData(@NonNull Intent intent, @NonNull LoadInterceptor entity) {
        // Returns without loading anything when the interceptor asks for the load to be skipped.
        if (entity.shouldSkipLoad(false)) {
            return;
        }
        // The asset config is read and parsed again on every load; production mode selects the
        // production URL, and any other mode selects the test URL.
        LocalConfig config = JsonUtil.parse(FileUtil.readStringFromAssets(AppContextHolder2.getInstance().getContext(), "aip_config.json"), LocalConfig.class);
        String url = ConfigUtil.isEnvPro() ? config.getPointsProUrl() : config.getPointsTestUrl();
        // The loading indicator is dismissed before the URL is handed to the web view, not when
        // the page finishes.
        dismissLoading();
        if (mIapWebView != null) {
            mIapWebView.loadUrl(url);
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void initIapWebView() {
        setupWebViewStyle();
        NestedScrollWebView nestedScrollWebView=new NestedScrollWebView(this);
        // Layout params of -1 make the web view fill its container, and the page reaches the token
        // bridge under the name "iapCore".
        this.mIapWebView = IapWebView.with(this).setWebView(nestedScrollWebView).attachTo(this.mWebViewContainer, new ViewGroup.LayoutParams(-1, -1)).setBackgroundColor(ContextCompat.getColor(this, android.R.color.black)).setWebClientCallback(this.mIapWebClientCallback).addJavascriptInterface("iapCore", new IapPointsJsInterface()).build();

        // The container's layer type is set again after the web view has been attached.
        this.mWebViewContainer.setLayerType(0, new Paint());
    }

    /**
     * Each lifecycle override places instrumentation begin and end hooks around the superclass
     * call.
     */
    public void onCreate(Bundle bundle) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item);
        // For this item the activity finishes only when isBack() returns false; the event is
        // consumed either way, and the exit hook runs before each return.
        if (item.getItemId() == 16908332) {
            if (this.mIapWebView != null && !this.mIapWebView.isBack()) {
                finish();
            }
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        }
        boolean onOptionsItemSelected = super.onOptionsItemSelected(item);
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        return onOptionsItemSelected;
    }

    @Keep
    public static class IapPointsJsInterface {
        private IapPointsJsInterface() {
        }

        @JavascriptInterface
        public String getAccessTokenFromCache() {
            IapLogUtils.printlnInfo(PointsBalanceH5Activity.TAG, "getAccessTokenFromCache");
            if (PointsBalanceH5Activity.userManager.getUserInfo() == null) {
                return "";
            }
            String accessToken = PointsBalanceH5Activity.userManager.getUserInfo().getAccessToken();
            if (accessToken == null) {
                accessToken = PointsBalanceH5Activity.userManager.getAccessToken();
            }
            IapLogUtils.printlnDebug(PointsBalanceH5Activity.TAG, "getAccessTokenFromCache |  accessToken is null = " + (accessToken == null));
            return accessToken;
        }
    }

    /**
     * Sets the title, the container's layer type and the inherited flag mIsNeedCancelActivityAnim
     * before the web view is built.
     */
    public final void setupWebViewStyle() {
        setTitleBar(getResources().getString(R.string.point_detail));
        this.mWebViewContainer.setLayerType(0, new Paint());
        this.mIsNeedCancelActivityAnim = true;
    }

    /**
     * Each touch event goes to the gesture hook before normal dispatch.
     */
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }
}
