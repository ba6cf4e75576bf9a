/*
 * Runs a third-party account sign-in for a host Activity and turns the server's answer into a
 * saved local account session. A provider step (doTwitterLogin, doWeiXinLogin, or the HMS sign-in
 * result that onActivityResult receives under 8888) caches the provider profile in
 * ThirdInfoCacheManager and calls getSiteIdForThirdLogin. GetSiteIDCallback then either sends the
 * third-party login through userThirdLogin or, when no account exists, routes through
 * handleInvalidUserID to a bind or fast-registration screen. ThirdAuthRequestCallback maps server
 * errors to dialogs or an identity check. On success it goes through the birthday step or
 * handleThirdLoginSuccess, and then loginAgreementSuccess, saveAccountAfterLogin and loginFinish.
 * These asynchronous callbacks share mutable fields (mBundle, mHwAccount, mLoginedAccountBundle
 * and the site domains), so loginThirdAccount must run first to fill them.
 */
package com.huawei.hwid.third;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.hwid.R;
import com.huawei.hwid.auth.HuaWeiLoginAuth;
import com.huawei.hwid.auth.IThirdLoginAuth;
import com.huawei.hwid.auth.WeixinAuth;
import com.huawei.hwid.common.account.HwAccount;
import com.huawei.hwid.common.account.HwAccountManagerBuilder;
import com.huawei.hwid.common.account.UserAccountInfo;
import com.huawei.hwid.common.constant.HwAccountConstants;
import com.huawei.hwid.common.datatype.SiteInfo;
import com.huawei.hwid.common.datatype.TransInfo;
import com.huawei.hwid.common.helper.handler.RequestCallback;
import com.huawei.hwid.common.memcache.HwIDMemCache;
import com.huawei.hwid.common.memcache.SiteCountryDataManager;
import com.huawei.hwid.common.memcache.SiteCountryInfo;
import com.huawei.hwid.common.model.http.HttpRequest;
import com.huawei.hwid.common.model.http.RequestAgent;
import com.huawei.hwid.common.model.http.RequestTask;
import com.huawei.hwid.common.model.http.request.GetResourceRequest;
import com.huawei.hwid.common.model.http.request.HttpRequestExtraParams;
import com.huawei.hwid.common.sp.AccountInfoPreferences;
import com.huawei.hwid.common.usecase.UseCase;
import com.huawei.hwid.common.usecase.UseCaseHandler;
import com.huawei.hwid.common.usecase.UseCaseThreadPoolScheduler;
import com.huawei.hwid.common.util.AnaHelper;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.DataAnalyseUtil;
import com.huawei.hwid.common.util.GlobalDownloadUtil;
import com.huawei.hwid.common.util.HiAnalyticsUtil;
import com.huawei.hwid.common.util.PropertyUtils;
import com.huawei.hwid.common.util.StringCommonUtil;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.core.helper.handler.ErrorStatus;
import com.huawei.hwid.datatype.ThirdAuthInfo;
import com.huawei.hwid.datatype.ThirdAuthInfoCallBack;
import com.huawei.hwid.datatype.ThirdInfoCacheManager;
import com.huawei.hwid.datatype.WeixinAuthInfoCallBack;
import com.huawei.hwid.ui.OpenWexinFastLoginActivity;
import com.huawei.hwid.ui.ThirdAccountContract;
import com.huawei.hwid.ui.common.BaseActivity;
import com.huawei.hwid.ui.common.login.LogInRegRetInfo;
import com.huawei.hwid.util.ThirdUtil;
import com.huawei.hwid20.Base20Activity;
import com.huawei.hwid20.usecase.GetCloudTime;
import com.huawei.hwid20.usecase.GetUserInfo;
import com.huawei.hwid20.usecase.welmevia.ThirdLogin;
import com.huawei.hwid20.usecase.welmevia.UserThirdLoginData;

