/*
 * Drives the screen that manages the signed-in account's security email (account type "5") and
 * security phone (type "6"), sending each tap to the right child screen. Clicks pass a 700 ms
 * debounce, then either fetch server time to judge whether a pending binding has taken effect,
 * open the bound-account chooser, or fetch the verification send list, which may run a fingerprint
 * check before the add-account page opens. The typed account fields from initAccounts and
 * setUneffectiveAccounts are shared state read by later callbacks and onActivityResult. So are
 * sceneType, riskfreeKey, devFlag and accountsInfo, saved by fetchAuthCodeSendList. Child results
 * return through onActivityResult under request codes 1006 to 1012, and onClose hands the final
 * accounts back to the caller.
 */
package com.ixdario.fido.asmapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.hnid.SettingRedTipManager;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.UserAccountInfo;
import com.hihonor.hnid.common.account.UserInfo;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.CollectionUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid20.accountprotect.SafeAccountActivity;
import com.hihonor.hnid20.usecase.GetAuthCodeSendListUseCase;
import com.hihonor.hnid20.usecase.GetCloudTime;
import com.hihonor.hnid20.usecase.GetUserInfo;
import com.hihonor.hnid20.usecase.accountsteps.AccountStepsData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProtectPresenter extends SafeAccountBasePresenter {
  private static final String TAG = "ProtectPresenter";

  public final UseCaseHandler useCaseHandler;

  public final AccountActionListener view;

  /**
   * When true, startVerifyPage may pick request codes 1011 or 1012 instead of 1006 or 1007.
   */
  public boolean fidoEnabled;

  /**
   * When false, phone results are not pushed to the view and updateAccountChangedFlag compares
   * only the email pair.
   */
  public boolean phoneEnabled;

  /**
   * Scene of the last successful fetchAuthCodeSendList, "5" or "6" from the callers shown; read
   * later by verifyByFingerprint, onFlagResult and the 1010 result.
   */
  public String sceneType;

  /**
   * Account list from the last send-list response or restoreFromBundle; a non-empty list can
   * select the fingerprint route in startVerifyPage.
   */
  public ArrayList<UserAccountInfo> accountsInfo;

  /**
   * Compared with "1" to give the boolean passed to the verify and set-account intents.
   */
  public String devFlag;

  /**
   * An empty value, together with fidoEnabled, selects the 1011 or 1012 route in startVerifyPage.
   */
  public String riskfreeKey;

  /**
   * Filled only from a 1010 result and copied into each verify intent as the "password" extra;
   * null until then.
   */
  public String password;

  public UserInfo userInfo;

  /**
   * Bound accounts of type "6" and "5" split out of the account list by initAccounts.
   */
  public UserAccountInfo securityPhoneAccount;

  public UserAccountInfo securityEmailAccount;

  /**
   * Type "2" and "1" accounts; updateAccountChangedFlag compares type 2 with the phone account and
   * type 1 with the email account.
   */
  public UserAccountInfo accountType2Info;

  public UserAccountInfo accountType1Info;

  /**
   * Pending accounts from setUneffectiveAccounts or child results; the Setting handlers treat one
   * as pending only while its effective time is non-empty and not "0".
   */
  public UserAccountInfo uneffectivePhoneAccount;

  public UserAccountInfo uneffectiveEmailAccount;

  /**
   * Last EFFECTIVE_TIME returned by a 1006 or 1007 child screen, passed back unchanged in onClose.
   */
  public String effectiveTime;

  /**
   * Set at construction, so a click within 700 ms of creating the presenter is rejected.
   */
  public long lastClickTime;

  /**
   * Computed by updateAccountChangedFlag; the view always receives its negation.
   */
  public boolean accountsUnchanged;

  public ProtectPresenter(HnAccount hnAccount, UserInfo userInfo, AccountActionListener accountActionListener,
                          List<UserAccountInfo> accountInfos,
                          UseCaseHandler useCaseHandler, boolean phoneEnabled, boolean fidoEnabled) {
    super(hnAccount);
    this.userInfo = userInfo;
    this.view = accountActionListener;
    this.phoneEnabled = phoneEnabled;
    this.useCaseHandler = useCaseHandler;
    this.lastClickTime = System.currentTimeMillis();
    this.fidoEnabled = fidoEnabled;
    // Splits the initial list into the four typed fields; the pending fields stay null until
    // restoreFromBundle or fetchUserInfo sets them.
    initAccounts(accountInfos);
  }

  /**
   * Runs the fingerprint check, and on success opens the set-phone or set-email page carrying the
   * returned token. On failure it falls back to onFlagResult, so sceneType, devFlag and
   * riskfreeKey must already be stored.
   */
  public final void verifyByFingerprint(final String flag, final int sceneId) {
    FingerAuthHelper helper =
        new FingerAuthHelper(HnIDMemCache.getInstance(ApplicationContext.getInstance().getContext()).getHnAccount(),
            new FingerAuthHelper.FingerAuthCallback(view) {
              @Override
              public void fingerAuthSuccess(Bundle resultBundle) {
                view.dismissProgressDialog();
                if (resultBundle != null) {
                  String token = resultBundle.getString("token");
                  // A bundle without a token counts as a failed request, not as a fingerprint
                  // error, so no fallback to onFlagResult happens.
                  if (TextUtils.isEmpty(token)) {
                    LogX.e(TAG, "addSecurePhoneEmailVerifyByFingerprint -- token is empty", true);
                    view.showRequestFailedDialog(resultBundle);
                    return;
                  }
                  // Scene 10, the email scene from fetchAuthCodeSendList, maps to 1007 and any
                  // other scene to 1006, so the result lands in handleEmailEffectiveResult or
                  // handlePhoneEffectiveResult.
                  int targetRequestCode = sceneId == 10 ? 1007 : 1006;
                  Intent intent;
                  // The page is chosen by the stored sceneType rather than sceneId; both come from
                  // the same fetchAuthCodeSendList call.
                  if ("6".equals(sceneType)) {
                    intent = AccountIntents.createSetPhoneNumberIntent(userInfo.getAccountProtectStatus(), 6, "",
                        sceneType, null, "1".equals(devFlag), null, 0, 0, token);
                  } else {
                    intent = AccountIntents.createSetEmailIntent(userInfo.getAccountProtectStatus(), 6, "",
                        sceneType, null, "1".equals(devFlag), null, token);
                  }
                  intent.putExtra("SceneId", sceneId);
                  intent.putExtra("password", password);
                  view.startActivityInView(targetRequestCode, intent);
                } else {
                  LogX.e(TAG, "addSecurePhoneEmailVerifyByFingerprint -- bundle is empty", true);
                  view.showRequestFailedDialog(null);
                }
              }

              @Override
              public void fingerAuthError(Bundle resultBundle) {
                LogX.e(TAG, "addSecurePhoneEmailVerifyByFingerprint -- fingerAuthError", true);
                view.dismissProgressDialog();
                onFlagResult(flag);
              }
            });
    // The cast requires the view to be a SafeAccountActivity; any other AccountActionListener
    // throws ClassCastException here.
    helper.startFingerAuth((SafeAccountActivity) view, sceneId);
  }


  /**
   * Reloads state from a saved-instance or user-info bundle. userInfo and accountsInfo are
   * replaced even by null. The typed fields are re-split only when a list is present, and pending
   * fields are only overwritten, never cleared.
   */
  public final void restoreFromBundle(Bundle savedInstanceState) {
    if (null == savedInstanceState) {
      return;
    }
    this.userInfo = savedInstanceState.getParcelable("userInfo");
    ArrayList<UserAccountInfo> accountsInfo = savedInstanceState.getParcelableArrayList("accountsInfo");
    this.accountsInfo = accountsInfo;
    if (accountsInfo != null) {
      initAccounts(this.accountsInfo);
    }
    ArrayList<UserAccountInfo> tempList = savedInstanceState.getParcelableArrayList("uneffectiveAcctInfo");
    setUneffectiveAccounts(tempList);
  }

  /**
   * A pending email with a real effective time goes to the cloud-time check. A bound email opens
   * the chooser under 1007. Otherwise the detect screen opens under 1009, and its OK result
   * triggers fetchAuthCodeSendList("5").
   */
  public final void handleEmailSetting() {
    if (uneffectiveEmailAccount != null && !TextUtils.isEmpty(uneffectiveEmailAccount.getEffectiveTime())
        && !"0".equals(uneffectiveEmailAccount.getEffectiveTime())) {
      LogX.i(TAG, "has uneffective email", true);
      // Clears the red-tip state before the page opens; it does nothing once the tip is already
      // marked clicked.
      refreshEmailEffective();
      fetchCloudTimeForEmail(uneffectiveEmailAccount.getEffectiveTime());
    } else if (securityEmailAccount != null && !TextUtils.isEmpty(securityEmailAccount.getUserAccount())) {
      LogX.i(TAG, "has security email", true);
      //如果已经绑定过邮箱安全邮箱
      refreshEmailEffective();
      Intent sucurityIntent = AccountProtectIntents.createAccountChooseIntentByType(userInfo,
          "5", getSecurityAccounts());
      view.startActivityInView(1007, sucurityIntent);
    } else {
      LogX.i(TAG, "non security email", true);
      //如果未绑定过邮箱安全邮箱需要查询
      view.startActivityInView(1009,
          AccountProtectIntents.createSecurityDetectIntent());
    }
  }

  /**
   * Path without the pending-binding check: a bound email opens the chooser, otherwise the send
   * list is fetched directly rather than through the detect screen.
   */
  public final void handleEmailSecurity() {
    if (securityEmailAccount != null && !TextUtils.isEmpty(securityEmailAccount.getUserAccount())) {
      LogX.i(TAG, "has security email", true);
      // 如果已经绑定过邮箱安全邮箱，直接进入验证页面
      Intent sucurityIntent = AccountProtectIntents.createAccountChooseIntentByType(userInfo,
          "5", getSecurityAccounts());
      view.startActivityInView(1007, sucurityIntent);
    } else {
      LogX.i(TAG, "non security email", true);
      //如果未绑定过邮箱安全邮箱需要查询
      fetchAuthCodeSendList("5");
    }
  }

  /**
   * Mirror of handleEmailSetting for the phone, using 1006 for the chooser and 1008 for the detect
   * screen.
   */
  public final void handlePhoneSetting() {
    if (uneffectivePhoneAccount != null && !TextUtils.isEmpty(uneffectivePhoneAccount.getEffectiveTime())
        && !"0".equals(uneffectivePhoneAccount.getEffectiveTime())) {
      //如果有失效中的账号，直接去服务器拉取系统时间，判断是否生效，展示对应界面
      refreshPhoneEffective();
      fetchCloudTimeForPhone(uneffectivePhoneAccount.getEffectiveTime());
    } else if (securityPhoneAccount != null && !TextUtils.isEmpty(securityPhoneAccount.getUserAccount())) {
      LogX.i(TAG, "has security phone", true);
      //已经绑定过手机安全手机
      refreshPhoneEffective();
      Intent GetSecPhoneEmailIntent = AccountProtectIntents.createAccountChooseIntentByType(userInfo,
          "6", getSecurityAccounts());
      view.startActivityInView(1006, GetSecPhoneEmailIntent);
    } else {
      LogX.i(TAG, "non security phone", true);
      //未绑定过手机安全手机 需要查询
      view.startActivityInView(1008,
          AccountProtectIntents.createSecurityDetectIntent());
    }
  }

  /**
   * Phone path without the pending check; an unbound phone fetches the "6" send list directly.
   */
  public final void handlePhoneSecurity() {
    if (securityPhoneAccount != null && !TextUtils.isEmpty(securityPhoneAccount.getUserAccount())) {
      LogX.i(TAG, "has security phone", true);
      //已经绑定过手机安全手机
      refreshPhoneEffective();
      Intent GetSecPhoneEmailIntent = AccountProtectIntents.createAccountChooseIntentByType(userInfo,
          "6", getSecurityAccounts());
      view.startActivityInView(1006, GetSecPhoneEmailIntent);
    } else {
      LogX.i(TAG, "non security phone", true);
      fetchAuthCodeSendList("6");
    }
  }

  /**
   * On success it keeps the old userInfo if none came back and re-splits accounts only when a list
   * arrived. It then merges pending accounts and calls resume so the view shows the new state.
   */
  public final void fetchUserInfo(final int queryFlag) {
    LogX.i(TAG, "executeGetUserInfo:" + queryFlag, true);
    GetUserInfo.RequestValues vo = new GetUserInfo.RequestValues(hnAccount.getUserIdByAccount(),
        1111000000, queryFlag);
    useCaseHandler.execute(new GetUserInfo(), vo, new UseCase.UseCaseCallback() {
      @Override
      public void onProcess(Bundle bundle) {
        UseCase.UseCaseCallback.super.onProcess(bundle);
      }

      @Override
      public void onSuccess(Bundle result) {
        UserInfo fetchedUserInfo = result.getParcelable("userInfo");
        if (fetchedUserInfo != null) {
          userInfo = fetchedUserInfo;
        }
        ArrayList<UserAccountInfo> tempList = result.getParcelableArrayList("accountsInfo");
        if (tempList != null) {
          initAccounts(tempList);
        }
        ArrayList<UserAccountInfo> uneffectiveList = result.getParcelableArrayList("uneffectiveAcctInfo");
        ProtectPresenter.this.setUneffectiveAccounts(uneffectiveList);
        // resume recomputes accountsUnchanged before notifying the view.
        ProtectPresenter.this.resume();
      }

      @Override
      public void onError(Bundle errorBundle) {
      }
    });

  }

  /**
   * Asks the server which verification applies to the scene and stores the reply for the later
   * verify step; nothing happens without a signed-in account.
   */
  public final void fetchAuthCodeSendList(final String sceneType) {
    LogX.i(TAG, "getAuthCodeSendList", true);
    if (null == hnAccount) {
      LogX.i(TAG, "not login", true);
      return;
    }
    // Scene id 10 for "5" and 9 for anything else, e.g. "6" gives 9; verifyByFingerprint later
    // maps this id to a request code.
    int sceneId = 9;
    if ("5".equals(sceneType)) {
      sceneId = 10; // 判断场景类型，邮箱还是手机
    }
    view.showProgressDialog();
    // Copied into a final local so the callback can capture it.
    final int requestSceneId = sceneId;
    useCaseHandler.execute(new GetAuthCodeSendListUseCase(),
        new GetAuthCodeSendListUseCase.RequestValues(hnAccount.getUserIdByAccount(),
            hnAccount.getAccountType(), hnAccount.getAccountName(),
            String.valueOf(sceneId), true), new UseCase.UseCaseCallback() {
          @Override
          public void onProcess(Bundle bundle) {
            UseCase.UseCaseCallback.super.onProcess(bundle);
          }

          @Override
          public void onSuccess(Bundle resultBundle) {
            LogX.i(TAG, "getAuthCodeSendList success", true);
            if (null == resultBundle) {
              LogX.i(TAG, "bundle == null", true);
              view.dismissProgressDialog();
              return;
            }
            // These four fields must be set before verifyByFingerprint or onFlagResult runs,
            // because both lead to intents built from them.
            ProtectPresenter.this.sceneType = sceneType;
            ProtectPresenter.this.accountsInfo = UserAccountInfo.getAccountInfo(resultBundle);
            ProtectPresenter.this.devFlag = resultBundle.getString("frequentlyDev");
            ProtectPresenter.this.riskfreeKey = resultBundle.getString("riskfreeKey");
            final String flag = resultBundle.getString("flag");
            boolean useFidoFingerAuth = resultBundle.getBoolean("useFIDOFingerAuth");
            LogX.i(TAG, "getAuthCodeSendList -- isUseFidoFingerAuth:" + useFidoFingerAuth, true);
            // On the fingerprint route the progress dialog stays up until the fingerprint callback
            // dismisses it.
            if (useFidoFingerAuth) {
              verifyByFingerprint(flag, requestSceneId);
            } else {
              view.dismissProgressDialog();
              onFlagResult(flag);
            }
          }

          @Override
          public void onError(Bundle errorBundle) {
            LogX.i(TAG, "getAuthCodeSendList error", true);
            view.showRequestFailedDialog(errorBundle);
          }
        });
  }

  /**
   * <p>Description: 邮箱按钮被点击</p>
   *
   */
  @Override
  public void onEmailClick() {
    // A rejected click still moves lastClickTime; see isFastClick.
    if (isFastClick()) {
      return;
    }
    // isNewUiEnabled returns true, so handleEmailSetting is the branch taken.
    boolean newUiEnabled = isNewUiEnabled();
    if (newUiEnabled) {
      handleEmailSetting();
    } else {
      handleEmailSecurity();
    }
  }

  /**
   * <p>Description: 从服务器上获取时间，然后确定是否立即生效</p>
   *
   */
  public final void fetchCloudTimeForEmail(final String time) {
    // time is the pending account's effective-time string, handed unchanged to
    // startEmailEffectiveView for comparison with the server time.
    useCaseHandler.execute(new GetCloudTime(), new GetCloudTime.RequestValues(1,
            hnAccount.getSiteIdByAccount()),
        new UseCase.UseCaseCallback() {
          @Override
          public void onProcess(Bundle bundle) {
            UseCase.UseCaseCallback.super.onProcess(bundle);
          }

          @Override
          public void onSuccess(Bundle resultBundle) {
            startEmailEffectiveView(resultBundle, time);
          }

          @Override
          public void onError(Bundle errorBundle) {
            view.showRequestFailedDialog(errorBundle);
          }
        });
  }

  /**
   * <p>Description: 手机按钮被点击</p>
   *
   */
  @Override
  public void onPhoneClick() {
    if (isFastClick()) {
      return;
    }
    boolean newUiEnabled = isNewUiEnabled();
    if (newUiEnabled) {
      handlePhoneSetting();
    } else {
      handlePhoneSecurity();
    }
  }

  /**
   * <p>Description: 从服务器上获取时间，然后确定是否立即生效</p>
   *
   */
  public final void fetchCloudTimeForPhone(final String time) {
    // Same server-time fetch as fetchCloudTimeForEmail, feeding startPhoneEffectiveView.
    useCaseHandler.execute(new GetCloudTime(), new GetCloudTime.RequestValues(1, hnAccount.getSiteIdByAccount()),
        new UseCase.UseCaseCallback() {

          @Override
          public void onProcess(Bundle bundle) {
            UseCase.UseCaseCallback.super.onProcess(bundle);
          }

          @Override
          public void onSuccess(Bundle resultBundle) {
            startPhoneEffectiveView(resultBundle, time);
          }

          @Override
          public void onError(Bundle errorBundle) {
            view.showRequestFailedDialog(errorBundle);
          }
        });
  }

  /**
   * Without an account the screen closes at once with RESULT_CANCELED.
   */
  @Override
  public void init(Intent intent) {
    if (this.hnAccount == null) {
      this.view.exit(Activity.RESULT_CANCELED, null);
      return;
    }
    if (this.userInfo == null) {
      LogX.i(TAG, "mUserInfo is null", true);
      // A blank UserInfo keeps calls such as userInfo.getAccountProtectStatus() from meeting null
      // while the fetch runs; fetchUserInfo replaces it on success.
      userInfo = new UserInfo();
      int queryFlag = 3;
      fetchUserInfo(queryFlag);
    }
  }

  /**
   * <p>Description:返回按钮被点击</p>
   *
   */
  @Override
  public void onClose() {
    // Returns the bound accounts, any pending ones and the last effective time with RESULT_OK.
    Intent returnData = new Intent();
    // The casts need UserAccountInfo to be Serializable at runtime; null fields pass through as
    // null extras.
    returnData.putExtra("SECURITY_EMAIL", (Serializable) securityEmailAccount);
    returnData.putExtra("SECURITY_PHONE", (Serializable) securityPhoneAccount);

    // Only non-null pending accounts are added, so the list holds zero, one or two entries.
    ArrayList<UserAccountInfo> uneffectiveAccountList = new ArrayList<>();
    if (uneffectivePhoneAccount != null) {
      uneffectiveAccountList.add(uneffectivePhoneAccount);
    }
    if (uneffectiveEmailAccount != null) {
      uneffectiveAccountList.add(uneffectiveEmailAccount);
    }
    returnData.putParcelableArrayListExtra("user_uneffective_account_info_list", uneffectiveAccountList);

    returnData.putExtra("EFFECTIVE_TIME", effectiveTime);
    view.exit(Activity.RESULT_OK, returnData);
  }

  public final boolean isNewUiEnabled() {
    return true;
  }


  /**
   * <p>Description: 判断账号中是否有已经绑定账号</p>
   *
   */
  @Override
  public boolean isSecurityAccountEditable() {
    return !UserAccountInfo.isUnActiveAccount(getSecurityAccounts());
  }

  /**
   * 获取信息安全账号列表
   *
   * @return List<UserAccountInfo>
   */
  public final ArrayList<UserAccountInfo> getSecurityAccounts() {
    // Collects at most four accounts in the fixed order type 1, type 2, email, phone, skipping
    // null ones and ones with an empty account. For example, only a bound email gives a
    // one-element list.
    int size = 4;
    ArrayList<UserAccountInfo> accountList = new ArrayList<UserAccountInfo>(size);
    if (null != accountType1Info && !TextUtils.isEmpty(accountType1Info.getUserAccount())) {
      accountList.add(accountType1Info);
    }
    if (null != accountType2Info && !TextUtils.isEmpty(accountType2Info.getUserAccount())) {
      accountList.add(accountType2Info);
    }
    if (null != securityEmailAccount && !TextUtils.isEmpty(securityEmailAccount.getUserAccount())) {
      accountList.add(securityEmailAccount);
    }
    if (null != securityPhoneAccount && !TextUtils.isEmpty(securityPhoneAccount.getUserAccount())) {
      accountList.add(securityPhoneAccount);
    }
    return accountList;
  }

  /**
   * Only assigns, never clears: a type missing from tempList keeps its old pending account. If a
   * type appears twice, the later entry wins, and other types are ignored.
   */
  @Override
  public void setUneffectiveAccounts(ArrayList<UserAccountInfo> tempList) {
    if (!CollectionUtil.isEmpty(tempList)) {
      for (UserAccountInfo info : tempList) {
        if ("6".equals(info.getAccountType())) {
          uneffectivePhoneAccount = info;
          continue;
        }
        if ("5".equals(info.getAccountType())) {
          uneffectiveEmailAccount = info;
        }
      }
    }
  }

  /**
   * Decides whether the pending email is still waiting to take effect by subtracting the server
   * time from its target time.
   */
  public final void startEmailEffectiveView(Bundle bundleResult, String time) {
    if (null == bundleResult) {
      return;
    }
    long difference = 0L;
    try {
      // A missing server time reads as 0, so any positive target time counts as still pending.
      long serializableServerTime = bundleResult.getLong("KEY_TIME_SERVER", 0L);
      long targetTime = BaseUtil.stringToMilliSecond(time);
      // E.g. a target of 1,000,000 ms and a server time of 400,000 ms give 600,000, so the pending
      // screen opens; a target at or before the server time gives zero or less.
      difference = targetTime - serializableServerTime;
    } catch (NumberFormatException e) {
      // An unparseable time yields 0, which takes the already-effective branch.
      difference = 0L;
    }
    if (difference > 0) {
      LogX.i(TAG, "startview handGetCurrentTimeForStartEffectEmailView ", true);
      // With a bound email the chooser shows both the bound and the pending account; without one,
      // the bind screen shows the pending account and the remaining time.
      if (securityEmailAccount != null && !TextUtils.isEmpty(securityEmailAccount.getUserAccount())) {
        LogX.i(TAG, "startview getShowSecAccountEffectiveIntent ", true);
        view.startActivityInView(1007,
            AccountProtectIntents.createAccountChooseIntent(this.userInfo, getSecurityAccounts(),
                securityEmailAccount, uneffectiveEmailAccount, difference));
      } else {
        view.startActivityInView(1007,
            AccountProtectIntents.createEffectiveBindIntent(uneffectiveEmailAccount, time, difference));
      }
    } else {
      // The binding is due, so account data is reloaded from the server before the chooser opens.
      requestAndStartView("5");
    }
  }

  /**
   * Same calculation as startEmailEffectiveView for the phone pair, with request code 1006 and
   * scene "6".
   */
  public final void startPhoneEffectiveView(Bundle bundleResult, String time) {
    if (null == bundleResult) {
      return;
    }
    long difference = 0;
    try {
      long serializableServerTime = bundleResult.getLong("KEY_TIME_SERVER", 0L);
      long targetTime = BaseUtil.stringToMilliSecond(time);
      difference = targetTime - serializableServerTime;
    } catch (NumberFormatException e) {
      difference = 0L;
    }

    if (difference > 0) {
      LogX.i(TAG, "startview getShowSecAccountEffectiveIntent", true);
      if (securityPhoneAccount != null && !TextUtils.isEmpty(securityPhoneAccount.getUserAccount())) {
        LogX.i(TAG, "startview getShowSecAccountEffectiveIntent ", true);
        view.startActivityInView(1006,
            AccountProtectIntents.createAccountChooseIntent(this.userInfo, getSecurityAccounts(),
                securityPhoneAccount, uneffectivePhoneAccount, difference));
      } else {
        view.startActivityInView(1006,
            AccountProtectIntents.createEffectiveBindIntent(uneffectivePhoneAccount, time, difference));
      }
    } else {
      requestAndStartView("6");
    }
  }


  /**
   * Opens the add-security-account page. The code starts as 1007 for "5" and 1006 otherwise. With
   * fidoEnabled and either an empty riskFreeKey or a non-empty accountsInfo, it becomes 1012 or
   * 1011, whose result onActivityResult forwards.
   */
  public final void startVerifyPage(String sceneType, String riskFreeKey, boolean flag,
                               ArrayList<UserAccountInfo> accountsInfo) {
    boolean isEmail = "5".equals(sceneType);
    int targetRequestCode = isEmail ? 1007 : 1006;
    int sceneId;
    // E.g. fidoEnabled, sceneType "6", riskFreeKey "abc" and an empty list fail this test, giving
    // scene 9 and code 1006; the same call with an empty key gives 1011. The scene id is the same
    // either way.
    if (fidoEnabled && (TextUtils.isEmpty(riskFreeKey) || (accountsInfo != null && accountsInfo.size() > 0))) {
      if ("5".equals(sceneType)) {
        sceneId = 10;
        targetRequestCode = 1012;
      } else {
        sceneId = 9;
        targetRequestCode = 1011;
      }
    } else {
      if (isEmail) {
        sceneId = 10;
      } else {
        sceneId = 9;
      }
    }
    // userInfo must be non-null here; init replaces a null one with a blank object.
    Intent intent = AccountIntents.createAddSecAccountIntentExpand(userInfo.getAccountProtectStatus(), sceneType, riskFreeKey, flag,
        accountsInfo, false, this.fidoEnabled);
    intent.putExtra("SceneId", sceneId);
    intent.putExtra("password", password);
    view.startActivityInView(targetRequestCode, intent);
  }

  /**
   * Returns true whenever securityAccount is null or has an empty account, whatever otherAccount
   * holds. It returns false only when securityAccount has a non-empty account and otherAccount is
   * null or holds a different one. The comparison ignores case.
   */
  public final boolean isSameAccount(UserAccountInfo securityAccount, UserAccountInfo otherAccount) {
    if (null != securityAccount) {
      if (null == otherAccount) {
        return false;
      }
      if (!TextUtils.isEmpty(securityAccount.getUserAccount())) {
        return securityAccount.getUserAccount().equalsIgnoreCase(otherAccount.getUserAccount());
      }
    }
    return true;
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    LogX.i(TAG,
        "requestCode " + requestCode + "resultCode " + resultCode, true);
    // Cancelled or failed child screens are ignored entirely.
    if (resultCode != Activity.RESULT_OK) {
      return;
    }
    switch (requestCode) {
      // Detect screens opened by handlePhoneSetting and handleEmailSetting; on OK the matching
      // send list is fetched.
      case 1008:
        fetchAuthCodeSendList("6");
        break;
      case 1009:
        fetchAuthCodeSendList("5");
        break;
      // Chooser, bind and verify screens report the new binding state here.
      case 1007:
        handleEmailEffectiveResult(data);
        break;
      case 1006:
        handlePhoneEffectiveResult(data);
        break;
      // Fingerprint-route verify pages; when they return AccountStepsData it is passed on with
      // codes 1006 and 1007, otherwise nothing follows.
      case 1012:
      case 1011:
        if (data != null && (data.getParcelableExtra("account_steps_data") != null)
            && (data.getParcelableExtra("account_steps_data") instanceof AccountStepsData)){
          view.startActivityForResult3(data, 1006,
              1007);
        }
        break;
      // The same code onFlagResult hands to view.onErrorCode. On OK any returned password is kept,
      // or the previous one if data is null, and the verify page opens with the state
      // fetchAuthCodeSendList stored.
      case 1010:
        if (data != null) {
          password = data.getStringExtra("password");
        }
        startVerifyPage(sceneType, riskfreeKey, "1".equals(devFlag), accountsInfo);
        break;
      default:
        break;
    }
  }


  /**
   * Returns true for a click at most 700 ms after the previous one. Both outcomes store the
   * current time, so taps each under 700 ms apart stay rejected. From 10,000, a tap at 10,500 has
   * a gap of 500 and is refused; one at 11,300 has 800 and passes.
   */
  public final boolean isFastClick() {
    long currentTime = System.currentTimeMillis();
    long timeGap = currentTime - lastClickTime;
    if (timeGap <= 700) {
      LogX.i(TAG, "fast click in 500ms,refuse this click", true);
      lastClickTime = currentTime;
      return true;
    }
    lastClickTime = currentTime;
    return false;
  }

  /**
   * A null, empty or "0" effective time means the email is bound now: the pending copy is marked
   * "0" and the bound account is read from SECURITY_EMAIL. Any other value stores the returned
   * pending account instead. The view gets accountsUnchanged as last computed by resume.
   */
  public final void handleEmailEffectiveResult(Intent data) {
    if (data != null) {
      effectiveTime = data.getStringExtra("EFFECTIVE_TIME");
      if (effectiveTime == null || TextUtils.isEmpty(effectiveTime)
          || "0".equals(effectiveTime)) {
        if (uneffectiveEmailAccount != null) {
          uneffectiveEmailAccount.setEffectiveTime("0");
        }
        // A missing SECURITY_EMAIL extra sets the bound email to null.
        securityEmailAccount = (UserAccountInfo) data.getParcelableExtra("SECURITY_EMAIL");
      } else {
        uneffectiveEmailAccount = (UserAccountInfo) data.getParcelableExtra("accountEffectiveInfo");
      }

      view.onAccountChanged(securityEmailAccount, !accountsUnchanged, uneffectiveEmailAccount);
    }
  }

  /**
   * Mirror of handleEmailEffectiveResult using SECURITY_PHONE; the view is notified only when
   * phoneEnabled.
   */
  public final void handlePhoneEffectiveResult(Intent data) {
    if (data != null) {
      effectiveTime = data.getStringExtra("EFFECTIVE_TIME");
      if (effectiveTime == null || TextUtils.isEmpty(effectiveTime)
          || "0".equals(effectiveTime)) {
        if (uneffectivePhoneAccount != null) {
          uneffectivePhoneAccount.setEffectiveTime("0");
        }
        securityPhoneAccount = (UserAccountInfo) data.getParcelableExtra("SECURITY_PHONE");
      } else {
        uneffectivePhoneAccount = (UserAccountInfo) data.getParcelableExtra("accountEffectiveInfo");
      }
      if (this.phoneEnabled) {
        view.onAccountSwitch(securityPhoneAccount, !accountsUnchanged, uneffectivePhoneAccount);
      }
    }
  }


  /**
   * <p>Description: 更新账号状态</p>
   */
  @Override
  public void resume() {
    // Must run before the notifications so the view receives the current comparison.
    updateAccountChangedFlag();
    view.onAccountChanged(securityEmailAccount, !accountsUnchanged, uneffectiveEmailAccount);
    if (phoneEnabled) {
      view.onAccountSwitch(securityPhoneAccount, !accountsUnchanged, uneffectivePhoneAccount);
    }
  }

  /**
   * Replaces all four typed fields on each call with the lookup for its type, so a later list
   * fully supersedes an earlier one.
   */
  public final void initAccounts(List<UserAccountInfo> accountsInfo) {
    this.securityPhoneAccount = UserAccountInfo.getAccountByType(accountsInfo, "6");
    this.securityEmailAccount = UserAccountInfo.getAccountByType(accountsInfo, "5");
    this.accountType2Info = UserAccountInfo.getAccountByType(accountsInfo, "2");
    this.accountType1Info = UserAccountInfo.getAccountByType(accountsInfo, "1");
  }

  /**
   * True only when each compared pair matches under isSameAccount. E.g. with phoneEnabled, an
   * email equal to the type 1 account but a phone differing from type 2 gives false, so the view
   * receives true.
   */
  public final void updateAccountChangedFlag() {
    if (this.phoneEnabled) {
      accountsUnchanged = (isSameAccount(securityPhoneAccount, accountType2Info)
          && isSameAccount(securityEmailAccount, accountType1Info));
    } else {
      accountsUnchanged = (isSameAccount(securityEmailAccount, accountType1Info));
    }
  }

  /**
   * Fires at most once per red-tip state: with a pending email whose effective time is not "0" and
   * the tip not yet clicked, it marks the tip and calls view.onFlagChanged(false).
   */
  public final void refreshEmailEffective() {
    if (uneffectiveEmailAccount != null && !"0".equals(uneffectiveEmailAccount.getEffectiveTime())
        && !SettingRedTipManager.getInstance().isAccountSecurityEmailClicked()) {
      SettingRedTipManager.getInstance().setAccountSecurityEmailClicked(1);
      view.onFlagChanged(false);
    }
  }

  /**
   * Phone version of refreshEmailEffective, reporting through view.onSendResult(false).
   */
  public final void refreshPhoneEffective() {
    if (uneffectivePhoneAccount != null && !"0".equals(uneffectivePhoneAccount.getEffectiveTime())
        && !SettingRedTipManager.getInstance().isAccountSecurityPhoneClicked()) {
      SettingRedTipManager.getInstance().setAccountSecurityPhoneClicked(1);
      view.onSendResult(false);
    }
  }

  /**
   * Called after requestAndStartView reloads data; does nothing when no email is bound.
   */
  public final void startEmailSecurityView() {
    if (securityEmailAccount != null && !TextUtils.isEmpty(securityEmailAccount.getUserAccount())) {
      LogX.i(TAG, "has security email", true);
      //如果已经绑定过邮箱安全邮箱
      refreshEmailEffective();
      Intent securityIntent = AccountProtectIntents.createAccountChooseIntentByType(userInfo,
          "5", getSecurityAccounts());
      view.startActivityInView(1007, securityIntent);
    }
  }

  public final void startPhoneSecurityView() {
    if (securityPhoneAccount != null && !TextUtils.isEmpty(securityPhoneAccount.getUserAccount())) {
      LogX.i(TAG, "has security phone", true);
      //已经绑定过手机安全手机
      refreshPhoneEffective();
      Intent GetSecPhoneEmailIntent = AccountProtectIntents.createAccountChooseIntentByType(userInfo,
          "6", getSecurityAccounts());
      view.startActivityInView(1006, GetSecPhoneEmailIntent);
    }
  }

  /**
   * Reloads accounts and pending bindings, then opens the chooser for the scene. restoreFromBundle
   * reads the response with the same keys fetchUserInfo reads from a GetUserInfo result.
   */
  public final void requestAndStartView(final String sceneType) {
    if (hnAccount == null) {
      LogX.i(TAG, "account is null", true);
      return;
    }
    GetUserInfo.RequestValues vo = new GetUserInfo.RequestValues(hnAccount.getUserIdByAccount(),
        "11110010001");
    view.showProgressDialog();
    useCaseHandler.execute(new GetUserInfo(), vo, new UseCase.UseCaseCallback() {

      @Override
      public void onProcess(Bundle bundle) {
        UseCase.UseCaseCallback.super.onProcess(bundle);
      }

      @Override
      public void onSuccess(Bundle result) {
        view.dismissProgressDialog();
        restoreFromBundle(result);
        if (sceneType == "5") {
          startEmailSecurityView();
        } else {
          startPhoneSecurityView();
        }

      }

      @Override
      public void onError(Bundle errorBundle) {
        view.dismissProgressDialog();
      }
    });
  }


  /**
   * A flag starting with "1" goes to view.onErrorCode(1010). Anything else, including null or
   * empty, opens the verify page with the stored scene, key, device flag and account list. E.g.
   * "10" takes the first branch and "01" the second.
   */
  public final void onFlagResult(String flag) {
    if (!TextUtils.isEmpty(flag) && flag.startsWith("1")) {
      view.onErrorCode(1010);
    } else {
      startVerifyPage(sceneType, riskfreeKey, ("1".equals(devFlag)), accountsInfo);
    }
  }
}
