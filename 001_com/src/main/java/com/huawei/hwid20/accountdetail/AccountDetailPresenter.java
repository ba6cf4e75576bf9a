/*
 * Presenter for an account detail screen: it fills the view with the head picture, nickname,
 * primary login id and birth date, and reacts to the user's edits. The shared state is mUserInfo,
 * which starts as the caller's copy, is replaced or patched by use-case callbacks, and is
 * re-rendered by showUserDetailInfo after each change and on every resume. Every request runs
 * through mUseCaseHandler with an anonymous callback, and only the callback touches the view.
 * Activity results for the picture picker and request 69999 trigger a fresh server fetch. A
 * login-id change is a two-step chain: fetch protect status and accounts, then submit the change.
 */
package com.huawei.hwid20.accountdetail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.hms.core.common.CoreApiClient;
import com.huawei.hms.hwid.api.impl.ATTokenDS;
import com.huawei.hms.hwid.api.impl.ICallback;
import com.huawei.hwid.common.account.HwAccount;
import com.huawei.hwid.common.account.UserAccountInfo;
import com.huawei.hwid.common.account.UserInfo;
import com.huawei.hwid.common.constant.HwAccountConstants;
import com.huawei.hwid.common.context.ApplicationContext;
import com.huawei.hwid.common.memcache.HwIDMemCache;
import com.huawei.hwid.common.usecase.UseCase;
import com.huawei.hwid.common.usecase.UseCaseHandler;
import com.huawei.hwid.common.util.AnaHelper;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.HiAnalyticsUtil;
import com.huawei.hwid.common.util.HttpStatusCodeUtil;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.core.helper.handler.ErrorStatus;
import com.huawei.hwid20.GetCommonIntent;
import com.huawei.hwid20.usecase.DownloadPhotoCase;
import com.huawei.hwid20.usecase.GetUserInfo;
import com.huawei.hwid20.usecase.SaveUserInfoCase;
import com.huawei.hwid20.usecase.UpdateUserInfo;
import com.huawei.hwid20.usecase.accountcenter.CheckBirthdayTipIsClickedCase;
import com.huawei.hwid20.usecase.accountsteps.AccountStepsData;
import com.huawei.hwid20.usecase.accountsteps.SetPhoneEmailCase;

import java.util.ArrayList;

/**
 * Keeps its own mHwAccount beside the inherited hwAccount; only modifyNewLoginID reads mHwAccount,
 * and the other methods use hwAccount.
 */
public class AccountDetailPresenter extends AccountDetailContract.Presenter {
    private static final String TAG = "AccountDetailPresenter";

    /**
     * Extra key the picture activity's result uses for the new head-picture URL; its absence
     * clears the stored URL.
     */
    private static final String TAG_URL_BIG = "fileUrlB";

    private HwAccount mHwAccount;

    /**
     * Never null after construction, because the constructors substitute an empty UserInfo and
     * later assignments are guarded by null checks.
     */
    private UserInfo mUserInfo;

    /**
     * Replaced by executeUserInfo's result list, which may be null; showLoginIdInfo accepts null.
     */
    private ArrayList<UserAccountInfo> mUserAccountInfos;

    private UseCaseHandler mUseCaseHandler;

    private AccountDetailContract.View mView;

    /**
     * Built anew for each login-id change in modifyNewLoginID and handed to SetPhoneEmailCase.
     */
    private AccountStepsData mAccountStepsData;

    /**
     * Filled only by setTransID, not from the constructors' transID argument, so call setTransID
     * before init if the entry report should carry it.
     */
    private String mTransID;

    public void setTransID(String transID) {
        this.mTransID = transID;
    }

    /**
     * Codes passed to startActivityInView; onActivityResult compares them against requestCode,
     * with 69999 matched as a literal.
     */
    interface RequestCode {
        int CHOOSE_AREA = 3001;

        int CHOOSE_PICTURE = 3003;

        int DETAIL_MORE = 3006;
    }

