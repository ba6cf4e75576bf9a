/*
 * Decides which third-party sign-in entries an account screen shows, and turns a tap on one of
 * them into a login request. The constructor works out one support flag per provider from the OOBE
 * flag and ThirdUtil checks. It counts the flags to pick one of two direct-login containers, binds
 * all seven entry views from that container and copies connection fields from the passed Bundle.
 * checkThirdDisplay has to run next, because it is what makes entries visible, attaches this
 * object as their click listener and records how many are shown. onClick then filters repeat taps
 * and offline state, and each provider handler checks a permission before it builds a TransInfo,
 * reports analytics and passes a Bundle to ThirdAccountLogin; onRequestPermissionsResult replays
 * the tap once the permission is granted.
 */
package com.hihonor.hnid.third;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ixdario.fido.asmapi.AppNameUtils;
import com.ixdario.fido.asmapi.DialogHelper2;
import com.ixdario.fido.asmapi.HeadPicUtil;
import com.ixdario.fido.asmapi.LoginCallback3;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.datatype.TransInfo;
import com.hihonor.hnid.common.util.AnaHelper;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.ClickUtils;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.PropertyUtils;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.ui.common.BaseActivity;
import com.hihonor.hnid.util.ThirdUtil;
import com.hihonor.hnid20.Base20Activity;
import com.hihonor.uikit.hwbutton.widget.HwButton;
import com.hihonor.uikit.hwimageview.widget.HwImageView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * One listener serves every provider entry and the optional external button; the result methods
 * take the platform callback signatures, so permission and activity results reach this object only
 * when the owner calls them.
 */
@NBSInstrumented
public class ThirdAccountManager implements View.OnClickListener {
    // 深色主题背景色
    private static final int DARK_BG_COLOR = 0XFF000000;

    /**
     * Threshold on the supported-provider count: above 4 the constructor uses
     * third_direct_login_view, at 4 or below third_direct_login_view_less. It is static and not
     * final, so it is shared by all instances.
     */
    private static int THIRD_SIZE = 4;

    /**
     * Written by setIsThirdLoginViewClicked and cleared in onActivityResult, except after a
     * weixin_login tap.
     */
    private boolean mIsThirdLoginViewClicked = false;

    /**
     * True only after handleClickWeixinLogin; every other handler resets it to false, and
     * onActivityResult reads it to decide whether to clear mIsThirdLoginViewClicked.
     */
    private boolean mIsWeixinLoginViewClicked = false;

    private Activity mActivity;

    /**
     * Container used when more than THIRD_SIZE providers are supported; it is set GONE otherwise.
     */
    private LinearLayout thirdDrectLoginView;

    /**
     * Container used when THIRD_SIZE or fewer providers are supported; it is set GONE otherwise.
     */
    private LinearLayout thirdDrectLoginViewLess;

    /**
     * Outer section. The constructor hides it and checkThirdDisplay shows it only when at least
     * one entry was counted.
     */
    private LinearLayout thirdAccountView;

    /**
     * This and the following entry views are bound from whichever direct-login container the
     * constructor selected, so they sit inside the visible one.
     */
    private LinearLayout mGoogleLoginView;

    private LinearLayout mFacebookLoginView;

    private LinearLayout mTwitterLoginView;

    private LinearLayout mWeixinLoginView;

    private LinearLayout mTencentLoginView;

    private LinearLayout mSinaLogin;

    private LinearLayout mHwLogin;

    private String TAG = "ThirdAccountManager";

    /**
     * Goes into the analytics scene description and into the login Bundle under
     * "requestTokenType".
     */
    private String mReqeustTokenType;

    /**
     * This and the following connection fields are read from connectInfoBundle and written back
     * under the same keys in loginThirdAccount; all stay null when that Bundle is null.
     */
    private String mTransID;

    private String mAppID;

    private String mChannelId;

    private String mRegisterSourceApp;

    private String mTopActivity;

    /**
     * Can be replaced through setCallingPackageName; onClick fills HNID_APPID into it when it is
     * null or empty.
     */
    private String callingPackageName;

    /**
     * The support flags are computed once, in the constructor, and are all false when isOobeForLog
     * is true. The first three need isChinaThirdSupport false and the other four need it true, so
     * the two groups are never true together.
     */
    private boolean isGoogleIDSupport = false;

    private boolean isFaceBookSupport = false;

