/*
 * Presenter for the more-details account screen. It reads the cached cloud time and then refreshes
 * it, renders the profile held in mUserInfo, and sends edits to the server through use cases run
 * by UseCaseHandler. A name edit goes through checkInput, checkInputFirstName,
 * checkInputSecondName and then updateUserInfo; other edits call updateUserInfo directly. On
 * success, the server's UserInfo replaces the local copy, or the changed fields are merged and
 * saved; then the view is redrawn and the edit dialog dismissed. init sets the site flag and cloud
 * time that showUserDetailInfo reads.
 */
package com.huawei.hwid20.accountdetail;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.UserInfo;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.PropertyUtils;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.huawei.hwid.core.utils.UIUtil;
import com.hihonor.hnid20.usecase.CheckInputUseCase;
import com.hihonor.hnid20.usecase.GetCloudTime;
import com.hihonor.hnid20.usecase.SaveBirthdayTipClickedCase;
import com.hihonor.hnid20.usecase.SaveUserInfoCase;
import com.hihonor.hnid20.usecase.UpdateUserInfo;
import com.huawei.hwid20.usecase.accountcenter.CheckBirthdayTipIsClickedCase;

public class DetailMorePresenter extends DetailMoreContract.Presenter {
    private static final String TAG = "DetailMorePresenter";
    Context mContext;
    /**
     * Starts from the cached value read synchronously in getCloudTime and is overwritten when the
     * asynchronous refresh succeeds.
     */
    private String mCloudTime;
    private DetailMoreContract.View mView;
    private UseCaseHandler mUseCaseHandler;
    /**
     * Local copy of the profile. It is never null: the constructor substitutes an empty UserInfo,
     * and the only replacement is a non-null value checked first.
     */
    private UserInfo mUserInfo;
    /**
     * Set in init from the account's site; it decides which fields showUserDetailInfo renders.
     */
    private boolean isChineseSite = false;

    /**
     * Alert dialog whose back press first redraws the profile from mUserInfo, then runs the normal
     * back handling. An exception from that handling is logged and dropped.
     */
    public class DetaiMoreAlertDialog extends AlertDialog {
        private static final String TAG = "DetaiMoreAlertDialog";

        public DetaiMoreAlertDialog(Context context) {
            super(context, UIUtil.getDialogThemeId(context));
        }

        public void onBackPressed() {
            LogX.i(TAG, "onBackPressed", true);
            DetailMorePresenter.this.showUserDetailInfo();
            try {
                super.onBackPressed();
            } catch (Exception e) {
                LogX.e(TAG, "catch Exception", true);
            }
        }
    }

    public DetailMorePresenter(HnAccount hwAccount, DetailMoreContract.View detailMoreView, UseCaseHandler useCaseHandler, UserInfo userInfo, Context context) {
        super(hwAccount);
        this.mView = detailMoreView;
        this.mContext = context;
        this.mUseCaseHandler = useCaseHandler;
        if (userInfo == null) {
            userInfo = new UserInfo();
        }
        this.mUserInfo = userInfo;
    }

    public void init(Intent intent) {
        // With no account, nothing can be loaded or saved, so the screen exits.
        if (this.hwAccount == null) {
            this.mView.exitApp();
            return;
        }
        this.isChineseSite = PropertyUtils.isChineseSite(this.hwAccount.getSiteIdByAccount());
        // Cloud time is read before showUserDetailInfo so that the birthday row receives the
        // cached value.
        getCloudTime(this.hwAccount.getSiteIdByAccount());
        showUserDetailInfo();
        this.mView.startReport("HWID_ACTIVITY_ENTRY_PERSIONAL_INFO_MORE");
    }

