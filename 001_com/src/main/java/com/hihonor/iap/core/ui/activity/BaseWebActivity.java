/*
 * Shows a privacy or agreement page inside a web view. loadData picks a message bundle by intent
 * action, then either asks PrivacyH5ViewModel for an agreement URL or loads a URL carried in the
 * bundle. The view model's agreementUrl LiveData feeds loadPrivacyPage, and its errorMessage
 * LiveData opens CommonErrorActivity under request code 10005. An OK result from that screen
 * re-runs dealIntent on the original intent; any other result closes this activity. For agreement
 * number 1100 on a device that is not yet provisioned, a bundled HTML asset is shown instead of
 * fetching a URL.
 */
package com.hihonor.iap.core.ui.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.ixdario.fido.asmapi.ErrorPageHelper;
import com.ixdario.fido.asmapi.ServiceLocator;
import com.ixdario.fido.asmapi.StringBuilders;
import com.ixdario.fido.asmapi.PrivacyJsInterface;
import com.hihonor.iap.core.Constants;
import com.hihonor.iap.core.api.IAPContext;
import com.hihonor.iap.core.api.IAPEnv;
import com.hihonor.iap.core.bean.AgreeResReq;
import com.hihonor.iap.core.ui.viewmodel.PrivacyH5ViewModel;
import com.hihonor.iap.core.ui.web.IapWebView;
import com.hihonor.iap.core.ui.web.NestedScrollWebView;
import com.hihonor.iap.core.utils.AssembleRequestInfoUtils;
import com.hihonor.iap.core.utils.BaseUtil;
import com.hihonor.iap.core.utils.ConfigUtil;
import com.hihonor.iap.core.utils.DeviceUtil;
import com.hihonor.iap.core.utils.FileUtil;
import com.hihonor.iap.core.utils.UiUtil;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;
import com.hihonor.uikit.hwresources.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.Serializable;

/**
 * IAP对外隐私界面WebActivity
 */
@NBSInstrumented
@Keep
public class BaseWebActivity extends IapWebActivity {
    private static final String TAG = "BaseWebActivity";

    /**
     * Looked up once, when the class loads, through the service locator; getPrivateJsInterfaceName
     * reads the service country from it.
     */
    private static final IAPEnv sIapEnv = ServiceLocator.getDefault().get(IAPEnv.class);

    /**
     * Assigned in initLiveDataObservers and used by fetchAgreementUrl, so observers must be set up
     * before any load that takes the fetch path.
     */
    private PrivacyH5ViewModel mViewModel;

    private void configUISettings(@NonNull Bundle bundle) {
        mWebViewContainer.setLayerType(View.LAYER_TYPE_NONE, new Paint());
        // Is true only when the bundle's from-scene value equals the dialog scene constant; a
        // missing key gives null, which never matches it.
        mIsNeedCancelActivityAnim = TextUtils.equals(bundle.getString(
                Constants.PrivacyPolicyFromScene.FROM_SCENE_KEY), Constants.PrivacyPolicyFromScene.FROM_SCENE_DIALOG);
    }

    private void fetchAgreementUrl(@NonNull Bundle bundle, LoadInterceptor interceptor) {
        Serializable agrReqData = bundle.getSerializable("message_body_data");
        // instanceof is also false for a missing payload, so both a null and a wrong type close
        // the activity.
        if (!(agrReqData instanceof AgreeResReq)) {
            IapLogUtils.printlnError(TAG, "fetchAgreementUrl |data is not an AgreeResReq instance, finish");
            finish();
            return;
        }

        AgreeResReq agreeResReq = (AgreeResReq) agrReqData;
        IapLogUtils.printlnInfo(TAG, "fetchAgreementUrl | agreeResReq = " + agreeResReq);
        // parseInt throws if the agreement number is null or not numeric; loadData catches that
        // and only logs it, leaving the activity open with nothing loaded.
        if (1100 == Integer.parseInt(agreeResReq.getAgrNo())
                && !BaseUtil.isDeviceProvisioned(this)) {
            // Passing true tells the interceptor this is the local-page path; if it asks to skip,
            // nothing is shown at all.
            if (interceptor.shouldSkipLoad(true)) {
                return;
            }
            UiUtil.setUiFlagsHideNavigation(this);
            showLocalPrivacyPage();
            return;
        }

        if (interceptor.shouldSkipLoad(false)) {
            return;
        }
        // The theme name is "dark" in night mode and empty otherwise, so the fetched page can
        // match the current theme.
        agreeResReq.setThemeName(ConfigUtil.isNightMode(this) ? "dark" : "");
        Bundle req = new Bundle();
        // Extra request options travel beside the request object; here only the login-check flag
        // is set.
        req.putBoolean("can_ignore_login_check", true);
        mViewModel.fetchAgreementUrl(agreeResReq, req);
    }