    /**
     * Null userInfo or account list are replaced with empty objects so rendering needs no null
     * checks.
     */
    public AccountDetailPresenter(HwAccount mHwAccount, UserInfo userInfo,
            ArrayList<UserAccountInfo> userAccountInfos, UseCaseHandler mUseCaseHandler,
            AccountDetailContract.View mView, String transID) {
        super(mHwAccount);
        this.mHwAccount = mHwAccount;
        this.mUserInfo = userInfo == null ? new UserInfo() : userInfo;
        this.mUserAccountInfos = userAccountInfos == null ? new ArrayList<>() : userAccountInfos;
        this.mUseCaseHandler = mUseCaseHandler;
        this.mView = mView;
    }

    /**
     * Same setup as the six-argument constructor.
     */
    public AccountDetailPresenter(HwAccount mHwAccount, UserInfo userInfo,
            ArrayList<UserAccountInfo> userAccountInfos, UseCaseHandler mUseCaseHandler,
            AccountDetailContract.View mView, String transID, int type) {
        super(mHwAccount);
        this.mHwAccount = mHwAccount;
        this.mUserInfo = userInfo == null ? new UserInfo() : userInfo;
        this.mUserAccountInfos = userAccountInfos == null ? new ArrayList<>() : userAccountInfos;
        this.mUseCaseHandler = mUseCaseHandler;
        this.mView = mView;
    }

    @Override
    public void init(Intent intent) {
        // Reports the entry event and keeps the screen open only when both the intent and the
        // inherited account exist; otherwise the view exits with result 0 and null data.
        if (intent != null && hwAccount != null) {
            HiAnalyticsUtil.getInstance().onEventReport("HWID_ACTIVITY_ENTRY_PERSIONAL_INFO", mTransID,
                    AnaHelper.getScenceDes(false, "normal"), new String[]{getClass().getSimpleName()});
            return;
        }
        mView.exit(0, null);
    }

    @Override
    public void resume() {
        // Re-rendering on each resume shows edits made in other screens, as far as they reached
        // mUserInfo or the memory cache.
        showUserDetailInfo();
    }

    /**
     * The login id shown here comes from the memory cache, not from mUserAccountInfos, so a later
     * showLoginIdInfo call with fresh data can overwrite it.
     */
    private void showUserDetailInfo() {
        LogX.i("AccountDetailPresenter", "showUserDetailInfo", true);
        mView.showHeadImg(mUserInfo.getHeadPictureURL());
        mView.showNickname(mUserInfo.getNickName());
        ArrayList<UserAccountInfo> memUserAccountInfos = HwIDMemCache.getInstance(
                ApplicationContext.getInstance().getContext()).getUserAccountInfo();
        showLoginIdInfo(memUserAccountInfos);
        mView.showMore(mUserInfo.getBirthDate());
        mView.showSocailCard();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogX.i(TAG, "onActivityResult" + requestCode + ",resultCode:" + resultCode, true);
        // Non-OK results are ignored, except request 69999 carrying CANCEL_RELOGIN true, which
        // closes this screen and forwards the same resultCode and data.
        if (Activity.RESULT_OK == resultCode) {
            dealResultCodeOk(requestCode, data);
        } else {
            if (requestCode == 69999
                    && data != null && data.getBooleanExtra("CANCEL_RELOGIN", false)) {
                mView.exit(resultCode, data);
            }
        }
    }

    private void dealResultCodeOk(int requestCode, Intent data) {
        if (RequestCode.CHOOSE_PICTURE == requestCode) {

            // headPicChange defaults to true, so only an explicit false refetches user info from
            // the server (type 3, with progress dialog) instead of taking a URL from the result.
            if (null != data && !data.getBooleanExtra("headPicChange", true)) {
                executeUserInfo(true, false, 3);
            } else {
                // Example: an OK result with fileUrlB set stores that URL, then downloads and
                // renders it; an OK result with no extras stores null before downloading.
                if (null != data && null != data.getExtras() && data.hasExtra(TAG_URL_BIG)) {
                    String fileUrlBig = data.getExtras().getString(TAG_URL_BIG);
                    mUserInfo.setHeadPictureURL(fileUrlBig);
                } else {
                    mUserInfo.setHeadPictureURL(null);
                }
                downloadHeadPic();
                showUserDetailInfo();
            }

        } else if (requestCode == 69999) {
            executeUserInfo(true, false, 3);
        }
    }