    private boolean isTwitterSupport = false;

    private boolean isWXSupport = false;

    private boolean isQQSupport = false;

    private boolean isMicroBlogSupport = false;

    private boolean isHwSupport = false;

    private boolean mIsOOBEForLog = false;

    /**
     * Set only by checkThirdDisplay, so it is 0 until that method runs; read by
     * hasThirdSupportCount.
     */
    private int mCurrentSupportThirdAccountsNum;

    private ThirdAccountLogin mThirdAccountLogin;

    private LoginCallback3 iStartupGuide;

    /**
     * Passed to ThirdAccountLogin only for GOOGLEPLUS logins; the six-argument constructor sets it
     * to "1".
     */
    private String mLoginLevel;

    /**
     * Returned by getThirdDisplay; its only assignment, in the google branch of checkThirdDisplay,
     * writes false.
     */
    private boolean mThirdviewFlag = false;

    /**
     * Rebuilt on each provider tap with a new transaction id, then reported and put into the login
     * Bundle under "transinfo".
     */
    protected TransInfo mTransInfo;

    /**
     * Delegates to the full constructor with login level "1".
     */
    public ThirdAccountManager(Activity activity, LoginCallback3 startupGuideIn, String requestTokenType,
        boolean isOobeForLog, ThirdAccountLogin thirdAccountLoginIn, Bundle connectInfoBundle) {
        this(activity, startupGuideIn, requestTokenType, isOobeForLog, thirdAccountLoginIn, connectInfoBundle, "1");
    }

