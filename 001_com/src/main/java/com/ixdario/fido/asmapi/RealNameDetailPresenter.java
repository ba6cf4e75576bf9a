package com.ixdario.fido.asmapi;

import android.app.Activity;
import android.content.Intent;

import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid20.accountdetail.AccountRealInfoItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Page 0 of the real-name info screen: the ID card's details as they were read, to be checked
 * before use. The real name and the expiry date can be corrected in the screen's dialogs, the
 * photo can be taken again, and confirm hands the corrected values back in the extras that init
 * reads.
 */
public class RealNameDetailPresenter extends RealNameInfoPresenter {
    public RealNameDetailPresenter(HnAccount account, CashierView view, UseCaseHandler handler) {
        super(account, view, handler);
    }

    @Override
    public void init(Intent intent) {
        super.init(intent);
        presenterView.setSwitchChecked(true);
        presenterView.setConfirmEnabled(true);
    }

    @Override
    public List<AccountRealInfoItem> getDetailItems() {
        List<AccountRealInfoItem> items = new ArrayList<>();
        resetRowIndexes();
        addRealNameRow(items, false);
        addDocumentTypeRow(items);
        addDocumentNumberRow(items, false);
        addExpiryDateRow(items);
        return items;
    }

    @Override
    public void finishWithResult(Activity activity) {
        Intent intent = new Intent();
        intent.putExtra("operateType", 0);
        intent.putExtra("realName", realName);
        intent.putExtra("idCardCode", idCardCode);
        intent.putExtra("idCardExpiryDate", idCardExpiryDate);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void resume() {
    }
}
