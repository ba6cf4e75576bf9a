/*
 * Presenter for an account's personal-details screen: it keeps the current UserInfo and
 * login-account list, runs server and local use cases through mUseCaseHandler, and pushes every
 * result to an AccountView. A name edit runs as a chain (checkFirstName, then checkLastName, then
 * updateUserInfo, then onUpdateSuccess), and each step starts only from the previous step's
 * success callback. init sets mIsChineseSite and starts the cloudTime fetch; showUserDetailInfo
 * reads both, so before init they are false and null. Activity results for area picking (3001),
 * photo handling (3003) and relogin (69999) come back through onActivityResult and either reload
 * from the server or save locally.
 */
package com.ixdario.fido.asmapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.cloudservice.core.common.CoreApiClient;
import com.hihonor.cloudservice.hnid.api.impl.ATTokenDS;
import com.hihonor.cloudservice.hnid.api.impl.ICallback;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.UserAccountInfo;
import com.hihonor.hnid.common.account.UserInfo;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.datasync.DataSyncHelper;
import com.hihonor.hnid.common.datasync.DataSyncReason;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.util.AnaHelper;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.BroadcastUtil;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.HttpStatusCodeUtil;
import com.hihonor.hnid.common.util.PropertyUtils;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.hihonor.hnid20.usecase.CheckInputUseCase;
import com.hihonor.hnid20.usecase.DownloadPhotoCase;
import com.hihonor.hnid20.usecase.GetCloudTime;
import com.hihonor.hnid20.usecase.GetUserInfo;
import com.hihonor.hnid20.usecase.SaveBirthdayTipClickedCase;
import com.hihonor.hnid20.usecase.SaveUserInfoCase;
import com.hihonor.hnid20.usecase.UpdateUserInfo;
import com.hihonor.hnid20.usecase.accountsteps.AccountStepsData;
import com.hihonor.hnid20.AccountPresenter;

import java.util.ArrayList;

public class AccountDetailPresenter extends AccountPresenter {
    private static final String TAG = "AccountDetailPresenter";

    /**
     * Substring searched for in a server errorDesc by updateUserInfo, to tell a rejected last name
     * (shown as 4053) from other field errors.
     */
    public final String LAST_NAME = "lastName";

    public UseCaseHandler mUseCaseHandler;

    public HnAccount mHnAccount;

    public AccountView mView;

    public UserInfo mUserInfo;

    public ArrayList<UserAccountInfo> mAccountsInfo;

    public String mEntrySource;

    public AccountStepsData mAccountStepsData;

    // 区分是否是ChineseSite
    public boolean mIsChineseSite = false;

    /**
     * Null until fetchCloudTime runs. It then gets the value from the blocking request and is
     * later overwritten by the asynchronous one; it is passed with the birth date to
     * saveCredentials.
     */
    public String cloudTime;

    public AccountDetailPresenter(HnAccount hnAccount, UserInfo userInfo,
        ArrayList<UserAccountInfo> accountsInfo, UseCaseHandler useCaseHandler, AccountView view,
        String source) {
        super(hnAccount);
        mHnAccount = hnAccount;
        // Null arguments are replaced with empty objects, so code that reads mUserInfo or
        // mAccountsInfo right after construction gets no null from these two fields.
        mUserInfo = userInfo == null ? new UserInfo() : userInfo;
        mAccountsInfo = accountsInfo == null ? new ArrayList<>() : accountsInfo;
        mUseCaseHandler = useCaseHandler;
        mView = view;
    }

    /**
     * Validate input name.
     *
     * @param userInfo user detail information.
     * @param titleRes identify which type to check.
     * @param activity update type passed on after validation.
     */
    public void validateName(UserInfo userInfo, int titleRes,
        int activity) {
        // Only titleRes 2 starts validation; any other value returns without telling the view
        // anything.
        if (titleRes == 2) {
            checkFirstName(userInfo, activity);
        }
    }