    /**
     * A null activity returns before any field is set, so the object keeps null views and
     * all-false flags.
     */
    public ThirdAccountManager(Activity activity, LoginCallback3 startupGuideIn, String requestTokenType,
        boolean isOobeForLog, ThirdAccountLogin thirdAccountLoginIn, Bundle connectInfoBundle, String loginLevel) {
        if (activity == null) {
            return;
        }
        mThirdAccountLogin = thirdAccountLoginIn;
        this.mActivity = activity;
        this.iStartupGuide = startupGuideIn;
        this.mIsOOBEForLog = isOobeForLog;
        this.mLoginLevel = loginLevel;
        // Each flag is the AND of four conditions: OOBE off, the provider's support check, its
        // displayable check, and a region condition from isChinaThirdSupport.
        this.isGoogleIDSupport =
            !isOobeForLog && ThirdUtil.isChinaRomGoogleLoginSupport(mActivity) && ThirdUtil.isGoogleDisplayable() && !ThirdUtil.isChinaThirdSupport(this.mActivity);
        this.isFaceBookSupport =
            !isOobeForLog && ThirdUtil.isFaceBookLoginSupport(this.mActivity) && ThirdUtil.isFacebookDisplayable() && !ThirdUtil.isChinaThirdSupport(this.mActivity);
        this.isTwitterSupport =
            !isOobeForLog && ThirdUtil.isTwitterLoginSupport(this.mActivity) && ThirdUtil.isTwitterDisplayable() && !ThirdUtil.isChinaThirdSupport(this.mActivity);
        // From here on the region condition is reversed, requiring isChinaThirdSupport to be true.
        this.isWXSupport =
            !isOobeForLog && ThirdUtil.isWechatAppSupport(this.mActivity) && ThirdUtil.isWeichatDisplayable() && ThirdUtil.isChinaThirdSupport(this.mActivity);
        this.isQQSupport =
            !isOobeForLog && ThirdUtil.isQQLoginSupport(this.mActivity) && ThirdUtil.isQQLoginDisplayable() && ThirdUtil.isChinaThirdSupport(this.mActivity);
        this.isMicroBlogSupport =
            !isOobeForLog && ThirdUtil.isMicroBlogLoginSupport(this.mActivity) && ThirdUtil.isWeiboDisplayable() && ThirdUtil.isChinaThirdSupport(this.mActivity);
        this.isHwSupport =
            !isOobeForLog && ThirdUtil.isHwLoginSupport(this.mActivity) && ThirdUtil.isHwDisplayable() && ThirdUtil.isChinaThirdSupport(this.mActivity);
        // These lookups go through the activity's own view tree, so its content view containing
        // these ids has to be set before construction.
        thirdDrectLoginView = (LinearLayout) this.mActivity.findViewById(R.id.third_direct_login_view);
        thirdDrectLoginViewLess = (LinearLayout) this.mActivity.findViewById(R.id.third_direct_login_view_less);
        thirdAccountView = (LinearLayout) this.mActivity.findViewById(R.id.third_account_view);

        // Counts the true flags; for example, with only isWXSupport, isQQSupport and isHwSupport
        // true the size is 3, which is not above 4, so the less container is chosen.
        int thirdSize =
            getThirdSize(isGoogleIDSupport, isFaceBookSupport, isTwitterSupport, isWXSupport, isQQSupport,
                isMicroBlogSupport, isHwSupport);

        // The chosen container supplies all seven entry views and gets the dark icons, and the
        // other container is hidden, so later lookups see only one set.
        if (thirdSize > THIRD_SIZE) {
            mGoogleLoginView = (LinearLayout) thirdDrectLoginView.findViewById(R.id.google_login);
            mFacebookLoginView = (LinearLayout) thirdDrectLoginView.findViewById(R.id.facebook_login);
            mTwitterLoginView = (LinearLayout) thirdDrectLoginView.findViewById(R.id.twitter_login);
            mWeixinLoginView = (LinearLayout) thirdDrectLoginView.findViewById(R.id.weixin_login);
            mTencentLoginView = (LinearLayout) thirdDrectLoginView.findViewById(R.id.tencent_login);
            mSinaLogin = (LinearLayout) thirdDrectLoginView.findViewById(R.id.sina_login);
            mHwLogin = (LinearLayout) thirdDrectLoginView.findViewById(R.id.hw_login);
            serDarkImageResource(mIsOOBEForLog, thirdDrectLoginView);
            thirdDrectLoginView.setVisibility(View.VISIBLE);
            thirdDrectLoginViewLess.setVisibility(View.GONE);
        } else {
            mGoogleLoginView = (LinearLayout) thirdDrectLoginViewLess.findViewById(R.id.google_login);
            mFacebookLoginView = (LinearLayout) thirdDrectLoginViewLess.findViewById(R.id.facebook_login);
            mTwitterLoginView = (LinearLayout) thirdDrectLoginViewLess.findViewById(R.id.twitter_login);
            mWeixinLoginView = (LinearLayout) thirdDrectLoginViewLess.findViewById(R.id.weixin_login);
            mTencentLoginView = (LinearLayout) thirdDrectLoginViewLess.findViewById(R.id.tencent_login);
            mSinaLogin = (LinearLayout) thirdDrectLoginViewLess.findViewById(R.id.sina_login);
            mHwLogin = (LinearLayout) thirdDrectLoginViewLess.findViewById(R.id.hw_login);
            serDarkImageResource(mIsOOBEForLog, thirdDrectLoginViewLess);
            thirdDrectLoginView.setVisibility(View.GONE);
            thirdDrectLoginViewLess.setVisibility(View.VISIBLE);
        }
        this.mReqeustTokenType = requestTokenType;
        // When topActivity is missing it becomes "" rather than null; the other keys stay null if
        // absent.
        if (connectInfoBundle != null) {
            mTransID = connectInfoBundle.getString("transID");
            mAppID = connectInfoBundle.getString("KEY_APP_ID");
            mChannelId = connectInfoBundle.getString("loginChannel");
            mRegisterSourceApp = connectInfoBundle.getString("businessPackageName");
            callingPackageName = connectInfoBundle.getString("callingpackage");
            mTopActivity = connectInfoBundle.getString("topActivity", "");
        }
        // Stays hidden until checkThirdDisplay counts at least one entry.
        thirdAccountView.setVisibility(View.GONE);
    }

