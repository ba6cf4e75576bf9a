package com.ixdario.fido.asmapi;

import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid20.AccountPresenter;

/**
 * abstract account presenter.
 */
public abstract class HnAccountTask2 extends AccountPresenter {
     /**
     * constructor.
     *
     * @param account HnAccount object
     */
    public HnAccountTask2(HnAccount account) {
        // Passes the account to AccountPresenter unchanged. This class adds only the abstract
        // onResult callback.
        super(account);
    }

    /**
     * Implemented by subclasses to receive the result.
     *
     * @param accountName the account name.
     * @param accessToken the access token.
     */
    public abstract void onResult(String accountName, String accessToken);
}
