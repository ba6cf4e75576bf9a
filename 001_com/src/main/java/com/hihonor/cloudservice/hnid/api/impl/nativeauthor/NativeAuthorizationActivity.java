/*
 * Runs a native authorization screen that asks the user to let a calling app sign in with the
 * current account and returns the result to that caller. onCreate reads the launch extras, builds
 * a presenter and a silent sign-in helper that share the same app id, package, scopes and trans
 * ID, and then starts a silent sign-in, or a password login when the launch came with CHANGE_PWD.
 * When the user must confirm, the helper's callback calls startAuth, and reFreshData fills and
 * reveals the dialog; confirming requests a code, which either ends the screen at once or is
 * traded for a token through handleGetCodeSuccess and handleDataSuccess. Each exit first stores a
 * result code with setFinishResult and then calls finishNativeAuthActivity, which reports the
 * finish at most once through the alreadyReportFinishEvent flag. Orientation and configuration
 * changes resize the dialog panel, and a pause followed by a resume shows the panel again once its
 * data is loaded.
 */
package com.hihonor.cloudservice.hnid.api.impl.nativeauthor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.ixdario.fido.asmapi.BubbleDialog;
import com.ixdario.fido.asmapi.DeviceUtils3;
import com.ixdario.fido.asmapi.DialogHelper2;
import com.ixdario.fido.asmapi.HeadPicUtil;
import com.ixdario.fido.asmapi.HeadPictureManager;
import com.ixdario.fido.asmapi.NotchUtils;
import com.ixdario.fido.asmapi.PermissionCheckUtil;
import com.hihonor.cloudservice.hnid.api.impl.ISignInSilentCallback;
import com.ixdario.fido.asmapi.SignInSilentHelper;
import com.ixdario.fido.asmapi.ThemeUtils2;
import com.hihonor.cloudservice.hnid.api.impl.HnIDCloudServiceUtils;
import com.hihonor.cloudservice.hnid.api.impl.HonorIdSignInResultUtil;
import com.hihonor.cloudservice.hnid.api.utils.HnIdVersionUtils;
import com.hihonor.cloudservice.support.api.entity.hnid.SignInResp;
import com.hihonor.cloudservice.support.api.hnid.HonorIdSignInResult;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.UserAccountInfo;
import com.hihonor.hnid.common.account.UserInfo;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.model.http.opengw.ping.PingTask;
import com.hihonor.hnid.common.util.AccountTools;
import com.hihonor.hnid.common.util.AnaHelper;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.BroadcastUtil;
import com.hihonor.hnid.common.util.CollectionUtil;
import com.hihonor.hnid.common.util.GetCommonIntent;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.PropertyUtils;
import com.hihonor.hnid.common.util.StringUtil;
import com.hihonor.hnid.common.util.UIUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.common.vermanager.HnVersionManagerBuilder;
import com.hihonor.hnid.ui.common.BaseActivity;
import com.hihonor.uikit.hwbutton.widget.HwButton;
import com.hihonor.uikit.hwimageview.widget.HwImageView;
import com.hihonor.uikit.hwradiobutton.widget.HwRadioButton;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 本地权限授权界面
 */
@NBSInstrumented
public class NativeAuthorizationActivity extends BaseActivity implements NativeAuthorizationContract.View {
    private static final String TAG = "NativeAuthorizationActivity";

    private HwTextView mHnidDialogAuthorTvApply;

    private HwTextView mHnidDialogAuthorTvApply1;

    private HwImageView mHnidDialogAuthorAboutTips;

    private HwImageView mHnidDialogAuthorAboutTips1;

    private HwImageView mHnidDialogAuthorImage;

    private HwButton buttonAuthor;

    private HwButton buttonCancle;

    /**
     * Root of the authorization panel; it is hidden while a request or error dialog runs and shown
     * again when the data is ready or the user returns to it.
     */
    private View dialogParentView;

    private View dialogView;

    private HwImageView mHnidDialogAuthorHeadPicture;

    private HwTextView mHnidDialogAuthorTvNickname;

    private LinearLayout mHnidDialogAuthorLltPicname;

    private HwTextView mHnidDialogAuthorTvName;

    private HwTextView mHnidDialogAuthorTvText2;

    private HwRadioButton mHnidDialogAuthorRbAccount;

    private HwTextView mHnidDialogAuthorTvAccount;

    private LinearLayout mHnidDialogAuthorLltAccount;

    private LinearLayout mHnidDialogAuthorRel;

    private HwTextView mHnidDialogAuthorTvTittle;

    /**
     * Container whose layout params portraitPasrams and landscapeParam replace to set the panel's
     * width and margins for the device and orientation.
     */
    private LinearLayout dialogParentView1;

    /**
     * Extra view that is hidden on tablets and foldables and made visible on phones by
     * onConfigurationChanged.
     */
    private HwTextView dialogParentTv;

    /**
     * Presenter that loads the dialog data, requests the code and token and downloads pictures;
     * created in init and used by nearly every user action, so init must run before any view
     * setup.
     */
    private NativeAuthorizationPresenter nativeAuthorizationPresenter;

    private String mPackageName;

    private String mAppId;

    private String mScopesStr;

    /**
     * Scope set parsed from the "scope" extra; handleGetCodeSuccess uses it with mPermissionSet to
     * decide whether the code alone is the answer.
     */
    private Set<String> mScopesSet;

    private String mPermissionInfoStr;

    private Set<String> mPermissionSet;

    /**
     * Launch source from the "EXTRA_KEY" extra; the code compares it with FOREGROUND_SIGNIN,
     * NETWORK_UNDER_CONTROLED and CHANGE_PWD to pick a path.
     */
    private String mIntentFrom;

    private String mIntentForNetWorkCtrl;

    private Context mContext;

    /**
     * Silent sign-in helper built with signInSilentCallback; it must have initHnAccount called
     * before each startSilentSignIn.
     */
    private SignInSilentHelper mAuthHelper;

    /**
     * No-network dialog created lazily by toNetWorkDialog and reused; onDestroy resets and
     * releases it.
     */
    private AlertDialog dialogNetWork;

    private String mApiName;

    private int mSdkVersion;

    /**
     * Margin in pixels read from a dimension resource in onCreate, before either layout-params
     * method uses it.
     */
    private int margin;

    private static final int NINETY_FIVE = 95;

    private static final int TWO_HUNDRED_THIRTY = 230;

    private static final int THREE_HUNDRED_THIRTY = 330;

    private static final int THREE_HUNDRED_TEN = 310;

    /**
     * Degree bounds for onOrientationChanged: readings from 0 to THIRTY or from
     * THREE_HUNDRED_THIRTY up count as near upright.
     */
    private static final int THIRTY = 30;

    /**
     * 0 until the finish event is reported, then 1, so later calls to finishNativeAuthActivity
     * skip the report.
     */
    private AtomicInteger alreadyReportFinishEvent = new AtomicInteger(0);

    /**
     * Last code passed to setFinishResult; the finish report sends it, so the result must be set
     * before finishing.
     */
    private int mReturnResult = 0;

    //气泡弹窗类
    private BubbleDialog bubbleDialog;

    /**
     * Set in onPause and cleared in onResume; it lets onResume tell a return from the background
     * from a first start.
     */
    private boolean isPause = false;

