/*
 * Runs the screens that set, change, bind or delete a phone number or email on an account. It
 * passes AccountStepsData and request values to use cases through the UseCaseHandler, then turns
 * each callback into AccountStepsView calls and, at the end, a result Intent given to view.exit.
 * The scene read once into stepType picks the branch at almost every step. In the main flow,
 * setPhoneEmailWithAuthType runs the set request; a non-zero effectiveTime goes through
 * delaySetPhoneEmail and dispatchResult, otherwise finishSetPhoneEmail updates the cache,
 * broadcasts and exits. Auth-code requests share handleAuthCodeError and handleErrorStatus for
 * their failures.
 */
package com.ixdario.fido.asmapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.widget.Toast;

import com.hihonor.hnid.R;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.UserAccountInfo;
import com.hihonor.hnid.common.account.UserInfo;
import com.hihonor.hnid.common.account.UserLoginInfo;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.datatype.SiteInfo;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.BroadcastUtil;
import com.hihonor.hnid.common.util.HttpStatusCodeUtil;
import com.hihonor.hnid.common.util.PropertyUtils;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.hihonor.hnid20.accountsteps.SetPhoneNumberActivity;
import com.hihonor.hnid20.usecase.CheckAccountValidateUseCase;
import com.hihonor.hnid20.usecase.GetAuthCode;
import com.hihonor.hnid20.usecase.GetCloudTime;
import com.hihonor.hnid20.usecase.PhoneChkReRegisterUseCase;
import com.hihonor.hnid20.usecase.RegisterGetAuthCodeUseCase;
import com.hihonor.hnid20.usecase.accountsteps.AccountStepsData;

import java.util.ArrayList;

/**
 * The hnAccount read in getAuthCode and executeGetAuthCode is inherited from AccountCallbackBase
 * and is given the constructor's account through super(account).
 */
public class AccountStepsPresenter extends AccountCallbackBase {

    private static final String TAG = "AccountStepsPresenter";

    /**
     * Comes from the account passed to the constructor and stays null when none is given; it is
     * the name handed to the GetAuthCode use case and the fallback local name in getAuthCode.
     */
    public String accountName;

    /**
     * Assigned only when the constructor receives a non-null handler; every request method calls
     * execute on it.
     */
    public UseCaseHandler useCaseHandler;

    public AccountStepsView view;

    /**
     * Both the request payload and the scene source: it is passed as-is to the set, two-factor and
     * delete use cases, and this class writes to it first (setRetryCount, setIdentity,
     * setExtraInfo, setDeviceInfo) so those requests carry the values.
     */
    public AccountStepsData accountStepsData;

    /**
     * In executeGetAuthCode, the value 2 turns the boolean request flag on, and scene 18 also
     * sends the number as a string; with the default 0 the flag is false.
     */
    public int authCodeMode = 0;

    /**
     * Taken from the account when one is given, else from the steps data; it is sent with the
     * cloud-time, auth-code and register requests.
     */
    public int siteId;

    // 详细使用场景，含修改或绑定辅助账号
    public int stepType = 0;

    //发送广播，控制当前是否发送该改变广播
    public boolean sendBroadcast = true;

    /**
     * The checks are ordered: the view must exist first because a missing data object is answered
     * with view.exit. Either early return leaves stepType at 0 and useCaseHandler unset.
     */
    public AccountStepsPresenter(HnAccount account, AccountStepsData accountStepsData, UseCaseHandler useCaseHandler,
                                 AccountStepsView view, int intentErrNo) {
        super(account);
        this.view = view;
        if(this.view == null){
            return;
        }
        this.accountStepsData = accountStepsData;

        // Exits with result code 0, which is Activity.RESULT_CANCELED, and no intent.
        if(null == this.accountStepsData){
            view.exit(0, null);
            return ;
        }

        if (account != null) {
            this.accountName = account.getAccountName();
            this.siteId = account.getSiteIdByAccount();
        } else {
            this.siteId = accountStepsData.getSiteId();
        }

        if(null!=useCaseHandler){
            this.useCaseHandler = useCaseHandler;
        }

        // Reads accountStepsData, so it can only run after the null check above.
        initStepType();
    }

    @Override
    public void init(Intent intent) {
        view.updateDotView(8);
    }

