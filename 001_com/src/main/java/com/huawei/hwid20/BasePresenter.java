/*
 * Abstract base for presenters that hold the current HnAccount and a UseCaseHandler slot.
 * Subclasses supply init, resume and activity-result handling.
 */
package com.huawei.hwid20;

import android.content.Intent;

import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.usecase.UseCaseHandler;

public abstract class BasePresenter {
    protected HnAccount hwAccount;
    protected UseCaseHandler mUseCaseHandler = null;

    public abstract void init(Intent intent);

    public abstract void onActivityResult(int requestCode, int resultCode, Intent intent);

    public abstract void resume();

    protected BasePresenter(HnAccount account) {
        this.hwAccount = account;
    }

    /**
     * A null argument is ignored, so this call can replace the held account but never clear it.
     */
    public void refreshHwAccount(HnAccount hwAccount) {
        if (hwAccount != null) {
            this.hwAccount = hwAccount;
        }
    }
}
