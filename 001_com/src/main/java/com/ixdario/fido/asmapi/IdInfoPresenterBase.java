/*
 * Abstract account presenter that hands its HnAccount to the AccountPresenter constructor and
 * leaves subclasses to implement handleResult, which takes five string values.
 */
package com.ixdario.fido.asmapi;

import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid20.AccountPresenter;

public abstract class IdInfoPresenterBase extends AccountPresenter {

    public IdInfoPresenterBase(HnAccount mAccount) {
        super(mAccount);
    }

    public abstract void handleResult(String strShowedUser, String password, String explorerUrl, String explorerTitle,
                    String userID);

}
