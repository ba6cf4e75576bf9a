/*
 * Abstract base that passes an HnAccount straight to AccountPresenter and adds nothing.
 */
package com.ixdario.fido.asmapi;

import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid20.AccountPresenter;

public abstract class BaseAccountAction extends AccountPresenter {
    public BaseAccountAction(HnAccount account) {
        super(account);
    }
}
