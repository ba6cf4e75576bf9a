/*
 * Callback contract through which dialog fragments hand edited profile data or login-ID changes
 * back to their hosting activity.
 */
package com.huawei.hwid20.accountdetail;

import com.hihonor.hnid.common.account.UserInfo;

public interface DialogFragmentListener {
    void checkInput(UserInfo userInfo, int inputType, int updateType);

    void updateLoginID(String loginId);

    void updateLoginIDRedTipStatus();

    void updateUserInfo(UserInfo userInfo, int updateType);
}