import hwidlib.shared.account.AccountFrozenHelper;
import hwidlib.shared.account.parser.SentInfoParser;
import hwidlib.shared.common.core.model.http.request.EmailAccountRequest;
import hwidlib.shared.common.core.model.http.request.ThirdAuthRequest;
import hwidlib.shared.common.core.model.http.request.UserSiteIdRequest;
import hwidlib.shared.common.core.util.BirthdayDate;
import hwidlib.shared.common.core.util.BroadcastHelper;
import hwidlib.shared.common.core.util.DialogHelper;
import hwidlib.shared.login.LoginCallback;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class ThirdAccountLogin implements ThirdAccountContract.View {
  /**
   * Request codes are ordinals of the RequestActivity enum, so reordering that enum changes every
   * value; starters and result handlers must both go through these constants.
   */
  public static final int BIND_WEIBO_ACCOUNT_REQUEST_CODE
      = HwAccountConstants.RequestActivity.RequestCode_SinaActivity.ordinal();
  public static final int BIND_WEIXIN_ACCOUNT_REQUEST_CODE
      = HwAccountConstants.RequestActivity.RequestCode_WeixinActivity.ordinal();
  public static final int BIND_QQ_ACCOUNT_REQUEST_CODE
      = HwAccountConstants.RequestActivity.RequestCode_TencentActivity.ordinal();
  public static final int REQUEST_CHECK_IDENTITY_CODE
      = HwAccountConstants.RequestActivity.RequestCode_Third_CheckIdentity.ordinal();

  /**
   * Used by executeGetUserInfo to start phone verification; activityResultThirdLogin finishes
   * login on this code whatever the resultCode, provided mHwAccount is set.
   */
  public static final int REQUEST_BIND_VERIFY_PHONE_CODE
      = HwAccountConstants.RequestActivity.RequestCode_Third_Bind_Verify_Phone.ordinal();
  public static final String FB_TOKEN_FOR_BUSINESS = "token_for_business";
  public static final String FB_GETPARMS = "id,name,email,token_for_business,birthday";
  public static final String FB_EMAIL = "email";
  public static final String FB_BIRTHDAY = "birthday";
  public static final String FB_FILELDS = "fields";
  public static final int HEAD_SIZE = 1080;
  public static final int NEED_TWO_STEP = 1;
  public static final String TAG = "ThirdAccountLogin";
  /**
   * Reset to null by login() at the start of each attempt; whenever it is non-null for a
   * FACEBOOK-type attempt, the not-registered path fetches the server date first and forwards both
   * dates to the next screen.
   */
  public BirthdayDate mThirdAccountBirthday = null;
  /**
   * Filled by GetDateNowCallBack from the server time, with the month shifted from Calendar's
   * zero-based value; stays null if the server string cannot be parsed.
   */
  public BirthdayDate mThirdServerDay = null;
  /**
   * Starts as "-1" and is overwritten by handleInvalidUserID for only three account types; for any
   * other type the EmailAccountRequest gets the value left by the previous call, or "-1".
   */
  public String thirdAccountType = "-1";
  /**
   * mSiteDomain, mOauthDomain and mHomeZone come from the first SiteInfo in GetSiteIDCallback and
   * are then applied by setRequestDomain and copied into identity-check and birthday intents;
   * empty or zero defaults leave a request's own site settings in place.
   */
  public String mSiteDomain = "";
  public String mOauthDomain = "";
  public int mHomeZone = 0;
  /**
   * Host screen; every dialog helper branches on BaseActivity versus Base20Activity, so a host of
   * any other type gets no progress or error dialogs.
   */
  public Activity mActivity;
  /**
   * Login-screen callback; it is stored unchecked, and commonBindHwID and the version dialog call
   * it without a null test, while the failure, agreement and success paths test it first.
   */
  public LoginCallback iStartupGuide;
  /**
   * Holds the latest ThirdAuthRequestCallback so setBirthdaySuccess can read its open ID; it is
   * only created in userThirdLogin.
   */
  public ThirdAuthRequestCallback mLogincallBack;
  /**
   * The caller's bundle from loginThirdAccount; it is changed in place and merged into every bind,
   * registration and identity intent.
   */
  public Bundle mBundle;
  public AlertDialog nodataDLg;
  public WeixinAuth mWeiXinAuth;
  public HwAccountConstants.ThirdAccountType mThirdAccountType;
  /**
   * Carries the calling package name; built in loginThirdAccount and attached by userThirdLogin
   * only when non-null.
   */
  public HttpRequestExtraParams extraParams;
  /**
   * The server login result, set in handleThirdLoginSuccess and read later by loginFinish,
   * loginAgreementSuccess and saveAccountAfterLogin.
   */
  public Bundle mLoginedAccountBundle;
  /**
   * Taken from the caller's bundle; userThirdLogin falls back to HWID_APPID when it is still null.
   */
  public String mRequestTokenType;
  public String mTopActivity;
  public String mFullUserName;
  public String mCountryCode;
  public String mTransID;
  public HwAccountConstants.StartActivityWay mStartActivityWay;
  /**
   * The login result kept while the birthday screen runs, so setBirthdaySuccess can replay it
   * through handleThirdLoginSuccess.
   */
  public Bundle mLoginSetBidthdaySaveBundle;
  /**
   * Empty-field default keeps loginReport from seeing null until loginThirdAccount swaps in a
   * "transinfo" from the caller.
   */
  public TransInfo mTransInfo = new TransInfo("", "", "");
  /**
   * Built by handleThirdLoginSuccess; the phone-verify result and saveAccountAfterLogin both
   * depend on it being set there first.
   */
  public HwAccount mHwAccount;
  /**
   * Shared scheduler handler used for GetCloudTime; executeGetUserInfo builds its own handler
   * instead.
   */
  public UseCaseHandler mUseCaseHandler;
  public BroadcastReceiver mWeixinLoginRespBroadcastReceiver;

  /**
   * Only stores the host and callback; nothing is requested until loginThirdAccount is called.
   */
  public ThirdAccountLogin(Activity activity, LoginCallback iStartupGuide) {
    mActivity = activity;
    this.iStartupGuide = iStartupGuide;
    mUseCaseHandler = new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance());
  }

  /**
   * Registers the dialog with the host so the host can manage it; for any other host type the
   * dialog is simply not registered.
   */
  private void addManagedDialog(Dialog dialog) {
    if (mActivity instanceof BaseActivity) {
      ((BaseActivity) mActivity).addManagedDialog(dialog);
    } else if (mActivity instanceof Base20Activity) {
      ((Base20Activity) mActivity).addManagedDialog(dialog);
    }
  }

  /**
   * Starts the bind or check screen with status 3. The one-key flow goes to OneKeyLoginActivity
   * with site extras, and every other flow goes to ThirdAccountCheckActivity. Because mBundle is
   * merged after the fixed extras, any same-named key in it replaces them.
   */
  private void commonBindHwID(Intent intent) {
    intent.putExtra("third_account_status", 3);
    // The extra may be absent; defaulting to Default keeps the ordinal() call below from failing
    // on null.
    mStartActivityWay = (HwAccountConstants.StartActivityWay) intent
        .getSerializableExtra("start_activity_way");
    if (mStartActivityWay == null) {
      mStartActivityWay = HwAccountConstants.StartActivityWay.Default;
    }
    // Site 1 and "CN" are used only when the lookup returns a zero site ID or an empty ISO code;
    // if the lookup returns null, neither extra is added.
    if (iStartupGuide.isFromOneKeyLogin()) {  //from one key login
      intent.setClassName(mActivity, "com.huawei.hwid.ui.common.login.onekey.OneKeyLoginActivity");
      intent.putExtra("isFromThird", true);
      int siteId = 1;
      String isoCode = "CN";
      SiteCountryInfo siteCountryInfo = SiteCountryDataManager.getInstance()
          .getSiteCountryInfoByISOCode(isoCode);
      if (siteCountryInfo != null) {
        intent.putExtra("siteId",
            siteCountryInfo.getmSiteID() == 0 ? siteId : siteCountryInfo.getmSiteID());
        intent.putExtra("countryIsoCode",
            TextUtils.isEmpty(siteCountryInfo.getISOCode()) ? isoCode : siteCountryInfo.getISOCode());
      }
    } else {
      intent.setClassName(mActivity, "com.huawei.hwid.ui.common.login.ThirdAccountCheckActivity");
    }
    intent.putExtra("startActivityWay", mStartActivityWay.ordinal());
    intent.putExtra("isFromGuide", false);
    intent.putExtra("requestTokenType", mRequestTokenType);
    // An empty or unset top activity falls back to StartUpGuideLoginActivity.
    String topActivity = TextUtils.isEmpty(mTopActivity)
        ? "com.huawei.hwid.ui.extend.setting.StartUpGuideLoginActivity"
        : mTopActivity;
    intent.putExtra("topActivity", topActivity);
    if (mBundle != null) {
      intent.putExtras(mBundle);
    }
    mActivity.startActivityForResult(intent,
        HwAccountConstants.RequestActivity.RequestCode_LoginActivity.ordinal());

  }

  /**
   * Returns true when it handled the result. For 80000 or the identity check with RESULT_OK, the
   * extras are treated as a server login bundle and passed with an empty open ID, so the profile
   * cache is not re-keyed. The phone-verify code finishes login only if mHwAccount exists. Any
   * other case dismisses progress and returns false.
   */
  @Override
  public boolean activityResultThirdLogin(int requestCode, int resultCode, Intent data) {

    if ((80000 == requestCode || REQUEST_CHECK_IDENTITY_CODE == requestCode)
        && Activity.RESULT_OK == resultCode) {

      if (mActivity != null && data != null) {
        Bundle bundle = data.getExtras();
        if (bundle != null) {
          handleThirdLoginSuccess(mActivity, "", bundle);
        }
      }
      return true;
    } else if (REQUEST_BIND_VERIFY_PHONE_CODE == requestCode && mHwAccount != null) {
      loginFinish(mHwAccount.getAccountName());
      return true;
    }
    dismissDialog();
    return false;
  }

  /**
   * Returns an unshown builder (null for a null context), so the caller must create and show it.
   * The cancel, update and dismiss paths all clear the guide's third-login-clicked flag; a button
   * press followed by dismissal clears it twice, which has no further effect.
   */
  @TargetApi(android.os.Build.VERSION_CODES.JELLY_BEAN_MR1)
  public AlertDialog.Builder createVersionLowDialog(Context context) {
    if (context == null) {
      LogX.w(TAG, "activity is null", true);
      return null;
    }
    AlertDialog.Builder builder = new AlertDialog.Builder(context,
        DialogHelper.getDialogTheme(context));
    builder.setMessage(R.string.CS_google_version_too_low);
    builder.setTitle("");

    builder.setOnDismissListener((new DialogInterface.OnDismissListener() {

      @Override
      public void onDismiss(DialogInterface dialog) {
        iStartupGuide.setIsThirdLoginViewClicked(false);
      }
    }));

    builder.setNegativeButton(android.R.string.cancel,
        new DialogInterface.OnClickListener() {

          @Override
          public void onClick(DialogInterface dialog, int which) {
            iStartupGuide.setIsThirdLoginViewClicked(false);

          }
        });

    builder.setPositiveButton(context.getString(R.string.CS_update),
        (new DialogInterface.OnClickListener() {

          @Override
          public void onClick(DialogInterface dialog, int which) {
            iStartupGuide.setIsThirdLoginViewClicked(false);
            // Starts the update through mActivity, not through the context used to build the
            // dialog.
            ThirdUtil.startUpdateViaGooglePlayMaket(mActivity);
          }
        }));
    return builder;
  }

  /**
   * Only the two known host types have a progress dialog to close; for other hosts this does
   * nothing.
   */
  @Override
  public void dismissDialog() {
    if (mActivity instanceof BaseActivity) {
      ((BaseActivity) mActivity).dismissRequestProgressDialog();
    } else if (mActivity instanceof Base20Activity) {
      ((Base20Activity) mActivity).dismissProgressDialog();
    }
  }

  private void doFaceBookLogin() {

  }

  private void doGoogleLogin() {

  }

  private void doSinaLogin() {

  }

  /**
   * Reports the start, then gets an auth object for type "25". A null host or a null auth ends the
   * attempt silently, with no dialog. Cancel and error only report. Success caches the profile
   * keyed by open ID and starts the site lookup.
   */
  public void doTwitterLogin() {
    loginReport("twitter start authentication ");
    IThirdLoginAuth auth = ThirdLoginAuthFactory.makeLoginAuth("25");
    if (mActivity == null || auth == null) {
      return;
    }
    auth.login(mActivity, new ThirdAuthInfoCallBack() {
      @Override
      public void onCancel() {
        loginReport("twitter authentication fail,user cancel");
      }

      @Override
      public void onError(int errorCode) {
        loginReport("twitter authentication fail");
      }

      @Override
      public void onSuccess(ThirdAuthInfo thirdAuthInfo) {
        loginReport("twitter authentication success");
        String openid = thirdAuthInfo.getOpenID();
        String accessToken = thirdAuthInfo.getAccessToken();
        String accessTokenSecret = thirdAuthInfo.getAccessTokenSecret();
        String thirdName = thirdAuthInfo.getNickName();
        String headPicUrl = thirdAuthInfo.getHeadUrl();
        String thirdEmail = thirdAuthInfo.getThirdEmail();
        // The open ID fills both the first and last builder slots, and it is passed again in the
        // unionId slot below, so the site lookup for this type is keyed on the open ID.
        ThirdInfoCacheManager.getInstance()
            .setThirdUserInfo(openid,
                new ThirdAuthInfo.Builder(openid, accessToken,
                    accessTokenSecret, openid).addExtendInfo(thirdName, headPicUrl, thirdEmail)
                    .build());
        getSiteIdForThirdLogin("25",
            openid, accessToken, openid, accessTokenSecret);
      }
    });
  }

  /**
   * Same flow as doTwitterLogin, but the profile is tagged with type "22" and the provider's real
   * union ID keys the site lookup. Cancel and error do nothing, and isHandleAuthCodeBySelf
   * returning false leaves auth-code handling to the auth object.
   */
  private void doWeiXinLogin() {
    IThirdLoginAuth auth = ThirdLoginAuthFactory.makeLoginAuth("22");
    auth.login(mActivity, new WeixinAuthInfoCallBack() {

      @Override
      public void onCancel() {

      }

      @Override
      public void onError(int errorCode) {

      }

      @Override
      public void onSuccess(ThirdAuthInfo thirdAuthInfo) {
        loginReport("weiXin authentication success");
        String openid = thirdAuthInfo.getOpenID();
        String unionId = thirdAuthInfo.getUnionID();
        String accessToken = thirdAuthInfo.getAccessToken();
        String accessTokenSecret = thirdAuthInfo.getAccessTokenSecret();
        String thirdName = thirdAuthInfo.getNickName();
        String headPicUrl = thirdAuthInfo.getHeadUrl();
        String thirdEmail = thirdAuthInfo.getThirdEmail();
        ThirdInfoCacheManager.getInstance()
            .setThirdUserInfo(openid,
                new ThirdAuthInfo.Builder(openid, accessToken,
                    accessTokenSecret, openid).addExtendInfo(thirdName, headPicUrl, thirdEmail)
                    .addThirdType("22").build());
        getSiteIdForThirdLogin("22",
            openid, accessToken, unionId, accessTokenSecret);
      }

      @Override
      public void authCodeRespError() {
      }

      @Override
      public void authCodeRespSuccess() {
      }

      @Override
      public boolean isHandleAuthCodeBySelf() {
        return false;
      }

      @Override
      public void handleAuthCodeBySelf(Intent intent) {
      }

    });
  }

  /**
   * Fetches the user's account list to decide on a phone prompt. If any phone is present it starts
   * verification under REQUEST_BIND_VERIFY_PHONE_CODE, whose result activityResultThirdLogin turns
   * into loginFinish. Otherwise it finishes at once. On error it shows the failed dialog, and
   * login does not finish.
   */
  private void executeGetUserInfo() {
    LogX.i(TAG, "executeGetUserInfo init.", true);

    GetUserInfo.RequestValues requestValues = new GetUserInfo.RequestValues(
        mHwAccount.getUserIdByAccount(), 1001000000, 3);
    showProgressDialog(mActivity.getString(R.string.CS_logining_message));
    new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance())
        .execute(new GetUserInfo(), requestValues,
            new UseCase.UseCaseCallback() {
              @Override
              public void onError(Bundle result) {
                LogX.i(TAG, "getUserInfo error", true);
                dismissDialog();
                showFailedDialog(result);
              }

              @Override
              public void onSuccess(Bundle result) {
                dismissDialog();
                ArrayList<UserAccountInfo> accountInfo = result
                    .getParcelableArrayList("accountsInfo");
                if (UserAccountInfo.hasPhone(accountInfo)) {
                  Intent intent = new Intent();
                  intent.setPackage(HwAccountConstants.HWID_APPID);
                  intent.setClassName(HwAccountConstants.HWID_APPID,
                      "com.huawei.hwid20.verify.VerifyMobilePhonePromptActivity");
                  intent.putExtra("user_account_info_list", accountInfo);
                  mActivity.startActivityForResult(intent, REQUEST_BIND_VERIFY_PHONE_CODE);
                } else {
                  loginFinish(mHwAccount.getAccountName());
                }
              }
            });
  }

  /**
   * For a Base20Activity host the name comes from the in-memory account; if no account is cached,
   * or the host is another type, it returns "".
   */
  private String getAccountName() {
    if (mActivity instanceof BaseActivity) {
      return ((BaseActivity) mActivity).getAccountName();
    } else if (mActivity instanceof Base20Activity) {
      HwAccount hwAccount = HwIDMemCache.getInstance(mActivity.getApplicationContext())
          .getHwAccount();
      if (hwAccount != null) {
        return hwAccount.getAccountName();
      }
    }
    return "";
  }

  /**
   * Label used in success and failure reports; it returns null for HUAWEI or any type not listed.
   */
  private String getLoginType(final HwAccountConstants.ThirdAccountType accountType) {
    if (HwAccountConstants.ThirdAccountType.FACEBOOK == accountType) {
      return "facebook";
    } else if (HwAccountConstants.ThirdAccountType.QQ == accountType) {
      return "qq";
    } else if (HwAccountConstants.ThirdAccountType.WEIBO == accountType) {
      return "weibo";
    } else if (HwAccountConstants.ThirdAccountType.WEIXIN == accountType) {
      return "weixin";
    } else if (HwAccountConstants.ThirdAccountType.TWITTER == accountType) {
      return "twitter";
    } else if (HwAccountConstants.ThirdAccountType.GOOGLEPLUS == accountType) {
      return "google";
    }
    return null;
  }

  /**
   * Asks the server which site holds this third-party identity, keyed by unionId, with an empty
   * site ID and third code "1". The open ID and tokens only travel in the callback. No progress
   * dialog is shown for type "22". The global country and site download starts right after the
   * task is queued, and nothing waits for it.
   */
  private void getSiteIdForThirdLogin(String accountType, final String openid,
                                      final String accessToken, final String unionId, String accessTokenSecret) {
    LogX.i(TAG, "getSiteIdForThirdLogin", true);
    loginReport("sent GetUserSiteIdRequest");
    String siteId = "";
    String thirdCode = "1";
    UserSiteIdRequest request = new UserSiteIdRequest(unionId, siteId, accountType, thirdCode, "");
    if (!accountType.equals("22")) {
      showProgressDialog(mActivity.getString(R.string.CS_logining_message));
    }
    RequestAgent.get(mActivity).addTask(
        new RequestTask.Builder(
            mActivity, request, new GetSiteIDCallback(mActivity, accountType, openid,
            accessToken, unionId, accessTokenSecret)).build());
    LogX.i(TAG, "getSiteIdForThirdLogin", true);
    GlobalDownloadUtil.downloadGlobalCountrySiteBackgroundImmediately(mActivity, null);
  }

  /**
   * Mirrors getAccountName: a Base20 host reads the token or ST from the cached account, and ""
   * means there is none.
   */
  private String getToken() {
    if (mActivity instanceof BaseActivity) {
      return ((BaseActivity) mActivity).getAuthToken();
    } else if (mActivity instanceof Base20Activity) {
      HwAccount hwAccount = HwIDMemCache.getInstance(mActivity.getApplicationContext())
          .getHwAccount();
      if (hwAccount != null) {
        return hwAccount.getTokenOrST();
      }
    }
    return "";
  }

  /**
   * Starts identity verification by action. The same third-party data is sent both inside
   * UserThirdLoginData and as flat extras. The host's own intent extras are merged last and
   * override same-named keys. The result returns as REQUEST_CHECK_IDENTITY_CODE and ends in
   * handleThirdLoginSuccess.
   */
  private void goToCheckIdentity(int siteId, String uniID, String userId,
                                 String accountType, ArrayList<UserAccountInfo> userInfoList, String openID,
                                 String accessToken, String allsentlist, String accessTokenSecret) {
    LogX.i(TAG, "userThirdLogin goToCheckIdentity", true);
    Intent intent = new Intent();
    intent.setAction("com.hihonor.id.CHECK_LOGIN_IDENTITY");
    intent.putExtra("login_type_flag", new ThirdLogin());
    intent.putExtra("allsentlist", allsentlist);
    intent.setPackage(HwAccountConstants.HWID_APPID);
    intent.putExtra("isLogin", false);
    intent.putExtra("siteId", siteId);
    intent.putExtra("thirdlogintwostep", true);
    UserThirdLoginData loginUserData = new UserThirdLoginData(siteId, accountType, openID, accessToken,
        mRequestTokenType, accessTokenSecret, mSiteDomain, mOauthDomain, mHomeZone);
    intent.putExtra("userthirdlogindata", loginUserData);
    intent.putExtra("userName", uniID);
    intent.putExtra("accountType", accountType);
    intent.putExtra("userId", userId);
    intent.putExtra("THIRD_OPENID", openID);
    intent.putExtra("THIRD_OPENAT", accessToken);
    intent.putExtra("THIRD_REQUESTTOKENTYPE",
        mRequestTokenType);
    intent.putExtra("THIRD_AT_SECRET", accessTokenSecret);
    intent.putExtra("userinfolist", userInfoList);
    intent.putExtras(mActivity.getIntent());
    mActivity.startActivityForResult(intent, REQUEST_CHECK_IDENTITY_CODE);
  }

  /**
   * Handles a third-party identity with no bound account. For a non-China type whose cached
   * profile has an email, it asks EmailAccountRequest whether that email is registered and lets
   * CheckAccountCallBack choose the screen. Otherwise it goes straight to commonBindHwID. Example:
   * a GOOGLEPLUS profile with an email sends type "24" and waits for the callback.
   */
  private void handleInvalidUserID(Intent intent, String openid, int siteId) {

    LogX.i(TAG, "third account not registered", true);
    if (!PropertyUtils.isChinaThirdAccount(mThirdAccountType) && ThirdInfoCacheManager.getInstance()
        .getThirdInfo(openid) != null && !TextUtils
        .isEmpty(ThirdInfoCacheManager.getInstance().getThirdInfo(openid).getThirdEmail())) {
      LogX.i(TAG, "thirdAccountEmail was not empty,GetUserSiteIdRequest", true);
      // Only these three types rewrite the field; any other type reuses its earlier value.
      if (HwAccountConstants.ThirdAccountType.GOOGLEPLUS == mThirdAccountType) {
        thirdAccountType = "24";
      } else if (HwAccountConstants.ThirdAccountType.FACEBOOK == mThirdAccountType) {
        thirdAccountType = "27";
      } else if (HwAccountConstants.ThirdAccountType.TWITTER == mThirdAccountType) {
        thirdAccountType = "25";
      }
      EmailAccountRequest getUserSiteIdRequest = new EmailAccountRequest(
          ThirdInfoCacheManager.getInstance().getThirdInfo(openid).getThirdEmail(), "", thirdAccountType, mActivity);
      getUserSiteIdRequest.setGlobalSiteId(siteId);
      RequestAgent.get(mActivity).addTask(
          new RequestTask.Builder(mActivity, getUserSiteIdRequest,
              new CheckAccountCallBack(mActivity, intent,
                  ThirdInfoCacheManager.getInstance().getThirdInfo(openid).getThirdEmail()))
              .build());
    } else {
      dismissDialog();
      LogX.i(TAG, "thirdAccountEmail was empty", true);
      commonBindHwID(intent);
    }
  }

  /**
   * Unpacks the server login bundle into mHwAccount. A non-empty openID re-keys the cached profile
   * under the server's thirdOpenID. The display name comes from userName, replaced by accountName
   * when present, and a non-third type "2" is converted by getChinaPhoneNum. A userId of "-1"
   * takes the registration path; any other value goes to the agreement check.
   */
  private void handleThirdLoginSuccess(Context activity, String openID, Bundle bundle) {
    LogX.i(TAG, "userThirdLogin success", true);
    if (bundle == null) {
      return;
    }
    mLoginedAccountBundle = bundle;

    String loginAccessToken = mLoginedAccountBundle
        .getString("token");
    String userId = mLoginedAccountBundle
        .getString("userId");
    String cookie = mLoginedAccountBundle.getString("cookie");
    int mSiteID = mLoginedAccountBundle.getInt("siteId");
    String accountName = mLoginedAccountBundle
        .getString("userName");

    String tokenType = mLoginedAccountBundle
        .getString("tokenType");
    String deviceId = mLoginedAccountBundle
        .getString("deviceId");
    String subDeviceId = mLoginedAccountBundle
        .getString("subDeviceId");
    String deviceType = mLoginedAccountBundle
        .getString("deviceType");
    String accountType = mLoginedAccountBundle.getString(
        "accountType");
    String accountUserName = mLoginedAccountBundle.getString(
        "accountName");

    String loginUserName = mLoginedAccountBundle
        .getString("loginUserName");
    String loginAccountCountryIsoCode = mLoginedAccountBundle
        .getString("countryIsoCode");
    String uuid = mLoginedAccountBundle.getString("uuid");

    String thirdAccessToken = mLoginedAccountBundle.getString(
        "thirdAccessToken");
    String thirdOpenid = mLoginedAccountBundle.getString(
        "thirdOpenID");
    String thirdAccessTokenSecret = mLoginedAccountBundle.getString(
        "accessTokenSecret");

    String totpK = mLoginedAccountBundle.getString("totpK");
    String timeStep = mLoginedAccountBundle.getString("timeStep");
    String udid = mLoginedAccountBundle.getString("udid");
    String siteDomain = mLoginedAccountBundle.getString("siteDomain");
    String oauthDomain = mLoginedAccountBundle.getString("oauthDomain");
    String homeCountry = mLoginedAccountBundle.getString("homeCountry");
    String ageGroupFlag = mLoginedAccountBundle.getString("ageGroupFlag");
    int homezone = mLoginedAccountBundle.getInt("homeZone", 0);

    // Activity-result callers pass an empty open ID, so the cache is only re-keyed on the direct
    // server path.
    if (!TextUtils.isEmpty(openID)) {
      ThirdAuthInfo thirdAuthInfo = ThirdInfoCacheManager
          .getInstance().getThirdInfo(openID);
      ThirdInfoCacheManager
          .getInstance()
          .setThirdUserInfo(thirdOpenid, thirdAuthInfo);

    }

    // Drops any stored preference entry under the host's current account name before the new
    // account is built.
    if (AccountInfoPreferences.getInstance(activity).containsKey(getAccountName())) {
      AccountInfoPreferences.getInstance(activity)
          .deleteKey(getAccountName());
    }

    String thirdName = StringCommonUtil.checkThirdName(accountName,
        accountType);
    if (!TextUtils.isEmpty(accountUserName)) {
      thirdName = StringCommonUtil.checkThirdName(accountUserName,
          accountType);
    }
    if (!BaseUtil.isThirdAccount(accountType) && "2"
        .equals(accountType)) {
      thirdName = BaseUtil.getChinaPhoneNum(thirdName);
    }

    // "1" and "11000" are fixed arguments, and hasPwd defaults to true when the bundle lacks it.
    mHwAccount = HwAccount.buildHwAccount(thirdName, tokenType, loginAccessToken,
        userId, mSiteID, cookie, deviceId, subDeviceId, deviceType,
        accountType, loginUserName, thirdName, loginAccountCountryIsoCode,
        uuid, totpK, timeStep, udid, homeCountry, siteDomain, oauthDomain, homezone,
        bundle.getString("appBrand"), "1",
        "11000", bundle.getBoolean("hasPwd", true));
    mHwAccount.setAgeGroupFlag(ageGroupFlag);
    mHwAccount.setFamilyGroupFlag(
        mLoginedAccountBundle.getString("familyGroupFlag"));
    // A userId of "-1" means no account is bound. The intent combines the caller bundle and the
    // third-party tokens, and the full login bundle is merged last, so its keys win.
    if ("-1".equals(userId)) {
      Intent intent = new Intent();
      intent.putExtras(mBundle);
      intent.putExtra("third_access_token",
          thirdAccessToken);
      intent.putExtra("third_openid", thirdOpenid);
      intent.putExtra("access_token_secret",
          thirdAccessTokenSecret);
      intent.putExtra("third_account_type",
          mThirdAccountType);
      intent.putExtra("third_eamil_address", "");
      intent.putExtra("third_account_status", "");
      intent.putExtras(mLoginedAccountBundle);
      // Only a FACEBOOK-type attempt with a known birthday detours through the server-date
      // request; every other case goes straight to handleInvalidUserID.
      if (HwAccountConstants.ThirdAccountType.FACEBOOK == mThirdAccountType && mThirdAccountBirthday != null) {
        sendGetDateNowRequest(intent, mSiteID, thirdOpenid);
      } else {
        handleInvalidUserID(intent, thirdOpenid, mSiteID);
      }
    } else {
      // When the agreements need updating and a guide exists, the account is cached in memory and
      // handed to the guide, and loginAgreementSuccess is not called here; otherwise it is called
      // at once.
      String agrFlags = mLoginedAccountBundle.getString("agrFlags");
      if (BaseUtil.isCommonAgreeNeedUpdate(agrFlags, loginAccountCountryIsoCode, true)
          && null != iStartupGuide) {
        HwIDMemCache.getInstance(activity).setCachedHwAccount(mHwAccount);
        iStartupGuide.thirdLoginGetUserArgs(mLoginedAccountBundle, agrFlags, mHwAccount);
      } else {
        loginAgreementSuccess();
      }
    }
  }

  /**
   * False whenever the host is not a Base20Activity, so BaseActivity hosts never count as the SMS
   * screen.
   */
  private boolean isLoginOrRegisterBySmsActivity() {
    Base20Activity base20Activity = toBase20Activity();
    if (base20Activity == null) {
      return false;
    }
    return base20Activity.isLoginOrRegisterBySmsActivity();
  }

  private boolean isStartUpGuideLoginActivity() {
    Base20Activity base20Activity = toBase20Activity();
    if (base20Activity == null) {
      return false;
    }
    return base20Activity.isStartUpGuideLoginActivity();
  }

  /**
   * Clears any birthday left from an earlier attempt before dispatching, so a stale value cannot
   * trigger the server-date request; a type with no case does nothing.
   */
  private void login(HwAccountConstants.ThirdAccountType type) {
    mThirdAccountBirthday = null;
    switch (type) {
      case QQ:
        doTencentLogin();
        break;
      case WEIXIN:
        doWeiXinLogin();
        break;
      case WEIBO:
        doSinaLogin();
        break;
      case GOOGLEPLUS:
        doGoogleLogin();
        break;
      case TWITTER:
        doTwitterLogin();
        break;
      case FACEBOOK:
        doFaceBookLogin();
        break;
      case HUAWEI:
        doHuaWeiLogin();
        break;
    }
  }

  /**
   * Builds the result intent from the login bundle and a LogInRegRetInfo. That info reads the
   * host's account name and token, which for Base20 hosts come from the memory cache filled in
   * saveAccountAfterLogin. Startup-guide and SMS hosts get the intent through checkLogin; any
   * other host starts StartUpGuideLoginActivity with CLEAR_TOP.
   */
  private void loginFinish(String account) {
    LogX.i(TAG, "loginFinish start.", true);
    Intent iback = new Intent();
    iback.putExtra("bundle", mLoginedAccountBundle);
    iback.putExtra("authAccount", account);
    iback.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    iback.putExtras(new LogInRegRetInfo(true, getAccountName(),
        HwAccountConstants.HUAWEI_ACCOUNT_TYPE, getToken()).toBundle());

    if (isStartUpGuideLoginActivity()) {
      iStartupGuide.checkLogin(iback);
      return;
    } else if (isLoginOrRegisterBySmsActivity()) {
      iStartupGuide.checkLogin(iback);
      return;
    } else {
      iback.setClassName(mActivity,
          "com.huawei.hwid.ui.extend.setting.StartUpGuideLoginActivity");
      mActivity.startActivity(iback);
    }
  }

  /**
   * Entry point for an attempt. It writes the stored user name and telephone code into the
   * caller's bundle, so setUserName and setCurrentCountryCode must come first or nulls are
   * written. It also reads the token type, top activity, transaction data and account type before
   * dispatching to login().
   */
  @Override
  public void loginThirdAccount(Bundle bundle) {
    if (bundle == null) {
      LogX.i(TAG, "bundle is null", true);
      return;
    }
    mBundle = bundle;
    mBundle.putString("FLAG_FULL_ACCOUNT_NAME", mFullUserName);
    mBundle.putString("FLAG_TEL_CODE", mCountryCode);
    mBundle.putString("userName", mFullUserName);

    mRequestTokenType = mBundle.getString("requestTokenType");
    mTopActivity = mBundle.getString("topActivity", "");
    String callingpackage = mBundle.getString("callingpackage");
    HttpRequestExtraParams.Builder extraParamsBuilder = new HttpRequestExtraParams.Builder();
    extraParamsBuilder.addSrcAppName(callingpackage);
    extraParams = extraParamsBuilder.build();

    mTransID = bundle.getString("transID");
    mThirdAccountType = (HwAccountConstants.ThirdAccountType) mBundle
        .getSerializable("third_account_type");
    mBundle.putString("delthirdtype",
        PropertyUtils.revertThirdAccountType(mThirdAccountType));
    if (null != bundle.getSerializable("transinfo")) {
      mTransInfo = (TransInfo) bundle.getSerializable("transinfo");
    }
    // The check comes after the bundle fields are stored, so a missing type still leaves mBundle,
    // extraParams and mTransInfo updated.
    if (mThirdAccountType == null) {
      LogX.e(TAG, "mThirdAccountType is invalid", true);
      return;
    }
    LogX.i(TAG, "ready to login with " + mThirdAccountType.name(), true);
    login(mThirdAccountType);
  }

  /**
   * Code 8888 carries an HMS sign-in result, parsed by AccountAuthManager. Success goes to
   * dealHuaWeiLoginResult, and failure shows a toast and logs the ApiException status code. Every
   * other code is forwarded to activityResultThirdLogin, and its boolean is ignored.
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    LogX.i(TAG,
        "enter onActivityResult(requestCode:" + requestCode + " resultCode:" + resultCode, true);
    if (requestCode == 8888) {
      Task<AuthAccount> result = AccountAuthManager.parseAuthResultFromIntent(data);
      if (result.isSuccessful()) {
        AuthAccount authAccount = (AuthAccount) result.getResult();
        dealHuaWeiLoginResult(authAccount);
      } else {
        DialogHelper.showToast(mActivity, mActivity.getString(R.string.third_hw_login_failed));
        LogX.e(TAG,
            "sign in failed : " + ((ApiException) result.getException()).getStatusCode(), true);
      }
    } else {
      activityResultThirdLogin(requestCode, resultCode, data);
    }
  }

  /**
   * Unregisters any held Weixin response receiver and nulls it so a second call skips it, then
   * closes the no-data dialog if it is showing.
   */
  @Override
  public void onDestroy() {
    LogX.i(TAG, "onDestroy.", true);
    if (mWeixinLoginRespBroadcastReceiver != null && null != mActivity) {
      BroadcastHelper.getInstance(mActivity).unregisterReceiver(mActivity, mWeixinLoginRespBroadcastReceiver);
      mWeixinLoginRespBroadcastReceiver = null;
    }

    if (null != nodataDLg && nodataDLg.isShowing()) {
      nodataDLg.dismiss();
    }
  }

  /**
   * Requests the "CloudTime" resource for the site, with UI-side handling of all error codes
   * enabled. Both success and failure continue to handleInvalidUserID, so the birthday extras are
   * optional for the next screen.
   */
  private void sendGetDateNowRequest(Intent intent, int siteId, String openid) {
    LogX.i(TAG, "sendGetDateNowRequest", true);
    GetResourceRequest request = new GetResourceRequest(mActivity,
        "CloudTime", null);
    request.setIsUIHandlerAllErrCode(true);
    request.setGlobalSiteId(siteId);
    RequestAgent.get(mActivity)
        .addTask(
            new RequestTask.Builder(mActivity, request,
                new GetDateNowCallBack(mActivity, intent, openid, siteId))
                .build());
  }

  /**
   * Replays the saved login result after the birthday screen; it relies on userThirdLogin and
   * dealSetBirthday having set mLogincallBack and the saved bundle.
   */
  public void setBirthdaySuccess() {
    handleThirdLoginSuccess(mActivity, mLogincallBack.mStrOpenID, mLoginSetBidthdaySaveBundle);
  }

  /**
   * Read only when loginThirdAccount copies it into the bundle; a later change does not affect an
   * attempt already started.
   */
  public void setCurrentCountryCode(String countryCode) {
    mCountryCode = countryCode;
  }

  public void setUserName(String userName) {
    mFullUserName = userName;

  }

  /**
   * Site and OAuth domains override the request only when non-empty, while the home zone is always
   * applied, so it is 0 until a site lookup sets it.
   */
  private void setRequestDomain(int siteId, HttpRequest request) {
    LogX.i(TAG, "setRequestDomain start.", true);
    if (!TextUtils.isEmpty(mSiteDomain)) {
      request.setGlobalSiteId(siteId, mSiteDomain);
    }
    if (!TextUtils.isEmpty(mOauthDomain)) {
      request.setOauthDomain(mOauthDomain);
    }
    request.setHomeZone(mHomeZone);
  }

  /**
   * Closes progress first so the error dialog is not layered over it, then registers it with the
   * host and shows it without the navigation bar.
   */
  private void showErrorDialog(int resId) {
    dismissDialog();
    AlertDialog.Builder builder = DialogHelper.createDialogBuilder(mActivity, resId, 0);
    AlertDialog dialog = builder.create();
    addManagedDialog(dialog);
    DialogHelper.showDialog(dialog);
    BaseUtil.showDiaglogWithoutNaviBar(dialog);
  }

  private void showFailedDialog(Bundle result) {
    if (mActivity instanceof BaseActivity) {
      ((BaseActivity) mActivity).showRequestFailedDialog(result);
    } else if (mActivity instanceof Base20Activity) {
      ((Base20Activity) mActivity).showRequestFailedDialog(result);
    }
  }

  private void showProgressDialog(String message) {
    if (mActivity instanceof BaseActivity) {
      ((BaseActivity) mActivity).showRequestProgressDialog(message);
    } else if (mActivity instanceof Base20Activity) {
      ((Base20Activity) mActivity).showProgressDialog(message);
    }
  }

  /**
   * Both branches use request code 2004; only SMS-screen hosts add the loginFromLoginOrRegister
   * flag.
   */
  private void startOpenWexinFastLoginActivity(Intent intent) {
    if (isLoginOrRegisterBySmsActivity()) {
      intent.putExtra("loginFromLoginOrRegister", true);
      mActivity.startActivityForResult(intent, 2004);
    } else {
      mActivity.startActivityForResult(intent, 2004);
    }
  }

  private Base20Activity toBase20Activity() {
    if (mActivity != null && mActivity instanceof Base20Activity) {
      return (Base20Activity) mActivity;
    }
    return null;
  }

  /**
   * Sends the third-party token to log in. It stops if the host is gone or finishing, and defaults
   * the token type. The nickname argument carries the union ID from GetSiteIDCallback and becomes
   * the callback's union field, which goToCheckIdentity later sends as userName. The shown caller
   * passes empty strings for the time stamp, nonce, token string and user ID.
   */
  private void userThirdLogin(String accountType, int siteId, String openID,
                              String access_token, String nickname, String timeStamp, String nonceStr,
                              String requestTokenStr, String accessTokenSecret, String userId) {
    LogX.i(TAG, "userThirdLogin start.", true);

    if (null == mActivity) {
      LogX.i(TAG, "mActivity is null when userThirdLogin", true);
      return;
    } else if (mActivity.isFinishing()) {
      LogX.i(TAG, "mActivity is isFinishing", true);
      return;
    }

    if (null == mRequestTokenType) {
      mRequestTokenType = HwAccountConstants.HWID_APPID;
      LogX.i(TAG, "userThirdLogin  reqeustTokenType:" + mRequestTokenType, true);
    }

    String mAppid = "";
    String loginChannel = "";

    // Without a bundle the app ID and channel stay ""; with one, either may be null if its key is
    // absent.
    if (mBundle != null) {
      mAppid = mBundle.getString("KEY_APP_ID");
      loginChannel = mBundle.getString("loginChannel");
    }

    ThirdAuthRequest request = new ThirdAuthRequest(mActivity, accountType,
        openID, access_token, mRequestTokenType, timeStamp, nonceStr,
        requestTokenStr, siteId, accessTokenSecret, mAppid, loginChannel,
        userId);
    if (extraParams != null) {
      request.setExtraParams(extraParams);
    }
    setRequestDomain(siteId, request);
    // Kept in a field, not just queued, so setBirthdaySuccess can read its open ID later.
    mLogincallBack = new ThirdAuthRequestCallback(mActivity, siteId, accountType, openID,
        access_token, nickname, accessTokenSecret);
    RequestAgent.get(mActivity).addTask(
        new RequestTask.Builder(mActivity, request, mLogincallBack)
            .addHwAccount(openID, siteId).build());
  }

  /**
   * Chooses the next screen from the email lookup. An unregistered email gets status 1 with the
   * email. An account on a Chinese site goes to commonBindHwID. Otherwise existThirdAccount 0
   * gives status 2 with the email, and any other value gives status 3 without it. Example:
   * isAccountExist "1", non-Chinese site and existThirdAccount 0 open the fast-login screen with
   * status 2.
   */
  class CheckAccountCallBack extends RequestCallback {

    public Intent mIntent;
    public String mThirdEmail;

    public CheckAccountCallBack(Context context, Intent intent, String thirdEmail) {
      super(context);
      mIntent = intent;
      mThirdEmail = thirdEmail;
    }

    private void onCheckAccountValidateSuccess(Bundle bundle) {
      if (null == bundle) {
        return;
      }
      String isAcountExist = bundle
          .getString("isAccountExist");
      int siteId = bundle.getInt("siteID");
      int existThirdAccount = bundle.getInt("existThirdAccount");
      if ("0".equals(isAcountExist)) {

        LogX.i(TAG, "thirdAccountEmail was not register hwid", true);
        dismissDialog();
        mIntent.setClass(mActivity, OpenWexinFastLoginActivity.class);
        mIntent.putExtra("third_eamil_address", mThirdEmail);
        mIntent.putExtra("third_account_status", 1);

        startOpenWexinFastLoginActivity(mIntent);
      } else if (PropertyUtils.isChineseSite(siteId)) {
        dismissDialog();
        LogX.i(TAG, "thirdAccountEmail was register in china", true);
        commonBindHwID(mIntent);
      } else {
        LogX.i(TAG, "thirdAccountEmail was registered hwid", true);
        dismissDialog();
        mIntent.setClass(mActivity, OpenWexinFastLoginActivity.class);
        if (0 == existThirdAccount) {
          LogX.i(TAG, "exist third account: " + existThirdAccount, true);
          mIntent.putExtra("third_eamil_address", mThirdEmail);
          mIntent.putExtra("third_account_status", 2);
          startOpenWexinFastLoginActivity(mIntent);
        } else {
          mIntent.putExtra("third_account_status", 3);
          startOpenWexinFastLoginActivity(mIntent);
        }
      }

    }

    /**
     * Any lookup failure ends the attempt with the host's failed-request dialog.
     */
    @Override
    public void onFail(Bundle result) {
      dismissDialog();
      showFailedDialog(result);
    }

    /**
     * Progress is closed before the null check, so a null result still leaves no spinner behind.
     */
    @Override
    public void onSuccess(Bundle result) {
      dismissDialog();
      if (null == result) {
        return;
      }
      LogX.i(TAG, "dispose Success msg ", true);
      onCheckAccountValidateSuccess(result);
    }

  }

  /**
   * On success it opens SetLoginBirthdayActivity with the server time, site ID and domain;
   * setBirthdaySuccess resumes the login once the birthday is set.
   */
  class GetCloudTimeCallBack implements UseCase.UseCaseCallback {
    public int mSiteId;

    public GetCloudTimeCallBack(int siteId) {
      mSiteId = siteId;
    }

    @Override
    public void onError(Bundle bundle) {
      LogX.i(TAG, "getCloudTime error", true);
      dismissDialog();
      showFailedDialog(bundle);
    }

    @Override
    public void onSuccess(Bundle bundle) {
      dismissDialog();
      if (null == bundle) {
        return;
      }
      String cloudTime = bundle.getString("KEY_CLOUDTIME");
      // Hides the keyboard from the focused view before switching to the birthday screen.
      DialogHelper.hideSoftInput(mActivity, mActivity.getCurrentFocus());
      Intent retIntent = new Intent();
      retIntent.setPackage(HwAccountConstants.HWID_APPID);
      retIntent.setClassName(mActivity,
          "com.huawei.hwid.ui.common.login.SetLoginBirthdayActivity");
      retIntent.putExtra("KEY_CLOUDTIME", cloudTime);
      retIntent.putExtra("siteDomain", mSiteDomain);
      retIntent.putExtra("siteId", mSiteId);
      mActivity.startActivityForResult(retIntent,
          HwAccountConstants.RequestActivity.RequestCode_Set_Login_Birthday.ordinal());
    }
  }

  /**
   * Turns the server date into mThirdServerDay and continues the not-registered path; failure
   * continues the same path without the date extras.
   */
  class GetDateNowCallBack extends RequestCallback {

    public Intent mIntent;
    public String mOpenid;
    public int mSiteId;

    public GetDateNowCallBack(Context context, Intent intent, String openid, int siteID) {
      super(context);
      mIntent = intent;
      mOpenid = openid;
      mSiteId = siteID;
    }

    @Override
    public void onFail(Bundle result) {
      handleInvalidUserID(mIntent, mOpenid, mSiteId);
      LogX.e(TAG, "GetDateNowCallBack error", true);
    }

    @Override
    public void onSuccess(Bundle result) {

      // With a null result neither the date nor handleInvalidUserID runs, so the flow stops here.
      if (null != result) {
        String serverTimeBundle = result.getString("ResourceContent");

        LogX.i(TAG, "GetDateNowCallBack onSuccess", true);

        Date serverTime = BaseUtil.stringToDate(serverTimeBundle);
        if (serverTime != null) {

          Calendar calendar = Calendar.getInstance();
          calendar.setTime(serverTime);
          // Calendar months are zero-based, so March arrives as 2 and is stored as 3; year and day
          // are taken as they are.
          mThirdServerDay = new BirthdayDate(
              calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
              calendar.get(Calendar.DATE));
        }
        // The birthday extras are added only when a birthday is known, and the current-day extra
        // may be null if parsing failed.
        if (mThirdAccountBirthday != null) {
          mIntent.putExtra("third_account_birthday", mThirdAccountBirthday);
          mIntent.putExtra("third_account_currentday", mThirdServerDay);
        }
        handleInvalidUserID(mIntent, mOpenid, mSiteId);
      }
    }
  }

  /**
   * Handles the site lookup. It copies the domains from the first SiteInfo, and isAccountExist "0"
   * builds the registration intent for handleInvalidUserID. Any other value logs in through
   * userThirdLogin on the server-chosen site.
   */
  class GetSiteIDCallback extends RequestCallback {

    public String mThirdType;
    public String mOpenID;
    public String mAccessToken;
    public String mUnionId;
    public String mAccessTokenSecret;

    public GetSiteIDCallback(Context context, String thirdType, String openID,
                             String accessToken, String unionId, String accessTokenSecret) {
      super(context);
      mThirdType = thirdType;
      mOpenID = openID;
      mAccessToken = accessToken;
      mUnionId = unionId;
      mAccessTokenSecret = accessTokenSecret;
    }

    @Override
    public void onFail(Bundle result) {
      LogX.i(TAG, "getSiteIdForThirdLogin fail", true);
      dismissDialog();
      loginReport("GetUserSiteIdRequest fail,Unable to obtain data. Please try again later");
      AlertDialog.Builder builder = DialogHelper.createDialogBuilder(mActivity,
          R.string.CS_ERR_for_unable_get_data, 0);
      AlertDialog dialog = builder.create();
      addManagedDialog(dialog);
      DialogHelper.showDialog(dialog);
      DialogHelper.showDialog(dialog);
    }

    @Override
    public void onSuccess(Bundle result) {
      loginReport("GetUserSiteIdRequest success");
      LogX.i(TAG, "getSiteIdForThirdLogin success", true);
      if (result == null) {
        return;
      }
      String isAcountExist = result
          .getString("isAccountExist");

      int siteId = result.getInt("siteID");
      final ArrayList<SiteInfo> siteInfoList = result.getParcelableArrayList(
          "siteInfoList");

      if (siteInfoList != null) {
        SiteInfo mSiteInfo = siteInfoList.get(0);
        mSiteDomain = mSiteInfo.getSiteDomain();
        mOauthDomain = mSiteInfo.getOauthDomain();
        mHomeZone = mSiteInfo.getHomeZone();
      }
      if ("0".equals(isAcountExist)) {

        LogX.i(TAG, "ACCOUNT_NOT_EXIST", true);
        Intent intent = new Intent();
        // Unlike the intent built in handleThirdLoginSuccess, this one holds only the caller
        // bundle and third-party data, with no server login bundle.
        intent.putExtras(mBundle);
        intent.putExtra("third_access_token", mAccessToken);
        intent.putExtra("access_token_secret",
            mAccessTokenSecret);
        intent.putExtra("third_openid", mOpenID);
        intent.putExtra("third_account_type",
            mThirdAccountType);
        intent.putExtra("third_eamil_address", "");
        intent.putExtra("third_account_status", "");
        if (HwAccountConstants.ThirdAccountType.FACEBOOK == mThirdAccountType && mThirdAccountBirthday != null) {
          sendGetDateNowRequest(intent, siteId, mOpenID);
        } else {
          handleInvalidUserID(intent, mOpenID, siteId);
        }
      } else {
        // mUnionId travels in the nickname slot, so it reaches ThirdAuthRequestCallback as the
        // union ID.
        userThirdLogin(mThirdType, siteId, mOpenID, mAccessToken, mUnionId,
            "", "", "", mAccessTokenSecret, "");

      }

    }
  }

  /**
   * Maps third-party login results. Failures become dialogs, an identity check or log lines, and a
   * success goes through the birthday step or straight to handleThirdLoginSuccess.
   */
  private class ThirdAuthRequestCallback extends RequestCallback {

    public int mSiteID;
    public String mStrOpenID;
    public String mStrAccountType;
    public String mStrAccessToken;
    public String mStrUinionID;
    public String mAccessTokenSecret;

    public ThirdAuthRequestCallback(Context context, int siteID, String accountType,
                                    String openID, String accessToken, String strUinionID, String accessTokenSecret) {
      super(context);
      mSiteID = siteID;
      mStrOpenID = openID;
      mStrAccountType = accountType;
      mStrAccessToken = accessToken;
      mStrUinionID = strUinionID;
      mAccessTokenSecret = accessTokenSecret;
    }

    @Override
    public void onFail(Bundle result) {
      LogX.i(TAG, "userThirdLogin failed", true);
      if (null == result) {
        return;
      }
      ErrorStatus errorStatus = result
          .getParcelable("requestError");

      dismissDialog();
      if (errorStatus != null) {
        int errorCode = errorStatus.getErrorCode();
        String errorDesc = errorStatus.getErrorDesc();
        // The failure is reported to the guide only when the host is the SMS login or register
        // screen.
        if (isLoginOrRegisterBySmsActivity() && iStartupGuide != null) {
          iStartupGuide
              .reportLoginFailed(getLoginType(mThirdAccountType),
                  String.valueOf(errorCode));
        }
        // 4098 shows the server's own description text as the dialog message.
        if (4098 == errorCode) {
          AlertDialog.Builder dialog = DialogHelper.createMessageDialogBuilder(mActivity, 0, errorDesc);
          AlertDialog dialogShow = dialog.create();
          addManagedDialog(dialogShow);
          DialogHelper.showDialog(dialogShow);
          BaseUtil.showDiaglogWithoutNaviBar(dialogShow);
        } else if (70001206 == errorCode) {
          AlertDialog.Builder dialog = DialogHelper
              .createDialogBuilder(mActivity, R.string.cs_err_account_no_support_login, 0);
          dialog.setPositiveButton(R.string.CS_i_known, null);
          AlertDialog dialogShow = dialog.create();
          addManagedDialog(dialogShow);
          DialogHelper.showDialog(dialogShow);
        } else if (70002076 == errorCode) {
          AlertDialog dialogShow = DialogHelper.createSiteDomainDialogBuilder(mActivity, mSiteDomain, false)
              .create();
          addManagedDialog(dialogShow);
          DialogHelper.showDialog(dialogShow);
          BaseUtil.showDiaglogWithoutNaviBar(dialogShow);
        } else if (70002080 == errorCode) {
          ArrayList<UserAccountInfo> accountList = SentInfoParser.parseAccountList(errorStatus.getErrorDesc());
          ArrayList<UserAccountInfo> userInfoList = UserAccountInfo.initUserAccountInfo(accountList, true);
          if (userInfoList.isEmpty()) {
            userInfoList = UserAccountInfo.getAccountByType(accountList, false,
                false, "1", "5");
          }
          goToCheckIdentity(mSiteID, mStrUinionID, "", mStrAccountType,
              userInfoList, mStrOpenID, mStrAccessToken, errorStatus.getErrorDesc(),
              mAccessTokenSecret);
        } else if (70002082 == errorCode) {
          // This code and the next only log; progress is already closed, and no dialog is shown.
          LogX.e(TAG, "error : ThirdLogin not support RISK_TWO_STEP_VERIFY_PICCODE_LOGIN",
              true);
        } else if (70002081 == errorCode) {
          LogX.e(TAG, "error : ThirdLogin not support RISK_CHANGE_PWD", true);
        } else if (70002083 == errorCode) {
          LogX.i(TAG, "error : ThirdLogin  RISK_REFUSE_LOGIN", true);
          showErrorDialog(R.string.hwid_overload_retrieve);
        } else {
          // Any other code uses the frozen-account helper's dialog, shown only when a builder
          // comes back and the host is not finishing.
          AlertDialog.Builder dialog = AccountFrozenHelper
              .createErrorDialogBuilder(mActivity, result);
          if (dialog != null && !mActivity.isFinishing()) {
            DialogHelper.createAndShowDialog(dialog);
          }
        }
      } else {
        // Without an ErrorStatus, the generic unable-to-get-data dialog is shown.
        showErrorDialog(R.string.CS_ERR_for_unable_get_data);
      }
    }

    @Override
    public void onSuccess(Bundle result) {
      if (null == result) {
        return;
      }
      String flag = result.getString("flag");
      // The server flag decides whether a birthday must be collected before the account is
      // finished.
      if (BaseUtil.isNeedSetBirthday(flag)) {
        dealSetBirthday(result, mSiteID);
      } else {
        handleThirdLoginSuccess(mContext, mStrOpenID, result);
      }
    }
  }

  /**
   * Handles the HMS sign-in account. A null account shows a toast. Otherwise it caches the profile
   * with an empty secret and type "32" and starts the site lookup keyed on the account's union ID.
   */
  private void dealHuaWeiLoginResult(AuthAccount authAccount) {
    if (authAccount == null) {
      DialogHelper.showToast(mActivity, mActivity.getString(R.string.third_hw_login_failed));
      LogX.e(TAG, "sign in failed : authAccount is null", true);
      return;
    }
    loginReport("huawei authentication success");
    String openid = authAccount.getOpenId();
    String accessToken = authAccount.getAccessToken();
    String thirdName = authAccount.getDisplayName();
    String headPicUrl = authAccount.getAvatarUriString();
    String thirdEmail = authAccount.getEmail();
    String unionId = authAccount.getUnionId();
    ThirdInfoCacheManager.getInstance().setThirdUserInfo(openid,
        new ThirdAuthInfo.Builder(openid, accessToken, "", openid)
            .addExtendInfo(thirdName, headPicUrl, thirdEmail)
            .addThirdType("32").build());
    getSiteIdForThirdLogin("32", openid, accessToken, unionId, "");
  }

  /**
   * Only starts the sign-in; onActivityResult's 8888 branch parses the HMS result and passes it to
   * dealHuaWeiLoginResult.
   */
  private void doHuaWeiLogin() {
    new HuaWeiLoginAuth().login(mActivity);
  }

  private void doTencentLogin() {

  }

  /**
   * Saves the account first, which may already start the phone-verify or finish flow. An
   * SMS-screen host with a guide then only reports success and returns, skipping the HiAnalytics
   * event. Every other case reports the click-login-success event.
   */
  public void loginAgreementSuccess() {
    dismissDialog();
    LogX.i(TAG, "loginAgreementSuccess start", true);
    String flag = "";
    if (null != mLoginedAccountBundle) {
      flag = mLoginedAccountBundle.getString("flag");
    }
    saveAccountAfterLogin(mHwAccount, flag);
    if (isLoginOrRegisterBySmsActivity()) {
      if (null != iStartupGuide) {
        iStartupGuide
            .reportLoginSuccess(getLoginType(mThirdAccountType));
        return;
      }
    }
    HiAnalyticsUtil.getInstance().onEventReport("HWID_CLICK_LOGIN_SUCCESS",
        mTransID, AnaHelper.getScenceDes(false, mRequestTokenType));
  }

  /**
   * Caches the partly built account when it is valid so the birthday flow can use it. It keeps the
   * result bundle for setBirthdaySuccess and fetches the cloud time for the site and domain.
   */
  private void dealSetBirthday(Bundle result, int siteId) {
    LogX.i(TAG, "dealSetBirthday", true);
    HwAccount hwAccount = HwAccount.buildHwAccount(result);
    if (hwAccount.isValidHwAccount()) {
      HwIDMemCache.getInstance(mActivity.getApplicationContext()).setCachedHwAccount(hwAccount);
    }
    mLoginSetBidthdaySaveBundle = result;
    mUseCaseHandler.execute(new GetCloudTime(),
        new GetCloudTime.RequestValues(1,
            siteId, mSiteDomain, false),
        new GetCloudTimeCallBack(siteId));
  }

  /**
   * Does nothing if the host, the account or its validity is missing. Otherwise it saves the
   * account, stores the third-party display name as user data, and then either checks for a phone
   * change or finishes. The only caller passes mHwAccount, so the saved field and the checked
   * parameter are the same object.
   */
  private void saveAccountAfterLogin(HwAccount hwAccount, String flag) {
    if (mActivity == null) {
      LogX.w(TAG, "mActivity is null", true);
      return;
    }
    if (hwAccount == null) {
      LogX.w(TAG, "param invalid", true);
      return;
    }
    if (hwAccount.isValidHwAccount()) {
      HwIDMemCache.getInstance(mActivity).saveHwAccount(mHwAccount, false);

      String accountName, accountType;
      // The name and type come from the server login bundle when there is one, and from the
      // account otherwise.
      if (mLoginedAccountBundle == null) {
        accountType = hwAccount.getAccountType();
        accountName = hwAccount.getAccountName();
      } else {
        accountType = mLoginedAccountBundle.getString("accountType");
        accountName = mLoginedAccountBundle.getString("userName");
      }
      String thirdName = StringCommonUtil.checkThirdName(accountName, accountType);
      HwAccountManagerBuilder.getInstance(mActivity)
          .setUserData(mActivity, accountName, "thirdName", thirdName,
              false, false);
      boolean isFromOobe = DataAnalyseUtil.isFromOOBE();
      // When a phone change is needed, executeGetUserInfo decides on the verification screen;
      // otherwise login finishes under the account's name.
      if (BaseUtil.isNeedChangePhone(false, flag, false, isFromOobe)) {
        executeGetUserInfo();
      } else {
        loginFinish(hwAccount.getAccountName());
      }
    } else {
      LogX.w(TAG, "not valid account", true);
    }
  }

  /**
   * Sends the step description to HiAnalytics under the fixed event ID; an empty description or
   * missing transaction info is only logged.
   */
  public void loginReport(String operDesc) {
    if (null != mTransInfo && !TextUtils.isEmpty(operDesc)) {
      HiAnalyticsUtil.getInstance()
          .report(907114721, mTransInfo,
              operDesc);
    } else {
      LogX.i(TAG, "mTransinfo or operateDes is null", true);
    }
  }
}
