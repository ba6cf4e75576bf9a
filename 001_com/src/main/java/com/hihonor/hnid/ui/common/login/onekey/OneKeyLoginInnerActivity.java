/*
 * Runs the one-key login page: it picks a layout for the screen, binds its views, and hands button
 * and checkbox actions to oneKeyPresenter. The presenter, the third-login presenter and the
 * third-account manager call back into the View and LoginCallback3 methods here. Those methods set
 * texts and visibility, show dialogs, or start follow-up pages for a result under fixed request
 * codes. executeActivityResult sends each result to the third-account manager, the presenter or
 * the success path. checkLogin and the two setLoginSuccess methods then decide, by
 * startActivityWay and the presenter's OOBE, OTA, system-setting and third flags, whether to
 * return a result, open the account centre or wait for the HnCloudHelper callbacks. State such as
 * mIntent, startActivityWay, mUserId, mLoginSiteId, isGotoThird and the delay-dialog flag is
 * written in one step and read in a later one, so those steps must run in that order.
 */
package com.hihonor.hnid.ui.common.login.onekey;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AndroidRuntimeException;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.airbnb.lottie.LottieAnimationView;
import com.ixdario.fido.asmapi.AccountIntentFactory;
import com.ixdario.fido.asmapi.AccountUiUtil;
import com.ixdario.fido.asmapi.AgreementUtil;
import com.ixdario.fido.asmapi.ChangeListener;
import com.ixdario.fido.asmapi.ColumnLayoutUtil;
import com.ixdario.fido.asmapi.ConfigChangeListener;
import com.ixdario.fido.asmapi.DeviceUtils3;
import com.ixdario.fido.asmapi.DialogHelper2;
import com.hihonor.hnid.common.util.UIUtil;
import com.ixdario.fido.asmapi.FindDeviceUtil;
import com.ixdario.fido.asmapi.InactiveEmailLoginUtil;
import com.ixdario.fido.asmapi.IntentFactory;
import com.ixdario.fido.asmapi.SelfServiceIntents;
import com.ixdario.fido.asmapi.IntentSplitUtil;
import com.ixdario.fido.asmapi.LoginCallback3;
import com.ixdario.fido.asmapi.LoginPageHelper;
import com.ixdario.fido.asmapi.MyCenterJumpUtil;
import com.ixdario.fido.asmapi.NetworkAgreementManager;
import com.ixdario.fido.asmapi.ResultHandler;
import com.ixdario.fido.asmapi.RiskHelper;
import com.ixdario.fido.asmapi.SimStateManager;
import com.ixdario.fido.asmapi.ThirdLoginPasswordHandler;
import com.ixdario.fido.asmapi.TwoFactorCollectionHelper;
import com.ixdario.fido.asmapi.CallbackDefaults;
import com.ixdario.fido.asmapi.VerifyDialogListener;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.account.HistoryAccount;
import com.hihonor.hnid.common.account.HistoryAccountData;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.UserInfo;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.core.encrypt.Proguard;
import com.hihonor.hnid.common.datatype.RequestInfo;
import com.hihonor.hnid.common.datatype.TransInfo;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.memcache.SiteCountryInfo;
import com.hihonor.hnid.common.model.http.request.HttpRequestExtraParams;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.util.AccountTools;
import com.hihonor.hnid.common.util.AnaHelper;
import com.hihonor.hnid.common.util.AppInfoUtil;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.BitmapDecodeUtil;
import com.hihonor.hnid.common.util.BroadcastUtil;
import com.hihonor.hnid.common.util.ClickUtils;
import com.hihonor.hnid.common.util.ConfigUtil;
import com.hihonor.hnid.common.util.DataAnalyseUtil;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.LoginLevelUtils;
import com.hihonor.hnid.common.util.MagicUtil;
import com.hihonor.hnid.common.util.Operator;
import com.hihonor.hnid.common.util.OperatorUtil;
import com.hihonor.hnid.common.util.PadUtil;
import com.hihonor.hnid.common.util.PhoneUtil;
import com.hihonor.hnid.common.util.PropertyUtils;
import com.hihonor.hnid.common.util.TerminalInfo;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.common.vermanager.Features;
import com.hihonor.hnid.core.datatype.selfservice.ForgetData;
import com.hihonor.hnid.core.datatype.selfservice.OperatorAgreementData;
import com.hihonor.hnid.core.datatype.selfservice.SelfServiceData;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.hihonor.hnid.core.utils.VerifyCodeUtil;
import com.hihonor.hnid.datatype.ThirdAuthInfo;
import com.hihonor.hnid.datatype.ThirdInfoCacheManager;
import com.hihonor.hnid.third.ThirdAccountLogin;
import com.hihonor.hnid.third.ThirdAccountManager;
import com.hihonor.hnid.ui.common.ClickSpan;
import com.hihonor.hnid.ui.common.customctrl.HnIDDialogBuilder;
import com.hihonor.hnid.ui.common.login.onekey.utils.LoginUtil;
import com.hihonor.hnid.ui.common.observer.ForgetPwdNotifier;
import com.hihonor.hnid20.AccountCenter.CenterActivity;
import com.hihonor.hnid20.Base20Activity;
import com.hihonor.hnid20.accountregister.RegisterData;
import com.hihonor.hnid20.agreement.PermissionDescriptionActivity;
import com.hihonor.hnid20.login.loginbysms.LoginBySMSActivity;
import com.hihonor.hnid20.login.loginbysms.LoginOrRegisterBySmsActivity;
import com.hihonor.hnid20.login.loginbysms.ThirdLoginBySmsActivity;
import com.hihonor.hnid20.login.setting.text.SettingTextManager;
import com.hihonor.hnid20.riskrecheck.TwoFactorModel;
import com.hihonor.hnid20.unifyexport.UnifyExportActivity;
import com.hihonor.hnid20.usecase.GetConfigurationFromServerCase;
import com.hihonor.hnid20.usecase.GetMyCenterInfoFromServerCase;
import com.hihonor.hnid20.usecase.welmevia.UpRspCarrierData;
import com.hihonor.hnid20.util.HnCloudHelper;
import com.hihonor.hnid20.util.JumpActivityUtil;
import com.hihonor.secure.android.common.intent.SafeBundle;
import com.hihonor.uikit.hnbubble.widget.HnBubbleView;
import com.hihonor.uikit.hwbutton.widget.HwButton;
import com.hihonor.uikit.hwcheckbox.widget.HwCheckBox;
import com.hihonor.uikit.hwedittext.widget.HwErrorTipTextLayout;
import com.hihonor.uikit.hwimageview.widget.HwImageView;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.hihonor.utils.HnIdResUtil;
import com.hihonor.widget.HnIdToolbar;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.ArrayList;

/**
 * Acts as the View for both login presenters and as the callback target for third-account login,
 * agreement dialogs and configuration changes. Most View methods only toggle a bound widget or
 * forward to oneKeyPresenter. The routing methods further down decide what result, if any, goes
 * back to the starting activity.
 */