    @Override
    public void resume() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (Activity.RESULT_OK == resultCode) {
            if ((1020 != requestCode)
                    && (69999 != requestCode)
                    && (70001 != requestCode)
                    && (10010 != requestCode)) {
                view.exit(Activity.RESULT_OK,intent);
            }
        } else if ((Activity.RESULT_CANCELED == resultCode)
                && (intent != null)
                && intent.getBooleanExtra("isOverTime", false)) {
            view.exit(Activity.RESULT_CANCELED, intent);
        }
    }

    /**
     * When false, finishSetPhoneEmail only calls BroadcastUtil.setUserInfoChangeBroadcast(true)
     * instead of sending the change broadcast itself.
     */
    public void setSendBroadcast(boolean sendBroadcast) {
        this.sendBroadcast = sendBroadcast;
    }

    /**
     * Maps the scene to a code and stores it on the steps data through setRetryCount before the
     * set request is built. Scenes 1, 2 and 6 give 2, scene 4 gives 1, scenes 7 and 11 give 3, and
     * any other scene gives 0. Scene 15 asks resolveAccountTypeOrDefault, which gives 1 or 4; for
     * example an empty account gives 1 without reading the cache.
     */
    public final void setAuthTypeCode(String account) {
        int authTypeCode;
        switch (this.stepType) {
            case 1:
            case 2:
            case 6:
                authTypeCode = 2;
                break;
            case 4:
                authTypeCode = 1;
                break;
            case 15:
                authTypeCode = resolveAccountTypeOrDefault(account);
                break;
            case 7:
            case 11:
                authTypeCode = 3;
                break;
            default:
                authTypeCode = 0;
                break;
        }

        accountStepsData.setRetryCount(authTypeCode);
    }

    /**
     * Needs hnAccount; without one it logs and returns with no view callback. The local account
     * name sent with the request is the full user account when that is non-empty, else
     * accountName.
     */
    public void getAuthCode(String account, String authType, String fullPhoneNum){
        LogX.i(TAG, "getAuthCode ==", true);
        if (hnAccount == null) {
            LogX.e(TAG, "hwAccount is null.", true);
            return;
        }

        // This check only logs; it changes nothing in the flow.
        if (hnAccount.isAccountNameCompriseSymbol(accountName)) {
            LogX.i(TAG, "isAccountNameCompriseSymbol： accountName is comprise *", true);
        }
        String account1 = accountName;
        String fullUserAccount = hnAccount.getFullUserAccount();
        if (!TextUtils.isEmpty(fullUserAccount)) {
             account1 = fullUserAccount;
        }
        executeGetAuthCode(account, authType, fullPhoneNum, account1);
    }

    public void setPhoneEmail(String account, String authType) {
        setPhoneEmailWithAuthType(account, authType, "");
    }

    /**
     * setAuthTypeCode must run before execute because the use case takes accountStepsData as its
     * request. Scene 15 blanks the identity with three empty strings first. The progress dialog
     * shown here is dismissed by the error path or by finishSetPhoneEmail or sendSetTwoFactorAuth.
     */
    public void setPhoneEmailWithAuthType(final String account, final String authType, final String fullPhoneNum) {
        LogX.i(TAG, "setPhoneEmail authType: "+authType, true);

        setAuthTypeCode(account);
        view.showProgressDialog();
        if(15 == stepType) {
            accountStepsData.setIdentity("", "", "");
        }
        useCaseHandler.execute(new SetPhoneEmailUseCase(), accountStepsData, new UseCase.UseCaseCallback() {
            @Override
            public void onProcess(Bundle bundle) {
                // Every callback in this class hands progress bundles to
                // CallbackDefaults.dispatchResult unchanged.
                CallbackDefaults.dispatchResult(this, bundle);
            }

            @Override
            public void onSuccess(Bundle values) {
                LogX.i(TAG, "SetPhoneEmailCallback onSuccess" , true);
                if(null==values){
                    return;
                }
                String effectiveTime = values.getString("effectiveTime");
                // An empty or "0" effectiveTime means the change applies at once, so the
                // cloud-time check is skipped.
                if (!TextUtils.isEmpty(effectiveTime) && !"0".equals(effectiveTime)) {
                    // 有服务器时间，进行时间校验
                    delaySetPhoneEmail(account, authType, effectiveTime, fullPhoneNum);
                } else {
                    finishSetPhoneEmail(account, authType, fullPhoneNum);
                }
            }

            @Override
            public void onError(Bundle values) {
                LogX.i(TAG, "SetPhoneEmailCallback onFail" , true);
                view.dismissProgressDialog();
                // isRequestSuccess true means the server sent an error answer. Only errors that
                // HttpStatusCodeUtil.dealOnFailedNongeneric accepts are mapped to specific
                // messages; everything else gets the generic failure dialog.
                if (values.getBoolean("isRequestSuccess", false)) {
                    ErrorStatus error = values.getParcelable("requestError");
                    if ((error != null) && HttpStatusCodeUtil.dealOnFailedNongeneric(error)) {
                        int errorCode = error.getErrorCode();
                        handleSetPhoneEmailError(errorCode, authType);
                    }
                    else {
                        view.showRequestFailedDialog(values);
                    }
                } else {
                    view.showRequestFailedDialog(values);
                }
            }
        });
    }

    /**
     * Input-format codes show the input error, and the next codes show account-input,
     * account-exists, limit, password-disabled or overtime messages. isLoginGuideStatus(authType)
     * picks the phone or email wording. Any other code goes to handleUsedAccountError, which shows
     * nothing for codes it does not list.
     */
    public final void handleSetPhoneEmailError(int errorCode, String authType) {
        if ((70002039 == errorCode)
                || (70001201 == errorCode)
                || (70002003 == errorCode)
                || (70002057 == errorCode)) {
            view.showInputError();
        } else if ((70002007 == errorCode) || (70002029 == errorCode)) {
            // true is passed here as the second argument; handleErrorStatus passes false for its
            // own account-input codes.
            view.showAccountInputError(AccountStepsNavigator.isLoginGuideStatus(authType), true);
        } else if (70002002 == errorCode) {
            view.showAccountExistError(AccountStepsNavigator.isLoginGuideStatus(authType), true, stepType);
        } else if (70006007 == errorCode) {
            view.showAccountLimitDialog(AccountStepsNavigator.isLoginGuideStatus(authType));
        } else if (70002058 == errorCode) {
            view.showPwdDisabledDialog();
        } else if ((70002040 == errorCode) || (70008804 == errorCode)) {
            view.showOverTimeDialog();
        } else {
            handleUsedAccountError(errorCode, authType);
        }
    }

    /**
     * 延时设置手机号码或邮箱
     * @param authType
     *            账号类型(用户名、手机号或邮箱)
     * @param effectiveTime
     *            释放邮箱倒计时
     */
    public final void delaySetPhoneEmail(final String account, final String authType, final String effectiveTime, final String fullPhoneNum) {
        // Requests server time (type 1, this siteId) to learn how long remains before the new
        // phone or email takes effect. A request error or an unparsable effectiveTime falls back
        // to finishSetPhoneEmail, which treats the change as already in effect.
        LogX.i(TAG, "handleDelaySetPhoneEmail setPhoneEmail authType: " + authType + "effectiveTime " + effectiveTime, true);
        useCaseHandler.execute(new GetCloudTime(), new GetCloudTime.RequestValues(
                1, siteId), new UseCase.UseCaseCallback() {
            @Override
            public void onSuccess(Bundle values) {
                if (values == null) {
                    return;
                }

                try {
                    // A missing key reads as 0, which makes delayTime equal to releaseTime.
                    long cloudTime = values.getLong("KEY_TIME_SERVER", 0L);
                    long releaseTime = BaseUtil.stringToMilliSecond(effectiveTime);

                    // For example, a release of 1,000,000 ms and a cloud time of 400,000 ms give
                    // 600,000 ms, passed on with the original effectiveTime. A release at or
                    // before cloud time gives a negative or zero delay, and the change is
                    // dispatched as "0" with 0L.
                    long delayTime = releaseTime - cloudTime;
                    if ((0 < releaseTime) && (0 < delayTime)) {
                        dispatchResult(account, authType, effectiveTime, delayTime, fullPhoneNum);
                    } else {
                        dispatchResult(account, authType, "0", 0L, fullPhoneNum);
                    }
                } catch (NumberFormatException pe) {
                    finishSetPhoneEmail(account, authType, fullPhoneNum);
                }
            }

            @Override
            public void onProcess(Bundle bundle) {
                CallbackDefaults.dispatchResult(this, bundle);
            }

            @Override
            public void onError(Bundle values) {
                finishSetPhoneEmail(account, authType, fullPhoneNum);
            }
        });
    }

    /**
     * Routes by scene: 3 and 6 open the effective-time screens, 7 and 4 open the change or choose
     * screens, and 1 and 2 go through finishSetPhoneEmailDefault to the two-factor request, with
     * the delay dropped. Any other scene exits with the result intent. Scene 15 with a phone ("2")
     * also carries the full number when one is given.
     */
    public final void dispatchResult(String account, String authType, String effectiveTime, long delayTime, String fullPhoneNum) {
        if ((3 == stepType) || (6 == stepType)) {
            startAuthActivity(stepType, account, authType, effectiveTime, delayTime);
        } else if ((7 == stepType) || (4 == stepType)) {
            startSecurityActivity(stepType, account, authType, effectiveTime, delayTime);
        } else if ((1 == stepType) || (2 == stepType)) {
            finishSetPhoneEmailDefault(account, authType);
        } else {
            Intent intent = buildResultIntent(account, authType, effectiveTime, delayTime);
            if ("2".equals(authType) && 15 == stepType) {
                if (!TextUtils.isEmpty(fullPhoneNum)) {
                    intent.putExtra("NEW_FULL_USER_ACCOUNT", fullPhoneNum);
                } else {
                    LogX.i(TAG, "fullPhoneNum is must not null", true);
                }
            }
            view.exit(Activity.RESULT_OK, intent);
        }
    }

    /**
     * Stores the new account info in HnIDMemCache as not yet in effect before opening the next
     * screen. Scene 3 opens the phone screen (2001) or email screen (2002) by authType; scene 6
     * opens the same bind intent under 1006 for "6" or 1007 for "5". Any other authType exits at
     * once. A scene other than 3 or 6 does nothing; dispatchResult calls it only with those two.
     */
    public final void startAuthActivity(int scene, String account, String authType, String effectiveTime, long delayTime) {
        UserAccountInfo acctInfo = new UserAccountInfo(account, authType, "1");
        acctInfo.setEffectiveTime(effectiveTime);
        HnIDMemCache.getInstance(ApplicationContext.getInstance().getContext()).updateUneffectiveAcctInfo(acctInfo);
        if (3 == scene) {
            if ("2".equals(authType)) {
                view.startActivityInView(2001,
                        AccountIntents.createPhoneEffectiveIntent(acctInfo, effectiveTime, delayTime));
            } else if ("1".equals(authType)) {
                view.startActivityInView(2002,
                        AccountIntents.createEmailEffectiveIntent(acctInfo, effectiveTime, delayTime));
            } else {
                view.exit(Activity.RESULT_OK, buildResultIntent(account, authType, effectiveTime, delayTime));
            }
        } else if (6 == scene) {
            if ("6".equals(authType)) {
                view.startActivityInView(1006,
                        AccountProtectIntents.createEffectiveBindIntent(acctInfo, effectiveTime, delayTime));
            } else if ("5".equals(authType)) {
                view.startActivityInView(1007,
                        AccountProtectIntents.createEffectiveBindIntent(acctInfo, effectiveTime, delayTime));
            } else {
                view.exit(Activity.RESULT_OK, buildResultIntent(account, authType, effectiveTime, delayTime));
            }
        }
    }

    /**
     * Also caches the new info as not yet in effect. Scene 7 builds the old account from the steps
     * data, then replaces its user account with the listed account of the same type ("6" or "5").
     * That lookup is used directly, so the account list must hold an entry of that type. Scene 4
     * opens the phone (2001) or email (2002) change screen with a null third argument. These
     * request codes come back through onActivityResult, where RESULT_OK closes this screen.
     */
    public final void startSecurityActivity(int scene, String account, String authType, String effectiveTime, long delayTime) {
        UserAccountInfo acctInfo = new UserAccountInfo(account, authType, "1");
        acctInfo.setEffectiveTime(effectiveTime);
        HnIDMemCache.getInstance(ApplicationContext.getInstance().getContext()).updateUneffectiveAcctInfo(acctInfo);
        if (7 == scene) {
            UserAccountInfo oldAcctInfo = new UserAccountInfo(accountStepsData.getUserAccount(),
                    accountStepsData.getAccountType(), "1");
            UserInfo userInfo = new UserInfo();
            // Protect type 2 (the steps data's operation) turns on account protection in the user
            // info passed to the change screen.
            if (accountStepsData.getOperation() == 2) {
                userInfo.turnOnAccountProtect20();
            }
            if ("6".equals(authType)) {
                oldAcctInfo.setUserAccount(UserAccountInfo.getAccountByType(accountStepsData.getAccountList(), "6")
                        .getUserAccount());
                view.startActivityInView(1006, AccountProtectIntents.createAccountChooseIntent(userInfo,
                        accountStepsData.getAccountList(), oldAcctInfo, acctInfo, delayTime));
            } else if ("5".equals(authType)) {
                oldAcctInfo.setUserAccount(UserAccountInfo.getAccountByType(accountStepsData.getAccountList(), "5")
                        .getUserAccount());
                view.startActivityInView(1007, AccountProtectIntents.createAccountChooseIntent(userInfo,
                        accountStepsData.getAccountList(), oldAcctInfo, acctInfo, delayTime));
            } else {
                view.exit(Activity.RESULT_OK, buildResultIntent(account, authType, effectiveTime, delayTime));
            }
        } else if (4 == scene) {
            UserAccountInfo oldAcctInfo = new UserAccountInfo(accountStepsData.getUserAccount(),
                    accountStepsData.getAccountType(), "1");
            UserInfo userInfo = new UserInfo();
            if (accountStepsData.getOperation() == 2) {
                userInfo.turnOnAccountProtect20();
            }
            if ("2".equals(authType)) {
                view.startActivityInView(2001, AccountIntents.createPhoneChangeIntent(oldAcctInfo, acctInfo,
                        null, effectiveTime, delayTime));
            } else if ("1".equals(authType)) {
                view.startActivityInView(2002, AccountIntents.createEmailChangeIntent(oldAcctInfo, acctInfo,
                        null, effectiveTime, delayTime));
            } else {
                view.exit(Activity.RESULT_OK, buildResultIntent(account, authType, effectiveTime, delayTime));
            }
        }
    }

    public final void finishSetPhoneEmailDefault(String account, String authType) {
        finishSetPhoneEmail(account, authType, "");
    }

    /**
     * Sends a report for security phone ("6") or security email ("5"), then scenes 1 and 2 hand
     * off to sendSetTwoFactorAuth and return without exiting. Every other scene updates the cached
     * account if needed, broadcasts or defers the broadcast, dismisses the dialog and exits OK.
     */
    public final void finishSetPhoneEmail(String account, String authType, String fullPhoneNum) {
        String tmpAccount = account;
        if ("6".equals(authType)) {
            view.startReport("HNID_ACCOUNT_PROTECT_BIND_SECURITY_MOBILE_SUCCESS");
        } else if ("5".equals(authType)) {
            view.startReport("881802181");
        }
        if ((1 == stepType) || (2 == stepType)) {
            sendSetTwoFactorAuth(authType);
        } else {
            HnIDMemCache memCache = HnIDMemCache.getInstance(ApplicationContext.getInstance().getContext());
            HnAccount hwAccount = memCache.getHnAccount();
            HnAccount cachedHwAccount = memCache.getCachedHnAccount();
            String fullPhoneStr = "";
            // Runs only when no current account is cached but a cached phone-type account exists,
            // during a scene 15 phone change. Its name is then updated to the full number (from
            // the argument, else the steps data's device id) or, when neither is set, to the plain
            // account.
            if ((hwAccount == null) && (cachedHwAccount != null) && "2".equals(cachedHwAccount.getAccountType())
                    && "2".equals(authType) && (15 == stepType)) {
                fullPhoneStr = fullPhoneNum;
                if (TextUtils.isEmpty(fullPhoneNum) && (null != accountStepsData) && !TextUtils.isEmpty(accountStepsData.getDeviceId())) {
                    fullPhoneStr = accountStepsData.getDeviceId();
                }
                if (TextUtils.isEmpty(fullPhoneStr)) {
                    cachedHwAccount.setAccountName(tmpAccount);
                    if (cachedHwAccount.isAccountNameCompriseSymbol(tmpAccount)) {
                        LogX.i(TAG, "isAccountNameCompriseSymbol：accountName is comprise *", true);
                    }
                    LogX.i(TAG, "full phone num is null", true);
                } else {
                    cachedHwAccount.setAccountName(fullPhoneStr);
                    cachedHwAccount.setFullUserAccount(fullPhoneStr);
                    if (cachedHwAccount.isAccountNameCompriseSymbol(fullPhoneStr)) {
                        LogX.i(TAG, "isAccountNameCompriseSymbol：accountName is comprise *", true);
                    }
                }
            }
            if (sendBroadcast) {
                // Phone sends change type 2 and email sends type 5; any other authType sends no
                // broadcast.
                if ("2".equals(authType)) {
                    LogX.i(TAG, "handleSetPhoneEmailSuccess：sendBroadcast authType:2", true);
                    BroadcastUtil.sendUserInfoChangeBroadcast(ApplicationContext.getInstance().getContext(), 2);
                } else if ("1".equals(authType)) {
                    LogX.i(TAG, "handleSetPhoneEmailSuccess：sendBroadcast authType:1", true);
                    BroadcastUtil.sendUserInfoChangeBroadcast(ApplicationContext.getInstance().getContext(), 5);
                }
            } else {
                BroadcastUtil.setUserInfoChangeBroadcast(true);
            }
            view.dismissProgressDialog();
            // The result carries fullPhoneNum only when it is non-empty, a current account exists
            // and PropertyUtils marks that account's site as sensitive; otherwise the account
            // argument. For example, an empty fullPhoneNum always yields the account argument.
            Intent intent = buildResultIntent(!TextUtils.isEmpty(fullPhoneNum) && (hwAccount != null)
                            && PropertyUtils.isSensitiveSite(hwAccount.getSiteIdByAccount()) ? fullPhoneNum : tmpAccount,
                    authType, "0", 0L);

            // fullPhoneStr stays "" unless the cached-account branch above filled it, so this
            // extra is added only in that case.
            if ("2".equals(authType) && (15 == stepType)) {
                if (!TextUtils.isEmpty(fullPhoneStr)) {
                    intent.putExtra("NEW_FULL_USER_ACCOUNT", fullPhoneStr);
                }
            }
            view.exit(Activity.RESULT_OK, intent);
        }
    }

    /**
     * Sets extra info "1" on the steps data before sending it as the request. On success it exits
     * OK with the filtered account list. Unlike the set flow, error codes are checked without
     * dealOnFailedNongeneric: input-format codes and the limit code get their own messages,
     * everything else the failure dialog. A null error bundle only dismisses the dialog.
     */
    public void sendSetTwoFactorAuth(final String authType) {
        LogX.i(TAG, "sendSetTwoFactorAuthRequest", true);
        accountStepsData.setExtraInfo("1");
        useCaseHandler.execute(new SetTwoFactorAuthUseCase(), accountStepsData, new UseCase.UseCaseCallback() {

            @Override
            public void onSuccess(Bundle values) {
                LogX.i(TAG, "sendSetTwoFactorAuthRequest:onSuccess", true);
                view.dismissProgressDialog();
                view.exit(Activity.RESULT_OK, buildUserAccountListIntent());
            }

            @Override
            public void onProcess(Bundle bundle) {
                CallbackDefaults.dispatchResult(this, bundle);
            }

            @Override
            public void onError(Bundle values) {
                view.dismissProgressDialog();

                if (values != null) {
                    ErrorStatus error = null;
                    if (values.getBoolean("isRequestSuccess", false)) {
                        error = values.getParcelable("requestError");
                        if (null != error) {
                            int error_code = error.getErrorCode();
                            if ((error_code == 70002039)
                                    || (70001201 == error_code)
                                    || (70002003 == error_code)
                                    || (70002057 == error_code)) {
                                view.showInputError();
                                return;
                            } else if (70006007 == error_code) {
                                view.showAccountLimitDialog(AccountStepsNavigator.isLoginGuideStatus(authType));
                                return;
                            }
                        }
                    }
                    view.showRequestFailedDialog(values);
                }
            }
        });
    }

    /**
     * Extras depend on the scene. Scene 15 gets only the account; scenes 3 and 4 add type,
     * effective time and delay. Scenes 6, 7 and 11 add account, time and delay, plus the account
     * info parcel under SECURITY_EMAIL for "5" or SECURITY_PHONE for "6". Other scenes get an
     * empty intent.
     */
    public final Intent buildResultIntent(String res, String authType, String releaseTime, long delayTime) {
        Intent intent = new Intent();
        switch (stepType) {
            case 15:
                intent.putExtra("NEW_USER_ACCOUNT", res);
                break;
            case 3:
            case 4:
                intent.putExtra("NEW_USER_ACCOUNT", res);
                intent.putExtra("NEW_ACCOUNT_TYPE", authType);
                intent.putExtra("EFFECTIVE_TIME", releaseTime);
                intent.putExtra("delayTime", delayTime);
                break;
            case 6:
            case 7:
            case 11:
                UserAccountInfo acctInfo = new UserAccountInfo(res, authType, "1");
                intent.putExtra("delayTime", delayTime);
                intent.putExtra("NEW_USER_ACCOUNT", res);
                intent.putExtra("EFFECTIVE_TIME", releaseTime);
                if ("5".equals(authType)) {
                    intent.putExtra("SECURITY_EMAIL", (Parcelable) acctInfo);
                    acctInfo.setEffectiveTime(releaseTime);
                } else if ("6".equals(authType)) {
                    intent.putExtra("SECURITY_PHONE", (Parcelable) acctInfo);
                    acctInfo.setEffectiveTime(releaseTime);
                }
                break;
            default:
                break;
        }
        return intent;
    }

    /**
     * The list under user_account_info_list is what the steps data reports through
     * getFilteredAccounts.
     */
    public final Intent buildUserAccountListIntent() {
        Intent intentSetTwoFactorAuth = new Intent();
        //传递用户账户列表
        intentSetTwoFactorAuth.putParcelableArrayListExtra("user_account_info_list", accountStepsData.getFilteredAccounts());
        return intentSetTwoFactorAuth;
    }

    /**
     * authType must be non-null because equals is called on it, and hnAccount must be set;
     * getAuthCode checks the latter before calling here. Phone types "2" and "6" notify the view
     * first. Scene 18 adds the mode as a string: with authCodeMode 2 it sends true and "2". Errors
     * go to handleAuthCodeError, which handles them the same way as the register variants.
     */
    public final void executeGetAuthCode(final String account, final String authType, final String fullPhoneNum,
                            final String localAccountName) {
        LogX.i(TAG, "executeGetAuthCode start.", true);
        if (authType.equals("2") || authType.equals("6")) {
            view.requestPhoneAuthCodeStart(account);
        }
        GetAuthCode.RequestValues values;
        if (18 == stepType) {
            values = new GetAuthCode.RequestValues(accountStepsData.getSessionId(), account, hnAccount.getAccountType(), authType,
                    (2 == authCodeMode), String.valueOf(authCodeMode));
        } else {
            values = new GetAuthCode.RequestValues(accountStepsData.getSessionId(), account, hnAccount.getAccountType(), authType,
                    (2 == authCodeMode));
        }
        useCaseHandler.execute(new GetAuthCode(accountName, siteId, getAuthCodeType(), localAccountName, accountStepsData.getOpenId()), values,
                new UseCase.UseCaseCallback() {

                    @Override
                    public void onProcess(Bundle bundle) {
                        CallbackDefaults.dispatchResult(this, bundle);
                    }

                    @Override
                    public void onSuccess(Bundle values) {
                        LogX.i(TAG, "GetAuthCode onSuccess.", true);
                        view.showGetAuthCodeSuccessToast(account, AccountStepsNavigator.isLoginGuideStatus(authType));
                    }

                    @Override
                    public void onError(Bundle values) {
                        LogX.i(TAG, "GetAuthCode onError.", true);
                        handleAuthCodeError(values, authType);
                    }
                });
    }

    /**
     * Scene 12 requests type "6"; every other scene requests "3".
     */
    public final String getAuthCodeType() {
        if (12 == stepType) {
            return "6";
        } else {
            return "3";
        }
    }

    /**
     * Returns 4 only when the cached login user id equals userId and the cached account list holds
     * a phone-type ("2") entry whose user account equals account. A null or empty list, a missing
     * login or a different user returns defaultType. userId and account must be non-null.
     */
    public final int resolveLoggedInAccountType(String userId, String account, int defaultType) {
        ArrayList<UserAccountInfo> uerAccountList =
                HnIDMemCache.getInstance(ApplicationContext.getInstance().getContext()).getUserAccountInfo();
        UserLoginInfo userLoginInfo =
                HnIDMemCache.getInstance(ApplicationContext.getInstance().getContext()).getUserLoginInfo();

        if ((uerAccountList != null) && (uerAccountList.size() > 0) && (userLoginInfo != null)
                && userId.equals(userLoginInfo.getUserID())) {
            for (UserAccountInfo acctInfo : uerAccountList) {
                if ((acctInfo != null) && "2".equals(acctInfo.getAccountType())
                        && account.equals(acctInfo.getUserAccount())) {
                    return 4;
                }
            }
        }

        return defaultType;
    }

    /**
     * Uses the current account, else the cached one. A phone-type account compares the name
     * directly (4 if equal, else 1). Any other type looks the account up in the bound list with
     * default 1. With no account at all the result is 1. For example, an email-type account whose
     * bound phone list holds this number gives 4.
     */
    public final int resolveAccountType(String account) {
        HnAccount hwAccount  = HnIDMemCache.getInstance(ApplicationContext.getInstance().getContext()).getHnAccount();
        HnAccount cachedHwAccount  = HnIDMemCache.getInstance(ApplicationContext.getInstance().getContext()).getCachedHnAccount();
        boolean nonPhoneSameResults;
        if (hwAccount == null) {
            hwAccount = cachedHwAccount;
        }
        int type = 1;
        String userId = "";
        if (hwAccount != null) {
            userId = hwAccount.getUserIdByAccount();
            if (!"2".equals(hwAccount.getAccountType())) {
                nonPhoneSameResults = true;
            } else {
                nonPhoneSameResults = false;
                type = isSameAccountName(account, hwAccount);
            }
        }else{
            nonPhoneSameResults = false;
        }
        return nonPhoneSameResults ? resolveLoggedInAccountType(userId, account, type) : type;
    }

    /**
     * An empty or null account gives 1 without reading the cache.
     */
    public final int resolveAccountTypeOrDefault(String account) {
        return !TextUtils.isEmpty(account) ? resolveAccountType(account) : 1;
    }

    /**
     * account must be non-null; the only caller reaches here after an emptiness check.
     */
    public final int isSameAccountName(String account, HnAccount hwAccount) {
        if (account.equals(hwAccount.getAccountName())) {
            return 4;
        }
        return 1;
    }

    /**
     * Always a phone request: it notifies the view unconditionally, sends type "2" with the given
     * mode, uses phone wording on success and handles errors as phone ("2") after dismissing the
     * dialog.
     */
    public void executeRegisterGetAuthCode(final String account, String countryCode, String loginId, String fullPhoneNum, String authCodeMode) {
        LogX.i(TAG, "executeGetSMSCodeV3 start.", true);

        view.requestPhoneAuthCodeStart(account);
        final RegisterGetAuthCodeUseCase.RequestValues requestValues =
                new RegisterGetAuthCodeUseCase.RequestValues(countryCode, loginId, siteId,
                        fullPhoneNum, true, "2", authCodeMode);
        useCaseHandler.execute(new RegisterGetAuthCodeUseCase(), requestValues, new UseCase.UseCaseCallback() {
            @Override
            public void onSuccess(Bundle values) {
                LogX.i(TAG, "RegisterGetAuthCodeUseCase onSuccess.", true);
                view.showGetAuthCodeSuccessToast(account, true);
            }

            @Override
            public void onError(Bundle values) {
                LogX.i(TAG, "RegisterGetAuthCodeUseCase onError.", true);
                view.dismissProgressDialog();
                handleAuthCodeError(values, "2");
            }

            @Override
            public void onProcess(Bundle bundle) {
                CallbackDefaults.dispatchResult(this, bundle);
            }
        });
    }

    /**
     * 输入手机号注册流程
     * @param account
     *            展示验证码提示所用的账号
     * @param countryCode
     *            国家码
     * @param fullPhoneNum
     *            真实手机号或者带*用户名
     * @param authType
     *            账号类型
     * @param opCode
     *            操作类型
     * @param loginId
     *            用户ID
     * @param region
     *            地区
     */
    public void executeRegisterGetAuthCodeV3(final String account, String countryCode, String fullPhoneNum,
                                             final String authType, String opCode, String loginId, String region) {
        // Differs from executeRegisterGetAuthCode in that authType decides both the start
        // notification and the phone or email wording. It also sends opCode, loginId, region and
        // the steps data's openId.
        LogX.i(TAG, "executeGetSMSCodeV3 start.", true);
        if (authType.equals("2") || authType.equals("6")) {
            view.requestPhoneAuthCodeStart(account);
        }
        final RegisterGetAuthCodeUseCase.RequestValues requestValues =
                new RegisterGetAuthCodeUseCase.RequestValues(countryCode, fullPhoneNum, siteId,
                        true, opCode, loginId, region, accountStepsData.getOpenId());
        useCaseHandler.execute(new RegisterGetAuthCodeUseCase(), requestValues, new UseCase.UseCaseCallback() {
            @Override
            public void onSuccess(Bundle values) {
                LogX.i(TAG, "RegisterGetAuthCodeUseCase onSuccess.", true);
                view.showGetAuthCodeSuccessToast(account, AccountStepsNavigator.isLoginGuideStatus(authType));
            }

            @Override
            public void onError(Bundle values) {
                LogX.i(TAG, "RegisterGetAuthCodeUseCase onError.", true);
                view.dismissProgressDialog();
                handleAuthCodeError(values, authType);
            }

            @Override
            public void onProcess(Bundle bundle) {
                CallbackDefaults.dispatchResult(this, bundle);
            }
        });
    }

    /**
     * A null bundle is ignored. Otherwise the view always hears getAuthCodeError first, then
     * either the mapped message for an accepted server error or the generic failure dialog.
     */
    public final void handleAuthCodeError(Bundle values, String authType) {
        if (values == null) {
            return;
        }
        view.getAuthCodeError(values);
        if (values.getBoolean("isRequestSuccess", false)) {
            ErrorStatus error = values.getParcelable("requestError");
            if ((error != null) && HttpStatusCodeUtil.dealOnFailedNongeneric(error)) {
                handleErrorStatus(error, authType);
            }else{
                view.showRequestFailedDialog(values);
            }
        }else {
            view.showRequestFailedDialog(values);
        }
    }

    /**
     * Order matters because some codes count only for phones. With an email, 70002002, 70002039
     * and 70009032 fall through to the risk checks and then to the generic error dialog. A phone
     * 70002002 shows a message only when the view is a SetPhoneNumberActivity. The risk branches
     * test the whole ErrorStatus through ErrorStatusCodes rather than the single code.
     */
    public final void handleErrorStatus(ErrorStatus error, String accountType) {
        int errorCode = error.getErrorCode();
        boolean isPhone = AccountStepsNavigator.isLoginGuideStatus(accountType);
        if ((70002001 == errorCode)
                || (70002030 == errorCode)) {
            view.showAccountInputError(isPhone, false);
        } else if (70008804 == errorCode || 70001101 == errorCode) {
            view.showOverTimeDialog();
        } else if (70009032 == errorCode && isPhone) {
            view.showPhoneNumberInvalid();
        } else if (70002002 == errorCode && isPhone) {
            if (view instanceof SetPhoneNumberActivity) {
                ((SetPhoneNumberActivity) view).showPhoneHasExistError();
            }
        } else if (70002039 == errorCode && isPhone) {
            view.showInputError();
        } else if (70002057 == errorCode) {
            view.showInputError();
        } else if (ErrorStatusCodes.isAnyCode70008800Set(error) || ErrorStatusCodes.isCode70002080(error)) {
            view.showRiskRefuseError();
        } else if (ErrorStatusCodes.isCode70002082(error)) {
            view.handleRiskVerify();
        } else if (70008806 == errorCode) {
            view.showBehaviorVarifyFail();
        } else {
            view.showErrorDialog(error.getErrorCode(), AccountStepsNavigator.isLoginGuideStatus(accountType));
        }
    }

    /**
     * 70002111 and 70002112 show a phone-used or email-used toast, 70002113 shows the error
     * dialog, and any other code shows nothing.
     */
    public final void handleUsedAccountError(int errorCode, String authType) {
        if (70002111 == errorCode
                || 70002112 == errorCode) {
            if (AccountStepsNavigator.isLoginGuideStatus(authType)) {
                DialogHelper2.showToastByResource(ApplicationContext.getInstance().getContext(), R.string.hnid_string_phone_number_used);
            } else {
                DialogHelper2.showToastByResource(ApplicationContext.getInstance().getContext(), R.string.hnid_string_email_used);
            }
        } else if (70002113 == errorCode) {
            view.showErrorDialog(errorCode, AccountStepsNavigator.isLoginGuideStatus(authType));
        }
    }

    /**
     * Copies the scene once; later changes to the steps data's scene do not reach stepType.
     */
    public final void initStepType() {
        this.stepType = this.accountStepsData.getScene();
    }

    /**
     * Checks whether the phone can be registered before setting it. A reRegisterFlag of "1" with
     * sites shows the release dialog for the first site; with no sites it only dismisses the
     * dialog. "2" stores device info and continues with account as the full number. Another
     * non-empty flag with sites shows the phone-exists error. An empty flag or an empty site list
     * continues without a full number. For example, flag "3" with an empty list takes that last
     * branch.
     */
    public void checkAuthCodeRegister(final String newAccount, final String account, final String countryCode,
                               String fullPhoneNum) {
        LogX.i(TAG, "checkAuthCodeRegister", true);
        view.showProgressDialog();
        useCaseHandler.execute(new PhoneChkReRegisterUseCase(),
                new PhoneChkReRegisterUseCase.RequestValues(account, countryCode, siteId, "2",
                        fullPhoneNum, "3", accountStepsData.getOpenId()), new UseCase.UseCaseCallback() {

                    @Override
                    public void onSuccess(Bundle values) {
                        LogX.i(TAG, "checkAuthCodeRegister onSuccess", true);
                        ArrayList<SiteInfo> listSite = values.getParcelableArrayList("siteInfoList");
                        String reRegisterFlag = values.getString("reRegisterFlag");
                        String riskFlag = values.getString("riskFlag");
                        if ("1".equals(reRegisterFlag)) {
                            view.dismissProgressDialog();

                            if (listSite != null && listSite.size() > 0) {
                                SiteInfo siteInfo = listSite.get(0);
                                if (view instanceof SetPhoneNumberActivity) {

                                    ((SetPhoneNumberActivity) view).showTwoReleaseAccountDialog(BaseUtil.fomatPhoneNumberToPlus(account), siteInfo, RiskFlagParser.isFindPhoneEnableOrPayUsed(riskFlag));
                                }
                            }

                        } else if ("2".equals(reRegisterFlag)) {
                            accountStepsData.setDeviceInfo(account, "2", countryCode);
                            setPhoneEmailWithAuthType(newAccount, "2", account);
                        } else if (!TextUtils.isEmpty(reRegisterFlag) && listSite != null && listSite.size() > 0) {
                            view.dismissProgressDialog();

                            if (view instanceof SetPhoneNumberActivity) {

                                ((SetPhoneNumberActivity) view).showPhoneHasExistError();
                            }
                        } else {
                            accountStepsData.setDeviceInfo(account, "2", countryCode);
                            setPhoneEmail(newAccount, "2");
                        }
                    }

                    @Override
                    public void onProcess(Bundle bundle) {
                        CallbackDefaults.dispatchResult(this, bundle);
                    }

                    @Override
                    public void onError(Bundle values) {
                        LogX.i(TAG, "checkAuthCodeRegister onError", true);
                        view.dismissProgressDialog();
                        // Only an accepted server error is mapped, always with phone wording;
                        // others get the failure dialog.
                        if (values.getBoolean("isRequestSuccess", false)) {
                            ErrorStatus error = values.getParcelable("requestError");
                            if ((error != null) && HttpStatusCodeUtil.dealOnFailedNongeneric(error)) {
                                handleErrorStatus(error, "2");
                                return;
                            }
                        }
                        view.showRequestFailedDialog(values);
                    }
                });
    }

    /**
     * Sends the account with an empty second value. Only an isAccountExist of "0" goes on to
     * request an auth code, with a null full number; any other value, including a missing one,
     * shows the account-input error. No progress dialog is shown here.
     */
    public void checkAccountValidate(final String account, final String authType) {
        final CheckAccountValidateUseCase.RequestValues parameterValues =
                new CheckAccountValidateUseCase.RequestValues(account, "");

        useCaseHandler.execute(new CheckAccountValidateUseCase(), parameterValues, new UseCase.UseCaseCallback() {
            @Override
            public void onSuccess(Bundle values) {
                String isAccountExist = values.getString("isAccountExist");
                if ("0".equals(isAccountExist)) {
                    LogX.i(TAG, "checkAccountValidate suddess", true);
                    getAuthCode(account, authType, null);
                } else {
                    view.showAccountInputError(AccountStepsNavigator.isLoginGuideStatus(authType), true);
                }
            }

            @Override
            public void onProcess(Bundle bundle) {
                CallbackDefaults.dispatchResult(this, bundle);
            }

            @Override
            public void onError(Bundle values) {
                LogX.i(TAG, "checkAccountValidate error", true);
                view.showRequestFailedDialog(values);
            }
        });
    }

    /**
     * On success it dismisses the dialog of the view passed in, if any, and of this presenter's
     * view, then exits OK with an empty intent. A server error of 70006006, or one
     * dealOnFailedNongeneric rejects, is only logged and then gets the failure dialog. A null
     * error or an unlisted code shows the unbind error, and 70008804 shows the overtime dialog.
     * 70002111 opens the cannot-delete dialog for the account type.
     */
    public void deletePhoneEmail(final BaseView accountStepsView) {
        LogX.i(TAG, "delPhoneEmail", true);
        useCaseHandler.execute(new DelPhoneEmailUseCase(),
                accountStepsData, new UseCase.UseCaseCallback() {
                    @Override
                    public void onSuccess(Bundle values) {
                        LogX.i(TAG, "DelPhoneEmailCase onSuccess.", true);
                        if (accountStepsView != null) accountStepsView.dismissProgressDialog();
                        view.dismissProgressDialog();
                        view.exit(Activity.RESULT_OK, new Intent());
                    }

                    @Override
                    public void onProcess(Bundle bundle) {
                        CallbackDefaults.dispatchResult(this, bundle);
                    }

                    @Override
                    public void onError(Bundle values) {
                        LogX.i(TAG, "DelPhoneEmailCase onError.", true);
                        view.dismissProgressDialog();
                        if (values.getBoolean("isRequestSuccess", false)) {
                            ErrorStatus error = values.getParcelable("requestError");
                            if ((error != null)
                                    && (70006006 == error.getErrorCode() || !HttpStatusCodeUtil.dealOnFailedNongeneric(error))) {
                                LogX.i(TAG, "318 error code " + error.getErrorCode(), true);
                            } else {
                                if (error != null && 70008804 == error.getErrorCode()) {
                                    view.showOverTimeDialog();
                                    return;
                                }
                                if (error == null || 70002111 != error.getErrorCode()) {
                                    view.showUnbindError();
                                    return;
                                }
                                LogX.i(TAG, "delPhoneEmail error code " + error.getErrorCode(), true);
                                // Maps the stored account type to the scene the unbind dialog
                                // opens with: "5" to 12, "2" to 4, "1" to 5, anything else to 11.
                                int scene;
                                if (accountStepsData.getAccountType().equals("5")) {
                                    scene = 12;
                                } else if (accountStepsData.getAccountType().equals("2")) {
                                    scene = 4;
                                } else if (accountStepsData.getAccountType().equals("1")) {
                                    scene = 5;
                                } else {
                                    scene = 11;
                                }
                                view.showCannotDeleteDialog(scene);
                                return;
                            }
                        }
                        view.showRequestFailedDialog(values);
                    }
                });
    }

}