    public void resume() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 is Activity.RESULT_OK, and 3001 is the request code used by onAreaClick. The returned
        // area is merged and saved locally as update type 1004, with no server call here.
        if (resultCode == -1 && requestCode == 3001) {
            onUpdateSuccess(getUpdateAreaInfo(data), 1004);
            showUserDetailInfo();
        }
    }

    private UserInfo getUpdateAreaInfo(Intent data) {
        String provinceName = data.getStringExtra("provinceName");
        String cityName = data.getStringExtra("cityName");
        boolean isClear = data.getBooleanExtra("isclearSelectedArea", false);
        LogX.i(TAG, "isClear = " + isClear, true);
        // A clear request saves empty province and city strings instead of the returned extras.
        if (isClear) {
            provinceName = "";
            cityName = "";
        }
        UserInfo userInfo = new UserInfo();
        userInfo.setProvince(provinceName);
        userInfo.setCity(cityName);
        return userInfo;
    }

    private void showUserDetailInfo() {
        this.mView.showGender(this.mUserInfo.getGender());
        // Chinese sites show the birthday, name and signature, plus the area unless
        // PropertyUtils.isTwRomAndSimcard is true. Other sites show only the first and last name.
        // Gender is pushed in both cases.
        if (this.isChineseSite) {
            this.mView.showBirthday(this.mUserInfo.getBirthDate(), this.mCloudTime);
            this.mView.showName(this.mUserInfo.getFirstName());
            if (!PropertyUtils.isTwRomAndSimcard()) {
                this.mView.showArea(this.mUserInfo.getProvince(), this.mUserInfo.getCity());
            }
            this.mView.showSignature(this.mUserInfo.getUserSign());
            return;
        }
        this.mView.showNameOverSea(this.mUserInfo.getFirstName(), this.mUserInfo.getLastName());
    }

    private void getCloudTime(int siteID) {
        // Read the cached cloud time first, then refresh it asynchronously
        this.mCloudTime = this.mUseCaseHandler.await(new GetCloudTime(), new GetCloudTime.RequestValues(0, 0)).getString("KEY_CLOUDTIME");
        this.mUseCaseHandler.execute(new GetCloudTime(), new GetCloudTime.RequestValues(1, siteID), new UseCase.UseCaseCallback() {
            public void onSuccess(Bundle result) {
                DetailMorePresenter.this.mCloudTime = result.getString("KEY_CLOUDTIME");
            }

            // A failed refresh keeps the cached value.
            public void onError(Bundle result) {
            }
        });
    }

    public void handleBirthdayTip(String birthday) {
        // The red point is considered only when the view supports child management and the
        // birthday is empty; in every other case it is hidden.
        if (this.mView.isSupportChildManager() && TextUtils.isEmpty(birthday)) {
            checkBirthdayTipClick();
        } else {
            this.mView.hideBirthRedPoint();
        }
    }

    public void saveBirthdayTipClicked() {
        // With no callback, the clicked flag is saved without any feedback to the view.
        this.mUseCaseHandler.execute(new SaveBirthdayTipClickedCase(), new SaveBirthdayTipClickedCase.RequestValues(), null);
    }

    void updateUserInfo(final UserInfo sendUserInfo, final int updateType) {
        // A null edit is treated as no change, so the dialog is only closed.
        if (sendUserInfo == null) {
            this.mView.dismissDlg(updateType);
            return;
        }
        UpdateUserInfo useCase = new UpdateUserInfo(this.hwAccount.getUserIdByAccount(), this.hwAccount.getTokenOrST(), this.hwAccount.getSiteIdByAccount());
        // The progress dialog appears only when the network is available, but both callbacks
        // dismiss it either way.
        if (BaseUtil.networkIsAvaiable(ApplicationContext.getInstance().getContext())) {
            this.mView.showProgressDialog();
        }
        this.mUseCaseHandler.execute(useCase, new UpdateUserInfo.RequestValues(sendUserInfo, true), new UseCase.UseCaseCallback() {
            public void onSuccess(Bundle result) {
                LogX.i(DetailMorePresenter.TAG, "updateUserInfo onSuccess.", true);
                DetailMorePresenter.this.mView.dismissProgressDialog();
                DetailMorePresenter.this.handleUpdateUserInfoSuccess(result, updateType, true, sendUserInfo);
            }

            public void onError(Bundle result) {
                LogX.i(DetailMorePresenter.TAG, "updateUserInfo onError.", true);
                DetailMorePresenter.this.mView.dismissProgressDialog();
                // Only a request that reached the server and returned 70005003, 70005006 or
                // 70007005 is shown inline through setError. Any other failure, including a
                // missing ErrorStatus, opens the generic failure dialog.
                if (result.getBoolean("isRequestSuccess", false)) {
                    ErrorStatus errorStatus = (ErrorStatus) result.getParcelable("requestError");
                    if (errorStatus != null) {
                        int errorCode = errorStatus.getErrorCode();
                        if (70005003 == errorCode || 70005006 == errorCode) {
                            DetailMorePresenter.this.mView.setError(errorCode, updateType);
                            return;
                        } else if (70007005 == errorCode) {
                            DetailMorePresenter.this.mView.setError(errorCode, updateType);
                            return;
                        }
                    }
                }
                DetailMorePresenter.this.mView.showRequestFailedDialog(result);
            }
        });
    }

    /**
     * Checks the first name with CheckInputUseCase and input type 2. A valid name moves on to the
     * last-name check; an invalid one reports error 4052, and a use-case error opens the failure
     * dialog.
     */
    void checkInputFirstName(final UserInfo sendUserInfo, final int updateType) {
        this.mUseCaseHandler.execute(new CheckInputUseCase(), new CheckInputUseCase.RequestValues(sendUserInfo.getFirstName(), 2), new UseCase.UseCaseCallback() {
            public void onSuccess(Bundle result) {
                if (result.getBoolean("isValid")) {
                    DetailMorePresenter.this.checkInputSecondName(sendUserInfo, updateType);
                    return;
                }
                LogX.i(DetailMorePresenter.TAG, "First name is invalid", true);
                DetailMorePresenter.this.mView.setError(4052, updateType);
            }

            public void onError(Bundle result) {
                LogX.e(DetailMorePresenter.TAG, "Check input first name error", true);
                DetailMorePresenter.this.mView.showRequestFailedDialog(result);
            }
        });
    }

    /**
     * Second step of the name chain: the update is sent only when the last name is also valid;
     * otherwise the view gets error 4053.
     */
    void checkInputSecondName(final UserInfo sendUserInfo, final int updateType) {
        this.mUseCaseHandler.execute(new CheckInputUseCase(), new CheckInputUseCase.RequestValues(sendUserInfo.getLastName(), 2), new UseCase.UseCaseCallback() {
            public void onSuccess(Bundle result) {
                if (result.getBoolean("isValid")) {
                    DetailMorePresenter.this.updateUserInfo(sendUserInfo, updateType);
                    return;
                }
                LogX.i(DetailMorePresenter.TAG, "Second name is invalid", true);
                DetailMorePresenter.this.mView.setError(4053, updateType);
            }

            public void onError(Bundle result) {
                LogX.e(DetailMorePresenter.TAG, "Check input second name error", true);
                DetailMorePresenter.this.mView.showRequestFailedDialog(result);
            }
        });
    }

    /**
     * Only InputType.NAME (2) starts a check; any other input type is ignored without telling the
     * view.
     */
    void checkInput(UserInfo userInfo, int inputType, int updateType) {
        if (inputType == 2) {
            checkInputFirstName(userInfo, updateType);
        }
    }

    /**
     * The only caller passes isForbidden as true, so the bundle decides the path. A server
     * UserInfo replaces mUserInfo wholesale, with no SaveUserInfoCase here; without one,
     * sendUserInfo's fields are merged and saved. Either way, the view is redrawn and the dialog
     * for updateType dismissed.
     */
    private void handleUpdateUserInfoSuccess(Bundle bundle, int updateType, boolean isForbidden, UserInfo sendUserInfo) {
        LogX.i(TAG, "handleUpdateUserInfoSuccess ==", true);
        if (!isForbidden || bundle.getParcelable("userInfo") == null) {
            onUpdateSuccess(sendUserInfo, updateType);
        } else {
            this.mUserInfo = (UserInfo) bundle.getParcelable("userInfo");
        }
        LogX.i(TAG, "updateType:" + updateType, true);
        // Name changes (1007 and 1010) also clear all authorization information in the view.
        if (1007 == updateType || 1010 == updateType) {
            this.mView.clearAllAuthorizationInfo();
        }
        showUserDetailInfo();
        this.mView.dismissDlg(updateType);
    }

    /**
     * Copies only the fields that belong to updateType; for example, 1004 copies province and city
     * and leaves the rest alone. The whole mUserInfo is then saved. An unknown type copies nothing
     * but still saves.
     */
    private void onUpdateSuccess(UserInfo sendUserInfo, int updateType) {
        LogX.i(TAG, "onUpdateSuccess: updateType" + updateType, true);
        switch (updateType) {
            case 1003:
                this.mUserInfo.setGender(sendUserInfo.getGender());
                break;
            case 1004:
                this.mUserInfo.setProvince(sendUserInfo.getProvince());
                this.mUserInfo.setCity(sendUserInfo.getCity());
                break;
            case 1005:
                this.mUserInfo.setUserSign(sendUserInfo.getUserSign());
                break;
            case 1006:
                this.mUserInfo.setBirthDate(sendUserInfo.getBirthDate());
                break;
            case 1007:
                this.mUserInfo.setFirstName(sendUserInfo.getFirstName());
                break;
            case 1010:
                this.mUserInfo.setFirstName(sendUserInfo.getFirstName());
                this.mUserInfo.setLastName(sendUserInfo.getLastName());
                break;
        }
        this.mUseCaseHandler.execute(new SaveUserInfoCase(), new SaveUserInfoCase.RequestValues(this.mUserInfo, null, null), null);
    }

    private void checkBirthdayTipClick() {
        LogX.i(TAG, "checkBirthdayTipClick", true);
        // A null result, a stored click flag or an error all hide the red point. It is shown only
        // when key_is_click is false or absent.
        this.mUseCaseHandler.execute(new CheckBirthdayTipIsClickedCase(), null, new UseCase.UseCaseCallback() {
            public void onSuccess(Bundle result) {
                if (result == null) {
                    DetailMorePresenter.this.mView.hideBirthRedPoint();
                } else if (result.getBoolean("key_is_click", false)) {
                    DetailMorePresenter.this.mView.hideBirthRedPoint();
                } else {
                    LogX.i(DetailMorePresenter.TAG, "showBirthRedPoint", true);
                    DetailMorePresenter.this.mView.showBirthRedPoint();
                }
            }

            public void onError(Bundle result) {
                DetailMorePresenter.this.mView.hideBirthRedPoint();
            }
        });
    }

    void onAreaClick() {
        // Opens the area chooser preloaded with the current province and city; its result comes
        // back to onActivityResult under request code 3001.
        Intent intent = new Intent();
        intent.setAction("com.huawei.hwid.ACTION_CHOOSE_AREA");
        intent.setPackage(HnAccountConstants.HNID_APPID);
        intent.putExtra("provinceName", this.mUserInfo.getProvince());
        intent.putExtra("cityName", this.mUserInfo.getCity());
        this.mView.startActivityInView(3001, intent);
    }
}
