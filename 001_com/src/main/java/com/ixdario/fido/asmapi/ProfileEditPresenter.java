/*
 * Declares the abstract callbacks that a profile-editing presenter built on AccountPresenter must
 * supply, taking the account at construction.
 */
package com.ixdario.fido.asmapi;

import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid20.AccountPresenter;

public abstract class ProfileEditPresenter extends AccountPresenter {

    public ProfileEditPresenter(HnAccount account) {
        super(account);
    }

    public abstract void onProfileResult(CheckPasswordComplexityView view);

    public abstract void setEditable(boolean editable);

    public abstract void setLoading(boolean isLoading);

    public abstract void onNameChanged(String name);

    public abstract void onSave();
}