    @Override
    public void onHeadImgClick() {
        Intent intent = new Intent();
        // The package is set explicitly, and the picker's answer returns under CHOOSE_PICTURE to
        // dealResultCodeOk.
        intent.setPackage(HwAccountConstants.HWID_APPID);
        intent.setAction("com.hihonor.id.ACTION_TAKE_PICTURE");
        intent.putExtra("userId", hwAccount.getUserIdByAccount());
        intent.putExtra("userAccount", hwAccount.getAccountName());
        mView.startActivityInView(RequestCode.CHOOSE_PICTURE, intent);
    }

    private void downloadHeadPic() {
        // The success callback reads mUserInfo's URL when it fires, so a URL changed meanwhile is
        // the one shown; failure is only logged and the view keeps its current image.
        DownloadPhotoCase downloadPhotoCase = new DownloadPhotoCase();
        DownloadPhotoCase.RequestValues values =
                new DownloadPhotoCase.RequestValues(mUserInfo.getHeadPictureURL(), 0);
        mUseCaseHandler.execute(downloadPhotoCase, values, new UseCase.UseCaseCallback() {
            @Override
            public void onSuccess(Bundle bundle) {
                mView.showHeadImg(mUserInfo.getHeadPictureURL());
            }

            @Override
            public void onError(Bundle bundle) {
                LogX.i(TAG, "downloadHeadPic failed", true);
            }
        });
    }

    private void executeUserInfo(final boolean showProgressDlg, boolean isFromCache, final int infoType) {
        // The dialog is dismissed in both callbacks under the same flag, so shown and dismissed
        // calls pair up.
        if (showProgressDlg) {
            mView.showProgressDialog();
        }
        GetUserInfo getUserInfo = new GetUserInfo();
        GetUserInfo.RequestValues values =
                new GetUserInfo.RequestValues(hwAccount.getUserIdByAccount(), 1011000000, infoType);
        mUseCaseHandler.execute(getUserInfo, values, new UseCase.UseCaseCallback() {
            @Override
            public void onSuccess(Bundle bundle) {

                LogX.i(TAG, "executeUserInfo success", true);
                if (showProgressDlg) {
                    mView.dismissProgressDialog();
                }

                UserInfo resUserInfo = bundle.getParcelable("userInfo");
                // A missing userInfo keeps the previous mUserInfo rather than nulling it.
                if (null != resUserInfo) {
                    mUserInfo = resUserInfo;
                }
                showUserDetailInfo();
                downloadHeadPic();
                // The account list is assigned even when absent, and showing it after
                // showUserDetailInfo lets the server's primary login id replace the cached one
                // just drawn.
                mUserAccountInfos = bundle.getParcelableArrayList("accountsInfo");
                showLoginIdInfo(mUserAccountInfos);
            }

            @Override
            public void onError(Bundle bundle) {
                LogX.i(TAG, "executeUserInfo onError", true);
                if (showProgressDlg) {
                    mView.dismissProgressDialog();
                }
                // Set to false before the bundle goes to the view's failure dialog.
                bundle.putBoolean("isGotoAccountCenterAfterRelogin", false);
                mView.showRequestFailedDialog(bundle);
            }
        });
    }

    private void getUserInfo(boolean local) {
        LogX.i(TAG, "getUserInfo local:" + local, true);
        if (hwAccount == null) {
            LogX.e(TAG, "hwAccount is null", true);
            return;
        }
        String userID = hwAccount.getUserIdByAccount();
        // local selects type 1, otherwise 3; startTime lets the callback log the elapsed
        // milliseconds.
        GetUserInfo.RequestValues values =
                new GetUserInfo.RequestValues(userID, 1111001000, local ? 1 : 3, 4);
        long startTime = System.currentTimeMillis();
        mUseCaseHandler.execute(new GetUserInfo(), values, new OnUserInfoCallback(local, startTime));
    }

    /**
     * Static, so it holds no reference to the presenter or its view; its only effect besides
     * logging is the memory-cache write.
     */
    private static class OnUserInfoCallback implements UseCase.UseCaseCallback {
        boolean mLocal;
        long mTime;

        public OnUserInfoCallback(boolean local, long time) {
            this.mLocal = local;
            this.mTime = time;
        }

