/*
 * Shows a self-service web page in a WebView and answers calls the page makes through the
 * JavaScript bridge registered as webLoader. onCreate reads the intent, creates a client nonce,
 * loads the account and the CAS login URL, sets the content view, and then builds and loads the
 * https page URL. Bridge calls start native steps such as permission requests, screen-lock
 * confirmation, SMS reading, device-auth requests and file picking. Their outcomes come back
 * through onRequestPermissionsResult, onActivityResult, use-case callbacks and the handler, and
 * reach the page as javascript: URLs. Fields such as extraBundle and the server token values carry
 * state from one step to the next.
 */
package com.huawei.hwid.europe.apk.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.android.app.ActionBarEx;
import com.huawei.hwid.R;
import com.huawei.hwid.auth.IThirdLoginAuth;
import com.huawei.hwid.common.account.HwAccount;
import com.huawei.hwid.common.constant.HwAccountConstants;
import com.huawei.hwid.common.context.ApplicationContext;
import com.huawei.hwid.common.datatype.DeviceInfo;
import com.huawei.hwid.common.memcache.HwIDMemCache;
import com.huawei.hwid.common.memcache.SiteCountryDataManager;
import com.huawei.hwid.common.model.http.HttpRequest;
import com.huawei.hwid.common.usecase.CheckScreenLockOn;
import com.huawei.hwid.common.usecase.UseCaseHandler;
import com.huawei.hwid.common.usecase.UseCaseThreadPoolScheduler;
import com.huawei.hwid.common.util.AnaHelper;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.ConfigUtil;
import com.huawei.hwid.common.util.DataAnalyseUtil;
import com.huawei.hwid.common.util.EmuiUtil;
import com.huawei.hwid.common.util.GlobalDownloadUtil;
import com.huawei.hwid.common.util.HiAnalyticsUtil;
import com.huawei.hwid.common.util.PicUtil;
import com.huawei.hwid.common.util.TerminalInfo;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.common.vermanager.CenterUserCallback;
import com.huawei.hwid.common.vermanager.HwVersionManagerBuilder;
import com.huawei.hwid.core.datatype.selfservice.CtccAgreementData;
import com.huawei.hwid.core.datatype.selfservice.CuccAgreementData;
import com.huawei.hwid.core.datatype.selfservice.OperatorAgreementData;
import com.huawei.hwid.core.datatype.selfservice.SelfServiceData;
import com.huawei.hwid.core.helper.handler.ErrorStatus;
import com.huawei.hwid.ui.common.BaseActivity;
import com.huawei.hwid.ui.common.SelfServiceWebView;
import com.huawei.hwid.ui.common.login.SetLoginBirthdayActivity;
import com.huawei.hwid20.usecase.CompressPictureCase;
import com.huawei.hwid20.usecase.GetConfigurationFromServerCase;
import com.huawei.hwid20.usecase.GetParentProtectionUid;
import com.huawei.hwid20.usecase.GetTempSTCase;
import com.huawei.hwid20.usecase.SetDevSecureCase;

import app.auth.service.grant.api.client.AuthorizationRevoker;
import app.id.core.common.ui.WebUiHelper;
import app.id.core.europe.apk.ui.ActionBarCloseListener;
import app.id.core.europe.apk.ui.CompressPictureCallback;
import app.id.core.europe.apk.ui.GoSettingsDismissListener;
import app.id.core.europe.apk.ui.IntoAppRunnable;
import app.id.core.europe.apk.ui.LockScreenResultRunnable;
import app.id.core.europe.apk.ui.OobeLongClickListener;
import app.id.core.europe.apk.ui.OobeSystemUiListener;
import app.id.core.europe.apk.ui.PhotoChooserCancelListener;
import app.id.core.europe.apk.ui.PhotoChooserDialogBuilder;
import app.id.core.europe.apk.ui.PinStatusRunnable;
import app.id.core.europe.apk.ui.SelfServiceCenterUserCallback;
import app.id.core.europe.apk.ui.SelfServiceHandler;
import app.id.core.europe.apk.ui.SelfServiceWebHelper;
import app.id.core.europe.apk.ui.ServerRequestCallback;
import app.id.core.europe.apk.ui.SetDevSecureCallback;
import app.id.core.europe.apk.ui.SmsTimeoutRunnable;
import app.id.core.europe.apk.ui.TempStCallback;
import app.id.core.europe.apk.ui.ThirdAccConfigCallback;
import app.id.core.europe.apk.ui.TitleCloseListener;
import app.id.core.europe.apk.ui.TrustCircleRunnable;
import app.id.core.europe.common.VirtualKeyReporter;
import app.id.core.europe.common.VirtualkeyListener;
import app.id.core.helper.ui.DialogHelper;
import app.id.core.helper.ui.GoSettingsDialogFactory;
import app.id.core.helper.ui.JsStringUtil;
import app.id.core.helper.ui.SmsCodeReader;
import app.id.next.BundleIntentFactory;
import app.id.next.third.ThirdLoginAuthHelper;
import app.id.next.util.AsyncRequestTask;
import app.id.next.util.ThemeUtil;
import com.hihonor.secure.android.common.intent.SafeBundle;
import app.id.support.base.common.security.encrypt.PublicKeyEncrypter;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements VirtualkeyListener so that the VirtualKeyReporter registered in onCreate can report
 * recent-key and home-key presses together with the current page URL.
 */
public class WebViewSelfServiceActivity extends BaseActivity implements VirtualkeyListener {
    private static final String CLASS_NAME = WebViewSelfServiceActivity.class.getSimpleName();
    private static final String TAG = "WebViewSelfServiceActivity";

    /**
     * Static, so every instance shares one listener. It is attached to the WebView only in OOBE
     * mode, that is when DataAnalyseUtil.isFromOOBE holds or oobeStatus is 1.
     */
    public static View.OnLongClickListener longClickListener = new OobeLongClickListener();

    /**
     * Set in onCreate from CheckScreenLockOn. It is cleared when request 1000 returns something
     * other than RESULT_OK, and when startScreenLockFlow cannot start confirmation. It is passed
     * into buildDevAuthResult.
     */
    public boolean screenLockOn = false;

    public SelfServiceWebView webView = null;

    public TextView titleView = null;

    public RelativeLayout loadingLayout = null;

    public ProgressBar progressBar = null;

    /**
     * Per-instance token handed to selfServiceData and compared with the first argument of the
     * nonce-checked bridge calls. It stays empty until onCreate assigns it.
     */
    public String clientNonce = "";

    public SelfServiceData selfServiceData = null;

    /**
     * serverTokenType, serverSecret, serverTransId, serverSiteId and pageId are written by the
     * GetDevCallback constructor. Every later buildDevAuthResult call reuses them.
     */
    public String serverTokenType;

    public String serverSecret;

    public String serverTransId;

    /**
     * Operation type from getDevAuthCode. It is "0" by default and for the one-argument call, the
     * parsed value when params parse, and "-1" when the params JSON fails.
     */
    public String oprType = "0";

    public String pageId;

    /**
     * Reset to 0 at each getDevAuthCode call and filled from the optional accountSiteid key,
     * either there or in parseServerJson.
     */
    public int accountSiteId = 0;

    public String countryCode = "";

    public String serverSiteId;

    public int siteId = 0;

    public AsyncRequestTask requestTask;

    /**
     * Result bundle from GetDevCallback.onSuccess. It supplies encryptKey and feeds every
     * buildDevAuthResult, buildPinStatusResult and buildTrustCircleResult call. The trust-circle
     * and PIN bridge calls return early while it is null.
     */
    public Bundle extraBundle;

    /**
     * Holds the userID decrypted by chkUserPinStatus. It is passed to buildPinStatusResult.
     */
    public String serverDomain = "";

    /**
     * tcisAt, inputUserId and flag are filled by parseServerJson from decrypted trust-circle
     * params. Each keeps its previous value when its key is absent.
     */
    public String tcisAt = "";

    public String inputUserId = "";

    public String flag = "";

    /**
     * URL prefixes registered by the page through setForbiddenGoBackUrl. When the current URL
     * starts with one of them, Back calls the page's goBack() script instead of using WebView
     * history.
     */
    public List<String> forbiddenGoBackUrls = new ArrayList<String>();

    public VirtualKeyReporter analyticsReporter;

    public SelfServiceWebHelper webViewHelper;

    public DeviceInfo deviceInfo;

    public String userName;

    public String loginStatus;

    public AlertDialog goSettingsDialog = null;

    public String callingPackage;

    public String siteDomain = "";

    public String encryptKey;

    public boolean fromChooseAccount = false;

    public String publicKey = "";

    /**
     * -1 unless the intent supplies a value; the isOOBE extra forces it to 1. A value of 1 enables
     * full-screen OOBE UI, the long-click listener and the OOBE header flag.
     */
    public int oobeStatus = -1;

    public String forgetGuardianPwd;

    public String analyticsTransId = "";

    public String transId = "";

    public String srcScenId = "";

    public String accountType;

    public String forgetPwd;

    public AlertDialog photoChooserDialog;

    /**
     * Target file URI prepared by showPhotoChooser. For request 1004 it is replaced by the
     * returned data URI, and it is compressed after a successful pick.
     */
    public Uri imageUri;

    /**
     * Pending WebView file-chooser callback. Its real type is ValueCallback<Uri> or
     * ValueCallback<Uri[]>, depending on chooserRequestCode. onFileChooserResult answers it and
     * then sets it to null.
     */
    public ValueCallback<?> fileChooserCallback;

    public String sourceUrl;

    /**
     * 1001 for the openFileChooser path and 1002 for onShowFileChooser. The value picks the type
     * handed to the callback.
     */
    public int chooserRequestCode;

    public String anonymousAccount;

    /**
     * Set once matchCasUrl sees a CAS login URL. After that, Back at history index 1 finishes the
     * activity.
     */
    public boolean forbiddenUrlHit = false;