    /**
     * 校验firstName是否正确
     *
     * @param userInfo 更新数据
     * @param activity 更新类型
     */
    public void checkFirstName(UserInfo userInfo, int activity) {
        // The first name is checked with input type 2. A valid result hands the same userInfo and
        // activity on to checkLastName; an invalid one reports 4052 to the view along with the
        // activity, so the view knows which edit failed.
        mUseCaseHandler.execute(new CheckInputUseCase(),
            new CheckInputUseCase.RequestValues(userInfo.getFirstName(), 2),
            new UseCase.UseCaseCallback() {
                @Override
                public void onProcess(Bundle requestValues) {
                    // Progress bundles are passed to CallbackDefaults.dispatchResult and not
                    // handled here; every callback in this class does the same.
                    CallbackDefaults.dispatchResult(this, requestValues);
                }

                @Override
                public void onSuccess(Bundle resultValues) {
                    // A result bundle without "isValid" reads as false, so it is treated as an
                    // invalid name.
                    boolean isValid = resultValues.getBoolean("isValid");
                    if (isValid) {
                        checkLastName(userInfo, activity);
                    } else {
                        LogX.i(TAG, "First name is invalid", true);
                        mView.showProgress(4052, activity);
                    }
                }

                @Override
                public void onError(Bundle errorValue) {
                    LogX.e(TAG, "Check input first name error", true);
                    mView.showRequestFailedDialog(errorValue);
                }
            });
    }

    /**
     * 校验lastName是否正确
     *
     * @param userInfo 更新数据
     * @param activity 更新类型
     */
    public void checkLastName(UserInfo userInfo, int activity) {
        // Runs only after the first name passed. A valid last name passes activity to
        // updateUserInfo as its titleRes, so the int carried through validation is the update
        // type; an invalid one reports 4053.
        mUseCaseHandler.execute(new CheckInputUseCase(),
            new CheckInputUseCase.RequestValues(userInfo.getLastName(), 2),
            new UseCase.UseCaseCallback() {
                @Override
                public void onProcess(Bundle requestValues) {
                    CallbackDefaults.dispatchResult(this, requestValues);
                }

                @Override
                public void onSuccess(Bundle resultValues) {
                    boolean isValid = resultValues.getBoolean("isValid");
                    if (isValid) {
                        updateUserInfo(userInfo, activity);
                    } else {
                        LogX.i(TAG, "Second name is invalid", true);
                        mView.showProgress(4053, activity);
                    }
                }

                @Override
                public void onError(Bundle errorValue) {
                    LogX.e(TAG, "Check input second name error", true);
                    mView.showRequestFailedDialog(errorValue);
                }
            });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogX.i(TAG, "onActivityResult" + requestCode + ",resultCode:" + resultCode, true);
        // Only RESULT_OK is dispatched. For 69999, any other result exits only when the
        // CANCEL_RELOGIN extra is true.
        if (resultCode == Activity.RESULT_OK) {
            // For example, requestCode 3001 with RESULT_OK applies the chosen area, while the same
            // code with RESULT_CANCELED does nothing here.
            handleActivityResult(requestCode, data);
        } else if (requestCode == 69999
            && data != null && data.getBooleanExtra("CANCEL_RELOGIN", false)) {
            mView.exit(resultCode, data);
        }
        // Runs after the branches above, for any resultCode, so a 70000 result always clears the
        // view's input.
        if (requestCode == 70000) {
            mView.clearInput();
        }
    }

    public final void handleActivityResult(int requestCode, Intent data) {
        // 3003 (from openHandlePhoto) and 69999 both reload from the server with a progress dialog
        // and entry 3. 3001 (from openChooseArea) is applied locally: onUpdateSuccess with 1004
        // copies province and city and saves them, and the screen is then redrawn.
        if (requestCode == 3003) {
            fetchUserInfo(true, false, 3);
        } else if (requestCode == 69999) {
            fetchUserInfo(true, false, 3);
        } else if (requestCode == 3001) {// 更新区域
            UserInfo info = parseAreaFromIntent(data);
            onUpdateSuccess(info, 1004);
            showUserDetailInfo();
        }
    }

    public void downloadHeadPic() {
        // Uses the URL in mUserInfo at call time. On success the view receives the URL again, not
        // the downloaded data; a failure is only logged.
        mUseCaseHandler.execute(new DownloadPhotoCase(),
            new DownloadPhotoCase.RequestValues(mUserInfo.getHeadPictureURL(), 0), new UseCase.UseCaseCallback() {
                @Override
                public void onProcess(Bundle requestValues) {
                    CallbackDefaults.dispatchResult(this, requestValues);
                }

                @Override
                public void onSuccess(Bundle resultValues) {
                    mView.showToast(mUserInfo.getHeadPictureURL());
                }

                @Override
                public void onError(Bundle errorValue) {
                    LogX.i(TAG, "downloadHeadPic failed", true);
                }
            });
    }

