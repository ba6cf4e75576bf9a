/*
 * Shows log upload history rows with swipe-to-reveal deletion and keeps its own list, mData,
 * rather than a base-class list. addData appends records and notifies only the inserted range.
 * onBindViewHolder fills in the serial and a time converted by DateTimeUtil, then wires up the
 * delete icon. Deleting starts UploadHistDeleteTask and removes the row locally, but only when
 * CoreManager.config and the serial are both non-null.
 */
package com.hihonor.android.support.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.hihonor.android.support.R;
import com.hihonor.android.support.global.CoreManager;
import com.hihonor.android.support.logservice.bean.LogUploadLog;
import com.hihonor.android.support.task.feedback.log.UploadHistDeleteTask;
import com.hihonor.android.support.utils.common.DateTimeUtil;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * Log upload hist adapter，supply slide to delete function.
 */
@NBSInstrumented
public class SwipeRecyclerViewAdapter extends RecyclerSwipeAdapter<SwipeRecyclerViewAdapter.SimpleViewHolder> {
    /**
     * Changed only through addData and the delete handler, each of which makes the matching notify
     * call.
     */
    private List<LogUploadLog> mData = new ArrayList<>();

    private Context ctx;

    /**
     * View holder
     */
    public class SimpleViewHolder extends RecyclerView.ViewHolder {
        /**
         * Serial
         */
        public TextView serialTv;

        /**
         * Time
         */
        public TextView timeTv;

        /**
         * Delete icon
         */
        public ImageView deleteIv;

        /**
         * Swipe layout
         */
        public SwipeLayout swipeLayout;

        public SimpleViewHolder(@NonNull View itemView) {
            super(itemView);
            serialTv = itemView.findViewById(R.id.serial);
            timeTv = itemView.findViewById(R.id.upload_time);
            deleteIv = itemView.findViewById(R.id.delete_icon);
            swipeLayout = (SwipeLayout) itemView.findViewById(R.id.left_swipe_item);
        }
    }

    /**
     * Constructor
     *
     * @param ctx context
     */
    public SwipeRecyclerViewAdapter(Context ctx) {
        this.ctx = ctx;
    }

    /**
     * The row to drop is found with getAdapterPosition at click time rather than the bound
     * position, so the right row is removed even after earlier rows were deleted.
     */
    private void onDeleteClick(SimpleViewHolder holder, Long serial, View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        mItemManger.k(holder.swipeLayout);
        // Delete the upload history record
        if (CoreManager.config != null && serial != null) {
            // Reached only when config and serial are both set; otherwise the tap leaves the row
            // in place.
            new UploadHistDeleteTask(serial).execute();
            // Delete data at client.
            mData.remove(holder.getAdapterPosition());
            // notifyItemRemoved updates only that row instead of redrawing the whole list.
            notifyItemRemoved(holder.getAdapterPosition());
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Add new data to underlying list
     *
     * @param addData new data list
     */
    public void addData(List<LogUploadLog> addData) {
        // Null or empty input is ignored, so no empty range is notified.
        if (addData == null || addData.isEmpty()) {
            return;
        }
        int oldListSize = mData.size();
        mData.addAll(addData);
        // New rows start at the old size. For example, 10 existing rows plus 5 added notifies
        // positions 10 to 14.
        notifyItemRangeInserted(oldListSize, addData.size());
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // Every row uses the same swipe layout id.
        return R.id.left_swipe_item;
    }

    @Override
    public void onBindViewHolder(SimpleViewHolder holder, final int position) {
        LogUploadLog item = mData.get(position);
        // A null record is skipped, leaving the holder's views as they were.
        if (item == null) {
            return;
        }
        holder.serialTv.setText(ctx.getString(R.string.support_log_upload_hist_serial, item.getSerial().toString()));
        // Unlike LogUpHistAdapter, the upload time is converted with
        // DateTimeUtil.toCurrentTimeZone before formatting.
        holder.timeTv.setText(ctx.getString(R.string.support_log_upload_hist_upload_time,
                DateTimeUtil.toCurrentTimeZone(ctx, item.getUploadTime())));

        holder.swipeLayout.k(SwipeLayout.DragEdge.Right,
                holder.swipeLayout.findViewById(R.id.bottom_wrapper));

        // handling delete button click.
        Long uploadSerial = mData.get(position).getSerial();
        // Passes the holder rather than the position, so the handler can read the holder's current
        // position when clicked.
        holder.deleteIv.setOnClickListener(view -> onDeleteClick(holder, uploadSerial, view));

        // mItemManger is member in RecyclerSwipeAdapter Class
        mItemManger.m(holder.itemView, position);
    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent's context and attachToRoot false, because RecyclerView attaches
        // the view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.log_upload_hist_item, parent, false);
        return new SimpleViewHolder(v);
    }
}
