/*
 * Abstract presenter base tied to an HnAccount through AccountPresenter. Subclasses supply status
 * handling, loading, submitting and updating two string values, cancelling requests, and handling
 * SiteInfoView data or a single string value.
 */
package com.ixdario.fido.asmapi;

import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid20.AccountPresenter;

/**
 * 账号操作基类
 *
 */
public abstract class AccountOperationBase extends AccountPresenter {
    /**
     * 父类构造方法
     *
     * @param mAccount mAccount
     */
    public AccountOperationBase(HnAccount mAccount) {
        super(mAccount);
    }

    public abstract void onStatus(int status);

    public abstract void loadData();

    public abstract void submitInfo(String first, String second);

    public abstract void cancelRequest();

    public abstract void updateInfo(String first, String second);

    public abstract void handleData(SiteInfoView data);

    public abstract void handleValue(String value);
}