    /**
     * get user info from server.
     *
     * @param isShowProgressBar whether to show progressBar.
     * @param isForceRequest not used.
     * @param entry entranceId.
     */
     public final void fetchUserInfo(final boolean isShowProgressBar, boolean isForceRequest, int entry) {
        // The same isShowProgressBar flag decides the dismissal in both callbacks, so a dialog
        // opened here is closed on success or error.
        if (isShowProgressBar) {
            mView.showProgressDialog();
        }
        // Requests user info for the account's user id with the given entry; the result drives the
        // redraw below.
        mUseCaseHandler.execute(new GetUserInfo(),
            new GetUserInfo.RequestValues(hnAccount.getUserIdByAccount(),
                1011000000, entry), new UseCase.UseCaseCallback() {
                @Override
                public void onProcess(Bundle requestValues) {
                    CallbackDefaults.dispatchResult(this, requestValues);
                }

                @Override
                public void onSuccess(Bundle resultValues) {
                    LogX.i(TAG, "executeUserInfo success", true);
                    if (isShowProgressBar) {
                        mView.dismissProgressDialog();
                    }
                    UserInfo info = resultValues.getParcelable("userInfo");
                    // A success without "userInfo" keeps the previous mUserInfo, so the steps
                    // below still have an object to read.
                    if (info != null) {
                        mUserInfo = info;
                    }
                    // The steps run in order: clear the cached head picture if the URL is empty,
                    // redraw from mUserInfo, download the picture, broadcast the change, show
                    // login ids and cache the info. mAccountsInfo may become null if the bundle
                    // has no "accountsInfo"; showLoginIdInfo accepts null.
                    HeadPicUtil.clearHeadPicIfEmpty(mUserInfo.getHeadPictureURL(),
                            ApplicationContext.getInstance().getContext());
                    showUserDetailInfo();
                    downloadHeadPic();
                    BroadcastUtil.sendUserInfoChangeBroadcast(ApplicationContext.getInstance().getContext(),
                            true, false, "");
                    mAccountsInfo = resultValues.getParcelableArrayList("accountsInfo");
                    showLoginIdInfo(mAccountsInfo);
                    HnIDMemCache.getInstance(ApplicationContext.getInstance().getContext()).saveUserInfo(mUserInfo);
                }

                @Override
                public void onError(Bundle errorValue) {
                    LogX.i(TAG, "executeUserInfo onError", true);
                    if (isShowProgressBar) {
                        mView.dismissProgressDialog();
                    }
                    // Set to false before the bundle reaches the failure dialog;
                    // queryAccountProtect and updateUserInfo set the same flag.
                    errorValue.putBoolean("isGotoAccountCenterAfterRelogin", false);
                    mView.showRequestFailedDialog(errorValue);
                }
            });
    }

    public final void fetchCloudTime(int entry) {
        // Two requests are made. The awaited one with (0, 0) returns a bundle at once and fills
        // cloudTime before this method returns. The asynchronous one with (1, entry) replaces it
        // on success and passes it with the birth date to saveCredentials. On error the awaited
        // value stays. init passes the site id as entry.
        cloudTime = mUseCaseHandler.await(new GetCloudTime(),
                new GetCloudTime.RequestValues(0, 0)).getString("KEY_CLOUDTIME");
        mUseCaseHandler.execute(new GetCloudTime(),
                new GetCloudTime.RequestValues(1, entry),
                new UseCase.UseCaseCallback() {
                    @Override
                    public void onProcess(Bundle requestValues) {
                        CallbackDefaults.dispatchResult(this, requestValues);
                    }

                    @Override
                    public void onSuccess(Bundle resultValues) {
                        cloudTime = resultValues.getString("KEY_CLOUDTIME");
                        // mUserInfo can be null here after setUserInfo(null) or a resume that
                        // found no cached info.
                        if (mUserInfo != null) {
                            mView.saveCredentials(mUserInfo.getBirthDate(), cloudTime);
                        }
                    }

                    @Override
                    public void onError(Bundle errorValue) {
                        // keep the local time fetched above
                    }
                });
    }