    /**
     * True once reFreshData has filled the panel; onResume only re-shows the panel when this is
     * true, and failures and a new silent sign-in reset it.
     */
    private boolean isDataLoaded = false;

    private MyOrientationEventListener mOrientationListener;

    /**
     * 屏幕方向变化时调整布局
     */
    public class MyOrientationEventListener extends OrientationEventListener {
        public MyOrientationEventListener(Context context) {
            super(context);
        }

        /**
         * Called for many sensor readings, so each call re-queues the width capping of the apply
         * text and reapplies layout params.
         */
        @Override
        public void onOrientationChanged(int rotation) {
            narrowTextWidth(mHnidDialogAuthorTvApply, mHnidDialogAuthorTvApply1);
            // A rotation of 10 or 345 degrees in portrait applies portrait params; 90 in landscape
            // applies landscape params; other readings in portrait change nothing.
            if (NotchUtils.isPortrait(mContext) && ((rotation >= 0 && rotation <= THIRTY) || (rotation >= THREE_HUNDRED_THIRTY))) {
                //竖屏
                portraitPasrams();
            } else if (NotchUtils.isLandscape(mContext)) {
                //横屏
                landscapeParam();
            }
        }
    }

    /**
     * Enabling starts orientation callbacks; onDestroy disables them.
     */
    private void addListener(Context context) {
        mOrientationListener = new MyOrientationEventListener(context);
        mOrientationListener.enable();
    }