    /**
     * Holds at most one CAS login URL. loadCasUrls rebuilds it and matchCasUrl empties it after
     * the first match.
     */
    public List<String> casUrls = new ArrayList<String>();

    public HwAccount hwAccount;

    public SmsCodeReader.SmsContentObserver smsObserver;

    public boolean fromSemiLogin = false;

    public CenterUserCallback centerUserCallback = new SelfServiceCenterUserCallback(this);

    /**
     * Receives the numbered messages sent in this class (1001, 1002, 1003, 1005) and the posted
     * result runnables. Bridge methods hand work to it rather than acting on it themselves.
     */
    public Handler handler = new SelfServiceHandler(this);

    /**
     * First read from the transID extra. It is then replaced by a fresh transaction id for each
     * connect, timeout and disconnect report.
     */
    public String mTransID;

    public String mRequestTokenType;

    public String sceneId;

    public String selfServiceUrl;

    /**
     * Compared, without its query, with the read-IMEI domain list by isCasDomainUrl.
     */
    public String currentUrl;

    public final void initMsgReceiver() {
        if (!hasSmsPermInManifest) {
            return;
        }
        LogX.i(TAG, "has read sms permission, begin to register observer.", true);
        // The previous observer is unregistered first; otherwise repeated calls would leave
        // several observers posting to the same handler.
        if (smsObserver != null) {
            getContentResolver().unregisterContentObserver(smsObserver);
        }
        smsObserver = new SmsCodeReader.SmsContentObserver(handler);
        smsObserver.setStartTime(System.currentTimeMillis());
        getContentResolver().registerContentObserver(Uri.parse("content://sms/"), true, smsObserver);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogX.i(TAG, "onActivityResult " + requestCode + " resultCode " + resultCode, true);
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1005) {
            handleUnlockResult(resultCode);
        } else if (requestCode == 1004 || requestCode == 1003) {
            onPickResult(requestCode, resultCode, data);
        } else if (requestCode == 1006) {
            LogX.i(TAG, "REQUEST_STARTACTIVITY_INWAP", true);
        } else if (11101 == requestCode) {
            LogX.i(TAG, "qq login on activity result", true);
            IThirdLoginAuth thirdAuth = ThirdLoginAuthHelper.getThirdLoginAuth("7");
            if (thirdAuth != null) {
                thirdAuth.onActivityResult(requestCode, resultCode, data);
            }
        } else if (requestCode == 1000) {
            if (resultCode != RESULT_OK) {
                LogX.i(TAG, "REQUESTCODE_UNLOCK_SCREEN_UNLOGIN resultCode not ok", true);
                screenLockOn = false;
            }
        }
    }

    /**
     * Returns true only when an activity in com.android.settings handles CONFIRM_DEVICE_CREDENTIAL
     * and launching it for request 1005 did not throw. The outcome arrives in handleUnlockResult.
     * Errors are caught as well as exceptions, so a failed launch is always a plain false.
     */
    public final boolean startUnlockScreen() {
        Context context = ApplicationContext.getInstance().getContext();
        if (!BaseUtil.hasActionInActivitys(context, "android.app.action.CONFIRM_DEVICE_CREDENTIAL",
                "com.android.settings")) {
            LogX.e(TAG, "hasActionInActivitys SCREEN_ACTION false", true);
            return false;
        }
        try {
            Intent intent = BundleIntentFactory.createConfirmCredentialIntent();
            startActivityForResult(intent, 1005);
        } catch (Exception e) {
            LogX.e(TAG, "startUnlockScreenSucc Exception = " + e.getClass().getSimpleName(), true);
            return false;
        } catch (Error e) {
            LogX.e(TAG, "startUnlockScreenSucc error", true);
            return false;
        }

        return true;
    }

    @Override
    public View getScrollLayout() {
        return webView;
    }

    @Override
    public void onBackPressed() {
        try {
            // Operator agreement pages also report an agreement-back event under the transId saved
            // by reportAgreementEvent.
            if (webView != null && ((selfServiceData instanceof CuccAgreementData)
                    || (selfServiceData instanceof CtccAgreementData))) {
                HiAnalyticsUtil.getInstance().onEventReport("HWID_CLICK_QUICK_LOGIN_OPERATION_AGREEMENT_BACK",
                        transId, AnaHelper.getScenceDes(DataAnalyseUtil.isFromOOBE(), null), false,
                        new String[] { CLASS_NAME });
            }
            if (webView != null) {
                LogX.i(TAG, "keyEvent: onBackPressed", true);
                analyticsReporter.report("HWID_WEBVIEW_CLICK_BACK", analyticsTransId, CLASS_NAME, webView.getUrl(), sceneId);
            }
            if (webView != null && webView.canGoBack()) {
                String currentUrl = webView.getUrl();
                LogX.i(TAG, "currentUrl:" + currentUrl, false);
                // finishIfFirstPage may already call finish here. The goBack call or the script
                // below still runs on the finishing activity.
                finishIfFirstPage();
                boolean gobackUseWap = false;
                for (String forbiddenUrl : forbiddenGoBackUrls) {
                    LogX.i(TAG, "forbiddenUrl:" + forbiddenUrl, false);
                    if (!TextUtils.isEmpty(currentUrl) && currentUrl.startsWith(forbiddenUrl)) {
                        gobackUseWap = true;
                        break;
                    }
                }
                LogX.i(TAG, "gobackUseWap:" + gobackUseWap, true);
                if (gobackUseWap) {
                    final String callJsStr = buildGoBackScript();
                    webView.loadUrl(callJsStr);
                } else {
                    webView.goBack();
                }
            } else {
                super.onBackPressed();
            }
        } catch (Exception e) {
            LogX.e(TAG, "catch Exception throw by FragmentManager!" + e.getClass().getSimpleName(), true);
        }
    }

    @SuppressLint("TrulyRandom")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DialogHelper.applyWindowFlags(this);
        LogX.i(TAG, "enter WebViewSelfServiceActivity onCreate", true);
        if (BaseUtil.isSupportOrientation(this) == false) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        requestThirdAccDisplayConfig(BaseUtil.getGlobalSiteId(this));
        BaseUtil.setInterceptClickUrlOOBEState(false);
        screenLockOn = CheckScreenLockOn.getScreenLockOn(this);
        Intent intent = getIntent();
        // With no intent, or no parcelable servicedata, the activity finishes at once, before any
        // view is set.
        if (intent == null) {
            LogX.e(TAG, "in WebViewSelfServiceActivity, intent is null", true);
            finish();
            return;
        }
        // Reusing the saved nonce keeps a recreated activity accepting calls from a page that was
        // given the original value. A fresh start builds it from the current millis followed by a
        // random auth code.
        if (savedInstanceState != null) {
            clientNonce = savedInstanceState.getString("clientNonce");
        } else {
            clientNonce = System.currentTimeMillis() + BaseUtil.createAuthCodeRandomly();
        }
        try {
            // A RuntimeException while unparcelling leaves selfServiceData null, and the check
            // below turns that into finish.
            selfServiceData = (SelfServiceData) intent.getParcelableExtra("servicedata");
            if (selfServiceData != null) {
                selfServiceData.setClientNonce(clientNonce);
            }
        } catch (RuntimeException cex) {
            LogX.e(TAG, "getParcelableExtra exception", true);
        }
        if (selfServiceData == null) {
            LogX.i(TAG, "getParcelableExtra, exception finish", true);
            finish();
            return;
        }
        Bundle options = intent.getExtras();
        readIntentExtras(options);
        // OOBE full screen applies only when oobeStatus is 1 and EmuiUtil.isAboveEMUI50 holds.
        // System-UI visibility changes are then handled by OobeSystemUiListener.
        if (oobeStatus == 1 && EmuiUtil.isAboveEMUI50()) {
            hideSystemUI();
            BaseUtil.disableVirtualStatusBar(this);

            getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new OobeSystemUiListener(this));
        }

        DialogHelper.adjustLayout(this);

        loadHwAccount();
        loadCasUrls();
        initActionBar();
        initWebView();
        GlobalDownloadUtil.downloadGlobalCountrySiteBackgroundImmediately(this, null);
        analyticsReporter = new VirtualKeyReporter(this, this);
        analyticsReporter.register();
        // The background request task uses code 1000 and reports through ServerRequestCallback. A
        // security or runtime failure while creating it is only logged and can leave requestTask
        // null, which cancelConnection tolerates.
        try {
            mTransID = BaseUtil.createNewTransID(this);
            HiAnalyticsUtil.getInstance().report(907114701, 0,
                "connect Begin.TransID:" + mTransID, HwAccountConstants.HWID_APPID);
            requestTask = new AsyncRequestTask(1000, new Bundle(),
                new ServerRequestCallback(this));

            requestTask.start();
        } catch (SecurityException e) {
            LogX.i(TAG, "SecurityException", true);
        } catch (RuntimeException exc) {
            LogX.i(TAG, "RuntimeException", true);
        }

        // Reports entry only for operator agreement data. It also stores the transID extra as
        // transId for the later back event.
        reportAgreementEvent("HWID_ENTRY_QUICK_LOGIN_OPERATION_AGREEMENT_ACTIVITY", options);
    }

    /**
     * Positive button of the go-settings dialog. It opens this app's settings page through
     * DialogHelper.
     */
    private final class GoSettingsClickListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            DialogHelper.openAppSettings((Context) WebViewSelfServiceActivity.this);
        }
    }

    @Override
    public void onDestroy() {
        LogX.i(TAG, "in WebViewSelfServiceActivity onDestroy", true);
        BaseUtil.setInterceptClickUrlOOBEState(false);

        if (analyticsReporter != null) {
            analyticsReporter.unregister();
        }

        if (smsObserver != null) {
            getContentResolver().unregisterContentObserver(smsObserver);
        }

        // An exception during WebView teardown is only logged and can leave webView non-null.
        if (webView != null) {
            try {
                webView.setDownloadListener(null);
                webView.setWebChromeClient(null);
                webView.setWebViewClient(null);
                webView.stopLoading();
                webView.clearHistory();
                webView.clearCache(true);
                // removeSessionCookies with a callback, and flush, exist from API 21, so older
                // devices skip the cookie clearing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    CookieManager cm = CookieManager.getInstance();
                    cm.removeSessionCookies(value -> {
                        LogX.i(TAG, "onDestroy clear WebView session cookies", true);
                    });
                    CookieManager.getInstance().flush();
                }
                webView.removeAllViews();
                webView.destroy();
                webView = null;
            } catch (Exception ex) {
                LogX.e(TAG, "onDestroy call clearWebviewData err:" + ex.getClass().getSimpleName(), true);
            }
        }
        if (goSettingsDialog != null) {
            goSettingsDialog.dismiss();
            goSettingsDialog = null;
        }
        if (photoChooserDialog != null) {
            photoChooserDialog.dismiss();
            photoChooserDialog = null;
        }
        // File deletion runs off the main thread; the thread uses the application context rather
        // than this activity.
        new CacheCleanThread().start();
        // The disconnect report gets its own new transaction id, like the connect and timeout
        // reports.
        mTransID = BaseUtil.createNewTransID(this);
        HiAnalyticsUtil.getInstance().report(907114701, 0,
            "disconnect Begin.TransID:" + mTransID, HwAccountConstants.HWID_APPID);
        super.onDestroy();
    }

    private static class CacheCleanThread extends Thread {
        @Override
        public void run() {
            PicUtil.deleteCachedFiles(ApplicationContext.getInstance().getContext());
        }
    }

    /**
     * Updates the progress bar and the title, and turns page file requests into the photo chooser
     * dialog. The three openFileChooser methods take a single-Uri callback and are not overrides;
     * onShowFileChooser takes a Uri[] callback.
     */
    private final class HwIDWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // progressBar is assigned late in initWebView, so progress events that arrive before
            // that are ignored.
            if (progressBar == null) {
                return;
            }
            progressBar.setProgress(newProgress);
            // The loading overlay shows for every progress value below 100 and hides only at
            // exactly 100.
            if (newProgress == 100) {
                loadingLayout.setVisibility(View.GONE);
            } else {
                loadingLayout.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String titleStr) {
            super.onReceivedTitle(view, titleStr);
            if (view == null) {
                LogX.e(TAG, "onReceivedTitle view == null", true);
                return;
            }
            updateTitle(titleStr, view.getUrl());
        }

        /* for android < 3.0 */
        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            LogX.i(TAG, " openFileChooser < 3.0 " + Build.VERSION.SDK_INT, true);
            // The accept type is only recorded in sourceUrl; openChooser does not use its type
            // argument.
            sourceUrl = "";
            openChooser(uploadMsg, sourceUrl);
        }

        /* for android 3.0+ */
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String type) {
            LogX.i(TAG, "openFileChooser For Android 3.0+ " + Build.VERSION.SDK_INT, true);
            sourceUrl = type;
            openChooser(uploadMsg, sourceUrl);
        }

        /* for android 4.1+ */
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            LogX.i(TAG, "openFileChooser For Android > 4.1 " + Build.VERSION.SDK_INT, true);
            sourceUrl = acceptType;
            // Only this overload and onShowFileChooser refuse in multi-window mode. They show a
            // toast and answer the callback with no file, so the page gets an answer.
            if (checkMultiWindowMode()) {
                DialogHelper.showToast(getApplicationContext(), getString(R.string.hwid_string_not_support_split));
                if (uploadMsg != null) {
                    try {
                        uploadMsg.onReceiveValue(null);
                    } catch (Exception e) {
                        LogX.i(TAG, "openFileChooser  e" + e.getClass().getSimpleName(), true);
                    }
                }
                return;
            }
            openChooser(uploadMsg, sourceUrl);
        }

        /* for android 5.0+ */
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                FileChooserParams fileChooserParams) {
            LogX.i(TAG, "onShowFileChooser For Android > 5.0 " + Build.VERSION.SDK_INT, true);
            fileChooserCallback = filePathCallback;
            if (checkMultiWindowMode()) {
                DialogHelper.showToast(getApplicationContext(), getString(R.string.hwid_string_not_support_split));
                if (filePathCallback != null) {
                    try {
                        filePathCallback.onReceiveValue(new Uri[] {});
                    } catch (Exception e) {
                        LogX.i(TAG, "openFileChooser  e" + e.getClass().getSimpleName(), true);
                    }
                }
                return true;
            }
            // Returning true in every branch tells WebView that this client takes charge of
            // answering filePathCallback.
            sourceUrl = getAcceptTypesString(fileChooserParams);
            chooserRequestCode = 1002;
            // When permissions are missing, hasStoragePermissions requests them with code 1002,
            // and the chooser opens later from onRequestPermissionsResult.
            if (hasStoragePermissions(1002)) {
                showPhotoChooser(1002);
            }
            return true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 20009) {
            // The first grant result alone decides, because each of these requests asks for
            // exactly one permission.
            if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                handler.sendEmptyMessage(1001);
            } else {
                showGoSettingsDialog();
                if (webView != null) {
                    webView.loadUrl(buildDefaultJson("0", ""));
                }
            }
        } else if (requestCode == 20010) {
            if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                scheduleOobeMessage();
                handler.sendEmptyMessage(1003);
            }
        } else if (requestCode == 1001 || requestCode == 1002) {
            if (allPermissionsGranted(grantResults)) {
                showPhotoChooser(requestCode);
            } else {
                // On denial the pending chooser callback is still answered with an empty result
                // and then cleared.
                showPermissionDialog();
                onFileChooserResult(null);
            }
        }
    }

    /**
     * Acts only on API 23 and above. The message names storage and camera when both are missing,
     * storage when only storage is missing, and camera otherwise, including when neither is
     * missing at call time. Nothing is shown once the activity is finishing.
     */
    public final void showPermissionDialog() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            String desc = "";
            boolean isStorage = false;
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                isStorage = true;
            }
            boolean isCamera = false;
            if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                isCamera = true;
            }
            if (isStorage && isCamera) {
                desc = getResources().getString(R.string.hwid_string_permission_and,
                        getResources().getString(R.string.hwid_string_permission_storage),
                        getResources().getString(R.string.hwid_string_permission_camera));
            } else if (isStorage) {
                desc = getResources().getString(R.string.hwid_string_permission_show_520_zj,
                        getResources().getString(R.string.hwid_string_permission_storage));
            } else {
                desc = getResources().getString(R.string.hwid_string_permission_show_520_zj,
                        getResources().getString(R.string.hwid_string_permission_camera));
            }
            AlertDialog.Builder builder = DialogHelper.createAlertBuilder(this, desc,
                    getResources().getString(R.string.hwid_string_permission_use_appeal), null);
            if (!isFinishing()) {
                AlertDialog permissionDialog = builder.create();
                addManagedDialog(permissionDialog);
                DialogHelper.setDialogStyle(permissionDialog);
                BaseUtil.showDiaglogWithoutNaviBar(permissionDialog);
            }
        }
    }

    /**
     * For request 1004 the returned data URI replaces imageUri. For 1003 the intent data is not
     * read, so imageUri keeps the file URI prepared by showPhotoChooser. With a pending callback,
     * RESULT_OK and a URI, compression starts asynchronously and CompressPictureCallback handles
     * its outcome.
     */
    public final void onPickResult(int requestCode, int resultCode, Intent data) {
        if ((requestCode == 1004) && data != null && data.getData() != null) {
            imageUri = data.getData();
        }
        if (ensureFileCallback(Activity.RESULT_OK == resultCode)) {
            compressPicture(imageUri);
        }
    }

    /**
     * Asks for both WRITE_EXTERNAL_STORAGE and CAMERA. true means the chooser can open now; false
     * means a request with requestCode is pending.
     */
    public final boolean hasStoragePermissions(int requestCode) {
        String[] storagePermissions = { Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA };
        boolean hasPermission = checkAndRequestPermissions(this, storagePermissions, requestCode);
        return hasPermission;
    }

    @TargetApi(Build.VERSION_CODES.M)
    public final boolean checkAndRequestPermissions(Activity activity, final String[] permissions, int requestCode) {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1 || activity == null || permissions == null || permissions.length == 0) {
            return true;
        }

        List<String> permissionsToRequest = new ArrayList<String>();
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                permissionsToRequest.add(permission);
            }
        }
        if (permissionsToRequest.size() > 0) {
            activity.requestPermissions(permissionsToRequest.toArray(new String[permissionsToRequest.size()]), requestCode);
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putString("clientNonce", clientNonce);
    }

    /**
     * Choose-account requests are flagged and always use the site id alone. Otherwise a non-empty
     * siteDomain is sent together with siteId.
     */
    public final void setRequestDomain(final HttpRequest request) {
        LogX.i(TAG, "setRequestDomain start.", true);
        if (fromChooseAccount) {
            request.setFromChooseAccount(true);
        }
        if (!TextUtils.isEmpty(siteDomain) && fromChooseAccount == false) {
            request.setGlobalSiteId(siteId, siteDomain);
        }
        else {
            request.setGlobalSiteId(siteId);
        }
    }

    /**
     * Logs the timeout under a fresh transaction id, then cancels the pending request task if
     * there is one.
     */
    public final void onConnectTimeoutInstance() {
        mTransID = BaseUtil.createNewTransID(this);
        HiAnalyticsUtil.getInstance().report(907114701, 0,
            "connectTimeOut.TransID:" + mTransID, HwAccountConstants.HWID_APPID);
        cancelConnection();
    }

    /**
     * Loads deviceInfo lazily, then returns five of its identity fields as JSON. A JSONException
     * keeps whatever fields were already added.
     */
    public final String buildDeviceInfoJson() {
        if (deviceInfo == null) {
            deviceInfo = DeviceInfo.getDeviceInfo(WebViewSelfServiceActivity.this);
        }
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("terminalType", deviceInfo.getTerminalType());
            jsonObj.put("deviceAliasName", deviceInfo.getDeviceAliasName());
            jsonObj.put("deviceType", deviceInfo.getDeviceType());
            jsonObj.put("deviceID", deviceInfo.getDeviceID());
            jsonObj.put("deviceID2", deviceInfo.getDeviceID2());

        } catch (JSONException exc) {
            LogX.i(TAG, "JSONException", true);
        }
        return jsonObj.toString();
    }

    /**
     * ED carries the encrypted device JSON, and ST the encrypted account token, which is added
     * only when an account is loaded; appID is sent in plain. With no public key, encryptAndEncode
     * returns null, and org.json's put with a null value removes the key, leaving only appID.
     */
    public final String buildClientInfoJson() {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("ED", encryptAndEncode(buildDeviceInfoJson()));
            if (hwAccount != null) {
                jsonObj.put("ST", encryptAndEncode(hwAccount.getTokenOrST()));
            }
            jsonObj.put("appID", HwAccountConstants.HWID_APPID);
        } catch (JSONException exc) {
            LogX.e(TAG, "JSONException_ed", true);
        }
        LogX.i(TAG, jsonObj.toString(), false);
        return jsonObj.toString();
    }

    /**
     * Blocks the calling thread on the GetParentProtectionUid use case and returns its
     * "GetParentProtectionUid" string, or null when the result lacks it.
     */
    public final String getParentProtectionUid() {
        GetParentProtectionUid.RequestValues requestValues = new GetParentProtectionUid.RequestValues();
        UseCaseHandler useCaseHandler = new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance());
        String parentProtectionUid = useCaseHandler.await(new GetParentProtectionUid(), requestValues)
                .getString("GetParentProtectionUid", null);
        LogX.i(TAG, "parentProtectionUid is null ?  " + TextUtils.isEmpty(parentProtectionUid), true);
        return parentProtectionUid;
    }

    /**
     * A single-entry header map whose value is the client-info JSON. loadUrlWithHeaders sends it
     * with the page request.
     */
    public final HashMap<String, String> buildClientInfoHeaders() {
        HashMap<String, String> headers = new HashMap<String, String>();
        headers.put("X-Huawei-Client-Info", buildClientInfoJson());
        return headers;
    }

    /**
     * Returns null when publicKey is empty, or when the encrypter throws
     * ArrayIndexOutOfBoundsException for a message that is too long. Decoding and re-encoding with
     * NO_WRAP turns the Base64 output into a single line, which an HTTP header value needs.
     */
    public final String encryptAndEncode(String msgStr) {
        String encryptMsg = null;
        if (!TextUtils.isEmpty(publicKey) && publicKey != null) {
            try {
                encryptMsg = PublicKeyEncrypter.encrypt(msgStr, publicKey);
                encryptMsg = Base64.encodeToString(Base64.decode(encryptMsg, Base64.DEFAULT), Base64.NO_WRAP);
            } catch (ArrayIndexOutOfBoundsException exc) {
                LogX.i(TAG, "jsonStr is too long.", false);
            }
        }
        return encryptMsg;
    }

    /**
     * In OOBE flows SMS reading starts on the handler with no delay; otherwise nothing happens.
     */
    public final void scheduleOobeMessage() {
        if (DataAnalyseUtil.isFromOOBE()) {
            SmsCodeReader.startReading(handler, 0L);
        }
    }

    /**
     * Needs the account token; with no account or an empty token nothing is requested. Otherwise
     * GetTempSTCase runs asynchronously for siteId and answers through TempStCallback.
     */
    public final void requestTempStInstance() {
        String ids = null;
        if (hwAccount != null) {
            ids = hwAccount.getTokenOrST();
        }
        if (TextUtils.isEmpty(ids)) {
            return;
        }

        UseCaseHandler useCaseHandler = new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance());
        useCaseHandler.execute(new GetTempSTCase(), new GetTempSTCase.RequestValues(siteId, ids), new TempStCallback(this));
    }

    public final void cancelConnection() {
        if (requestTask != null) {
            requestTask.cancel();
        }
    }

    /**
     * Runs CheckScreenLockOn synchronously on the calling thread. A null result counts as no lock.
     */
    public final boolean hasScreenLock() {
        UseCaseHandler useCaseHandler = new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance());
        Bundle useCaseRes = useCaseHandler.await(new CheckScreenLockOn(),
                new CheckScreenLockOn.RequestValues(0));
        boolean hasScreenLock = false;
        if (useCaseRes != null) {
            hasScreenLock = useCaseRes.getBoolean("CheckScreenLockOn", false);
        }
        LogX.i(TAG, "mHasSetScreenLock = " + hasScreenLock, true);
        return hasScreenLock;
    }

    /**
     * Same query as hasScreenLock, but as text: "1" when a lock is set and "0" otherwise. This is
     * the form passed to SetDevSecureCase.
     */
    public final String getScreenLockStateText() {
        boolean hasScreenlock = false;
        UseCaseHandler useCaseHandler = new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance());
        Bundle useCaseRes = useCaseHandler.await(new CheckScreenLockOn(),
                new CheckScreenLockOn.RequestValues(0));
        if (useCaseRes != null) {
            hasScreenlock = useCaseRes.getBoolean("CheckScreenLockOn", false);
        }
        if (hasScreenlock) {
            return "1";
        }
        return "0";
    }

    /**
     * The constructor stores the page and server token values on the activity. Values from the
     * most recent device-auth request are therefore the ones that startScreenLockFlow and
     * handleUnlockResult reuse.
     */
    public final class GetDevCallback extends ForegroundRequestCallback {
        public Context mContext;

        public GetDevCallback(Context context, final String pageId, final String tokenType,
                final String secret, final String transId, final String siteId) {
            super(context);
            mContext = context;
            WebViewSelfServiceActivity.this.pageId = pageId;
            serverTokenType = tokenType;
            serverSecret = secret;
            serverTransId = transId;
            serverSiteId = siteId;
        }

        @Override
        public void onSuccess(Bundle extra) {
            super.onSuccess(null);
            LogX.i(TAG, "GetDevCallback onSuccess", true);
            String returnMsg;
            try {
                extraBundle = extra;
                returnMsg = webViewHelper.buildDevAuthResult(mContext, extraBundle, serverSiteId, pageId,
                    serverTokenType, serverSecret, serverTransId, screenLockOn, "", accountSiteId, countryCode,
                    getParentProtectionUid(), forgetGuardianPwd);
            } catch (JSONException e) {
                returnMsg = buildDefaultJson("1", "JSONException " + e.getClass().getSimpleName());
            } catch (Exception e) {
                returnMsg = buildDefaultJson("1", "Exception " + e.getClass().getSimpleName());
            }
            if (null != webView) {
                webView.loadUrl(buildGetDevAuthScript(returnMsg));
            }

            SetDevSecureCase.RequestValues requestValues = new SetDevSecureCase.RequestValues(getScreenLockStateText());
            UseCaseHandler useCaseHandler = new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance());
            useCaseHandler.execute(new SetDevSecureCase(), requestValues, new SetDevSecureCallback(this));
        }

        @Override
        public void onFail(Bundle data) {
            if (data == null) {
                return;
            }
            ErrorStatus errorStatus = (ErrorStatus) data.getParcelable("requestError");
            if (errorStatus != null && (70002015 == errorStatus.getErrorCode()
                    || 70002016 == errorStatus.getErrorCode())) {
                handler.sendEmptyMessage(1002);
                return;
            }
            String error = errorStatus != null ? errorStatus.getErrorCode() + " " + errorStatus.getErrorReason() : "";
            if (webView != null) {
                webView.loadUrl(buildGetDevAuthScript(buildDefaultJson("1", error)));
            }
            super.onFail(null);
        }
    }

    /**
     * Starts system credential confirmation when a lock is set and the settings activity can be
     * launched; the answer then comes through handleUnlockResult. Otherwise screenLockOn is
     * cleared, and the page receives status "2" with account site 0 and no country code through
     * verifyLockScreenPwdCallback, posted on the handler.
     */
    public final void startScreenLockFlow() {
        if (hasScreenLock() && startUnlockScreen()) {
            LogX.i(TAG, "startScreenLock succ", true);
        } else {
            screenLockOn = false;
            LogX.e(TAG, "startScreenLock no screen lod or no succ", true);
            String returnMsg;
            try {
                returnMsg = webViewHelper.buildDevAuthResult(getApplicationContext(),
                        extraBundle, serverSiteId, pageId, serverTokenType, serverSecret, serverTransId, false, "2", 0, null,
                        getParentProtectionUid(), forgetGuardianPwd);
            } catch (JSONException exc) {
                returnMsg = buildDefaultJson("1", "screen lock false JSONException " + exc.getClass().getSimpleName());
            } catch (Exception exc) {
                returnMsg = buildDefaultJson("1", "screen lock false Exception " + exc.getClass().getSimpleName());
            }
            final String callPinStr = buildPinVerifyScript(returnMsg);
            handler.post(new LockScreenResultRunnable(this, callPinStr));
        }
    }

    /**
     * Sends status "1" after RESULT_OK and "0" for any other result code. Both pass screenLockOn
     * unchanged and account site 0. Here loadUrl is called directly because onActivityResult runs
     * on the main thread.
     */
    public final void handleUnlockResult(int resultCode) {
        if (resultCode == RESULT_OK) {
            String returnMsg;
            try {
                returnMsg = webViewHelper.buildDevAuthResult(getApplicationContext(),
                        extraBundle, serverSiteId, pageId, serverTokenType, serverSecret, serverTransId, screenLockOn, "1", 0,
                        null, getParentProtectionUid(), forgetGuardianPwd);
            } catch (JSONException exc) {
                returnMsg = buildDefaultJson("1", "JSONException " + exc.getClass().getSimpleName());
            } catch (Exception exc) {
                returnMsg = buildDefaultJson("1", "Exception " + exc.getClass().getSimpleName());
            }
            if (webView != null) {
                webView.loadUrl(buildPinVerifyScript(returnMsg));
            }
        } else {
            LogX.i(TAG, "REQUEST_UNLOCK_SCREEN fail", true);
            String returnMsg;
            try {
                returnMsg = webViewHelper.buildDevAuthResult(getApplicationContext(),
                        extraBundle, serverSiteId, pageId, serverTokenType, serverSecret, serverTransId, screenLockOn, "0", 0,
                        null, getParentProtectionUid(), forgetGuardianPwd);
            } catch (JSONException exc) {
                returnMsg = buildDefaultJson("1", "JSONException " + exc.getClass().getSimpleName());
            } catch (Exception exc) {
                returnMsg = buildDefaultJson("1", "Exception " + exc.getClass().getSimpleName());
            }
            if (webView != null) {
                webView.loadUrl(buildPinVerifyScript(returnMsg));
            }
        }
    }

    /**
     * Skipped when ConfigUtil says no request is needed. Otherwise configuration is fetched
     * asynchronously with the stored timestamp and the given site id, and ThirdAccConfigCallback
     * receives the answer.
     */
    public final void requestThirdAccDisplayConfig(int globalSiteId) {
        LogX.i(TAG, "enter getThirdAccDisplayConfig", true);
        if (!ConfigUtil.getInstance().isNeedRequestConfigThirdDisplay()) {
            LogX.i(TAG, "no need request", true);
            return;
        }
        GetConfigurationFromServerCase.RequestValues requestValues = new GetConfigurationFromServerCase.RequestValues(
                "", "", ConfigUtil.getInstance().getConfigurationTimeStampFromServer(), globalSiteId);
        UseCaseHandler useCaseHandler = new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance());
        useCaseHandler.execute(new GetConfigurationFromServerCase(), requestValues, new ThirdAccConfigCallback(this));
    }

    @TargetApi(21)
    public final String getAcceptTypesString(WebChromeClient.FileChooserParams fileChooserParams) {
        if (fileChooserParams == null) {
            return "";
        }
        StringBuffer acceptTypes = new StringBuffer();
        String[] params = fileChooserParams.getAcceptTypes();
        for (String param : params)
            acceptTypes.append(param);
        return acceptTypes.toString();
    }

    /**
     * Finishes only after matchCasUrl has flagged a CAS login page and the WebView is at history
     * index 1, so Back from the second history entry closes the activity. Callers must ensure
     * webView is non-null.
     */
    public final void finishIfFirstPage() {
        WebBackForwardList webBackForwardList = webView.copyBackForwardList();
        if (forbiddenUrlHit && webBackForwardList != null && webBackForwardList.getCurrentIndex() == 1) {
            finish();
        }
    }

    /**
     * Records the single-Uri callback and mode 1001, then opens the chooser now or after the
     * permission result.
     */
    public final void openChooser(ValueCallback<Uri> uploadMsg, String type) {
        fileChooserCallback = uploadMsg;
        chooserRequestCode = 1001;
        if (hasStoragePermissions(1001)) {
            showPhotoChooser(1001);
        }
    }

    /**
     * Creates the target file URI first. If PicUtil returns null, the method returns without
     * showing the dialog. Cancelling the dialog is handled by PhotoChooserCancelListener.
     */
    public final void showPhotoChooser(int requestCode) {
        imageUri = PicUtil.getFileUri(this);
        Uri uri = imageUri;
        if (uri == null) {
            return;
        }
        chooserRequestCode = requestCode;
        photoChooserDialog = new PhotoChooserDialogBuilder(this, uri).create();
        addManagedDialog(photoChooserDialog);
        DialogHelper.setDialogStyle(photoChooserDialog);
        BaseUtil.showDiaglogWithoutNaviBar(photoChooserDialog);
        photoChooserDialog.setOnCancelListener(new PhotoChooserCancelListener(this));
    }

    /**
     * Null or empty results count as not granted; otherwise every entry must be
     * PERMISSION_GRANTED.
     */
    public static boolean allPermissionsGranted(int[] grantResult) {
        if (grantResult == null || grantResult.length <= 0) {
            return false;
        }
        for (int result : grantResult) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * When started for a result by SetLoginBirthdayActivity, it takes the cached account from
     * HwIDMemCache; otherwise it takes the current one. Either may be null. It also fills
     * deviceInfo if that is still missing.
     */
    public final HwAccount loadHwAccount() {
        if (getCallingActivity() != null && getCallingActivity().getClassName()
                .equalsIgnoreCase(SetLoginBirthdayActivity.class.getName())) {
            hwAccount = HwIDMemCache.getInstance(ApplicationContext.getInstance().getContext()).getCachedHwAccount();
        } else {
            hwAccount = HwIDMemCache.getInstance(ApplicationContext.getInstance().getContext()).getHwAccount();
        }
        if (deviceInfo == null) {
            deviceInfo = DeviceInfo.getDeviceInfo(this);
        }
        return hwAccount;
    }

    /**
     * Compression runs on the use-case thread pool, and CompressPictureCallback receives the
     * outcome.
     */
    public final void compressPicture(Uri uri) {
        LogX.i(TAG, "startCompressPic", true);
        UseCaseHandler useCaseHandler = new UseCaseHandler(
            UseCaseThreadPoolScheduler.getInstance());
        CompressPictureCase.RequestValues requestValues = new CompressPictureCase.RequestValues(uri);
        useCaseHandler.execute(new CompressPictureCase(), requestValues, new CompressPictureCallback(this));
    }

    @SuppressWarnings("unchecked")
    public final void onFileChooserResult(Uri imageUri) {
        LogX.i(TAG, "RESULTCODE", true);
        if (null != fileChooserCallback) {
            try {
                if (chooserRequestCode == 1001) {
                    ((ValueCallback<Uri>) fileChooserCallback).onReceiveValue(imageUri);
                } else if (chooserRequestCode == 1002) {
                    if (imageUri == null) {
                        ((ValueCallback<Uri[]>) fileChooserCallback).onReceiveValue(new Uri[] {});
                    } else {
                        ((ValueCallback<Uri[]>) fileChooserCallback).onReceiveValue(new Uri[] { imageUri });
                    }
                }
            } catch (Exception e) {
                LogX.i(TAG, "Exception e" + e.getClass().getSimpleName(), true);
            }
            fileChooserCallback = null;
        }
    }

    /**
     * Returns false with nothing to do when no callback is pending. On a failed result or a
     * missing imageUri, the callback gets an empty result and false stops compression. true means
     * compression should go ahead.
     */
    public final boolean ensureFileCallback(boolean isSuccessful) {
        if (fileChooserCallback == null) {
            return false;
        }
        if (!isSuccessful || imageUri == null) {
            LogX.i(TAG, "onReceiveValue = null", true);
            onFileChooserResult(null);
            return false;
        }
        return true;
    }

    /**
     * Needs an account. It rebuilds the list with one entry: the CAS server URL for the account's
     * site followed by the ST login path. Without an account the list is left as it was.
     */
    public final void loadCasUrls() {
        if (casUrls != null && hwAccount != null) {
            if (casUrls.size() > 0) {
                casUrls.clear();
            }
            String stUrl = SiteCountryDataManager.getInstance().getCASServerUrlBySiteID(hwAccount.getSiteIdByAccount()) +
                    HwVersionManagerBuilder.getInstance().getStLoginUrl(hwAccount.getSiteIdByAccount());

            casUrls.add(stUrl);
        }
    }

    /* Returns true when the url without its query equals a CAS login url; a match clears the list. */
    public final boolean matchCasUrl(String url) {
        boolean matched = false;
        if (!TextUtils.isEmpty(url) && casUrls != null && casUrls.size() > 0) {
            String[] urlParts = url.split("\\?");
            if (urlParts.length > 0 && !TextUtils.isEmpty(urlParts[0])) {
                for (String casUrl : casUrls) {
                    if ((urlParts[0] + "?").equals(casUrl)) {
                        forbiddenUrlHit = true;
                        matched = true;
                    }
                }
            }
        }
        // Clearing after a match means only the first visit is detected until loadCasUrls fills
        // the list again.
        if (matched) {
            casUrls.clear();
        }
        return matched;
    }

    /**
     * Any exception from the action bar is logged and ignored.
     */
    public final void hideActionBar() {
        try {
            ActionBar actionBar = getActionBar();
            if (actionBar != null) {
                actionBar.hide();
            }
        } catch (Exception e) {
            LogX.e(TAG, "hideActionbar Exception", true);
        }
    }

    /**
     * When ActionBarEx is present, the system action bar gets a close icon and the layout's own
     * top bar is hidden; titleView stays null, so titles go through setTitle. If that setup
     * throws, or ActionBarEx is absent, the action bar is hidden and the layout's own title and
     * close views are used. Either way the content view is set here, which initWebView relies on.
     */
    public final void initActionBar() {
        if (BaseUtil.isExsitOfClass("com.huawei.android.app.ActionBarEx")) {
            LogX.e(TAG, "has ActionBarEx", true);
            ActionBar actionBar = getActionBar();
            try {
                setEmuiFourContentView(R.layout.hwid_layout_selfservice);
                ((RelativeLayout) findViewById(R.id.top_view)).setVisibility(View.GONE);
                if (actionBar != null) {
                    // A single space keeps the title blank until the page reports one.
                    setTitle(" ");
                    ActionBarEx.setStartContentDescription(actionBar,
                            getResources().getString(R.string.hwid_are_create_account_cancel));
                    Drawable closeIcon = getResources().getDrawable(R.drawable.hwid_toolbar_details_close);
                    tintCloseIcon(closeIcon);
                    ActionBarEx.setStartIcon(actionBar, true, closeIcon, new ActionBarCloseListener(this));
                }
            } catch (RuntimeException e) {
                hideActionBar();
                setEmuiFourContentView(R.layout.hwid_layout_selfservice);
                initTitleViews();
            } catch (Exception e) {
                hideActionBar();
                setEmuiFourContentView(R.layout.hwid_layout_selfservice);
                initTitleViews();
            }
        } else {
            hideActionBar();
            setEmuiFourContentView(R.layout.hwid_layout_selfservice);
            initTitleViews();
        }
        setEMUI10StatusBarColor();
    }

    /**
     * Tints the close icon with emui_color_primary only where WebUiHelper reports that tinting is
     * supported.
     */
    public final void tintCloseIcon(Drawable drawable) {
        if (WebUiHelper.isTintSupported()) {
            WebUiHelper.tintDrawable(this, drawable, R.color.emui_color_primary);
        }
    }

    /**
     * Back and outside touches cannot dismiss it, so the user has to choose a button;
     * GoSettingsDismissListener handles dismissal. The dialog is kept in goSettingsDialog so that
     * onDestroy can dismiss it, and it is shown only while the activity is not finishing.
     */
    public final void showGoSettingsDialog() {
        goSettingsDialog = GoSettingsDialogFactory.createBuilder((Context) this)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(R.string.CS_go_settings, new GoSettingsClickListener()).create();
        goSettingsDialog.setCanceledOnTouchOutside(false);
        goSettingsDialog.setCancelable(false);
        goSettingsDialog.setOnDismissListener(new GoSettingsDismissListener(this));
        addManagedDialog(goSettingsDialog);
        if (!isFinishing()) {
            DialogHelper.setDialogStyle(goSettingsDialog);
            BaseUtil.showDiaglogWithoutNaviBar(goSettingsDialog);
        }
    }

    @SuppressLint({ "SetJavaScriptEnabled", "ResourceAsColor" })
    public final void initWebView() {
        String isUserName;
        String isOOBE;
        String selfServiceUrl = "";

        // Flags passed to buildParams: an empty loginStatus extra becomes "1" and any non-empty
        // one "0". isOOBE follows fromSemiLogin. isUserName is "1" when a user name was passed or
        // an account is loaded.
        loginStatus = TextUtils.isEmpty(loginStatus) ? "1" : "0";
        isOOBE = fromSemiLogin ? "1" : "0";
        isUserName = TextUtils.isEmpty(userName) ? "0" : "1";
        if (hwAccount != null) {
            selfServiceData.setCountryCode(hwAccount.getServiceCountryCode());
            isUserName = "1";
        }

        if (srcScenId != null) {
            selfServiceData.setSrcScenId(srcScenId);
        }

        if (!TextUtils.isEmpty(getCallingPackageName())) {
            selfServiceData.setSrcAppName(getCallingPackageName());
        }
        selfServiceUrl = selfServiceData.buildParams(isUserName, loginStatus, isOOBE);

        // Every occurrence is rewritten, for example "lang=zh-Hans-CN" becomes "lang=zh-cn".
        if (selfServiceUrl.contains("zh-Hans-CN")) {
            selfServiceUrl = selfServiceUrl.replace("zh-Hans-CN", "zh-cn");
        }

        LogX.i(TAG, "enter selfServiceUrl", true);
        // An empty URL finishes the activity with webView still null, which is why other methods
        // check webView for null.
        if (TextUtils.isEmpty(selfServiceUrl)) {
            LogX.e(TAG, "selfServiceUrl is null.", true);
            finish();
            return;
        } else {
            LogX.i(TAG, "selfServiceUrl ==" + selfServiceUrl, false);
        }

        webView = (SelfServiceWebView) findViewById(R.id.hwid_selfservcie_webview);
        webView.setOOBEStatus(oobeStatus);
        WebSettings settings = webView.getSettings();
        // Stops the WebView from offering to store form passwords.
        settings.setSavePassword(false);
        applyOobeBackground();

        selfServiceData.buildHeader(this, oobeStatus == 1);
        selfServiceData.addSrcAppName(this.srcScenId, this.callingPackage);
        this.webViewHelper = new SelfServiceWebHelper(this, selfServiceData.getClientInfo());
        this.webViewHelper.bindWebView(webView);
        this.webViewHelper.setWebChromeClient(new HwIDWebChromeClient());
        // Exposes JavaScriptLocalObj to pages as the global object webLoader.
        webView.addJavascriptInterface(new JavaScriptLocalObj(), "webLoader");
        if (DataAnalyseUtil.isFromOOBE() || oobeStatus == 1) {
            webView.setOnLongClickListener(longClickListener);
        }
        // Page navigation is handled by the client from HwVersionManagerBuilder, which reports
        // back through centerUserCallback.
        this.webViewHelper.setWebViewClient(
                HwVersionManagerBuilder.createDelUserWebViewClient(this, oobeStatus, centerUserCallback));

        LogX.i(TAG, "enter initSelfServiceWebView", true);
        loadingLayout = (RelativeLayout) findViewById(R.id.hwid_relativeLayout_self_service_loading);
        progressBar = (ProgressBar) loadingLayout.findViewById(R.id.area_webview_progress_bar);
        // The EMUI 5 progress drawable is applied only from API 21, where getDrawable(int) exists.
        if (BaseUtil.isEmui5() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            progressBar.setProgressDrawable(
                getDrawable(R.drawable.hwid_cloudsetting_progress_horizontal_emui5));
        }

        // The field keeps the URL from before WebUiHelper.processUrl.
        this.selfServiceUrl = selfServiceUrl;
        LogX.i(TAG, "webView url:= " + this.selfServiceUrl, false);
        if (BaseUtil.isHttpsUrl(selfServiceUrl)) {
            // Operator agreement URLs are loaded unchanged; all others go through
            // WebUiHelper.processUrl first. A non-https URL is logged and not loaded.
            if (selfServiceData instanceof OperatorAgreementData) {
                loadUrlWithHeaders(selfServiceUrl);
            } else {
                selfServiceUrl = WebUiHelper.processUrl(WebViewSelfServiceActivity.this, selfServiceUrl);
                loadUrlWithHeaders(selfServiceUrl);
            }
        } else {
            LogX.i(TAG, "is not https url", true);
        }
    }

    /**
     * Sends the client-info header only when a public key was supplied, since without one both
     * encrypted fields would be missing.
     */
    public final void loadUrlWithHeaders(String url) {
        if (TextUtils.isEmpty(url)) {
            LogX.i(TAG, "url is empty", true);
            return;
        }
        if (!TextUtils.isEmpty(publicKey)) {
            webView.loadUrl(url, buildClientInfoHeaders());
        } else {
            webView.loadUrl(url);
        }
    }

    public final void updateTitle(String titleStr, String url) {
        String title = titleStr;
        if (url.contains("commonProblems")) {
            title = getResources().getString(R.string.hwid_string_commonProblems);
        }
        if (TextUtils.isEmpty(title) || title.startsWith("http") || url.contains("privacy-statement.htm")) {
            title = " ";

        }
        if (titleView != null) {
            titleView.setText(title);
        } else {
            setTitle(title);
        }
        if (title.equals(getString(R.string.hwid_string_parent_verify_dialog_title))) {
            DialogHelper.applyWindowFlags(this);
        }
    }

    /**
     * Used only when the layout's own top bar is shown. The close image gets TitleCloseListener if
     * the layout has one.
     */
    public final void initTitleViews() {
        titleView = (TextView) findViewById(R.id.title_text);

        ImageView close = (ImageView) findViewById(R.id.close_imageview);
        if (close != null) {
            close.setOnClickListener(new TitleCloseListener(this));
        }
    }

    public final boolean isCasDomainUrl() {
        if (!TextUtils.isEmpty(currentUrl)) {
            String[] mCurrentUrl = currentUrl.split("\\?");
            if (mCurrentUrl.length > 0 && !TextUtils.isEmpty(mCurrentUrl[0])) {
                List<String> readImeiDomainUrl = SiteCountryDataManager.getInstance().getReadImeiDomainHttpsList();
                if (readImeiDomainUrl != null && readImeiDomainUrl.size() > 0) {
                    for (String url : readImeiDomainUrl) {
                        if (mCurrentUrl[0].equals(url)) {
                            return true;
                        }
                    }
                }
            }
        }
        LogX.i(TAG, "isCasDomainUrl = false", true);
        return false;
    }

    /* Reads Activity#isInMultiWindowMode by reflection so that older systems without it report false. */
    public final boolean checkMultiWindowMode() {
        boolean inMultiWindow = false;
        try {
            inMultiWindow = (Boolean) Class.forName("android.app.Activity").getMethod("isInMultiWindowMode").invoke(this);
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
        return inMultiWindow;
    }

    /**
     * Each build...Script helper passes its argument through JsStringUtil.escape and places it
     * between single quotes in a javascript: URL that calls a page function. Here the result JSON
     * J becomes javascript:getDevAuthCodeCallback('J'), with J escaped.
     */
    public final String buildGetDevAuthScript(String jsonStr) {
        String authScript = "javascript:getDevAuthCodeCallback" + "('" + JsStringUtil.escape(jsonStr) + "')";
        return authScript;
    }

    /**
     * Carries the trust-circle result from sendCasResult, which posts it through
     * TrustCircleRunnable.
     */
    public final String buildTrustCircleScript(String jsonStr) {
        String authScript = "javascript:verifyTrustCircleLockScreenPwdCallback" + "('" + JsStringUtil.escape(jsonStr) + "')";
        return authScript;
    }

    /**
     * Carries the PIN status result from sendVerifyResult, which posts it through
     * PinStatusRunnable.
     */
    public final String buildChkUserPinScript(String jsonStr) {
        String chkUserPinScript = "javascript:chkUserPinStatusCallback" + "('" + JsStringUtil.escape(jsonStr) + "')";
        return chkUserPinScript;
    }

    public final String buildSmsAuthScript(String returnMsg) {
        String authScript = "javascript:getSMSAuthCodeForJSCallback" + "('" + JsStringUtil.escape(returnMsg) + "')";
        return authScript;
    }

    /**
     * Each of the three arguments is escaped separately and quoted, and the arguments are
     * separated by commas.
     */
    public final String buildAutoLoginScript(String abc, String accountType, String siteId) {
        String authScript = "javascript:autoLogin" + "('" + JsStringUtil.escape(abc) + "','"
                + JsStringUtil.escape(accountType) + "','" + JsStringUtil.escape(siteId) + "')";
        return authScript;
    }

    /**
     * Has no arguments. onBackPressed loads it when the current URL matches a forbidden prefix.
     */
    public final String buildGoBackScript() {
        return "javascript:goBack()";
    }

    /**
     * Fallback payload when a real result cannot be built. For example, ("1", "Exception X") gives
     * factors and randomID empty, phonestateperm "1" and error "Exception X".
     */
    public final String buildDefaultJson(String phoneStatePerm, String error) {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("factors", "");
            jsonObj.put("randomID", "");
            jsonObj.put("phonestateperm", phoneStatePerm);
            jsonObj.put("error", error);
        } catch (JSONException exc) {
            LogX.i(TAG, "buildDefaultJson JSONException", true);
        }
        return jsonObj.toString();
    }

    /**
     * In forgot-password mode ("1") only "ok_reset_pwd" succeeds. Otherwise "ok" or "ok_reset_pwd"
     * sets RESULT_OK with delUserResult "ok", and anything else, including empty, sets
     * RESULT_CANCELED. For example, forgetPwd "1" with res "ok" gives RESULT_CANCELED.
     */
    public final void setResultToCaller(String res) {
        LogX.i(TAG, "enter setResultToCaller", true);
        Intent intent = new Intent();
        if ("1".equals(forgetPwd) && !"ok_reset_pwd".equals(res)) {
            setResult(RESULT_CANCELED);
        } else if (TextUtils.isEmpty(res) || ("ok".equals(res) == false && "ok_reset_pwd"
                .equals(res) == false)) {
            setResult(RESULT_CANCELED);
        } else {
            intent.putExtra("delUserResult", "ok");
            setResult(RESULT_OK, intent);
        }
    }

    /**
     * A null bundle leaves every default in place. Most values go through SafeBundle, but
     * srcscenid and callingpackage are read from the raw bundle. An empty calling package falls
     * back to the app id constant before setCallingPackageName. A missing siteId gives 0, a
     * missing oobeStatus gives -1, and isOOBE true overrides it with 1.
     */
    public final void readIntentExtras(Bundle bundle) {
        if (bundle != null) {
            SafeBundle safeBundle = new SafeBundle(bundle);
            mTransID = safeBundle.getString("transID");
            mRequestTokenType = safeBundle.getString("requestTokenType");
            forgetGuardianPwd = safeBundle.getString("isForgetGuardianPwd");
            forgetPwd = safeBundle.getString("isForgetPwd");
            userName = safeBundle.getString("userName");
            loginStatus = safeBundle.getString("loginStatus");
            accountType = safeBundle.getString("accountType");
            siteId = safeBundle.getInt("siteId", 0);
            oobeStatus = safeBundle.getInt("oobeStatus", -1);
            anonymousAccount = safeBundle.getString("anonymousUserAccount");
            siteDomain = safeBundle.getString("siteDomain");
            fromChooseAccount = safeBundle.getBoolean("isFromChooseAccount", false);
            fromSemiLogin = safeBundle.getBoolean("isFromSemiLogin", false);
            boolean isParaOOBE = safeBundle.getBoolean("isOOBE", false);
            publicKey = safeBundle.getString("public-key");
            srcScenId = bundle.getString("srcscenid");
            callingPackage = bundle.getString("callingpackage");
            if (TextUtils.isEmpty(callingPackage)) {
                callingPackage = HwAccountConstants.HWID_APPID;
            }
            LogX.i(TAG, "isParaOOBE == " + isParaOOBE + ", srcScenID = " + srcScenId + ", srcAppName = "
                    + callingPackage, true);
            setCallingPackageName(callingPackage);
            LogX.i(TAG, "isParaOOBE == " + isParaOOBE + ", srcScenID = " + srcScenId + ", srcAppName = "
                    + callingPackage, true);
            if (isParaOOBE) {
                oobeStatus = 1;
            }
        }
    }

    /**
     * Acts only for operator agreement data. It stores the transID extra as transId before
     * reporting.
     */
    public final void reportAgreementEvent(String eventId, Bundle bundle) {
        if (selfServiceData instanceof CuccAgreementData || selfServiceData instanceof CtccAgreementData) {
            if (bundle != null) {
                transId = bundle.getString("transID");
            }
            HiAnalyticsUtil.getInstance().onEventReport(eventId, transId,
                    AnaHelper.getScenceDes(DataAnalyseUtil.isFromOOBE(), null), false,
                    new String[] { CLASS_NAME });
        }
    }

    /**
     * Requests READ_PHONE_STATE only when BaseUtil says the request is needed and the permission
     * is missing. false means the flow resumes in onRequestPermissionsResult.
     */
    @TargetApi(23)
    public boolean hasReadPhoneStatePermission(int requestCode) {
        if (BaseUtil.isRequestReadPhoneStatePermission()
                && checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[] { Manifest.permission.READ_PHONE_STATE }, requestCode);
            return false;
        }
        return true;
    }

    /**
     * Uses the API 23 permission calls, so callers check the SDK level first. false means the flow
     * resumes in onRequestPermissionsResult.
     */
    @TargetApi(23)
    public boolean hasReadSmsPermission(int requestCode) {
        if (checkSelfPermission(Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[] { Manifest.permission.READ_SMS }, requestCode);
            return false;
        }
        return true;
    }

    /**
     * The nonce must match. On API 23 and above, a missing phone-state permission defers the flow
     * to request 20009; otherwise message 1001 goes to the handler at once.
     */
    public final void handleGetDevAuthCode(String nonce) {
        if (!clientNonce.equals(nonce)) {
            LogX.i(TAG, "serverClientNonce did not equal client nonce ingore the js call", true);
            return;
        }
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1 && !hasReadPhoneStatePermission(20009)) {
            return;
        }
        LogX.i(TAG, "enter getDevAuthCode", true);
        handler.sendEmptyMessage(1001);
    }

    /**
     * Requires a matching nonce, the manifest SMS flag and, on API 23 and above, READ_SMS granted;
     * otherwise request 20010 resumes the flow. Message 1003 then starts reading, and
     * SmsTimeoutRunnable is posted after timeoutMillis, for example 60000 for the default 60
     * seconds.
     */
    public final void requestSmsCode(String nonce, int timeoutMillis) {
        if (!clientNonce.equals(nonce)) {
            LogX.i(TAG, "serverClientNonce did not equal client nonce ingore the js call", true);
            return;
        }
        if (!hasSmsPermInManifest) {
            return;
        }
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1 && !hasReadSmsPermission(20010)) {
            return;
        }
        LogX.i(TAG, "send getSMSCode msg", true);
        handler.sendEmptyMessage(1003);
        handler.postDelayed(new SmsTimeoutRunnable(this), timeoutMillis);
    }

    /**
     * Builds the PIN status result for serverDomain and posts it to chkUserPinStatusCallback. If
     * building fails, default JSON carries the exception class.
     */
    public final void sendVerifyResult(int code) {
        String returnMsg;
        try {
            returnMsg = webViewHelper.buildPinStatusResult(getApplicationContext(), extraBundle, serverDomain, code);
        } catch (JSONException e) {
            returnMsg = buildDefaultJson("1", "JSONException " + e.getClass().getSimpleName());
        } catch (Exception e) {
            returnMsg = buildDefaultJson("1", "Exception " + e.getClass().getSimpleName());
        }
        String callJsStr = buildChkUserPinScript(returnMsg);
        handler.post(new PinStatusRunnable(this, callJsStr));
    }

    /**
     * Before sending, 13 and 14 become 0, 12 becomes 3, 15 becomes 4 and 16 becomes 5; any other
     * value passes through. For example, the 2 sent by verifyTrustCircleLockScreenPwd stays 2.
     */
    public final void sendCasResult(int result, String extra) {
        LogX.i(TAG, "TrustCircle result = " + result, true);
        // TrustCircle result codes are mapped to the codes sent to CAS
        if (result != 13 && result != 14) {
            if (result == 12) {
                result = 3;
            } else if (result == 15) {
                result = 4;
            } else if (result == 16) {
                result = 5;
            }
        } else {
            result = 0;
        }
        LogX.i(TAG, "For CAS result = " + result, true);
        String returnMsg;
        try {
            returnMsg = webViewHelper.buildTrustCircleResult(getApplicationContext(), extraBundle, tcisAt, inputUserId,
                    extra, result);
        } catch (JSONException e) {
            returnMsg = buildDefaultJson("1", "JSONException " + e.getClass().getSimpleName());
        } catch (Exception e) {
            returnMsg = buildDefaultJson("1", "Exception " + e.getClass().getSimpleName());
        }
        String callJsStr = buildTrustCircleScript(returnMsg);
        handler.post(new TrustCircleRunnable(this, callJsStr));
    }

    @Override
    public void onRecentKeyPressed() {
        LogX.i(TAG, "keyEvent: recent", true);
        if (null != webView) {
            analyticsReporter.report("HWID_WEBVIEW_CLICK_TASK", analyticsTransId, CLASS_NAME, webView.getUrl(), sceneId);
        }
    }

    @Override
    public void onHomeKeyPressed() {
        LogX.i(TAG, "keyEvent: home", true);
        if (null != webView) {
            analyticsReporter.report("HWID_WEBVIEW_CLICK_HOME", analyticsTransId, CLASS_NAME, webView.getUrl(), sceneId);
        }
    }

    @Override
    public void onLongHomeKeyPressed() {
        LogX.i(TAG, "keyEvent: longHome", true);
        if (null != webView) {
            analyticsReporter.report("HWID_WEBVIEW_CLICK_HOME", analyticsTransId, CLASS_NAME, webView.getUrl(), sceneId);
        }
    }

    /**
     * Revokes only when resultCode equals RESULT_OK (-1). For example, resultCode 0, or the 1 used
     * for parse failures, only logs.
     */
    public void revokeAuthorization(String appid, int resultCode) {
        if (resultCode == RESULT_OK) {
            AuthorizationRevoker.revoke(appid, null);
        }
        else {
            LogX.i(TAG, "Revoke authorization fail or cancel", true);
        }
    }

    /**
     * Used by startScreenLockFlow and handleUnlockResult for the lock-screen verification answer.
     */
    public final String buildPinVerifyScript(String result) {
        String verifyScript = "javascript:verifyLockScreenPwdCallback" + "('" + JsStringUtil.escape(result) + "')";
        return verifyScript;
    }

    public final String buildHiAnalyticsScript(String jsonData) {
        String returnjsonData = "javascript:getHiAnalysticsParam" + "('" + JsStringUtil.escape(jsonData) + "')";
        return returnjsonData;
    }

    /**
     * A missing transid or invalid JSON keeps the previous analyticsTransId.
     */
    public final void parseAnalyticsTransId(String jsonString) {
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            analyticsTransId = jsonObject.getString("transid");
        } catch (JSONException e) {
            LogX.e(TAG, "analysticParams JSONException", true);
        }
    }

    /**
     * Each key is optional. A type error stops parsing, but values assigned before it are kept.
     */
    public final void parseServerJson(String jsonParams) {
        try {
            JSONObject jsonObject = new JSONObject(jsonParams);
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

    /**
     * Operator agreement pages keep the default WebView background; other pages get CS_background
     * when ThemeUtil asks for it. Must run after webView is assigned.
     */
    public final void applyOobeBackground() {
        if (ThemeUtil.shouldApplyBackground(this)) {
            if ((selfServiceData instanceof CuccAgreementData)
                    || (selfServiceData instanceof CtccAgreementData)) {
                return;
            }

            webView.setBackgroundColor(getResources().getColor(R.color.CS_background));
        }
    }

    /**
     * WebView calls these methods on a background thread, not the main thread, which is why
     * several of them post their results through handler.
     */
    public final class JavaScriptLocalObj {
        @JavascriptInterface
        public String getIMEIForJS(String clientNonce, String params) {
            if (!WebViewSelfServiceActivity.this.clientNonce.equals(clientNonce)) {
                LogX.i(TAG, "serverClientNonce did not equal client nonce ingore the js call", true);
                return null;
            }
            if (isCasDomainUrl()) {
                try {
                    JSONObject jsonObject = new JSONObject();
                    JSONArray jsonArray = new JSONArray();
                    String imei0 = TerminalInfo.getDeviceOldWay(WebViewSelfServiceActivity.this);
                    String imei1 = TerminalInfo.getNextDeviceIdOldWay(WebViewSelfServiceActivity.this);
                    if (!TextUtils.isEmpty(imei0) && !"NULL".equals(imei0)) {
                        jsonArray.put(imei0);
                    }
                    if (!TextUtils.isEmpty(imei1) && !"NULL".equals(imei1)) {
                        jsonArray.put(imei1);
                    }
                    jsonObject.put("imei", jsonArray);
                    return jsonObject.toString();
                } catch (JSONException e) {
                    LogX.i(TAG, "getIMEIForJS JSONException", true);
                    return null;
                }
            }
            return null;
        }

        @JavascriptInterface
        public void setForbiddenGoBackUrl(String url) {
            if ((!TextUtils.isEmpty(url) && url.contains("commonProblems"))) {
                return;
            }
            LogX.i(TAG, "setForbiddenGoBackUrl:" + url, false);
            if (!TextUtils.isEmpty(url) && !forbiddenGoBackUrls.contains(url)) {
                forbiddenGoBackUrls.add(url);
            }
        }

        @JavascriptInterface
        public void intoApp(String retValue) {
            LogX.i(TAG, "enter intoApp", true);
            LogX.i(TAG, "retValue=" + retValue, false);
            if (handler != null) {
                handler.post(new IntoAppRunnable(this, retValue));
            } else {
                LogX.i(TAG, "mHandler is null", true);
            }
            if ("1".equals(forgetPwd) && "ok_reset_pwd".equals(retValue)) {
                HiAnalyticsUtil.getInstance().onEventReport("HWID_CLICK_FORGET_PWD_RESET_SUCCESS", mTransID,
                    AnaHelper.getScenceDes(isOOBELogin(), mRequestTokenType));
            }
        }

        @JavascriptInterface
        public void verifyLockScreenPwd(String clientNonce, String params) {
            if (!WebViewSelfServiceActivity.this.clientNonce.equals(clientNonce)) {
                LogX.i(TAG, "did not equal client nonce ingore", true);
                return;
            }
            LogX.i(TAG, "verifyLockScreenPwd", true);
            startScreenLockFlow();
        }

        @JavascriptInterface
        public void verifyTrustCircleLockScreenPwd(String clientNonce, String params) {
            if (!WebViewSelfServiceActivity.this.clientNonce.equals(clientNonce)) {
                LogX.i(TAG, "did not equal client nonce ingore", true);
                return;
            }
            LogX.i(TAG, "verifyTrustCircleLockScreenPwd ==", true);
            if (extraBundle == null) {
                LogX.i(TAG, "mGetBundle is empty", true);
                return;
            }
            encryptKey = extraBundle.getString("encryptKey");
            String retJson = webViewHelper.decrypt(params, encryptKey);
            parseServerJson(retJson);
            int domainId = 2;
            sendCasResult(domainId, "");
        }

        @JavascriptInterface
        public void chkUserPinStatus(String clientNonce, String params) {
            LogX.i(TAG, "chkUserPinStatus --- " + clientNonce + "--param==" + params, false);
            if (extraBundle == null) {
                LogX.i(TAG, "", false);
                return;
            }
            encryptKey = extraBundle.getString("encryptKey");
            String retJson = webViewHelper.decrypt(params, encryptKey);
            try {
                JSONObject jsonJect = new JSONObject(retJson);
                serverDomain = jsonJect.getString("userID");
            } catch (JSONException e) {
                LogX.e(TAG, "JSONException", true);
            }
            int domainId = 0;
            sendVerifyResult(domainId);
        }

        @JavascriptInterface
        public void getDevAuthCode(String clientNonce, String params) {
            LogX.i(TAG, "getDevAuthCode " + clientNonce + "--param==" + params, false);
            accountSiteId = 0;
            try {
                JSONObject jsonObj = new JSONObject(params);
                siteId = jsonObj.getInt("siteid");
                oprType = jsonObj.getString("oprType");
                if (jsonObj.has("accountSiteid")) {
                    accountSiteId = jsonObj.getInt("accountSiteid");
                }
                if (jsonObj.has("countryCode")) {
                    countryCode = jsonObj.getString("countryCode");
                }
            } catch (JSONException e) {
                siteId = 0;
                oprType = "-1";
                accountSiteId = 0;
                LogX.e(TAG, "JSONException", true);
            }
            handleGetDevAuthCode(clientNonce);
        }

        @JavascriptInterface
        public void getDevAuthCode(String clientNonce) {
            oprType = "0";
            accountSiteId = 0;
            handleGetDevAuthCode(clientNonce);
        }

        @JavascriptInterface
        public void getSMSAuthCodeForJS(String clientNonce, String params) {
            int timeout = 60;
            if (isCasDomainUrl()) {
                LogX.i(TAG, "getSMSAuthCodeForJS param ", true);
                try {
                    JSONObject jsonObj = new JSONObject(params);
                    timeout = jsonObj.getInt("timeout");
                } catch (JSONException e) {
                    timeout = 60;
                    LogX.e(TAG, "getSMSAuthCodeForJS JSONException", true);
                }
                requestSmsCode(clientNonce, 1000 * timeout);
            }
        }

        @JavascriptInterface
        public void setHiAnalysticsParam(String params) {
            parseAnalyticsTransId(params);
        }

        @JavascriptInterface
        public void callThirdAccAuthorize(String jsonData) {
            LogX.i(TAG, "callThirdAccAuthorize", true);
        }

        @JavascriptInterface
        public void setResult(String jsonStr) {
            LogX.i(TAG, "Revoke authorization, result: " + jsonStr, false);
            try {
                JSONObject result = new JSONObject(jsonStr);
                int version = result.getInt("version");
                if (version == 1) {
                    String appid = result.optString("appid");
                    int resultCode = result.getInt("resultCode");
                    revokeAuthorization(appid, resultCode);
                    return;
                }
            } catch (JSONException e) {
                LogX.w(TAG, "Failed to parse json for revoking authorization result, exception: ",
                        true);
            }
            revokeAuthorization(null, 1);
        }

        @JavascriptInterface
        public void startVerifyFace(String clientNonce, String params) {
            LogX.i(TAG, "startVerifyFace start", true);
            HiAnalyticsUtil
                .getInstance()
                .report(907114651, 0, "startVerifyFace start.",
                    HwAccountConstants.HWID_APPID, mTransID);

            if (!WebViewSelfServiceActivity.this.clientNonce.equals(clientNonce)) {
                LogX.w(TAG, "serverClientNonce did not equal client nonce ingore the js call", true);
                return;
            }

            try {
                JSONObject jsonObj = new JSONObject(params);
                jsonObj.getString("countryCode");
                jsonObj.getString("applyInfo");
                handler.sendEmptyMessage(1005);
            } catch (JSONException exc) {
                LogX.e(TAG, "startVerifyFace JSONException", true);
            }
        }
    }
}