    public final UserInfo parseAreaFromIntent(Intent data) {
        // Returns a new UserInfo with only province and city set, meant for onUpdateSuccess with
        // 1004. When "isclearSelectedArea" is true both become "", which clears the saved area.
        // Missing extras give null values.
        String province = data.getStringExtra("provinceName");
        String city = data.getStringExtra("cityName");
        boolean isClear = data.getBooleanExtra("isclearSelectedArea", false);
        LogX.i(TAG, "isClear = " + isClear, true);
        if (isClear) {
            province = "";
            city = "";
        }
        UserInfo userInfo = new UserInfo();
        userInfo.setProvince(province);
        userInfo.setCity(city);
        return userInfo;
    }

    public UserInfo getCurrentUserInfo() {
        return mUserInfo;
    }

    public void handleAccountInput(String input) {
        if (!mView.isInputValid() || !TextUtils.isEmpty(input)) {
            mView.showNetworkError();
        }
    }

    public final void setPhoneEmail(int rightCode, ArrayList<UserAccountInfo> userAccountInfos, String email) {
        // mobile becomes the account string of the first non-null entry with account type "0"; if
        // there is none it stays "".
        String mobile = "";
        if (userAccountInfos != null) {
            for (UserAccountInfo userAccountInfo : userAccountInfos) {
                if (userAccountInfo != null
                        && "0".equals(userAccountInfo
                        .getAccountType())) {
                    mobile = userAccountInfo.getUserAccount();
                    break;
                }
            }
        }

        // Without an account, the method returns before building or running the request.
        if (mHnAccount == null) {
            return;
        }
        String userId = mHnAccount.getUserIdByAccount();
        // rightCode is the account-protect status that queryAccountProtect reads from the server,
        // and the step data carries the user id as its session id. The mobile goes in as identity
        // and the email as device info, with one retry.
        mAccountStepsData = new AccountStepsData.Builder(rightCode, 4,
                userAccountInfos).withSessionId(userId).build();
        mAccountStepsData.setIdentity(mobile, "0",
                "");
        // set email
        mAccountStepsData.setDeviceInfo(email, "0",
                "");

        mAccountStepsData.setRetryCount(1);

        mUseCaseHandler.execute(new SetPhoneEmailUseCase(), mAccountStepsData, new UseCase.UseCaseCallback() {
            @Override
            public void onProcess(Bundle requestValues) {
                CallbackDefaults.dispatchResult(this, requestValues);
            }

            @Override
            public void onSuccess(Bundle preAccountResult) {
                LogX.i(TAG, "SetPhoneEmailCallback onSuccess", true);
                // On success the view gets title 1009, the dialog closes and the new email is
                // shown. The stored authorization for this app id is then deleted, and a user-info
                // change is signalled both to data sync and as broadcast 3.
                mView.setTitleRes(1009);
                mView.dismissProgressDialog();

                mView.showErrorTip(true, email);
                // 邮箱修改成功以后删除token
                ATTokenDS.deleteAuthorizationInfo(CoreApiClient.getInstance().getAppID(), new ICallback() {
                    @Override
                    public void onCallback(Bundle result) {
                        LogX.i(TAG, "delete callback:" + result.getBoolean("updateResult", true), true);
                    }
                });
                // 通知用户信息变更
                DataSyncHelper.notify(ApplicationContext.getInstance().getContext(), DataSyncReason.USER_INFO_CHANGE);
                BroadcastUtil.sendUserInfoChangeBroadcast(ApplicationContext.getInstance().getContext(),
                        3);
            }

            @Override
            public void onError(Bundle failResult) {
                LogX.i(TAG, "SetPhoneEmailCallback onFail", true);
                mView.dismissProgressDialog();
                ErrorStatus errStatus = failResult.getParcelable("requestError");
                // A failure does nothing more when there is no ErrorStatus or
                // dealOnFailedNongeneric returns false. Otherwise only the three codes below reach
                // the view, with update type 1009; any other code ends with just the dialog
                // closed.
                if (errStatus == null || !HttpStatusCodeUtil.dealOnFailedNongeneric(errStatus)) {
                    return;
                }
                int errCode = errStatus.getErrorCode();
                if (70002002 == errCode
                        || 70001201 == errCode
                        || 70005003 == errCode) {
                    mView.showProgress(errStatus.getErrorCode(), 1009);
                }
            }
        });
    }

