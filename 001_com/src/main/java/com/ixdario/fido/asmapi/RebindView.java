package com.ixdario.fido.asmapi;

import android.os.Bundle;

import com.hihonor.hnid.common.constant.HnAccountConstants;

/**
 * The screen that binds a third-party account already bound to another account to this one
 * (RebindThird2AcctActivity), as RebindThirdAccountPresenter drives it.
 */
public interface RebindView extends BaseView {
    void showThirdAccountType(HnAccountConstants.ThirdAccountType type, String openId);

    void showThirdNickName(String nickName);

    void showThirdHeadPhoto(String headUrl);

    void showRebindError(Bundle data);

    void onRebindSuccess(String thirdType, String thirdNickName);

    void finishPage();
}
