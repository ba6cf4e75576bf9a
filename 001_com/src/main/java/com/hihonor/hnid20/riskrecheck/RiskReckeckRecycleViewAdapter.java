package com.hihonor.hnid20.riskrecheck;

import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdario.fido.asmapi.TwoFactorInfo;
import com.hihonor.hnid.R;
import com.hihonor.uikit.hwrecyclerview.card.adapter.HnAbsCardAdapter;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows each TwoFactorInfo in items as a single-line card row whose title is the user name and
 * whose tag holds the session id. setItems swaps in a new list and redraws every row, and rows
 * whose info needs verification are shown disabled. Every position reports group 0, so all rows
 * form one card group.
 */
@NBSInstrumented
public class RiskReckeckRecycleViewAdapter extends HnAbsCardAdapter {
    /**
     * Backing list; setItems stores the given list itself, not a copy.
     */
    public List<TwoFactorInfo> items = new ArrayList<>();

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.hwlistpattern_title);
        }
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates ItemViewHolder.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        NBSActionInstrumentation.setRowTagForList(holder, position);
        bindItem((ItemViewHolder) holder, position);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public void bindItem(@NonNull ItemViewHolder holder, int position) {
        // Positions outside the current items list are ignored.
        if (holder == null || position < 0 || position >= items.size()) {
            return;
        }
        TwoFactorInfo twoFactorInfo = items.get(position);
        holder.titleView.setText(twoFactorInfo.getUserName());
        holder.titleView.setTag(twoFactorInfo.getSessionId());
        boolean isNeedVerify = twoFactorInfo.getNeedVerify();
        // A row that needs verification is disabled; the base adapter's binding runs after the row
        // fields are set.
        holder.itemView.setEnabled(!isNeedVerify);
        super.onBindViewHolder(holder, position);
    }

    @Override
    public int getGroupId(int position) {
        return 0;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.hwlistpattern_singleline_with_right_element, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItems(List<TwoFactorInfo> itemsTemp) {
        // Replaces the whole list and asks the view to redraw every row.
        this.items = itemsTemp;
        notifyDataSetChanged();
    }
}
