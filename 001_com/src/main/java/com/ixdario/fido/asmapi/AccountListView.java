/*
 * Declares the screen callbacks for an account list: show and hide loading, show the accounts,
 * show retry, no-account and disabled notices, and the input-error callback overridden from
 * AccountStepsView.
 */
package com.ixdario.fido.asmapi;

import com.hihonor.hnid.common.account.UserAccountInfo;

import java.util.ArrayList;

public interface AccountListView extends AccountStepsView {

    /**
     *showLoading
     *
     */
    void showLoading();

    /**
     *hideLoading
     *
     */
    void hideLoading();

    /**
     * showAccountList
     *
     * @param accountList
     */
    void showAccountList(ArrayList<UserAccountInfo> accountList);

    /**
     * showRetryTip
     *
     */
    void showRetryTip();

    /**
     * showNoAccountTip
     *
     */
    void showNoAccountTip();

    /**
     * showInputError
     *
     */
    @Override
    void showInputError();

    /**
     * showDisabledDialog
     *
     */
    void showDisabledDialog();
}