    /**
     * Acts only in dark theme outside OOBE. It replaces the google, facebook, twitter and sina
     * icons in the given container, tinted through HeadPicUtil when alwaysAllowed is true and as
     * plain resources otherwise. Despite the parameter name, the container passed in can be either
     * direct-login layout.
     */
    private void serDarkImageResource(boolean isOOBEForLog, View thirdDrectLoginViewLess) {
        if (isDarkTheme(mActivity) && !isOOBEForLog) {
            HwImageView googleImageView = thirdDrectLoginViewLess.findViewById(R.id.google_login_img);
            HwImageView facebookImageView = thirdDrectLoginViewLess.findViewById(R.id.facebook_login_img);
            HwImageView twitterImageView = thirdDrectLoginViewLess.findViewById(R.id.twitter_login_img);
            HwImageView sinaImageView = thirdDrectLoginViewLess.findViewById(R.id.sina_login_img);
            if (HeadPicUtil.alwaysAllowed()) {
                tintIcon(googleImageView, R.drawable.ic_hnid_google);
                tintIcon(facebookImageView, R.drawable.ic_hnid_facebook);
                tintIcon(twitterImageView, R.drawable.ic_hnid_twitter);
                tintIcon(sinaImageView, R.drawable.ic_hnid_weibo);
            } else {
                googleImageView.setImageResource(R.drawable.ic_hnid_google);
                facebookImageView.setImageResource(R.drawable.ic_hnid_facebook);
                twitterImageView.setImageResource(R.drawable.ic_hnid_twitter);
                sinaImageView.setImageResource(R.drawable.ic_hnid_weibo);
            }
        }
    }

    /**
     * Loads the drawable from the activity resources, tints it with magic_color_secondary through
     * HeadPicUtil, and then sets it on the image view.
     */
    private void tintIcon(HwImageView hwImageView, int originDrawable) {
        Drawable drawable = mActivity.getResources().getDrawable(originDrawable);
        HeadPicUtil.tintDrawableColor(mActivity, drawable, R.color.magic_color_secondary);
        hwImageView.setImageDrawable(drawable);
    }

    /**
     * Dark theme means the CS_background color equals opaque black 0xFF000000 exactly, and it is
     * checked only above Magic 6. Any other color, or an older system, returns false.
     */
    private boolean isDarkTheme(Context context) {
        boolean isDarkTheme = false;
        if (BaseUtil.isAboveMagic6()) {
            int themeColor = context.getResources().getColor(R.color.CS_background);
            isDarkTheme = DARK_BG_COLOR == themeColor;
        }
        return isDarkTheme;
    }

    /**
     * Counts true arguments; for example (true, false, true) gives 2, and an empty argument list
     * gives 0.
     */
    private int getThirdSize(boolean... isSupportThird) {
        int size = 0;
        for (boolean isSupport : isSupportThird) {
            if (isSupport) {
                size++;
            }
        }
        return size;
    }

    /**
     * Passes hideGoogle as true, so the google entry is always considered.
     */
    public void checkThirdDisplay(boolean isNeedGoogle) {
        checkThirdDisplay(isNeedGoogle, true);
    }

    /**
     * 检查第三方登录的方式在某型号上是否可用
     *
     * @param isNeedGoogle 为true时隐藏谷歌登录入口
     */
    public void checkThirdDisplay(boolean isNeedGoogle, boolean hideGoogle) {
        // Only three entries can become visible here: google, weixin and hw. Facebook, twitter,
        // tencent and sina are always hidden whatever their flags. The google entry only takes
        // part when hideGoogle is true, and it is counted even when isNeedGoogle then hides it.
        int thirdCount = 0;// 第三方方式支持个数

        // The displayable check is repeated at call time because it may differ from its value at
        // construction.
        if (hideGoogle && isGoogleIDSupport && ThirdUtil.isGoogleDisplayable()) {
            thirdCount++;
            // 显示谷歌登录
            mGoogleLoginView.setVisibility(View.VISIBLE);
            if (isNeedGoogle) {
                mGoogleLoginView.setVisibility(View.GONE);
            } else {
                // When google stays visible, only its inner thirdaccount_login child is hidden.
                // The listener below is attached in both cases.
                mGoogleLoginView.findViewById(R.id.thirdaccount_login).setVisibility(View.GONE);
                mThirdviewFlag = false;
            }
            mGoogleLoginView.setOnClickListener(this);
        }
        mFacebookLoginView.setVisibility(View.GONE);
        mTwitterLoginView.setVisibility(View.GONE);
        mTencentLoginView.setVisibility(View.GONE);
        mSinaLogin.setVisibility(View.GONE);
        // Weixin also needs isTwRomAndSimcard to be false, a check that is made only here and not
        // at construction.
        if (isWXSupport && !PropertyUtils.isTwRomAndSimcard() && ThirdUtil.isWeichatDisplayable()) {
            thirdCount++;
            // 显示微信登录
            mWeixinLoginView.setVisibility(View.VISIBLE);
            mWeixinLoginView.setOnClickListener(this);
        }

        // The hw image is looked up in thirdDrectLoginViewLess whichever container is visible, and
        // its content description is set to the app name for accessibility.
        if (isHwSupport && !PropertyUtils.isTwRomAndSimcard() && ThirdUtil.isHwDisplayable()) {
            thirdCount++;
            mHwLogin.setVisibility(View.VISIBLE);
            HwImageView hwImageView = thirdDrectLoginViewLess.findViewById(R.id.hw_login_img);
            hwImageView.setContentDescription(AppNameUtils.getAcAppName(mActivity));
            mHwLogin.setOnClickListener(this);
        }

        if (thirdCount > 0) {
            // On a China ROM the visible container is emptied and the seven entries are added back
            // in a fixed order: hw, weixin, tencent, sina, facebook, google, twitter. This order
            // sets their on-screen position; the container is picked by the visibility set in the
            // constructor or by hideThirdDisplay.
            if (PropertyUtils.isChinaROM()) {
                ViewGroup rootView =
                    thirdDrectLoginView.getVisibility() == View.VISIBLE ? thirdDrectLoginView : thirdDrectLoginViewLess;
                rootView.removeAllViews();
                LinearLayout[] allLoginLayout =
                    {mHwLogin, mWeixinLoginView, mTencentLoginView, mSinaLogin, mFacebookLoginView, mGoogleLoginView,
                        mTwitterLoginView};
                for (int i = 0; i < allLoginLayout.length; i++) {
                    rootView.addView(allLoginLayout[i]);
                }
            }

            thirdAccountView.setVisibility(View.VISIBLE);
        }

        // Records the count even when it is 0, replacing any earlier value, so a second call can
        // turn hasThirdSupportCount to false.
        mCurrentSupportThirdAccountsNum = thirdCount;
    }