        @Override
        public void onSuccess(Bundle bundle) {
            LogX.i(TAG, "GetUserInfo local:" + mLocal + " onSuccess cost:" + (System.currentTimeMillis() - mTime)
                    + " ms", true);
            if (bundle == null) {
                LogX.i(TAG, "bundle is null.", true);
                return;
            }

            UserInfo resUserInfo = bundle.getParcelable("userInfo");
            // Only results of a non-local fetch are written to the memory cache.
            if (!mLocal) {
                HwIDMemCache memCache = HwIDMemCache.getInstance(ApplicationContext.getInstance().getContext());
                memCache.saveUserInfo(resUserInfo);
            }

        }

        @Override
        public void onError(Bundle bundle) {
            LogX.i(TAG, "GetUserInfo local:" + mLocal + " onError cost:" + (System.currentTimeMillis() - mTime)
                    + " ms", true);
            ErrorStatus error = bundle.getParcelable("requestError");

            // Only error 70002001 is singled out, and only by a log line.
            if (error == null) {
                return;
            }

            if (70002001 == error.getErrorCode()) {
                LogX.i(TAG, "username_not_exist", true);
            }
        }
    }

    /**
     * 修改普通属性
     *
     * @param userInfo   修改信息
     * @param updateType 更新类型
     */
    @Override
    public void updateUserInfo(final UserInfo userInfo, final int updateType) {
        // A null userInfo closes the edit dialog for that updateType without sending a request.
        if (userInfo == null) {
            mView.dismissDlg(updateType);
            return;
        }
        // Token or ST and site id are read from the account at the moment of the call.
        UpdateUserInfo updateUserInfo =
                new UpdateUserInfo(hwAccount.getUserIdByAccount(), hwAccount.getTokenOrST(),
                        hwAccount.getSiteIdByAccount());

        // The progress dialog appears only with network access, but both callbacks call
        // dismissProgressDialog regardless.
        showProgressDialogWhenConnected();
        // 1001: nickname, 1002: unique nickname
        final boolean needRefreshUserInfo = updateType == 1001 || updateType == 1002;

        // For 1001 or 1002 a userInfo returned by the server replaces mUserInfo; otherwise
        // onUpdateSuccess patches the local copy from the argument. Example: updateType 1001 with
        // no returned userInfo copies the argument's nickname.
        mUseCaseHandler.execute(updateUserInfo,
                new UpdateUserInfo.RequestValues(userInfo, needRefreshUserInfo), new UseCase.UseCaseCallback() {
                    @Override
                    public void onSuccess(Bundle bundle) {
                        mView.dismissProgressDialog();
                        if (needRefreshUserInfo && bundle.getParcelable("userInfo") != null) {
                            mUserInfo = bundle.getParcelable("userInfo");
                        } else {
                            onUpdateSuccess(userInfo, updateType);
                        }
                        LogX.i(TAG, "updateType:" + updateType, true);
                        // Types 1007 and 1010 also make the view clear all authorization info.
                        if (1007 == updateType || 1010 == updateType) {
                            mView.clearAllAuthorizationInfo();
                        }
                        showUserDetailInfo();
                        // The edit dialog closes after the refreshed data is rendered.
                        mView.dismissDlg(updateType);
                    }

                    @Override
                    public void onError(Bundle bundle) {
                        mView.dismissProgressDialog();
                        // The four listed codes reach setError inline only when isRequestSuccess
                        // is true; a failed request, a missing status or any other code falls
                        // through to the generic failure dialog.
                        boolean isRequestSuccess = bundle.getBoolean("isRequestSuccess", false);
                        if (isRequestSuccess) {
                            ErrorStatus errorStatus = bundle.getParcelable("requestError");
                            if (errorStatus != null) {
                                if (70005002 == errorStatus.getErrorCode()) {
                                    mView.setError(errorStatus.getErrorCode(), updateType);
                                    return;
                                }
                                if (70005003 == errorStatus.getErrorCode()) {
                                    mView.setError(errorStatus.getErrorCode(), updateType);
                                    return;
                                }
                                if (70009017 == errorStatus.getErrorCode()) {
                                    mView.setError(errorStatus.getErrorCode(), updateType);
                                    return;
                                }
                                if (70005006 == errorStatus.getErrorCode()) {
                                    mView.setError(errorStatus.getErrorCode(), updateType);
                                    return;
                                }
                            }
                        }
                        bundle.putBoolean("isGotoAccountCenterAfterRelogin", false);
                        mView.showRequestFailedDialog(bundle);
                    }
                });
    }

