/*
 * Feeds a transaction bill list that mixes title rows and score rows. addOrUpdateItem keeps
 * dataItems free of duplicates as judged by equalsBean: it merges a matching item in place, or
 * inserts the new item and re-sorts. In both cases it then pushes the whole list through setItems.
 * View type 1 inflates a title holder and any other type a score holder, and on bind each row gets
 * a background chosen by its position style.
 */
package com.hihonor.iap.core.ui.inside;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.iap.core.bean.DataItemBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

@NBSInstrumented
public final class TransactionBillAdapter2 extends BillBaseAdapter {
    public final ArrayList dataItems = new ArrayList<>();

    @Override
    public int getGroupType(int i) {
        // An index at or beyond items.size() yields group -1, and a title row of type 1 also
        // returns -1.
        int groupId = i >= items.size() ? -1 : ((DataItemBean) items.get(i)).getGroupId();
        // title rows belong to no group
        if (((DataItemBean) getItem(i)).getType() == 1) {
            return -1;
        }
        return groupId;
    }

    public void addOrUpdateItem(DataItemBean dataItemBean) {
        Iterator iterator = dataItems.iterator();
        while (iterator.hasNext()) {
            DataItemBean itemBean = (DataItemBean) iterator.next();
            // A match is updated in place and the list is not re-sorted; the first match ends the
            // search.
            if (itemBean.equalsBean(dataItemBean)) {
                itemBean.copyItemBean(dataItemBean);
                setItems(dataItems);
                return;
            }
        }
        dataItems.add(dataItemBean);
        // Sorting uses DataItemBean's natural ordering, and sorting after each insert keeps the
        // list in order.
        Collections.sort(dataItems);
        setItems(dataItems);
    }

    @Override
    public void bindItemView(@NonNull ItemViewHolder viewHolder, int position) {
        super.bindItemView(viewHolder, position);
        int positionStyle = getPositionStyle(position);
        BillBaseAdapter.BillBackgroundHelper.applyBackground(viewHolder.itemView, positionStyle);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int type) {
        return type == 1
                ? new BillTitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_transaction_bill_title, parent, false))
                : new ScoreViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_score, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // Tags the row for list instrumentation. The method then calls the superclass bind
        // directly and applies the background itself, matching what the bindItemView override
        // does.
        NBSActionInstrumentation.setRowTagForList(viewHolder, position);
        ItemViewHolder viewHolder2 = (ItemViewHolder) viewHolder;
        super.bindItemView(viewHolder2, position);
        int positionStyle = getPositionStyle(position);
        BillBaseAdapter.BillBackgroundHelper.applyBackground(viewHolder2.itemView, positionStyle);
    }
}
