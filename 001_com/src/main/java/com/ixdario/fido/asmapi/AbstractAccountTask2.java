/*
 * Extends AccountPresenter with two abstract callbacks: success carries user id, success type,
 * request code and result data, and failure carries error type, code, description and data.
 */
package com.ixdario.fido.asmapi;

import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid20.AccountPresenter;

public abstract class AbstractAccountTask2 extends AccountPresenter {
    public AbstractAccountTask2(HnAccount hnAccount) {
        super(hnAccount);
    }
    public abstract void handleSuccess(String userId, String successType, int requestCode,String resultData);
    public abstract void handleFailure(String failureErrorType, int requestCode,String failureDescription,String resultData);
}