    /**
     * 更新loginId
     *
     * @param newUserAccount 新账号
     */
    @Override
    public void updateLoginId(final String newUserAccount) {
        // The first step fetches user info (1001000000, type 3) for the protect status and account
        // list; on success the progress dialog stays up until modifyNewLoginID's callbacks close
        // it, unless either value is missing.
        showProgressDialogWhenConnected();
        GetUserInfo getUserInfo = new GetUserInfo();
        GetUserInfo.RequestValues values =
                new GetUserInfo.RequestValues(hwAccount.getUserIdByAccount(), 1001000000, 3);
        mUseCaseHandler.execute(getUserInfo, values, new UseCase.UseCaseCallback() {
            @Override
            public void onSuccess(Bundle bundle) {
                LogX.i(TAG, "executeUserInfo success", true);
                ArrayList<UserAccountInfo> userAccountInfos = bundle.getParcelableArrayList("accountsInfo");
                UserInfo resUserInfo = bundle.getParcelable("userInfo");
                if (null != resUserInfo && null != userAccountInfos) {
                    modifyNewLoginID(resUserInfo.getAccountProtectStatus(), userAccountInfos, newUserAccount);
                } else {
                    mView.dismissProgressDialog();
                }
            }

            @Override
            public void onError(Bundle bundle) {
                LogX.i(TAG, "executeUserInfo onError", true);
                bundle.putBoolean("isGotoAccountCenterAfterRelogin", false);
                mView.showRequestFailedDialog(bundle);
            }
        });
    }

    private void modifyNewLoginID(int status, ArrayList<UserAccountInfo> userAccountInfos,
                                  final String loginIDNew) {
        // The old id is the first non-null account of type "0"; it stays "" when there is none.
        String loginIDOld = "";
        if (userAccountInfos != null) {
            for (UserAccountInfo userAccountInfo : userAccountInfos) {
                if (userAccountInfo != null && "0".equals(userAccountInfo.getAccountType())) {
                    loginIDOld = userAccountInfo.getUserAccount();
                    break;
                }
            }
        }

        // Without mHwAccount no change request is sent.
        if (mHwAccount == null) {
            return;
        }
        String userID = mHwAccount.getUserIdByAccount();
        // The builder gets the protect status, 4 and the account list; old and new accounts are
        // both typed "0", and the op type is 1.
        mAccountStepsData =
                new AccountStepsData.Buidler(status, 4, userAccountInfos).addUserId(
                        userID).build();
        mAccountStepsData.setOldAccount(loginIDOld, "0", "");
        mAccountStepsData.setNewAccount(loginIDNew, "0", "");

        mAccountStepsData.setReqOpType(1);

        mUseCaseHandler.execute(new SetPhoneEmailCase(), mAccountStepsData, new UseCase.UseCaseCallback() {
            @Override
            public void onSuccess(Bundle bundle) {
                LogX.i(TAG, "SetPhoneEmailCallback onSuccess", true);
                // On success the 1009 dialog closes, the new id is shown with flag true, and
                // authorization info for the current app id is deleted; the deletion result is
                // only logged (default true).
                mView.dismissDlg(1009);
                mView.dismissProgressDialog();
                mView.showLoginId(true, loginIDNew);
                ATTokenDS.deleteAuthorizationInfo(CoreApiClient.getInstance().getAppID(),
                        new ICallback() {
                            @Override
                            public void onCallback(Bundle bundle) {
                                boolean updateResult = bundle.getBoolean("updateResult", true);
                                LogX.i(TAG, "delete callback:" + updateResult, true);
                            }
                        });
            }

            @Override
            public void onError(Bundle bundle) {
                LogX.i(TAG, "SetPhoneEmailCallback onFail", true);
                mView.dismissProgressDialog();
                boolean isRequestSuccess = bundle.getBoolean("isRequestSuccess", false);
                // setError with 1009 is reached only when the request succeeded,
                // dealOnFailedNongeneric returns true and the code is 70002002 or 70001201; other
                // failures only dismiss the progress dialog.
                if (isRequestSuccess) {
                    ErrorStatus errorStatus = bundle.getParcelable("requestError");
                    if (errorStatus != null && HttpStatusCodeUtil.dealOnFailedNongeneric(errorStatus)) {
                        int errorCode = errorStatus.getErrorCode();
                        if (70002002 == errorCode || 70001201 == errorCode) {
                            mView.setError(errorStatus.getErrorCode(), 1009);
                        }
                    }
                }
            }
        });
    }

