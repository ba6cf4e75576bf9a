package com.ixdario.fido.asmapi;

import android.os.Bundle;

import com.hihonor.hnid.common.account.FamilyGroupInfo;
import com.hihonor.hnid.common.account.UserAccountInfo;
import com.hihonor.hnid.common.account.UserInfo;
import com.hihonor.hnid.common.account.UserLoginInfo;
import com.hihonor.hnid.common.datatype.DeviceInfo;

import java.util.ArrayList;

/**
 * What the account center's start tasks (CheckSTTask, GetUserInfoTask, CheckAccountInfoTask,
 * CheckUpdateTask) hand on to the center's presenter.
 */
public interface CheckAccountView {
    void updateRefreshState(int state);

    void needGetGroupNotify();

    /**
     * The agreement check's result: the agreements changed.
     */
    void setLoginBundle(Bundle result);

    void startUpdateAgreementFlow();

    /**
     * Any list may be null when the result bundle lacks it.
     */
    void onGetUserInfoSuccess(UserInfo info, ArrayList<UserAccountInfo> infoList, UserLoginInfo loginInfo,
        FamilyGroupInfo familyGroupInfo, ArrayList<DeviceInfo> deviceList, boolean localMode,
        ArrayList<UserAccountInfo> unEffectiveList);

    void onUserInfoLoadFinished(boolean isLocal);

    void showRequestFailedDialog(Bundle result);

    void onUserInfoCallback(boolean isSucc, UserInfo userInfo, boolean isLocal);

    void onUserInfoUpdated(UserInfo userInfo);

    void updateFidoStatus(ArrayList<DeviceInfo> myDeviceList);

    /**
     * Starts the app's version check.
     */
    void finishLoading();

    void setTwoFactorAuth(String acctType);

    void showVerifyDialog(boolean isNetworkAvailable, boolean isBind, boolean isCheckable);

    void navigateToThirdAccount();

    void showBindNewPhoneDialog(boolean isBind);

    boolean isEmergencyContactNeeded();

    boolean needRealNameAuth();

    boolean needsAuthPrompt();

    void onRealNameSelected();

    void onEmergencyContactSelected();

    void onEmailChange(String email);

    void onServiceTokenCheckFailed(boolean isNetworkException, Bundle result);
}
