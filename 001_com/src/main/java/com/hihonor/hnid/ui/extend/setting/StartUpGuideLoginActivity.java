package com.hihonor.hnid.ui.extend.setting;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.ixdario.fido.asmapi.ConfigChangeListener;
import com.ixdario.fido.asmapi.LoginCallback3;
import com.hihonor.hnid.common.account.HistoryAccountData;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.memcache.DataLoadManager;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.hihonor.hnid.third.ThirdAccountLogin;
import com.hihonor.hnid.third.ThirdAccountManager;
import com.hihonor.hnid.ui.common.BaseActivity;
import com.hihonor.hnid.ui.common.customctrl.HnIDDialogBuilder;
import com.hihonor.hnid.ui.common.login.LoginBaseActivity;
import com.hihonor.hnid.ui.common.login.LoginUserNameEditor;
import com.hihonor.uikit.hnbubble.widget.HnBubbleView;
import com.hihonor.uikit.hwbutton.widget.HwButton;
import com.hihonor.uikit.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.hihonor.uikit.phone.hwcheckbox.widget.HwCheckBox;
import com.hihonor.widget.HnIdToolbar;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import java.util.ArrayList;

/**
 * Login screen of the start-up guide: its constants, views, listeners,
 * account state and flags.
 */
@NBSInstrumented
public class StartUpGuideLoginActivity extends LoginBaseActivity implements LoginCallback3 {
    /**
     * Request codes in this block must stay distinct from one another, so a returning result can
     * be matched to the request that started it.
     */
    public static final int REQ_GOOGLE_ACCOUNT_LOGIN = 20051;
    public static final int REQ_WEI_XIN_FAST_LOGIN = 2004;
    private static final String TAG = "StartUpGuideLoginActivity";
    private static final int CHECK_ACCOUNT = 1;
    private static final int REQ_CODE_SELF_SERVICE = 2002;
    private static final int REQ_CODE_FORGET_OR_REGISTER = 2003;
    private static final int LOGIN_BY_PASSWORD = 2;       // 密码登录
    private static final int SDK_TYPE = 0;
    /**
     * Like the other request codes, this value must not collide with any other request code in
     * this class.
     */
    private static final int REUEST_CODE_NO_OR_FORGET_HONOR_ID = 9876;

    Bundle mBundle;
    private HnIdToolbar mHnIdToolbar;
    protected String mAppName;
    protected String mPrivacyURL;
    protected HnAccount mHnAccount = null;
    /**
     * Starts as an empty string rather than null, so string calls on it work before a real value
     * is assigned.
     */
    protected String mClientId = "";

    private ArrayList<HistoryAccountData> historyAccounts;

    private HwButton mSkipBtn = null;

    private RelativeLayout mStepperLayout = null;

    private HwButton mBackBtn = null;

    private String mOperateDes;

    /**
     * Held as the string "2", not as an int, so it is never equal to LOGIN_BY_PASSWORD by
     * reference or by type. Compare it with equals against strings.
     */
    private String mAccountType = "2";

    private String mNickName;

    private HwButton loginBtn = null;

    private HwButton nextBtn = null;

    private String mRegisteredPhoneNumber = "";

    private LinearLayout mRegisterLayout;

    private boolean mIsFromLoginOrRegisterBySms = false;
    ErrorStatus errorStatus;
    private HwTextView mReportProblem =  null;
    private String mUserId = "";
    private String mRequestTokenType = "";
    /**
     * Starts at Default rather than null, so switches and comparisons on it are safe before any
     * intent data is read.
     */
    private HnAccountConstants.StartActivityWay startActivityWay = HnAccountConstants.StartActivityWay.Default;
    private BaseActivity.RequestType requestType = BaseActivity.RequestType.Default;
    /**
     * Created at construction, so it is never null unless it is reassigned.
     */
    private Intent mIntent = new Intent();
    private boolean mSupportComponent;
    private boolean onlyRegisterPhone = false; // 仅注册手机号
    private boolean pushLoginType = false; // Push推送跳转类型

    private AlertDialog permissionTipDialog = null;
    private boolean goToSettings = false;
    /**
     * Both flags start true and stay true until code explicitly clears them.
     */
    private boolean isStartForGoToAccountCenter = true;
    private boolean isGoToAccountCenterLoginSuc = true;

    private boolean mIsFromAboveMAGIC80 = false;

    /**
     * 是否显示历史账号
     */
    private boolean isShowHistoryAccount = true;

    private boolean mIsSupportGoogle = true;
    private boolean mIsSupportOneKey = false;
    private boolean mIsFromOneKeyLoadingError = false;

    private boolean isOnConfig = false;
    private boolean mIsFromQrLogin = false;
    private boolean mIsFromOneKeyLogin = false;
    private boolean isFromOnekeyNotBackHome = false;
    /**
     * Holds -1 until a scene is assigned, so it never reads as 0 while unset.
     */
    private int loginScene = -1;

