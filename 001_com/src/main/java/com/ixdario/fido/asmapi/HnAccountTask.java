/*
 * Abstract base that only passes an HnAccount, an ActivityProvider and a string through to
 * RealNamePresenter.
 */
package com.ixdario.fido.asmapi;

import com.hihonor.hnid.common.account.HnAccount;

public abstract class HnAccountTask extends RealNamePresenter {
    public HnAccountTask(HnAccount hnAccount, ActivityProvider activityProvider, String str) {
        super(hnAccount, activityProvider, str);
    }
}
