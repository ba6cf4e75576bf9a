/*
 * Shows one card row per SentInfo, titling each row with its account name, and passes a tapped
 * row's auth account type to a listener. onBindViewHolder tags the row and hands off to bindItem,
 * which sets the title and click handler and then calls the base card adapter's bind. The list in
 * sentInfoList is read by the count, group and bind methods and is swapped whole by updateData,
 * which redraws every row. getItemCount treats a null list as empty.
 */
package com.hihonor.hnid20.welmevia.seccode;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.hnid.R;
import com.hihonor.hnid.common.account.SentInfo;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.uikit.hwrecyclerview.card.adapter.HnAbsCardAdapter;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

/**
 * Rows come from cloudsetting_layout_loginsec_item and get their card grouping from getGroupId.
 */
@NBSInstrumented
public class LoginVerifyAdapter
        extends HnAbsCardAdapter {
    // 进入页面初始化，子项的布局文件为：cloudsetting_layout_loginsec_item.xml。
    public List<SentInfo> sentInfoList;

    /**
     * May be null, in which case taps are logged but reported to no one.
     */
    public OnAuthTypeClickListener itemClickListener;

    // 上下文
    public Context context;

    /**
     * 构造函数

     @param context     上下文
     @param sentInfoList 构造子项所需数据
     */
    public LoginVerifyAdapter(Context context, List<SentInfo> sentInfoList) {
        // The list is kept as passed, not copied, and may be null until updateData supplies one.
        this.context = context;
        this.sentInfoList = sentInfoList;
    }

    /**
     * Can be set before or after binding, because the click handler reads this field when the tap
     * happens, not when the row is bound.
     */
    public void setItemClickListener(OnAuthTypeClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Fills the title from the SentInfo at this position and replaces the row's click handler, so
     * a recycled row never keeps a handler for its old item.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void bindItem(@NonNull ViewHolder holder, int position) {
        SentInfo sentInfo = sentInfoList.get(position);
        // Types "-2" and "-1" show the account name as it is; every other type puts the name into
        // the hnid_send_auth_to format string.
        if ("-2".equals(sentInfo.getAuthAccountType())
                || "-1".equals(sentInfo.getAuthAccountType())) {
            holder.getTitleView().setText(sentInfo.getAuthAccountName());
        } else {
            holder.getTitleView()
                    .setText(context.getString(R.string.hnid_send_auth_to, sentInfo.getAuthAccountName()));
        }

        // The handler captures this bind's sentInfo, so a tap reports the type of the item shown
        // when the row was last bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The enter and exit calls bracket the tap handling for click instrumentation and
                // must stay paired.
                NBSActionInstrumentation.onClickEventEnter(view);
                LogX.i("LoginVerifyAdapter", "onClick", true);
                if (itemClickListener != null) {
                    itemClickListener.onAuthTypeClick(holder.itemView, sentInfo.getAuthAccountType());
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // This calls HnAbsCardAdapter's onBindViewHolder, not this class's override, so it does
        // not loop back here; it runs after the title and handler are set.
        super.onBindViewHolder(holder, position);
    }

    /**
     * Holds the row view and its title text view, looked up once when the holder is created.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public HwTextView titleView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.titleView = itemView.findViewById(R.id.loginsec_item_title);
        }

        public HwTextView getTitleView() {
            return this.titleView;
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cloudsetting_layout_loginsec_item, parent, false);
        return new ViewHolder(v);
    }


    /**
     * Positions inside the list go to group 0 and positions past its end get -1; with three items,
     * position 2 gives 0 and position 3 gives -1.
     */
    @Override
    public int getGroupId(int position) {
        if (position >= sentInfoList.size()) {
            return -1;
        }
        return 0;
    }


    /**
     * 返回数量
     */
    @Override
    public int getItemCount() {
        if (sentInfoList == null) {
            return 0;
        }
        return this.sentInfoList.size();
    }

    /**
     * 类似于ListView.getView()，即通过这个方法将创建的View放到容器中显示。
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The row is tagged with its position before binding, so instrumentation can match it to
        // the item.
        NBSActionInstrumentation.setRowTagForList(holder, position);
        // The cast holds because onCreateViewHolder only ever creates this adapter's ViewHolder.
        this.bindItem((ViewHolder) holder, position);
    }

    /**
     * 刷新整个列表
     */
    public void updateData(List<SentInfo> sentInfoList) {
        this.sentInfoList = sentInfoList;
        // Swaps the reference and redraws every row; null is accepted and shows an empty list.
        this.notifyDataSetChanged();
    }

    // 条目点击事件接口
    public interface OnAuthTypeClickListener {
        /**
         * sendType receives the SentInfo's auth account type string unchanged.
         */
        void onAuthTypeClick(View view, String sendType);
    }
}
