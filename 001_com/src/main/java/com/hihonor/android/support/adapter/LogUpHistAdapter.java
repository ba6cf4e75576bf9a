/*
 * Lists log upload history records, each row showing its serial and upload time, with a delete
 * icon revealed by swiping. Deleting removes the record from the adapter's data at once. When
 * CoreManager.config is set and the record has a serial, it also starts UploadHistDeleteTask for
 * that serial.
 */
package com.hihonor.android.support.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.daimajia.swipe.SwipeLayout;
import com.hihonor.android.support.R;
import com.hihonor.android.support.adapter.base.BaseQuickAdapter;
import com.hihonor.android.support.adapter.base.module.LoadMoreModule;
import com.hihonor.android.support.adapter.base.viewholder.BaseViewHolder;
import com.hihonor.android.support.global.CoreManager;
import com.hihonor.android.support.logservice.bean.LogUploadLog;
import com.hihonor.android.support.task.feedback.log.UploadHistDeleteTask;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Log upload history adapter.
 */
@NBSInstrumented
public class LogUpHistAdapter extends BaseQuickAdapter<LogUploadLog, BaseViewHolder> implements LoadMoreModule {
    private Context ctx;

    /**
     * Constructor
     */
    public LogUpHistAdapter(Context ctx) {
        super(R.layout.log_upload_hist_item);
        this.ctx = ctx;
    }

    private void onDeleteClick(LogUploadLog item, View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        // The row is removed and the list redrawn before the task is considered, whether or not
        // the task then runs.
        getData().remove(item);
        notifyDataSetChanged();
        // Without CoreManager.config or a serial the task is skipped, so the record disappears
        // only from this list.
        if (CoreManager.config != null && item.getSerial() != null) {
            new UploadHistDeleteTask(item.getSerial()).execute();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, LogUploadLog item) {
        TextView serialTv = helper.getView(R.id.serial);
        TextView uploadTimeTv = helper.getView(R.id.upload_time);
        // The serial is rendered through toString and the upload time is used as given, each
        // filled into a format string resource.
        serialTv.setText(ctx.getString(R.string.support_log_upload_hist_serial, item.getSerial().toString()));
        uploadTimeTv.setText(ctx.getString(R.string.support_log_upload_hist_upload_time, item.getUploadTime()));
        ((SwipeLayout) helper.getView(R.id.left_swipe_item))
                .k(SwipeLayout.DragEdge.Right, helper.findView(R.id.bottom_wrapper));

        ImageView deleteIcon = helper.getView(R.id.delete_icon);
        // The listener captures the item rather than a position, so later shifts in the rows do
        // not change which record it removes.
        deleteIcon.setOnClickListener(view -> onDeleteClick(item, view));
    }
}
