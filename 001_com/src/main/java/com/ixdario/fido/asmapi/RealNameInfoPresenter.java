/*
 * Holds the real-name identity values read from an Intent and inserts them as display rows into a
 * list of AccountRealInfoItem. Each add method takes the next slot from nextRowIndex and inserts
 * its row there, so the call order sets the row order, and the stored indexes point back to the
 * real-name, ID number and expiry rows. resetRowIndexes starts a new layout. Labels come from
 * string resources, with "" when no context exists, and finishWithResult closes the activity with
 * a success result.
 */
package com.ixdario.fido.asmapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.hihonor.hnid.R;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid20.accountdetail.AccountRealInfoItem;

import java.util.List;

public abstract class RealNameInfoPresenter extends AccountDetailPage {
    public static final String TAG = "y94";
    public String realName = "";

    public String idCardCode = "";

    public String idCardExpiryDate = "";

    /**
     * Next insert position; every add method reads and then increments it.
     */
    public int nextRowIndex = 0;
    /**
     * -1 means the row has not been added since the last reset.
     */
    public int realNameRowIndex = -1;
    public int idCardRowIndex = -1;
    public int expiryRowIndex = -1;
    public CashierView presenterView;

    public RealNameInfoPresenter(HnAccount account, CashierView presenterView, UseCaseHandler mUseCaseHandler) {
        super(account);
        this.presenterView = presenterView;
        this.mUseCaseHandler = mUseCaseHandler;
    }

    @Override
    public void init(Intent intent) {
        // getStringExtra returns null for a missing extra, so these fields can turn from "" to
        // null.
        this.realName = intent.getStringExtra("realName");
        this.idCardCode = intent.getStringExtra("idCardCode");
        this.idCardExpiryDate = intent.getStringExtra("idCardExpiryDate");
    }

    @Override
    public String getRealName() {
        return realName;
    }

    @Override
    public void setRealName(String realName) {
        this.realName = realName;
    }

    @Override
    public String getIdCardExpiryDate() {
        return idCardExpiryDate;
    }

    @Override
    public void setIdCardExpiryDate(String idCardExpiryDate) {
        this.idCardExpiryDate = idCardExpiryDate;
    }

    @Override
    public int getRealNameRowIndex() {
        return realNameRowIndex;
    }

    @Override
    public int getExpiryRowIndex() {
        return expiryRowIndex;
    }

    public void addRealNameRow(List<AccountRealInfoItem> list, boolean isCipher) {
        // Example: after resetRowIndexes, calling real name, number, type and expiry adds rows at
        // 0, 1, 2 and 3.
        realNameRowIndex = nextRowIndex++;
        AccountRealInfoItem item = new AccountRealInfoItem(getStringRes(R.string.hnid_string_authentication_real_name),
                isCipher ? RealNameHelper2.maskName(realName) : realName);
        // list.add(index, item) throws IndexOutOfBoundsException if the index exceeds the list
        // size, so the list must already hold at least as many items as the rows added before.
        list.add(realNameRowIndex, item);
    }

    public void addDocumentNumberRow(List<AccountRealInfoItem> list, boolean isCipher) {
        idCardRowIndex = nextRowIndex++;
        AccountRealInfoItem item = new AccountRealInfoItem(getStringRes(R.string.hnid_realname_document_number),
                isCipher ? RealNameHelper2.maskIdCard(idCardCode) : idCardCode);
        item.setIndent(8);
        list.add(idCardRowIndex, item);
    }

    public void addDocumentTypeRow(List<AccountRealInfoItem> list) {
        // The document type position is not stored, and the value is always the single ID type
        // string.
        int documentTypeRowIndex = nextRowIndex++;
        AccountRealInfoItem item = new AccountRealInfoItem(getStringRes(R.string.hnid_realname_document_type),
                getStringRes(R.string.hnid_realname_id_single));
        item.setIndent(8);
        list.add(documentTypeRowIndex, item);
    }

    public void addExpiryDateRow(List<AccountRealInfoItem> list) {
        expiryRowIndex = nextRowIndex++;
        AccountRealInfoItem item;
        // validity of documents
        if (!TextUtils.isEmpty(idCardExpiryDate)) {
            String tempExpiryDate = idCardExpiryDate;
            // yyyyMMdd -> yyyy/MM/dd, falls back to the raw value if it is too short
            try {
                // Example: "20301231" becomes "2030/12/31"; "2030" throws on the second substring,
                // so the assignment never happens and the row shows "2030".
                tempExpiryDate = tempExpiryDate.substring(0, 4) + "/" +
                        tempExpiryDate.substring(4, 6) + "/" +
                        tempExpiryDate.substring(6, 8);
                item = new AccountRealInfoItem(getStringRes(R.string.hnid_realname_validity_documents),
                        tempExpiryDate);
            } catch (Exception e) {
                LogX.i(TAG, "getIntent() is null", true);
                item = new AccountRealInfoItem(getStringRes(R.string.hnid_realname_validity_documents),
                        tempExpiryDate);
            }
        } else {
            // With no date the row shows the not-set string.
            item = new AccountRealInfoItem(getStringRes(R.string.hnid_realname_validity_documents),
                    getStringRes(R.string.CloudSetting_not_set));
        }
        list.add(expiryRowIndex, item);
    }

    public String getStringRes(int resId) {
        Context context = ApplicationContext.getInstance().getContext();
        // Without an application context every label becomes "".
        return context == null ? "" : context.getResources().getString(resId);
    }

    @Override
    public void finishWithResult(Activity activity) {
        Intent intent = new Intent();
        // Returns operateType 0 with RESULT_OK and then finishes the activity.
        intent.putExtra("operateType", 0);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    public void resetRowIndexes() {
        // Must run before rebuilding a list; otherwise new rows continue from the old positions.
        nextRowIndex = 0;
        realNameRowIndex = -1;
        idCardRowIndex = -1;
        expiryRowIndex = -1;
    }
}
