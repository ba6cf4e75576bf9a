/*
 * Feeds bill entries to a recycler view with two row kinds: title rows of view type 4 and
 * transaction rows for every other type. onCreateViewHolder picks the row layout by view type and
 * gives title holders the adapter's click listener. bindItemView adds a visibility rule for the
 * right title on top of the base binding. getGroupType reports each row's group to the base
 * adapter and keeps titles out of every group.
 */
package com.hihonor.iap.core.ui.inside;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdario.fido.asmapi.ViewActionListener;
import com.hihonor.iap.core.bean.DataItemBean;

import java.util.ArrayList;

public final class BillListAdapter extends BillBaseAdapter {
    public String rightTitleType;
    public ViewActionListener listener;
    public final ArrayList pendingItems = new ArrayList();

    @Override
    public final void bindItemView(@NonNull ItemViewHolder holder, int position) {
        super.bindItemView(holder, position);
        // Only holders built from the title layout carry the right title view. It is made
        // invisible, still taking space, when rightTitleType is "1", and visible for any other
        // value, including null.
        if (holder instanceof TransactionItemHolder) {
            TransactionItemHolder tmpHolder = (TransactionItemHolder) holder;
            tmpHolder.findView(R.id.view_right_title)
                    .setVisibility(
                            "1".equals(rightTitleType)
                                    ? View.INVISIBLE
                                    : View.VISIBLE);
        }
    }

    @Override
    public final int getGroupType(int position) {
        // A position at or past the end of items falls back to -1. For example, position 5 in a
        // five-item list gives -1 before the item type is checked.
        int  groupId = position >= items.size() ? -1 : ((DataItemBean) items.get(position)).getGroupId();
        DataItemBean dataItemBean = (DataItemBean) getItem(position);
        // title items (type 4) belong to no group
        return dataItemBean.getType() == 4 ? -1 : groupId;
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemViewHolder holder;
        // Every view type except 4 gets the transaction bill layout.
        if (viewType != 4) {
            holder = new BillViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_transaction_bill, parent, false));
        } else {
            // The listener is copied when the holder is created. Assigning listener later does not
            // reach holders that already exist.
            holder = new TransactionItemHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_bill_list_title, parent, false));
            ((TransactionItemHolder) holder).subTitleClickListener = listener;
        }
        return holder;
    }
}
