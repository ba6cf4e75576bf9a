/*
 * Opens the bill detail screen for one CheckData when its view is clicked. It uses
 * TransactionBillDetailCnActivity when ConfigUtil.isSiteTypeInCn() is true and
 * TransactionBillDetailOverseaActivity otherwise.
 */
package com.hihonor.iap.core.ui.inside.module.firstguide;

import android.content.Intent;
import android.view.View;

import com.hihonor.iap.core.api.OnFastClickListener;
import com.hihonor.iap.core.bean.CheckData;
import com.hihonor.iap.core.ui.inside.activity.transaction.TransactionBillDetailCnActivity;
import com.hihonor.iap.core.ui.inside.activity.transaction.TransactionBillDetailOverseaActivity;
import com.hihonor.iap.core.utils.ConfigUtil;

public final class BillDetailClickListener extends OnFastClickListener {
    public final CheckData checkData;

    public BillDetailClickListener(final CheckData checkData) {
        this.checkData = checkData;
    }

    @Override
    public final void onClicked(View v) {
        Intent intent = new Intent(v.getContext(),
                ConfigUtil.isSiteTypeInCn() ? TransactionBillDetailCnActivity.class :
                        TransactionBillDetailOverseaActivity.class);
        // The detail screen must read the record under this same "message_body_data" key; a
        // different key there would give it no data.
        intent.putExtra("message_body_data", checkData);
        v.getContext().startActivity(intent);
    }
}
