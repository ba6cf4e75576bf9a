/*
 * Fills a RecyclerView with share targets. Each row is inflated from a layout, shows the item's
 * icon resource and title, and passes clicks to the item's own listener. The items list has to be
 * set before the adapter is attached, because the item count reads its size.
 */
package com.hihonor.hnid.europe.apk.ui.share;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdario.fido.asmapi.ShareItem;
import com.hihonor.hnid.R;
import com.hihonor.uikit.hwimageview.widget.HwImageView;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
public class ShareAdapter extends RecyclerView.Adapter {

    public class ShareViewHolder extends RecyclerView.ViewHolder {
        public HwImageView icon;
        public HwTextView title;

        public ShareViewHolder(View v) {
            super(v);
            this.icon = (HwImageView) v.findViewById(R.id.share_img);
            this.title = (HwTextView) v.findViewById(R.id.share_title);
        }
    }

    /**
     * Must be non-null before the RecyclerView asks for the count; the adapter never creates it.
     */
    public List<ShareItem> items;

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NBSActionInstrumentation.setRowTagForList(holder, position);
        // A position outside the list leaves the recycled row as it was, with no listener change,
        // rather than throwing.
        if (holder != null && position >= 0 && position < this.items.size()) {
            holder.itemView.setOnClickListener(this.items.get(position).clickListener);
            ((ShareViewHolder) holder).icon.setImageResource(this.items.get(position).id);
            ((ShareViewHolder) holder).title.setText(this.items.get(position).title);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself; the parent
        // is passed only for layout params.
        return new ShareViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.cloudsetting_share_list_item, parent, false));
    }
}
