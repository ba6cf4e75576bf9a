/*
 * Shows share targets in a RecyclerView: each ShareItem supplies an icon resource, a title and a
 * click listener, and ShareHolder looks up the icon and title views once when the row is inflated,
 * so binding only sets values. The adapter holds the caller's list rather than a copy, so the
 * items and the count follow that list.
 */
package com.huawei.hwid.europe.apk.ui.share;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hwid.R;

import java.util.List;

public class ShareAdapter extends RecyclerView.Adapter {
    private List<ShareItem> mShareItems;

    public ShareAdapter(List<ShareItem> shareItems) {
        this.mShareItems = shareItems;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.cloudsetting_share_list_item, parent, false);
        return new ShareHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Positions outside the list are skipped and the row keeps what it had. The casts below
        // hold because onCreateViewHolder only ever creates ShareHolder.
        if (holder != null && position >= 0 && position < mShareItems.size()) {
            holder.itemView.setOnClickListener(mShareItems.get(position).mItemListener);
            ((ShareHolder) holder).iconView.setImageResource(mShareItems.get(position).imageId);
            ((ShareHolder) holder).titleView.setText(mShareItems.get(position).title);
        }
    }

    @Override
    public int getItemCount() {
        return mShareItems.size();
    }

    class ShareHolder extends RecyclerView.ViewHolder {
        private ImageView iconView;
        private TextView titleView;

        public ShareHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.share_img);
            titleView = itemView.findViewById(R.id.share_title);
        }
    }
}