    /**
     * Returns null when neither of the two known actions matches and the intent has no
     * "message_body_data" bundle extra; loadData treats null as a reason to finish. The
     * privacy-policy action builds its bundle from a request made with argument 2, tagged with the
     * activity scene.
     */
    private Bundle getMsgData(@NonNull Intent intent) {
        Bundle msgData = null;
        if ("com.hihonor.iap.action.privacyPolicy".equals(intent.getAction())) {
            msgData = AssembleRequestInfoUtils.getAgreeIntentBundleData(
                    AssembleRequestInfoUtils.getPrivacyPolicyRequest(2),
                    Constants.PrivacyPolicyFromScene.FROM_SCENE_ACTIVITY);
        } else if ("from_enjoy_card_fragment".equals(intent.getAction())) {
            msgData = new Bundle();
            // Copies only the URL extra into a fresh bundle; because that bundle has no "action"
            // key, loadData sends it down the direct-URL path.
            msgData.putString("enjoy_card_agreement_url",
                    intent.getStringExtra("enjoy_card_agreement_url"));
        } else {
            msgData = intent.getBundleExtra("message_body_data");
        }
        return msgData;
    }

    private String getPrivateJsInterfaceName() {
        // All four checks must pass to return "hicareJsInterface"; otherwise an empty string is
        // handed to addJavascriptInterface in initIapWebView.
        if (sIapEnv.isChina(sIapEnv.getSerCountry()) && DeviceUtil.isChinaROM() && DeviceUtil.isNewHonorPhone() &&
                ServiceLocator.getDefault().get(IAPContext.class).isCoreInside()) {
            return "hicareJsInterface";
        }

        return "";
    }

    private void loadPrivacyPage(String url) {
        if (!isWebUrl(url)) {
            IapLogUtils.printlnError(TAG, "invalid web url");
            // With no error container, the method returns and the current visibility of both
            // containers stays as it was.
            if (mErrorContainer == null) {
                return;
            }
            // Old error views are cleared first, so repeated invalid URLs do not stack several
            // error pages.
            mErrorContainer.removeAllViews();
            ErrorPageHelper.create(this, mErrorContainer);
            mErrorContainer.setVisibility(View.VISIBLE);
            mWebViewContainer.setVisibility(View.GONE);
            return;
        }
        mIapWebView.loadUrl(url);
        mWebViewContainer.setVisibility(View.VISIBLE);
    }

