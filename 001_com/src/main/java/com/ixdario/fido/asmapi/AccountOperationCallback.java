package com.ixdario.fido.asmapi;

import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid20.AccountPresenter;

/**
 * 账号操作回调
 *
 */
public abstract class AccountOperationCallback extends AccountPresenter {
    /**
     * No state of its own. The account goes to AccountPresenter, and results arrive through
     * onResult and onStatusChanged.
     */
    public AccountOperationCallback(HnAccount hnAccount) {
        super(hnAccount);
    }

    /**
     * 回调
     *
     * @param popupDialog   是否弹框
     * @param isMainAccount 是否是主账号
     * @param errorCode     错误码
     */
    public abstract void onResult(boolean popupDialog, boolean isMainAccount, String errorCode);

    /**
     * 完成操作
     *
     * @param isSuccess 是否操作成功
     */
    public abstract void onStatusChanged(boolean isSuccess);
}
