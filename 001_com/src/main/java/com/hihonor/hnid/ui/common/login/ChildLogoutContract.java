/*
 * Declares the pairing of view and presenter for logging out a child account: the view gives a
 * context and shows the child dialog or the success state, and the presenter checks age and
 * deletes the account.
 */
package com.hihonor.hnid.ui.common.login;

import android.content.Context;

import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid20.AccountPresenter;

public interface ChildLogoutContract {
    interface View {
        Context getContext();

        void childLogoutSuccessed();

        void showChildLogoutDialog();
    }

    abstract class Presenter extends AccountPresenter {
        public Presenter(HnAccount hnAccount) {
            super(hnAccount);
        }

        public abstract boolean checkChildAge(String loginAccount, String guardianName, String guardianAge,
            int requestTag);

        public abstract void deleteUserAccount();
    }
}
