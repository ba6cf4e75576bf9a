package com.ixdario.fido.asmapi;

import android.content.Intent;

import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid20.accountdetail.AccountRealInfoItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Page 1 of the real-name info screen: the verified name and ID number, masked, to look at only.
 * No buttons, and no row opens an edit dialog.
 */
public class SecurityPage extends RealNameInfoPresenter {
    public SecurityPage(HnAccount account, CashierView view, UseCaseHandler handler) {
        super(account, view, handler);
    }

    @Override
    public void init(Intent intent) {
        super.init(intent);
        presenterView.setSwitchChecked(false);
        presenterView.setConfirmEnabled(false);
    }

    @Override
    public List<AccountRealInfoItem> getDetailItems() {
        List<AccountRealInfoItem> items = new ArrayList<>();
        resetRowIndexes();
        addRealNameRow(items, true);
        addDocumentNumberRow(items, true);
        return items;
    }

    @Override
    public int getRealNameRowIndex() {
        return -1;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void resume() {
    }
}
