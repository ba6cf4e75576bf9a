/*
 * Presenter for the accounts linked to the current account's ID card. init shows the masked real
 * name and ID number. queryIdCardBindAccounts runs a use case and filters its result into
 * linkedAccounts. When no account is left, it exits with a success extra; otherwise it hides the
 * loading UI so the view can read the list through getLinkAccountItems and getUserIdAt. A result
 * for request code 3013 runs the query again.
 */
package com.ixdario.fido.asmapi;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.hnid.R;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.RealNameLinkAccountItem;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.util.CollectionUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid20.usecase.GetIdCardBindAccountsCase;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明：显示待取消关联账号的简要信息
 *
 */
public class RealNameUnbindPresenter extends HnAccountTask {

    public static final String TAG = "ia4";

    /**
     * Filled only by the success callback below, which first empties it so that entries from an
     * earlier response do not remain.
     */
    public List<RealNameLinkAccountItem> linkedAccounts = new ArrayList<>();

    /**
     * The same object passed to the superclass, held with its AccountView3 type for the calls
     * below.
     */
    public AccountView3 view;

    public RealNameUnbindPresenter(HnAccount account, AccountView3 view, String page) {
        super(account, view, page);
        this.view = view;
    }

    public void queryIdCardBindAccounts() {
        // Without an account there is no user id or ID card code to query, so no progress dialog
        // is shown and no request is made.
        if (null == hnAccount) {
            return;
        }
        view.showProgressDialog();
        GetIdCardBindAccountsCase.RequestValues requestValues = new GetIdCardBindAccountsCase.RequestValues(hnAccount.getUserIdByAccount(), "1",
                hnAccount.getIdCardCode());
        // Runs after the use case finishes. Both branches hide the progress dialog shown above,
        // except the empty-result path, which exits instead.
        mUseCaseHandler.execute(new GetIdCardBindAccountsCase(), requestValues, new UseCase.UseCaseCallback() {
            @Override
            public void onSuccess(Bundle response) {
                ArrayList<RealNameLinkAccountItem> accountItems = null;
                try {
                    // A failure reading the list is logged and then handled like an empty result.
                    accountItems = response.getParcelableArrayList("idCardBindAccounts");
                } catch (Exception e) {
                    LogX.i(TAG, "GetIdCardBindAccounts get fail", true);
                }

                // Cleared even after a read failure, so a failed read produces an empty list and
                // leads to the exit path.
                linkedAccounts.clear();
                if (null != accountItems) {
                    for (RealNameLinkAccountItem accountItem : accountItems) {
                        if (null == accountItem) {
                            continue;
                        }
                        // Skipped items are only logged, so a response whose items are all skipped
                        // ends the page as if nothing were linked.
                        if (android.text.TextUtils.isEmpty(accountItem.getUserId())) {
                            LogX.i(TAG, "GetIdCardBindAccounts onSuccess:UserId isEmpty", true);
                            continue;
                        }

                        // An entry is kept only if it has a user id and at least a mobile or an
                        // email; for example, an item with a user id but blank mobile and email is
                        // dropped.
                        if (android.text.TextUtils.isEmpty(accountItem.getMobileAccount()) && android.text.TextUtils.isEmpty(accountItem.getEmailAccount())) {
                            LogX.i(TAG, "GetIdCardBindAccounts onSuccess:MobileAccount & EmailAccount isEmpty", true);
                            continue;
                        }

                        linkedAccounts.add(accountItem);
                    }
                }

                // With no usable accounts left, the page exits with result code -1 and link_result
                // set to "success", instead of dismissing the dialogs.
                if (CollectionUtil.isEmpty(linkedAccounts)) {
                    Intent intent = new Intent();
                    intent.putExtra("link_result", "success");
                    view.exit(-1, intent);
                } else {
                    view.dismissLoading();
                    view.dismissProgressDialog();
                }
                LogX.i(TAG, "GetIdCardBindAccounts onSuccess", true);
            }

            @Override
            public void onError(Bundle response) {
                // On error linkedAccounts keeps its previous contents.
                view.dismissProgressDialog();
                LogX.i(TAG, "GetIdCardBindAccounts onError", true);
            }
        });
    }

    public List<RealNameLinkAccountItem> getLinkAccountItems() {
        // linkedAccounts is public and may have been set to null from outside; an empty list is
        // put in its place so callers get a list.
        if (null == linkedAccounts) {
            linkedAccounts = new ArrayList<RealNameLinkAccountItem>();
        }
        return linkedAccounts;
    }

    /**
     * 指定位置关联账号的UserId
     *
     * @param index 索引
     * @return 对应账号的UserId，越界时为空串
     */
    public String getUserIdAt(int index) {
        // For example, with two accounts, index 2 or more returns an empty string.
        if (linkedAccounts.size() <= index) {
            return "";
        }
        RealNameLinkAccountItem accountItem = linkedAccounts.get(index);
        if (null == accountItem) {
            return "";
        }
        // Entries added by the query always have a non-empty user id.
        return accountItem.getUserId();
    }

    @Override
    public void init(Intent intent) {
        super.init(intent);
        // Without an account neither masked line is shown.
        if (null == hnAccount) {
            return;
        }
        // 已实名认证的姓名  已实名认证的身份证号
        view.showError(context.getResources().getString(R.string.hnid_real_name_unbind_real_name,
                RealNameHelper2.maskName(hnAccount.getRealName())));
        // The ID card number is masked in the same way as the name and goes to the tip area.
        view.showTip(context.getResources().getString(R.string.hnid_real_name_unbind_real_name_id_card_number,
                RealNameHelper2.maskIdCard(hnAccount.getIdCardCode())));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // 取消关联页面返回后重新查询
        if (3013 == requestCode) {
            // Other request codes are handled only by the superclass.
            queryIdCardBindAccounts();
        }
    }
}
