/*
 * Abstract account presenter base that adds no behaviour; it only passes the account to its
 * parent.
 */
package com.ixdario.fido.asmapi;

import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid20.AccountPresenter;

public abstract class AbstractAccountTask extends AccountPresenter {

    public AbstractAccountTask(HnAccount hnAccount) {
        super(hnAccount);
    }

}
