package com.ixdario.fido.asmapi;

import android.app.Activity;

import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid20.AccountPresenter;
import com.hihonor.hnid20.accountdetail.AccountRealInfoItem;

import java.util.List;

/**
 * One page of the real-name info screen (RealNameIdInfoOperateActivity): the rows it lists, the
 * values its dialogs edit and what its two buttons do. AccountDetailRouter picks the page from the
 * "page" extra and forwards to it. A page without a value of its own answers 0, -1 or "".
 */
public abstract class AccountDetailPage extends AccountPresenter {
    public AccountDetailPage(HnAccount account) {
        super(account);
    }

    public int getTitleResId() {
        return 0;
    }

    public int getSubtitleResId() {
        return 0;
    }

    public String getTitleText() {
        return "";
    }

    public String getSubtitleText() {
        return "";
    }

    public void onPrimaryInput(String input) {
    }

    public void onSecondaryInput(String input) {
    }

    /**
     * The confirm button: the page hands its result back to the caller.
     */
    public void onPrimaryAction(Activity activity) {
        finishWithResult(activity);
    }

    /**
     * The reshoot button: back to the caller without a result, to take the ID photo again.
     */
    public void onSecondaryAction(Activity activity) {
        activity.finish();
    }

    public void finishWithResult(Activity activity) {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    public void onAttach(Activity activity) {
    }

    public abstract List<AccountRealInfoItem> getDetailItems();

    public String getRealName() {
        return "";
    }

    public void setRealName(String realName) {
    }

    public String getIdCardExpiryDate() {
        return "";
    }

    public void setIdCardExpiryDate(String idCardExpiryDate) {
    }

    public int getRealNameRowIndex() {
        return -1;
    }

    public int getExpiryRowIndex() {
        return -1;
    }
}
