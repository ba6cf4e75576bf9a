/*
 * Callback contract, extending BaseView, for account events: login state and account changes,
 * account switch outcomes, error codes, send results, and launching an activity for a result with
 * an extra type argument.
 */
package com.ixdario.fido.asmapi;

import android.content.Intent;

import com.hihonor.hnid.common.account.UserAccountInfo;

/**
 * 账户操作接口
 */
public interface AccountActionListener extends BaseView {

    void onAccountChanged(UserAccountInfo account, boolean isLogin, UserAccountInfo promptUserAccountInfo);

    void onAccountSwitch(UserAccountInfo fromAccount, boolean isSuccessful, UserAccountInfo gotAccount);

    void onErrorCode(int errorCode);

    void onFlagChanged(boolean isLogin);

    void onSendResult(boolean isSuccessful);

    void startActivityForResult3(Intent intent, int requestId, int type);
}
