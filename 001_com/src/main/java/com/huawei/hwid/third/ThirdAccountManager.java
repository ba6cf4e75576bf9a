/*
 * Shows and runs the row of third-party login buttons on a login screen. The constructor works out
 * which providers are supported (none during OOBE), counts them, and binds the seven button fields
 * inside either the wide container (more than THIRD_SIZE providers) or the compact one.
 * checkThirdDisplay then shows and wires buttons. onClick passes a tap through a double-tap guard
 * and a network check to a per-provider handler. Each handler checks the phone-state permission,
 * records analytics and hands a Bundle to ThirdAccountLogin. onRequestPermissionsResult replays
 * the tap once permission is granted, and onActivityResult forwards results and may clear the
 * click guard.
 */
package com.huawei.hwid.third;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.huawei.hwid.R;
import com.huawei.hwid.common.constant.HwAccountConstants;
import com.huawei.hwid.common.context.ApplicationContext;
import com.huawei.hwid.common.datatype.TransInfo;
import com.huawei.hwid.common.util.AnaHelper;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.HiAnalyticsUtil;
import com.huawei.hwid.common.util.PropertyUtils;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.ui.common.BaseActivity;
import com.huawei.hwid.util.ThirdUtil;
import com.huawei.hwid20.Base20Activity;

import app.core.common.base.theme.AccountDialogs;
import app.core.common.ui.dialog.DialogHelper;
import app.core.startup.LoginCallback;