    public void openChooseArea() {
        // Pre-fills the current province and city. Request code 3001 is the one
        // handleActivityResult answers with parseAreaFromIntent.
        Intent intent = new Intent();
        intent.setClassName(HnAccountConstants.HNID_APPID,
            "com.hihonor.hnid.social.apk.ui.ChooseAreaActivity");
        intent.putExtra("provinceName", mUserInfo.getProvince());
        intent.putExtra("cityName", mUserInfo.getCity());
        mView.startActivityInView(3001, intent);
    }

    public void openHandlePhoto() {
        // Request code 3003 makes handleActivityResult reload user info from the server when the
        // activity returns RESULT_OK.
        Intent intent = new Intent();
        intent.setClassName(HnAccountConstants.HNID_APPID,
            "com.hihonor.hnid.cloudsettings.ui.HandlePhotoActivity");
        intent.putExtra("userId",
                hnAccount.getUserIdByAccount());
        intent.putExtra("userAccount",
                hnAccount.getAccountName());
        mView.startActivityInView(3003, intent);
    }

    public final void onUpdateSuccess(UserInfo params, int titleRes) {
        LogX.i(TAG, "onUpdateSuccess: updateType" + titleRes, true);
        // Copies only the field or fields chosen by titleRes from params into mUserInfo: for
        // example, 1004 copies province and city, 1007 copies only the first name, and 1010 copies
        // first and last names. Any other code copies nothing but still saves. The save has no
        // callback, so its outcome is not reported. A null mUserInfo returns before any save.
        if (mUserInfo == null) {
            return;
        }
        if (titleRes == 1002) {
            mUserInfo.setUniqueNickName(params.getUniqueNickName());
        } else if (titleRes == 1001) {
            mUserInfo.setNickName(params.getNickName());
        } else if (titleRes == 1003) {
            mUserInfo.setGender(params.getGender());
        } else if (titleRes == 1004) {
            mUserInfo.setProvince(params.getProvince());
            mUserInfo.setCity(params.getCity());
        } else if (titleRes == 1005) {
            mUserInfo.setUserSign(params.getUserSign());
        } else if (titleRes == 1007) {
            mUserInfo.setFirstName(params.getFirstName());
        } else if (titleRes == 1010) {
            mUserInfo.setFirstName(params.getFirstName());
            mUserInfo.setLastName(params.getLastName());
        } else if (titleRes == 1006) {
            mUserInfo.setBirthDate(params.getBirthDate());
        }
        mUseCaseHandler.execute(new SaveUserInfoCase(), new SaveUserInfoCase.RequestValues(mUserInfo, null, null),
            null);
    }

    public void saveBirthdayTipClicked() {
        // Runs with no callback, so the caller gets no result.
        mUseCaseHandler.execute(new SaveBirthdayTipClickedCase(), new SaveBirthdayTipClickedCase.RequestValues(),
            null);
    }

    public void setEntrySource(String entrySource) {
        mEntrySource = entrySource;
    }

    public void setUserInfo(UserInfo userInfo) {
        mUserInfo = userInfo;
    }

    public final void showLoginIdInfo(ArrayList<UserAccountInfo> userAccountInfos) {
        // Only the first non-null entry with account type "0" is shown. showErrorTip receives true
        // when that entry's annexFlag is "0", and the loop stops there.
        if (userAccountInfos != null) {
            for (UserAccountInfo userAccountInfo : userAccountInfos) {
                if (userAccountInfo == null) {
                    continue;
                }
                String accountType = userAccountInfo.getAccountType();
                String annexFlag = userAccountInfo.getAnnexFlag();
                if ("0".equals(accountType)) {
                    mView.showErrorTip("0".equals(annexFlag),
                        userAccountInfo.getUserAccount());
                    break;
                }
            }
        }
        LogX.i(TAG, "showLoginIdInfo userAccountInfos = null", true);
    }

