/*
 * Specialises the real-name info presenter for an unbind screen. After the parent's init, it shows
 * the unbind-other-account string, turns the switch on and enables confirm. Its detail list holds
 * only the real-name row followed by the document-number row. Resume, activity results and attach
 * are overridden with empty bodies, so the parent's versions of those do not run.
 */
package com.ixdario.fido.asmapi;

import android.app.Activity;
import android.content.Intent;

import com.hihonor.hnid.R;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid20.accountdetail.AccountRealInfoItem;

import java.util.ArrayList;
import java.util.List;

public class AccountUnbindPage extends RealNameInfoPresenter {
    public AccountUnbindPage(HnAccount userAccount, CashierView presenterView,
                             UseCaseHandler useCaseHandler) {
        super(userAccount, presenterView, useCaseHandler);
    }

    public String getUnbindMessage() {
        return getStringRes(R.string.hnid_real_name_unbind_other_account);
    }

    @Override
    public void init(Intent intent) {
        // The parent init runs first, so the message and control states set below are applied on
        // top of whatever it set up.
        super.init(intent);

        presenterView.showMessage(getUnbindMessage());
        presenterView.setSwitchChecked(true);
        presenterView.setConfirmEnabled(true);
    }

    @Override
    public void resume() {
        //do nothing
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        //do nothing
    }

    @Override
    public List<AccountRealInfoItem> getDetailItems() {
        final List<AccountRealInfoItem> items = new ArrayList<>();
        // Row indexes are reset before any row is added, so each rebuild of the list starts from
        // the same state.
        resetRowIndexes();

        addRealNameRow(items, false);
        addDocumentNumberRow(items, false);

        return items;
    }

    @Override
    public void onAttach(Activity activity) {
        //none to do
    }
}
