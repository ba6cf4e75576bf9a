/*
 * Abstract base for presenters that hold the current account and a use-case handler. Subclasses
 * supply init with the launching intent, the handling of activity results and resume. The handler
 * starts as null here.
 */
package com.hihonor.hnid20;

import android.content.Intent;

import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.usecase.UseCaseHandler;

public abstract class AccountPresenter {
    protected HnAccount hnAccount;
    protected UseCaseHandler mUseCaseHandler;

    public AccountPresenter(HnAccount hnAccount) {
        this.mUseCaseHandler = null;
        this.hnAccount = hnAccount;
    }

    public abstract void init(Intent intent);

    /**
     * A null argument is ignored, so the account held before stays in place.
     */
    public void refreshHnAccount(HnAccount hnAccount) {
        if (hnAccount != null) {
            this.hnAccount = hnAccount;
        }

    }

    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

    public abstract void resume();
}