    public final void showUserDetailInfo() {
        // Login ids come from HnIDMemCache, not from mAccountsInfo, so they show whatever the
        // cache holds at call time.
        LogX.i(TAG, "showUserDetailInfo", true);
        if (mUserInfo == null) {
            LogX.i(TAG, "mUserInfo is null", true);
            return;
        }
        mView.showToast(mUserInfo.getHeadPictureURL());
        mView.showMessage(mUserInfo.getNickName());

        ArrayList<UserAccountInfo> userAccountInfos =
            HnIDMemCache.getInstance(ApplicationContext.getInstance().getContext()).getUserAccountInfo();
        showLoginIdInfo(userAccountInfos);
        // The button is enabled when the account's site is Chinese and is never disabled here.
        if (hnAccount != null && PropertyUtils.isChineseSite(hnAccount.getSiteIdByAccount())) {
            mView.setButtonEnabled(true);
        }

        mView.refreshDetailViews();
        mView.showHint(mUserInfo.getGender());
        // Depends on init. For Chinese-site accounts, credentials are saved only while the view
        // has a pending request, and the area is passed to showAccountError only while it is
        // loading. For every other case, including before init, credentials are saved on each
        // redraw, even while cloudTime is still null.
        if (mIsChineseSite) {
            if (mView.hasPendingRequest()) {
                mView.saveCredentials(mUserInfo.getBirthDate(), cloudTime);
            }
            if (mView.isLoading()) {
                mView.showAccountError(mUserInfo.getProvince(), mUserInfo.getCity());
            }
        } else {
            mView.saveCredentials(mUserInfo.getBirthDate(), cloudTime);
        }
    }

    public void showProgressIfOnline() {
        // With no network, no dialog is shown, but callers still call dismissProgressDialog in
        // their callbacks.
        if (BaseUtil.networkIsAvaiable(ApplicationContext.getInstance().getContext())) {
            mView.showProgressDialog();
        }
    }

    @Override
    public void init(Intent intent) {
        // A null intent or account exits with result 0 and no data before any fetch or report.
        if (intent == null || hnAccount == null) {
            mView.exit(0, null);
            return;
        }
        // Set here, once per init; showUserDetailInfo reads it to choose its credential branch.
        mIsChineseSite = PropertyUtils.isChineseSite(hnAccount.getSiteIdByAccount());
        //fetch current cloudTime
        fetchCloudTime(hnAccount.getSiteIdByAccount());
        // mEntrySource is reported as it stands, so setEntrySource has to be called before init
        // for the source to appear; otherwise null is sent.
        HiAnalyticsUtil.getInstance()
                .onEventReport("HNID_ACTIVITY_ENTRY_PERSIONAL_INFO", mEntrySource,
                        AnaHelper.getScenceDes(false, "normal"),
                        new String[]{getClass().getSimpleName()});
    }

    @Override
    public void resume() {
        // Each resume replaces mUserInfo with the cached copy. If the cache returns null,
        // showUserDetailInfo logs this and returns.
        mUserInfo = HnIDMemCache.getInstance(ApplicationContext.getInstance().getContext()).getSynUserInfo();
        showUserDetailInfo();
    }

    public void queryAccountProtect(String accountName) {
        // Uses the same GetUserInfo use case as fetchUserInfo, with a different query value and
        // entry 3. When both userInfo and accountsInfo arrive, the account-protect status, the
        // account list and accountName (used as the email) go to setPhoneEmail, which then closes
        // the dialog. Otherwise the dialog is closed here.
        showProgressIfOnline();
        mUseCaseHandler.execute(new GetUserInfo(),
            new GetUserInfo.RequestValues(hnAccount.getUserIdByAccount(), 1001000000,
                3), new UseCase.UseCaseCallback() {
                @Override
                public void onProcess(Bundle requestValues) {
                    CallbackDefaults.dispatchResult(this, requestValues);
                }

                @Override
                public void onSuccess(Bundle resultValues) {
                    LogX.i(TAG, "executeUserInfo success", true);
                    ArrayList<UserAccountInfo> userAccountInfos =
                        resultValues.getParcelableArrayList("accountsInfo");
                    UserInfo info = resultValues.getParcelable("userInfo");
                    if (info != null && userAccountInfos != null) {
                        setPhoneEmail(info.getAccountProtectStatus(), userAccountInfos, accountName);
                    } else {
                        mView.dismissProgressDialog();
                    }
                }

                @Override
                public void onError(Bundle errorValue) {
                    LogX.i(TAG, "executeUserInfo onError", true);
                    errorValue.putBoolean("isGotoAccountCenterAfterRelogin", false);
                    mView.showRequestFailedDialog(errorValue);
                }
            });
    }