    /**
     * Receives the silent sign-in outcomes; every branch that touches views or finishes posts its
     * work with runOnUiThread, whichever thread delivers the callback.
     */
    private ISignInSilentCallback signInSilentCallback = new ISignInSilentCallback() {

        @Override
        public void onSilentDataSucc(final Bundle extras) {
            // A success returns the helper's bundle to the caller and ends the screen without
            // showing the dialog.
            runOnUiThread(new Runnable() {
                public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                @Override
                public void run() {
                    // The pre/suf instrumentation hooks wrap each posted run body and do not
                    // change its logic.
                    NBSRunnableInstrumentation.preRunMethod(this);
                    LogX.i(TAG, "onSilentDataSucc", true);
                    handleSilentDataSuccess(extras);
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            });
        }

        @Override
        public void onSilentSTInvalid(final int errCode) {
            LogX.i(TAG, "onSilentSTInvalid", true);
            runOnUiThread(new Runnable() {
                public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                @Override
                public void run() {
                    NBSRunnableInstrumentation.preRunMethod(this);
                    showServerFaield(errCode);
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            });
        }

        @Override
        public void onSilentAuthSerFailed(final Bundle errorBundle) {
            LogX.i(TAG, "onSilentAuthSerFailed", true);
            runOnUiThread(new Runnable() {
                public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                @Override
                public void run() {
                    NBSRunnableInstrumentation.preRunMethod(this);
                    // 前台登录授权场景，直接返回失败结果。
                    if ("FOREGROUND_SIGNIN".equalsIgnoreCase(mIntentFrom)) {
                        // For a foreground sign-in the error code is read only for the log; the
                        // caller always gets RESULT_OK with RET_CODE 2009 in the extras.
                        int errCode;
                        if (errorBundle != null && errorBundle.containsKey("err_code")) {
                            errCode = errorBundle.getInt("err_code");
                            LogX.i(TAG, "onSilentAuthSerFailed, retCode = " + errCode, true);
                        } else {
                            LogX.i(TAG, "onSilentAuthSerFailed with empty bundle", true);
                        }
                        Bundle bundle = new Bundle();
                        bundle.putInt("RET_CODE", 2009);
                        Intent intent = new Intent();
                        intent.putExtras(bundle);
                        setFinishResult(Activity.RESULT_OK, intent);
                        finishNativeAuthActivity("AuthServerFailed");
                    } else {
                        // Other launch sources show the error dialog; a null bundle gives code 0,
                        // which finishes the screen when the user taps the button.
                        int errCode = errorBundle != null ? errorBundle.getInt("err_code") : 0;
                        showServerFaield(errCode);
                    }
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            });
        }

        @Override
        public void onSilentServerFail(Bundle bundle, final int errCode) {
            runOnUiThread(new Runnable() {
                public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                @Override
                public void run() {
                    NBSRunnableInstrumentation.preRunMethod(this);
                    LogX.i(TAG, "onSilentServerFail", true);
                    showServerFaield(errCode);
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            });
        }

        // Logs only; no view change, result or finish follows from this callback.
        @Override
        public void onSilentCheckPwdIntent() {
            LogX.i(TAG, "onSilentCheckPwdIntent", true);
        }

        @Override
        public void onSilentShowWebView() {
            runOnUiThread(new Runnable() {
                public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                @Override
                public void run() {
                    NBSRunnableInstrumentation.preRunMethod(this);
                    LogX.i(TAG, "onSilentShowWebView", true);
                    // Silent sign-in could not finish on its own, so the progress dialog is
                    // closed, the presenter takes the current account and startAuth loads the data
                    // for the confirmation panel.
                    dismissRequestProgressDialog();
                    nativeAuthorizationPresenter.refreshHnAccount();
                    startAuth();
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            });
        }

        @Override
        public void onSilentNetControled(Bundle bundle) {
            // Like the password and account-removed callbacks, this one only logs.
            LogX.i(TAG, "onSilentNetControled", true);
        }

        @Override
        public void onSilentAccountRemoved() {
            LogX.i(TAG, "onSilentAccountRemoved", true);
        }

        @Override
        public void onSilentCheckSTSucc() {
            LogX.i(TAG, "onSilentCheckSTSucc", true);
            runOnUiThread(new Runnable() {
                public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                @Override
                public void run() {
                    NBSRunnableInstrumentation.preRunMethod(this);
                    LogX.i(TAG, "do not need to getUserInfo, updateAt", true);
                    // The token check passed, so the helper only updates the stored authorization
                    // instead of fetching user info again.
                    mAuthHelper.updateAuthorizationInfo();
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            });
        }
    };

    /**
     * Returns the same connection-error text for every retCode.
     */
    private String getErrDescription(int retCode) {
        return getString(R.string.CS_ERR_for_cannot_conn_service);
    }

    /**
     * Sends the auth broadcast, wraps the bundle in a result intent (rebuilt for V3 callers by
     * getResultIntent) and finishes with a summary of the bundle in the report.
     */
    private void handleSilentDataSuccess(Bundle bundle) {
        LogX.i(TAG, "handleSilentDataSuccess", true);
        dismissRequestProgressDialog();
        BroadcastUtil.sendAuthBroadcast(mContext);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        setFinishResult(Activity.RESULT_OK, getResultIntent(intent));
        LogX.i(TAG, "setResult RESULT_OK", true);
        finishNativeAuthActivity("SilentGetTokenSuccess" + toDfxStringBuilder(intent.getExtras()).toString());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Passes the touch to the instrumentation hook, then to the normal dispatch.
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onCreate(Bundle icicle) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        LogX.w(TAG, "onCreate", true);
        // The theme flag and translucent theme are set before super.onCreate, since a theme has to
        // be in place before the activity's window and views are built.
        isNeedSetGeneralTheme = false;
        setTranslucentThemeForFiveMagic();
        super.onCreate(icicle);

        // When isBomb is already set after super.onCreate, setup stops; every early return also
        // closes the create-instrumentation span.
        if (isBomb) {
            LogX.e(TAG, "bomb.", true);
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        mContext = this.getApplicationContext();

        // A throw while parsing the launch intent marks the activity as bombed and finishes it
        // before any view is built.
        try {
            init(this.getIntent());
        } catch (Exception e) {
            LogX.e(TAG, "Exception occurs on getIntent() parse", true);
            isBomb = true;
            finishNativeAuthActivity("BombFinish");
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }

        // Without network the screen finishes at once with code 2005 and no view is inflated.
        if (!BaseUtil.networkIsAvaiable(mContext)) {
            notNetwork();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        // Foreground sign-ins skip the begin report; all other sources report it with the trans ID
        // and caller.
        if (!"FOREGROUND_SIGNIN".equalsIgnoreCase(mIntentFrom)) {
            HiAnalyticsUtil.getInstance()
                    .report(907114403, 0,
                            "SignIn NativeAuth Begin. IntentFrom:" + mIntentFrom + " TransID:" + mTransID,
                            "ClientId:" + mAppId + ", PackageName:" + mPackageName, mTransID, mApiName);
        }

        onEventReport("HNID_ENTRY_ACCOUNT_AUTH_ACTIVITY", "");
        // The margin must be known before setContentViewAndTitle and portraitPasrams, and
        // portraitPasrams needs the views found by setContentViewAndTitle, so this order must
        // hold.
        margin = (int) getResources().getDimension(R.dimen.cs_16_dp);
        setContentViewAndTitle();
        addListener(this);
        portraitPasrams();

        onCreateContinue();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * 横屏
     */
    private void landscapeParam() {
        // Landscape width is half the screen on tablets and three fifths elsewhere; for example a
        // 2000 px wide screen gives 1000 px or 1200 px.
        if (DeviceUtils3.isPadBySW(this)) {
            // 横屏时宽度只占1/2
            LogX.i(TAG, "landscapeParam isPadBySW true", true);
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            int allWidth = this.getResources().getDisplayMetrics().widthPixels;
            linearParams.width = allWidth * 1 / 2;

            // Both the relative start/end margins and the plain left/right margins are set so the
            // margins match whichever the layout resolves for the text direction.
            linearParams.setMarginStart(margin);
            linearParams.setMarginEnd(margin);
            linearParams.leftMargin = margin;
            linearParams.rightMargin = margin;
            linearParams.bottomMargin = margin;
            linearParams.topMargin = margin;
            if (dialogParentView1 != null) {
                dialogParentView1.setLayoutParams(linearParams);
            }
        } else {
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            int allWidth = this.getResources().getDisplayMetrics().widthPixels;
            linearParams.width = allWidth * 3 / 5;

            linearParams.setMarginStart(margin);
            linearParams.setMarginEnd(margin);
            linearParams.leftMargin = margin;
            linearParams.rightMargin = margin;
            linearParams.bottomMargin = margin;
            linearParams.topMargin = margin;
            if (dialogParentView1 != null) {
                dialogParentView1.setLayoutParams(linearParams);
            }
        }
    }

    /**
     * 竖屏参数设置
     */
    private void portraitPasrams() {
        // On tablets the panel takes three fifths of the width, or half on a foldable; for a 1600
        // px wide screen that is 960 px or 800 px, with integer division rounding down.
        if (DeviceUtils3.isPadBySW(this)) {
            // 平板竖屏时宽度占3/5，折叠屏占1/2
            LogX.i(TAG, "portraitPasrams isPadBySW true", true);

            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            int allWidth = this.getResources().getDisplayMetrics().widthPixels;
            linearParams.width = allWidth * 3 / 5;
            // dialogParentTv is dereferenced without a null check, so this needs initDialogView to
            // have run first.
            dialogParentTv.setVisibility(View.GONE);
            if (isFoldingScreen()) {
                linearParams.width = allWidth * 1 / 2;
            }

            linearParams.setMarginStart(margin);
            linearParams.setMarginEnd(margin);
            linearParams.leftMargin = margin;
            linearParams.rightMargin = margin;
            linearParams.topMargin = margin;
            linearParams.bottomMargin = margin;
            if (dialogParentView1 != null) {
                dialogParentView1.setLayoutParams(linearParams);
            }
        } else {
            // On phones the panel keeps MATCH_PARENT width and only gets the margins.
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            linearParams.setMarginStart(margin);
            linearParams.setMarginEnd(margin);
            linearParams.leftMargin = margin;
            linearParams.rightMargin = margin;
            linearParams.bottomMargin = margin;
            linearParams.topMargin = margin;
            if (dialogParentView1 != null) {
                dialogParentView1.setLayoutParams(linearParams);
            }

        }
    }

    /**
     * Reads the current display size on each call, so after a fold or unfold it reflects the new
     * screen.
     */
    private boolean isFoldingScreen() {
        int allWidth = this.getResources().getDisplayMetrics().widthPixels;
        int allHeight = this.getResources().getDisplayMetrics().heightPixels;
        // An unfolded foldable's screen is near square.
        if (DeviceUtils3.isLargeScreen(allWidth, allHeight)) {
            LogX.i(TAG, "isFoldingScreen true", true);
            return true;
        } else {
            LogX.i(TAG, "isFoldingScreen false", true);
            return false;
        }
    }

    /**
     * Goes straight to onSecIntentSucc, which picks between password login and silent sign-in.
     */
    private void onCreateContinue() {
        LogX.i(TAG, "onCreateContinue start.", true);

        onSecIntentSucc();
    }

    private void init(Intent intent) {
        // A null intent returns before the presenter and helper are created.
        if (intent == null) {
            return;
        }

        // A failure reading any extra is only logged; fields read before it keep their values and
        // the rest stay null or 0.
        try {
            mAppId = intent.getStringExtra("client_id");
            mPackageName = intent.getStringExtra("packageName");
            LogX.i(TAG, "mPackageName: " + mPackageName + " ,mAppId:" + mAppId, false);
            mScopesStr = intent.getStringExtra("scope");

            mPermissionInfoStr = intent.getStringExtra("permission_info");
            // Scopes and permission info arrive as single strings and are turned into sets here.
            mScopesSet = HnIDCloudServiceUtils.string2Set(mScopesStr);
            mPermissionSet = HnIDCloudServiceUtils.string2Set(mPermissionInfoStr);

            mIntentFrom = intent.getStringExtra("EXTRA_KEY");
            mIntentForNetWorkCtrl = intent.getStringExtra("EXTRA_INTENT_FOR_NETWORK_CTRL");
            LogX.i(TAG, "mIntentFrom: " + mIntentFrom, true);
            LogX.i(TAG, "mIntentForNetWorkCtrl: " + mIntentForNetWorkCtrl, true);
            LogX.i(TAG, "mScopesStr: " + mScopesStr, true);
            mTransID = intent.getStringExtra("transID");
            LogX.i(TAG, "mTransID:" + mTransID, true);

            mApiName = intent.getStringExtra("apiName");
            // A missing sdkVersion extra yields 0.
            mSdkVersion = intent.getIntExtra("sdkVersion", 0);
        } catch (Exception e) {
            LogX.e(TAG, "init error", true);
        }

        // The presenter is built whether or not the extras were read, using whatever values the
        // fields hold.
        nativeAuthorizationPresenter =
                new NativeAuthorizationPresenter(this, mContext, mPackageName, mAppId, mScopesStr, mPermissionSet,
                        false, mTransID, mSdkVersion, mIntentFrom);

        // The helper gets the same app, scope and trans values as the presenter, so both work on
        // the same request; its outcomes come back through signInSilentCallback.
        mAuthHelper = new SignInSilentHelper(mContext, mAppId, mPackageName, mScopesStr, mPermissionSet,
                signInSilentCallback, true, mTransID, mApiName, mSdkVersion, null, true, "");
    }

    /**
     * 初始化views
     */
    private void initDialogView() {
        // Looks up all panel views once; every later method uses these fields, so this must run
        // before initListen and before any layout-params call.
        dialogParentView = findViewById(R.id.hnid_dialog_author_parent_llt);
        dialogParentTv = findViewById(R.id.hnid_dialog_author_tv_parent);
        dialogParentView1 = findViewById(R.id.hnid_dialog_author_scrollview_parent);
        dialogView = findViewById(R.id.hnid_dialog_author_scrollview);
        mHnidDialogAuthorImage = findViewById(R.id.hnid_dialog_author_image);
        buttonAuthor = findViewById(R.id.hnid_dialog_author);
        buttonCancle = findViewById(R.id.hnid_dialog_author_cancle);
        mHnidDialogAuthorTvTittle = findViewById(R.id.hnid_dialog_author_tv_tittle);
        mHnidDialogAuthorTvApply = findViewById(R.id.hnid_dialog_author_tv_apply);
        mHnidDialogAuthorTvApply1 = findViewById(R.id.hnid_dialog_author_tv_apply1);
        mHnidDialogAuthorTvText2 = findViewById(R.id.hnid_dialog_author_tv_text2);
        mHnidDialogAuthorHeadPicture = findViewById(R.id.hnid_dialog_author_head_picture);
        mHnidDialogAuthorAboutTips = findViewById(R.id.hnid_dialog_author_about_tips);
        // In night theme the about icon is redrawn with a dark primary tint.
        if (ThemeUtils2.isNightThemeActive(this)) {
            HeadPicUtil.setTintedImage(this, mHnidDialogAuthorAboutTips, R.drawable.ic_about,
                    R.color.magic_color_primary_dark);
        }
        mHnidDialogAuthorAboutTips1 = findViewById(R.id.hnid_dialog_author_about_tips1);
        mHnidDialogAuthorTvNickname = findViewById(R.id.hnid_dialog_author_tv_nickname);
        mHnidDialogAuthorTvName = findViewById(R.id.hnid_dialog_author_tv_name);
        mHnidDialogAuthorLltPicname = findViewById(R.id.hnid_dialog_author_llt_picname);
        mHnidDialogAuthorTvAccount = findViewById(R.id.hnid_dialog_author_tv_account);
        mHnidDialogAuthorRbAccount = findViewById(R.id.hnid_dialog_author_rb_account);
        mHnidDialogAuthorLltAccount = findViewById(R.id.hnid_dialog_author_llt_account);
        mHnidDialogAuthorRel = findViewById(R.id.hnid_dialog_author_rel);
        // The tip text is filled with a brand-specific string.
        HwTextView tip = findViewById(R.id.hnid_dialog_author_tv_tip);
        tip.setText(BaseUtil.getBrandString(this, R.string.hnid_CloudSetting_account_bind_num_zj));
    }

    /**
     * 初始化监听及数据
     */
    private void initListen() {
        // The panel is hidden before the request starts so it cannot be tapped twice; without
        // network the no-network dialog appears and its cancel button shows the panel again.
        buttonAuthor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                // 点击后隐藏授权弹窗
                dialogParentView.setVisibility(View.GONE);
                if (BaseUtil.networkIsAvaiable(mContext)) {
                    nativeAuthorizationPresenter.author();
                    onEventReport("HNID_CLICK_ACCOUNT_AUTH_DIALOG_LOGIN", "");
                } else {
                    toNetWorkDialog();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Cancel stores result 2012, reports the event and finishes the screen.
        buttonCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                setFinishResult(2012, null);
                onEventReport("HNID_CLICK_ACCOUNT_AUTH_DIALOG_CANCEL", "");
                dimissDialog();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        onEventReport("HNID_ENTRY_ACCOUNT_AUTH_DIALOG", "");

        // Each tap builds a new bubble anchored to the about icon, holding the about layout
        // without dimming the background.
        mHnidDialogAuthorAboutTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                bubbleDialog = new BubbleDialog(NativeAuthorizationActivity.this).setClickedView(findViewById(R.id.hnid_dialog_author_about_tips)).setContent(
                        LayoutInflater.from(NativeAuthorizationActivity.this).inflate(R.layout.hnid_dialog_about_bubble,
                                null)).disableDim();
                // Caps the bubble width at the panel's current width so it does not spill past the
                // panel.
                bubbleDialog.setMaxWidth(dialogView.getWidth());
                bubbleDialog.setCancelable(true);
                bubbleDialog.show();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // initDefData must set the radio's visibility before defaultRb runs, because defaultRb
        // only honours its argument when the radio is visible.
        initDefData();
        //checkbox选择监听器
        mHnidDialogAuthorRbAccount.setOnCheckedChangeListener((buttonView, isChecked) -> radioChecked(isChecked));
        //默认不选中
        defaultRb(false);
    }

    /**
     * Fills in a new trans ID and a default package name when they are empty, so each report
     * carries both.
     */
    private void initReportParam() {
        if (TextUtils.isEmpty(mTransID)) {
            LogX.i(TAG, "mTransID is empty, create new one.", true);
            mTransID = BaseUtil.createNewTransID(this);
        }

        if (TextUtils.isEmpty(mPackageName)) {
            LogX.i(TAG, "mPackageName is empty, use default value.", true);
            mPackageName = HnAccountConstants.HNID_APPID;
        }
    }

    /**
     * Builds the common event parameters, adding errcode only when it is not empty, and hands them
     * to the analytics reporter with a scene text derived from the package name.
     */
    private void onEventReport(String hnidEvent, String errCode) {
        initReportParam();
        Map<String, String> params = new HashMap<String, String>();
        params.put("magic", BaseUtil.getMagicVersion());
        if (mTransID != null) {
            params.put("transID", mTransID);
        }
        params.put("Activity", NativeAuthorizationActivity.class.getSimpleName());
        params.put("versionname", BaseUtil.getVersionName(this, null));
        params.put("appid", mAppId);
        if (!TextUtils.isEmpty(errCode)) {
            params.put("errcode", errCode);
        }
        HiAnalyticsUtil.getInstance().onEventReport(hnidEvent, params, AnaHelper.getScenceDes(false, mPackageName),
                true);
    }

    /**
     * 设置布局并初始化弹窗视图
     */
    public void setContentViewAndTitle() {
        // Inflates the dialog layout, finds its views, sets listeners and default data, then
        // leaves the panel invisible until reFreshData fills it.
        LogX.i(TAG, "setContentViewAndTitle", true);
        // A window feature has to be requested before the content view is set, so this call must
        // stay first.
        requestWindowFeature(Window.FEATURE_NO_TITLE); //隐藏标题栏
        setMagicFourContentView(R.layout.hnid_layout_nativeauth_dialog_act);
        initDialogView();
        initListen();
        // INVISIBLE rather than GONE keeps the panel laid out while it waits for data.
        dialogParentView.setVisibility(View.INVISIBLE);
    }

    /**
     * Nickname-scope layout: shows the head picture and display name, hides the radio and account
     * row.
     */
    private void userInfoData() {
        mHnidDialogAuthorRel.setVisibility(View.VISIBLE);
        mHnidDialogAuthorAboutTips.setVisibility(View.VISIBLE);
        mHnidDialogAuthorAboutTips1.setVisibility(View.INVISIBLE);
        mHnidDialogAuthorLltPicname.setVisibility(View.VISIBLE);

        mHnidDialogAuthorRbAccount.setVisibility(View.GONE);
        mHnidDialogAuthorLltAccount.setVisibility(View.GONE);

        // With no cached user info an empty UserInfo is used, so the fields below read as empty.
        UserInfo userInfo = HnIDMemCache.getInstance(getApplicationContext()).getUserInfo();
        if (userInfo == null) {
            userInfo = new UserInfo();
        }
        String picUrl = userInfo.getHeadPictureURL();
        showHeadPic(picUrl);
        // Shows whatever head picture is available now, then asks the presenter to download it
        // from the URL.
        nativeAuthorizationPresenter.downLoadPic(picUrl);

        // On a Chinese site the first name alone is used; elsewhere the name is built from both
        // parts.
        String name = userInfo.getFirstName();
        //非中国大陆的显示名显示为 FirstName LastName，中国大陆逻辑不变
        if (!PropertyUtils.isChineseSite(mSysHnAccount.getSiteIdByAccount())) {
            if (TextUtils.isEmpty(userInfo.getFirstName()) && TextUtils.isEmpty(userInfo.getLastName())) {
                name = "";
            } else if (TextUtils.isEmpty(userInfo.getFirstName())) {
                name = userInfo.getLastName();
            } else if (TextUtils.isEmpty(userInfo.getLastName())) {
                name = userInfo.getFirstName();
            } else {
                name = userInfo.getFirstName() + " " + userInfo.getLastName();
            }
        }
        if (TextUtils.isEmpty(name)) {
            mHnidDialogAuthorTvName.setVisibility(View.GONE);
        } else {
            mHnidDialogAuthorTvName.setVisibility(View.VISIBLE);
            mHnidDialogAuthorTvName.setText(name);
        }

        // When both nickname and name are empty the anonymous account string is used instead.
        String nickname = userInfo.getNickName();
        if (TextUtils.isEmpty(nickname) && TextUtils.isEmpty(name)) {
            nickname = userInfo.getAccountAnonymous();
        }
        // With a name but no nickname, the name row is hidden and the nickname view shows the
        // name; otherwise the nickname view shows the nickname, and the name row keeps the
        // visibility set above.
        if (!TextUtils.isEmpty(name) && TextUtils.isEmpty(nickname)) {
            mHnidDialogAuthorTvName.setVisibility(View.GONE);

        } else {
            name = nickname;
        }
        mHnidDialogAuthorTvNickname.setText(name);
    }

    /**
     * 请求地址
     *
     * @param url 相对路径
     * @return 完整请求地址
     */
    public String getRequestServerUrl(String url) {
        HnAccount hnAccount = HnIDMemCache.getInstance(mContext).getHnAccount();
        if (hnAccount != null) {
            int siteId = hnAccount.getSiteIdByAccount();
            return SiteCountryDataManager.getInstance().getOauthServerUrlBySiteID(siteId) + url;
        }
        return "https://" + SiteCountryDataManager.getInstance().getOauthServerDomain() + url;
    }

    /**
     * 展示头像图片
     *
     * @param picUrl 图片地址
     */
    @Override
    public void showHeadPic(final String picUrl) {
        // Sets whatever bitmap the picture manager returns for the URL; as part of the view
        // contract it can be called again with the same URL.
        Bitmap hwaccountPortrait = HeadPictureManager.getCenterHead(mContext, picUrl);

        mHnidDialogAuthorHeadPicture.setImageBitmap(hwaccountPortrait);
    }

    /**
     * 展示授权的应用图片
     *
     * @param appLogoUrl 图片地址
     */
    @Override
    public void showAuthorPic(final String appLogoUrl) {
        // Unlike showHeadPic, this uses the variant that falls back to a default image.
        Bitmap hwAccountPortrait = HeadPictureManager.getCenterHeadOrDefault(mContext, appLogoUrl);
        mHnidDialogAuthorImage.setImageBitmap(hwAccountPortrait);
    }

    /**
     * 刷新数据，包含获取应用图标以及文字信息
     *
     * @param appName  应用名称
     * @param appLogo  应用logo
     * @param content  提示文案
     * @param desc     描述
     * @param checkBox 是否勾选
     */
    @Override
    public void reFreshData(String appName, String appLogo, String content, String desc, boolean checkBox) {
        // Fills the panel on the UI thread, selects the radio default from checkBox, marks the
        // data loaded and then makes the panel visible.
        LogX.i(TAG, "reFreshData deSelected==" + checkBox, true);
        runOnUiThread(new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                authorPic(appLogo);
                mHnidDialogAuthorTvTittle.setText(appName);
                applyTvStr(content);
                mHnidDialogAuthorTvText2.setText(desc);
                defaultRb(checkBox);
                isDataLoaded = true;
                dialogParentView.setVisibility(View.VISIBLE);
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        });
    }

    /**
     * Turns the relative logo path into a full URL, shows any image available now and asks the
     * presenter to download it.
     */
    private void authorPic(String appLogo) {
        String url = getRequestServerUrl(appLogo);
        showAuthorPic(url);
        nativeAuthorizationPresenter.downLoadAuthorPic(url);
    }

    /**
     * Formats the apply template with the requested content and bolds only the inserted part.
     */
    private void applyTvStr(String contentTv) {
        String defRes = getString(R.string.hnid_authorize_and_login_apply);
        // A template without "%s" gets one appended, so the content then sits at the end.
        if (!defRes.contains("%s")) {
            defRes = defRes + "%s";
        }
        // The bold part is the inserted content, wherever "%s" sits in the template. Example:
        // "Apply for %s" gives index 10, and "Apply for phone" gets regular style on 0..10 and
        // bold on 10..15.
        int index = defRes.indexOf("%s");
        String applyStr = String.format(Locale.ROOT, defRes, contentTv);
        // String.valueOf gives "null" for a null content, the same text String.format inserts, so
        // the span end stays aligned with the formatted string.
        setTextType(applyStr, index, index + String.valueOf(contentTv).length(), mHnidDialogAuthorTvApply,
                mHnidDialogAuthorTvApply1);
        narrowTextWidth(mHnidDialogAuthorTvApply, mHnidDialogAuthorTvApply1);
    }

    /**
     * Applies a regular font before index and after end, and a medium bold font on index to end;
     * both text views get the same spannable, and setSpan throws when index is above end or end
     * passes the string length.
     */
    private void setTextType(String content, int index, int end, HwTextView hwTextView, HwTextView hwTextView1) {
        SpannableString ss = new SpannableString(content);
        TypefaceSpan fontSpan = new TypefaceSpan(getString(R.string.magic_text_font_family_regular));
        ss.setSpan(fontSpan, 0, index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new TypefaceSpan(getString(R.string.magic_text_font_family_regular)), end, content.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        TypefaceSpan fontSpan2 = new TypefaceSpan(getString(R.string.magic_text_font_family_medium));
        ss.setSpan(fontSpan2, index, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        StyleSpan bss = new StyleSpan(Typeface.BOLD);
        ss.setSpan(bss, index, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        hwTextView.setText(ss);
        hwTextView1.setText(ss);
    }

    /**
     * Waits for the first text view to get a real width, then caps the second view's max width to
     * it and removes itself.
     */
    public static class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        HwTextView narrowTextView;

        HwTextView narrowTextView1;

        public GlobalLayoutListener(HwTextView narrowTextView, HwTextView narrowTextView1) {
            this.narrowTextView = narrowTextView;
            this.narrowTextView1 = narrowTextView1;
        }

        @Override
        public void onGlobalLayout() {
            int width = narrowTextView.getWidth();
            // While the width is still 0 the listener stays registered and runs again on the next
            // layout pass.
            if (width > 0) {
                narrowTextView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                narrowTextView1.setMaxWidth(width);
            }
        }
    }

    /**
     * A missing text view finishes the activity; otherwise a new listener is queued to copy the
     * width after the next layout.
     */
    private void narrowTextWidth(final HwTextView narrowTextView, final HwTextView narrowTextView1) {
        if (narrowTextView == null || narrowTextView1 == null) {
            LogX.i(TAG, "narrowText view is null error", true);
            finish();
            return;
        }
        narrowTextView.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener(narrowTextView, narrowTextView1));
    }

    /**
     * 网络连接
     */
    private void notNetwork() {
        // A NETWORK_UNDER_CONTROLED launch reports code 2007 with no toast; any other source
        // reports 2005 and shows a toast.
        int errorCode;
        LogX.i(TAG, "network is not available", true);
        if ("NETWORK_UNDER_CONTROLED".equalsIgnoreCase(mIntentFrom)) {
            errorCode = 2007;
        } else {
            errorCode = 2005;
            UIUtil.makeToast(this, getString(R.string.CS_network_connect_error), Toast.LENGTH_LONG);
        }

        // The ping report carries the chosen code, while the result sent back to the caller is
        // always 2005.
        PingTask.getInstance().addPingReport(errorCode, 2005,
                "check network is unavailable mIntentFrom: " + mIntentFrom + " TransID: " + mTransID,
                "ClientId:" + mAppId);
        setFinishResult(2005, null);
        finishNativeAuthActivity("NetUnavailable");
    }

    /**
     * Only the first call sends the finish report with mReturnResult and the given scene text;
     * every call then marks the report as sent and finishes.
     */
    private void finishNativeAuthActivity(String senior) {
        if (alreadyReportFinishEvent.get() == 0) {
            HiAnalyticsUtil.getInstance()
                    .report(907114404, mReturnResult,
                            "SignIn NativeAuth Finish. IntentFrom:" + mIntentFrom + " TransID:" + mTransID
                                    + ", isBomb : " + isBomb + " , senior : " + senior,
                            "ClientId:" + mAppId + ", PackageName:" + mPackageName, mTransID, mApiName);
        }
        alreadyReportFinishEvent.set(1);
        finish();
    }

    private void radioChecked(boolean isChecked) {
        setLoginBtnEnable(isChecked);
    }

    /**
     * Disabling dims the button to alpha 0.62; enabling restores alpha 1 only when the current
     * alpha is that dimmed value.
     */
    private void setLoginBtnEnable(boolean enable) {
        if (buttonAuthor != null) {
            if (enable) {
                BigDecimal dec1 = new BigDecimal(buttonAuthor.getAlpha());
                BigDecimal dec2 = new BigDecimal("0.62");
                float tt = dec1.subtract(dec2).floatValue();
                // 0.62f minus 0.62 is about 5e-9, under 1e-7, so a button dimmed by this method
                // passes; a button at alpha 1 is left as it is.
                if (Math.abs(tt) < 1e-7f) {
                    buttonAuthor.setAlpha(1.0f);
                    buttonAuthor.setEnabled(true);
                }
            } else {
                buttonAuthor.setAlpha((float) 0.62);
                buttonAuthor.setEnabled(false);
            }
        }
    }

    /**
     * A visible radio takes the given state; a hidden radio is forced checked, so the login button
     * is enabled whenever the user has nothing to tick.
     */
    private void defaultRb(boolean isChecked) {
        if (mHnidDialogAuthorRbAccount.getVisibility() == View.VISIBLE) {
            mHnidDialogAuthorRbAccount.setChecked(isChecked);
            radioChecked(isChecked);
        } else {
            mHnidDialogAuthorRbAccount.setChecked(true);
            radioChecked(true);
        }
    }

    /**
     * Openid layout: hides the info block, both about icons and the radio.
     */
    private void openidDefData() {
        //openid
        mHnidDialogAuthorRel.setVisibility(View.GONE);
        mHnidDialogAuthorAboutTips.setVisibility(View.GONE);
        mHnidDialogAuthorAboutTips1.setVisibility(View.GONE);
        mHnidDialogAuthorRbAccount.setVisibility(View.GONE);
    }

    /**
     * Checks scopes in a fixed order, nickname, openid, phone and then email, so a request holding
     * several of them uses the first match; anything else falls back to the openid layout.
     */
    private void initDefData() {
        if (nativeAuthorizationPresenter.isNickNameScope()) {
            userInfoData();
        } else if (nativeAuthorizationPresenter.isOpenidScope()) {
            openidDefData();
        } else if (nativeAuthorizationPresenter.isPhoneScope()) {
            phoneEmailData("2");
        } else if (nativeAuthorizationPresenter.isEmailScope()) {
            phoneEmailData("1");
        } else {
            openidDefData();
        }
    }

    /**
     * The type string is "2" for phone and "1" for email at the call sites; when no account of
     * that type exists, no view is changed.
     */
    private void phoneEmailData(String s) {
        UserAccountInfo userAccountInfo = nativeAuthorizationPresenter.getUserInfoByType(s);
        if (userAccountInfo != null) {
            mHnidDialogAuthorRel.setVisibility(View.VISIBLE);
            mHnidDialogAuthorAboutTips.setVisibility(View.VISIBLE);
            mHnidDialogAuthorAboutTips1.setVisibility(View.INVISIBLE);
            mHnidDialogAuthorLltAccount.setVisibility(View.VISIBLE);
            mHnidDialogAuthorRbAccount.setVisibility(View.VISIBLE);
            mHnidDialogAuthorLltPicname.setVisibility(View.GONE);
            String account = userAccountInfo.getUserAccount();
            // The account is shown in the display form StringUtil produces, not raw.
            account = StringUtil.formatAccountDisplayName(account, false);
            mHnidDialogAuthorTvAccount.setText(account);
        }
    }

    /**
     * 登录并回跳到native授权界面方法
     */
    @Override
    public void reLoginAndBack() {
        // Starts the login screen on the UI thread with the calling app's details; request code
        // 69999 routes its result to onActivityResult, which restarts silent sign-in.
        runOnUiThread(new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);

                Intent intent =
                        HnIDCloudServiceUtils.getLoginIntent(mAppId, mPackageName, ChooseAuthorizationActivity.class.getName(),
                                NativeAuthorizationActivity.this);

                intent.putExtra("startActivityWay",
                        HnAccountConstants.StartActivityWay.FromApp.ordinal());
                intent.putExtra("businessPackageName", BaseUtil.getBusinessPackageName(NativeAuthorizationActivity.this));
                intent.putExtra("callingpackage", mCallingPackageName);
                startActivityForResult(intent, 69999);
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        });
    }

    /**
     * Reached from handleDataSuccess after the token exchange; sends the auth broadcast, returns
     * RESULT_OK with the bundle and finishes with a summary in the report.
     */
    private void onSuccessAndFinish(final Bundle bundle) {
        LogX.i(TAG, "MSG_HANDLE_DATA_SUCCESS", true);
        BroadcastUtil.sendAuthBroadcast(mContext);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        setFinishResult(Activity.RESULT_OK, getResultIntent(intent));
        finishNativeAuthActivity("GetTokenSuccess " + toDfxStringBuilder(intent.getExtras()).toString());
    }

    @Override
    public void onTimeOut(int errorCode) {
        // A timeout is shown through the same error dialog, so codes 20 and 21 return to the panel
        // and any other code ends the screen.
        final int finalcode = errorCode;
        runOnUiThread(new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                showServerFaield(finalcode);
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The whole result handling runs under the activity's lock.
        synchronized (this) {
            LogX.i(TAG, "onActivityResult:" + requestCode + "," + resultCode, true);
            if (69999 == requestCode) {
                if (Activity.RESULT_OK == resultCode) {
                    // After a successful login the cached account replaces the old one in the
                    // activity, the presenter and the helper before silent sign-in is retried.
                    mSysHnAccount = HnIDMemCache.getInstance(mContext).getHnAccount();
                    nativeAuthorizationPresenter.refreshHnAccount();
                    mAuthHelper.initHnAccount();
                    // The flag is cleared because the panel data is stale until a new reFreshData.
                    isDataLoaded = false;
                    showRequestProgressDialog(null);
                    mAuthHelper.startSilentSignIn();
                } else {
                    // Any other login result is passed back unchanged, reported with code 2012,
                    // and the screen finishes.
                    setFinishResult(resultCode, null);
                    HiAnalyticsUtil.getInstance()
                            .report(2012, 0,
                                    "user cancel on onActivityResult  IntentFrom:" + mIntentFrom + " TransID:" + mTransID,
                                    "ClientId:" + mAppId + ", PackageName:" + mPackageName, mTransID, mApiName);
                    finishNativeAuthActivity("ActivityResultUserCancel");
                }
            } else {
                // 69996 is the request code given to the unfreeze dialog; a successful return
                // saves device status 1 before the base class handles it.
                if (69996 == requestCode && Activity.RESULT_OK == resultCode) {
                    AccountTools.saveDeviceStatus(this, 1);
                }
                super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Dismisses and clears any open bubble so it is not left anchored to the old layout, then
        // re-caps the apply text width.
        super.onConfigurationChanged(newConfig);
        if (bubbleDialog != null) {
            if (bubbleDialog.isShowing()) {
                bubbleDialog.dismiss();
            }
            bubbleDialog = null;
        }
        narrowTextWidth(mHnidDialogAuthorTvApply, mHnidDialogAuthorTvApply1);
        // Foldables and tablets hide dialogParentTv and phones show it.
        if (isFoldingScreen()) {
            dialogParentTv.setVisibility(View.GONE);
            LogX.i(TAG, "onConfigurationChanged::isFoldingScreen" + NotchUtils.isPortrait(mContext), true);
        } else if (DeviceUtils3.isPadBySW(this)) {
            LogX.i(TAG, "onConfigurationChanged::isPadBySW" + NotchUtils.isPortrait(mContext), true);
            dialogParentTv.setVisibility(View.GONE);
        } else {
            LogX.i(TAG, "onConfigurationChanged::no isPadBySW" + NotchUtils.isPortrait(mContext), true);
            dialogParentTv.setVisibility(View.VISIBLE);
        }
        // 竖屏时设置对应的布局参数
        LogX.i(TAG, "onConfigurationChanged::" + NotchUtils.isPortrait(mContext), true);
        // Only portrait is handled here; landscape params come from the orientation listener.
        if (NotchUtils.isPortrait(mContext)) {
            portraitPasrams();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Marks the pause so onResume can re-show the panel, for example after the network
        // settings screen.
        isPause = true;
        LogX.i(TAG, "onPause: " + isPause, true);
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
        LogX.i(TAG, "onResume: " + isPause, true);
        // Shows the dialog again after a pause once its data is loaded, for example when
        // returning from network settings.
        if (isPause) {
            // The flag is cleared either way, so only the first resume after a pause does this
            // check.
            if (isDataLoaded) {
                dialogParentView.setVisibility(View.VISIBLE);
            }
            isPause = false;
        }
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops orientation callbacks and closes the progress and no-network dialogs so none
        // outlives the activity.
        if (mOrientationListener != null) {
            mOrientationListener.disable();
        }
        dismissRequestProgressDialog();
        if (dialogNetWork != null) {
            // The dialog's showing flag is reset through DialogHelper2 before it is dismissed,
            // cancelled and released.
            DialogHelper2.resetDialogShowing(dialogNetWork, false);
            dialogNetWork.dismiss();
            dialogNetWork.cancel();
            dialogNetWork = null;
        }
    }

    /**
     * 展示AlertDialog
     *
     * @param errorCode 错误信息
     */
    private void showServerFaield(final int errorCode) {
        // Closes the progress dialog, hides the panel and marks data as not loaded before showing
        // the error.
        dismissRequestProgressDialog();
        dialogParentView.setVisibility(View.GONE);
        isDataLoaded = false;
        AlertDialog.Builder builder = new AlertDialog.Builder(this, UIUtil.getDialogThemeId(this));
        // The message is the same connection-error text for every code.
        builder.setMessage(getErrDescription(errorCode));
        builder.setPositiveButton(R.string.CS_know, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Codes 20 and 21 bring the panel back with its data marked loaded; any other code
                // returns result 0 and finishes. handleGetCodeSuccess passes 20 for a null bundle.
                if (20 != errorCode && 21 != errorCode) {
                    setFinishResult(0, null);
                    finishNativeAuthActivity("ServerFaield");
                } else {
                    isDataLoaded = true;
                    dialogParentView.setVisibility(View.VISIBLE);
                }
            }
        });
        // The dialog cannot be cancelled, so only its button decides what happens next.
        DialogHelper2.showDialogSafely(builder).setCancelable(false);
    }

    @Override
    public void onBackPressed() {
        // Back behaves like the cancel button: result 2012, cancel event and a finish report,
        // before the default back handling.
        setFinishResult(2012, null);
        onEventReport("HNID_CLICK_ACCOUNT_AUTH_DIALOG_CANCEL", "");
        dimissDialog();
        super.onBackPressed();
    }

    /**
     * Ends the screen through finishNativeAuthActivity so the finish report is sent.
     */
    private void dimissDialog() {
        finishNativeAuthActivity("dimissDialog");
    }

    @Override
    public void onAccForzen() {
        // Shows the unfreeze-account dialog on the UI thread.
        runOnUiThread(new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                showAccountUnFrozenDialog();
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        });
    }

    private void showAccountUnFrozenDialog() {
        // The dialog is built with request code 69996, which onActivityResult checks.
        AlertDialog dialog = UIUtil.createUnfreezeAccountDialog(this, 69996).create();
        UIUtil.setDialogCutoutMode(dialog);
        dialog.show();
        // The negative button exists only once the dialog is shown, so its listener is set after
        // show; it closes the dialog and leaves the panel hidden.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                dialog.dismiss();
                dialogParentView.setVisibility(View.GONE);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    private void toNetWorkDialog() {
        // Creates the dialog once and reuses it; it shows it only when not already showing.
        if (dialogNetWork == null) {
            dialogNetWork = UIUtil.createNoNetDialog(this, getString(R.string.CS_network_connect_error), false).create();
            dialogNetWork.setCancelable(false);
        }
        // An AlertDialog's buttons exist only after the first show, so the show comes before the
        // getButton calls below.
        if (!dialogNetWork.isShowing()) {
            UIUtil.setDialogCutoutMode(dialogNetWork);
            BaseUtil.showDiaglogWithoutNaviBar(dialogNetWork);
        }
        // Cancel closes the dialog and shows the panel again so the user can retry.
        dialogNetWork.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                dialogNetWork.dismiss();
                dialogParentView.setVisibility(View.VISIBLE);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Settings closes the dialog and opens network settings; onResume shows the panel again on
        // return if its data is loaded.
        dialogNetWork.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                dialogNetWork.dismiss();
                BaseUtil.gotoNetSettings(NativeAuthorizationActivity.this);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void handleGetCodeFailure(String errorCode) {
        // A code failure is only reported, with the error code in the event.
        onEventReport("HNID_CLICK_ACCOUNT_AUTH_DIALOG_LOGIN_FAIL", errorCode);
    }

    @Override
    public void handleGetCodeSuccess(Bundle bundle) {
        LogX.i(TAG, "handleGetCodeSuccess start.", true);

        // A null bundle shows the error dialog with code 20, which returns the user to the panel.
        if (bundle == null) {
            LogX.e(TAG, "bundle is null.", true);
            showServerFaield(20);
            return;
        }

        // A missing code yields "". When the request needs only the code, it is returned as
        // SERVICE_AUTH_CODE and the screen finishes; otherwise the presenter trades it for a token
        // and handleDataSuccess ends the flow.
        String returnCode = bundle.getString("code", "");

        // only code authentication request, finish when get code response
        if (PermissionCheckUtil.isOnlyAuthCodeRequested(mScopesSet, mPermissionSet)) {
            LogX.i(TAG, "get code SUCCESS==", true);
            Bundle bundleGetCode = new Bundle();
            bundleGetCode.putString("SERVICE_AUTH_CODE", returnCode);
            Intent intent = new Intent();
            intent.putExtras(bundleGetCode);
            setFinishResult(Activity.RESULT_OK, getResultIntent(intent));
            finishNativeAuthActivity("GetCodeSuccess " + toDfxStringBuilder(intent.getExtras()).toString());
        } else {
            nativeAuthorizationPresenter.getAccessToken(returnCode);
        }

        // The success event is reported on both paths.
        onEventReport("HNID_CLICK_ACCOUNT_AUTH_DIALOG_LOGIN_SUCCESS", "");
    }

    private void startAuth() {
        // Asks the presenter for the authorization data that reFreshData later puts in the panel.
        nativeAuthorizationPresenter.getAuthorizeNativeInfo();
    }

    @Override
    public void handleDataSuccess(final Bundle bundle) {
        // Finishes on the UI thread with the token bundle.
        runOnUiThread(new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                onSuccessAndFinish(bundle);
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        });
    }

    /**
     * V3版本需要重新构建返回结果.
     *
     * @param data 授权结果
     */
    private Intent getResultIntent(Intent data) {
        // The V3 check reads the launching intent, not the data intent; a V3 caller gets a result
        // rebuilt from the data, others get the data unchanged.
        if (HnIdVersionUtils.isHnidVersionV3(getIntent())) {
            HonorIdSignInResult resp = HonorIdSignInResultUtil.getSignInResultFromIntent(data);

            return HonorIdSignInResultUtil.buildV3ResultIntent(resp);
        }

        return data;
    }

    /**
     * Builds a log summary from the result bundle; a null bundle gives an empty builder.
     */
    private StringBuilder toDfxStringBuilder(Bundle bundle) {
        if (bundle == null) {
            return new StringBuilder();
        }
        SignInResp signInResp = SignInResp.buildSignInResp(bundle);
        StringBuilder sb = signInResp.toDfxStringBuilder();

        // Appends the fields the API could not return for lack of scope, joined with commas.
        List<String> invalidField = bundle.getStringArrayList("apiNoScopeFieldList");
        if (invalidField != null && !CollectionUtil.isEmpty(invalidField)) {
            StringBuilder invalidFieldSb = new StringBuilder();
            for (String field : invalidField) {
                // For ["email", "phone"] the first field is added bare and the second after a
                // comma, giving "no permission filed:email,phone".
                if (invalidFieldSb.length() == 0) {
                    invalidFieldSb.append(field);
                    continue;
                }
                invalidFieldSb.append(",");
                invalidFieldSb.append(field);
            }
            sb.append("no permission filed:");
            sb.append(invalidFieldSb);
            sb.append("");
        }

        return sb;
    }

    @Override
    public void onSecIntentSucc() {
        // A CHANGE_PWD launch goes straight to password login; every other source starts silent
        // sign-in.
        if ("CHANGE_PWD".equals(mIntentFrom)) {
            LogX.i(TAG, "CHANGE_PWD", true);
            onPwdChanged();
        } else {
            // With an empty auth URL from the version manager, a progress dialog is shown before
            // sign-in starts.
            if (TextUtils.isEmpty(HnVersionManagerBuilder.getInstance().getOpenGwAuthFullUrlV2())) {
                LogX.i(TAG, "authUrl isEmpty", true);
                showRequestProgressDialog(null);
            }

            // The helper reloads the account before each silent sign-in.
            mAuthHelper.initHnAccount();
            mAuthHelper.startSilentSignIn();
        }
    }

    @Override
    public void onPwdChanged() {
        // Opens password login for the current account on the UI thread, with request code 69999
        // so a success retries silent sign-in.
        runOnUiThread(new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                Intent intent =
                        GetCommonIntent.getLoginByPasswordIntent(mSysHnAccount.getAccountName(), mSysHnAccount.getAccountType(),
                                mSysHnAccount.getSiteIdByAccount());
                intent.putExtra("callingpackage", mCallingPackageName);
                startActivityForResult(intent, 69999);
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        });

    }

    /**
     * Stores the code for the finish report and sets it as the activity result, with the intent
     * only when one is given.
     */
    public void setFinishResult(int resultCode, Intent intent) {
        this.mReturnResult = resultCode;
        if (intent == null) {
            setResult(resultCode);
        } else {
            setResult(resultCode, intent);
        }
    }
}
