/*
 * Hosts a WebView that loads a self-service web page built from the SelfServiceData parcel in the
 * launching intent. The page calls native code through the "webLoader" bridge to request device
 * auth codes, SMS codes, lock-screen and trust-circle checks, face and fingerprint verification,
 * Weixin login, file uploads and account removal. Answers go back to the page as "javascript:"
 * URLs whose arguments pass through JsArgEncoder first. Most sensitive bridge calls must carry the
 * clientNonce made in onCreate, and several need the resultBundle kept from a successful device
 * auth code request. Bridge calls arrive off the main thread, so UI work and WebView loads are
 * posted to authHandler.
 */
package com.hihonor.hnid.europe.apk.ui;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.webkit.WebSettingsCompat;
import androidx.webkit.WebViewFeature;

import com.ixdario.fido.asmapi.AccountIntentFactory;
import com.ixdario.fido.asmapi.AccountUiUtil;
import com.ixdario.fido.asmapi.IntentFactory;
import com.ixdario.fido.asmapi.BitmapCache3;
import com.ixdario.fido.asmapi.CameraGalleryDialog;
import com.ixdario.fido.asmapi.DeviceAuthCodeRequest;
import com.ixdario.fido.asmapi.DeviceStateListener;
import com.ixdario.fido.asmapi.DialogHelper2;
import com.ixdario.fido.asmapi.FindDeviceUtil;
import com.ixdario.fido.asmapi.FingerAuthHelper;
import com.ixdario.fido.asmapi.HeadPicUtil;
import com.ixdario.fido.asmapi.JsArgEncoder;
import com.ixdario.fido.asmapi.PermissionUtils2;
import com.ixdario.fido.asmapi.RealNameHelper2;
import com.ixdario.fido.asmapi.SelfServiceProxy;
import com.ixdario.fido.asmapi.ThemeUtils2;
import com.ixdario.fido.asmapi.ThirdLoginAuthFactory2;
import com.ixdario.fido.asmapi.TrustCircleUtil;
import com.ixdario.fido.asmapi.CallbackDefaults;
import com.ixdario.fido.asmapi.VirtualKeysMonitor;
import com.hihonor.cloudservice.hnid.api.impl.ATTokenDS;
import com.hihonor.hnid.R;
import com.hihonor.hnid.SettingRedTipManager;
import com.hihonor.hnid.auth.IThirdLoginAuth;
import com.hihonor.hnid.auth.WeixinAuth;
import com.hihonor.hnid.common.account.HistoryAccount;
import com.hihonor.hnid.common.account.HistoryAccountData;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.HnIDAccountRemoveCallback;
import com.hihonor.hnid.common.account.UserInfo;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.datatype.DeviceInfo;
import com.hihonor.hnid.common.innercall.sp.MultiProcAccountInfoPerference;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.model.http.HttpRequest;
import com.hihonor.hnid.common.threadpool.core.CoreThreadPool;
import com.hihonor.hnid.common.usecase.CheckScreenLockOn;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.util.AccountTools;
import com.hihonor.hnid.common.util.AnaHelper;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.ConfigUtil;
import com.hihonor.hnid.common.util.DataAnalyseUtil;
import com.hihonor.hnid.common.util.GlobalDownloadUtil;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.LanguageUtil;
import com.hihonor.hnid.common.util.MagicUtil;
import com.hihonor.hnid.common.util.PicUtil;
import com.hihonor.hnid.common.util.TerminalInfo;
import com.hihonor.hnid.common.util.UrlUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.common.vermanager.CenterUserCallback;
import com.hihonor.hnid.common.vermanager.HnVersionManagerBuilder;
import com.hihonor.hnid.core.datatype.selfservice.CtccAgreementData;
import com.hihonor.hnid.core.datatype.selfservice.CuccAgreementData;
import com.hihonor.hnid.core.datatype.selfservice.FaqForRealNameVerifyData;
import com.hihonor.hnid.core.datatype.selfservice.OperatorAgreementData;
import com.hihonor.hnid.core.datatype.selfservice.SelfServiceData;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.hihonor.hnid.core.utils.VerifyCodeUtil;
import com.hihonor.hnid.ui.common.BaseActivity;
import com.hihonor.hnid.ui.common.SelfServiceWebView;
import com.hihonor.hnid.ui.common.login.PrivacyJs;
import com.hihonor.hnid.ui.common.login.SetLoginBirthdayActivity;
import com.hihonor.hnid20.accountregister.RegisterData;
import com.hihonor.hnid20.engine.trustcircle.LockScreenPwdVerifyEngine;
import com.hihonor.hnid20.engine.trustcircle.LockScreenPwdVerifyView;
import com.hihonor.hnid20.usecase.CompressPictureCase;
import com.hihonor.hnid20.usecase.GetConfigurationFromServerCase;
import com.hihonor.hnid20.usecase.GetParentProtectionUid;
import com.hihonor.hnid20.usecase.GetTempSTCase;
import com.hihonor.hnid20.usecase.SetDevSecureCase;
import com.hihonor.hnid20.util.FidoFingerprintUtil;
import com.hihonor.hnid20.util.MagicAvatarUtil;
import com.hihonor.hnid20.util.ServiceStartTimer;
import com.hihonor.secure.android.common.encrypt.hash.SHA;
import com.hihonor.secure.android.common.encrypt.rsa.RSAEncrypt;
import com.hihonor.secure.android.common.intent.SafeBundle;
import com.hihonor.uikit.hwprogressbar.widget.HwProgressBar;
import com.hihonor.utils.HnIdResUtil;
import com.hihonor.widget.HnIdToolbar;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSWebChromeClient;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *自助服务
 */
