/*
 * Account presenter base that passes the HnAccount to AccountPresenter and turns resume into a
 * no-op.
 */
package com.ixdario.fido.asmapi;

import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid20.AccountPresenter;

public abstract class AbstractHnAccountPresenter extends AccountPresenter {
    public AbstractHnAccountPresenter(HnAccount hnAccount) {
        super(hnAccount);
    }

    @Override
    public void resume() {
    }
}
