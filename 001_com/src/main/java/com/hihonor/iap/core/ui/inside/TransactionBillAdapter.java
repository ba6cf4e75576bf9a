/*
 * Lists transaction bill rows, creating a title row for view type 4 and a trade record row for any
 * other type. getGroupType puts type-4 items in no group (-1) and otherwise uses the item's group
 * id, returning -1 when the position is past the end of items.
 */
package com.hihonor.iap.core.ui.inside;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.iap.core.bean.DataItemBean;

import java.util.ArrayList;

public final class TransactionBillAdapter extends BillItemAdapter {
    public final ArrayList items2 = new ArrayList();

    @Override
    public final int getGroupType(int position) {
        int groupId;
        // Example: an item of type 4 returns -1 before its group id is looked up.
        if (((DataItemBean) getItem(position)).getType() == 4) {
            return -1;
        }
        // A position at or beyond items.size() falls back to -1 instead of reading past the end.
        if (position < this.items.size()) {
            groupId = ((DataItemBean) this.items.get(position)).getGroupId();
        } else {
            groupId = -1;
        }
        return groupId;
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType != 4) {
            return new TradeRecordViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_transaction_bill_oversea, parent, false));
        }
        return new BillTitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_transaction_bill_title, parent, false));
    }
}