@NBSInstrumented
public class WebViewSelfServiceActivity extends BaseActivity implements DeviceStateListener,
        LockScreenPwdVerifyView {
    private static final String TAG = "WebViewSelfServiceActivity";

    /**
     * Returning true consumes the long press, so the WebView's own long-press handling never runs.
     * It is installed only in OOBE, OTA or oobeStatus 1 mode. Being static, it is shared by all
     * instances and holds no activity reference.
     */
    public static View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            NBSActionInstrumentation.onLongClickEventEnter(v);
            NBSActionInstrumentation.onLongClickEventExit();
            return true;
        }
    };

    /**
     * Set in onCreate from CheckScreenLockOn. Cleared when startScreenLock cannot run an unlock,
     * or when request 1000 returns a result other than OK. The value is passed into every
     * buildScreenUnlockParams call.
     */
    public boolean screenLockOn = false;

    /**
     * Assigned in initSelfServiceWebView and set to null in onDestroy after destroy(). Every load
     * path checks it for null, so callbacks that arrive after destruction do nothing.
     */
    public SelfServiceWebView webView = null; // 封装好的webview

    public RelativeLayout loadingLayout = null;

    public HwProgressBar progressBar = null;

    /**
     * Created in initSelfServiceWebView with the finished user agent. It wires the WebView and
     * chrome clients and builds or decrypts the JSON payloads that go back to the page.
     */
    public SelfServiceProxy selfServiceProxy;

    /**
     * Current millis followed by a random auth code, handed to selfServiceData. It is restored
     * from saved state so a recreated activity keeps the same value. Bridge calls whose nonce
     * differs are ignored.
     */
    public String clientNonce = "";

    public SelfServiceData selfServiceData = null;

    /**
     * Starts at "0". The two-argument getDevAuthCode sets it from JSON and sets "-1" on a parse
     * failure. AuthHandler reads it through getAuthRequestParam.
     */
    public String oprType = "0";

    /**
     * Response bundle of the last successful device auth code request, stored by
     * GetDevCallback.onSuccess. chkUserPinStatus and verifyTrustCircleLockScreenPwd read
     * encryptKey from it and return early while it is null, so that request must succeed before
     * either can work.
     */
    public Bundle resultBundle;

    /**
     * Comes from the "siteId" extra. The two-argument getDevAuthCode overwrites it and resets it
     * to 0 on bad JSON. It is used for the temp ST request, the Weixin auth URL, PrivacyJs and
     * setRequestDomain.
     */
    public int siteId = 0;

    /**
     * Each getDevAuthCode call resets it to 0 before parsing, so a value from an earlier call
     * never carries over. parseTrustCircleJson can also set it.
     */
    public int accountSiteId = 0;

    public String countryCode = "";

    public String userId = "";

    /**
     * tcisAt, inputUserId and flag are filled by parseTrustCircleJson. A key missing from later
     * JSON leaves the earlier value in place.
     */
    public String tcisAt = "";

    public String inputUserId = "";

    public String flag = "";

    /**
     * URL prefixes registered by the page. When the current URL starts with one of them, Back asks
     * the page to go back instead of using the WebView history.
     */
    public List<String> forbiddenGoBackUrls = new ArrayList<>();

    public AlertDialog cameraDialog;

    /**
     * Phone-state permission dialog. Its dismiss listener sets it back to null, and onDestroy
     * dismisses it if it is still showing.
     */
    public AlertDialog alertDialog = null;

    public String siteDomain = "";

    public boolean fromChooseAccount = false;

    public boolean fromSemiLogin = false;

    /**
     * Request URL before theming, stored in initSelfServiceWebView. onPageFinished tests this
     * value, not the finished URL, against casUrls.
     */
    public String selfServiceUrl;

    /**
     * From the "public-key" extra. When it is non-empty, loadPage sends the encrypted
     * X-Honor-Client-Info header. When it is empty, encryptWithPublicKey returns null and no
     * header is sent.
     */
    public String publicKey = "";

    /**
     * -1 means not set. The "isOOBE" extra forces it to 1, which switches on long-press blocking
     * and the OOBE user agent.
     */
    public int oobeStatus = -1;

    /**
     * Set by the page through setHiAnalysticsParam and attached to every virtual-key and
     * close-button report.
     */
    public String analyticsTransId = "";

    public String agreementTransId = "";

    /**
     * Becomes true once isCasUrlMatch matches. finishIfCasFlow then finishes the activity when
     * Back is pressed one step into the history.
     */
    public boolean finishOnBackEnabled = false;

    /**
     * Updated on page start and page finish. isCasDomainUrl compares it with the domain list to
     * decide whether the IMEI and SMS bridge calls are served.
     */
    public String currentUrl;

    /**
     * Holds at most one entry, from buildStUrls. isCasUrlMatch clears it on the first match, so
     * the temp ST auto-login runs once.
     */
    public List<String> casUrls = new ArrayList<>();

    /**
     * Loaded from the memory cache in loadHnAccount. Null when there is no account; the token, ST
     * and temp-ST steps are then skipped.
     */
    public HnAccount hnAccount;

    public String srcScenId = "";

    /**
     * Set by the clearAccountCache bridge call. setResultToCaller then adds delUserResult=ok to a
     * successful result.
     */
    public boolean clearAccountRequested = false;

    public HnIdToolbar hnIdToolbar;

    /**
     * Read by RemoveAccountCallback.afterRemoved. While it is false and an account still exists,
     * another removal message goes to pageLoadHandler.
     */
    public AtomicBoolean removeAgainFlag = new AtomicBoolean(false);

    /**
     * From the "fromFamilyShare" extra. When true, "&familyCreateChildrenFlag=true" is appended to
     * the request URL.
     */
    public boolean fromFamilyShare = false;

    /**
     * From the "callingpackage" extra, falling back to requestTokenType when empty, and passed to
     * setCallingPackageName.
     */
    public String callingPackage;

    public String transId;

    /**
     * Made on the first registerSetPwd call and reused for later calls and the agreement bundle.
     */
    public String registerTransId;

    public String isForgetGuardianPwd;

    public String isForgetPwd;

    public String userName;

    /**
     * Holds the raw extra until initSelfServiceWebView replaces it: an empty extra becomes "1" and
     * any other value becomes "0".
     */
    public String loginStatus;

    public String accountType;

    public String anonymousUserAccount;

    public String requestTokenType;

    /**
     * Filled on first need by loadHnAccount or buildDeviceInfoJson. verifyTrustCircleLockScreenPwd
     * reads its device ID.
     */
    public DeviceInfo deviceInfo;

    /**
     * Registered in onCreate and unregistered in onDestroy. It calls back onShow, onHide and
     * onRelease.
     */
    public VirtualKeysMonitor virtualKeysMonitor;

    public String pageTitle;

    // 相册 图库相关
    public Uri cameraImageUri; // 存放图片的URI

    /**
     * 1001 means fileCallback takes a single Uri (openFileChooser); 1002 means it takes Uri[]
     * (onShowFileChooser). dispatchFileChooserResult casts by this value, so it must always be set
     * together with fileCallback.
     */
    public int fileChooserRequestCode; // 文件选择请求码

    /**
     * The pending WebView file callback. dispatchFileChooserResult sets it to null after
     * delivering, so the page gets one answer per request.
     */
    public ValueCallback<?> fileCallback; // 文件选择回调

    /**
     * For the Lollipop path this is the concatenated accept types; for the legacy paths it is the
     * raw acceptType string.
     */
    public String fileAcceptType; // H5允许上传的文件类型

    /**
     * loginName and the three fido fields below are filled by findPwdWithoutLogin. The fido fields
     * come from the last history entry whose name matches.
     */
    public String loginName = "";

    /**
     * Initially "", so the equals("1") test fails until a matching history entry reports "1".
     */
    public String fidoFingerprint = "";

    public String fidoUserId = "";

    public int fidoSiteId = -1;

    /**
     * One-second timer started in onCreate. If it fires, onConnectTimeout reports a timeout and
     * cancels it.
     */
    public ServiceStartTimer serviceStartTimer;

    public PrivacyJs privacyJs;

    //第三方登录的参数
    public Map<String, String> thirdAuthParams;

    /**
     * Created in onCreate with this activity as its view. Results return through
     * onLookScreenPwdVerifyResult.
     */
    public LockScreenPwdVerifyEngine lockScreenPwdVerifyEngine;

    /**
     * Registered by initMsgReceiver, which replaces any earlier observer. It is unregistered by
     * the delayed runnable in startSmsCodeListening and in onDestroy.
     */
    public VerifyCodeUtil.SmsObserver smsObserver;

    /**
     * Copied from resultBundle before each decrypt in chkUserPinStatus and
     * verifyTrustCircleLockScreenPwd.
     */
    public String encryptKey;

    /**
     * The five devAuth fields are written by the GetDevCallback constructor and replayed into
     * every later buildScreenUnlockParams call.
     */
    public String devAuthAccount;

    public String devAuthAccountType;

    public String devAuthScene;

    public String devAuthOperType;

    public String devAuthRequestType;
    /**
     * Stored by AuthHandler through setDeviceAuthCodeRequest.
     */
    public DeviceAuthCodeRequest deviceAuthCodeRequest;
    public UserInfo mSysUserInfo;

    /**
     * Set when the user is sent to app settings from the camera permission dialog. onResume checks
     * it once, clears it, and starts face verification if camera permission is now granted.
     */
    public boolean cameraPermissionPending = false;

    /**
     * Unlike GoSettingsClickListener, this listener also sets cameraPermissionPending before
     * opening the settings page.
     */
    public DialogInterface.OnClickListener goSettingsClickListener =
            (dialog, which) -> openAppDetailsSettings(dialog, which);

    /**
     * Called by VirtualKeysMonitor for the home key. It reports HNID_WEBVIEW_CLICK_HOME with the
     * current URL and title.
     */
    @Override
    public void onShow() {
        LogX.i(TAG, "keyEvent: home", true);
        // The monitor can still call back after onDestroy has set webView to null, and getUrl()
        // needs a live view.
        if (webView != null) {
            virtualKeysMonitor.reportEvent("HNID_WEBVIEW_CLICK_HOME", analyticsTransId,
                    WebViewSelfServiceActivity.class.getSimpleName(), webView.getUrl(), pageTitle, callingPackage);
        }
    }

    /**
     * Long-home callback. It reports the same event ID as onShow.
     */
    @Override
    public void onHide() {
        LogX.i(TAG, "keyEvent: longHome", true);
        if (webView != null) {
            virtualKeysMonitor.reportEvent("HNID_WEBVIEW_CLICK_HOME", analyticsTransId,
                    WebViewSelfServiceActivity.class.getSimpleName(), webView.getUrl(), pageTitle, callingPackage);
        }
    }

    /**
     * Recent-apps callback, reported as HNID_WEBVIEW_CLICK_TASK.
     */
    @Override
    public void onRelease() {
        LogX.i(TAG, "keyEvent: recent", true);
        if (webView != null) {
            virtualKeysMonitor.reportEvent("HNID_WEBVIEW_CLICK_TASK", analyticsTransId,
                    WebViewSelfServiceActivity.class.getSimpleName(), webView.getUrl(), pageTitle, callingPackage);
        }
    }

    /**
     * Passed into createDelUserWebViewClient in initSelfServiceWebView, so these page events come
     * from the client that builder makes.
     */
    public CenterUserCallback centerUserCallback = new CenterUserCallback() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Updated at page start, so bridge calls made while the page is still loading are
            // checked against the new URL.
            currentUrl = url;
            LogX.i(TAG, "onPageStarted ", true);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (view == null) {
                LogX.e(TAG, "onPageFinished view == null", true);
                return;
            }
            //判断WebView是否开启黑暗模式
            if (URLUtil.isNetworkUrl(url)) {
                updateDarkMode(url);
            }
            // Because isCasUrlMatch clears casUrls on a match, the temp ST auto-login fires on the
            // first finished page that matches and not again.
            if (isCasUrlMatch(selfServiceUrl)) {
                loadTempSt();
            }
            currentUrl = url;
            // An empty object, so the page's getHiAnalysticsParam receives "{}" on every finished
            // load.
            JSONObject analyticsData = new JSONObject();
            if (webView != null) {
                loadUrl(buildAnalyticsJs(analyticsData.toString()));
            }
            // The WebView title becomes the toolbar title. updateTitle may replace it and also
            // toggles the secure window flag.
            pageTitle = view.getTitle();
            updateTitle(pageTitle, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false lets the WebView handle non-network schemes itself.
            if (!URLUtil.isNetworkUrl(url)) {
                return false;
            }

            // A network URL without themeName= is reloaded through buildThemedUrl, and returning
            // true cancels the original navigation. A URL that already carries themeName= falls
            // through to the dark-mode update, and returning false lets the WebView load it.
            if (!url.contains("themeName=")) {
                String newUrl = HeadPicUtil.buildThemedUrl(WebViewSelfServiceActivity.this, url);

                loadUrl(newUrl);
                // loadUrl has just run updateDarkMode, which turns darkening off for non-weknow
                // URLs. In night mode this call turns it back on for the new load.
                applyNightModeIfNeeded();
                return true;
            }
            //判断WebView是否开启黑暗模式
            if (URLUtil.isNetworkUrl(url)) {
                updateDarkMode(url);
            }
            return false;
        }
    };

    /**
    * 主线程消息处理
    */
    public Handler authHandler = new AuthHandler(this, Looper.getMainLooper());

    /**
    * 账号删除重试
    */
    public Handler pageLoadHandler = new PageLoadHandler(this, Looper.getMainLooper());

    /**
     * Posted 500 ms after account removal by finishAfterRemoveAccount. It uses the application
     * context, so it is unaffected if the activity has finished by then.
     */
    public Runnable notifyChangeRunnable = new Runnable() {
        public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

        @Override
        public void run() {
            NBSRunnableInstrumentation.preRunMethod(this);
            BaseUtil.notifyChange(WebViewSelfServiceActivity.this.getApplicationContext());
            NBSRunnableInstrumentation.sufRunMethod(this);
        }
    };

    /**
     * Callback for removeSessionCookies in onDestroy. It only logs; the Boolean result is ignored.
     */
    public static void onSessionCookiesRemoved(Boolean value) {
        LogX.i(TAG, "onDestroy clear WebView session cookies", true);
    }

    /**
    * 删除缓存的图片文件
    */
    public static class ClearCacheThread extends Thread {
        private ClearCacheThread() {
        }

        @Override
        public void run() {
            PicUtil.deleteCachedFiles(ApplicationContext.getInstance().getContext());
        }
    }

    /**
     * Order of checks: report agreement-page backs, report the key, then pick between the page's
     * own goBack(), WebView history, or the default behaviour when there is no history or no
     * WebView.
     */
    @Override
    public void onBackPressed() {
        try {
            if (null != webView) {
                // Only the two operator agreement data types produce this analytics event.
                if (selfServiceData instanceof CuccAgreementData || selfServiceData instanceof CtccAgreementData) {
                    HiAnalyticsUtil.getInstance().onEventReport("HNID_CLICK_QUICK_LOGIN_OPERATION_AGREEMENT_BACK",
                            agreementTransId, AnaHelper.getScenceDes(DataAnalyseUtil.isFromOOBE(), null),
                            false, new String[]{WebViewSelfServiceActivity.class.getSimpleName()});
                }

                if (webView != null) {
                    LogX.i(TAG, "keyEvent: onBackPressed", true);
                    virtualKeysMonitor.reportEvent("HNID_WEBVIEW_CLICK_BACK", analyticsTransId,
                            WebViewSelfServiceActivity.class.getSimpleName(), webView.getUrl(), pageTitle,
                            callingPackage);
                }

                if (webView != null && webView.canGoBack()) {
                    String goBackUrl;
                    boolean gobackUseWap = false;
                    goBackUrl = webView.getUrl();
                    LogX.i(TAG, "currentUrl:" + goBackUrl, false);
                    // May call finish() when a CAS redirect was seen and the history index is 1.
                    // The code below still runs; the finish takes effect after this method
                    // returns.
                    finishIfCasFlow();
                    for (String forbiddenUrl : forbiddenGoBackUrls) {
                        LogX.i(TAG, "forbiddenUrl:" + forbiddenUrl, false);
                        if (!TextUtils.isEmpty(goBackUrl) && goBackUrl.startsWith(forbiddenUrl)) {
                            gobackUseWap = true;
                            break;
                        }
                    }

                    LogX.i(TAG, "gobackUseWap:" + gobackUseWap, true);
                    if (gobackUseWap) {
                        loadUrl(buildGoBackJs());
                    } else {
                        webView.goBack();
                    }

                } else {
                    super.onBackPressed();
                }
            } else {
                super.onBackPressed();
            }
        } catch (Exception e) {
            LogX.e(TAG, "catch Exception throw by FragmentManager!" + e.getClass().getSimpleName(), true);
        }
    }

    /**
     * Order matters: the intent and parcel are checked first, then extras are parsed, then the
     * account is loaded before buildStUrls needs it, and the layout is set before
     * initSelfServiceWebView looks up its views.
     */
    @Override
    @SuppressLint("TrulyRandom")
    public void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        // The window starts secure. updateTitle later clears the flag only for the safe-center
        // title.
        DialogHelper2.setSecureWindow(this);
        LogX.i(TAG, "enter WebViewSelfServiceActivity onCreate", true);
        if (!BaseUtil.isSupportOrientation(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // 请求第三方账号页面显示配置
        requestThirdAccDisplayConfig(BaseUtil.getGlobalSiteId(this));
        BaseUtil.setInterceptClickUrlOOBEState(false);
        screenLockOn = CheckScreenLockOn.getScreenLockOn(WebViewSelfServiceActivity.this);

        Intent intent = getIntent();
        // Every early exit calls activityCreateEndIns so the instrumentation begin call is always
        // balanced.
        if (intent == null) {
            LogX.e(TAG, "in WebViewSelfServiceActivity, intent is null", true);
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        fromFamilyShare = intent.getBooleanExtra("fromFamilyShare", false);
        // Restoring the saved nonce keeps bridge calls from the reloaded page valid after
        // recreation. A fresh nonce is made only on first creation.
        if (savedInstanceState != null) {
            clientNonce = savedInstanceState.getString("clientNonce");
        } else {
            clientNonce = System.currentTimeMillis() + BaseUtil.createAuthCodeRandomly();
        }
        try {
            // Unparcelling a bad extra can throw RuntimeException. That leaves selfServiceData
            // null, and the check below finishes the activity.
            selfServiceData = intent.getParcelableExtra("servicedata");
            if (selfServiceData != null) {
                selfServiceData.setClientNonce(clientNonce);
            }
        } catch (RuntimeException e) {
            LogX.e(TAG, "getParcelableExtra exception", true);
        }
        if (selfServiceData == null) {
            LogX.i(TAG, "getParcelableExtra, exception finish", true);
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        Bundle bundle = intent.getExtras();
        parseIntentExtras(bundle);

        // The navigation UI tweak applies only in OOBE mode on the newer system version that
        // MagicUtil checks for.
        if (oobeStatus == 1) {
            if (MagicUtil.isAboveMagic50()) {
                handleNavigationUI();
            }
        }

        DialogHelper2.markWindowPrivate(this);
        loadHnAccount();
        // Needs hnAccount from the line above. Without an account no CAS ST URL is built and the
        // temp ST auto-login never happens.
        buildStUrls();
        setContentViewAndTitle();
        initSelfServiceWebView();

        // Built after the WebView so trust-circle bridge calls always find an engine.
        createLockScreenEngine();
        // 下载国家背景
        GlobalDownloadUtil.downloadGlobalCountrySiteBackgroundImmediately(this, null);

        virtualKeysMonitor = new VirtualKeysMonitor(this, this);
        virtualKeysMonitor.register();
        try {
            // Replaces the transID read from the extras, so later analytics in this activity use
            // this new ID.
            transId = BaseUtil.createNewTransID(this);
            HiAnalyticsUtil.getInstance().report(907114701, 0,
                    "connect Begin." + "TransID:" + transId, callingPackage);
            // If the timer fires after 1000 ms, onConnectTimeout reports a timeout and cancels the
            // timer.
            serviceStartTimer = new ServiceStartTimer(
                    1000, new Bundle(), new ServiceStartTimer.ServiceStartCallback() {
                                @Override
                                public void onResult(Bundle bundle) {
                                        onConnectTimeout();
                                }
                            });
            serviceStartTimer.start();
        } catch (SecurityException e) {
            LogX.i(TAG, "SecurityException", true);
        } catch (RuntimeException e) {
            LogX.i(TAG, "RuntimeException", true);
        }
        // Reports entry only for operator agreement pages, and records their transID for the Back
        // event.
        reportAgreementAnalytics("HNID_ENTRY_QUICK_LOGIN_OPERATION_AGREEMENT_ACTIVITY", bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Makes a fresh trans ID for the timeout report, then stops the timer so it does not fire
     * again.
     */
    public final void onConnectTimeout() {
        transId = BaseUtil.createNewTransID(this);
        HiAnalyticsUtil.getInstance().report(907114701, 0, "connectTimeOut.TransID:" + transId, callingPackage);
        cancelServiceStartTimer();
    }

    /**
     * Reads the field once into a local so the null check and cancel() use the same object.
     */
    public final void cancelServiceStartTimer() {
        ServiceStartTimer timer = serviceStartTimer;
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        // The Weixin auth code is handed over through the application context. Clearing it before
        // handling means it is used only once even if onResume runs again.
        String wexXinCode = ApplicationContext.getInstance().getWexXinCode();
        if (!TextUtils.isEmpty(wexXinCode)) {
            ApplicationContext.getInstance().setWeiXinCode("");
            handleWeixinLoginCode(wexXinCode);
        }
        // Set before leaving for app settings. Checking here re-tries face verification once the
        // user returns with camera permission granted.
        if (cameraPermissionPending) {
            cameraPermissionPending = false;
            boolean hasPermission = PermissionUtils2.checkCameraPermission(this);
            LogX.i(TAG, "onResume cameraPermission:" + hasPermission, true);
            if (hasPermission) {
                startGarraDor();
            }
        }

        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }

    /**
     * Clears the OOBE click flag set in onCreate, releases observers, tears down the WebView,
     * dismisses dialogs, then deletes cached pictures on a worker thread.
     */
    @Override
    public void onDestroy() {
        LogX.i(TAG, "in WebViewSelfServiceActivity onDestroy", true);
        BaseUtil.setInterceptClickUrlOOBEState(false);
        if (virtualKeysMonitor != null) {
            virtualKeysMonitor.unregister();
        }

        if (smsObserver != null) {
            getContentResolver().unregisterContentObserver(smsObserver);
        }

        // Download, chrome and view clients are removed before stopLoading and destroy, so no page
        // callback reaches this activity during teardown.
        if (webView != null) {
            try {
                webView.setDownloadListener(null);
                webView.setWebChromeClient(null);
                webView.setWebViewClient(null);
                webView.stopLoading();
                webView.clearHistory();
                webView.clearCache(true);
                // Session cookies are removed asynchronously; flush() then writes the cookie
                // store.
                CookieManager.getInstance().removeSessionCookies(WebViewSelfServiceActivity::onSessionCookiesRemoved);
                CookieManager.getInstance().flush();
                webView.removeAllViews();
                webView.destroy();
                webView = null;
            } catch (Exception e) {
                LogX.e(TAG, "onDestroy call clearWebviewData err:" + e.getClass().getSimpleName(), true);
            }
        }
        if (alertDialog != null) {
            alertDialog.dismiss();
            alertDialog = null;
        }
        if (cameraDialog != null) {
            cameraDialog.dismiss();
            cameraDialog = null;
        }
        new ClearCacheThread().start();
        // New trans ID for the disconnect report, matching the connect report made in onCreate.
        transId = BaseUtil.createNewTransID(this);
        HiAnalyticsUtil.getInstance().report(907114701, 0,
                "disconnect Begin." + "TransID:" + transId, callingPackage);
        super.onDestroy();
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        LogX.i(TAG, "onActivityResult " + requestCode + " resultCode " + resultCode, true);
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1005 is started by startUnlockScreen. The result goes back to the page as
        // verifyLockScreenPwdCallback.
        if (requestCode == 1005) { // 锁屏校验
            handleUnlockScreenResult(resultCode);
        } else if (requestCode == 1004 || requestCode == 1003) {
            handleImageResult(requestCode, resultCode, data); // 其它页面----图片等信息返回
        } else if (requestCode == 1006) {
            LogX.i(TAG, "REQUEST_STARTACTIVITY_INWAP", true);
        } else if (11101 == requestCode) { // QQ登录
            LogX.i(TAG, "qq login on activity result", true);
            // Third-login auth of type "7" handles request 11101 itself.
            IThirdLoginAuth thirdAccAuth = ThirdLoginAuthFactory2.getThirdLoginAuth("7");
            if (thirdAccAuth != null) {
                thirdAccAuth.onActivityResult(requestCode, resultCode, data);
            }
        } else if (1008 == requestCode) { // 设置密码信息返回
            LogX.i(TAG, "register set pwd", true);
            if (data != null) {
                boolean isOverTime = data.getBooleanExtra("isOverTime", false);

                if (isOverTime) {
                    finish();
                }
            }
        } else if (requestCode == 0) {
            if (resultCode == Activity.RESULT_OK) {
                RealNameHelper2.handleFaceResult(this, data, false, new RealNameHelper2.ResultCallback2() {
                                        @Override
                                        public void onResult(String result) {
                                                LogX.i(TAG, "GarraDorResult onResult", true);
                                                loadUrl(buildFaceVerifyJs(result.trim()));
                                        }

                                        @Override
                                        public void onFail() {
                                                loadUrl(buildFaceVerifyJs(""));
                                        }
                                });
            }
            // A result code of -7 also answers the page with an empty face result, so the page is
            // not left waiting.
            if (resultCode == -7) {
                LogX.i(TAG, "onActivityResult CLICK_BACK", true);
                loadUrl(buildFaceVerifyJs(""));
            }
        } else if (requestCode == 1000 && resultCode != RESULT_OK) {
            LogX.i(TAG, "REQUESTCODE_UNLOCK_SCREEN_UNLOGIN resultCode not ok", true);
            screenLockOn = false;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    /**
     * Builds the request URL from selfServiceData and the launch flags, sets up the WebView, user
     * agent, bridges and clients, and loads the page only when the URL is https.
     */
    @SuppressLint({"SetJavaScriptEnabled", "ResourceAsColor"})
    public final void initSelfServiceWebView() {
        String hasToken;
        String inputUserInfo;
        // Inverts the extra: no loginStatus gives "1" and any value gives "0". For example, an
        // extra of "1" is sent as "0".
        if (TextUtils.isEmpty(loginStatus)) {
            loginStatus = "1";
        } else {
            loginStatus = "0";
        }
        final String fromSemiLoginStatus;
        if (fromSemiLogin) {
            fromSemiLoginStatus = "1";
        } else {
            fromSemiLoginStatus =  "0";
        }
        if (!TextUtils.isEmpty(userName)) {
            inputUserInfo = "1";
        } else {
            inputUserInfo = "0";
        }
        //加上是否带入的参数
        if (hnAccount != null) {
            hasToken = "1";
            selfServiceData.setCountryCode(hnAccount.getServiceCountryCode());
        } else {
            hasToken = inputUserInfo;
        }
        if (srcScenId != null) {
            selfServiceData.setSrcScenID(srcScenId);
        }
        if (!TextUtils.isEmpty(getCallingPackageName())) {
            selfServiceData.setCallingPackage(getCallingPackageName());
        }
        final String selfServiceUrl = selfServiceData.buildRequestUrl(hasToken, loginStatus, fromSemiLoginStatus);
        LogX.i(TAG, "enter selfServiceUrl", true);
        String newSelfServiceUrl = selfServiceUrl;
        // An empty URL finishes the activity before any view or bridge is set up.
        if (TextUtils.isEmpty(selfServiceUrl)) {
            LogX.e(TAG, "selfServiceUrl is null.", true);
            finish();
            return;
        } else {
            // For the real-name FAQ page outside internal languages, the current language tag in
            // the URL is replaced by the en-us tag from resources.
            if (selfServiceData instanceof FaqForRealNameVerifyData && !LanguageUtil.isInternalLanguage()) {
                newSelfServiceUrl = newSelfServiceUrl.replace(LanguageUtil.getLanguage(), getString(R.string.hnid_language_en_us));
            }
            // Rewrites the "zh-Hans-CN" tag as "zh-cn" wherever it appears in the URL.
            if (newSelfServiceUrl.contains("zh-Hans-CN")) {
                newSelfServiceUrl = newSelfServiceUrl.replace("zh-Hans-CN", "zh-cn");
            }
        }
        LogX.i(TAG, "selfServiceUrl ==" + newSelfServiceUrl, false);
        if (fromFamilyShare) {
            StringBuffer sb = new StringBuffer(newSelfServiceUrl).append("&")
                    .append("familyCreateChildrenFlag").append("=").append("true");
            newSelfServiceUrl = sb.toString();
        }

        webView = findViewById(R.id.hwid_selfservcie_webview);
        webView.setOOBEStatus(oobeStatus);
        // Password saving is turned off and DOM storage on before the page loads.
        webView.getSettings().setSavePassword(false);
        webView.getSettings().setDomStorageEnabled(true);

        applyLoginBackground();

        // 限制系统字体和dpi造成的缩放
        limitTextZoom();
        //调用selfServiceData的buildUserAgent方法构建UserAgent字符串
        selfServiceData.buildUserAgent(this, oobeStatus == 1);
        selfServiceData.appendSrcAppName(srcScenId, callingPackage);
        selfServiceProxy = new SelfServiceProxy(this, selfServiceData.getUserAgent());
        selfServiceProxy.setWebView(webView);
        selfServiceProxy.setWebChromeClient(new HnIDWebChromeClient());

        // 注入 js 接口
        webView.addJavascriptInterface(new JavaScriptLocalObj(), "webLoader");
        privacyJs = new PrivacyJs(this, siteId, "16");
        // 注册一些需要接受 h5 消息的事件
        webView.addJavascriptInterface(privacyJs, "hicareJsInterface");

        // OOBE/OTA 场景下禁止长按
        if (DataAnalyseUtil.isFromOOBE() || DataAnalyseUtil.isFromOTA()
                || oobeStatus == 1) {
            webView.setOnLongClickListener(longClickListener);
        }

        // The web view client comes from HnVersionManagerBuilder with centerUserCallback, and
        // bindWebView attaches it to the view.
        selfServiceProxy.setWebViewClient(HnVersionManagerBuilder.createDelUserWebViewClient(this, oobeStatus, centerUserCallback));
        bindWebView(webView, selfServiceProxy.getWebViewClient());
        LogX.i(TAG, "enter initSelfServiceWebView", true);
        loadingLayout = findViewById(R.id.hwid_relativeLayout_self_service_loading);
        progressBar = loadingLayout.findViewById(R.id.area_webview_progress_bar);
        // Uses the alternate progress drawable on that system version.
        if (BaseUtil.isMagic5()) {
            progressBar.setProgressDrawable(getDrawable(R.drawable.hnid_cloudsetting_progress_horizontal_magic5));
        }
        // 设置加载界面背景颜色
        int colorId = getBackgroundDrawableId();

        int color = ContextCompat.getColor(this, colorId);
        webView.setBackgroundColor(color);
        // Keeps the unthemed URL, which is the form onPageFinished passes to isCasUrlMatch.
        this.selfServiceUrl = newSelfServiceUrl;
        LogX.i(TAG, "webView url:= " + this.selfServiceUrl, false);
        // Non-https URLs are logged and never loaded, so the page stays blank.
        if (BaseUtil.isHttpsUrl(newSelfServiceUrl)) { // 验证是否为https
            // Operator agreement URLs are loaded without the theme parameters.
            if (!(selfServiceData instanceof OperatorAgreementData)) {
                newSelfServiceUrl = HeadPicUtil.buildThemedUrl(this, newSelfServiceUrl);
            }
            // Cookies for the final URL are set before the first load so they go with that
            // request.
            webView.setCookie(this, newSelfServiceUrl);
            loadPage(newSelfServiceUrl);
        } else {
            LogX.i(TAG, "is not https url", true);
        }
    }

    /**
     * The toolbar close icon is hidden while the system back control is shown, so two back
     * controls never appear at once.
     */
    @Override
    public void navigationBarBackStatusChange(boolean isShow) {
        super.navigationBarBackStatusChange(isShow);
        if (hnIdToolbar != null) {
            hnIdToolbar.setNavigationIconVisibility(mIsShowNavigationBarBack ? View.GONE : View.VISIBLE);
        }
    }

    public final boolean isCasDomainUrl() {
        if (!TextUtils.isEmpty(currentUrl)) {
            String[] urls = currentUrl.split("\\?");
            if (urls.length > 0 && !TextUtils.isEmpty(urls[0])) {
                List<String> casUrlList = SiteCountryDataManager.getInstance().getReadImeiDomainHttpsList();
                if (casUrlList != null && casUrlList.size() > 0) {
                    for (String casUrl : casUrlList) {
                        if (urls[0].equals(casUrl)) {
                            return true;
                        }
                    }
                }
            }
        }
        LogX.i(TAG, "isCasDomainUrl = false", true);
        return false;
    }

    /**
     * Only dark themes get the CS_background color. Operator agreement pages keep their own
     * background.
     */
    public final void applyLoginBackground() {
        if (!ThemeUtils2.isDarkColorTheme(this)) {
            return;
        }
        boolean isAgreementActivity = selfServiceData instanceof CuccAgreementData || selfServiceData instanceof CtccAgreementData;
        if (isAgreementActivity) {
            return;
        }
        webView.setBackgroundColor(ContextCompat.getColor(this, R.color.CS_background));
    }

    /**
    * 限制系统字体和dpi造成的缩放，最大为120
    */
    public final void limitTextZoom() {
        if (webView.getSettings().getTextZoom() >= 120) {
            webView.getSettings().setTextZoom(120);
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public final String getAcceptTypesString(WebChromeClient.FileChooserParams fileChooserParams) {
        if (null == fileChooserParams) {
            return "";
        }
        StringBuffer acceptTypesString = new StringBuffer();
        for (String type : fileChooserParams.getAcceptTypes()) {
            acceptTypesString.append(type);
        }
        return acceptTypesString.toString();
    }

    /**
     * Reads the parcel from the intent again on each call. It returns false when there is no
     * intent or no parcel, or when unparcelling throws.
     */
    public final boolean isOpenHnBlurFromIntent() {
        if (getIntent() == null) {
            return false;
        }

        try {
            SelfServiceData data = getIntent().getParcelableExtra("servicedata");
            if (data != null) {
                return data.isLoginSplitSupported();
            }
        } catch (RuntimeException e) {
            LogX.e(TAG, "getParcelableExtra exception", true);
        }
        return false;
    }

    /**
     * Returns null when the intent has no extras. Otherwise it adds register trans ID, agreement
     * flag, account type "2" and SMS code type "2", builds the register intent, and adds level, an
     * empty auth code and the account name.
     */
    public final Intent buildFirstAgreementIntent(String accountName) {
        String smsCodeType = "2";
        String accountTypeString = "2";
        String sl = "1";
        String appID = "cn";
        String authCode = "";
        String flagTemp = "1";
        Intent agreementIntent = null;
        if (getIntent().getExtras() == null) {
            return agreementIntent;
        }

        Bundle bundle = getIntent().getExtras();
        bundle.putString("transID", registerTransId);
        bundle.putString("enterAgree", flagTemp);
        bundle.putString("accountType", accountTypeString);
        bundle.putString("smsCodeType", smsCodeType);
        agreementIntent = IntentFactory.getRegisterFirstAgreementIntent(this, 1, appID, bundle);
        agreementIntent.putExtra("sL", sl);
        agreementIntent.putExtra("authcode", authCode);
        agreementIntent.putExtra("userName", accountName);
        return agreementIntent;
    }

    /**
     * The token is encoded first so it cannot break out of the quoted JS argument. Every failure
     * path in the fingerprint flow sends "".
     */
    public final String buildFidoAuthJs(String token) {
        token = JsArgEncoder.encode(token);
        return "javascript:fidoAuthResult('" + token + "')";
    }

    public final String buildSmsCodeJs(String smsCodeString) {
        smsCodeString = JsArgEncoder.encode(smsCodeString);

        return "javascript:getSMSAuthCodeForJSCallback('" + smsCodeString + "')";
    }

    public final String buildDevAuthCallbackJs(String devAuthCodeString) {
        devAuthCodeString = JsArgEncoder.encode(devAuthCodeString);

        return "javascript:getDevAuthCodeCallback('" + devAuthCodeString + "')";
    }

    /**
     * With isForgetPwd "1", any result other than "ok_reset_pwd" is returned as CANCELED with
     * h5_ok_result. For example, "ok" gives CANCELED plus h5_ok_result "ok". Otherwise "ok" or
     * "ok_reset_pwd" gives RESULT_OK, and anything else gives CANCELED with no data.
     */
    public final void setResultToCaller(String resultService) {
        LogX.i(TAG, "enter setResultToCaller", true);
        Intent data = new Intent();
        if ("1".equals(isForgetPwd) && !"ok_reset_pwd".equals(resultService)) {
            data.putExtra("h5_ok_result", resultService);
            setResult(Activity.RESULT_CANCELED, data);
        } else if (!TextUtils.isEmpty(resultService)
                && ("ok".equals(resultService) || "ok_reset_pwd".equals(resultService))) {
            if (clearAccountRequested) {
                data.putExtra("delUserResult", "ok");
            }
            setResult(RESULT_OK, data);
        } else {
            setResult(Activity.RESULT_CANCELED);
        }
    }

    /**
     * A null bundle leaves all defaults. SafeBundle reads most keys; srcscenid and callingpackage
     * are read from the plain bundle. The isOOBE flag overrides oobeStatus to 1 after everything
     * else is read.
     */
    public final void parseIntentExtras(Bundle data) {
        if (null != data) {
            SafeBundle safeBundle = new SafeBundle(data);
            transId = safeBundle.getString("transID");
            requestTokenType = safeBundle.getString("requestTokenType");
            isForgetGuardianPwd = safeBundle.getString("isForgetGuardianPwd");
            isForgetPwd = safeBundle.getString("isForgetPwd");
            userName = safeBundle.getString("userName");
            loginStatus = safeBundle.getString("loginStatus");
            accountType = safeBundle.getString("accountType");
            siteId = safeBundle.getInt("siteId", 0);
            oobeStatus = safeBundle.getInt("oobeStatus", -1);
            anonymousUserAccount = safeBundle.getString("anonymousUserAccount");
            siteDomain = safeBundle.getString("siteDomain");
            fromChooseAccount = safeBundle.getBoolean("isFromChooseAccount", false);
            fromSemiLogin = safeBundle.getBoolean("isFromSemiLogin", false);
            boolean isParaOOBE = safeBundle.getBoolean("isOOBE", false);
            publicKey = safeBundle.getString("public-key");
            srcScenId = data.getString("srcscenid");
            callingPackage = data.getString("callingpackage");
            if (TextUtils.isEmpty(callingPackage)) {
                callingPackage = requestTokenType;
            }
            LogX.i(TAG, "isParaOOBE == " + isParaOOBE + ", srcScenID = " + srcScenId + ", srcAppName = " + callingPackage,
                    true);
            setCallingPackageName(callingPackage);
            LogX.i(TAG, "isParaOOBE == " + isParaOOBE + ", srcScenID = " + srcScenId + ", srcAppName = " + callingPackage,
                    true);

            if (isParaOOBE) {
                oobeStatus = 1;
            }
        }
    }

    /**
     * When launched from SetLoginBirthdayActivity, the cached account is used instead of the
     * current one. The cached user info and device info are loaded at the same time.
     */
    public final HnAccount loadHnAccount() {
        if (getCallingActivity() != null
                && getCallingActivity().getClassName().equalsIgnoreCase(SetLoginBirthdayActivity.class.getName())) {
            hnAccount = HnIDMemCache.getInstance(ApplicationContext.getInstance().getContext()).getCachedHnAccount();
        } else {
            hnAccount = HnIDMemCache.getInstance(ApplicationContext.getInstance().getContext()).getHnAccount();
        }
        mSysUserInfo = HnIDMemCache.getInstance(ApplicationContext.getInstance().getContext()).getUserInfo();

        if (deviceInfo == null) {
            deviceInfo = DeviceInfo.getDeviceInfo(this);
        }
        return hnAccount;
    }

    /**
     * Needs an account. Clears any old entry, then stores the CAS server URL plus the ST login
     * path for the account's site, so the list holds one URL.
     */
    public final void buildStUrls() {
        if (null == casUrls || hnAccount == null) {
            return;
        }
        if (casUrls.size() > 0) {
            casUrls.clear();
        }
        String rtnCasStUrl = SiteCountryDataManager.getInstance().getCASServerUrlBySiteID(hnAccount.getSiteIdByAccount())
                + HnVersionManagerBuilder.getInstance().getStLoginUrl(hnAccount.getSiteIdByAccount());
        casUrls.add(rtnCasStUrl);
    }

    /**
     * Wraps the encoded pin-status JSON for chkUserPinStatusCallback.
     */
    public final String buildCheckPinJs(String pinString) {
        pinString = JsArgEncoder.encode(pinString);

        return "javascript:chkUserPinStatusCallback('" + pinString + "')";
    }

    /**
     * Missing input or no history file ends with an empty fidoAuthResult. Otherwise the name is
     * matched against the history accounts to choose the fingerprint account.
     */
    public final void findPwdWithoutLogin(String loginNameTemp, String loginType) {
        if (TextUtils.isEmpty(loginNameTemp) || TextUtils.isEmpty(loginType)) {
            LogX.i(TAG, "noLogintToFindPwd username or accountType is null from web", true);
            dismissRequestProgressDialog();
            loadUrl(buildFidoAuthJs(""));
            return;
        }
        loginName = loginNameTemp;
        ArrayList<Object> sameHistoryAccountData = new ArrayList<Object>();
        ArrayList<HistoryAccountData> historyAccountDatas = HistoryAccount.getHistoryAccountFromXML(this,
                "historyAccounts1.xml");
        if (historyAccountDatas == null || historyAccountDatas.size() == 0) {
            LogX.i(TAG, "noLogintToFindPwd username historyAccountDatas is null", true);
            dismissRequestProgressDialog();
            loadUrl(buildFidoAuthJs(""));
            return;
        }

        // 去掉国际区号
        if (loginName.startsWith("0086") && loginName.length() > 4) {
            loginName = loginName.substring(4);
        }
        // Every matching entry is collected, and the fido fields are overwritten on each match, so
        // they hold the last one.
        for (int i = 0; i < historyAccountDatas.size(); i++) {
            HistoryAccountData historyAccountData = historyAccountDatas.get(i);
            String historyAccountName = historyAccountData.getmAccountName();
            if (loginName.equals(historyAccountName)) {
                LogX.i(TAG, "noLogintToFindPwd historyAccountData is not null", true);
                fidoUserId = historyAccountData.getUserId();
                fidoFingerprint = historyAccountData.getFidoFingerprint();
                fidoSiteId = historyAccountData.getSiteId();
                sameHistoryAccountData.add(historyAccountData);
            }
        }

        // A single matching entry whose fingerprint flag is "1" starts fingerprint auth for that
        // user and site. Two or more matches, or a flag other than "1", fall through to an empty
        // result.
        if (sameHistoryAccountData.size() < 2 && fidoFingerprint.equals("1")) {
            FingerAuthHelper fingerAuthHelper = createFingerAuthHelper(null);
            fingerAuthHelper.startFingerAuth(WebViewSelfServiceActivity.this,
                    loginName, 15, fidoUserId, fidoSiteId, loginType);
            return;
        }
        //存在多条相同账号的数据
        LogX.e(TAG, "noLogintToFindPwd same account size more than 2 or fidoOpenStatus is close ", true);
        dismissRequestProgressDialog();
        loadUrl(buildFidoAuthJs(""));
    }

    /**
     * An empty object "{}" with a valid local token starts the logged-in fingerprint flow.
     * Anything else needs both username and accountType; a missing key throws JSONException and
     * the page gets an empty result.
     */
    public final void handleFindPwdRequest(String findPwdData) {
        try {
            JSONObject findPwdJsonObject = new JSONObject(findPwdData);
            if (findPwdJsonObject.length() == 0 && AccountTools.isTokenValidLocal(this)) {
                handleFidoFindPwd();
            } else {
                findPwdWithoutLogin(findPwdJsonObject.getString("username"), findPwdJsonObject.getString("accountType"));
            }
        } catch (JSONException je) {
            LogX.i(TAG, "showFingerDialog JSONException from web", true);
            dismissRequestProgressDialog();
            loadUrl(buildFidoAuthJs(""));
        }
    }

    /**
     * Fails at once with an empty result when fingerprint use is turned off. Otherwise it
     * authenticates the account currently in the memory cache.
     */
    public final void handleFidoFindPwd() {
        if (!FidoFingerprintUtil.isFidoFingerprintOpen()) {
            LogX.i(TAG, "hasLoginToFindPwd fidoOpenStatus is close", true);
            dismissRequestProgressDialog();
            loadUrl(buildFidoAuthJs(""));
            return;
        }
        HnAccount hnAccount = HnIDMemCache.getInstance(this).getHnAccount();
        FingerAuthHelper fingerAuth = createFingerAuthHelper(hnAccount);
        LogX.i(TAG, "hasLoginToFindPwd fingerAuth start", true);
        fingerAuth.startFingerAuth(this, 15);
    }

    /**
     * Both callbacks dismiss the progress dialog opened by startFidoAuth. Success sends the
     * "token" value from the bundle; an error or a null bundle sends "".
     */
    public final FingerAuthHelper createFingerAuthHelper(HnAccount account) {
        return new FingerAuthHelper(account, new FingerAuthHelper.FingerAuthCallback(this) {
            @Override
            public void fingerAuthError(Bundle bundle) {
                LogX.i(TAG, "getFidoFingerprintAuthEngine fingerAuthError", true);
                dismissRequestProgressDialog();
                loadUrl(buildFidoAuthJs(""));
            }

            @Override
            public void fingerAuthSuccess(Bundle bundle) {
                LogX.i(TAG, "fingerAuthSuccess ", true);
                if (bundle == null) {
                    LogX.i(TAG, "getFidoFingerprintAuthEngine bundle == null", true);
                    dismissRequestProgressDialog();
                    loadUrl(buildFidoAuthJs(""));
                    return;
                }
                String token = bundle.getString("token");
                dismissRequestProgressDialog();
                loadUrl(buildFidoAuthJs(token));
            }
        });
    }

    /**
     * Device fields are collected as JSON. A JSONException is logged and the fields added so far
     * are still returned.
     */
    public final String buildDeviceInfoJson() {
        if (deviceInfo == null) {
            deviceInfo = DeviceInfo.getDeviceInfo(this);
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("terminalType", deviceInfo.getTerminalType());
            jsonObject.put("deviceAliasName", deviceInfo.getDeviceAliasName());
            jsonObject.put("deviceType", deviceInfo.getDeviceType());
            jsonObject.put("deviceID", deviceInfo.getDeviceID());
            jsonObject.put("deviceID2", deviceInfo.getDeviceID2());
        } catch (JSONException e) {
            LogX.i(TAG, "JSONException", true);
        }
        return jsonObject.toString();
    }

    /**
     * ED holds the encrypted device JSON and ST the encrypted account token. When encryption
     * returns null, org.json's put drops the key instead of storing null.
     */
    public final String buildClientInfoJson() {
        JSONObject jsonObject = new JSONObject();
        String token;
        try {
            jsonObject.put("ED", encryptWithPublicKey(buildDeviceInfoJson()));
            if (hnAccount != null) {
                token = hnAccount.getTokenOrST();
                jsonObject.put("ST", encryptWithPublicKey(token));
            }
            jsonObject.put("appID", HnAccountConstants.HNID_APPID);
        } catch (JSONException e) {
            LogX.e(TAG, "JSONException_ed", true);
        }
        LogX.i(TAG, jsonObject.toString(), false);
        return jsonObject.toString();
    }

    /**
     * The only header sent with the first page load when a public key exists.
     */
    public final HashMap<String, String> buildHeaders() {
        HashMap<String, String> heads = new HashMap<String, String>();

        heads.put("X-Honor-Client-Info", buildClientInfoJson());
        return heads;
    }

    /**
     * Encrypts with the RSA key from the extras, then decodes and re-encodes the Base64 with
     * NO_WRAP so the result is one line that fits in an HTTP header. Input too long for the key is
     * logged and gives null.
     */
    public final String encryptWithPublicKey(String jsonStr) {
        String aesenc = null;
        if (!TextUtils.isEmpty(publicKey) && publicKey != null) {
            try {
                aesenc = RSAEncrypt.encrypt(jsonStr, publicKey);
                aesenc = Base64.encodeToString(Base64.decode(aesenc, Base64.DEFAULT), Base64.NO_WRAP);
            } catch (ArrayIndexOutOfBoundsException le) {
                LogX.i(TAG, "jsonStr is too long.", false);
            }
        }
        return aesenc;
    }

    /**
     * Reads SMS only during OOBE. It is called after READ_SMS is granted.
     */
    public final void readSmsIfOobe() {
        if (DataAnalyseUtil.isFromOOBE()) {
            VerifyCodeUtil.readSmsAsync(authHandler, 0L);
        }
    }

    /**
     * Ignores calls with the wrong nonce, with no SMS permission in the manifest, or while
     * READ_SMS is being requested; in that last case request 20010 continues the flow. Otherwise
     * it sends message 1003 and schedules the observer's removal after the delay.
     */
    public final void startSmsCodeListening(String authCodeString, int delay) {
        if (!clientNonce.equals(authCodeString)) {
            LogX.i(TAG, "serverClientNonce did not equal client nonce ingore the js call", true);
            return;
        }
        if (!hasSmsPermInManifest) {
            return;
        }
        if (!requestReadSmsPermission(20010)) {
            return;
        }
        LogX.i(TAG, "send getSMSCode msg", true);
        authHandler.sendEmptyMessage(1003);
        // 延时注销短信observer
        authHandler.postDelayed(new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                LogX.i(TAG, "unregisterContentObserver smsContentObserver", true);
                if (smsObserver != null) {
                    getContentResolver().unregisterContentObserver(smsObserver);
                }
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        }, delay);
    }

    public final void initMsgReceiver() {
        if (!hasSmsPermInManifest) {
            return;
        }
        LogX.i(TAG, "has read sms permission, begin to register observer.", true);
        if (smsObserver != null) {
            getContentResolver().unregisterContentObserver(smsObserver);
        }
        smsObserver = new VerifyCodeUtil.SmsObserver(authHandler);
        smsObserver.setMidTime(System.currentTimeMillis());
        getContentResolver().registerContentObserver(Uri.parse("content://sms/"), true, smsObserver);
    }

    /**
     * After the nonce check, a missing phone permission starts request 20009; its result sends
     * message 1001 when granted. With the permission already held, message 1001 is sent at once.
     */
    public final void requestDevAuthPermission(String authCode) {
        if (!clientNonce.equals(authCode)) { // 判断nonce是否相等
            LogX.i(TAG, "serverClientNonce did not equal client nonce ingore the js call", true);
            return;
        }
        if (!checkReadPhoneStatePermission(20009)) {
            return;
        }
        LogX.i(TAG, "enter getDevAuthCode", true);
        authHandler.sendEmptyMessage(1001);
    }

    /**
     * Does nothing without an account token. Otherwise it asks for a temporary ST on a worker
     * thread. Success calls the page's autoLogin with the app ID, account name and temp ST. An
     * error ends the activity with RESULT_OK.
     */
    public final void loadTempSt() {
        String st;
        if (hnAccount != null) { // 获取ST
            st = hnAccount.getTokenOrST();
        } else {
            st = null;
        }
        if (TextUtils.isEmpty(st)) {
            return;
        }
        new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()).execute(new GetTempSTCase(),
                new GetTempSTCase.RequestValues(siteId, st), new UseCase.UseCaseCallback() {
                                        @Override
                                        public void onSuccess(Bundle response) {
                                                LogX.i(TAG, "GetTempSTCase onSuccess", true);
                                                String tmpSt = response.getString("tmpST");
                                                if (null != webView && hnAccount != null) {
                                                        // The second argument is the account name, even
                                                        // though buildAutoLoginJs calls that parameter st.
                                                        loadUrl(buildAutoLoginJs(HnAccountConstants.HNID_APPID, hnAccount.getAccountName(), tmpSt));
                                                }
                                        }

                                        @Override
                                        public void onError(Bundle errorBundle) {
                                                LogX.i(TAG, "GetTempSTCase onError", true);
                                                WebViewSelfServiceActivity.this.setResult(Activity.RESULT_OK);
                                                WebViewSelfServiceActivity.this.finish();
                                        }

                                        @Override
                                        public void onProcess(Bundle bundle) {
                                                CallbackDefaults.dispatchResult(this, bundle);
                                        }
                                });
    }

    /**
     * Each argument is encoded separately and placed in its own quoted slot:
     * autoLogin('a','b','c').
     */
    public final String buildAutoLoginJs(String apId, String st, String fsCode) {
        fsCode = JsArgEncoder.encode(fsCode);
        apId = JsArgEncoder.encode(apId);
        st = JsArgEncoder.encode(st);

        return "javascript:autoLogin('" + apId + "','" + st + "','" + fsCode + "')";
    }

    /**
     * The commonProblems page outside internal languages gets a fixed title. An empty title, a
     * title that starts with "http", or the privacy statement page shows a single space. Only the
     * safe-center title clears the secure window; every other title sets it.
     */
    public final void updateTitle(String pageTitle, String url) {
        String titleString = pageTitle;

        if (url.contains("commonProblems") && !LanguageUtil.isInternalLanguage()) {
            titleString = getResources().getString(R.string.hnid_string_commonProblems);
        }
        if (TextUtils.isEmpty(titleString) || titleString.startsWith("http") || url.contains("privacy-statement.htm")) {
            titleString = " ";
        }
        if (hnIdToolbar != null) {
            hnIdToolbar.setTitle(titleString);
        } else {
            setTitle(titleString);
        }
        if (titleString.equals(getString(R.string.hnid_string_parent_verify_dialog_title))) {
            DialogHelper2.setSecureWindow(this);
        } else if (titleString.equals(getString(R.string.hnid_string_safe_center))) {
            DialogHelper2.clearSecureWindow(this);
        } else {
            DialogHelper2.setSecureWindow(this);
        }
    }

    /**
     * Below Android 10 nothing changes. Otherwise darkening is allowed only for weknow URLs while
     * the system is in night mode. For example, a non-weknow URL in night mode still gets false.
     */
    public final void updateDarkMode(String url) {
        // Android 10以下不支持
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return;
        }
        boolean isDarkModeEnable = false;
        if (isWeknowUrl(url)) {
            isDarkModeEnable = ((this.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES);
        }
        applyDarkMode(isDarkModeEnable);
    }

    public final boolean isWeknowUrl(String url) {
        return url.contains("service.example/weknow");
    }

    /**
     * From Android 13, algorithmic darkening is set directly. Before that, with FORCE_DARK
     * support, the setting is written only when it differs, and false maps to FORCE_DARK_AUTO
     * rather than OFF. For example, allow=false with the current setting AUTO writes nothing.
     */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    public final void applyDarkMode(boolean allow) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            webView.getSettings().setAlgorithmicDarkeningAllowed(allow);
            LogX.i(TAG, "allow:" + allow + ",isAlgorithmicDarkeningAllowed："
                    + webView.getSettings().isAlgorithmicDarkeningAllowed(), true);
        } else if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
            try {
                int currentForceDark = WebSettingsCompat.getForceDark(webView.getSettings());
                if (allow != (currentForceDark == WebSettingsCompat.FORCE_DARK_ON)) {
                    WebSettingsCompat.setForceDark(webView.getSettings(), allow ? WebSettingsCompat.FORCE_DARK_ON : WebSettingsCompat.FORCE_DARK_AUTO);
                }
                LogX.i(TAG, "forceDark:" + currentForceDark + ",getForceDark：" + WebSettingsCompat.getForceDark(webView.getSettings()), true);
            } catch (Exception e) {
                LogX.i(TAG, e.toString(), true);
            }
        }
    }

    /**
     * Turns darkening on when the system is in night mode on Android 10 or later, whatever the
     * URL.
     */
    public final void applyNightModeIfNeeded() {
        if ((getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            applyDarkMode(true);
        }
    }

    /**
     * Ignored when the WebView is gone or the URL is empty. Only network URLs update dark mode;
     * "javascript:" callbacks leave it unchanged.
     */
    public void loadUrl(String url) {
        if (webView != null && !TextUtils.isEmpty(url)) {
            if (URLUtil.isNetworkUrl(url)) {
                updateDarkMode(url);
            }
            webView.loadUrl(url);
        }
    }

    public void loadUrl(String url, Map<String, String> headers) {
        if (webView != null && !TextUtils.isEmpty(url)) {
            if (URLUtil.isNetworkUrl(url)) {
                updateDarkMode(url);
            }
            webView.loadUrl(url, headers);
        }
    }

    /**
     * Sends the encrypted client-info header only when a public key was supplied.
     */
    public final void loadPage(String url) {
        if (TextUtils.isEmpty(url)) {
            LogX.i(TAG, "url is empty", true);
            return;
        }
        // 有公钥时带上加密的客户端信息头
        if (!TextUtils.isEmpty(publicKey)) {
            loadUrl(url, buildHeaders());
        } else {
            loadUrl(url);
        }
    }

    public final String buildGoBackJs() {
        return "javascript:goBack()";
    }

    /**
     * Only operator agreement pages report. The transID comes from the given bundle and is kept
     * for later agreement events.
     */
    public final void reportAgreementAnalytics(String eventId, Bundle bundle) {
        if (selfServiceData instanceof CuccAgreementData || selfServiceData instanceof CtccAgreementData) {
            if (bundle != null) {
                agreementTransId = bundle.getString("transID");
            }
            HiAnalyticsUtil.getInstance().onEventReport(eventId, agreementTransId, AnaHelper
                    .getScenceDes(DataAnalyseUtil.isFromOOBE(), null),
                    false, new String[]{WebViewSelfServiceActivity.class.getSimpleName()});
        }
    }

    /**
     * Saves the nonce so onCreate can restore it after recreation.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("clientNonce", clientNonce);
    }

    // 第三方登录
    public final void handleWeixinLoginCode(String authCode) {
        String url = HeadPicUtil.buildThemedUrl(this,
                SiteCountryDataManager.getInstance().getCASServerUrlBySiteID(siteId) + HnVersionManagerBuilder
                        .getInstance().getCASThirdAccAuthUrl());
        if (thirdAuthParams != null) {
            thirdAuthParams.put("authCode", authCode);
            String params = UrlUtil.buildQueryString(thirdAuthParams);
            url += params;
            thirdAuthParams.clear();
            thirdAuthParams = null;
        }
        if (BaseUtil.isHttpsUrl(url)) { // 验证是否为https
            webView.setCookie(this, url);
            loadPage(url);
        } else {
            LogX.i(TAG, "thirdAuthUrl is not https url", true);
        }
    }

    public final boolean isCasUrlMatch(String url) {
        boolean isCasRedirectUrl = false;
        if (!TextUtils.isEmpty(url) && null != casUrls && casUrls.size() > 0) {
            if (TextUtils.isEmpty(url)) {
                return isCasRedirectUrl;
            }
            String[] fullUrl = url.split("\\?");
            if (fullUrl.length > 0 && !TextUtils.isEmpty(fullUrl[0])) {
                for (String casUrl : casUrls) {
                    if ((fullUrl[0] + "?").equals(casUrl)) {
                        isCasRedirectUrl = true;
                        finishOnBackEnabled = true;
                    }
                }
            }
        }

        if (isCasRedirectUrl) {
            casUrls.clear();
        }
        return isCasRedirectUrl;
    }

    /**
     * Finishes only after a CAS match and when the history index is 1, that is, one page behind
     * the current one.
     */
    public final void finishIfCasFlow() {
        WebBackForwardList list = webView.copyBackForwardList();
        if (finishOnBackEnabled && list != null && list.getCurrentIndex() == 1) {
            finish();
        }
    }

    /**
     * JavaScriptLocalObj
     */
    public final class JavaScriptLocalObj {
        private JavaScriptLocalObj() {
        }

        /**
         * Fields after a missing required key stay "" because parsing stops at the first
         * JSONException. The parameters are kept in thirdAuthParams until onResume gets the Weixin
         * code.
         */
        private void doWeiXinLogin(String params) {
            String appId = WebViewSelfServiceActivity.this.getString(R.string.weixin_app_id_honorid);
            String operType = "";
            String thirdAccType = "";
            String state = "";
            String lang = "";
            try {
                JSONObject object = new JSONObject(params);
                thirdAccType = object.getString("thirdAccType");
                state = object.getString("state");
                lang = object.getString("lang");
                if (object.has("operType")) {
                    operType = object.getString("operType");
                }
            } catch (JSONException e) {
                LogX.e(TAG, "doWeiXinLogin : JSONException", true);
            }
            thirdAuthParams = new HashMap<>();
            thirdAuthParams.put("thirdAccType", thirdAccType);
            thirdAuthParams.put("state", state);
            thirdAuthParams.put("lang", lang);
            thirdAuthParams.put("modeType", "2");
            thirdAuthParams.put("appID", appId);
            if (!TextUtils.isEmpty(operType)) {
                LogX.i(TAG, "doWeiXinLogin : operType:" + operType, true);
                thirdAuthParams.put("operType", operType);
            }
            new WeixinAuth().login(WebViewSelfServiceActivity.this);
        }

        @JavascriptInterface
        public void callThirdAccAuthorize(String params) {
            LogX.i(TAG, "callThirdAccAuthorize", true);
            doWeiXinLogin(params);
        }

        /**
         * Needs resultBundle from a successful device auth request. The params are decrypted with
         * its encryptKey, userID is read, and the pin status is sent back with result code 0.
         */
        @JavascriptInterface
        public void chkUserPinStatus(String nonce, String params) {
            LogX.i(TAG, "chkUserPinStatus --- " + nonce + "--param==" + params, false);
            if (resultBundle == null) {
                LogX.i(TAG, "", false);
                return;
            }
            encryptKey = resultBundle.getString("encryptKey");
            String decrypted = selfServiceProxy.decryptString(params, encryptKey);
            try {
                JSONObject object = new JSONObject(decrypted);
                userId = object.getString("userID");
            } catch (JSONException e) {
                LogX.e(TAG, "JSONException", true);
            }
            handlePinStatusResult(0);
        }

        /**
         * Marks the result for the caller, then starts account removal on a worker thread.
         */
        @JavascriptInterface
        public void clearAccountCache() {
            LogX.i(TAG, "clearAccountCache", true);
            clearAccountRequested = true;
            removeAccount();
        }

        /**
         * The one-argument form sets oprType to "0" and accountSiteId to 0 but keeps siteId and
         * countryCode.
         */
        @JavascriptInterface
        public void getDevAuthCode(String nonce) {
            oprType = "0";
            accountSiteId = 0;
            requestDevAuthPermission(nonce);
        }

        /**
         * siteid and oprType are required; accountSiteid and countryCode are optional. For
         * example, {"siteid":1,"oprType":"2"} leaves accountSiteId at 0. Bad JSON sets siteId 0,
         * oprType "-1" and accountSiteId 0 but leaves countryCode unchanged.
         */
        @JavascriptInterface
        public void getDevAuthCode(String nonce, String params) {
            LogX.i(TAG, "getDevAuthCode " + nonce + "--param==" + params, false);
            accountSiteId = 0;
            try {
                JSONObject object = new JSONObject(params);
                siteId = object.getInt("siteid");
                oprType = object.getString("oprType");
                if (object.has("accountSiteid")) {
                    accountSiteId = object.getInt("accountSiteid");
                }
                if (object.has("countryCode")) {
                    countryCode = object.getString("countryCode");
                }
            } catch (JSONException e) {
                siteId = 0;
                oprType = "-1";
                accountSiteId = 0;
                LogX.e(TAG, "JSONException", true);
            }
            requestDevAuthPermission(nonce);
        }

        /**
         * Needs the right nonce and a page on a CAS domain, or it returns null. It returns
         * {"imei":[...]} with up to two device IDs, skipping empty values and the literal "NULL".
         */
        @JavascriptInterface
        public String getIMEIForJS(String nonce, String params) {
            if (!clientNonce.equals(nonce)) {
                LogX.i(TAG, "serverClientNonce did not equal client nonce ingore the js call", true);
                return null;
            }
            if (isCasDomainUrl()) {
                try {
                    JSONObject object = new JSONObject();
                    JSONArray array = new JSONArray();
                    String deviceOldWay = TerminalInfo.getDeviceOldWay(WebViewSelfServiceActivity.this);
                    String nextDeviceIdOldWay = TerminalInfo.getNextDeviceIdOldWay(WebViewSelfServiceActivity.this);
                    if (!TextUtils.isEmpty(deviceOldWay) && !"NULL".equals(deviceOldWay)) {
                        array.put(deviceOldWay);
                    }
                    if (!TextUtils.isEmpty(nextDeviceIdOldWay) && !"NULL".equals(nextDeviceIdOldWay)) {
                        array.put(nextDeviceIdOldWay);
                    }
                    object.put("imei", array);
                    return object.toString();
                } catch (JSONException e) {
                    LogX.i(TAG, "getIMEIForJS JSONException", true);
                    return null;
                }
            }
            return null;
        }

        /**
         * Served only on CAS domains. The timeout in seconds defaults to 60 when the JSON is bad.
         * The nonce is checked inside startSmsCodeListening.
         */
        @JavascriptInterface
        public void getSMSAuthCodeForJS(String nonce, String params) {
            if (isCasDomainUrl()) {
                LogX.i(TAG, "getSMSAuthCodeForJS param ", true);
                int timeout;
                try {
                    timeout = new JSONObject(params).getInt("timeout");
                } catch (JSONException e) {
                    LogX.e(TAG, "getSMSAuthCodeForJS JSONException", true);
                    timeout = 60;
                }
                startSmsCodeListening(nonce, timeout * 1000);
            }
        }

        /**
         * Reads the memory cache on each call, not the hnAccount field, and returns "" when there
         * is no cache or account.
         */
        @JavascriptInterface
        public String getUserId() {
            LogX.i(TAG, "getUserId", true);
            HnIDMemCache instance = HnIDMemCache.getInstance(WebViewSelfServiceActivity.this);
            if (instance == null) {
                LogX.i(TAG, "hnIDMemCache is null", true);
                return "";
            }
            HnAccount account = instance.getHnAccount();
            if (account == null) {
                LogX.i(TAG, "hnAccount is null", true);
                return "";
            }
            return account.getUserIdByAccount();
        }

        /**
         * Setting the result and finishing are posted to the main thread because bridge calls
         * arrive on another thread. The forget-password success event is reported at once.
         */
        @JavascriptInterface
        public void intoApp(final String result) {
            LogX.i(TAG, "enter intoApp", true);
            LogX.i(TAG, "retValue=" + result, false);
            if (authHandler != null) {
                authHandler.post(new Runnable() {
                    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                    @Override
                    public void run() {
                        NBSRunnableInstrumentation.preRunMethod(this);
                        LogX.i(TAG, "intoApp, retValue  ", true);
                        setResultToCaller(result);
                        WebViewSelfServiceActivity.this.finish();
                        NBSRunnableInstrumentation.sufRunMethod(this);
                    }
                });
            } else {
                LogX.i(TAG, "mHandler is null", true);
            }
            if ("1".equals(isForgetPwd) && "ok_reset_pwd".equals(result)) {
                HiAnalyticsUtil.getInstance().onEventReport("HNID_CLICK_FORGET_PWD_RESET_SUCCESS", transId,
                        AnaHelper.getScenceDes(isOOBELogin(), requestTokenType));
            }
        }

        @JavascriptInterface
        public boolean isCallNativeSetPwd() {
            // True when launched from Settings or from an app.
            return DataAnalyseUtil.isFromSetting() || DataAnalyseUtil.isFromApp();
        }

        @JavascriptInterface
        public boolean isOOBE() {
            LogX.i(TAG, " enter isOOBE", true);
            return DataAnalyseUtil.isFromOOBE();
        }

        @JavascriptInterface
        public boolean isOTA() {
            LogX.i(TAG, " enter isOTA", true);
            return DataAnalyseUtil.isFromOTA();
        }

        /**
         * Starts face verification only when camera permission is already granted.
         */
        @JavascriptInterface
        public void jsFaceVerify() {
            if (PermissionUtils2.checkCameraPermission(WebViewSelfServiceActivity.this)) {
                startGarraDor();
            }
        }

        /**
         * Empty names are ignored. The register data comes from the agreement intent extras with
         * login level "1", and the set-password screen starts for request 1008.
         */
        @JavascriptInterface
        public void registerSetPwd(String accountName) {
            if (TextUtils.isEmpty(accountName)) {
                LogX.e(TAG, "registerSetPwd param is null", true);
                return;
            }
            if (registerTransId == null) {
                registerTransId = BaseUtil.createNewTransID(WebViewSelfServiceActivity.this);
            }
            Intent intent = new Intent();
            Bundle extras = buildFirstAgreementIntent(accountName).getExtras();
            RegisterData registerData = RegisterData.createFromBundle(new SafeBundle(extras));
            registerData.mLoginLevel = "1";
            intent.putExtras(new SafeBundle(extras).getBundle());
            intent.putExtra("REGISTER_DATA", registerData);
            intent.putExtra("retrievePwdTwoRelease", true);
            String packageName = HnAccountConstants.HNID_APPID;
            intent.setPackage(packageName);
            intent.putExtra("transID", registerTransId);
            intent.setClassName(packageName, "com.hihonor.hnid20.accountregister.RegisterSetPwdActivity");
            WebViewSelfServiceActivity.this.startActivityForResult(intent, 1008);
        }

        /**
         * URLs containing commonProblems are never registered, and duplicates are skipped.
         */
        @JavascriptInterface
        public void setForbiddenGoBackUrl(String url) {
            if (!TextUtils.isEmpty(url) && url.contains("commonProblems")) {
                return;
            }
            LogX.i(TAG, "setForbiddenGoBackUrl:" + url, false);
            if (!TextUtils.isEmpty(url) && !forbiddenGoBackUrls.contains(url)) {
                forbiddenGoBackUrls.add(url);
            }
        }

        @JavascriptInterface
        public void setHiAnalysticsParam(String params) {
            parseAnalyticsParams(params);
        }

        /**
         * Only version 1 JSON is used, passing its appid and resultCode. Any other version or bad
         * JSON reports resultCode 1, which just logs.
         */
        @JavascriptInterface
        public void setResult(String result) {
            LogX.i(TAG, "Revoke authorization, result: " + result, false);
            try {
                JSONObject object = new JSONObject(result);
                if (object.getInt("version") == 1) {
                    String appId = object.optString("appid");
                    int resultCode = object.getInt("resultCode");
                    WebViewSelfServiceActivity.this.handleRevokeAuthResult(appId, resultCode);
                    return;
                }
            } catch (JSONException e) {
                LogX.w(TAG, "Failed to parse json for revoking authorization result, exception: ", true);
            }
            WebViewSelfServiceActivity.this.handleRevokeAuthResult(null, 1);
        }

        /**
         * Shows the progress dialog before the async enrolled-finger check. Every later branch
         * dismisses it and answers fidoAuthResult.
         */
        @JavascriptInterface
        public void startFidoAuth(final String findData) {
            showRequestProgressDialog("");
            FidoFingerprintUtil.checkEnrolled(WebViewSelfServiceActivity.this, hasFinger -> {
                if (hasFinger) {
                    LogX.i(TAG, "startFidoAuth isHaveFinger = true", true);
                    handleFindPwdRequest(findData);
                } else {
                    LogX.i(TAG, "startFidoAuth isHaveFinger = false", true);
                    dismissRequestProgressDialog();
                    loadUrl(buildFidoAuthJs(""));
                }
            });
        }

        /**
         * Reported before the nonce check, so ignored calls are counted too. Both keys must exist,
         * though their values are discarded, before message 1005 is sent.
         */
        @JavascriptInterface
        public void startVerifyFace(String nonce, String params) {
            LogX.i(TAG, "startVerifyFace start", true);
            HiAnalyticsUtil.getInstance().report(907114651, 0, "startVerifyFace start.", callingPackage, transId);
            if (!clientNonce.equals(nonce)) {
                LogX.w(TAG, "serverClientNonce did not equal client nonce ingore the js call", true);
                return;
            }
            try {
                JSONObject object = new JSONObject(params);
                object.getString("countryCode");
                object.getString("applyInfo");
                authHandler.sendEmptyMessage(1005);
            } catch (JSONException e) {
                LogX.e(TAG, "startVerifyFace JSONException", true);
            }
        }

        /**
         * After the nonce check, this either opens the system credential screen or answers the
         * page at once.
         */
        @JavascriptInterface
        public void verifyLockScreenPwd(String nonce, String params) {
            if (!clientNonce.equals(nonce)) {
                LogX.i(TAG, "did not equal client nonce ingore", true);
                return;
            }
            LogX.i(TAG, "verifyLockScreenPwd", true);
            startScreenLock();
        }

        /**
         * Needs resultBundle and both a user ID and a tcisAT value, possibly left over from an
         * earlier call. A trust-circle version that is too old gets an error JSON. A missing input
         * gets result code 2.
         */
        @JavascriptInterface
        public void verifyTrustCircleLockScreenPwd(String nonce, String params) {
            if (!clientNonce.equals(nonce)) {
                LogX.i(TAG, "did not equal client nonce ingore", true);
                return;
            }
            LogX.i(TAG, "verifyTrustCircleLockScreenPwd ==", true);
            if (resultBundle == null) {
                LogX.i(TAG, "mGetBundle is empty", true);
                return;
            }
            encryptKey = resultBundle.getString("encryptKey");
            String decrypted = selfServiceProxy.decryptString(params, encryptKey);
            parseTrustCircleJson(decrypted);
            if (!TextUtils.isEmpty(inputUserId) && !TextUtils.isEmpty(tcisAt)) {
                if (!TrustCircleUtil.isTrustCircleVersionSupported(WebViewSelfServiceActivity.this)) {
                    String defaultJson = buildDefaultJson("1", "TrustCircle version is too old");
                    String trustCircleJs = buildTrustCircleJs(defaultJson);
                    loadUrl(trustCircleJs);
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putLong("userId", Long.parseLong(inputUserId));
                bundle.putString("thisTDMSNID", deviceInfo.getDeviceID());
                bundle.putString("tmpToken", tcisAt);
                bundle.putString("countryCode", countryCode);
                bundle.putInt("sceneID", 1);
                lockScreenPwdVerifyEngine.doLockScreenPawVerify(bundle);
                return;
            }
            handleTrustCircleResult(2, "");
        }
    }

    /**
     * Calls isInMultiWindowMode by reflection. Any failure is logged and counts as not in
     * multi-window.
     */
    public final boolean checkInMultiWindow() {
        boolean isInMultiWindink = false;
        try {
            Class<?> activityClass = Class.forName("android.app.Activity");
            Method method = activityClass.getMethod("isInMultiWindowMode");
            isInMultiWindink = (Boolean) method.invoke(this);
        } catch (ClassNotFoundException e) {
            LogX.i(TAG, "ClassNotFoundException", true);
        } catch (NoSuchMethodException e) {
            LogX.i(TAG, "NoSuchMethodException", true);
        } catch (IllegalAccessException e) {
            LogX.i(TAG, "IllegalAccessException", true);
        } catch (InvocationTargetException e) {
            LogX.i(TAG, "InvocationTargetException", true);
        } catch (IllegalArgumentException e) {
            LogX.i(TAG, "IllegalArgumentException", true);
        } catch (RuntimeException e) {
            LogX.i(TAG, "RuntimeException", true);
        } catch (Exception e) {
            LogX.i(TAG, "Exception", true);
        }
        return isInMultiWindink;
    }

    /**
     * Drives the progress bar and toolbar title and routes the page's file-chooser requests into
     * the camera/gallery flow.
     */
    public final class HnIDWebChromeClient extends WebChromeClient {
        private HnIDWebChromeClient() {
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            NBSWebChromeClient.initJSMonitor(view, newProgress);
            // Progress can arrive before initSelfServiceWebView has found the bar.
            if (progressBar == null) {
                return;
            }
            progressBar.setProgress(newProgress);
            if (newProgress == 100) { // 加载完毕，隐藏进度条
                progressBar.setVisibility(View.GONE);
            } else {
                progressBar.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (view == null) {
                LogX.e(TAG, "onReceivedTitle view == null", true);
                return;
            }
            updateTitle(title, view.getUrl());
        }

        /**
         * Returning true means the callback is ours to answer. In multi-window mode it is answered
         * at once with an empty array and a toast.
         */
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCB,
                                         WebChromeClient.FileChooserParams fileChooserParams) {
            LogX.i(TAG, "onShowFileChooser For Android > 5.0 " + Build.VERSION.SDK_INT, true);
            fileCallback = filePathCB;
            if (checkInMultiWindow()) {
                DialogHelper2.showToast(getApplicationContext(), getString(R.string.hnid_string_not_support_split));
                if (filePathCB != null) {
                    try {
                        filePathCB.onReceiveValue(new Uri[0]);
                    } catch (Exception e) {
                        LogX.i(TAG, "openFileChooser  e" + e.getClass().getSimpleName(), true);
                    }
                }
                return true;
            }
            fileAcceptType = getAcceptTypesString(fileChooserParams);
            // Marks the callback as the Uri[] kind. Without permission, onRequestPermissionsResult
            // with code 1002 opens the dialog or answers null.
            fileChooserRequestCode = 1002;
            if (checkImagesCameraPermission(1002)) {
                openCameraGallery(1002);
            }
            return true;
        }

        /**
         * Legacy single-Uri chooser with no accept type.
         */
        public void openFileChooser(ValueCallback<Uri> valueCB) {
            LogX.i(TAG, " openFileChooser < 3.0 " + Build.VERSION.SDK_INT, true);
            fileAcceptType = "";
            launchFileChooser(valueCB, fileAcceptType);
        }

        public void openFileChooser(ValueCallback<Uri> valueCB, String acceptType) {
            LogX.i(TAG, "openFileChooser For Android 3.0+ " + Build.VERSION.SDK_INT, true);
            fileAcceptType = acceptType;
            launchFileChooser(valueCB, fileAcceptType);
        }

        /**
         * In multi-window mode the single-Uri callback is answered with null.
         */
        public void openFileChooser(ValueCallback<Uri> valueCB, String acceptType, String capture) {
            LogX.i(TAG, "openFileChooser For Android > 4.1 " + Build.VERSION.SDK_INT, true);
            fileAcceptType = acceptType;
            if (checkInMultiWindow()) {
                DialogHelper2.showToast(getApplicationContext(), getString(R.string.hnid_string_not_support_split));
                if (valueCB != null) {
                    try {
                        valueCB.onReceiveValue(null);
                    } catch (Exception e) {
                        LogX.i(TAG, "openFileChooser  e" + e.getClass().getSimpleName(), true);
                    }
                }
                return;
            }
            launchFileChooser(valueCB, fileAcceptType);
        }
    }

    /**
     * Both branches build the same unlock params, with "1" for a confirmed credential and "0"
     * otherwise. Build failures become error JSON. The answer is sent through
     * verifyLockScreenPwdCallback.
     */
    public final void handleUnlockScreenResult(int resultCode) {
        if (Activity.RESULT_OK == resultCode) {
            String result;
            try {
                result = selfServiceProxy.buildScreenUnlockParams(getApplicationContext(), resultBundle,
                        devAuthRequestType, devAuthAccount, devAuthAccountType, devAuthScene, devAuthOperType,
                        screenLockOn, "1", 0, null, getParentProtectionUid(), isForgetGuardianPwd);
            } catch (JSONException e) {
                result = buildDefaultJson("1", "JSONException " + e.getClass().getSimpleName());
            } catch (Exception e) {
                result = buildDefaultJson("1", "Exception " + e.getClass().getSimpleName());
            }
            if (webView != null) {
                loadUrl(buildLockScreenJs(result));
            }
        } else {
            LogX.i(TAG, "REQUEST_UNLOCK_SCREEN fail", true);
            String result;
            try {
                result = selfServiceProxy.buildScreenUnlockParams(getApplicationContext(), resultBundle,
                        devAuthRequestType, devAuthAccount, devAuthAccountType, devAuthScene, devAuthOperType,
                        screenLockOn, "0", 0, null, getParentProtectionUid(), isForgetGuardianPwd);
            } catch (JSONException e) {
                result = buildDefaultJson("1", "JSONException " + e.getClass().getSimpleName());
            } catch (Exception e) {
                result = buildDefaultJson("1", "Exception " + e.getClass().getSimpleName());
            }
            if (webView != null) {
                loadUrl(buildLockScreenJs(result));
            }
        }
    }

    /**
     * For request 1004 the returned data Uri replaces cameraImageUri. Otherwise the Uri prepared
     * in openCameraGallery is used.
     */
    public final void handleImageResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1004 && data != null && data.getData() != null) {
            cameraImageUri = data.getData();
        }
        if (hasPendingFileCallback(Activity.RESULT_OK == resultCode)) {
            startCompressPic(cameraImageUri);
        }
    }

    /**
     * Has a side effect: without an OK result or an image Uri, it answers the pending callback
     * with null and returns false.
     */
    public final boolean hasPendingFileCallback(boolean isResultOk) {
        if (fileCallback == null) {
            return false;
        }
        if (isResultOk && cameraImageUri != null) {
            return true;
        }
        LogX.i(TAG, "onReceiveValue = null", true);
        dispatchFileChooserResult(null);
        return false;
    }

    /**
     * Compresses on a worker thread. The compressed Uri, or null on error, goes to the pending
     * callback.
     */
    public final void startCompressPic(Uri uri) {
        LogX.i(TAG, "startCompressPic", true);
        UseCaseHandler handler = new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance());
        CompressPictureCase.RequestValues values = new CompressPictureCase.RequestValues(uri);
        handler.execute(new CompressPictureCase(), values, new UseCase.UseCaseCallback() {
            @Override
            public void onError(Bundle bundle) {
                dispatchFileChooserResult(null);
            }

            @Override
            public void onProcess(Bundle bundle) {
                CallbackDefaults.dispatchResult(this, bundle);
            }

            @Override
            public void onSuccess(Bundle bundle) {
                Uri compressedUri = (Uri) bundle.getParcelable("request_pic_uri_tag");
                dispatchFileChooserResult(compressedUri);
            }
        });
    }

    /**
     * Casts by request code. For example, 1002 with null gives new Uri[0], and 1001 with null
     * gives null. The callback is cleared so it is never answered twice.
     */
    @SuppressWarnings("unchecked")
    public final void dispatchFileChooserResult(Uri uri) {
        LogX.i(TAG, "RESULTCODE", true);
        ValueCallback<?> callback = fileCallback;
        if (callback != null) {
            try {
                int requestCode = fileChooserRequestCode;
                if (requestCode == 1001) {
                    ((ValueCallback<Uri>) callback).onReceiveValue(uri);
                } else if (requestCode == 1002) {
                    ((ValueCallback<Uri[]>) callback).onReceiveValue(uri == null ? new Uri[0] : new Uri[]{uri});
                }
            } catch (Exception e) {
                LogX.i(TAG, "Exception e" + e.getClass().getSimpleName(), true);
            }
            fileCallback = null;
        }
    }

    /**
     * Marks the callback as the single-Uri kind before the permission check, so a later permission
     * result is dispatched correctly.
     */
    public final void launchFileChooser(ValueCallback<Uri> valueCB, String acceptType) {
        fileCallback = valueCB;
        fileChooserRequestCode = 1001;
        if (checkImagesCameraPermission(1001)) {
            openCameraGallery(1001);
        }
    }

    public final boolean checkImagesCameraPermission(int requestCode) {
        return PermissionUtils2.checkImagesAndCameraPermission(this, true, requestCode);
    }

    /**
     * Prepares the capture Uri first; without one, no dialog is shown. Cancelling the dialog
     * answers the callback with null.
     */
    public final void openCameraGallery(int requestCode) {
        cameraImageUri = PicUtil.getFileUri(this);
        if (cameraImageUri == null) {
            return;
        }
        fileChooserRequestCode = requestCode;
        cameraDialog = new CameraGalleryDialog(this, cameraImageUri).create();
        addManagedDialog(cameraDialog);
        DialogHelper2.enableDialogCutoutMode(cameraDialog);
        BaseUtil.showDiaglogWithoutNaviBar(cameraDialog);
        cameraDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                LogX.i(TAG, "dialog cancel", true);
                dispatchFileChooserResult(null);
            }
        });
    }

    /**
     * The layout must be set before initToolbar and the WebView setup look up their views.
     */
    public final void setContentViewAndTitle() {
        setMagicFourContentView(R.layout.hnid_layout_selfservice);
        initToolbar();
    }

    public final void initToolbar() {
        hnIdToolbar = findViewById(R.id.hn_id_toolbar);
        if (hnIdToolbar != null) {
            hnIdToolbar.initActionBarTitleOnly(this, true);
            hnIdToolbar.setNavigationIcon(HnIdResUtil.getCancelIcon(this));
            // The close icon reports the click and finishes without setting a result.
            hnIdToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                        NBSActionInstrumentation.onClickEventEnter(v);
                                        if (null != webView) {
                                            LogX.i(TAG, "keyEvent: onBack left|top", true);
                                            virtualKeysMonitor.reportEvent("HNID_WEBVIEW_CLICK_CLOSE",
                                                    analyticsTransId, WebViewSelfServiceActivity.class.getSimpleName(), webView.getUrl(),
                                                    pageTitle, callingPackage);
                                        }
                                        finish();
                                        NBSActionInstrumentation.onClickEventExit();
                                    }
                            });
            navigationBarBackStatusChange(mIsShowNavigationBarBack);
        }
    }

    /**
     * Reads only the keys present, so absent keys keep their earlier values. A parse error keeps
     * everything read before it.
     */
    public final void parseTrustCircleJson(String jsonStr) {
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (jsonObject.has("tcisAT")) {
                tcisAt = jsonObject.getString("tcisAT");
            }
            if (jsonObject.has("inputUserID")) {
                inputUserId = jsonObject.getString("inputUserID");
            }
            if (jsonObject.has("flag")) {
                flag = jsonObject.getString("flag");
            }
            if (jsonObject.has("accountSiteid")) {
                accountSiteId = jsonObject.getInt("accountSiteid");
            }
            if (jsonObject.has("countryCode")) {
                countryCode = jsonObject.getString("countryCode");
            }
        } catch (JSONException e) {
            LogX.e(TAG, "JSONException", true);
        }
    }

    public final void parseAnalyticsParams(String params) {
        try {
            // A missing transid leaves analyticsTransId unchanged.
            analyticsTransId = new JSONObject(params).getString("transid");
        } catch (JSONException e) {
            LogX.e(TAG, "analysticParams JSONException", true);
        }
    }

    public final String buildTrustCircleJs(String result) {
        result = JsArgEncoder.encode(result);

        return "javascript:verifyTrustCircleLockScreenPwdCallback('" + result + "')";
    }

    public final String buildLockScreenJs(String result) {
        result = JsArgEncoder.encode(result);

        return "javascript:verifyLockScreenPwdCallback('" + result + "')";
    }

    public final String buildFaceVerifyJs(String result) {
        result = JsArgEncoder.encode(result);

        return "javascript:faceVerifyCallback('" + result + "')";
    }

    public final String buildAnalyticsJs(String result) {
        result = JsArgEncoder.encode(result);

        return "javascript:getHiAnalysticsParam('" + result + "')";
    }

    /**
     * Error payload for the page: empty factors and randomID, plus a permission flag and an error
     * text.
     */
    public final String buildDefaultJson(String phoneStatePerm, String error) {
        JSONObject object = new JSONObject();
        try {
            object.put("factors", "");
            object.put("randomID", "");
            object.put("phonestateperm", phoneStatePerm);
            object.put("error", error);
        } catch (JSONException e) {
            LogX.i(TAG, "buildDefaultJson JSONException", true);
        }
        return object.toString();
    }

    /**
     * Maps trust-circle codes to CAS codes: 13 and 14 become 0, 12 becomes 3, 15 becomes 4, 16
     * becomes 5, and others pass through. For example, the bridge's 2 stays 2. The answer is
     * posted to the main thread.
     */
    public final void handleTrustCircleResult(int resultCode, String authToken) {
        LogX.i(TAG, "TrustCircle result = " + resultCode, true);
        // 转换为CAS侧的结果码
        if (resultCode != 13 && resultCode != 14) {
            if (resultCode == 12) {
                resultCode = 3;
            } else if (resultCode == 15) {
                resultCode = 4;
            } else if (resultCode == 16) {
                resultCode = 5;
            }
        } else {
            resultCode = 0;
        }
        LogX.i(TAG, "For CAS result = " + resultCode, true);
        String result;
        try {
            result = selfServiceProxy.buildVerifyTrustCircleParams(getApplicationContext(), resultBundle, tcisAt,
                    inputUserId, authToken, resultCode);
        } catch (JSONException e) {
            result = buildDefaultJson("1", "JSONException " + e.getClass().getSimpleName());
        } catch (Exception e) {
            result = buildDefaultJson("1", "Exception " + e.getClass().getSimpleName());
        }
        final String buildJSResult = buildTrustCircleJs(result);
        authHandler.post(new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                if (webView != null) {
                    loadUrl(buildJSResult);
                }
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        });
    }

    /**
     * Called from a bridge thread, so the load is posted to the main thread.
     */
    public final void handlePinStatusResult(int resultCode) {
        String result;
        try {
            result = selfServiceProxy.buildUserPinStatusParams(getApplicationContext(), resultBundle, userId, resultCode);
        } catch (JSONException e) {
            result = buildDefaultJson("1", "JSONException " + e.getClass().getSimpleName());
        } catch (Exception e) {
            result = buildDefaultJson("1", "Exception " + e.getClass().getSimpleName());
        }
        final String buildJSResult = buildCheckPinJs(result);
        authHandler.post(new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                if (webView != null) {
                    loadUrl(buildJSResult);
                }
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        });
    }

    /**
     * A missing error_code counts as 9. The code and authToken are passed through unchanged,
     * together with inputUserId.
     */
    public final String buildLockScreenVerifyResult(Bundle bundle) {
        String result;
        try {
            int errorCode = bundle.getInt("error_code", 9);
            String authToken = bundle.getString("authToken");
            LogX.i(TAG, "TrustCircle result = " + errorCode, true);
            LogX.i(TAG, "For CAS result = " + errorCode, true);
            result = selfServiceProxy.buildVerifyTrustCirclePwdParams(getApplicationContext(), resultBundle, authToken,
                    inputUserId, "", errorCode);
        } catch (JSONException e) {
            result = buildDefaultJson("1", "JSONException " + e.getClass().getSimpleName());
        } catch (Exception e) {
            result = buildDefaultJson("1", "Exception " + e.getClass().getSimpleName());
        }
        return result;
    }

    /**
     * The engine's result may arrive on any thread, so the callback load is posted to authHandler.
     */
    @Override
    public void onLookScreenPwdVerifyResult(Bundle bundle) {
        final String result = buildLockScreenVerifyResult(bundle);
        authHandler.post(new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                if (webView != null) {
                    loadUrl(buildTrustCircleJs(result));
                }
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        });
    }

    /**
     * Waits for the parent-protection use case on the calling thread and may return null.
     */
    public final String getParentProtectionUid() {
        String parentProtectionUid = new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance())
                .await(new GetParentProtectionUid(), new GetParentProtectionUid.RequestValues())
                .getString("GetParentProtectionUid", null);
        LogX.i(TAG, "parentProtectionUid is null ?  " + TextUtils.isEmpty(parentProtectionUid), true);
        return parentProtectionUid;
    }

    /**
     * Skipped when the config is not needed. Failures report the error code and reason, taken from
     * ErrorStatus when present, otherwise from the bundle, or -1 and "" for a null bundle.
     */
    public final void requestThirdAccDisplayConfig(int globalSiteId) {
        LogX.i(TAG, "enter getThirdAccDisplayConfig", true);
        if (!ConfigUtil.getInstance().isNeedRequestConfigThirdDisplay()) {
            LogX.i(TAG, "no need request", true);
            return;
        }
        GetConfigurationFromServerCase.RequestValues values = new GetConfigurationFromServerCase.RequestValues("", "",
                ConfigUtil.getInstance().getConfigurationTimeStampFromServer(), globalSiteId);
        new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance())
                .execute(new GetConfigurationFromServerCase(), values, new UseCase.UseCaseCallback() {
            @Override
            public void onError(Bundle bundle) {
                LogX.i(TAG, "GetConfigurationRequestCallback false", true);
                String errorDesc;
                int errorCode;
                if (bundle != null) {
                    ErrorStatus errorStatus = (ErrorStatus) bundle.getParcelable("requestError");
                    if (errorStatus != null) {
                        errorCode = errorStatus.getErrorCode();
                        errorDesc = errorStatus.getErrorReason();
                    } else {
                        errorCode = bundle.getInt("resultCode");
                        errorDesc = bundle.getString("errorDesc");
                    }
                } else {
                    errorCode = -1;
                    errorDesc = "";
                }
                HiAnalyticsUtil.getInstance().report(907114731, errorCode, errorDesc, null, transId);
            }

            @Override
            public void onProcess(Bundle bundle) {
                CallbackDefaults.dispatchResult(this, bundle);
            }

            @Override
            public void onSuccess(Bundle bundle) {
                LogX.i(TAG, "GetConfigurationRequestCallback true", true);
            }
        });
    }

    /**
     * Waits on the calling thread for CheckScreenLockOn. A null bundle counts as no lock.
     */
    public final boolean hasScreenLock() {
        UseCaseHandler handler = new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance());
        CheckScreenLockOn checkScreenLockOn = new CheckScreenLockOn();
        boolean hasLock = false;
        BaseBundle bundle = handler.await(checkScreenLockOn, new CheckScreenLockOn.RequestValues(0));
        if (bundle != null && bundle.getBoolean("CheckScreenLockOn", false)) {
            hasLock = true;
        }
        LogX.i(TAG, "mHasSetScreenLock = " + hasLock, true);
        return hasLock;
    }

    /**
     * Same check as hasScreenLock, returned as "1" or "0" for SetDevSecureCase.
     */
    public final String getScreenLockStatus() {
        BaseBundle bundle = new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance())
                .await(new CheckScreenLockOn(), new CheckScreenLockOn.RequestValues(0));
        return (bundle != null && bundle.getBoolean("CheckScreenLockOn", false)) ? "1" : "0";
    }

    public final void createLockScreenEngine() {
        lockScreenPwdVerifyEngine = new LockScreenPwdVerifyEngine(this, this);
    }

    /**
     * Request code 0 is handled as the face result in onActivityResult.
     */
    public final void startGarraDor() {
        startActivityForResult(AccountIntentFactory.getGarraDorIntent(this), 0);
    }

    /**
     * Sets the pending flag first, so onResume re-checks camera permission when the user returns.
     */
    private void openAppDetailsSettings(DialogInterface dialog, int which) {
        cameraPermissionPending = true;
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
    }

    /**
     * Posts notifyChangeRunnable 500 ms later on this thread's Looper; it does not call finish().
     * On a thread without a Looper, creating the Handler fails and the exception is logged.
     */
    public final void finishAfterRemoveAccount() {
        try {
            new Handler(Looper.myLooper()).postDelayed(notifyChangeRunnable, 500L);
        } catch (Exception e) {
            LogX.e(TAG, "killHnIDApp exception", true);
        }
    }

    /**
     * -1 deletes the stored authorization for that app ID; any other code only logs.
     */
    public void handleRevokeAuthResult(String appId, int resultCode) {
        if (resultCode == -1) {
            ATTokenDS.deleteAuthorizationInfo(appId, null);
        } else {
            LogX.i(TAG, "Revoke authorization fail or cancel", true);
        }
    }

    /**
     * 20009 is the phone permission, 20010 READ_SMS, 1001 and 1002 the file chooser, and 201 the
     * camera for face verification.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 20009) {
            // A grant starts the device auth code message. A denial shows the settings dialog and
            // answers the page with permission flag "0".
            if (grantResults != null && grantResults.length > 0 && grantResults[0] == 0) {
                authHandler.sendEmptyMessage(1001);
            } else {
                showPhoneStatePermissionDialog();
                if (webView != null) {
                    loadUrl(buildDefaultJson("0", ""));
                }
            }
        } else if (requestCode == 20010) {
            // A grant reads SMS in OOBE and then sends message 1003.
            if (grantResults != null && grantResults.length > 0 && grantResults[0] == 0) {
                readSmsIfOobe();
                authHandler.sendEmptyMessage(1003);
            }
        } else if (requestCode != 1001 && requestCode != 1002) {
            if (requestCode == 201) {
                if (PermissionUtils2.areAllPermissionsGranted(permissions, grantResults)) {
                    startGarraDor();
                } else {
                    showCameraPermissionDialog(requestCode);
                }
            }
        } else if (PermissionUtils2.isAllGranted(grantResults)) {
            // The chooser opens only if every permission was granted; otherwise the pending
            // callback gets null.
            openCameraGallery(requestCode);
        } else {
            showFilePermissionDialog();
            dispatchFileChooserResult(null);
        }
    }

    /**
     * From API 30 the phone-number permission is used instead of phone state. When BaseUtil says
     * no request is needed, the check passes.
     */
    @TargetApi(23)
    public boolean checkReadPhoneStatePermission(int requestCode) {
        String permission = Build.VERSION.SDK_INT >= 30
                ? "android.permission.READ_PHONE_NUMBERS" : "android.permission.READ_PHONE_STATE";
        if (BaseUtil.isRequestReadPhoneStatePermission() && checkSelfPermission(permission) != 0) {
            requestPermissions(new String[] {permission}, requestCode);
            return false;
        }
        return true;
    }

    @TargetApi(23)
    public boolean requestReadSmsPermission(int requestCode) {
        if (checkSelfPermission("android.permission.READ_SMS") != 0) {
            requestPermissions(new String[]{"android.permission.READ_SMS"}, requestCode);
            return false;
        }
        return true;
    }

    /**
     * The dialog is created and shown only while the activity is not finishing; its settings
     * button sets cameraPermissionPending.
     */
    public final void showCameraPermissionDialog(int requestCode) {
        AlertDialog.Builder builder = DialogHelper2.createGoSettingsDialog(this,
                getResources().getString(R.string.hnid_string_permission_show_520_zj1,
                        getResources().getString(R.string.hnid_string_permission_camera)),
                getResources().getString(R.string.hnid_permissions_apply_opportunity_tips), null,
                goSettingsClickListener);
        if (!isFinishing()) {
            Dialog dialog = builder.create();
            addManagedDialog(dialog);
            DialogHelper2.enableDialogCutoutMode(dialog);
            dialog.show();
        }
    }

    /**
     * Not cancellable by touch or Back, so the user must pick a button. The field is cleared on
     * dismiss.
     */
    public final void showPhoneStatePermissionDialog() {
        alertDialog = AccountUiUtil.createPermissionDialog(this).setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(R.string.CS_go_settings, new GoSettingsClickListener()).create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setCancelable(false);
        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                alertDialog = null;
            }
        });
        addManagedDialog(alertDialog);
        if (!isFinishing()) {
            DialogHelper2.enableDialogCutoutMode(alertDialog);
            BaseUtil.showDiaglogWithoutNaviBar(alertDialog);
        }
    }

    /**
     * The title and message depend on what is missing: both storage and camera, storage only, or
     * otherwise camera.
     */
    public final void showFilePermissionDialog() {
        boolean lacksStorage = PermissionUtils2.needsImagesPermission(this);
        boolean lacksCamera = checkSelfPermission("android.permission.CAMERA") != 0;
        String title;
        String message;
        if (lacksStorage && lacksCamera) {
            title = getResources().getString(R.string.hnid_string_permission_and,
                    getResources().getString(R.string.hnid_string_permission_storage),
                    getResources().getString(R.string.hnid_string_permission_camera));
            message = getResources().getString(R.string.hnid_string_permission_use_appeal);
        } else if (lacksStorage) {
            title = getResources().getString(R.string.hnid_string_permission_show_520_zj,
                    getResources().getString(R.string.hnid_string_permission_storage));
            message = getResources().getString(R.string.hnid_permissions_apply_album_tips);
        } else {
            title = getResources().getString(R.string.hnid_string_permission_show_520_zj,
                    getResources().getString(R.string.hnid_string_permission_camera));
            message = getResources().getString(R.string.hnid_permissions_apply_opportunity_tips);
        }
        AlertDialog.Builder builder = DialogHelper2.createRefusePermissionDialog(this, title, message, null);
        if (!isFinishing()) {
            AlertDialog dialog = builder.create();
            addManagedDialog(dialog);
            DialogHelper2.enableDialogCutoutMode(dialog);
            BaseUtil.showDiaglogWithoutNaviBar(dialog);
        }
    }

    /**
     * Runs on the core thread pool. With an account it deletes per-user avatar and tip state,
     * keyed by the SHA-256 of the user ID. It then clears the bitmap cache and the account, and
     * closes the find-device service.
     */
    public final void removeAccount() {
        LogX.i(TAG, "enter removeAccount", true);
        CoreThreadPool.getInstance().execute(new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                String userIdByAccount;
                if (hnAccount != null) {
                    userIdByAccount = hnAccount.getUserIdByAccount();
                    MultiProcAccountInfoPerference.getInstance(WebViewSelfServiceActivity.this)
                            .deleteKey("magic_avatar_tip_clicked_"
                                    + SHA.sha256Encrypt(hnAccount.getUserIdByAccount()));
                    SettingRedTipManager.getInstance().resetTips();
                    MagicAvatarUtil.clearMagicAvatarFlag(WebViewSelfServiceActivity.this, hnAccount);
                } else {
                    userIdByAccount = "";
                }
                BitmapCache3.getInstance().clear();
                BaseUtil.setSendRemoveAccountBroadcast(WebViewSelfServiceActivity.this, false);
                RemoveAccountCallback callback = new RemoveAccountCallback(getApplicationContext(), false, true,
                        userIdByAccount);
                HnIDMemCache.getInstance(WebViewSelfServiceActivity.this).clearAccount(callback);
                FindDeviceUtil.operateCloseFindDeviceService(ApplicationContext.getInstance().getContext());
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        });
    }

    /**
     * The site domain is used only when it is set and the request is not from account choice;
     * otherwise only the site ID is set.
     */
    public final void setRequestDomain(HttpRequest request) {
        LogX.i(TAG, "setRequestDomain start.", true);
        if (fromChooseAccount) {
            request.setFromChooseAccount(true);
        }
        if (!TextUtils.isEmpty(siteDomain) && !fromChooseAccount) {
            request.setGlobalSiteId(siteId, siteDomain);
        } else {
            request.setGlobalSiteId(siteId);
        }
    }

    /**
     * Needs a screen lock and a started credential screen. Otherwise screenLockOn is cleared and
     * the page gets result "2".
     */
    public final void startScreenLock() {
        if (hasScreenLock() && startUnlockScreen()) {
            LogX.i(TAG, "startScreenLock succ", true);
        } else {
            screenLockOn = false;
            LogX.e(TAG, "startScreenLock no screen lod or no succ", true);
            String result;
            try {
                result = selfServiceProxy.buildScreenUnlockParams(getApplicationContext(), resultBundle,
                        devAuthRequestType, devAuthAccount, devAuthAccountType, devAuthScene, devAuthOperType,
                        false, "2", 0, null, getParentProtectionUid(), isForgetGuardianPwd);
            } catch (JSONException e) {
                result = buildDefaultJson("1", "screen lock false JSONException " + e.getClass().getSimpleName());
            } catch (Exception e) {
                result = buildDefaultJson("1", "screen lock false Exception " + e.getClass().getSimpleName());
            }
            final String buildJSResult = buildLockScreenJs(result);
            authHandler.post(new Runnable() {
                public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                @Override
                public void run() {
                    NBSRunnableInstrumentation.preRunMethod(this);
                    if (webView != null) {
                        loadUrl(buildJSResult);
                    }
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            });
        }
    }

    /**
     * Checks that the settings package handles CONFIRM_DEVICE_CREDENTIAL. Any Exception or Error
     * while starting it counts as failure.
     */
    public final boolean startUnlockScreen() {
        if (!BaseUtil.hasActionInActivity(ApplicationContext.getInstance().getContext(),
                "android.app.action.CONFIRM_DEVICE_CREDENTIAL", "com.android.settings")) {
            LogX.e(TAG, "hasActionInActivitys SCREEN_ACTION false", true);
            return false;
        }
        try {
            startActivityForResult(AccountIntentFactory.getConfirmDeviceCredentialIntent(), 1005);
            return true;
        } catch (Exception e) {
            LogX.e(TAG, "startUnlockScreenSucc Exception = " + e.getClass().getSimpleName(), true);
            return false;
        } catch (Error e) {
            LogX.e(TAG, "startUnlockScreenSucc error", true);
            return false;
        }
    }

    /**
     * OOBE and OTA use the card-view background; other entries use the app bar color.
     */
    @Override
    public int getBackgroundDrawableId() {
        if (isOOBELogin() || isFromOTA()) {
            return R.color.magic_color_bg_cardview;
        }
        return R.color.magic_appbar_bg;
    }

    @Override
    public View getScrollLayout() {
        return webView;
    }

    @Override
    public int getHnTopPatternId() {
        return R.id.hn_id_toolbar;
    }

    @Override
    public int getAvoidSoftKeyboardHeightId() {
        return R.id.hwid_selfservcie_webview;
    }

    @Override
    public boolean isHaveCustomToolsBarView() {
        return true;
    }

    /**
     * Blur follows the SelfServiceData parcel in the intent.
     */
    @Override
    public boolean isOpenHnBlur() {
        return isOpenHnBlurFromIntent();
    }

    /**
     * Removal completion callback. It carries the user ID so the history entry can be deleted once
     * removal is done.
     */
    public class RemoveAccountCallback extends HnIDAccountRemoveCallback {
        public String userIdToRemove;

        public RemoveAccountCallback(Context context, boolean isSendBroadcast, boolean isRemoveAll,
                String userIdToRemove) {
            super(context, isSendBroadcast, isRemoveAll);
            this.userIdToRemove = userIdToRemove;
        }

        @Override
        public void afterRemoved() {
            // An account still present while removeAgainFlag is false triggers another pass
            // through pageLoadHandler. Otherwise the history entry is removed and the change
            // notice is scheduled.
            if (BaseUtil.checkHasAccount(WebViewSelfServiceActivity.this) && !removeAgainFlag.get()) {
                LogX.i(TAG, "isRemoveAgain", true);
                pageLoadHandler.sendEmptyMessage(0);
            } else {
                if (!TextUtils.isEmpty(userIdToRemove)) {
                    HistoryAccount.removeHistoryAccountFromFileByUserId(mContext, userIdToRemove);
                }
                finishAfterRemoveAccount();
            }
        }
    }

    // What AuthHandler reads and sets of the screen's state for the device auth code and the SMS code.

    static HnAccount getLoginAccount(WebViewSelfServiceActivity activity) {
        return activity.hnAccount;
    }

    static String getAuthRequestParam(WebViewSelfServiceActivity activity) {
        return activity.oprType;
    }

    static void setDeviceAuthCodeRequest(WebViewSelfServiceActivity activity, DeviceAuthCodeRequest request) {
        activity.deviceAuthCodeRequest = request;
    }

    static String getUserAccount(WebViewSelfServiceActivity activity) {
        return activity.userName;
    }

    static void setUserAccount(WebViewSelfServiceActivity activity, String userAccount) {
        activity.userName = userAccount;
    }

    static String getAccountType(WebViewSelfServiceActivity activity) {
        return activity.accountType;
    }

    static void setAccountType(WebViewSelfServiceActivity activity, String accountType) {
        activity.accountType = accountType;
    }

    static String getExtraParam(WebViewSelfServiceActivity activity) {
        return activity.anonymousUserAccount;
    }

    static String getGuardianFlag(WebViewSelfServiceActivity activity) {
        return activity.isForgetGuardianPwd;
    }

    static SelfServiceWebView getWebView(WebViewSelfServiceActivity activity) {
        return activity.webView;
    }

    /**
     * Wraps the JSON for getSMSAuthCodeForJSCallback.
     */
    static String buildJsCallbackUrl(WebViewSelfServiceActivity activity, String json) {
        return activity.buildSmsCodeJs(json);
    }

    /**
     * Registers a fresh SMS observer through initMsgReceiver.
     */
    static void handleAuthCallback(WebViewSelfServiceActivity activity) {
        activity.initMsgReceiver();
    }

    /**
     * The constructor writes the five devAuth values into the activity, so unlock results built
     * later reuse this request's parameters.
     */
    public final class GetDevCallback extends BaseActivity.ForegroundRequestCallback {
        public Context context;

        public GetDevCallback(Context context, String devAuthAccount, String devAuthAccountType, String devAuthScene,
                String devAuthOperType, String devAuthRequestType) {
            super(context);
            this.context = context;
            WebViewSelfServiceActivity.this.devAuthAccount = devAuthAccount;
            WebViewSelfServiceActivity.this.devAuthAccountType = devAuthAccountType;
            WebViewSelfServiceActivity.this.devAuthScene = devAuthScene;
            WebViewSelfServiceActivity.this.devAuthOperType = devAuthOperType;
            WebViewSelfServiceActivity.this.devAuthRequestType = devAuthRequestType;
        }

        /**
         * A null bundle ends silently. Either of two server error codes sends message 1002. Other
         * errors send error JSON to getDevAuthCodeCallback.
         */
        @Override
        public void onFail(Bundle bundle) {
            if (bundle == null) {
                return;
            }
            ErrorStatus errorStatus = (ErrorStatus) bundle.getParcelable("requestError");
            if (errorStatus != null && (70002015 == errorStatus.getErrorCode()
                    || 70002016 == errorStatus.getErrorCode())) {
                authHandler.sendEmptyMessage(1002);
                return;
            }
            String error = errorStatus != null ? errorStatus.getErrorCode() + " " + errorStatus.getErrorReason() : "";
            if (webView != null) {
                WebViewSelfServiceActivity.this.loadUrl(buildDevAuthCallbackJs(buildDefaultJson("1", error)));
            }
            super.onFail(null);
        }

        /**
         * The response is kept as resultBundle, which later pin and trust-circle calls need.
         * Params are built and sent to the page, then the current screen-lock status is reported
         * through SetDevSecureCase.
         */
        @Override
        public void onSuccess(Bundle bundle) {
            super.onSuccess(null);
            LogX.i(TAG, "GetDevCallback onSuccess", true);
            String result;
            try {
                resultBundle = bundle;
                result = selfServiceProxy.buildScreenUnlockParams(context, resultBundle, devAuthRequestType,
                        devAuthAccount, devAuthAccountType, devAuthScene, devAuthOperType, screenLockOn, "",
                        accountSiteId, countryCode, getParentProtectionUid(), isForgetGuardianPwd);
            } catch (JSONException e) {
                result = buildDefaultJson("1", "JSONException " + e.getClass().getSimpleName());
            } catch (Exception e) {
                result = buildDefaultJson("1", "Exception " + e.getClass().getSimpleName());
            }
            if (webView != null) {
                WebViewSelfServiceActivity.this.loadUrl(buildDevAuthCallbackJs(result));
            }
            SetDevSecureCase.RequestValues values = new SetDevSecureCase.RequestValues(getScreenLockStatus());
            new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance())
                    .execute(new SetDevSecureCase(), values, new UseCase.UseCaseCallback() {
                @Override
                public void onError(Bundle errorBundle) {
                    LogX.i(TAG, "SetDevSecureCase ERROR", true);
                }

                @Override
                public void onProcess(Bundle processBundle) {
                    CallbackDefaults.dispatchResult(this, processBundle);
                }

                @Override
                public void onSuccess(Bundle successBundle) {
                    LogX.i(TAG, "SetDevSecureCase SUCCESS", true);
                }
            });
        }
    }

    /**
     * Opens the app detail page without setting cameraPermissionPending, unlike
     * goSettingsClickListener.
     */
    public final class GoSettingsClickListener implements DialogInterface.OnClickListener {
        public GoSettingsClickListener() {
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            DialogHelper2.gotoAppDetail(WebViewSelfServiceActivity.this);
        }
    }
}
