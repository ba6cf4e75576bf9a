/*
 * Carries history accounts across a version upgrade of the XML-based store. onUpgrade runs the
 * migration only when the version rises. upgradeHnAccount then copies the accounts from
 * historyAccounts.xml to historyAccounts1.xml, empties the original file and clears the account
 * info preferences. onDowngrade only logs and migrates nothing.
 */
package com.hihonor.hnid.common.grade;

import android.content.Context;

import com.hihonor.hnid.common.account.HistoryAccount;
import com.hihonor.hnid.common.account.HistoryAccountData;
import com.hihonor.hnid.common.grade.api.IHnIDGrade;
import com.hihonor.hnid.common.sp.AccountInfoPreferences;
import com.hihonor.hnid.common.util.log.LogX;

import java.util.ArrayList;

/**
 * 从xml存储方式的数据库版本升级
 */
public class XmlFileGrade implements IHnIDGrade {
    private static final String TAG = "XmlFileGrade";

    @Override
    public void onUpgrade(Context context, int oldVersion, int newVersion) {
        LogX.i(TAG, "Enter onUpgrade", true);
        // Equal or lower target versions, such as 3 to 3 or 3 to 2, stop here without touching
        // stored data.
        if (oldVersion >= newVersion) {
            LogX.e(TAG, "newVersion is less then oldVersion, onUpgrade error", true);
            return;
        }
        upgradeHnAccount(context);
        LogX.i(TAG, "Out onUpgrade", true);
    }

    @Override
    public void onDowngrade(Context context, int oldVersion, int newVersion) {
        if (!(oldVersion > newVersion)) {
            LogX.e(TAG, "newVersion is more then oldVersion, onDowngrade error", true);
        }
    }

    private void upgradeHnAccount(Context context) {
        String accountName = "historyAccounts.xml";
        String backAccountName = "historyAccounts1.xml";
        ArrayList<HistoryAccountData> hnAccountList = HistoryAccount.getHistoryAccountFromXML(
                context, accountName);
        // The copy is written before the original file is emptied so the accounts are kept; an
        // empty list skips the write.
        if (!hnAccountList.isEmpty()) {
            HistoryAccount.writeHisroryAccountToXML(context, backAccountName, hnAccountList);
        }
        HistoryAccount.removeAllAccountFromFile(context, accountName);
        AccountInfoPreferences localAccountInfoPreferences = AccountInfoPreferences.getInstance(context);
        localAccountInfoPreferences.clearAccountInfo();
    }

}
