/*
 * Callbacks through which GetUserAgrsEngine reports how it classified an account: non-child, child
 * with or without guardian data, or child whose user-info request failed. That last callback does
 * nothing by default.
 */
package com.huawei.hwid;

import android.os.Bundle;

import com.huawei.hwid.common.account.HwAccount;
import com.huawei.hwid.common.account.UserInfo;
import com.huawei.hwid20.BaseView;

public interface GetUserAgrsView extends BaseView {
    void onChildGetGuardianFailedHandle(Bundle bundle, HwAccount hwAccount);

    void onChildGetGuardianSuccessHandle(Bundle bundle, HwAccount hwAccount, UserInfo userInfo, boolean isFirstLoginByPhone, boolean extraFlag);

    default void onChildGetUserInfoFailedHandle(Bundle bundle, HwAccount hwAccount) {
    }

    void onNonChildAccountHandle(Bundle bundle, HwAccount hwAccount);
}