    private boolean isLoadHistory = true;

    private HwTextView mLoginBySmsTxt = null;
    /**
     * Starts as null, unlike the empty-string fields around it, so readers must null-check it
     * before use.
     */
    private String phoneFromSMSLogin = null;
    private boolean isLoginBySMS = false;
    private boolean isReturnFromOnekey = false;
    private boolean isLoginByPWD = false;
    
    private int joinCircleSuccess = 0;

    private boolean isVerifyPwdFinish = false;
    private boolean isLoginBySmsUserNameNotExist = false;

    private boolean mLoginFromSetting = false;

    private AlertDialog mDialog = null;

    private int which = 0;
    private boolean isFromOOBELogin = false;
    private LinearLayout mThirdAccountView;
    private String userNameString = "";
    private String mCheckAccountString = "";
    private String pwdString = "";

    private boolean hasShowRootDialog = false;

    private int mCurrentUiStatus = 0;

    private String mAccountAnonymous;

    /**
     * Declared final with no initializer, so every constructor must assign it exactly once, or the
     * class does not compile.
     */
    private final int REQUEST_ADD_PSW;

    /**
     * Same rule as REQUEST_ADD_PSW: every constructor must assign it exactly once.
     */
    private final int REQUEST_CODE_ADD_PSW;

    boolean isFromStartUpGuideOobePre;
    boolean isFromOverseaOobePre;
    boolean isFromStartUpOobeIntroduction;

    private boolean isFromFidoLogin;
    private boolean mIsFormFidoFingerprintLogin;
    private boolean mIsFidoFingerprintClearAccount;

    private boolean isUserNameEditEnable;

    private boolean mIsNeedShowBackIcon;
    private boolean hasIntentExSplitSecondMode;
    private boolean isShowChinaArg;
    private LinearLayout llGetPhoneNumber;
    private HwButton tvGetPhoneNumber;
    private View llContent;
    private LinearLayout mLineReportProblem;
    private boolean isFinishToLoginBySms;

    private String mCacheCountryIsonCodeFromLoginBySms;
    private String mCacheTelCodeFromLoginBySms;

    private boolean hideLoginBySmsTxtFlag;

    // 绑定手机号
    private boolean misHandleBindPhone;

    // 登录方式布局
    private LinearLayout mGoogleLoginLayout;

    private View mWelcomeContent;

    private HwTextView mAgreement;
    private ThirdAccountLogin thirdAccountLogin;

    private LinearLayout mCheckAccountContent;
    private LoginUserNameEditor mCheckAccountEdit;
    private HwTextView mRegisterAccount;

    private HwColumnLinearLayout mRegisterIdLayout;

    private boolean mPasswordExit;
    private boolean mPhoneExit;

    private String mAccountName;
    private HwTextView mTvNoOrForgetHonorId;

    private int mCheckAccountSiteID;

    private String mUserAccountExit;

    private String mCurrentHc;

    private String mCheckAccountType;

    private int mLoginSiteId;

    private String mCheckAccountIsoCode;

    private String mDeviceUsedStatus;

    private HwTextView mOtherLoginView;

    private ThirdAccountManager thirdAccountManager;

    private HwButton mBtnLoginByGoogle;

    private HnIDDialogBuilder.Builder mNetAccBuilder;

    private LinearLayout mOverseaRegisterAccountLayout;

    private HwTextView mOverseaRegisterAccount;
    private HnBubbleView agreementTipPopupWindow;
    private boolean shouledChangeToCheckAccount;

    private HwTextView changeEnv;

    private SoftKeyBoardListener mSoftKeyBoardListener;

    private LottieAnimationView logoView;

    private Handler mHandler;

    private UseCaseHandler mUseCaseHandler;

    private String phoneNumber1;
    private String phoneNumber2;

    private HwCheckBox mAgreementCheckbox;

    private View.OnClickListener noOrForgetHonorIDListener;
    private View.OnClickListener mBackListener;
    private View.OnClickListener mReportProblemListener;
    private View.OnClickListener loginBtnListener;
    private View.OnClickListener mOtherLoginListener;
    private View.OnClickListener mLoginBySmsTxtListener;
    private View.OnClickListener mCheckAccountStatusListener;
    private View.OnClickListener mRegisterListener;
    private View.OnClickListener mShowHidePasswordListener;
    /**
     * Public and final, so outside code can read this listener but never replace it. Every
     * constructor must assign it.
     */
    public final DataLoadManager.DataStatusListener dataStatusListener;
    private ConfigChangeListener configChangedCallBack;
    private View.OnClickListener mQrListener;
    private View.OnClickListener mSkipBtnListener;
    private View.OnClickListener mGetPhoneNumberListener;
    /**
     * Final with no initializer, so it must be set during construction and cannot be swapped
     * afterwards.
     */
    protected final DialogInterface.OnClickListener mNegtiveListener;
    protected final DialogInterface.OnClickListener mPositiveListener;

}
