package com.ixdario.fido.asmapi;

import android.os.Bundle;

import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.UserInfo;

/**
 * A login screen as AgreementHelper drives it, after the user's agreements were fetched: a child
 * account's guardian found or not, or an account that is no child's.
 */
public interface GetUserAgrsView extends BaseView2 {
    void onNonChildAccountHandle(Bundle bundle, HnAccount hnAccount);

    /**
     * AgreementHelper passes false for extraFlag.
     */
    void onChildGetGuardianSuccessHandle(Bundle bundle, HnAccount hnAccount, UserInfo userInfo,
        boolean isFirstLoginByPhone, boolean extraFlag);

    void onChildGetGuardianFailedHandle(Bundle bundle, HnAccount hnAccount);

    void onChildGetUserInfoFailedHandle(Bundle bundle, HnAccount hnAccount);
}
