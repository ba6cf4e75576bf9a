/*
 * Opens a bill detail screen for the clicked bill item, handing over that item's CheckData, and
 * picks the China or overseas screen from the site type at click time.
 */
package com.hihonor.iap.core.ui.inside.module.firstguide;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.hihonor.iap.core.api.IHiAnalyticsApi;
import com.hihonor.iap.core.api.OnFastClickListener;
import com.hihonor.iap.core.bean.CheckData;
import com.hihonor.iap.core.ui.inside.activity.transaction.TransactionBillDetailCnActivity;
import com.hihonor.iap.core.ui.inside.activity.transaction.TransactionBillDetailOverseaActivity;
import com.hihonor.iap.core.ui.inside.activity.transaction.TransactionBillDetailOverseaBaseActivity;
import com.hihonor.iap.core.utils.ConfigUtil;

public final class BillItemClickListener extends OnFastClickListener {

    /**
     * Bill record sent to the detail screen on every click.
     */
    public final CheckData checkData;

    public BillItemClickListener(CheckData checkData) {
        this.checkData = checkData;
    }

    @Override
    public final void onClicked(View view) {
        Context context = view.getContext();
        IHiAnalyticsApi hiAnalyticsApi = TransactionBillDetailOverseaBaseActivity.analyticsApi;
        // Site type is checked on each click, so a changed configuration takes effect without
        // recreating the listener.
        Class cls = ConfigUtil.isSiteTypeInCn()
                ? TransactionBillDetailCnActivity.class : TransactionBillDetailOverseaActivity.class;
        Intent intent = new Intent(context, cls);
        // CheckData travels as an Intent extra, so it must be Serializable or Parcelable.
        intent.putExtra("message_body_data", checkData);
        view.getContext().startActivity(intent);
    }
}
