/*
 * Binds a bill title row: the title is always set, and the right-hand subtitle gets a click
 * handler only when it has text; that handler opens TransactionBillActivity for items of type 4.
 */
package com.hihonor.iap.core.ui.inside;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.hihonor.iap.core.bean.DataItemBean;
import com.hihonor.iap.core.ui.inside.activity.TransactionBillActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented public final class BillTitleViewHolder
        extends ItemViewHolder<DataItemBean> {
    public BillTitleViewHolder(@NonNull View view) {
        super(view);
    }

    @Override public void bind(ItemViewHolder<DataItemBean> holder, DataItemBean baseItemBean,
            int position) {
        setText3(R.id.view_title, baseItemBean.getTitle());
        // A null or empty subtitle clears both the text and the click listener, so nothing from an
        // earlier bind stays on the view.
        if (TextUtils.isEmpty(baseItemBean.getSubTitle())) {
            setText3(R.id.view_right_title, "");
            findView(R.id.view_right_title).setOnClickListener(null);
        } else {
            setText3(R.id.view_right_title, baseItemBean.getSubTitle());
            findView(R.id.view_right_title).setOnClickListener(view -> {
                // Items of any other type still get a listener, but a click on them only runs the
                // instrumentation exit call.
                if (baseItemBean.getType() == 4) {
                    Intent intent = new Intent(view.getContext(), TransactionBillActivity.class);
                    view.getContext().startActivity(intent);
                }
                NBSActionInstrumentation.onClickEventExit();
            });
        }
    }
}
