package com.ixdario.fido.asmapi;

import com.hihonor.hnid.common.account.UserInfo;

/**
 * A screen that edits the user's information; its dialogs hand the edited values back through it.
 */
public interface UserInfoView {
    void checkInput(UserInfo userInfo, int loadingType, int updateScene);

    void updateLoginID(String loginID);

    void updateLoginIDRedTipStatus();

    void updateUserInfo(UserInfo userInfo, int updateScene);
}