    public void updateUserInfo(final UserInfo userInfo, final int titleRes) {
        // A null userInfo only sets the title for titleRes, with no request and no progress
        // dialog.
        if (userInfo == null) {
            mView.setTitleRes(titleRes);
            return;
        }
        UpdateUserInfo useCase = new UpdateUserInfo(hnAccount.getUserIdByAccount(), hnAccount.getTokenOrST(), hnAccount.getSiteIdByAccount());
        showProgressIfOnline();
        // True for exactly the codes onUpdateSuccess handles. An unlisted code sends false and
        // always merges locally on success.
        final boolean useNewInfo = (titleRes == 1001
                || titleRes == 1002
                || titleRes == 1003
                || titleRes == 1004
                || titleRes == 1005
                || titleRes == 1006
                || titleRes == 1007
                || titleRes == 1010);
        mUseCaseHandler.execute(useCase, new UpdateUserInfo.RequestValues(userInfo, useNewInfo),
                new UseCase.UseCaseCallback() {
                    @Override
                    public void onProcess(Bundle requestValues) {
                        CallbackDefaults.dispatchResult(this, requestValues);
                    }

                    @Override
                    public void onSuccess(Bundle resultValues) {
                        mView.dismissProgressDialog();
                        // Nickname edits (1001) always merge locally. For the other codes, a
                        // server "userInfo" replaces mUserInfo outright, and only when it is
                        // missing is the local merge used, which also saves through
                        // SaveUserInfoCase. For example, 1003 with a returned userInfo takes the
                        // server object and does not run the local save.
                        if (titleRes == 1001) {
                            onUpdateSuccess(userInfo, titleRes);
                        } else {
                            if (useNewInfo && resultValues.getParcelable("userInfo") != null) {
                                mUserInfo = resultValues.getParcelable("userInfo");
                            } else {
                                onUpdateSuccess(userInfo, titleRes);
                            }
                        }
                        LogX.i(TAG, "updateType:" + titleRes, true);

                        // Name edits (1007, 1010) close their page. A nickname edit refreshes only
                        // the shown nickname, and any other code redraws the full screen. The
                        // title is set last in every case.
                        if (titleRes == 1007
                                || titleRes == 1010) {
                            mView.finishPage();
                        }

                        if (titleRes == 1001) {
                            if (mUserInfo != null) {
                                mView.showMessage(mUserInfo.getNickName());
                            }
                        } else {
                            showUserDetailInfo();
                        }
                        mView.setTitleRes(titleRes);
                    }

                    @Override
                    public void onError(Bundle errorValue) {
                        mView.dismissProgressDialog();
                        boolean isRequestSuccess =
                            errorValue.getBoolean("isRequestSuccess", false);
                        String errString =
                            errorValue.getString("errorDesc");
                        // Codes are mapped only when the request itself succeeded and carried an
                        // ErrorStatus; anything else falls through to the generic failure dialog.
                        if (isRequestSuccess) {
                            ErrorStatus errStatus = errorValue.getParcelable("requestError");
                            if (errStatus != null) {
                                if (70005002 == errStatus.getErrorCode()) {
                                    mView.showProgress(errStatus.getErrorCode(), titleRes);
                                    return;
                                } else if (70009017 == errStatus.getErrorCode()) {
                                    mView.showProgress(errStatus.getErrorCode(), titleRes);
                                    return;
                                } else if (70005007 == errStatus.getErrorCode()) {
                                    // 70005007 closes the loading view and sets the title without
                                    // any dialog.
                                    mView.hideLoading();
                                    mView.setTitleRes(titleRes);
                                    return;
                                } else if (70005003 == errStatus.getErrorCode()
                                    || 70005006 == errStatus.getErrorCode()
                                    || 70001201 == errStatus.getErrorCode()) {
                                    // For these three codes an errorDesc containing "lastName" is
                                    // reported as 4053, the same code checkLastName uses for an
                                    // invalid last name. For example, 70005003 with "invalid
                                    // lastName" shows 4053; without that word it shows 70005003.
                                    if (!TextUtils.isEmpty(errString) && errString.contains(LAST_NAME)) {
                                        mView.showProgress(4053,
                                            titleRes);
                                    } else {
                                        mView.showProgress(errStatus.getErrorCode(), titleRes);
                                    }
                                    return;
                                } else if (70007005 == errStatus
                                    .getErrorCode()
                                    || 70007015 == errStatus.getErrorCode()) {
                                    mView.showProgress(errStatus.getErrorCode(), titleRes);
                                    return;
                                }
                            }
                        }
                        errorValue.putBoolean("isGotoAccountCenterAfterRelogin", false);
                        mView.showRequestFailedDialog(errorValue);
                    }
                });
    }
}
