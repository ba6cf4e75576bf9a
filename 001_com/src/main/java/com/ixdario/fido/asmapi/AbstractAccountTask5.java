/*
 * Abstract presenter base that hands the account to AccountPresenter and leaves execute for
 * subclasses to implement.
 */
package com.ixdario.fido.asmapi;

import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid20.AccountPresenter;

public abstract class AbstractAccountTask5 extends AccountPresenter {
    public AbstractAccountTask5(HnAccount account) {
        super(account);
    }

    public abstract void execute();
}