public class ThirdAccountManager
  implements View.OnClickListener
{
  /**
   * Equals opaque black (0xFF000000) as an Android ARGB int; isDarkTheme compares against the same
   * literal value.
   */
  public static final int DARK_BG_COLOR = -16777216;
  /**
   * Static and not final, so a change affects every instance built afterwards. With exactly 4
   * supported providers the compact container is used; 5 or more selects the wide one.
   */
  public static int THIRD_SIZE = 4;
  public Activity mActivity;
  public String mAppID;
  public String mChannelId;
  public String mReqeustTokenType;
  public String mTransID;
  public TransInfo mTransInfo;

  /**
   * While true, onClick ignores every tap. This class never sets it to true; onActivityResult
   * clears it unless the Weixin flag is set, and setIsThirdLoginViewClicked lets the host set it.
   */
  public boolean mIsThirdLoginViewClicked = false;
  /**
   * Only handleClickWeixinLogin sets this to true, and every other handler resets it to false.
   * While it is true, onActivityResult leaves mIsThirdLoginViewClicked unchanged.
   */
  public boolean mIsWeixinLoginViewClicked = false;
  public LoginCallback iStartupGuide;
  public String TAG = "ThirdAccountManager";
  public String callingPackageName;
  public String mRegisterSourceApp;
  /**
   * Each support flag is computed once, in the constructor, and requires both matching ThirdUtil
   * checks to pass outside OOBE.
   */
  public boolean isGoogleIDSupport = false;
  public boolean isFaceBookSupport = false;
  public boolean isTwitterSupport = false;
  public boolean isWXSupport = false;
  public boolean isQQSupport = false;
  public boolean isMicroBlogSupport = false;
  public boolean isHuaWeiSupport = false;
  public boolean mIsOOBEForLog = false;
  public boolean mThirdviewFlag = false;
  public ThirdAccountLogin mThirdAccountLogin;
  public LinearLayout mFacebookLoginView;
  public LinearLayout mGoogleLoginView;
  public LinearLayout mHuaWeiLogin;
  public LinearLayout mSinaLogin;
  public LinearLayout mTencentLoginView;
  public LinearLayout mTwitterLoginView;
  public LinearLayout mWeixinLoginView;
  public LinearLayout thirdAccountView;
  public LinearLayout thirdDrectLoginView;
  public LinearLayout thirdDrectLoginViewLess;
  public String mTopActivity;

  /**
   * A null activity makes the constructor return before assigning anything, so every field keeps
   * its default value.
   */
  public ThirdAccountManager(Activity activity, LoginCallback startupGuide, String requestTokenType, boolean isOOBE, ThirdAccountLogin thirdAccountLogin, Bundle bundle)
  {
    if (activity == null)
      return;
    this.mThirdAccountLogin = thirdAccountLogin;
    this.mActivity = activity;
    this.iStartupGuide = startupGuide;
    this.mIsOOBEForLog = isOOBE;

    // With isOOBE true, every provider flag becomes false, so getThirdSize returns 0 and the
    // compact container is chosen.
    this.isGoogleIDSupport = (!isOOBE && ThirdUtil.isChinaRomGoogleLoginSupport(this.mActivity) && ThirdUtil.isGoogleDisplayable());

    this.isFaceBookSupport = (!isOOBE && ThirdUtil.isFaceBookLoginSupport(this.mActivity) && ThirdUtil.isFacebookDisplayable());

    this.isTwitterSupport = (!isOOBE && ThirdUtil.isTwitterLoginSupport(this.mActivity) && ThirdUtil.isTwitterDisplayable());

    this.isWXSupport = (!isOOBE && ThirdUtil.isWechatAppSupport(this.mActivity) && ThirdUtil.isWeichatDisplayable());

    this.isQQSupport = (!isOOBE && ThirdUtil.isQQLoginSupport(this.mActivity) && ThirdUtil.isQQLoginDisplayable());

    this.isMicroBlogSupport = (!isOOBE && ThirdUtil.isMicroBlogLoginSupport(this.mActivity) && ThirdUtil.isWeiboDisplayable());

    this.isHuaWeiSupport = (!isOOBE && ThirdUtil.isHuaWeiLoginSupport(this.mActivity) && ThirdUtil.isHuaWeiDisplayable());

    // Both containers and the outer view must exist in the activity's current layout, because they
    // are dereferenced below without null checks.
    thirdDrectLoginView = ((LinearLayout)this.mActivity.findViewById(R.id.third_direct_login_view));
    thirdDrectLoginViewLess = ((LinearLayout)this.mActivity.findViewById(R.id.third_direct_login_view_less));

    thirdAccountView = ((LinearLayout)this.mActivity.findViewById(R.id.third_account_view));

    // Example: Google, Facebook, WX, QQ and HuaWei supported gives 5 > 4, so the wide container is
    // used. Both containers hold children with the same ids, so the button fields are looked up
    // inside the chosen container.
    if (getThirdSize(new boolean[] { this.isGoogleIDSupport, this.isFaceBookSupport, this.isTwitterSupport, this.isWXSupport, this.isQQSupport, this.isMicroBlogSupport, this.isHuaWeiSupport }) > THIRD_SIZE) {
      this.mGoogleLoginView = ((LinearLayout)this.thirdDrectLoginView.findViewById(R.id.google_login));
      this.mFacebookLoginView = ((LinearLayout)this.thirdDrectLoginView.findViewById(R.id.facebook_login));
      this.mTwitterLoginView = ((LinearLayout)this.thirdDrectLoginView.findViewById(R.id.twitter_login));
      this.mWeixinLoginView = ((LinearLayout)this.thirdDrectLoginView.findViewById(R.id.weixin_login));
      this.mTencentLoginView = ((LinearLayout)this.thirdDrectLoginView.findViewById(R.id.tencent_login));

      this.mSinaLogin = ((LinearLayout)this.thirdDrectLoginView.findViewById(R.id.sina_login));

      this.mHuaWeiLogin = ((LinearLayout)this.thirdDrectLoginView.findViewById(R.id.huawei_login));

      // Dark-theme icons are applied only to the container that will be shown.
      serDarkImageResource(isOOBE, this.thirdDrectLoginView);
      // 0 is View.VISIBLE and 8 is View.GONE, so exactly one of the two containers is left
      // showing.
      this.thirdDrectLoginView.setVisibility(0);
      this.thirdDrectLoginViewLess.setVisibility(8);
    }
    else {
      this.mGoogleLoginView = ((LinearLayout)this.thirdDrectLoginViewLess.findViewById(R.id.google_login));
      this.mFacebookLoginView = ((LinearLayout)this.thirdDrectLoginViewLess.findViewById(R.id.facebook_login));
      this.mTwitterLoginView = ((LinearLayout)this.thirdDrectLoginViewLess.findViewById(R.id.twitter_login));
      this.mWeixinLoginView = ((LinearLayout)this.thirdDrectLoginViewLess.findViewById(R.id.weixin_login));
      this.mTencentLoginView = ((LinearLayout)this.thirdDrectLoginViewLess.findViewById(R.id.tencent_login));

      this.mSinaLogin = ((LinearLayout)this.thirdDrectLoginViewLess.findViewById(R.id.sina_login));
      this.mHuaWeiLogin = ((LinearLayout)this.thirdDrectLoginViewLess.findViewById(R.id.huawei_login));

      serDarkImageResource(isOOBE, this.thirdDrectLoginViewLess);
      this.thirdDrectLoginView.setVisibility(8);
      this.thirdDrectLoginViewLess.setVisibility(0);
    }

    this.mReqeustTokenType = requestTokenType;

    // loginThirdAccount writes these same keys back into its bundle, so the values pass straight
    // through to the login step. A missing key gives null, except topActivity, which defaults to
    // an empty string.
    if (bundle != null) {
      this.mTransID = bundle.getString("transID");
      this.mAppID = bundle.getString("KEY_APP_ID");
      this.mChannelId = bundle.getString("loginChannel");
      this.mRegisterSourceApp = bundle.getString("businessPackageName");
      this.callingPackageName = bundle.getString("callingpackage");
      this.mTopActivity = bundle.getString("topActivity", "");
    }

    // The outer view starts hidden; only checkThirdDisplay reveals it, and only when at least one
    // button was made visible.
    this.thirdAccountView.setVisibility(8);
  }

  /**
   * The dialog is handed to the host activity when it is one of the two base types; for any other
   * activity it is not registered, but the caller still shows it.
   */
  private void addManagedDialog(Dialog dialog) {
    if ((this.mActivity instanceof BaseActivity)) {
      BaseActivity activity = (BaseActivity)this.mActivity;
      activity.addManagedDialog(dialog);
    } else if ((this.mActivity instanceof Base20Activity)) {
      Base20Activity activity = (Base20Activity)this.mActivity;
      activity.addManagedDialog(dialog);
    }
  }

  /**
   * A first result of 0 means PERMISSION_GRANTED. The click is then replayed through performClick,
   * which re-enters onClick and the provider handler, and the permission check now passes. A null
   * or empty array counts as a denial and shows the tip dialog.
   */
  private void doThirdPremissionResult(int[] grantResults, View v) {
    if ((grantResults != null) && (grantResults.length > 0) && (grantResults[0] == 0)) {
      thirdHandleCheck(v);
    } else {
      this.iStartupGuide.showPermissionTipDialog();
    }
  }

  /**
   * Counts the true entries; for example, {true, false, true} gives 2.
   */
  private int getThirdSize(boolean[] boo) {
    int count = 0;
    for (boolean bl : boo) {
      if (bl) {
        count++;
      }
    }
    return count;
  }

  /**
   * All seven handlers follow this sequence. A failed permission check stops here, and
   * onRequestPermissionsResult resumes with the same code (10011 here). Next a TransInfo with a
   * fresh transaction id is built, which must happen before loginThirdAccount because the bundle
   * carries it. Then analytics are reported, the login starts and the click event is logged.
   */
  private void handleClickFacebookLogin()
  {
    if (!thirdCheckPremission(10011))
      return;
    this.mTransInfo = new TransInfo(BaseUtil.createNewTransID(ApplicationContext.getInstance().getContext()), "facebook", "");

    HiAnalyticsUtil.getInstance().report(907114720, this.mTransInfo, "click " + "fb login");

    loginThirdAccount(HwAccountConstants.ThirdAccountType.FACEBOOK);
    this.mIsWeixinLoginViewClicked = false;

    // The unconditional cast requires the host to be a Base20Activity. In the SMS login/register
    // activity the click is reported through the callback, and skipped if the callback is null.
    // Otherwise an analytics event goes out with mTransID from the bundle, not the new TransInfo
    // id.
    if (((Base20Activity)this.mActivity).isLoginOrRegisterBySmsActivity()) {
      if (this.iStartupGuide != null)
        this.iStartupGuide.reportLoginClick("facebook");
    }
    else
      HiAnalyticsUtil.getInstance().onEventReport("HWID_CLICK_LOGIN_FACEBOOK", this.mTransID, AnaHelper.getScenceDes(this.mIsOOBEForLog, this.mReqeustTokenType), new String[] { ThirdAccountManager.class.getSimpleName() });
  }

  /**
   * Same sequence as the Facebook handler, using request code 10010.
   */
  private void handleClickGoogleLogin()
  {
    if (!thirdCheckPremission(10010))
      return;
    this.mTransInfo = new TransInfo(BaseUtil.createNewTransID(ApplicationContext.getInstance().getContext()), "google", "");

    HiAnalyticsUtil.getInstance().report(907114720, this.mTransInfo, "click " + "google login");

    loginThirdAccount(HwAccountConstants.ThirdAccountType.GOOGLEPLUS);
    this.mIsWeixinLoginViewClicked = false;
    if (((Base20Activity)this.mActivity).isLoginOrRegisterBySmsActivity()) {
      if (this.iStartupGuide != null)
        this.iStartupGuide.reportLoginClick("google");
    }
    else
      HiAnalyticsUtil.getInstance().onEventReport("HWID_CLICK_LOGIN_GOOGLE", this.mTransID, AnaHelper.getScenceDes(this.mIsOOBEForLog, this.mReqeustTokenType), new String[] { ThirdAccountManager.class.getSimpleName() });
  }

  /**
   * Same sequence using request code 10022; here the Weixin flag is reset before the login call
   * rather than after it.
   */
  private void handleClickHuaWeiLogin()
  {
    if (!thirdCheckPremission(10022)) {
      return;
    }
    this.mTransInfo = new TransInfo(BaseUtil.createNewTransID(ApplicationContext.getInstance().getContext()), "huawei", "");

    HiAnalyticsUtil.getInstance().report(907114720, this.mTransInfo, "click " + "HuaWei login");

    this.mIsWeixinLoginViewClicked = false;
    loginThirdAccount(HwAccountConstants.ThirdAccountType.HUAWEI);

    if (((Base20Activity)this.mActivity).isLoginOrRegisterBySmsActivity()) {
      if (this.iStartupGuide != null)
        this.iStartupGuide.reportLoginClick("huawei");
    }
    else
      HiAnalyticsUtil.getInstance().onEventReport("HWID_CLICK_LOGIN_QQ", this.mTransID, AnaHelper.getScenceDes(this.mIsOOBEForLog, this.mReqeustTokenType), new String[] { ThirdAccountManager.class.getSimpleName() });
  }

  /**
   * Same sequence using request code 10014.
   */
  private void handleClickQQLogin()
  {
    if (!thirdCheckPremission(10014))
      return;
    this.mTransInfo = new TransInfo(BaseUtil.createNewTransID(ApplicationContext.getInstance().getContext()), "qq", "");

    HiAnalyticsUtil.getInstance().report(907114720, this.mTransInfo, "click " + "qq login");

    this.mIsWeixinLoginViewClicked = false;
    loginThirdAccount(HwAccountConstants.ThirdAccountType.QQ);

    if (((Base20Activity)this.mActivity).isLoginOrRegisterBySmsActivity()) {
      if (this.iStartupGuide != null)
        this.iStartupGuide.reportLoginClick("qq");
    }
    else
      HiAnalyticsUtil.getInstance().onEventReport("HWID_CLICK_LOGIN_QQ", this.mTransID, AnaHelper.getScenceDes(this.mIsOOBEForLog, this.mReqeustTokenType), new String[] { ThirdAccountManager.class.getSimpleName() });
  }

  /**
   * Same sequence using request code 10012, but this handler also shows the host's progress dialog
   * before the login starts.
   */
  private void handleClickSinaLogin()
  {
    if (!thirdCheckPremission(10012))
      return;
    this.mTransInfo = new TransInfo(BaseUtil.createNewTransID(ApplicationContext.getInstance().getContext()), "weibo", "");

    HiAnalyticsUtil.getInstance().report(907114720, this.mTransInfo, "click " + "sina login");

    ((Base20Activity)this.mActivity).showProgressDialog();
    this.mIsWeixinLoginViewClicked = false;
    loginThirdAccount(HwAccountConstants.ThirdAccountType.WEIBO);
    if (((Base20Activity)this.mActivity).isLoginOrRegisterBySmsActivity()) {
      if (this.iStartupGuide != null)
        this.iStartupGuide.reportLoginClick("weibo");
    }
    else
      HiAnalyticsUtil.getInstance().onEventReport("HWID_CLICK_LOGIN_SINA_WEIBO", this.mTransID, AnaHelper.getScenceDes(this.mIsOOBEForLog, this.mReqeustTokenType), new String[] { ThirdAccountManager.class.getSimpleName() });
  }

  /**
   * Same sequence using request code 10015.
   */
  private void handleClickTwitterLogin()
  {
    if (!thirdCheckPremission(10015))
      return;
    this.mTransInfo = new TransInfo(BaseUtil.createNewTransID(ApplicationContext.getInstance().getContext()), "twitter", "");

    HiAnalyticsUtil.getInstance().report(907114720, this.mTransInfo, "click " + "twitter login");

    loginThirdAccount(HwAccountConstants.ThirdAccountType.TWITTER);
    this.mIsWeixinLoginViewClicked = false;
    if (((Base20Activity)this.mActivity).isLoginOrRegisterBySmsActivity()) {
      if (this.iStartupGuide != null)
        this.iStartupGuide.reportLoginClick("twitter");
    }
    else
      HiAnalyticsUtil.getInstance().onEventReport("HWID_CLICK_LOGIN_TWITTER", this.mTransID, AnaHelper.getScenceDes(this.mIsOOBEForLog, this.mReqeustTokenType), new String[] { ThirdAccountManager.class.getSimpleName() });
  }

  /**
   * Same sequence using request code 10013. This is the only handler that sets
   * mIsWeixinLoginViewClicked to true, which keeps the click guard in place across
   * onActivityResult.
   */
  private void handleClickWeixinLogin()
  {
    if (!thirdCheckPremission(10013))
      return;
    this.mTransInfo = new TransInfo(BaseUtil.createNewTransID(ApplicationContext.getInstance().getContext()), "weixin", "");

    HiAnalyticsUtil.getInstance().report(907114720, this.mTransInfo, "click " + "weixin login");

    this.mIsWeixinLoginViewClicked = true;
    loginThirdAccount(HwAccountConstants.ThirdAccountType.WEIXIN);

    if (((Base20Activity)this.mActivity).isLoginOrRegisterBySmsActivity()) {
      if (this.iStartupGuide != null)
        this.iStartupGuide.reportLoginClick("weixin");
    }
    else
      HiAnalyticsUtil.getInstance().onEventReport("HWID_CLICK_LOGIN_WEIXIN", this.mTransID, AnaHelper.getScenceDes(this.mIsOOBEForLog, this.mReqeustTokenType), new String[] { ThirdAccountManager.class.getSimpleName() });
  }

  /**
   * True only when the BaseUtil.isAboveEmui6 check passes and the theme background resolves to
   * opaque black.
   */
  private boolean isDarkTheme(Context context)
  {
    return (BaseUtil.isAboveEmui6()) && (context.getResources().getColor(R.color.CS_background) == -16777216);
  }

  /**
   * Bundle accepts null values, so unset fields are passed along as null. If mThirdAccountLogin is
   * null, no login starts and only an error is logged.
   */
  private void loginThirdAccount(HwAccountConstants.ThirdAccountType thirdAccountType)
  {
    Bundle bundle = new Bundle();
    bundle.putSerializable("third_account_type", thirdAccountType);
    bundle.putString("requestTokenType", this.mReqeustTokenType);
    bundle.putString("transID", this.mTransID);
    bundle.putString("KEY_APP_ID", this.mAppID);
    bundle.putString("loginChannel", this.mChannelId);
    bundle.putString("businessPackageName", this.mRegisterSourceApp);
    bundle.putString("callingpackage", this.callingPackageName);
    bundle.putString("topActivity", this.mTopActivity);
    bundle.putSerializable("transinfo", this.mTransInfo);

    if (this.mThirdAccountLogin != null)
      this.mThirdAccountLogin.loginThirdAccount(bundle);
    else
      LogX.e(this.TAG, "loginThirdAccount mThirdAccountLogin == null", true);
  }

  /**
   * Does nothing outside dark theme or during OOBE. Otherwise it replaces six provider icons
   * inside v, leaving the huawei_login image untouched. All six ImageViews must exist in v,
   * because they are used without null checks.
   */
  private void serDarkImageResource(boolean isOOBE, View v)
  {
    if ((!isDarkTheme(this.mActivity)) || (isOOBE)) {
      return;
    }
    ImageView google = (ImageView)v.findViewById(R.id.google_login_img);
    ImageView facebook = (ImageView)v.findViewById(R.id.facebook_login_img);
    ImageView twitter = (ImageView)v.findViewById(R.id.twitter_login_img);
    ImageView weixin = (ImageView)v.findViewById(R.id.weixin_login_img);
    ImageView qq = (ImageView)v.findViewById(R.id.tencent_login_img);
    ImageView sina = (ImageView)v.findViewById(R.id.sina_login_img);

    // When tinting is needed, each icon is drawn with the secondary color through tintIcon;
    // otherwise the plain resources are set.
    if (AccountDialogs.isIconTintNeeded()) {
      tintIcon(google, R.drawable.ic_hwid_google);
      tintIcon(facebook, R.drawable.ic_hwid_facebook);
      tintIcon(twitter, R.drawable.ic_hwid_twitter);
      tintIcon(weixin, R.drawable.ic_hwid_wechat);
      tintIcon(qq, R.drawable.ic_hwid_qq);
      tintIcon(sina, R.drawable.ic_hwid_weibo);
    } else {
      google.setImageResource(R.drawable.ic_hwid_google);
      facebook.setImageResource(R.drawable.ic_hwid_facebook);
      twitter.setImageResource(R.drawable.ic_hwid_twitter);
      weixin.setImageResource(R.drawable.ic_hwid_wechat);
      qq.setImageResource(R.drawable.ic_hwid_qq);
      sina.setImageResource(R.drawable.ic_hwid_weibo);
    }
  }

  /**
   * On API 23 and later (SDK_INT > 22), the callback decides, and its request code later returns
   * in onRequestPermissionsResult. Below that level the method returns true, so handlers always
   * proceed.
   */
  private boolean thirdCheckPremission(int requestCode) {
    if (Build.VERSION.SDK_INT > 22) {
      return this.iStartupGuide.checkReadPhoneStatePermission(requestCode);
    }
    return true;
  }

  private void thirdHandleCheck(View v) {
    if (v != null)
      v.performClick();
    else
      LogX.e(this.TAG, "third v is null", true);
  }

  /**
   * Loads the drawable, tints it with the secondary color, then sets it on the image.
   */
  private void tintIcon(ImageView image, int imageResource)
  {
    Drawable icon = this.mActivity.getResources().getDrawable(imageResource);

    AccountDialogs.tintDrawable(this.mActivity, icon, R.color.emui_color_secondary);
    image.setImageDrawable(icon);
  }

  /**
   * Hides five buttons. Only the Weixin and HuaWei buttons can be made visible here, and only
   * those receive this object as their click listener. The isfromSms argument is not read.
   */
  public void checkThirdDisplay(boolean isfromSms)
  {
    this.mGoogleLoginView.setVisibility(8);
    this.mFacebookLoginView.setVisibility(8);
    this.mTwitterLoginView.setVisibility(8);
    this.mTencentLoginView.setVisibility(8);
    this.mSinaLogin.setVisibility(8);
    int visibleCount = 0;

    // Each button needs its support flag, no isTwRomAndSimcard match, and a displayable check that
    // is repeated at call time.
    if ((this.isWXSupport) && (!PropertyUtils.isTwRomAndSimcard()) && (ThirdUtil.isWeichatDisplayable())) {
      visibleCount++;
      this.mWeixinLoginView.setVisibility(0);
      this.mWeixinLoginView.setOnClickListener(this);
    }
    if ((this.isHuaWeiSupport) && (!PropertyUtils.isTwRomAndSimcard()) && (ThirdUtil.isHuaWeiDisplayable())) {
      visibleCount++;
      this.mHuaWeiLogin.setVisibility(0);
      this.mHuaWeiLogin.setOnClickListener(this);
    }
    // Example: only isWXSupport true gives visibleCount 1, so the outer view is shown. With 0, it
    // stays hidden.
    if (visibleCount > 0) {
      // On a China ROM, the visible container is emptied and refilled in a fixed order, starting
      // with HuaWei, Weixin, QQ and Sina. The button fields were found inside that same container,
      // so re-adding keeps each view under its original parent.
      if (PropertyUtils.isChinaROM()) {
        if (this.thirdDrectLoginView.getVisibility() == 0) {
          this.thirdDrectLoginView.removeAllViews();
          this.thirdDrectLoginView.addView(this.mHuaWeiLogin);
          this.thirdDrectLoginView.addView(this.mWeixinLoginView);
          this.thirdDrectLoginView.addView(this.mTencentLoginView);
          this.thirdDrectLoginView.addView(this.mSinaLogin);
          this.thirdDrectLoginView.addView(this.mFacebookLoginView);
          this.thirdDrectLoginView.addView(this.mGoogleLoginView);
          this.thirdDrectLoginView.addView(this.mTwitterLoginView);
        } else {
          this.thirdDrectLoginViewLess.removeAllViews();
          this.thirdDrectLoginViewLess.addView(this.mHuaWeiLogin);
          this.thirdDrectLoginViewLess.addView(this.mWeixinLoginView);
          this.thirdDrectLoginViewLess.addView(this.mTencentLoginView);
          this.thirdDrectLoginViewLess.addView(this.mSinaLogin);
          this.thirdDrectLoginViewLess.addView(this.mFacebookLoginView);
          this.thirdDrectLoginViewLess.addView(this.mGoogleLoginView);
          this.thirdDrectLoginViewLess.addView(this.mTwitterLoginView);
        }
      }
      this.thirdAccountView.setVisibility(0);
    }
  }

  /**
   * Returns the public mThirdviewFlag field as it stands.
   */
  public boolean getThirdDisplay() {
    return this.mThirdviewFlag;
  }

  /**
   * Hides both button containers and the outer view, whichever is currently showing.
   */
  public void hideThirdDisplay() {
    this.thirdDrectLoginView.setVisibility(8);
    this.thirdDrectLoginViewLess.setVisibility(8);
    this.thirdAccountView.setVisibility(8);
  }

  /**
   * Clears the click guard unless the Weixin path is in progress, then forwards the result to
   * mThirdAccountLogin, or only logs an error when it is null.
   */
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (!this.mIsWeixinLoginViewClicked)
      this.mIsThirdLoginViewClicked = false;
    if (this.mThirdAccountLogin != null)
      this.mThirdAccountLogin.onActivityResult(requestCode, resultCode, data);
    else
      LogX.e(this.TAG, "onActivityResult mThirdAccountLogin == null", true);
  }

  @Override
  public void onClick(View v)
  {
    // Stops repeated taps while a third-party login is considered in progress.
    if (this.mIsThirdLoginViewClicked) {
      LogX.i(this.TAG, "third login item has been clicked", true);
      return;
    }

    // When offline, a managed error dialog is shown and no provider handler runs, so no permission
    // request or analytics event happens.
    if (!BaseUtil.networkIsAvaiable(this.mActivity)) {
      AlertDialog dialog = DialogHelper.createMessageDialogBuilder(this.mActivity, this.mActivity.getString(R.string.CS_network_connect_error), false).create();

      addManagedDialog(dialog);
      DialogHelper.prepareDialog(dialog);
      BaseUtil.showDiaglogWithoutNaviBar(dialog);
      return;
    }
    // The fallback is stored in the field, so later bundles from loginThirdAccount carry it as
    // well.
    if (TextUtils.isEmpty(this.callingPackageName)) {
      this.callingPackageName = HwAccountConstants.HWID_APPID;
    }

    int id = v.getId();

    // Dispatch goes by view id. Both containers use the same ids, so this works whichever
    // container is showing; an unknown id is only logged.
    if (id == R.id.google_login) {
      handleClickGoogleLogin();
    } else {
      if (id == R.id.facebook_login) {
        handleClickFacebookLogin();
        return;
      }
      if (id == R.id.twitter_login) {
        handleClickTwitterLogin();
        return;
      }
      if (id == R.id.weixin_login) {
        handleClickWeixinLogin();
        return;
      }
      if (id == R.id.tencent_login) {
        handleClickQQLogin();
        return;
      }
      if (id == R.id.sina_login) {
        handleClickSinaLogin();
        return;
      }

      if (id == R.id.huawei_login)
        handleClickHuaWeiLogin();
      else
        LogX.i(this.TAG, "error view id", true);
    }
  }

  /**
   * Maps each request code back to the button of the provider whose handler asked for it. The
   * grant result then replays that button's click; an unknown code is only logged.
   */
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
  {
    switch (requestCode) {
    case 10015:
      LogX.i(this.TAG, "permissions_request twitter", true);
      doThirdPremissionResult(grantResults, this.mTwitterLoginView);
      break;
    case 10010:
      LogX.i(this.TAG, "permissions_request google", true);
      doThirdPremissionResult(grantResults, this.mGoogleLoginView);
      break;
    case 10011:
      LogX.i(this.TAG, "permissions_request facebook", true);
      doThirdPremissionResult(grantResults, this.mFacebookLoginView);
      break;
    case 10014:
      LogX.i(this.TAG, "permissions_request QQ", true);
      doThirdPremissionResult(grantResults, this.mTencentLoginView);
      break;
    case 10012:
      LogX.i(this.TAG, "permissions_request weibo", true);
      doThirdPremissionResult(grantResults, this.mSinaLogin);
      break;
    case 10013:
      LogX.i(this.TAG, "permissions_request weixin", true);
      doThirdPremissionResult(grantResults, this.mWeixinLoginView);
      break;
    case 10022:
      LogX.i(this.TAG, "permissions_request huawei", true);
      doThirdPremissionResult(grantResults, this.mHuaWeiLogin);
      break;
    default:
      LogX.i(this.TAG, "third onRequestPermissionsResult", true);
    }
  }

  /**
   * Overrides the value read from the constructor's bundle; an empty value is still replaced with
   * HWID_APPID on the next onClick.
   */
  public void setCallingPackageName(String callingPackageName)
  {
    this.callingPackageName = callingPackageName;
  }

  /**
   * Lets the host set the double-tap guard directly; true blocks onClick until it is cleared
   * again.
   */
  public void setIsThirdLoginViewClicked(boolean isThirdLoginViewClicked) {
    this.mIsThirdLoginViewClicked = isThirdLoginViewClicked;
  }
}