@NBSInstrumented
public class OneKeyLoginInnerActivity extends Base20Activity implements ConfigChangeListener, OneKeyLoginContract.View,
    OneKeyThirdLoginContract.View, LoginCallback3, AgreementUtil.AgreementDialogListener
{
    private static final String TAG = "OneKeyLoginInnerActivity";
    
    /**
     * Loading overlay that setLoadingViewState switches between VISIBLE and GONE; it is bound
     * again on every init, so after a configuration change it points at the new layout.
     */
    private RelativeLayout ladingLayout;
    
    private LinearLayout contentLayout;
    
    private HwTextView mOneKeyLoginTipsTv;
    
    private HwTextView mThirdOneKeyLoginTipsTv;
    
    private HwButton loginBtn;
    
    private HwCheckBox agreementCheckBox;
    
    private View logoLayout;
    
    private HwTextView logoTextView;
    
    private HwTextView oobeLogoTextView;
    
    private LottieAnimationView oobeLogoView;
    
    private HwImageView thirdLogoView;
    
    private HwImageView thirdBindView;
    
    private HwTextView thirdBindTipsTextView;
    
    private HwTextView oneKeyPhoneNumber;
    
    private HwTextView oneKeyAgreementView;
    
    private HwTextView moreLoginWayView;
    
    private LinearLayout oneKeyLoginBar;
    
    /**
     * Kept so numPortabilityDialogClick can close the dialog before handing the entered code to
     * the presenter; replaced each time showNumPortabilityDialog runs.
     */
    private HnIDDialogBuilder.Builder numPortabilityBuilder;
    
    private View mSettingBottomSpace;
    
    /**
     * Last identity-verify dialog built by showIdentityVerifyDialog. executeActivityResult shows
     * it again after the forget-password flow (8226) returns, and after 90000 returns with neither
     * RESULT_OK nor 9994, so the user lands back on the same verification step.
     */
    private IdentityVerifyDialog verifyDialog;
    
    /**
     * Keep-verify dialog from showKeepVerifyDialog; keepVerifyDialogClick dismisses it before it
     * starts the complaint flow.
     */
    private HnIDDialogBuilder.Builder verifyBuilder;
    
    /**
     * Agreement dialog builder passed back into AgreementUtil on each initAgrDialog call, so a
     * configuration change can reuse it instead of opening a second one; onDestroy dismisses it
     * and drops the reference.
     */
    private HnIDDialogBuilder.Builder mNetAccBuilder;
    
    protected OneKeyLoginContract.Presenter oneKeyPresenter;
    
    private OneKeyThirdLoginContract.Presenter oneKeyThirdPresenter;
    
    /**
     * Accounts saved on the device, loaded only inside checkLogin; getCurrentAccount iterates it,
     * so that lookup is valid only after checkLogin has filled the list.
     */
    private ArrayList<HistoryAccountData> historyAccounts;
    
    private boolean firstInit = true;
    
    protected ThirdAccountLogin thirdAccountLogin;
    
    private ThirdAccountManager thirdAccountManager;
    
    private LinearLayout third_account_view;
    
    /**
     * One-shot flag. otherLoginWay sets it before opening a business-app login page. The next
     * onResume clears it and, if an account now exists, returns success to the caller and
     * finishes.
     */
    private boolean isGotoThird = false;
    
    /**
     * Records which permission-dialog button was pressed: true after the settings button, false
     * after cancel.
     */
    private boolean goToSettings = false;
    
    private AlertDialog permissionTipDialog = null;
    
    /**
     * Account read from the memory cache in checkJumpMyCenter; null there means no account was
     * cached, and that method then does nothing.
     */
    protected HnAccount mHnAccount = null;
    
    /**
     * Starts as an empty intent and is replaced in checkLogin by the login result intent. The
     * returnFrom* methods and startAccountCenter read its extras, so their output depends on
     * checkLogin having run first.
     */
    private Intent mIntent = new Intent();
    
    /**
     * Selects the return route in dealOtherStartActivityWay and gates several checks; within this
     * class only processInactiveEmailAccount reassigns it.
     */
    private HnAccountConstants.StartActivityWay startActivityWay = HnAccountConstants.StartActivityWay.Default;
    
    private String mAccountName;
    
    private String mAccountAnonymous;
    
    private String mNickName;
    
    private boolean isVerifyPwdFinish = false;
    
    /**
     * Turned on by dealOneKeyLoginFlag when the login result intent carries isfromonekey; nothing
     * here turns it off again.
     */
    private boolean isReturnFromOnekey = false;
    
    /**
     * Becomes true in checkLogin for logins from system settings and is written into the login
     * intent as fromSystemSetting.
     */
    private boolean mLoginFromSetting = false;
    
    /**
     * Site id of the cached account, captured in checkLogin and sent with the my-center and
     * configuration requests; it stays 0 when no account was cached.
     */
    private int mLoginSiteId;
    
    /**
     * User id of the cached account from checkLogin; it is passed to fingerprint binding and
     * returned by returnFromFingerprint, and stays empty until checkLogin finds an account.
     */
    private String mUserId = "";
    
    /**
     * Service country code of the cached account; MyCenterJumpUtil uses it to choose between
     * my-center and the account centre.
     */
    private String mCurrentHc;
    
    /**
     * Agreement tip bubble. showAgreementTip reuses it, and both the checkbox change and the
     * configuration change dismiss it, so it is never left anchored to a replaced view.
     */
    private HnBubbleView agreementTipPopupWindow;
    
    /**
     * Screen height and width from DialogHelper2 (arguments 1 and 2). They are read in
     * setContentViewByDevice and read again in initView if either is still 0.
     */
    private int height;
    
    private int width;
    
    /**
     * Marks the third-login variant. When true, back does not jump home, the SIM listener does not
     * open other login ways, and isGoneBackIcon returns false. Nothing in this class sets it to
     * true.
     */
    protected boolean isOneKeyThirdLoginActivity = false;
    
    /**
     * Set by thirdLoginGetUserArgs and passed along to getUserAgrs; dealThirdUpdateAgreementResult
     * consumes it once to finish the third login after the agreements are updated.
     */
    protected boolean isThirdLoginNeedUpdate = false;
    
    /**
     * Read from the push_login_type extra. It changes which page otherLoginWay opens and stops the
     * new_scene extra from being added.
     */
    private boolean isFromPushMsg = false;
    
    /**
     * Copied from the isFromRegisterSetPsw extra of the latest activity result; setSuccessResult
     * forwards it to the caller.
     */
    private boolean isFromRegistSetPsw = false;
    
    private boolean isAgreementChecked = false;
    
    /**
     * Passed as topActivity to every follow-up page; when the start intent has none, this class
     * name is used.
     */
    protected String mTopActivity = "";
    
    private HnIdToolbar mHnIdToolbar;
    
    /**
     * Whether the start intent was in split second mode; startAccountCenter marks its own intent
     * the same way.
     */
    private boolean hasIntentExSplitSecondMode = false;
    
    /**
     * Time of the last one-key click in ms. Success reports subtract it to get the login duration,
     * e.g. a click at 20000 and success at 23200 report 3200.
     */
    private long mClickOneKeyTime;
    
    /**
     * Current keyboard layout listener, held so setListenerToRootView can remove it before adding
     * a new one when init runs again.
     */
    private ViewTreeObserver.OnGlobalLayoutListener mSoftKeyBoardListener;
    
    /**
     * Negative button of the rooted-device dialog: in OOBE it skips login with a cancel result,
     * elsewhere it acts like the back key.
     */
    private final DialogInterface.OnClickListener negBtnListener = new DialogInterface.OnClickListener()
    {
        
        @Override
        public void onClick(DialogInterface dialog, int which)
        {
            LogX.i(TAG, "negBtnListener onClick", true);
            if (oneKeyPresenter.isFromOobe())
            {
                oobeSkip();
            }
            else
            {
                rootedNotUsed();
            }
        }
    };
    
    /**
     * Positive button only logs; the dialog closes and the user stays on this page.
     */
    private final DialogInterface.OnClickListener rootPosBtnListener = new DialogInterface.OnClickListener()
    {
        @Override
        public void onClick(DialogInterface dialog, int which)
        {
            LogX.i(TAG, "rootPosBtnListener onClick", true);
        }
    };
    
    /**
     * One-key login button: it reports the click with the agreement state and the time spent on
     * the page, then asks the presenter to start the login.
     */
    private final View.OnClickListener loginListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            NBSActionInstrumentation.onClickEventEnter(view);
            // A click within 2000 ms of the previous one is dropped; the instrumentation exit
            // still runs before the return, so every enter call has a matching exit.
            if (ClickUtils.isDoubleClick(2000L))
            {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            mClickOneKeyTime = System.currentTimeMillis();
            String eventId = "HNID_CLICK_QUICK_LOGIN_QUICK_LOGIN_BUNTTON";
            
            // Stay time is the click time minus the presenter's entry time; entering at 10000 ms
            // and clicking at 13500 ms reports 3500.
            startReport(eventId, new HiAnalyticsUtil.BuildParams()
                .addAgreementChecked(agreementCheckBox != null && agreementCheckBox.isChecked())
                .addStayTime(mClickOneKeyTime - oneKeyPresenter.getEnterOneKeyTime()).build());
            oneKeyPresenter.oneKeyLogin();
            NBSActionInstrumentation.onClickEventExit();
        }
    };
    
    /**
     * Reports the click and lets the presenter choose the other login route, which can come back
     * here through otherLoginWay.
     */
    private final View.OnClickListener moreLoginWayListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            NBSActionInstrumentation.onClickEventEnter(v);
            String eventId = "HNID_CLICK_QUICK_LOGIN_OTHER_METHOD_BUTTON";
            startReport(eventId);
            oneKeyPresenter.otherLoginWay();
            NBSActionInstrumentation.onClickEventExit();
        }
    };
    
    /**
     * Mirrors the checkbox into two stores: the memory cache as tag 1 or 0, and the persisted
     * agreement state that initAgreementCheckBox reads back on every resume.
     */
    private final CompoundButton.OnCheckedChangeListener agreementCheckListener =
        new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                dismissPopupWindow();
                int tag = (isChecked) ? 1 : 0;
                HnIDMemCache.getInstance(getApplicationContext()).saveUserChooseAgreementTag(tag);
                AgreementUtil.saveAgreementChecked(OneKeyLoginInnerActivity.this, isChecked);
            }
        };
    
    /**
     * Toolbar back outside OOBE: it reports the click, then takes the same path as the hardware
     * back key.
     */
    private final View.OnClickListener backListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            NBSActionInstrumentation.onClickEventEnter(view);
            String eventId = "HNID_CLICK_QUICK_LOGIN_BACK_BUTTON";
            startReport(eventId);
            onBackPressed();
            NBSActionInstrumentation.onClickEventExit();
        }
    };
    
    /**
     * OOBE toolbar back. onBackPressed ignores back in OOBE, but this listener finishes the page.
     */
    private final View.OnClickListener oobeBackListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            NBSActionInstrumentation.onClickEventEnter(view);
            String eventId = "HNID_CLICK_QUICK_LOGIN_BACK_BUTTON";
            startReport(eventId);
            // In OOBE the caller gets a cancel with from_honor_id_back false, as from the SMS login
            // page, so it replays its logo animation.
            if (isOOBELogin())
            {
                Intent intent = new Intent();
                intent.putExtra("from_honor_id_back", false);
                setResult(Activity.RESULT_CANCELED, intent);
            }
            finish();
            NBSActionInstrumentation.onClickEventExit();
        }
    };
    
    /**
     * Shared by the keep-verify and number-portability dialogs; each method closes its own dialog
     * before going on.
     */
    private VerifyDialogListener clickCallback = new VerifyDialogListener()
    {
        @Override
        public void keepVerifyDialogClick()
        {
            if (verifyBuilder != null && verifyBuilder.isShowing())
            {
                verifyBuilder.dismiss();
            }
            // With no network a no-network dialog is shown and the flow stops. If DialogHelper2
            // returns no builder, the method carries on with the complaint flow.
            if (!BaseUtil.networkIsAvaiable(OneKeyLoginInnerActivity.this))
            {
                AlertDialog.Builder networkerrDialogBuilder =
                    DialogHelper2.createNoNetworkDialog(OneKeyLoginInnerActivity.this,
                        getString(R.string.CS_network_connect_error), false);
                if (null != networkerrDialogBuilder)
                {
                    AlertDialog dialog = DialogHelper2.showDialogSafely(networkerrDialogBuilder);
                    addManagedDialog(dialog);
                    return;
                }
            }
            String managerCountry;
            // OOBE uses a fixed channel value, other entries use the app channel for the
            // requesting token type; the value becomes the second argument of ForgetData.create.
            if (DataAnalyseUtil.isFromOOBE())
            {
                managerCountry = "8000000";
            }
            else
            {
                managerCountry = AppInfoUtil.getAppChannel(OneKeyLoginInnerActivity.this, mRequestTokenType);
            }
            String siteDomainDefault = SiteCountryDataManager.getInstance().getASServerDomainBySiteID(
                DialogHelper2.getSiteIdByLocale(OneKeyLoginInnerActivity.this));
            Bundle data = new Bundle();
            // The default phone number is trimmed. When it is non-empty it is normalised into
            // userName, with its account type, so the complaint page starts pre-filled; an empty
            // number leaves both keys out of the bundle.
            String mPhoneNum = PhoneUtil.getPhoneNumberDefault().trim();
            if (!TextUtils.isEmpty(mPhoneNum))
            {
                String userName = BaseUtil.usernameCorrect(mPhoneNum);
                data.putString("userName", userName);
                data.putString("accountType", BaseUtil.checkAccountType(userName));
            }
            data.putString("loginStatus", "0");
            data.putString("transID", mTransID);
            data.putString("requestTokenType", mRequestTokenType);
            data.putString("isForgetPwd", "1");
            data.putString("siteDomain", siteDomainDefault);
            data.putString("callingpackage", getCallingPackageName());
            data.putString("srcscenid", "100001");
            // Launched with request code 100 and with the find-device option off (false).
            VerifyCodeUtil.startComplain(OneKeyLoginInnerActivity.this,
                ForgetData.create(OneKeyLoginInnerActivity.this, managerCountry,
                    DialogHelper2.getSiteIdByLocale(OneKeyLoginInnerActivity.this)),
                false,
                100,
                data);
        }
        
        // Closes the portability dialog and hands the entered code to the presenter, which runs
        // the rest of that flow.
        @Override
        public void numPortabilityDialogClick(String verifyCode)
        {
            if (numPortabilityBuilder != null && numPortabilityBuilder.isShowing())
            {
                numPortabilityBuilder.dismiss();
            }
            oneKeyPresenter.dealNumPortabilityClick(verifyCode);
        }
    };
    
    @Override
    public int getHnTopPatternId()
    {
        return R.id.hn_id_toolbar;
    }
    
    /**
     * The bottom pattern is ll_one_key_bottom only in blur mode on a large screen or in portrait.
     * A phone in landscape, or any screen with blur off, falls back to the base id.
     */
    @Override
    public int getHnBottomPatternId()
    {
        if ((!DeviceUtils3.isLargeScreen(this) && !BaseUtil.isScreenOriatationPortrait(this))
            || !isBlurMode())
        {
            return super.getHnBottomPatternId();
        }
        return R.id.ll_one_key_bottom;
    }
    
    @Override
    public boolean isNeedOverlappingPadding()
    {
        return true;
    }
    
    /**
     * Blur is turned off only for OOBE logins.
     */
    @Override
    public boolean isOpenHnBlur()
    {
        return !isOOBELogin();
    }
    
    /**
     * Inverse of getHnBottomPatternId: only a phone in landscape with blur on pins the two split
     * bottom containers.
     */
    @Override
    public int[] bottomFixedView()
    {
        if ((DeviceUtils3.isLargeScreen(this) || BaseUtil.isScreenOriatationPortrait(this))
            || !isBlurMode())
        {
            return super.bottomFixedView();
        }
        return new int[] {R.id.ll_bottom_left, R.id.ll_bottom_right};
    }
    
    @Override
    public boolean isOneKeyLoginActivity()
    {
        return true;
    }
    
    /**
     * Lays out the same six views either aligned or centred, depending on whether the column
     * layout can be used on this device in the current OOBE state.
     */
    private void columnContentLayout()
    {
        LogX.i(TAG, "layoutConfigureColumn", true);
        View bottomContainer = findViewById(R.id.right_layout);
        if (ColumnLayoutUtil.canUseColumnLayout(this, DataAnalyseUtil.isFromOOBE()))
        {
            ColumnLayoutUtil.layoutColumnsAligned(this,
                true, bottomContainer, findViewById(R.id.hcll_welcome_header), findViewById(R.id.logo_layout),
                findViewById(R.id.column_ll_bottom_agreement), findViewById(R.id.column_btn_one_key_login),
                findViewById(R.id.column_login_more_login_way));
            LogX.i(TAG, "layoutConfigureColumn-isOOBELogin", true);
        }
        else
        {
            ColumnLayoutUtil.layoutColumnsCentered(this, true,
                bottomContainer, findViewById(R.id.hcll_welcome_header), findViewById(R.id.logo_layout),
                findViewById(R.id.column_ll_bottom_agreement), findViewById(R.id.column_btn_one_key_login),
                findViewById(R.id.column_login_more_login_way));
        }
    }
    
    /**
     * Called from onCreate and again on every configuration change, so each step must tolerate a
     * second run. Views are bound before presenter.onCreate because the View setters use the
     * fields without null checks. setThirdViewLayoutVisible runs last because it reads the
     * third-logo visibility set up to that point.
     */
    private void init()
    {
        setContentViewByDevice();
        initResource();
        setListenerToRootView();
        oneKeyPresenter.onCreate();
        setThirdViewLayoutVisible();
    }
    
    /**
     * Portrait and large screens get a single scrolling layout, in its OOBE variant when in OOBE.
     * Landscape phones get a two-pane layout with two scroll views and no extra bottom padding.
     * The column layout runs after setContentView because it looks up views of the new layout.
     */
    private void setContentViewByDevice()
    {
        height = DialogHelper2.getScreenDimension(this, 1);
        width = DialogHelper2.getScreenDimension(this, 2);
        if (BaseUtil.isScreenOriatationPortrait(this) || DeviceUtils3.isLargeScreen(this))
        {
            if (isOOBELogin())
            {
                setContentView(R.layout.hwid_layout_onekeylogin_oobe_inner);
            }
            else
            {
                setContentView(R.layout.hwid_layout_onekeylogin_inner);
            }
            ScrollView scrollView = findViewById(R.id.hs_one_key);
            bindScrollView(scrollView);
        }
        else
        {
            setContentView(R.layout.hwid_layout_onekeylogin_inner_land);
            bindScrollableViews(findViewById(R.id.hs_one_key_left), findViewById(R.id.hs_one_key_right));
            setScrollableViewPaddingBottom(0);
        }
        columnContentLayout();
    }
    
    private void initResource()
    {
        initView();
        bindListener();
    }

    /**
     * Shows the agreement dialog when AgreementUtil decides it is needed. The returned builder is
     * stored so the next call can reuse it, and this activity receives onAgreementDialogClick.
     */
    private void initAgrDialog()
    {
        mNetAccBuilder = AgreementUtil.showAgreementDialogWithCallback(OneKeyLoginInnerActivity.this,
            mCallingPackageName, mNetAccBuilder, this);
    }
    
    /**
     * Restores the checkbox from the persisted agreement state and writes the same 1 or 0 tag into
     * the memory cache. On the first init the check listener is not bound yet, so nothing fires;
     * on resume a changed value does trigger agreementCheckListener.
     */
    private void initAgreementCheckBox()
    {
        if (agreementCheckBox != null)
        {
            int tag = AgreementUtil.isAgreementChecked(this) ? 1 : 0;
            agreementCheckBox.setChecked(tag == 1 ? true : false);
            HnIDMemCache.getInstance(getApplicationContext()).saveUserChooseAgreementTag(tag);
        }
    }
    
    /**
     * Binds every view of the layout just set. The third-account row is shown for system-setting
     * entries and for the Default start way, and hidden for every other start way.
     */
    private void initView()
    {
        third_account_view = (LinearLayout) findViewById(R.id.third_account_view);
        if (oneKeyPresenter != null && oneKeyPresenter.isFromSystemSetting())
        {
            third_account_view.setVisibility(View.VISIBLE);
        }
        else if (HnAccountConstants.StartActivityWay.Default.equals(startActivityWay))
        {
            third_account_view.setVisibility(View.VISIBLE);
        }
        else
        {
            third_account_view.setVisibility(View.GONE);
        }
        oneKeyPhoneNumber = findViewById(R.id.login_by_one_key_phone_number);
        agreementCheckBox = findViewById(R.id.agreement_checkbox);
        ladingLayout = findViewById(R.id.lading_layout);
        contentLayout = findViewById(R.id.content_layout);
        loginBtn = findViewById(R.id.btn_login);
        logoLayout = findViewById(R.id.logo_layout);
        thirdLogoView = findViewById(R.id.iv_bind_third_logo);
        thirdBindView = findViewById(R.id.iv_bind);
        oobeLogoView = findViewById(R.id.hwid_logo_id_oobe);
        logoTextView = findViewById(R.id.welcome_header_text);
        oobeLogoTextView = findViewById(R.id.oobe_welcome_header_text);
        thirdBindTipsTextView = findViewById(R.id.third_bind_tips);
        mThirdOneKeyLoginTipsTv = findViewById(R.id.third_one_keyLogin_tips);
        mOneKeyLoginTipsTv = findViewById(R.id.one_keyLogin_tips);
        oneKeyAgreementView = findViewById(R.id.login_by_one_key_agreement);
        moreLoginWayView = findViewById(R.id.login_more_login_way);
        mSettingBottomSpace = findViewById(R.id.setting_bottom_space);
        
        // Reads the screen size again if setContentViewByDevice left either value at 0.
        if (width == 0 || height == 0)
        {
            height = DialogHelper2.getScreenDimension(this, 1);
            width = DialogHelper2.getScreenDimension(this, 2);
        }
        mHnIdToolbar = findViewById(R.id.hn_id_toolbar);
        if (mHnIdToolbar != null)
        {
            mHnIdToolbar.initActionBarTitleOnly(this, true);
        }
        // In column mode or OOBE (see isGoneBackIcon) a refresh receiver is registered, and the
        // back icon stays visible only for OOBE.
        if (isGoneBackIcon())
        {
            regColumnLoginRefreshReceiver();
            if (mHnIdToolbar != null)
            {
                mHnIdToolbar.setNavigationIconVisibility(isOOBELogin() ? View.VISIBLE : View.GONE);
            }
        }
        initThirdAccountView();
        initAgreementCheckBox();
    }
    
    /**
     * True when three things hold: the page is not a FIDO fingerprint login, or is one that clears
     * the account; it is not the third-login variant; and it runs in column mode or from OOBE.
     */
    private boolean isGoneBackIcon()
    {
        return (!oneKeyPresenter.isFormFidoFingerprintLogin()
            || oneKeyPresenter.isFidoFingerprintClearAccount())
            && !isOneKeyThirdLoginActivity
            && (DeviceUtils3.isColumnMode(this) || oneKeyPresenter.isFromOobe());
    }
    
    /**
     * Must run after initView, since it uses loginBtn, agreementCheckBox and moreLoginWayView
     * without null checks.
     */
    private void bindListener()
    {
        loginBtn.setOnClickListener(loginListener);
        
        if (mHnIdToolbar != null)
        {
            mHnIdToolbar.setNavigationOnClickListener(isOOBELogin() ? oobeBackListener : backListener);
        }
        agreementCheckBox.setOnCheckedChangeListener(agreementCheckListener);
        moreLoginWayView.setOnClickListener(moreLoginWayListener);
    }

    private void dismissPopupWindow()
    {
        if (agreementTipPopupWindow != null && agreementTipPopupWindow.isShowing())
        {
            agreementTipPopupWindow.dismiss();
        }
    }

    @Override
    public void onStart()
    {
        NBSAppInstrumentation.activityStartBeginIns(this);
        LogX.i(TAG, "LifeCircle enter onStart", true);
        super.onStart();
        LogX.i(TAG, "LifeCircle done onStart", true);
        NBSAppInstrumentation.activityStartEndIns();
    }

    /**
     * The presenters are created before init because init and its helpers call oneKeyPresenter.
     * The already-logged-in check runs only after init and the memory cache clear. The SIM
     * listener and the entry report are set up whatever that check decides.
     */
    @Override
    public void onCreate(Bundle bundle)
    {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        LogX.i(TAG, "Enter onCreate", true);
        // 设置注册广播默认不注册
        isRegisterExitBroadcast = false;
        super.onCreate(bundle);
        // 网络协议
        Log.i(TAG, "initSdk");
        NetworkAgreementManager.getInstance().init(this);
        // Without a start intent the page cannot learn its caller, so it finishes at once.
        Intent intent = getIntent();
        if (intent == null)
        {
            LogX.i(TAG, "intent is null", true);
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        // Start-intent values are read before the presenters exist because the third presenter is
        // built with the calling package.
        hasIntentExSplitSecondMode = IntentSplitUtil.isSplitSecondMode(intent);
        mRequestTokenType = getIntent().getStringExtra("requestTokenType");
        mCallingPackageName = getIntent().getStringExtra("callingpackage");
        mTransInfo.setCallingPackage(mCallingPackageName);
        
        isFromPushMsg = getIntent().getBooleanExtra("push_login_type", false);
        oneKeyPresenter = new OneKeyLoginPresenter(this, mTransID);
        oneKeyThirdPresenter = new OneKeyThirdLoginPresenter(this, mCallingPackageName);
        
        mTopActivity = intent.getStringExtra("topActivity");
        if (TextUtils.isEmpty(mTopActivity))
        {
            // 获取不到topActivity时使用当前页面
            mTopActivity = getClass().getName();
        }
        init();
        // Registers this activity so configuration changes reach doConfigurationChange, which
        // rebuilds the page.
        setOnConfigurationChangeCallback(this);
        initAgrDialog();
        // Start the check for the application update
        startCheckUpdateAPK();
        SettingTextManager.getInstance(this).startBackgroundSync();
        // The memory cache is cleared before the login check. If an account is already logged in,
        // the page opens the account centre and finishes instead of offering login.
        HnIDMemCache.clear();
        if (AccountTools.isLoginAccount(this) && BaseUtil.checkHasAccount(this))
        {
            jumpAccountCenter();
            LogX.i(TAG, "this logined ", true);
            finishUi();
        }
        else
        {
            LoginPageHelper.onNotLoggedIn(this);
        }

        //监听SIM卡状态
        SimStateManager.getInstance().register(this, new ChangeListener()
        {
            @Override
            public void onChange(int state)
            {
                runOnUiThread(new Runnable()
                {
                    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                    @Override
                    public void run()
                    {
                        NBSRunnableInstrumentation.preRunMethod(this);
                        if (isFinishing())
                        {
                            NBSRunnableInstrumentation.sufRunMethod(this);
                            return;
                        }
                        boolean isLogin = AccountTools.isLoginAccount(OneKeyLoginInnerActivity.this);
                        if (Operator.UN == OperatorUtil.getOperator())
                        {
                            if (PadUtil.isColumnScreenExpand(OneKeyLoginInnerActivity.this))
                            {
                                setResult(12101);
                            }
                            else if (!isOneKeyThirdLoginActivity && !isLogin)
                            {
                                otherLoginWay();
                            }
                            finishUi();
                            NBSRunnableInstrumentation.sufRunMethod(this);
                            return;
                        }
                        NBSRunnableInstrumentation.sufRunMethod(this);
                    }
                });
            }
        });

        startReport("HNID_ENTRY_QUICK_LOGIN_ACTIVITY", new HiAnalyticsUtil.BuildParams()
            .initNetWorkParam()
            .addSimState()
            .addMobileData().build());
        NBSAppInstrumentation.activityCreateEndIns();
    }
    
    /**
     * Hides the third-account row whenever the bound-third logo is visible, so the two never show
     * together.
     */
    private void setThirdViewLayoutVisible()
    {
        if (thirdLogoView.getVisibility() == View.VISIBLE)
        {
            third_account_view.setVisibility(View.GONE);
        }
    }
    
    /**
     * Reads two flags from a login result intent: isVerifyPwdFinish is overwritten on every call,
     * while isReturnFromOnekey can only be switched on.
     */
    private void dealOneKeyLoginFlag(Intent intent)
    {
        LogX.i(TAG, "dealOneKeyLoginFlag", true);
        if (intent == null)
        {
            LogX.i(TAG, "intent is null", true);
            return;
        }
        boolean isFromOneKeyLogin = intent.getBooleanExtra("isfromonekey", false);
        isVerifyPwdFinish = intent.getBooleanExtra("isVerifyPwdFinish", false);
        if (isFromOneKeyLogin)
        {
            LogX.i(TAG, "check login isReturnFromOnekey", true);
            isReturnFromOnekey = true;
        }
    }
    
    /**
     * Routes every activity result. The OOBE animation replay, the register-password flag and the
     * 9989 pass-through come first. dealRequestActivityResult then handles codes that are
     * RequestActivity ordinals. Finally the raw codes are split between the third-account manager,
     * the forget-password return, the presenter, and the success or failure of 8229, 8231 and
     * 90000.
     */
    @Override
    public void executeActivityResult(int requestCode, int resultCode, Intent data)
    {
        boolean jumpMyCenter = false;
        // A cancel in OOBE whose data lacks the back marker set by oobeBackListener replays the
        // logo animation.
        if (data != null && resultCode == Activity.RESULT_CANCELED && isOOBELogin()
            && !data.getBooleanExtra("from_honor_id_back", false))
        {
            if (oobeLogoView != null)
            {
                oobeLogoView.playAnimation();
            }
        }
        if (data != null)
        {
            isFromRegistSetPsw = data.getBooleanExtra("isFromRegisterSetPsw", false);
        }
        // 9989 is handed to the caller and the page finishes, but the routing below still runs for
        // the same result.
        if (resultCode == 9989)
        {
            setResult(resultCode);
            finish();
        }
        
        // Small request codes are read as RequestActivity ordinals. A code in range picks that
        // constant; a negative code or one past the last ordinal maps to RequestCode_Default,
        // which the switch only logs.
        HnAccountConstants.RequestActivity request = HnAccountConstants.RequestActivity.RequestCode_Default;
        if (requestCode >= 0 && requestCode < HnAccountConstants.RequestActivity.values().length)
        {
            request = HnAccountConstants.RequestActivity.values()[requestCode];
        }
        dealRequestActivityResult(requestCode, resultCode, data, request);
        // These raw codes all go to thirdAccountManager and none of them reaches the presenter.
        if (64206 == requestCode
            || 9001 == requestCode
            || 32973 == requestCode
            || 80000 == requestCode
            || 11101 == requestCode
            || 140 == requestCode
            || 8888 == requestCode)
        {
            // 如果三方登录的页面正常返回，交给三方账号启动的页面处理
            if (thirdAccountManager != null)
            {
                thirdAccountManager.onActivityResult(requestCode, resultCode, data);
            }
        }
        else if (requestCode == 8226)
        {
            if (resultCode != Activity.RESULT_CANCELED)
            {
                ForgetPwdNotifier.getInstance().notifyDataChanged(1001);
            }
            if (verifyDialog != null)
            {
                verifyDialog.show();
            }
        }
        else if (requestCode != 8229 && requestCode != 8231 && requestCode != 90000)
        {
            if (isFinishing())
            {
                LogX.i(TAG, "Return for this is Finishing, to avoid crash below.", true);
                return;
            }
            oneKeyPresenter.onActivityResult(requestCode, resultCode, data);
        }
        else if (resultCode != Activity.RESULT_OK && resultCode != 9994)
        {
            if (requestCode == 90000 && verifyDialog != null)
            {
                verifyDialog.show();
            }
        }
        else
        {
            if (oneKeyPresenter.isFromOobe())
            {
                setSuccessResult(resultCode, data);
            }
            else if (oneKeyPresenter.isFromSystemSetting())
            {
                if (oneKeyPresenter.isFromThird())
                {
                    setSuccessResult(resultCode, data);
                }
                else
                {
                    jumpAccountCenter();
                    jumpMyCenter = true;
                }
            }
            else
            {
                setSuccessResult(resultCode, data);
            }
            // Of the three successes, only the register-set-password return (8229, from
            // jumpRegisterSetPwd) sets the delay flag here.
            if (requestCode == 8229)
            {
                isDelayShowDialogOnActivityResult = true;
            }
            oneKeyPresenter.sendLoginSuccessBroadcast();
            if (jumpMyCenter)
            {
                finishSplitSecondActivity();
            }
            else
            {
                finishUi();
            }
        }
    }
    
    /**
     * Handles result codes that are RequestActivity ordinals. Third-login pages go to the
     * third-account manager. A RESULT_OK from the login or register page returns to the starting
     * activity, and the delay flag is set only for the login page.
     */
    private void dealRequestActivityResult(int requestCode, int resultCode, Intent data,
        HnAccountConstants.RequestActivity requestActivity)
    {
        switch (requestActivity)
        {
            case RequestCode_WeixinActivity:
            case RequestCode_Third_CheckIdentity:
            case RequestCode_Third_Bind_Verify_Phone:
                // 如果三方登录的页面正常返回，交给三方账号启动的页面处理
                if (thirdAccountManager != null)
                {
                    thirdAccountManager.onActivityResult(requestCode, resultCode, data);
                }
                break;
            case RequestCode_LoginActivity:
            case RequestCode_RegistActivity:
                LogX.i(TAG, "resultCode:" + resultCode + "requestCode:" + requestCode, true);
                if (Activity.RESULT_OK == resultCode)
                {
                    if (HnAccountConstants.RequestActivity.RequestCode_LoginActivity == requestActivity)
                    {
                        isDelayShowDialogOnActivityResult = true;
                    }
                    returnStartActivity(resultCode, data);
                }
                break;
            default:
                LogX.i(TAG, "retActivity default", true);
                break;
        }
    }

    /**
     * Sets the delay-dialog flag before super.onActivityResult handles the result. It turns on for
     * a failed 90000 while a verify dialog exists, and off for a successful login page or a
     * successful 8229 or 8231. Any other result leaves the flag as it was.
     */
    private void handleDelayShowDialogOnActivityResult(int requestCode, int resultCode)
    {
        if (requestCode == 90000
            && verifyDialog != null && resultCode != Activity.RESULT_OK
            && resultCode != 9994)
        {
            isDelayShowDialogOnActivityResult = true;
        }
        if (requestCode == HnAccountConstants.RequestActivity.RequestCode_LoginActivity.ordinal()
            && Activity.RESULT_OK == resultCode)
        {
            isDelayShowDialogOnActivityResult = false;
        }
        if ((requestCode == 8229 || requestCode == 8231)
            && (Activity.RESULT_OK == resultCode || resultCode == 9994))
        {
            isDelayShowDialogOnActivityResult = false;
        }
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        handleDelayShowDialogOnActivityResult(requestCode, resultCode);
        super.onActivityResult(requestCode, resultCode, data);
        LogX.i(TAG, "onActivityResult", true);
        LogX.i(TAG, "requestCode=" + requestCode + ",resultCode=" + resultCode, true);
    }
    
    @Override
    public void finishUi()
    {
        finish();
    }
    
    /**
     * Rebuilds the whole page for the new configuration; the bubble is dismissed first because its
     * anchor view is about to be replaced.
     */
    @Override
    public void doConfigurationChange(Activity mActivity)
    {
        LogX.i(TAG, "doConfigurationChange", true);
        dismissPopupWindow();
        init();
    }
    
    /**
     * Only the bubble and the agreement dialog are refreshed here; the layout rebuild comes
     * through doConfigurationChange.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        dismissPopupWindow();
        initAgrDialog();
    }

    /**
     * On each resume a check_account_login extra runs checkLogin again, a stored weixin code is
     * forwarded, and the isGotoThird one-shot may close the page with success. Unless the page
     * closed, the checkbox is synced last, since another page may have changed the agreement
     * state.
     */
    @Override
    public void onResume()
    {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        LogX.i(TAG, "LifeCircle enter onResume", true);
        super.onResume();
        if (getIntent().getBooleanExtra("check_account_login", false))
        {
            checkLogin(getIntent());
        }
        String wexXinCode = ApplicationContext.getInstance().getWexXinCode();
        if (!TextUtils.isEmpty(wexXinCode))
        {
            doWeiXinLogin(wexXinCode);
        }
        if (isGotoThird)
        {
            isGotoThird = false;
            if (BaseUtil.checkHasAccount(this))
            {
                // The caller receives the presenter's cached intent with isSuccess true.
                Intent intent = oneKeyPresenter.getIntentFromMemCache();
                intent.putExtra("isSuccess", true);
                setResult(Activity.RESULT_OK, intent);
                oneKeyPresenter.sendLoginSuccessBroadcast();
                finishUi();
                NBSAppInstrumentation.activityResumeEndIns();
                return;
            }
        }
        initAgreementCheckBox();
        LogX.i(TAG, "LifeCircle done onResume", true);
        NBSAppInstrumentation.activityResumeEndIns();
    }
    
    /**
     * The stored code is cleared before the broadcast so the next onResume does not forward it
     * again. The local broadcast carries RESULT_OK and the code to receivers of that action.
     */
    private void doWeiXinLogin(String code)
    {
        showProgressDialog(getString(R.string.CS_logining_message));
        ApplicationContext.getInstance().setWeiXinCode("");
        Intent intent = new Intent();
        intent.setAction("com.hihonor.hnid.third.ACTION_WEIXIN_LOGIN_RESP");
        intent.putExtra("third_account_type", HnAccountConstants.ThirdAccountType.WEIXIN);
        intent.putExtra("resultCode", RESULT_OK);
        intent.putExtra("code", code);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }
    
    /**
     * Completes a third-party login after its agreements are updated, only if
     * thirdLoginGetUserArgs started that update. The flag is cleared, so a second result only
     * logs.
     */
    @Override
    public void dealThirdUpdateAgreementResult()
    {
        if (isThirdLoginNeedUpdate && thirdAccountLogin != null)
        {
            LogX.i(TAG, "dealThirdUpdateAgreementResult thirdLogin", true);
            isThirdLoginNeedUpdate = false;
            thirdAccountLogin.loginAgreementSuccess();
        }
        else
        {
            LogX.i(TAG, "unknown error", true);
        }
    }
    
    @Override
    public Activity getActivity()
    {
        return this;
    }
    
    /**
     * A hidden or missing checkbox reports false, so the agreement never counts as accepted when
     * the user could not see it.
     */
    @Override
    public boolean getAgreementState()
    {
        View checkBox = agreementCheckBox;
        if (checkBox != null && checkBox.getVisibility() == View.VISIBLE)
        {
            return agreementCheckBox.isChecked();
        }
        return false;
    }
    
    @Override
    public void setLoadingViewState(boolean isVisible)
    {
        ladingLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }
    
    @Override
    public void getCloudTimeSuccess(String cloudTime, Bundle bundle)
    {
        LogX.i(TAG, "getCloudTimeSuccess", true);
    }
    
    /**
     * On failure the error code is reported as both code and description. A null bundle is
     * reported as 9999 and no dialog is shown.
     */
    @Override
    public void registerCallBackError(Bundle bundle)
    {
        LogX.i(TAG, "registerCallBackError", true);
        dismissProgressDialog();
        if (bundle != null)
        {
            LogX.i(TAG, "isRequestSuccess " + bundle.getBoolean("isRequestSuccess", false), true);

            ErrorStatus errorStatus = bundle.getParcelable("requestError");
            if (errorStatus != null)
            {
                String eventId = "HNID_QUICK_LOGIN_FAILED";
                startReport(eventId, String.valueOf(errorStatus.getErrorCode()));
                HiAnalyticsUtil.getInstance()
                    .reportUserLoginResult(mTransID, mCallingPackageName, String.valueOf(errorStatus.getErrorCode()),
                        String.valueOf(errorStatus.getErrorCode()), "oneKeyLoginOrRegister",
                        "0", "REGISTER:oneKeyRegister", getClass().getSimpleName());
            }
            LogX.i(TAG, "isLoginError " + bundle.getBoolean("isLoginError", false), true);

            showRequestFailedDialog(bundle);
        }
        else
        {
            String eventId = "HNID_QUICK_LOGIN_FAILED";
            startReport(eventId);
            HiAnalyticsUtil.getInstance()
                .reportUserLoginResult(mTransID, mCallingPackageName,
                    "9999", "bundle == null", "oneKeyLoginOrRegister",
                    "0", "REGISTER:oneKeyRegister", getClass().getSimpleName());
            LogX.i(TAG, "bundle == null", true);
        }
    }
    
    /**
     * A null bundle returns at once and leaves the progress dialog up. Otherwise a migrated value
     * of "1" shows a welcome-back toast and success is reported as a new registration. The account
     * built from the bundle is marked phone-verified, then cached and completed through
     * setLoginSuccess only when valid.
     */
    @Override
    public void registerCallBackSuccess(Bundle bundle)
    {
        LogX.i(TAG, "registerCallBackSuccess", true);
        if (bundle == null)
        {
            return;
        }
        dismissProgressDialog();
        String migrated = bundle.getString("migrated");
        if (!TextUtils.isEmpty(migrated) && migrated.equals("1"))
        {
            DialogHelper2.showToastByResource(this,
                R.string.welcome_back_and_start_your_journey_to_new_glory);
            LogX.i(TAG, "registerCallBackSuccess migrated:" + migrated, true);
        }
        if (null != oneKeyPresenter)
        {
            String eventId = "HNID_QUICK_LOGIN_SUCCESS";
            startReport(eventId, new HiAnalyticsUtil.BuildParams()
                .addIsRegisterNewAccount(true)
                .addMigrateFlag(oneKeyPresenter.isExistingUsers())
                .addLongTime(System.currentTimeMillis() - mClickOneKeyTime).build());
            HiAnalyticsUtil.getInstance().reportUserLoginResult(mTransID,
                mCallingPackageName, "0000", "isExistingUsers"
                    + oneKeyPresenter.isExistingUsers() + ",IsRegisterNewAccount:true",
                    "oneKeyLoginOrRegister",
                    "1", "REGISTER:oneKeyRegister",
                    getClass().getSimpleName());
        }
        HnAccount mAccount = HnAccount.buildHnAccount(bundle);
        // 验证码校验成功，并且自动注册成功（此处手机号验证通过的标识不是从服务端获取，是我们自己设置）
        mAccount.setPhoneVerified();
        // An invalid account is not cached; the user sees an error dialog and the page stays open.
        if (mAccount.isValidHnAccount())
        {
            HnIDMemCache.getInstance(getApplicationContext()).saveHnAccount(mAccount, false);
            setLoginSuccess(bundle);
        }
        else
        {
            LogX.i(TAG, "registerCallBackSuccess invalid account login failed", true);
            showErrorDialog(R.string.hnid_fido_login_fido_sdk_error_tips, R.string.CS_i_known);
        }
    }
    
    @Override
    public int getSiteIdNotLoginIn()
    {
        return 0;
    }
    
    @Override
    public TransInfo getTransInfo()
    {
        return mTransInfo;
    }
    
    /**
     * Maps a third login type to its click event id. Any other type gives null, and
     * reportLoginClick then skips the report.
     */
    private String getEventIDByLoginType(String bundle)
    {
        if ("weixin".equals(bundle))
        {
            return "HNID_CLICK_SIMPLE_LOGIN_SMS_WECHAT_BUTTON";
        }
        else if ("hw".equals(bundle))
        {
            return "HNID_CLICK_SIMPLE_LOGIN_SMS_HWID_BUTTON";
        }
        return null;
    }
    
    @Override
    public void setIsOverseaSiteLogin(boolean overseaLogin)
    {
    }
    
    @Override
    public void setIsThirdLoginViewClicked(boolean isClicked)
    {
        if (thirdAccountManager != null)
        {
            thirdAccountManager.setIsThirdLoginViewClicked(isClicked);
        }
    }
    
    /**
     * Starts the forget-password flow with request code 8226, whose result shows the verify dialog
     * again. The find-device option is offered only outside system setting, OOBE and OTA. An
     * expanded column screen makes the flow cancel the split activity.
     */
    @Override
    public void handleForgetPwd(String userName, String smsCodeType, int siteId, String phoneNumber)
    {
        String siteDomain =  DataAnalyseUtil.isFromOOBE() ? "8000000"
            : String.valueOf(AppInfoUtil.getAppChannel(this, mRequestTokenType));
        Bundle data = new Bundle();
        data.putString("isForgetPwd", "1");
        data.putString("callingpackage", mCallingPackageName);
        data.putString("srcscenid", "100002");

        boolean isLaunchFindDevice = !oneKeyPresenter.isFromSystemSetting()
            && !oneKeyPresenter.isFromOobe() && !DataAnalyseUtil.isFromOTA();

        SelfServiceData redirectData = ForgetData.create(this, siteDomain,
            DialogHelper2.getSiteIdByLocale(this));
        redirectData.setCancelSplitActivity(PadUtil.isColumnScreenExpand(this));
        VerifyCodeUtil.startComplain(this, redirectData,
            isLaunchFindDevice,
            8226, data);
    }
    
    /**
     * Chooses the two-factor page after clearing the delay flag. Channel 1 always uses the OTA
     * variant and a single model opens that model directly. Several models open the chooser,
     * carrying third-party tokens from the start intent when the presenter reports a third login.
     */
    @Override
    public void handleOthersVerify(Bundle bundle, UpRspCarrierData upRspCarrierData, String userName,
        String verifyCode, int siteId, String smsCodeType)
    {
        isDelayShowDialogOnActivityResult = false;
        TwoFactorModel model = TwoFactorCollectionHelper.getInstance().getFirstTwoFactorModel();
        boolean isColumnScreenExpand = PadUtil.isColumnScreenExpand(this);
        // Without models there is nothing to offer, so nothing is launched.
        if (model == null || TwoFactorCollectionHelper.getInstance().getTwoFactorModels() == null)
        {
            return;
        }
        if (TwoFactorCollectionHelper.getInstance().getChannel() == 1)
        {
            LogX.i(TAG, "FLAG_RISK_RECHECK two release", true);
            TwoFactorCollectionHelper.launchOthersTwoFactorOta(this, oneKeyPresenter.getRequestTokenType(),
                OneKeyLoginInnerActivity.class.getName(), oneKeyPresenter.getClientId(),
                oneKeyPresenter.getChannelId(), oneKeyPresenter.isFromOobe(), userName, userName,
                oneKeyPresenter.getTransId(), verifyCode, siteId, userName, false, true, false, upRspCarrierData,
                smsCodeType, oneKeyPresenter.getSiteDomain(), oneKeyPresenter.getOauthDomain(),
                oneKeyPresenter.getHomeZone(), bundle, isColumnScreenExpand);
            return;
        }
        if (TwoFactorCollectionHelper.getInstance().getTwoFactorModels().size() == 1)
        {
            LogX.i(TAG, "FLAG_RISK_RECHECK, only one model, jump to activity!", true);
            TwoFactorCollectionHelper.launchTwoFactorWithOptions(this, model, OneKeyLoginInnerActivity.class.getName(),
                oneKeyPresenter.getTransId(), false, true, false, siteId, oneKeyPresenter.getSiteDomain(),
                oneKeyPresenter.getOauthDomain(), oneKeyPresenter.getHomeZone(), isColumnScreenExpand);
        }
        else
        {
            LogX.i(TAG, "FLAG_RISK_RECHECK, more than one model, jump to others two factor activity!", true);
            if (oneKeyPresenter.isFromThird())
            {
                String openId = getIntent().getStringExtra("third_openid");
                String accessToken = getIntent().getStringExtra("third_access_token");
                String accessTokenSecret = getIntent().getStringExtra("access_token_secret");
                HnAccountConstants.ThirdAccountType thirdAccountType =
                    (HnAccountConstants.ThirdAccountType) getIntent().getSerializableExtra("third_account_type");
                TwoFactorCollectionHelper.launchOthersTwoFactorWithThird(this,
                    oneKeyPresenter.getRequestTokenType(), OneKeyLoginInnerActivity.class.getName(),
                    oneKeyPresenter.getClientId(), oneKeyPresenter.getChannelId(), oneKeyPresenter.isFromOobe(),
                    userName, userName, oneKeyPresenter.getTransId(), verifyCode, siteId, userName, false, true,
                    false, upRspCarrierData, smsCodeType, oneKeyPresenter.getSiteDomain(),
                    oneKeyPresenter.getOauthDomain(), oneKeyPresenter.getHomeZone(), null, openId, accessToken,
                    accessTokenSecret, thirdAccountType, isColumnScreenExpand);
            }
            else
            {
                TwoFactorCollectionHelper.launchOthersTwoFactorOta(this, oneKeyPresenter.getRequestTokenType(),
                    OneKeyLoginInnerActivity.class.getName(), oneKeyPresenter.getClientId(),
                    oneKeyPresenter.getChannelId(), oneKeyPresenter.isFromOobe(), userName, userName,
                    oneKeyPresenter.getTransId(), verifyCode, siteId, userName, false, true, false,
                    upRspCarrierData, smsCodeType, oneKeyPresenter.getSiteDomain(),
                    oneKeyPresenter.getOauthDomain(), oneKeyPresenter.getHomeZone(), null, isColumnScreenExpand);
            }
        }
    }
    
    @Override
    public void updateCountry(SiteCountryInfo curCountry, String userName)
    {
    }
    
    @Override
    public int getHomeZone()
    {
        return oneKeyPresenter.getHomeZone();
    }
    
    @Override
    public String getOauthDomain()
    {
        return oneKeyPresenter.getOauthDomain();
    }
    
    @Override
    public String getSiteDomain()
    {
        return oneKeyPresenter.getSiteDomain();
    }
    
    @Override
    public String getSecurityPhone()
    {
        return oneKeyPresenter.getSecurityPhone();
    }
    
    @Override
    public String getLoginLevel()
    {
        return oneKeyPresenter.getLoginLevel();
    }
    
    @Override
    public void setHomeZone(int iHomeZone)
    {
        LogX.i(TAG, "setHomeZone", true);
        oneKeyPresenter.setHomeZone(iHomeZone);
    }
    
    @Override
    public void setOauthDomain(String oauthDomain)
    {
        LogX.i(TAG, "setOauthDomain", true);
        oneKeyPresenter.setOauthDomain(oauthDomain);
    }
    
    @Override
    public void setSiteDomain(String siteDomain)
    {
        LogX.i(TAG, "setSiteDomain", true);
        oneKeyPresenter.setSiteDomain(siteDomain);
    }
    
    @Override
    public void setSiteIdNotLoginIn(int siteIdNotLoginIn)
    {
        LogX.i(TAG, "setSiteIdNotLoginIn", true);
    }
    
    @Override
    public void setLoginLevel(String loginLevel)
    {
        oneKeyPresenter.setLoginLeve(loginLevel);
    }
    
    /**
     * Returns true once the needed phone permission is held and device info is initialised. False
     * means a permission request was just issued with requestCode and the caller must wait for the
     * grant result. Third-login codes first reset the third user name and country code.
     */
    @Override
    public boolean checkReadPhoneStatePermission(int requestCode)
    {
        if (isThirdLoginCheck(requestCode))
        {
            putUserAccInfoToThirdLogin();
        }
        // API 30 and above ask for READ_PHONE_NUMBERS, lower levels for READ_PHONE_STATE. A
        // checkSelfPermission result other than 0 (PERMISSION_GRANTED) leads to a request only
        // when BaseUtil says one is wanted.
        if (Build.VERSION.SDK_INT >= 30)
        {
            if (BaseUtil.isRequestReadPhoneStatePermission() && BaseUtil.checkSelfPermission(this, "android.permission.READ_PHONE_NUMBERS") != 0)
            {
                BaseUtil.requestPermissions(this, new String[] {"android.permission.READ_PHONE_NUMBERS"}, requestCode);
                return false;
            }
            TerminalInfo.initDeviceInfo(getApplicationContext());
            return true;
        }
        if (BaseUtil.isRequestReadPhoneStatePermission() && BaseUtil.checkSelfPermission(this, "android.permission.READ_PHONE_STATE") != 0)
        {
            BaseUtil.requestPermissions(this, new String[] {"android.permission.READ_PHONE_STATE"}, requestCode);
            return false;
        }
        TerminalInfo.initDeviceInfo(getApplicationContext());
        return true;
    }
    
    /**
     * Request codes used for third-login permission checks: each listed code returns true and
     * every other code false.
     */
    private boolean isThirdLoginCheck(int requestCode)
    {
        switch (requestCode)
        {
            case 10010:
            case 10011:
            case 10012:
            case 10013:
            case 10014:
            case 10015:
            case 10022:
                return true;
            default:
                return false;
        }
    }
    
    /**
     * Clears the third-login user name. The country code is filled only when exactly one country
     * code matches, otherwise it is empty. thirdAccountLogin is created in initThirdAccountView,
     * which runs inside init.
     */
    private void putUserAccInfoToThirdLogin()
    {
        boolean isMatchOnlyOneCountryCode = BaseUtil.isMatchOnlyOneCountryCode("");
        String userContryCode = "";
        if (isMatchOnlyOneCountryCode)
        {
            userContryCode = BaseUtil.getCountryCode("");
        }
        thirdAccountLogin.setUserName("");
        thirdAccountLogin.setCurrentCountryCode(userContryCode);
    }
    
    /**
     * One-key login counts as possible whenever the detected operator is anything other than UN.
     */
    @Override
    public boolean isFromOneKeyLogin()
    {
        Operator op = OperatorUtil.getOperator();
        if (Operator.UN == op)
        {
            return false;
        }
        return true;
    }
    
    /**
     * thirdAccountLogin is created once and reused across re-inits, while thirdAccountManager is
     * rebuilt each time with the current channel and package names. Without a start intent the
     * method returns before building the manager, so the previous one, or null, stays in place.
     */
    private void initThirdAccountView()
    {
        if (thirdAccountLogin == null)
        {
            thirdAccountLogin = new ThirdAccountLogin(OneKeyLoginInnerActivity.this, this);
        }
        Bundle bundle = new Bundle();
        bundle.putString("transID", mTransID);
        if (getIntent() == null)
        {
            return;
        }
        // A failure while reading the extra is logged by exception class only, and the bundle goes
        // on without KEY_APP_ID.
        try
        {
            bundle.putString("KEY_APP_ID", getIntent().getStringExtra("KEY_APP_ID"));
        }
        catch (Exception e)
        {
            LogX.w(TAG, "initThirdAccount : " + e.getClass().getSimpleName(), true);
        }
        // 三方要分渠道，传的是oneKey的渠道
        bundle.putString("loginChannel", oneKeyPresenter.getChannelId());
        bundle.putString("businessPackageName", getBusinessPackageName());
        bundle.putString("callingpackage", getCallingPackageName());
        thirdAccountManager =
            new ThirdAccountManager(OneKeyLoginInnerActivity.this, OneKeyLoginInnerActivity.this, mRequestTokenType, oneKeyPresenter.isFromOobe(),
                thirdAccountLogin, bundle);
        // Third-party buttons are hidden for fingerprint starts and for OTA; otherwise the manager
        // decides, given whether this is OOBE.
        if (HnAccountConstants.StartActivityWay.FromFingerprint != startActivityWay && !DataAnalyseUtil.isFromOTA())
        {
            thirdAccountManager.checkThirdDisplay(oneKeyPresenter.isFromOobe());
        }
        else
        {
            thirdAccountManager.hideThirdDisplay();
        }
    }
    
    /**
     * Other dialogs are cleared so this failure is the only one on screen. Nothing shows when
     * LoginUtil returns no builder or the page is finishing.
     */
    @Override
    public void showTooManyAttempts(Bundle bundle)
    {
        LogX.i(TAG, "showTooManyAttempts", true);
        AlertDialog.Builder builder = LoginUtil.showRequestFailed(this, bundle);
        if (builder != null && !isFinishing())
        {
            cleanUpAllDialogs();
            AlertDialog dialog = DialogHelper2.showDialogSafely(builder);
            addManagedDialog(dialog);
        }
    }
    
    @Override
    public void processUserNotExist(String userName)
    {
        LogX.i(TAG, "processUserNotExist", true);
    }
    
    @Override
    public void processUserNotSupportArea()
    {
        LogX.i(TAG, "processUserNotSupportArea", true);
    }
    
    @Override
    public boolean isNewScene()
    {
        return false;
    }
    
    @Override
    public void requestPhoneAuthCodeStart(String resultFinal)
    {
        LogX.i(TAG, "requestPhoneAuthCodeStart", true);
    }
    
    /**
     * After a successful bind the third avatar is stored and the caller gets the cached intent
     * with isSuccess. The success broadcast is sent and the page closes.
     */
    @Override
    public void bindAccountThirdSuccess(Bundle loginInfo)
    {
        DialogHelper2.showToastByResource(this, R.string.third_account_bind_success);
        setThirdBindIcon();
        Intent intent = oneKeyPresenter.getIntentFromMemCache();
        intent.putExtra("isSuccess", true);
        setResult(Activity.RESULT_OK, intent);
        oneKeyPresenter.sendLoginSuccessBroadcast();
        finishUi();
    }
    
    /**
     * Stores the avatar URL and type of the third account named by the third_openid extra, but
     * only when the cache holds a non-empty head URL for it.
     */
    private void setThirdBindIcon()
    {
        LogX.i(TAG, "setThirdBindIcon", true);
        Intent intent = getIntent();
        if (intent == null)
        {
            return;
        }
        
        String openId = intent.getStringExtra("third_openid");
        if (!TextUtils.isEmpty(openId))
        {
            ThirdInfoCacheManager thirdInfoCacheManager = ThirdInfoCacheManager.getInstance();
            ThirdAuthInfo thirdAuthInfo = thirdInfoCacheManager.getThirdInfo(openId);
            if (thirdAuthInfo != null && !TextUtils.isEmpty(thirdAuthInfo.getHeadUrl()))
            {
                LogX.i(TAG, "setThirdBindIcon success", true);
                PropertyUtils.setThirdIcon(thirdAuthInfo.getHeadUrl());
                PropertyUtils.setmThirdAccountType(thirdAuthInfo.getThirdType());
            }
        }
    }
    
    /**
     * Same dialog handling as showTooManyAttempts, built from the bind result.
     */
    @Override
    public void bindAccountThirdFail(Bundle loginInfo)
    {
        AlertDialog.Builder builder = LoginUtil.showRequestFailed(this, loginInfo);
        if (builder != null && !isFinishing())
        {
            cleanUpAllDialogs();
            AlertDialog dialog = DialogHelper2.showDialogSafely(builder);
            addManagedDialog(dialog);
        }
    }
    
    @Override
    public void dealAreaNotSupportLogin(Bundle loginData)
    {
        showErrorDialog(R.string.hnid_please_login_by_pwd_unlocal, R.string.CS_i_known);
    }
    
    @Override
    public void loginGetUserAgrs(Bundle result, String userIdByAccount, int siteIdByAccount, String siteDomain,
        HnAccount cacheAccount)
    {
        LogX.i(TAG, "loginGetUserAgrs", true);
        oneKeyPresenter.getUserAgrs(result, userIdByAccount, siteIdByAccount, siteDomain, cacheAccount,
            isThirdLoginNeedUpdate);
    }
    
    /**
     * Opens the add-password page with request code 8231, or 2026 under OTA.
     */
    @Override
    public void addPassword(String accountName, String accountAnonymous, int siteId)
    {
        LogX.i(TAG, "addPassword", true);
        Intent intent = AccountIntentFactory
            .getAddPasswordIntentWithOneKey(accountName, mCallingPackageName,
                "7", "",
                "", siteId, accountAnonymous, true);
        intent.putExtra("transID", mTransID);
        // The start-intent extras are added after transID, so a transID among them replaces the
        // one set just above.
        intent.putExtras(new SafeBundle(getIntent().getExtras()).getBundle());
        int requestCode = 8231;
        if (DataAnalyseUtil.isFromOTA())
        {
            requestCode = 2026;
        }
        intent.putExtra("topActivity", mTopActivity);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void loginBySmsFail()
    {
        LogX.i(TAG, "loginBySmsFail", true);
        showErrorDialog(R.string.hnid_fido_login_fido_sdk_error_tips, R.string.CS_i_known);
    }
    
    /**
     * Child agreement update page; its result comes back under 8230, which the raw-code routing
     * sends to the presenter.
     */
    @Override
    public void startUpdateChildAgreementActivity(Bundle jsonBundle, String userName, String keyResultAgrs)
    {
        LogX.i(TAG, "entry startUpdateChildAgreementActivity.", true);
        Intent intent = IntentFactory.buildAgreementIntentFromBundle(this,
            mTopActivity, jsonBundle, userName, keyResultAgrs);
        intent.putExtra("loginFromSMS", false);
        intent.putExtra("loginFromLoginOrRegister", false);
        intent.putExtra("loginFromOneKeyLoginOrRegister", true);
        intent.putExtra("transID", mTransID);
        startActivityForResult(intent, 8230);
    }
    
    /**
     * Opens the guardian password check for a child account, with the guardian ids and the cached
     * account's site domain; the result comes back as 8233.
     */
    @Override
    public void onChildGetGuardianSuccessHandle(Bundle userInfoArgs, HnAccount cacheAccount, UserInfo userInfo,
        boolean isKeyFirstLoginFlag, boolean isFromSns)
    {
        LogX.i(TAG, "start onChildGetGuardianSuccessHandle", true);
        String guardianUserId = userInfo.getGuardianUserID();
        String guardianAccount = userInfo.getGuardianAccount();
        String guardianAcctAnonymous = userInfo.getGuardianAcctAnonymous();
        Intent intent = new Intent();
        intent.putExtra("tokenType", HnAccountConstants.HNID_APPID);
        intent.setClassName(HnAccountConstants.HNID_APPID, "com.hihonor.hnid.europe.common.CheckGuarderPwdActivity");
        intent.putExtra("userName", cacheAccount.getAccountName());
        intent.putExtra("userId", cacheAccount.getUserIdByAccount());
        intent.putExtra("guardianaccount", guardianAccount);
        intent.putExtra("topActivity", mTopActivity);
        intent.putExtra("guardianUserid", guardianUserId);
        intent.putExtra("guardianInfoFromSns", isFromSns);
        intent.putExtra("key_first_login_by_phone", isKeyFirstLoginFlag);
        intent.putExtra("siteDomain", cacheAccount.getSiteDomain());
        intent.putExtra("guardianAcctAnonymous", guardianAcctAnonymous);
        intent.putExtra("loginFromOneKeyLoginOrRegister", true);
        intent.putExtra("loginFromSMS", false);
        intent.putExtra("loginFromLoginOrRegister", false);
        intent.putExtra("callingpackage", BaseUtil.getBusinessPackageName(OneKeyLoginInnerActivity.this));
        startActivityForResult(intent, 8233);
        LogX.i(TAG, "finish onChildGetGuardianSuccessHandle", true);
    }
    
    @Override
    public void onChildGetUserInfoFailedHandle(Bundle result, HnAccount cacheAccount)
    {
        ResultHandler.handle(this, result, cacheAccount);
    }
    
    @Override
    public void onChildGetGuardianFailedHandle(Bundle result, HnAccount cacheAccount)
    {
        LogX.i(TAG, "start onChildGetGuardianFailedHandle", true);
        onNonChildAccountHandle(result, cacheAccount);
    }
    
    /**
     * Opens the agreement update page for a non-child account from the keys in result; a null
     * result does nothing. The requestCode extra stays 8230 even when OTA changes the actual
     * request code to 2026.
     */
    @Override
    public void onNonChildAccountHandle(Bundle result, HnAccount cacheAccount)
    {
        LogX.i(TAG, "start onNonChildAccountHandle", true);
        if (result == null)
        {
            return;
        }
        String agrFlags = result.getString("agrFlags");
        String userId = result.getString("userId");
        String userName = result.getString("userName");
        int siteId = result.getInt("siteId");
        String countryIsoCode = result.getString("countryIsoCode");
        String keyAdvertAgreeStatus = result.getString("keyAdvertAgreeStatus");
        ArrayList useragrsList = result.getParcelableArrayList("useragrs");
        ArrayList newAgrs = result.getParcelableArrayList("new_agrs");
        final Intent intent = IntentFactory.getUpdateAgreementIntent(this, siteId,
            countryIsoCode, IntentFactory.buildUpdateAgreeBundle(agrFlags, userId,
                userName, OneKeyLoginInnerActivity.class.getName(), useragrsList,
                newAgrs, cacheAccount, keyAdvertAgreeStatus, false, "", "", 0));
        intent.putExtra("siteDomain", cacheAccount.getSiteDomain());
        intent.putExtra("requestCode", 8230);
        intent.putExtra("loginFromOneKeyLoginOrRegister", true);
        intent.putExtra("loginFromSMS", false);
        intent.putExtra("loginFromLoginOrRegister", false);
        intent.putExtra("requestTokenType", mRequestTokenType);
        intent.putExtra("callingpackage", mCallingPackageName);
        int requestCode = 8230;
        if (DataAnalyseUtil.isFromOTA())
        {
            requestCode = 2026;
        }
        intent.putExtra("topActivity", mTopActivity);
        startActivityForResult(intent, requestCode);
        LogX.i(TAG, "finish onNonChildAccountHandle", true);
    }
    
    /**
     * Shows the bubble next to the checkbox, passing the old bubble in so DialogHelper2 can reuse
     * it.
     */
    @Override
    public void showAgreementTip()
    {
        agreementTipPopupWindow =
            DialogHelper2.checkAgreementBubble(this, (ViewGroup) agreementCheckBox.getParent(), agreementCheckBox,
                agreementTipPopupWindow);
    }
    
    /**
     * Neither back nor an outside touch closes the dialog, so one of the two buttons has to be
     * used. The dismiss listener clears the field. The dialog is registered as managed even when
     * the page is finishing and it is not shown.
     */
    @Override
    public void showPermissionTipDialog()
    {
        permissionTipDialog =
            AccountUiUtil.createPermissionDialog(this).setNegativeButton(android.R.string.cancel,
                new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        goToSettings = false;
                        HiAnalyticsUtil.getInstance().report(907114721,
                            mTransInfo, "click permission tip dialog negative button");
                    }
                }).setPositiveButton(R.string.CS_go_settings, new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        goToSettings = true;
                        DialogHelper2.gotoAppDetail(OneKeyLoginInnerActivity.this);
                        HiAnalyticsUtil.getInstance().report(907114721,
                            mTransInfo, "click permission tip dialog positive button");
                    }
                }).create();
        
        permissionTipDialog.setCancelable(false);
        permissionTipDialog.setCanceledOnTouchOutside(false);
        addManagedDialog(permissionTipDialog);
        permissionTipDialog.setOnDismissListener(new DialogInterface.OnDismissListener()
        {
            @Override
            public void onDismiss(DialogInterface dialog)
            {
                permissionTipDialog = null;
            }
        });
        if (!isFinishing())
        {
            DialogHelper2.enableDialogCutoutMode(permissionTipDialog);
            BaseUtil.showDiaglogWithoutNaviBar(permissionTipDialog);
        }
    }
    
    /**
     * Only HNID_QUICK_LOGIN_SUCCESS is reported here, with the registration and migration flags
     * and the time since the last one-key click; any other id is only logged.
     */
    @Override
    public void onReport(String eventid)
    {
        LogX.i(TAG, "onReport type = " + eventid, true);
        if ("HNID_QUICK_LOGIN_SUCCESS".equals(eventid) && null != oneKeyPresenter)
        {
            startReport(eventid, new HiAnalyticsUtil.BuildParams()
                .addIsRegisterNewAccount(oneKeyPresenter.isRegister())
                .addMigrateFlag(oneKeyPresenter.isExistingUsers())
                .addLongTime(System.currentTimeMillis() - mClickOneKeyTime).build());
        }
    }
    
    @Override
    public void loginReportSendRequest(String reqType, String scense)
    {
        LogX.i(TAG, "loginReportSendRequest", true);
        HiAnalyticsUtil.getInstance().reportReq("REQUEST:ONE_KEY_LOGIN_START", "1", reqType, "0000",
            getClass().getSimpleName(), mCallingPackageName, mTransID, "LOGIN:oneKeyLogin:" + scense);
    }
    
    @Override
    public void loginReportRequestFail(Bundle result, int errorCode, String errorDesc)
    {
        LogX.i(TAG, "loginReportRequestFail", true);
    }
    
    /**
     * A request exception is reported as a failed login result with the given code and text.
     */
    @Override
    public void loginReportRequestException(Bundle result, int errorCode, String errorDesc)
    {
        LogX.i(TAG, "loginReportRequestException", true);
        HiAnalyticsUtil.getInstance().reportUserLoginResult(mTransID, mCallingPackageName,
            String.valueOf(errorCode), errorDesc, "oneKeyLoginOrRegister", "0",
            "LOGIN:oneKeyLogin", getClass().getSimpleName());
    }
    
    @Override
    public void loginReportRequestSuccess(String resultCode, RequestInfo reuqestInfo,
        String description)
    {
        LogX.i(TAG, "loginReportRequestSuccess", true);
    }

    @Override
    public void onRestart()
    {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        LogX.i(TAG, "LifeCircle enter onRestart", true);
        super.onRestart();
        LogX.i(TAG, "LifeCircle done onRestart", true);
        NBSAppInstrumentation.activityRestartEndIns();
    }
    
    @Override
    public void onPause()
    {
        LogX.i(TAG, "LifeCircle enter onPause", true);
        super.onPause();
        LogX.i(TAG, "LifeCircle done onPause", true);
    }
    
    @Override
    public void onStop()
    {
        NBSAppInstrumentation.activityStop(this);
        LogX.i(TAG, "LifeCircle enter onStop", true);
        super.onStop();
        LogX.i(TAG, "LifeCircle done onStop", true);
    }

    /**
     * Releases what onCreate and init set up: presenter work, the OOBE animation, the SIM listener
     * and the agreement dialog.
     */
    @Override
    public void onDestroy()
    {
        LogX.i(TAG, "LifeCircle enter onDestory", true);
        super.onDestroy();
        if (oneKeyPresenter != null)
        {
            oneKeyPresenter.onDestroy();
        }
        if (oobeLogoView != null)
        {
            oobeLogoView.cancelAnimation();
        }
        LogX.i(TAG, "LifeCircle done onDestory", true);
        SimStateManager.getInstance().unregister(this);
        AgreementUtil.dismissDialog(mNetAccBuilder);
        mNetAccBuilder = null;
    }
    
    /**
     * Back is handled in this order. It is ignored in OOBE. A FIDO fingerprint login that keeps
     * the account just finishes. A non-third system-setting entry sends the exit broadcast when
     * nobody is logged in. Column mode outside the new split mode then goes home, and every other
     * case takes the default back.
     */
    @Override
    public void onBackPressed()
    {
        LogX.i(TAG, "onBackPressed", true);
        if (oneKeyPresenter.isFromOobe())
        {
            return;
        }
        if (oneKeyPresenter.isFormFidoFingerprintLogin() && !oneKeyPresenter.isFidoFingerprintClearAccount())
        {
            finish();
            return;
        }
        if (oneKeyPresenter.isFromSystemSetting() && !oneKeyPresenter.isFromThird())
        {
            sendExitLocalBrd();
        }
        boolean isSplitMode = IntentSplitUtil.newSplitMode;
        if (!isOneKeyThirdLoginActivity && DeviceUtils3.isColumnMode(this) && !isSplitMode)
        {
            JumpActivityUtil.navigateToHome(this);
            finishUi();
        }
        else
        {
            super.onBackPressed();
        }
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }
    
    /**
     * Leaves the page the same way a back press would.
     */
    public void rootedNotUsed()
    {
        LogX.i(TAG, "rootedNotUsed", true);
        onBackPressed();
    }
    
    /**
     * Rooted-device warning that cannot be cancelled, so the user either continues or leaves
     * through negBtnListener; it is shown only while the page is alive.
     */
    private void showRootedDialog()
    {
        LogX.i(TAG, "showRootedDialog", true);
        Dialog dialog = new AlertDialog.Builder(this, DialogHelper2.getDialogThemeId(this))
            .setTitle(getResources().getString(R.string.CS_title_tips))
            .setMessage(BaseUtil.getBrandString(this, R.string.hnid_root_tip_zj))
            .setPositiveButton(R.string.CloudSetting_root_go_on, rootPosBtnListener)
            .setNegativeButton(R.string.CloudSetting_root_not_use, negBtnListener)
            .setCancelable(false)
            .create();
        if (!isFinishing())
        {
            addManagedDialog(dialog);
            LogX.i(TAG, "ShowRootedDialog", true);
            DialogHelper2.enableDialogCutoutMode(dialog);
            dialog.show();
        }
    }
    
    @Override
    public void setAgreementText(String titleInfo)
    {
        oneKeyAgreementView.setText(titleInfo);
    }
    
    @Override
    public void setContentViewState(boolean isVisible)
    {
        contentLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }
    
    /**
     * Shows the request failure text in the given error layout and disables the positive button of
     * the given keep-verify dialog; either argument may be null.
     */
    @Override
    public void setError(Bundle errorstatus, AlertDialog keepVerifyDialog, HwErrorTipTextLayout errorLayout)
    {
        if (errorstatus == null)
        {
            LogX.i(TAG, "setError bundle is null", true);
            return;
        }
        String requestFailedString = LoginUtil.getRequestFailedString(this, errorstatus);
        LogX.i(TAG, "setError requestFailedString:" + requestFailedString, true);
        if (errorLayout != null)
        {
            errorLayout.setError(requestFailedString);
        }
        if (keepVerifyDialog != null)
        {
            keepVerifyDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
        }
    }
    
    @Override
    public void setLogoLayoutState(boolean isVisible)
    {
        logoLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }
    
    @Override
    public void cancelTimeAndResetView()
    {
        LogX.i(TAG, "cancelTimeAndResetView", true);
    }
    
    @Override
    public void setNoticeAgreementTextSpan(String firstText)
    {
        JumpActivityUtil.setAgreementLinkSpanDefault(this, oneKeyAgreementView, firstText, "16");
    }
    
    @Override
    public void setOperatorAgreementTextSpan(String operatorText, final String url)
    {
        // Clicking the operator part of the agreement text opens the self-service page for the
        // given URL, in logged-out state.
        DialogHelper2.setClickableSpan(oneKeyAgreementView, operatorText, new ClickSpan(this)
        {
            @Override
            public void onClick(View view)
            {
                NBSActionInstrumentation.onClickEventEnter(view);
                Bundle bundle = new Bundle();
                String agreementPath = String.valueOf(7000000);
                bundle.putString("callingpackage", oneKeyPresenter.getCallingPackageName());
                bundle.putString("loginStatus", "0");
                OperatorAgreementData redirectData = OperatorAgreementData.createInstance(OneKeyLoginInnerActivity.this,
                    agreementPath, url);
                Intent intent = SelfServiceIntents.createSelfServiceIntent(redirectData, bundle);
                startActivity(intent);
                NBSActionInstrumentation.onClickEventExit();
            }
        }, false);
        
    }
    
    @Override
    public void setUserAgreementTextSpan(String firstText)
    {
        JumpActivityUtil.setAgreementLinkSpanDefault(this, oneKeyAgreementView, firstText, "0");
    }
    
    @Override
    public void setPermissionsTextSpan(String firstText, String secondText)
    {
        DialogHelper2.setBoldText(oneKeyAgreementView, secondText);
    }
    
    @Override
    public void setPermissionsNoticeTextSpan(String secondText)
    {
        // Clicking the permission part of the agreement text opens the permission description page
        // within this app's package.
        DialogHelper2.setClickableSpan(oneKeyAgreementView, secondText, new ClickSpan(this)
        {

            @Override
            public void onClick(View view)
            {
                NBSActionInstrumentation.onClickEventEnter(view);
                Intent intent = new Intent(OneKeyLoginInnerActivity.this,
                    PermissionDescriptionActivity.class);
                intent.setPackage(HnAccountConstants.HNID_APPID);
                startActivity(intent);
                NBSActionInstrumentation.onClickEventExit();
            }
        }, false);
    }
    
    @Override
    public void setOneKeyLoginTipsViewState(boolean isVisible)
    {
        mOneKeyLoginTipsTv.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }
    
    @Override
    public void setThirdBindTipsText(String titleInfo)
    {
        thirdBindTipsTextView.setText(titleInfo);
    }
    
    @Override
    public void setStepperLayout(boolean isVisible)
    {
    }
    
    @Override
    public void setLogoTextState(boolean isVisible)
    {
        logoTextView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }
    
    @Override
    public void setMoreLoginWayViewState(boolean isVisible)
    {
        moreLoginWayView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }
    
    @Override
    public void setThirdLogoView(int resId)
    {
        thirdLogoView.setImageResource(resId);
    }
    
    @Override
    public void setThirdLogoViewState(boolean isVisible)
    {
        thirdLogoView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }
    
    @Override
    public void setOobeLogoTextState(boolean isVisible)
    {
        oobeLogoTextView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }
    
    @Override
    public void setThirdBindTipsTextViewState(boolean isVisible)
    {
        thirdBindTipsTextView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }
    
    @Override
    public void setThirdBindViewState(boolean isVisible)
    {
        thirdBindView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }
    
    @Override
    public void setThirdOneKeyLoginTipsViewState(boolean isVisible)
    {
        mThirdOneKeyLoginTipsTv.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }
    
    /**
     * The animation file is set even when hiding, so a later show uses the current asset.
     */
    @Override
    public void setOobeLogoViewState(boolean isVisible)
    {
        oobeLogoView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        oobeLogoView.setAnimation(HnIdResUtil.getLogoAnimPath());
    }
    
    /**
     * Puts the same text on the normal and the OOBE header, so whichever layout is active shows
     * it.
     */
    @Override
    public void setLogoText(String logoText)
    {
        logoTextView.setText(logoText);
        oobeLogoTextView.setText(logoText);
    }

    @Override
    public void setPhoneNumber(String mPhoneNumber)
    {
        oneKeyPhoneNumber.setText(mPhoneNumber);
    }
    
    @Override
    public void setTitleBarState(boolean isVisible)
    {
        View titleBar = oneKeyLoginBar;
        if (titleBar != null)
        {
            titleBar.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }
    
    @Override
    public void setTitleText(String title)
    {
        setTitle(title);
        if (mHnIdToolbar != null)
        {
            mHnIdToolbar.setTitle(title);
        }
    }
    
    /**
     * Only hiding has an effect: it blanks the toolbar title, while passing true leaves the title
     * as it was.
     */
    @Override
    public void setTitleTextViewState(boolean isVisible)
    {
        if (mHnIdToolbar != null && !isVisible)
        {
            mHnIdToolbar.setTitle("");
        }
    }
    
    @Override
    public boolean isSimpleLogin()
    {
        return false;
    }
    
    /**
     * Password login and recheck both open the identity verify dialog; password login passes no
     * recheck bundle.
     */
    @Override
    public void loginByPassword(String userName, String siteDomain, int siteId, String countryCode,
        UpRspCarrierData upRspCarrierData)
    {
        LogX.i(TAG, "loginByPassword", true);
        showIdentityVerifyDialog(null, upRspCarrierData, userName, siteDomain, siteId, countryCode);
    }
    
    @Override
    public void loginByRecheck(Bundle recheckType, String userName, String siteDomain, int siteId, UpRspCarrierData upRspCarrierData, String countryCode)
    {
        LogX.i(TAG, "loginByRecheck", true);
        showIdentityVerifyDialog(recheckType, upRspCarrierData, userName, siteDomain, siteId, countryCode);
    }

    @Override
    public void loginByFingerFail()
    {
        LogX.i(TAG, "loginByFingerFail", true);
    }

    @Override
    public void showBehaviorVarifyFail()
    {
    }

    @Override
    public void onLoginFinish(Bundle bundle)
    {
        LogX.i(TAG, "onLoginFinish", true);
        setLoginSuccess(bundle);
    }

    /**
     * From system setting, success is broadcast both globally and locally and the account centre
     * opens. From any other entry, the login data is wrapped in an intent and run through
     * checkLogin.
     */
    @Override
    public void cloneLoginSuccess(Bundle loginData)
    {
        if (oneKeyPresenter != null && oneKeyPresenter.isFromSystemSetting())
        {
            BroadcastUtil.sendLoginAnonymousSuccessBroadcast(getApplicationContext(), false);
            Intent intent = new Intent("com.hihonor.id.innerLoginSuccess");
            intent.putExtra("login.broadcast.real.login", "login.broadcast.real.login");
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            startAccountCenter();
            finishSplitSecondActivity();
        }
        else
        {
            checkLogin(new Intent().putExtras(loginData));
        }
    }
    
    // 软键盘弹出时隐藏欢迎头部，收起时恢复显示
    public void setListenerToRootView()
    {
        LogX.i(TAG, "setListenerToRootView", true);
        try
        {
            // Keyboard detection compares the root view's height with the content view's height.
            final View rootView = getWindow().getDecorView().findViewById(android.R.id.content);
            
            ViewTreeObserver.OnGlobalLayoutListener softKeyBoardlistener = new ViewTreeObserver.OnGlobalLayoutListener()
            {
                @Override
                public void onGlobalLayout()
                {
                    // Example with pixel heights: action bar 56, status 24 and navigation 48 give
                    // defaultHeight 128 and a threshold of 128+24+48=200. A 2400 root with 1500 of
                    // content gives diff 900, so the header hides.
                    int defaultHeight = getActionBarHeight() + getStatusBarHeight()
                        + BaseUtil.getNavigationBarHeight(OneKeyLoginInnerActivity.this);
                    View view = OneKeyLoginInnerActivity.this.findViewById(R.id.welcome_header);

                    int screenWidth = rootView.getRootView().getWidth();
                    int diff = rootView.getRootView().getHeight()
                        - rootView.getHeight();
                    LogX.i(TAG, "screenWidth:" + screenWidth, true);
                    if (diff > defaultHeight + getStatusBarHeight()
                        + BaseUtil.getNavigationBarHeight(OneKeyLoginInnerActivity.this))
                    {
                        if (view != null)
                        {
                            view.setVisibility(View.GONE);
                        }
                    }
                    else
                    {
                        if (view != null)
                        {
                            view.setVisibility(View.VISIBLE);
                        }
                    }
                }
            };
            // init runs again on configuration change, so the old listener is removed first;
            // otherwise two listeners would act on the same tree.
            if (mSoftKeyBoardListener != null)
            {
                rootView.getViewTreeObserver().removeOnGlobalLayoutListener(mSoftKeyBoardListener);
            }
            mSoftKeyBoardListener = softKeyBoardlistener;
            rootView.getViewTreeObserver().addOnGlobalLayoutListener(softKeyBoardlistener);
        }
        catch (Exception e)
        {
            // Any failure here is only logged, and the header then keeps its current visibility.
            LogX.w(TAG, e.getClass().getSimpleName(), true);
        }
    }
    
    @Override
    public boolean isAutoBindView()
    {
        return false;
    }
    
    @Override
    public boolean isHaveCustomToolsBarView()
    {
        return true;
    }
    
    @Override
    public void onEnterAnimationComplete()
    {
        super.onEnterAnimationComplete();
        // The post-clone login starts only after the enter animation has finished.
        loginAfterClone();
    }
    
    /**
     * Opens the account centre in split second mode. It flags whether the entry came from
     * settings, and adds sL "1" when the calling package is the system settings app.
     */
    @Override
    public void jumpAccountCenter()
    {
        LogX.i(TAG, "jumpAccountCenter", true);
        Intent intent = AccountIntentFactory.getInnerCenterIntent();
        intent.putExtra("from_honor_for_settings", oneKeyPresenter.isFromSystemSetting());
        if ("com.android.settings".equals(mCallingPackageName))
        {
            intent.putExtra("sL", "1");
        }
        IntentSplitUtil.markSplitSecondMode(intent);
        intent.putExtra("callingpackage", mCallingPackageName);
        startActivity(intent, false);
    }
    
    /**
     * Opens the register-set-password page with the start extras, the register data and the
     * existing-user flag; the result comes back as 8229, or as 2026 under OTA.
     */
    @Override
    public void jumpRegisterSetPwd(RegisterData registerData)
    {
        Intent intent = new Intent();
        intent.putExtras(new SafeBundle(getIntent().getExtras()).getBundle());
        intent.putExtra("REGISTER_DATA", registerData);
        intent.putExtra("transID", mTransID);
        intent.setPackage(HnAccountConstants.HNID_APPID);
        boolean isExistingUsers = oneKeyPresenter.isExistingUsers();
        intent.putExtra("isExistingUsers", isExistingUsers);
        intent.setClass(this, OneKeyRegisterSetPwdActivity.class);
        intent.putExtra("topActivity", mTopActivity);
        int requestCode = 8229;
        if (DataAnalyseUtil.isFromOTA())
        {
            requestCode = 2026;
        }
        startActivityForResult(intent, requestCode);
    }
    
    @Override
    public void jumpSetPasswordActivity(Bundle error, int siteId, String userName)
    {
        LogX.i(TAG, "jumpSetPasswordActivity", true);
    }
    
    /**
     * Skipping still returns RESULT_CANCELED, with isSuccess true in the data; the skip click is
     * reported only for OOBE.
     */
    @Override
    public void oobeSkip()
    {
        LogX.i(TAG, "enter oobeSkip", true);
        final Intent intent = new Intent();
        intent.putExtra("isSuccess", true);
        if (oneKeyPresenter.isFromOobe())
        {
            LogX.i(TAG, "isOOBELogin", true);
            HiAnalyticsUtil.getInstance().onEventReport("HNID_CLICK_SKIP", mTransID,
                AnaHelper.getScenceDes(true, null));
        }
        
        LogX.i(TAG, "finish BaseOneKeyLoginInnerActivity", true);
        setResult(Activity.RESULT_CANCELED, intent);
        finish();
    }
    
    private void showIdentityVerifyDialog(final Bundle recheckType, UpRspCarrierData upRspCarrierData, String userName, String siteDomain, int siteId, String mCountryCode)
    {
        // The dialog offers other verification only outside OTA and only when more than one
        // two-factor model exists. The model count is reduced to a 0 or 1 flag, e.g. 3 models give
        // 1 and 1 model gives 0.
        boolean isOta = DataAnalyseUtil.isFromOTA();
        int twoFactorModels = 0;
        if (!isOta)
        {
            twoFactorModels = TwoFactorCollectionHelper.getInstance().getTwoFactorModels().size();
            if (twoFactorModels <= 1)
            {
                twoFactorModels = 0;
            }
            else
            {
                twoFactorModels = 1;
            }
        }
        verifyDialog =
            IdentityVerifyDialog.newBuilder().activity(this).userName(userName).bundle(recheckType)
                .upRspCarrierData(upRspCarrierData).loginLevel(getLoginLevel())
                .verifyCode(siteDomain).siteId(siteId).smsCodeType(mCountryCode)
                .requestTokenType(oneKeyPresenter.getRequestTokenType())
                .transInfo(mTransInfo).showOthersVerify(twoFactorModels == 1).listener(this).build();
        // The dialog is kept in verifyDialog so later activity results can show it again.
        verifyDialog.show();
        if (null != oneKeyPresenter)
        {
            String eventId = "HNID_ENTRY_QUICK_LOGIN_VERIFY_DIALOG";
            startReport(eventId, new HiAnalyticsUtil.BuildParams()
                .addSecurityLevel(oneKeyPresenter.getLoginLevel())
                .addIsRegisterNewAccount(oneKeyPresenter.isRegister()).build());
        }
    }
    
    /**
     * Chooses and opens the alternative login page. System-setting entries go to the third SMS
     * page or the startup guide with 8228, and OOBE or OTA go to SMS login. Push entries go to the
     * startup guide. Other business apps go to the SMS login-or-register page, or return early
     * with 8227 from the componentized page. The shared tail adds the level and token type, with
     * 8227 or, under OTA, 2026.
     */
    @Override
    public void otherLoginWay()
    {
        LogX.i(TAG, "Enter goToPasswordLogin", true);
        Intent intent = new Intent();
        intent.setPackage(HnAccountConstants.HNID_APPID);
        // The start-intent extras are copied first, so every later putExtra overrides a key of the
        // same name.
        intent.putExtras(new SafeBundle(getIntent().getExtras()).getBundle());
        intent.putExtra("isfromonekey", true);
        intent.putExtra("sL", oneKeyPresenter.getLoginLevel());
        intent.putExtra("transID", mTransID);
        intent.putExtra("loginChannel", oneKeyPresenter.getChannelId());

        intent.putExtra("topActivity", mTopActivity);

        if (oneKeyPresenter.isFromSystemSetting())
        {
            if (oneKeyPresenter.isFromThird())
            {
                intent.setClass(this, ThirdLoginBySmsActivity.class);
            }
            else
            {
                intent.putExtra("is_from_onekey_not_back_home", true);
                intent.setAction("com.hihonor.id.STARTUP_GUIDE");
            }
            intent.putExtra("callingpackage", oneKeyPresenter.getCallingPackageName());
            intent.putExtra("FLAG_TWOFACTOR_LOGIN_BY_PASSWORD", true);
            intent.putExtra("transID", mTransID);
            intent.putExtra("requestTokenType", oneKeyPresenter.getRequestTokenType());
            intent.putExtra("FLAG_RQUEST_TOKEN_TYPE", oneKeyPresenter.getRequestTokenType());
            intent.putExtra("GOTO_ACCOUNTCENTER_LOGINSUCCESS", oneKeyPresenter.isGoToAccountCenterLoginSuc());
            intent.putExtra("START_FOR_GOTO_ACCOUNTCENTER", oneKeyPresenter.isStartForGoToAccountCenter());
            intent.putExtra("fromSystemSetting", oneKeyPresenter.isFromSystemSetting());
            // CLEAR_TOP reuses an instance of the target already in the task and removes the
            // activities above it.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            startActivityForResult(intent, 8228);
            return;
        }
        int requestCode = 8227;
        if (oneKeyPresenter.isFromOobe()
            || DataAnalyseUtil.isFromOTA())
        {
            intent.setClass(this, LoginBySMSActivity.class);
            intent.putExtra("callingpackage", "com.hihonor.hnstartupguide");
            intent.putExtra("KEY_PACKAGE_NAME", "oobe");
            intent.putExtra("isOOBE", true);
            intent.putExtra("is_from_start_up_guide_oobepre",
                oneKeyPresenter.isFromStartUpGuideOobePre());
        }
        else
        {
            if (isFromPushMsg)
            {
                intent.setAction("com.hihonor.id.STARTUP_GUIDE");
                intent.putExtra("isSupportCommon", true);
                intent.putExtra("topActivity",
                    UnifyExportActivity.class.getName());
            }
            else
            {
                // Set before either business-app page opens, so the next onResume can close this
                // page if an account exists by then.
                isGotoThird = true;
                // The SMS login-or-register page is used only outside the oversea version, for a
                // token type that has a register app, and only when registration is by phone.
                if (!Features.isOverSeaVersion() && SiteCountryDataManager.getInstance().containRegisterApp(oneKeyPresenter.getRequestTokenType())
                    && SiteCountryDataManager.getInstance().registerMethodIsPhone(this))
                {
                    LogX.i(TAG,
                        "otherLoginWay -- Business app login.Jump to Easy Login Page", true);
                    intent.setClass(this, LoginOrRegisterBySmsActivity.class);
                    intent.putExtra("callingpackage", oneKeyPresenter.getCallingPackageName());
                }
                else
                {
                    LogX.i(TAG,
                        "otherLoginWay -- Business app login.Jump to componentized login page", true);
                    intent.putExtra("isSupportCommon", true);
                    intent.setAction("com.hihonor.id.STARTUP_GUIDE");
                    intent.setPackage(HnAccountConstants.HNID_APPID);
                    intent.putExtra("requestTokenType", oneKeyPresenter.getRequestTokenType());
                    intent.putExtra("KEY_PACKAGE_NAME",
                        oneKeyPresenter.getRequestTokenType());
                    intent.putExtra("businessPackageName",
                        oneKeyPresenter.getRequestTokenType());
                    intent.putExtra("callingpackage",
                        oneKeyPresenter.getCallingPackageName());
                    intent.putExtra("startActivityWay",
                        HnAccountConstants.StartActivityWay.FromApp.ordinal());
                    intent.putExtra("transID", mTransID);
                    intent.putExtra("sL", getLoginLevel());
                    startActivityForResult(intent, 8227);
                    return;
                }
            }
        }
        // new_scene is added for every path that reaches this point except push and OTA.
        if (!isFromPushMsg && !DataAnalyseUtil.isFromOTA())
        {
            intent.putExtra("new_scene", true);
        }
        intent.setPackage(HnAccountConstants.HNID_APPID);
        intent.putExtra("sL", getLoginLevel());
        intent.putExtra("FLAG_RQUEST_TOKEN_TYPE",
            oneKeyPresenter.getRequestTokenType());
        intent.putExtra("requestTokenType", oneKeyPresenter.getRequestTokenType());
        // Under OTA every path that reaches here uses 2026, overriding 8227.
        int tempRequestCode = DataAnalyseUtil.isFromOTA() ? 2026 : requestCode;
        startActivityForResult(intent, tempRequestCode);
    }
    
    /**
     * Prefers cpPackageName, then businessPackageName from the start intent, then BaseUtil's
     * value. A failure while reading the extras falls through to that last source.
     */
    private String getBusinessPackageName()
    {
        String packageNameFromOtherActivity = null;
        try
        {
            packageNameFromOtherActivity = getIntent().getStringExtra("cpPackageName");
            LogX.i(TAG, "getBusinessPackageName packageNameFromOtherActivity == " + Proguard.getProguard(packageNameFromOtherActivity), true);
            if (packageNameFromOtherActivity != null)
            {
                return packageNameFromOtherActivity;
            }
            packageNameFromOtherActivity = getIntent().getStringExtra("businessPackageName");

        }
        catch (Exception e)
        {
            LogX.w(TAG, "get business package name wrong", true);
        }
        if (packageNameFromOtherActivity == null)
        {
            LogX.i(TAG, "is not active from other activity", true);
            return BaseUtil.getBusinessPackageName(this);
        }
        return packageNameFromOtherActivity;
    }
    
    /**
     * With no cached account nothing happens. Otherwise MyCenterJumpUtil decides: false opens the
     * account centre and finishes through the split check, true opens my-center and finishes
     * plainly.
     */
    private void checkJumpMyCenter(int resultCode, Intent data)
    {
        LogX.i(TAG, "mCurrentHc " + mCurrentHc, false);
        HnIDMemCache memCache = HnIDMemCache.getInstance(this);
        mHnAccount = memCache.getHnAccount();
        if (mHnAccount == null)
        {
            LogX.i(TAG, "mHnAccount is mull", true);
            return;
        }
        if (!MyCenterJumpUtil.shouldJumpMyCenter(OneKeyLoginInnerActivity.this, mCurrentHc, mHnAccount, true,
            "com.android.settings"))
        {
            LogX.i(TAG, "mHnAccount is mull and finish OneKeyLoginInnerActivity", true);
            startAccountCenter();
            finishSplitSecondActivity();
        }
        else
        {
            LogX.i(TAG, "jump my center and finish OneKeyLoginInnerActivity", true);
            jumpMyCenter();
            finish();
        }
    }
    
    private void finishSplitSecondActivity()
    {
        JumpActivityUtil.finishWithScreenCheck(this);
    }
    
    /**
     * Main handler for a completed login. It records low-level login packages and reads the
     * account name and the weak-password and register flags. It diverts inactive email accounts
     * and logged-out cases, then caches the account ids, may show the weak-password notification,
     * broadcasts success and copies the FIDO state. Finally it returns by startActivityWay.
     */
    @Override
    public void checkLogin(final Intent intent)
    {
        if (LoginLevelUtils.isHonorAccountLowLogged(this)
            && LoginLevelUtils.shouldLowLogin(getLoginLevel()))
        {
            LoginLevelUtils.addLowLoginLevelPackage(this, mCallingPackageName);
        }
        LogX.i(TAG, "enter check login", true);
        // A null intent returns -1, which is Activity.RESULT_OK, with no data.
        if (intent == null)
        {
            LogX.i(TAG, "intent is null", true);
            returnStartActivity(-1, null);
            return;
        }
        
        dealOneKeyLoginFlag(intent);
        String userName;
        String weekPwdFlg;
        boolean isFromRegister;
        Bundle bundle;
        try
        {
            userName = intent.getStringExtra("authAccount");
            bundle = intent.getBundleExtra("bundle");
            if (bundle != null)
            {
                weekPwdFlg = bundle.getString("weakPwdFlag");
                isFromRegister = bundle.getBoolean("isLoginFromRegister", false);
            }
            else
            {
                weekPwdFlg = "";
                isFromRegister = false;
            }
        }
        catch (Exception e)
        {
            // Malformed extras finish the page at once, before any broadcast is sent.
            LogX.w(TAG, e.getClass().getSimpleName(), true);
            LogX.e(TAG, "exception and finish StartUpGuideLoginActivity.", true);
            finish();
            return;
        }

        boolean hasAccount = false;
        if (BaseUtil.checkHasAccount(this))
        {
            LogX.i(TAG, "hasAccount", true);
            hasAccount = true;
        }
        
        // An inactive email account is fully handled there, so nothing below runs.
        if (processInactiveEmailAccount(bundle))
        {
            return;
        }
        
        // Without an account only FromOpenSDK goes on; every other start way takes this early
        // exit.
        if (!hasAccount && HnAccountConstants.StartActivityWay.FromOpenSDK != startActivityWay)
        {
            LogX.i(TAG, "not login ok", true);
            dealOpenSdkStartActivityWay();
            return;
        }
        
        // Setting entries are recognised either by the presenter flag or by the start way, and
        // both set the same flag.
        if (oneKeyPresenter.isFromSystemSetting()
            || startActivityWay == HnAccountConstants.StartActivityWay.FromSetting)
        {
            LogX.i(TAG, "mIsFromAboveMAGIC80: " + oneKeyPresenter.isFromSystemSetting() + ", startActivityWay: " + startActivityWay, true);
            mLoginFromSetting = true;
        }
        
        intent.putExtra("fromSystemSetting", mLoginFromSetting);
        
        // The updated intent becomes mIntent, which the return methods read later.
        mIntent = intent;
        HnAccount account = HnIDMemCache.getInstance(this).getHnAccount();
        if (account != null)
        {
            mUserId = account.getUserIdByAccount();
            mCurrentHc = account.getServiceCountryCode();
            mLoginSiteId = account.getSiteIdByAccount();
        }

        if (!TextUtils.isEmpty(weekPwdFlg))
        {
            LogX.i(TAG, "weekPwdFlg=" + weekPwdFlg, true);
            if ("1".equals(weekPwdFlg))
            {
                showWeekPwdNotification(this);
            }
        }

        // Success is broadcast globally with the token type and locally with the OOBE flag before
        // the page returns.
        BroadcastUtil.sendLoginAnonymousSuccessBroadcast(this, true, mRequestTokenType);

        Intent sendIntent = new Intent("com.hihonor.id.innerLoginSuccess");
        sendIntent.putExtra("login.broadcast.real.login", "login.broadcast.real.login");
        sendIntent.putExtra("isFromOOBE", isOOBELogin());
        LocalBroadcastManager.getInstance(this).sendBroadcast(sendIntent);

        LogX.i(TAG, "isFromRegister: " + isFromRegister, true);

        // FIDO state is copied into the memory cache only when the saved account has a credential
        // id and a non-empty status other than "0".
        historyAccounts = HistoryAccount.initLoginedNames(this);
        if (account != null)
        {
            HistoryAccountData loginMonthAccount = getCurrentAccount(account.getUserIdByAccount());
            if (loginMonthAccount != null)
            {
                String fidoStatus = loginMonthAccount.getFidoStatus();
                String credentialId = loginMonthAccount.getCredentialId();
                LogX.i(TAG, "fido status is : " + fidoStatus, true);
                LogX.i(TAG, "credentialId is : " + credentialId, false);
                if (!TextUtils.isEmpty(fidoStatus) && !TextUtils.isEmpty(credentialId) && !fidoStatus.equals("0"))
                {
                    HnIDMemCache.getInstance(this).setFidoStatus(Integer.parseInt(fidoStatus));
                    HnIDMemCache.getInstance(this).setCredentialId(credentialId);
                }
            }
        }
        dealOtherStartActivityWay(intent, userName);
    }
    
    /**
     * 未激活的account的状态跳转逻辑处理
     *
     * @param bundle 登录返回的数据
     * @return 是否进行处理
     */
    private boolean processInactiveEmailAccount(Bundle bundle)
    {
        LogX.i(TAG, "processInactiveEmailAccount", true);
        if (bundle == null)
        {
            LogX.i(TAG, "intentBundle is null", true);
            return false;
        }
        
        // Only userState -1 is handled; a missing key reads as 0, and the method returns false.
        int userAccountState = bundle.getInt("userState", 0);
        if (userAccountState != -1)
        {
            LogX.i(TAG, "userState != -1", true);
            return false;
        }
        
        // 从第三方注册入口进入不需要处理
        boolean isFromThirdAccount = bundle.getBoolean("isFromThirdAccount", false);
        if (DataAnalyseUtil.isFromOOBE() || isFromThirdAccount)
        {
            LogX.i(TAG, "no need to process", true);
            return false;
        }
        // 登录入口跳转
        if (getIntent() != null)
        {
            // The start way may be adjusted from the KEY_PACKAGE_NAME extra before the route is
            // chosen.
            String packageNameFromIntent = getPackageNameFromIntent();
            startActivityWay =
                InactiveEmailLoginUtil.adjustStartWay(packageNameFromIntent, startActivityWay);
        }
        
        // FromApp returns a cancel to the caller. FromSetting and Default open the centre with the
        // email-activation request and finish. Any other start way returns false, and checkLogin
        // carries on.
        if (HnAccountConstants.StartActivityWay.FromApp == startActivityWay)
        {
            LogX.i(TAG, "login from setting scenes route to app", true);
            returnStartActivity(Activity.RESULT_CANCELED, null);
            return true;
        }
        else if (HnAccountConstants.StartActivityWay.FromSetting == startActivityWay
            || HnAccountConstants.StartActivityWay.Default == startActivityWay)
        {
            LogX.i(TAG,
                "login from setting or default scenes route to center activity, and finish StartUpGuideLoginActivity.",
                true);
            InactiveEmailLoginUtil.startCenterActivity(this, bundle,
                HnAccountConstants.RequestActivity.RequestCode_Setting_Email_Account_Acitivate.ordinal());
            finishSplitSecondActivity();
            return true;
        }
        
        return false;
    }
    
    private String getPackageNameFromIntent()
    {
        String packageNameFromIntent = "";
        try
        {
            packageNameFromIntent = getIntent().getStringExtra("KEY_PACKAGE_NAME");
        }
        catch (Exception e)
        {
            LogX.w(TAG, "getPackageNameFromIntent : " + e.getClass().getSimpleName(), true);
        }
        return packageNameFromIntent;
    }
    
    /**
     * Linear search of the saved accounts by user id; the first match wins, and an empty id or no
     * match gives null.
     */
    private HistoryAccountData getCurrentAccount(String targetUserId)
    {
        if (TextUtils.isEmpty(targetUserId))
        {
            return null;
        }
        // 获取设备上保存的帐号信息
        for (int i = 0; i < historyAccounts.size(); i++)
        {
            if (targetUserId.equals(historyAccounts.get(i).getUserId()))
            {
                return historyAccounts.get(i);
            }
        }
        return null;
    }
    
    /**
     * OOBE exits with a cancel, carrying null data for the OOBE app and isSuccess data otherwise.
     * Outside OOBE the page returns OK only if an account exists; otherwise it stays open.
     */
    private void dealOpenSdkStartActivityWay()
    {
        LogX.i(TAG, "dealOpenSdkStartActivityWay", true);
        if (isOOBELogin())
        {
            Intent intent = new Intent();
            intent.putExtra("isSuccess", true);
            // oobeapp拉起，退出到oobeapp拉起界面，由oobeapp控制后续流程
            if (isOOBEAppLogin())
            {
                LogX.i(TAG, "oobeapp", true);
                setResult(RESULT_CANCELED, null);
            }
            else
            {
                LogX.i(TAG, "oobe", true);
                setResult(RESULT_CANCELED, intent);
            }
            LogX.i(TAG, "finish StartUpGuideLoginActivity", true);
            finish();
            return;
        }
        
        if (BaseUtil.checkHasAccount(this))
        {
            returnStartActivity(Activity.RESULT_OK, null);
        }
    }
    
    /**
     * Each start way has its own return; Default and any unlisted value go through
     * returnFromDefault.
     */
    private void dealOtherStartActivityWay(Intent intent, String authAccount)
    {
        switch (startActivityWay)
        {
            case FromOOBE:
                returnStartActivity(Activity.RESULT_OK, intent);
                break;
            case FromOOBEApp:
                returnFromOOBEApp(Activity.RESULT_OK);
                break;
            case FromFingerprint:
                returnFromFingerprint(authAccount);
                break;
            case FromSetting:
                returnFromSetting(authAccount);
                break;
            case FromOpenSDK:
                returnFromOpenSDK(authAccount);
                break;
            case Default:
            default:
                returnFromDefault(authAccount);
                break;
        }
    }
    
    /**
     * data gets isSuccess, but the result handed back is the presenter's cached intent. It also
     * carries isFromRegisterSetPsw when the last result did.
     */
    @Override
    public void setSuccessResult(int resultCode, Intent data)
    {
        Intent intent = oneKeyPresenter.getIntentFromMemCache();
        if (data != null)
        {
            data.putExtra("isSuccess", true);
        }
        if (isFromRegistSetPsw)
        {
            intent.putExtra("isFromRegisterSetPsw", true);
        }
        setResult(resultCode, intent);
    }
    
    /**
     * Only a result intent marked completed returns OK with the token, user id and site id from
     * its bundle; otherwise a cancel is returned with mIntent. The account name prefers
     * NEW_USER_ACCOUNT, so an empty value falls back to authAccount.
     */
    private void returnFromOpenSDK(String authAccount)
    {
        boolean isCompleted = false;
        if (mIntent != null)
        {
            isCompleted = mIntent.getBooleanExtra("completed", false);
        }
        if (isCompleted)
        {
            Bundle bundle = mIntent.getBundleExtra("bundle");
            String token = null;
            String userId = null;
            String accountName = "";
            int siteId = 0;
            Intent intent = new Intent();
            if (bundle != null)
            {
                token = bundle.getString("token");
                userId = bundle.getString("userId");
                siteId = bundle.getInt("siteId");
                accountName = bundle.getString("NEW_USER_ACCOUNT", "");
            }
            
            if (!TextUtils.isEmpty(accountName))
            {
                intent.putExtra("accountName", accountName);
            }
            else
            {
                intent.putExtra("accountName", authAccount);
            }
            intent.putExtra("serviceToken", token);
            intent.putExtra("userId", userId);
            intent.putExtra("siteId", siteId);
            returnStartActivity(Activity.RESULT_OK, intent);
        }
        else
        {
            returnStartActivity(Activity.RESULT_CANCELED, mIntent);
        }
    }
    
    /**
     * Shows the bind-success toast once by clearing the stored bind type, then returns OK with
     * mIntent.
     */
    private void returnFromDefault(String authAccount)
    {
        if (!TextUtils.isEmpty(PropertyUtils.getThirdBindType()))
        {
            DialogHelper2.showToast(this, getString(R.string.third_account_bind_success));
            PropertyUtils.setThirdBindType("");
        }
        LogX.i(TAG, "the start activity way is from app", true);
        returnStartActivity(Activity.RESULT_OK, mIntent);
    }
    
    /**
     * Handles the toast the same way, then offers fingerprint binding. Only when DialogHelper2
     * does not start the binding does the page return OK right away.
     */
    private void returnFromSetting(final String authAccount)
    {
        LogX.i(TAG, "returnFromSetting", true);
        if (!TextUtils.isEmpty(PropertyUtils.getThirdBindType()))
        {
            DialogHelper2.showToast(this, getString(R.string.third_account_bind_success));
            PropertyUtils.setThirdBindType("");
        }
        
        if (!DialogHelper2.startBindFingerprint(this, startActivityWay,
            HnAccountConstants.RequestActivity.RequestCode_BindFingerActivity.ordinal(), mUserId, authAccount,
            mRequestTokenType, mTransID))
        {
            returnStartActivity(Activity.RESULT_OK, mIntent);
        }
    }
    
    // 返回到OOBEApp
    private void returnFromOOBEApp(int okResult)
    {
        LogX.i(TAG, "returnFromOOBEApp and finish StartUpGuideLoginActivity.", true);
        setResult(okResult);
        finish();
    }
    
    /**
     * When no fingerprint binding starts, the caller gets the account name, the cached user id and
     * isSuccess.
     */
    private void returnFromFingerprint(String authAccount)
    {
        if (!DialogHelper2.startBindFingerprint(this, startActivityWay,
            HnAccountConstants.RequestActivity.RequestCode_BindFingerActivity.ordinal(), mUserId, authAccount,
            mRequestTokenType, mTransID))
        {
            Intent intent = new Intent();
            intent.putExtra("authAccount", authAccount);
            intent.putExtra("userId", mUserId);
            intent.putExtra("isSuccess", true);
            returnStartActivity(Activity.RESULT_OK, intent);
        }
    }
    
    /**
     * The OOBE state comes from DataAnalyseUtil, not from this activity's intent.
     */
    public boolean isOOBELogin()
    {
        return DataAnalyseUtil.isFromOOBE();
    }

    public boolean isOOBEAppLogin()
    {
        return DataAnalyseUtil.isFromOOBEApp();
    }
    
    /**
     * The exit broadcast goes out only when no account is logged in.
     */
    private void sendExitLocalBrd()
    {
        LogX.i(TAG, "sendExitLocalBrd", true);
        boolean isLoginAccount = AccountTools.isLoginAccount(this);
        // 如果还没有登录账号，就发退出本地广播
        if (!isLoginAccount)
        {
            final Intent intent = new Intent("com.hihonor.id.exitapp");
            intent.setPackage(HnAccountConstants.HNID_APPID);
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }
    }
    
    /**
     * Posts an ongoing, non-clearable notification that opens the change-password page. Newer
     * systems also get the app name in the extras, and a runtime error while setting it is only
     * logged.
     */
    public void showWeekPwdNotification(Context context)
    {
        LogX.i(TAG, "showWeekPwdNotification enter", true);
        String title;
        String contentText;
        // 获得通知管理器对象
        NotificationManager notifyMgr =
            (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // 创建 Builder
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
        
        try
        {
            if (MagicUtil.isAboveMagic50())
            {
                String displayName = BaseUtil.getBrandString(context, R.string.CS_app_name_zj);
                Bundle extras = new Bundle();
                extras.putCharSequence("android.extraAppName", displayName);
                builder.setExtras(extras);
            }
        }
        catch (AndroidRuntimeException e)
        {
            LogX.w(TAG, "showWeekPwdNotification AndroidRuntimeException.", true);
        }
        
        title = getString(R.string.CS_week_pwd_noify_title);
        contentText = getString(R.string.CS_week_pwd_noify_text);
        // 创建通知栏点击事件intent
        Intent intent = AccountIntentFactory.getModifyPasswordIntent();
        PendingIntent pendingIntent;
        // From API 31 (S) a PendingIntent must state its mutability, hence FLAG_IMMUTABLE;
        // FLAG_ONE_SHOT lets the intent be sent only once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
        {
            pendingIntent = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        }
        else
        {
            pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);
        }
        // setDefaults replaces rather than adds, so the later DEFAULT_SOUND call is the one in
        // effect.
        builder.setTicker(title).setDefaults(Notification.DEFAULT_ALL).setWhen(System.currentTimeMillis()).setAutoCancel(true)
            .setTimeoutAfter(31536000000L).setDefaults(Notification.DEFAULT_SOUND).setContentIntent(pendingIntent);
        // 内容区域图标
        if (!BaseUtil.isMagic5())
        {
            builder.setContentTitle(title).setContentText(contentText)
                .setLargeIcon(
                    BitmapDecodeUtil.decodeResource(getResources(), R.drawable.cs_account_icon_honor_id))
                .setSmallIcon(BaseUtil.getNotificationIcon());
        }
        else
        {
            builder.setContentTitle(title).setContentText(contentText).setSmallIcon(BaseUtil.getNotificationIcon());
        }

        Notification notification = builder.build();
        // The ongoing and no-clear flags keep swipes and clear-all from removing the notification.
        notification.flags = notification.flags | Notification.FLAG_ONGOING_EVENT | Notification.FLAG_NO_CLEAR;

        // Cancelling the same id first replaces any earlier weak-password notification.
        notifyMgr.cancel(10014);
        // 显示通知
        notifyMgr.notify(10014, notification);
        LogX.i(TAG, "showWeekPwdNotification exit", true);
    }
    
    /**
     * Builds the account-centre intent with the calling package taken from mIntent. All of
     * mIntent's extras are then copied, so they override any matching key set above. CLEAR_TOP is
     * added when the presenter asks for the centre after login, and any exception is logged with
     * nothing opened.
     */
    private void startAccountCenter()
    {
        LogX.i(TAG, "enter startAccountCenter", true);
        try
        {
            final Intent intent = new Intent();
            intent.setClass(this, CenterActivity.class);
            intent.putExtra("isGoToWelcome", true);
            intent.putExtra("accountName", mAccountName);
            intent.putExtra("nickName", mNickName);
            intent.putExtra("accountAnonymous", mAccountAnonymous);
            if (mIntent != null)
            {
                final String callingPackageName = mIntent.getStringExtra("callingpackage");
                if (TextUtils.isEmpty(callingPackageName))
                {
                    LogX.i(TAG, "sendCallingPackageName fail", true);
                }
                else
                {
                    intent.putExtra("callingpackage", callingPackageName);
                }
            }
            if (mIntent != null && mIntent.getExtras() != null)
            {
                intent.putExtras(mIntent.getExtras());
            }
            if (oneKeyPresenter.isGoToAccountCenterLoginSuc())
            {
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
            if (hasIntentExSplitSecondMode)
            {
                IntentSplitUtil.markSplitSecondMode(intent);
            }
            intent.putExtra("from_honor_for_settings", oneKeyPresenter.isFromSystemSetting());
            startActivity(intent, false);
        }
        catch (Exception e)
        {
            LogX.w(TAG, e.getClass().getSimpleName(), true);
        }
    }
    
    @Override
    public void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        // A new intent runs the login check again with the activity's current intent.
        checkLogin(getIntent());
    }
    
    /**
     * Both overloads build the same one-button dialog. It is always registered as managed but
     * shown only when the page is not finishing.
     */
    @Override
    public void showErrorDialog(String errorTip, int btnTitle)
    {
        LogX.i(TAG, "showErrorDialog. ", true);
        AlertDialog.Builder builder = UIUtil.createCommonDialog(this, errorTip, 0, false);
        builder.setPositiveButton(btnTitle, null);
        AlertDialog dialog = builder.create();
        addManagedDialog(dialog);
        DialogHelper2.enableDialogCutoutMode(dialog);
        if (!isFinishing())
        {
            BaseUtil.showDiaglogWithoutNaviBar(dialog);
        }
    }
    
    @Override
    public void showErrorDialog(int errorTip, int btnTitle, boolean isCancelable)
    {
        AlertDialog.Builder builder = UIUtil.createCommonDialog(this, errorTip, 0, false);
        builder.setPositiveButton(btnTitle, null);
        AlertDialog dialog = builder.create();
        addManagedDialog(dialog);
        DialogHelper2.enableDialogCutoutMode(dialog);
        if (!isFinishing())
        {
            BaseUtil.showDiaglogWithoutNaviBar(dialog);
        }
    }
    
    /**
     * If the presenter asks neither to start for nor to go to the account centre, the page fetches
     * my-center info and returns the result. Otherwise the cloud guide runs first. Its callbacks
     * are posted to the UI thread and choose between my-center, the account centre or just
     * finishing.
     */
    private void returnStartActivity(int resultCode, Intent data)
    {
        LogX.i(TAG, "returnStartActivity:," + oneKeyPresenter.isGoToAccountCenterLoginSuc()
            + "," + oneKeyPresenter.isFromSystemSetting(), true);
        HiAnalyticsUtil.getInstance().report(907114721, mTransInfo,
            "enter process return start activity");
        if (!oneKeyPresenter.isStartForGoToAccountCenter()
            && !oneKeyPresenter.isGoToAccountCenterLoginSuc())
        {
            getMyCenterInfoFromServer();
            returnInSafe(resultCode, data);
            return;
        }
        startToHnCloud(new HnCloudHelper.HnCloudGuideCallback()
        {
            @Override
            public void noGotoHnCloud()
            {
                runOnUiThread(new Runnable()
                {
                    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                    @Override
                    public void run()
                    {
                        NBSRunnableInstrumentation.preRunMethod(this);
                        // Without the cloud guide, system-setting entries check my-center, while
                        // other entries open the account centre and finish through the split
                        // check.
                        if (oneKeyPresenter.isFromSystemSetting())
                        {
                            checkJumpMyCenter(resultCode, data);
                            getMyCenterInfoFromServer();
                            NBSRunnableInstrumentation.sufRunMethod(this);
                            return;
                        }
                        LogX.i(TAG, "startAccountCenter", true);
                        startAccountCenter();
                        finishSplitSecondActivity();
                        NBSRunnableInstrumentation.sufRunMethod(this);
                    }
                });
            }
            
            @Override
            public void onAction(boolean isNeedOpenAccountCenter)
            {
                runOnUiThread(new Runnable()
                {
                    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                    @Override
                    public void run()
                    {
                        NBSRunnableInstrumentation.preRunMethod(this);
                        // When the guide does not ask for the account centre and the screen is not
                        // in column mode, the page only finishes; otherwise routeToCenter chooses
                        // the target.
                        if (!isNeedOpenAccountCenter && !DeviceUtils3.isColumnMode(OneKeyLoginInnerActivity.this))
                        {
                            finish();
                        }
                        else
                        {
                            routeToCenter(resultCode, data, false);
                        }

                        if (!DeviceUtils3.isColumnMode(OneKeyLoginInnerActivity.this))
                        {
                            getMyCenterInfoFromServer();
                        }
                        NBSRunnableInstrumentation.sufRunMethod(this);
                    }
                });
            }
        });
    }
    
    /**
     * Fetches my-center info, then either opens the account centre directly with RESULT_OK or
     * leaves the choice to checkJumpMyCenter.
     */
    private void routeToCenter(int resultCode, Intent data, boolean isJumpAccountCenter)
    {
        getMyCenterInfoFromServer();
        if (isJumpAccountCenter)
        {
            jumpAccountCenter();
            setResult(Activity.RESULT_OK, null);
            finishSplitSecondActivity();
        }
        else
        {
            checkJumpMyCenter(resultCode, data);
        }
    }
    
    private void startToHnCloud(HnCloudHelper.HnCloudGuideCallback callback)
    {
        HnCloudHelper.startSynGuideHnCloud(this, callback);
    }
    
    private void getMyCenterInfoFromServer()
    {
        LogX.i(TAG, "getMyCenterInfoFromServer", true);
        final GetMyCenterInfoFromServerCase.RequestValues requestValues =
            new GetMyCenterInfoFromServerCase.RequestValues("MyCenterV2",
                mLoginSiteId);
        // The handler is created lazily and shared; getConfigurationFromServer uses it without a
        // null check, so this step must run before that call.
        if (mUseCaseHandler == null)
        {
            mUseCaseHandler = new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance());
        }
        mUseCaseHandler.execute(new GetMyCenterInfoFromServerCase(), requestValues, null);
        LogX.i(TAG, "getConfigurationFromServer enter " + TAG, true);
        getConfigurationFromServer(mLoginSiteId, null);
        HiAnalyticsUtil.getInstance()
            .report(907114730, 0, "",
                "enter process " + TAG + ":getMyCenterInfoFromServer:" + mRequestTokenType, mTransID);
        
    }
    
    /** 获取平台配置信息 */
    private void getConfigurationFromServer(int siteId, UseCase.UseCaseCallback callBack)
    {
        // Asks for the platform configuration changed since the stored timestamp for siteId, and
        // reports the outcome; an optional callBack is told first.
        GetConfigurationFromServerCase.RequestValues values =
            new GetConfigurationFromServerCase.RequestValues("", "",
                ConfigUtil.getInstance().getConfigurationTimeStampFromServer(), siteId);
        mUseCaseHandler.execute(new GetConfigurationFromServerCase(), values,
            new UseCase.UseCaseCallback()
            {
                @Override
                public void onSuccess(Bundle successReturnValue)
                {
                    LogX.i(TAG, "GetConfigurationRequestCallback true", true);
                    if (callBack != null)
                    {
                        callBack.onSuccess(successReturnValue);
                    }
                    // Without a success bundle the report uses -1 and an empty description.
                    int resultCode = -1;
                    String transcationId = "";
                    if (successReturnValue != null)
                    {
                        resultCode = successReturnValue.getInt("resultCode");
                        transcationId = successReturnValue.getString("errorDesc");
                    }
                    HiAnalyticsUtil.getInstance()
                        .report(907114731,
                            resultCode, transcationId, mRequestTokenType, mTransID);
                }
                
                @Override
                public void onError(Bundle errorReturnValue)
                {
                    LogX.i(TAG, "GetConfigurationRequestCallback false", true);
                    if (callBack != null)
                    {
                        callBack.onError(errorReturnValue);
                    }
                    int resultCode = -1;
                    String transcationId = "";
                    if (errorReturnValue != null)
                    {
                        // On error the code and reason come from requestError when present,
                        // otherwise from resultCode and errorDesc; a null bundle leaves -1 and
                        // empty text.
                        ErrorStatus errorstatus = errorReturnValue.getParcelable("requestError");
                        if (errorstatus != null)
                        {
                            resultCode = errorstatus.getErrorCode();
                            transcationId = errorstatus.getErrorReason();
                        }
                        else
                        {
                            resultCode = errorReturnValue.getInt("resultCode");
                            transcationId = errorReturnValue.getString("errorDesc");
                        }
                    }
                    HiAnalyticsUtil.getInstance()
                        .report(907114731,
                            resultCode, transcationId, null, mTransID);
                    
                }
                
                @Override
                public void onProcess(Bundle processReturnValue)
                {
                    CallbackDefaults.dispatchResult(this, processReturnValue);
                }
            });
    }
    
    /**
     * When another business app started the login and this is not a fingerprint start, the result
     * carries no data. Inside HNID_APPID or for fingerprint starts the data is passed on. The page
     * finishes in every case.
     */
    public void returnInSafe(int resultCode, Intent data)
    {
        LogX.i(TAG, "enter returnInSafe.", true);
        if (!HnAccountConstants.HNID_APPID.equals(BaseUtil.getBusinessPackageName(this))
            && HnAccountConstants.StartActivityWay.FromFingerprint != startActivityWay)
        {
            setResult(resultCode, null);
        }
        else
        {
            setResult(resultCode, data);
        }
        LogX.i(TAG, "finish OneKeyLoginInnerActivity", true);
        finish();
    }
    
    /**
     * Both branches build the same launcher intent. If starting it throws, such as when no
     * activity matches, the account centre opens instead.
     */
    private void jumpMyCenter()
    {
        try
        {
            Intent intentOpenMyHonor;
            if (BaseUtil.isHonorBrand())
            {
                intentOpenMyHonor = new Intent("com.hihonor.mycenter.launcher");
                intentOpenMyHonor.setPackage("com.hihonor.mycenter");
            }
            else
            {
                intentOpenMyHonor = new Intent("com.hihonor.mycenter.launcher");
                intentOpenMyHonor.setPackage("com.hihonor.mycenter");
            }
            startActivity(intentOpenMyHonor);
        }
        catch (Exception e)
        {
            LogX.e(TAG, e.getClass().getSimpleName(), true);
            startAccountCenter();
        }
    }
    
    /**
     * Completes a login in priority order. Third-party logins hand off to the third presenter.
     * OOBE entries and entries not from system setting return the cached intent with isSuccess.
     * OTA returns 201 for a low-level login and 200 otherwise. Only system-setting entries go
     * through the cloud guide.
     */
    @Override
    public void setLoginSuccess(Bundle bundle)
    {
        LogX.i(TAG, "setLoginSuccess", true);
        // Under OTA with a mid-level login, turning on the find-device service is tried before
        // anything else.
        if (DataAnalyseUtil.isFromOTA() && LoginLevelUtils.isHonorAccountMidLogged(this))
        {
            FindDeviceUtil.tryOpenFindDeviceService(this);
        }
        if (oneKeyPresenter.isFromThird())
        {
            oneKeyThirdPresenter.addThirdAccountToHnId(getIntent(), bundle);
            return;
        }
        if (oneKeyPresenter.isFromOobe())
        {
            Intent intent = oneKeyPresenter.getIntentFromMemCache();
            intent.putExtra("isSuccess", true);
            setResult(Activity.RESULT_OK, intent);
            setLoginSuccess(false);
            return;
        }
        if (DataAnalyseUtil.isFromOTA())
        {
            setResult(LoginLevelUtils.isHonorAccountLowLogged(this) ? 201 : 200);
            setLoginSuccess(false);
            return;
        }
        if (!oneKeyPresenter.isFromSystemSetting())
        {
            Intent intent = oneKeyPresenter.getIntentFromMemCache();
            intent.putExtra("isSuccess", true);
            setResult(Activity.RESULT_OK, intent);
            setLoginSuccess(false);
            return;
        }
        // The guide callbacks run on the UI thread and send the success broadcast themselves, like
        // the other branches do through setLoginSuccess(boolean).
        startToHnCloud(new HnCloudHelper.HnCloudGuideCallback()
        {
            @Override
            public void noGotoHnCloud()
            {
                runOnUiThread(new Runnable()
                {
                    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                    @Override
                    public void run()
                    {
                        NBSRunnableInstrumentation.preRunMethod(this);
                        jumpAccountCenter();
                        setResult(Activity.RESULT_OK, null);
                        OneKeyLoginInnerActivity.this.setLoginSuccess(true);
                        NBSRunnableInstrumentation.sufRunMethod(this);
                    }
                });
            }

            @Override
            public void onAction(boolean isNeedOpenAccountCenter)
            {
                runOnUiThread(new Runnable()
                {
                    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                    @Override
                    public void run()
                    {
                        NBSRunnableInstrumentation.preRunMethod(this);
                        if (!isNeedOpenAccountCenter && !DeviceUtils3.isColumnMode(OneKeyLoginInnerActivity.this))
                        {
                            finish();
                        }
                        else
                        {
                            routeToCenter(Activity.RESULT_OK, null, false);
                        }
                        if (!DeviceUtils3.isColumnMode(OneKeyLoginInnerActivity.this))
                        {
                            getMyCenterInfoFromServer();
                        }
                        oneKeyPresenter.sendLoginSuccessBroadcast();
                        NBSRunnableInstrumentation.sufRunMethod(this);
                    }
                });
            }
        });
    }
    
    /**
     * Sends the success broadcast, then finishes either through the split-screen check or plainly.
     */
    private void setLoginSuccess(boolean isSplitSecond)
    {
        oneKeyPresenter.sendLoginSuccessBroadcast();
        if (isSplitSecond)
        {
            finishSplitSecondActivity();
        }
        else
        {
            finishUi();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev)
    {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }


    /**
     * Marks the result "1" only when retCode is "0000", e.g. "1011" gives "0".
     */
    @Override
    public void onReport(String sceneId, String eventId, String retCode, String description)
    {
        HiAnalyticsUtil.getInstance().reportUserLoginResult(mTransID, mCallingPackageName, retCode,
            description + ",isRegister:" + oneKeyPresenter.isRegister() + ",isExistingUsers:"
                + oneKeyPresenter.isExistingUsers(), sceneId,
            TextUtils.equals(retCode, "0000") ? "1" : "0", eventId, getClass().getSimpleName());
    }

    @Override
    public void showGetSmsErrorDialog(int errorCode)
    {
        LogX.i(TAG, "showGetSmsErrorDialog", true);
    }

    @Override
    public void showGetSmsSuc(String loginString)
    {
        LogX.i(TAG, "showGetSmsSuc", true);
    }

    @Override
    public void showPhoneNumberInValid(int errorCode)
    {
        LogX.i(TAG, "showPhoneNumberInValid", true);
    }

    /**
     * Every request from this page names the presenter's calling package as its source app.
     */
    @Override
    public HttpRequestExtraParams getHttpRequestExtraParams()
    {
        HttpRequestExtraParams.Builder builder = new HttpRequestExtraParams.Builder();
        builder.addSrcAppName(oneKeyPresenter.getCallingPackageName());
        return builder.build();
    }

    @Override
    public void reportLoginSuccess(String pxml)
    {

    }

    @Override
    public void reportLoginFailed(String pxml, String errcode)
    {

    }

    @Override
    public void reportLoginClick(final String bundle)
    {
        String loginType = getEventIDByLoginType(bundle);
        // An unmapped login type gives an empty id and is not reported.
        if (!TextUtils.isEmpty(loginType))
        {
            LogX.i(TAG, "third button click type = " + loginType, true);
            startReport(loginType);
        }
    }

    @Override
    public void setNetworkAgreeFlag()
    {
        Log.i(TAG, "setNetworkAgreeFlag");
        NetworkAgreementManager.getInstance().setNetworkAgreeFlag(this);
    }

    @Override
    public void onReport(String sceneId, String eventId)
    {
        LogX.i(TAG, "onReport", true);
        startReport(sceneId, eventId);
    }

    @Override
    public void onVerifyReport(String eventId)
    {
        startReport(eventId);
    }

    @Override
    public void onVerifyReport(String eventId, String errorCode)
    {
        startReport(eventId, errorCode);
    }

    @Override
    public void onExistUneffectAccount(int accountType)
    {
        LogX.i(TAG, "onExistUneffectAccount", true);
    }

    @Override
    public void onCreateChildSuccess(Bundle bundle)
    {
    }

    /**
     * The too-many-attempts dialog is shown only while the page is neither finishing nor
     * destroyed.
     */
    @Override
    public void onVerifyCodeError(int requestCode)
    {
        LogX.i(TAG, "onVerifyCodeError", true);
        if (!isFinishing() && !isDestroyed())
        {
            AlertDialog dialog = DialogHelper2
                .createSingleButtonDialog(this, getString(R.string.disable_try_to_login_many_times),
                    getString(R.string.CS_know))
                .create();
            DialogHelper2.enableDialogCutoutMode(dialog);
            BaseUtil.showDiaglogWithoutNaviBar(dialog);
        }
        else
        {
            LogX.i(TAG, "onVerifyCodeError activity is finish", true);
        }
    }

    @Override
    public void updatePhoneNumber(String phoneNumber)
    {
        LogX.i(TAG, "updatePhoneNumber", true);
    }

    /**
     * The builder is stored so clickCallback can dismiss it later.
     */
    @Override
    public void showKeepVerifyDialog()
    {
        verifyBuilder = DialogHelper2.createKeepVerifyDialog(this, clickCallback);
        if (null != verifyBuilder)
        {
            verifyBuilder.show();
        }
    }

    @Override
    public void showNumPortabilityDialog(String infoTitle, String resultString,
        String signatureString, Integer countryCode)
    {
        numPortabilityBuilder = DialogHelper2.createNumPortabilityDialog(this,
            PhoneUtil.getPhoneNumberDefault(), clickCallback, infoTitle,
            resultString, signatureString, countryCode);
        if (null != numPortabilityBuilder)
        {
            numPortabilityBuilder.show();
        }
    }
    
    /**
     * The positive button opens other login ways; the negative one only closes the dialog.
     */
    @Override
    public void showNotSupportAreaDialog()
    {
        LogX.i(TAG, "Enter showRegisterByPhoneDialog", true);
        AlertDialog dialog = DialogHelper2.createTwoButtonMessageDialog(this,
            getString(R.string.hnid_id_one_key_login_not_supported_tip), "",
            getString(R.string.other_ways_to_sign_in_hint), getString(android.R.string.cancel),
            (dialogInterface, which) -> otherLoginWay(),
            (dialogInterface, which) -> {
            }).create();
        addManagedDialog(dialog);
        DialogHelper2.enableDialogCutoutMode(dialog);
        BaseUtil.showDiaglogWithoutNaviBar(dialog);
    }
    
    @Override
    public void showNotSupportSimDialog()
    {
        LogX.i(TAG, "Enter showNotSupportSimDialog", true);
        AlertDialog dialog = DialogHelper2.createTwoButtonMessageDialog(this,
            getString(R.string.hnid_id_one_key_login_sim_not_supported_tip), "",
            getString(R.string.other_ways_to_sign_in_hint), getString(android.R.string.cancel),
            (dialogInterface, which) -> otherLoginWay(),
            (dialogInterface, which) -> {
            }).create();
        addManagedDialog(dialog);
        DialogHelper2.enableDialogCutoutMode(dialog);
        BaseUtil.showDiaglogWithoutNaviBar(dialog);
    }
    
    @Override
    public void showAuthCodeRefuseChangeDlg(Bundle bundle, int errorCode)
    {
        RiskHelper.showAuthCodeRefuseChangeDialog(this);
    }
    
    @Override
    public void showAuthCodeRefuseDialog(Bundle bundle, int errorCode)
    {
        showRefuseChangeDlg();
    }

    @Override
    public void setSettingBottomSpace(boolean isShow)
    {
        if (mSettingBottomSpace != null)
        {
            mSettingBottomSpace.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void updateCountryCode(SiteCountryInfo siteCountryInfo, String countryCode, boolean isOversea)
    {
        LogX.i(TAG, "updateCountryCode", true);
    }

    /**
     * Starts the SMS login on a new thread with login level "0". It then returns 402 and finishes
     * at once, without waiting for that login to complete.
     */
    @Override
    public void handleCancel(String smsCode)
    {
        new Thread(new Runnable()
        {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run()
            {
                NBSRunnableInstrumentation.preRunMethod(this);
                oneKeyPresenter.setLoginLeve("0");
                oneKeyPresenter.loginBySMS(smsCode);
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        }).start();
        setResult(402);
        finish();
    }
    
    @Override
    public void thirdLoginAddPassword(ErrorStatus errorStatus, String userName, int siteId)
    {
        ThirdLoginPasswordHandler.handleAddPassword(this, errorStatus, userName, siteId);
    }
    
    /**
     * Without a cached account it stops and hides the progress dialog. Otherwise it sets the flag
     * that dealThirdUpdateAgreementResult later consumes, copies the site details to the presenter
     * and asks for the user agreements.
     */
    @Override
    public void thirdLoginGetUserArgs(Bundle bundle, String userName, HnAccount cacheAccount)
    {
        LogX.i(TAG, "thirdLoginGetUserArgs start.", true);
        if (cacheAccount == null)
        {
            dismissProgressDialog();
            LogX.i(TAG, "thirdLoginGetUserArgs cacheAccount is null.", true);
            return;
        }
        isThirdLoginNeedUpdate = true;
        setSiteDomain(cacheAccount.getSiteDomain());
        setSiteIdNotLoginIn(cacheAccount.getSiteIdByAccount());
        loginGetUserAgrs(bundle, cacheAccount.getUserIdByAccount(), cacheAccount.getSiteIdByAccount(),
            cacheAccount.getSiteDomain(), cacheAccount);
    }

    /**
     * Stores the dialog choice as tag 1 or 0 in the memory cache, the same encoding
     * agreementCheckListener uses.
     */
    @Override
    public void onAgreementDialogClick(boolean statisticAgreementBtn)
    {
        int tag = statisticAgreementBtn ? 1 : 0;
        HnIDMemCache.getInstance(getApplicationContext()).saveUserChooseAgreementTag(tag);
    }
}