    /**
     * Returns the callback's answer for the request code. The same codes are matched in
     * onRequestPermissionsResult, and a false return makes the handler stop before any login
     * starts.
     */
    private boolean thirdCheckPremission(int requestCode) {
        if (iStartupGuide.checkReadPhoneStatePermission(requestCode)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * performClick goes back through onClick, so a replayed tap passes the repeat-click, network
     * and calling-package checks again.
     */
    private void thirdHandleCheck(View v) {
        if (v != null) {
            v.performClick();
        } else {
            LogX.e(TAG, "third v is null", true);
        }
    }

    /**
     * Registers the dialog with whichever of the two base activity types owns this object; for any
     * other activity type nothing is registered, but the dialog is still shown.
     */
    private void addManagedDialog(Dialog dialog) {
        if (mActivity instanceof BaseActivity) {
            ((BaseActivity) mActivity).addManagedDialog(dialog);
        } else if (mActivity instanceof Base20Activity) {
            ((Base20Activity) mActivity).addManagedDialog(dialog);
        }
    }

    /**
     * Checks run in a fixed order: repeat tap, network, default calling package, then dispatch by
     * view id. Each return path calls onClickEventExit so that it pairs with the enter call.
     */
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        if (ClickUtils.isDoubleClick(2000L)) {
            LogX.i(TAG, "third login item has been clicked", true);
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        // With no network, the error dialog is shown without the navigation bar and no login
        // starts.
        if (!BaseUtil.networkIsAvaiable(mActivity)) {
            AlertDialog noNetworkDialog =
                DialogHelper2.createNoNetworkDialog(mActivity, mActivity.getString(R.string.CS_network_connect_error),
                    false).create();
            addManagedDialog(noNetworkDialog);
            DialogHelper2.enableDialogCutoutMode(noNetworkDialog);
            BaseUtil.showDiaglogWithoutNaviBar(noNetworkDialog);
            NBSActionInstrumentation.onClickEventExit();
            return;
        }

        // Because the default is written into the field, it stays in place for later taps until
        // setCallingPackageName changes it.
        if (TextUtils.isEmpty(this.callingPackageName)) {
            this.callingPackageName = HnAccountConstants.HNID_APPID;
        }

        int id = v.getId();
        if (id == R.id.google_login) {
            handleClickGoogleLogin();
        } else if (id == R.id.facebook_login) {
            handleClickFacebookLogin();
        } else if (id == R.id.twitter_login) {
            handleClickTwitterLogin();
        } else if (id == R.id.weixin_login) {
            handleClickWeixinLogin();
        } else if (id == R.id.tencent_login) {
            handleClickQQLogin();
        } else if (id == R.id.sina_login) {
            handleClickSinaLogin();
        } else if (id == R.id.hw_login) {
            handleClickHwLogin();
        } else if (id == R.id.btn_google_login) {
            handleClickGoogleLogin();
        } else {
            LogX.i(TAG, "error view id", true);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Sets the pattern that the other handlers follow: check permission, build a fresh TransInfo,
     * report, start the login, then report the click. mActivity is cast to Base20Activity with no
     * instanceof check, so on this path it has to be one.
     */
    private void handleClickGoogleLogin() {
        if(!thirdCheckPremission(10010)){
            return;
        }
        // The transaction id for TransInfo comes from the application context, not from mActivity.
        mTransInfo = new TransInfo(BaseUtil.createNewTransID(ApplicationContext.getInstance().getContext()), "google", callingPackageName);
        HiAnalyticsUtil.getInstance().report(907114720, mTransInfo, "click ".concat("google login"));
        loginThirdAccount(HnAccountConstants.ThirdAccountType.GOOGLEPLUS);
        mIsWeixinLoginViewClicked = false;
        // On the SMS login or register screen the click is reported through the callback; anywhere
        // else an analytics event is sent with mTransID from the connection Bundle, not with the
        // fresh id in mTransInfo.
        if (((Base20Activity) mActivity).isLoginOrRegisterBySmsActivity()) {
            if (null != iStartupGuide) {
                iStartupGuide.reportLoginClick("google");
            }
        } else {
            HiAnalyticsUtil.getInstance().onEventReport("HNID_CLICK_LOGIN_GOOGLE",
                mTransID, AnaHelper.getScenceDes(mIsOOBEForLog, mReqeustTokenType),
                new String[]{this.getClass().getSimpleName()});
        }
    }

    /**
     * Same flow as google, with permission code 10011 and login type FACEBOOK.
     */
    private void handleClickFacebookLogin() {
        if(!thirdCheckPremission(10011)){
          return;
        }
        mTransInfo = new TransInfo(BaseUtil.createNewTransID(ApplicationContext.getInstance().getContext()), "facebook", callingPackageName);
        HiAnalyticsUtil.getInstance().report(907114720, mTransInfo, "click ".concat("fb login"));
        loginThirdAccount(HnAccountConstants.ThirdAccountType.FACEBOOK);
        mIsWeixinLoginViewClicked = false;

        if (((Base20Activity) mActivity).isLoginOrRegisterBySmsActivity()) {
            if (null != iStartupGuide) {
                iStartupGuide.reportLoginClick("facebook");
            }
        } else {
            HiAnalyticsUtil.getInstance().onEventReport("HNID_CLICK_LOGIN_FACEBOOK",
                mTransID, AnaHelper.getScenceDes(mIsOOBEForLog, mReqeustTokenType),
                new String[]{this.getClass().getSimpleName()});
        }
    }

    /**
     * Same flow as google, with permission code 10015 and login type TWITTER.
     */
    private void handleClickTwitterLogin() {
        if(!thirdCheckPremission(10015)){
            return;
        }
        mTransInfo = new TransInfo(BaseUtil.createNewTransID(ApplicationContext.getInstance().getContext()), "twitter", callingPackageName);
        HiAnalyticsUtil.getInstance().report(907114720, mTransInfo, "click ".concat("twitter login"));
        loginThirdAccount(HnAccountConstants.ThirdAccountType.TWITTER);
        mIsWeixinLoginViewClicked = false;
        if (((Base20Activity) mActivity).isLoginOrRegisterBySmsActivity()) {
            if (null != iStartupGuide) {
                iStartupGuide.reportLoginClick("twitter");
            }
        } else {
            HiAnalyticsUtil.getInstance().onEventReport("HNID_CLICK_LOGIN_TWITTER",
                mTransID, AnaHelper.getScenceDes(mIsOOBEForLog, mReqeustTokenType),
                new String[]{this.getClass().getSimpleName()});
        }
    }

    /**
     * The flag is set before the login starts, and onActivityResult relies on it. Unlike most
     * handlers, the click is always reported through the callback and there is no Base20Activity
     * cast.
     */
    private void handleClickWeixinLogin() {
        if(!thirdCheckPremission(10013)){
            return;
        }
        mTransInfo = new TransInfo(BaseUtil.createNewTransID(ApplicationContext.getInstance().getContext()), "weixin", callingPackageName);
        HiAnalyticsUtil.getInstance().report(907114720, mTransInfo, "click ".concat("weixin login"));
        mIsWeixinLoginViewClicked = true;
        loginThirdAccount(HnAccountConstants.ThirdAccountType.WEIXIN);
        if (null != iStartupGuide) {
            iStartupGuide.reportLoginClick("weixin");
        }
    }

    /**
     * Same flow as google, with permission code 10014 and login type QQ.
     */
    private void handleClickQQLogin() {
        if(!thirdCheckPremission(10014)){
            return;
        }
        mTransInfo = new TransInfo(BaseUtil.createNewTransID(ApplicationContext.getInstance().getContext()),"qq", callingPackageName);
        HiAnalyticsUtil.getInstance().report(907114720, mTransInfo, "click ".concat("qq login"));
        mIsWeixinLoginViewClicked = false;
        loginThirdAccount(HnAccountConstants.ThirdAccountType.QQ);
        if (((Base20Activity) mActivity).isLoginOrRegisterBySmsActivity()) {
            if (null != iStartupGuide) {
                iStartupGuide.reportLoginClick("qq");
            }
        } else {
            HiAnalyticsUtil.getInstance().onEventReport("HNID_CLICK_LOGIN_QQ",
                mTransID, AnaHelper.getScenceDes(mIsOOBEForLog, mReqeustTokenType),
                new String[]{this.getClass().getSimpleName()});
        }

    }

    /**
     * Same flow as google with code 10012, except that a progress dialog is shown before the login
     * starts; nothing in this class dismisses it.
     */
    private void handleClickSinaLogin() {
        if(!thirdCheckPremission(10012)){
            return;
        }
        mTransInfo = new TransInfo(BaseUtil.createNewTransID(ApplicationContext.getInstance().getContext()), "weibo", callingPackageName);
        HiAnalyticsUtil.getInstance().report(907114720, mTransInfo, "click ".concat("sina login"));
        ((Base20Activity) mActivity).showProgressDialog();
        mIsWeixinLoginViewClicked = false;
        loginThirdAccount(HnAccountConstants.ThirdAccountType.WEIBO);
        if (((Base20Activity) mActivity).isLoginOrRegisterBySmsActivity()) {
            if (null != iStartupGuide) {
                iStartupGuide.reportLoginClick("weibo");
            }
        } else {
            HiAnalyticsUtil.getInstance().onEventReport("HNID_CLICK_LOGIN_SINA_WEIBO",
                mTransID, AnaHelper.getScenceDes(mIsOOBEForLog, mReqeustTokenType),
                new String[]{this.getClass().getSimpleName()});
        }
    }

    /**
     * Follows the weixin pattern: there is no activity cast, and the click is always reported
     * through the callback as "hw".
     */
    private void handleClickHwLogin() {
        if(!thirdCheckPremission(10022)){
            return;
        }
        mTransInfo = new TransInfo(BaseUtil.createNewTransID(ApplicationContext.getInstance().getContext()), "honor", callingPackageName);
        HiAnalyticsUtil.getInstance().report(907114720, mTransInfo, "click ".concat("Hw login"));
        mIsWeixinLoginViewClicked = false;
        loginThirdAccount(HnAccountConstants.ThirdAccountType.HW);
        if (null != iStartupGuide) {
            iStartupGuide.reportLoginClick("hw");
        }
    }

    /**
     * The Bundle reuses the constructor's keys for the connection fields and adds
     * third_account_type, requestTokenType and transinfo. The login level is set only for
     * GOOGLEPLUS. With no ThirdAccountLogin the request is only logged.
     */
    private void loginThirdAccount(HnAccountConstants.ThirdAccountType thirdAccount) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("third_account_type", thirdAccount);
        bundle.putString("requestTokenType", mReqeustTokenType);
        bundle.putString("transID", mTransID);
        bundle.putString("KEY_APP_ID", mAppID);
        bundle.putString("loginChannel", mChannelId);
        bundle.putString("businessPackageName", mRegisterSourceApp);
        bundle.putString("callingpackage", callingPackageName);
        bundle.putString("topActivity", mTopActivity);
        bundle.putSerializable("transinfo", mTransInfo);
        if (mThirdAccountLogin != null) {
            if (HnAccountConstants.ThirdAccountType.GOOGLEPLUS.equals(thirdAccount)) {
                mThirdAccountLogin.setLoginLevel(mLoginLevel);
            }
            mThirdAccountLogin.loginThirdAccount(bundle);
        } else {
            LogX.e(TAG, "loginThirdAccount mThirdAccountLogin == null", true);
        }
    }

    /**
     * Forwards every result, whatever the request code. mIsThirdLoginViewClicked is cleared unless
     * the last provider tap was weixin_login.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!mIsWeixinLoginViewClicked) {
            mIsThirdLoginViewClicked = false;
        }
        if (mThirdAccountLogin != null) {
            mThirdAccountLogin.onActivityResult(requestCode, resultCode, data);
        } else {
            LogX.e(TAG, "onActivityResult mThirdAccountLogin == null", true);
        }
    }

    public void setIsThirdLoginViewClicked(boolean isClick) {
        this.mIsThirdLoginViewClicked = isClick;
    }

    /**
     * For example, isNeedVerify true gives false whatever the flags; otherwise it needs the stored
     * flag and a current displayable check.
     */
    public boolean isSupportGoogleLogin(boolean isNeedVerify) {
        return (!isNeedVerify && isGoogleIDSupport && ThirdUtil.isGoogleDisplayable());
    }

    public boolean getThirdDisplay() {
        return mThirdviewFlag;
    }

    /**
     * A null or empty value here is replaced by HNID_APPID on the next click.
     */
    public void setCallingPackageName(String pkgName) {
        this.callingPackageName = pkgName;
    }

    /**
     * A null button is ignored.
     */
    public void setGoogleBtnClickListener(HwButton googleButton) {
        if (googleButton != null) {
            googleButton.setOnClickListener(this);
        }
    }

    /**
     * Hides both direct-login containers and the outer view but does not reset the count. A later
     * checkThirdDisplay shows the outer view again while both containers stay GONE, and then it
     * reorders entries in the less container.
     */
    public void hideThirdDisplay() {
        thirdDrectLoginView.setVisibility(View.GONE);
        thirdDrectLoginViewLess.setVisibility(View.GONE);
        thirdAccountView.setVisibility(View.GONE);
    }

    /**
     * Only the first grant result is checked. A null or empty array counts as a denial, which
     * shows the callback's tip dialog, while a grant replays the click on the given view.
     */
    private void doThirdPremissionResult(int[] grantResults, View v) {
        if ((grantResults != null) && (grantResults.length > 0) && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            //授权成功
            thirdHandleCheck(v);
        } else {
            //授权失败
            iStartupGuide.showPermissionTipDialog();
        }
    }

    /**
     * Each code matches the one sent by its handler, and a grant replays the tap on the matching
     * entry view. A google request that started from btn_google_login resumes through
     * mGoogleLoginView, which leads to the same handler. Unknown codes are only logged.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 10010:
                LogX.i(TAG, "permissions_request google", true);
                doThirdPremissionResult(grantResults, mGoogleLoginView);
                break;
            case 10011:
                LogX.i(TAG, "permissions_request facebook", true);
                doThirdPremissionResult(grantResults, mFacebookLoginView);
                break;
            case 10015:
                LogX.i(TAG, "permissions_request twitter", true);
                doThirdPremissionResult(grantResults, mTwitterLoginView);
                break;
            case 10013:
                LogX.i(TAG, "permissions_request weixin", true);
                doThirdPremissionResult(grantResults, mWeixinLoginView);
                break;
            case 10014:
                LogX.i(TAG, "permissions_request QQ", true);
                doThirdPremissionResult(grantResults, mTencentLoginView);
                break;
            case 10012:
                LogX.i(TAG, "permissions_request weibo", true);
                doThirdPremissionResult(grantResults, mSinaLogin);
                break;
            case 10022:
                LogX.i(TAG, "permissions_request hw", true);
                doThirdPremissionResult(grantResults, mHwLogin);
                break;
            default:
                LogX.i(TAG, "third onRequestPermissionsResult", true);
                break;
        }
    }

    /**
     * Returns false until checkThirdDisplay runs and counts at least one entry.
     */
    public boolean hasThirdSupportCount() {
        return mCurrentSupportThirdAccountsNum > 0;
    }
}