    private void setPortrait(Intent intent) {
        IapLogUtils.printlnDebug(TAG, "setPortrait");
        Bundle bundle = intent.getExtras();
        boolean isForcePortrait = false;
        if (bundle != null) {
            // Only an explicit true extra locks portrait; missing extras or false leave the
            // orientation unchanged.
            isForcePortrait = bundle.getBoolean("force_portrait", isForcePortrait);
            IapLogUtils.printlnInfo(TAG, "isForcePortrait : " + isForcePortrait);
            if (isForcePortrait) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
    }

    private void showErrPage() {
        hideWebView();
        Intent statusIntent = new Intent(this, CommonErrorActivity.class);
        // The error screen gets a visible title bar with an empty title; its result comes back to
        // onActivityResult under request code 10005.
        Bundle bundle = CommonErrorActivity.createExtras(true, "");
        statusIntent.putExtras(bundle);
        startActivityForResult(statusIntent, 10005);
    }

    private void showLocalPrivacyPage() {
        IapLogUtils.printlnInfo(TAG, "showLocalPrivacyPage");
        String lan = ConfigUtil.getLanguage();
        IapLogUtils.printlnInfo(TAG, "lan = " + lan);
        // For example, a language of "en" gives "agrFile-en.html" under the privacy asset folder;
        // if that asset is missing, the zh-cn file is used.
        String assetFileName = "agrFile-" + lan + ".html";
        if (FileUtil.isAssetFileExists(this, assetFileName, "privacy")) {
            mIapWebView.loadUrl("file:///android_asset/privacy/" + assetFileName);
        } else {
            mIapWebView.loadUrl("file:///android_asset/privacy/agrFile-zh-cn.html");
        }
        // The listener consumes every long press, and long clicks are turned off, so no text
        // selection or context menu opens on the local page.
        mIapWebView.getWebView().setOnLongClickListener(view -> true);
        mIapWebView.getWebView().setLongClickable(false);
        mWebViewContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean checkIntent(Intent intent) {
        // Accepts only non-null intents that carry no data URI.
        return intent != null && (null == intent.getData());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 获取系统字体的大小比例
     *
     * @return 字体放大比例
     */
    public int getSystemFontSize() {
        // Stays at 1.0 when the setting is missing, giving 100. A scale of 1.15 becomes 115; the
        // int cast truncates, so 1.159 also gives 115.
        float fontScale = 1F;
        try {
            fontScale = Settings.System.getFloat(getContentResolver(),
                    Settings.System.FONT_SCALE);
        } catch (Settings.SettingNotFoundException e) {
            IapLogUtils.printlnError(TAG, "getSystemFontSize:" + e);
        }
        return (int) (fontScale * 100);
    }

    /**
     * NestedScrollWebView初始化可能抛出异常，此时退回使用普通的WebView
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void initIapWebView() {
        setTitleBar("");

        // If construction throws, the variable stays null and a plain WebView is used below.
        NestedScrollWebView nestedScrollWebView = null;
        try {
            nestedScrollWebView = new NestedScrollWebView(this);
        } catch (Exception e) {
            IapLogUtils.printlnError(TAG,
                    StringBuilders.newBuilder("NestedScrollWebView init Exception:")
                            .append(e.getMessage()).toString());
        }
        mIapWebView = IapWebView.with(this)
                .setWebView(nestedScrollWebView == null ? new WebView(this) : nestedScrollWebView)
                .attachTo(mWebViewContainer, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                .setProgressColor(ContextCompat.getColor(this, R.color.magic_accent))
                .setWebClientCallback(mIapWebClientCallback)
                .addJavascriptInterface(getPrivateJsInterfaceName(), new PrivacyJsInterface(this))
                .build();
    }

    @Override
    public void initLiveDataObservers() {
        // The provider is scoped to this activity, so the same view model instance is reused
        // across configuration changes.
        mViewModel = new ViewModelProvider(this).get(PrivacyH5ViewModel.class);
        // Each URL emitted by the view model goes through loadPrivacyPage's validity check before
        // it is loaded.
        mViewModel.agreementUrl.observe(this, url -> loadPrivacyPage(url));
        mViewModel.errorMessage.observe(this, errCode -> showErrPage());
    }

    /**
     * 加载隐私界面
     *
     * @param intent      intent
     * @param interceptor 加载拦截器
     */
    @Override
    public void loadData(@NonNull Intent intent, @NonNull LoadInterceptor interceptor) {
        Bundle msgData = getMsgData(intent);
        IapLogUtils.printlnDebug(TAG, StringBuilders.newBuilder("loadData | action: ")
                .append(intent.getAction())
                .append("; msgData : ").append(msgData).toString());
        // Loading is dismissed before the null check, so the spinner is gone even when the
        // activity finishes at once.
        dismissLoading();
        if (null == msgData) {
            IapLogUtils.printlnError(TAG, "loadData | msgData is null ");
            finish();
            return;
        }
        setPortrait(intent);
        try {
            // The action match ignores case, and a missing action defaults to an empty string,
            // which takes the direct-URL branch.
            if ("ams".equalsIgnoreCase(msgData.getString("action", ""))) {
                configUISettings(msgData);
                fetchAgreementUrl(msgData, interceptor);
            } else {
                // Passing false marks a remote load; when the interceptor skips it, the page stays
                // blank.
                if (interceptor.shouldSkipLoad(false)) {
                    return;
                }
                // When the URL extra is absent, an empty string reaches loadPrivacyPage and is
                // judged by isWebUrl.
                loadPrivacyPage(msgData.getString("enjoy_card_agreement_url", ""));
            }
        } catch (Exception e) {
            IapLogUtils.printlnError(TAG, StringBuilders.newBuilder("loadData | exception = ")
                    .append(e.getMessage())
                    .toString());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        try {
            // The base class handles the result first. Only request 10005 with RESULT_OK reloads;
            // any other result, including a cancelled error screen, ends this activity.
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode == 10005 &&
                    resultCode == RESULT_OK) {
                dealIntent(getIntent());
                IapLogUtils.printlnInfo(TAG, "onActivityResult | back from error page to refresh again");
            } else {
                finish();
            }
        } catch (Exception e) {
            IapLogUtils.printlnError(TAG, StringBuilders.newBuilder("onActivityResult | Exception =  ")
                    .append(e.getMessage()).toString());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item);
        if (item.getItemId() == android.R.id.home) {
            // When isBack returns false the activity finishes; in both cases the home event is
            // consumed and the base handler is not called.
            if (mIapWebView != null && !mIapWebView.isBack()) {
                finish();
            }
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        }
        boolean superOnOptions = super.onOptionsItemSelected(item);
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        return superOnOptions;
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        // This reads mIapWebView without a null check, so initIapWebView must have run before the
        // first resume.
        WebSettings webSettings = mIapWebView.getWebView().getSettings();
        // On API 29 and above, force dark follows the current night-mode flag on every resume, so
        // a theme change while paused is picked up.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            int nightMode = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
            if (nightMode == Configuration.UI_MODE_NIGHT_YES) {
                webSettings.setForceDark(WebSettings.FORCE_DARK_ON);
            } else {
                webSettings.setForceDark(WebSettings.FORCE_DARK_OFF);
            }
        }
        // Text zoom is taken from the system font scale on each resume; for example, a scale of
        // 1.3 gives zoom 130.
        webSettings.setTextZoom(getSystemFontSize());
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }
}