    /**
     * 通知更新状态
     *
     * @param userInfo   存储用户信息
     * @param updateType 更新类型
     */
    private void onUpdateSuccess(UserInfo userInfo, int updateType) {
        // Only 1002 and 1001 copy a field from the argument; other types save mUserInfo unchanged.
        // The save runs with a null callback, so its outcome is not observed.
        LogX.i(TAG, "onUpdateSuccess: updateType" + updateType, true);
        if (updateType == 1002) {
            mUserInfo.setUniqueNickName(userInfo.getUniqueNickName());
        } else if (updateType == 1001) {
            mUserInfo.setNickName(userInfo.getNickName());
        }
        mUseCaseHandler.execute(new SaveUserInfoCase(), new SaveUserInfoCase.RequestValues(mUserInfo, null, null), null);
    }

    @Override
    public void onMoreClick() {
        // dealResultCodeOk has no DETAIL_MORE branch, so this screen's result changes nothing
        // here.
        Intent intent = GetCommonIntent.getDetailMoreActivity();
        mView.startActivityInView(RequestCode.DETAIL_MORE, intent);
    }

    /**
     * 显示登录帐号信息
     *
     * @param userAccountInfos 账号信息
     */
    private void showLoginIdInfo(ArrayList<UserAccountInfo> userAccountInfos) {
        // Only the first non-null account of type "0" is shown, with the flag true when its
        // annexFlag is "0". Example: [type "1"; type "0", annex "0", "a"] gives showLoginId(true,
        // "a"); a null list or no match leaves the view as is.
        if (userAccountInfos != null) {
            for (UserAccountInfo userAccountInfo : userAccountInfos) {
                if (userAccountInfo != null) {
                    String accountType = userAccountInfo.getAccountType();
                    String annexFlag = userAccountInfo.getAnnexFlag();
                    if ("0".equals(accountType)) {
                        mView.showLoginId("0".equals(annexFlag), userAccountInfo.getUserAccount());
                        break;
                    }
                }
            }
        }
        LogX.i(TAG, "showLoginIdInfo userAccountInfos = null", true);
    }

    @Override
    public void handleMoreTip(String carrierCountryCode) {
        // The birthday check runs only when the view supports the child manager and the carrier
        // country code is empty; otherwise the red point is hidden.
        if (mView.isSupportChildManager() &&
                TextUtils.isEmpty(carrierCountryCode)) {
            checkBirthdayTipClick();
        } else {
            mView.showMoreRedPoint(false);
        }
    }

    /**
     * Has no effect on this screen.
     */
    @Override
    void onRealNameClick() {
    }

    /**
     * 查看生日设置提示图标是否已被点击过
     */
    public void checkBirthdayTipClick() {
        LogX.i(TAG, "checkBirthdayTipClick", true);
        // The red point shows only when the case succeeds with a bundle whose key_is_click is
        // false; a null bundle or an error hides it.
        mUseCaseHandler.execute(new CheckBirthdayTipIsClickedCase(), null, new UseCase.UseCaseCallback() {
            @Override
            public void onSuccess(Bundle bundle) {
                if (bundle != null) {
                    if (bundle.getBoolean("key_is_click", false)) {
                        mView.showMoreRedPoint(false);
                    } else {
                        LogX.i(TAG, "showBirthRedPoint", true);
                        mView.showMoreRedPoint(true);
                    }
                } else {
                    mView.showMoreRedPoint(false);
                }
            }

            @Override
            public void onError(Bundle bundle) {
                mView.showMoreRedPoint(false);
            }
        });
    }

    public void showProgressDialogWhenConnected() {
        // Offline, no progress dialog is shown, so a failing request surfaces only through its
        // callback.
        if (BaseUtil.networkIsAvaiable(ApplicationContext.getInstance().getContext())) {
            mView.showProgressDialog();
        }
    }
}
