/*
 * Supplies RecyclerView rows for a list of AboutMenuItem entries, each built from a preference
 * layout with a title and a right arrow. onBindViewHolder tags the row and hands off to bindItem,
 * which fills the title and arrow, attaches a click handler and then runs the card adapter's own
 * bind. A click reports the row position, the item's id and the agreement list stored by
 * setAgreements to the registered ItemClickListener. Each row's card group id comes from its
 * item's getGroupId.
 */
package com.hihonor.hnid.cloudsettings.ui.about;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdario.fido.asmapi.AboutMenuItem;

import com.hihonor.hnid.common.datatype.Agreement;

import com.hihonor.uikit.hwimageview.widget.HwImageView;
import com.hihonor.uikit.hwrecyclerview.card.adapter.HnAbsCardAdapter;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 *  关于页面列表适配器
 */
@NBSInstrumented
public class AboutItemAdapter extends HnAbsCardAdapter {
    /**
     * Passed unchanged to every click callback; stays null until setAgreements is called.
     */
    private ArrayList<Agreement> mAgreements;
    private Context mContext;
    private ItemClickListener itemClickListener;
    /**
     * Starts empty; setData may replace it with null, which getItemCount reports as zero rows.
     */
    private List<AboutMenuItem> items;
    /**
     * 条目点击监听器接口，用于处理列表项的点击事件
     */
    public interface ItemClickListener{
        /**
         * 条目点击事件回调方法
         *
         * @param view 被点中的视图
         * @param position 被点中的条目位置
         * @param itemId 被点中条目的标识
         * @param agreements 协议列表
         */
        void onItemClick(View view, int position, int itemId, ArrayList<Agreement> agreements);
    }

    /**
     * ViewHolder 内部类，用于缓存列表项中的视图引用
     */
    public class AboutItemViewHolder extends RecyclerView.ViewHolder {
        public HwImageView arrowView;
        public HwTextView titleView;

        /**
         * Either lookup returns null if the inflated layout lacks that id; bindItem checks
         * arrowView for null before using it.
         */
        public AboutItemViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(com.hihonor.id.R.id.hwlistpattern_title);
            arrowView = itemView.findViewById(com.hihonor.id.R.id.hwlistpattern_arrow_widget);
        }
    }

    /**
     * 构造方法初始化适配器
     * @param context 上下文对象
     */
    public AboutItemAdapter(Context context) {
        mContext = context;
        items = new ArrayList<>();
    }

    /**
     * 创建新的ViewHolder实例
     * @param parent 父视图组
     * @param viewType 视图类型
     * @return 新创建的ViewHolder实例
     */
    @NonNull
    @Override
    public AboutItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(com.hihonor.hnid.R.layout.hwlistpattern_preference,
                parent, false);

        return new AboutItemViewHolder(view);
    }

    /**
     * 绑定数据到指定的ViewHolder上
     * @param holder ViewHolder实例
     * @param position 数据项在适配器中的位置
     */
    public void bindItem(@NonNull AboutItemViewHolder holder, final int position) {
        // The position must lie within the current items list.
        final AboutMenuItem item = items.get(position);
        holder.titleView.setText(item.getTitle());
        if (holder.arrowView != null) {
            holder.arrowView.setImageResource(com.hihonor.hnid.R.drawable.hwlistpattern_arrow_right);
            holder.arrowView.setVisibility(View.VISIBLE);
        }

        // The click handler is attached only if a listener exists at bind time, so
        // setItemClickListener must run before rows are bound. Rows bound earlier get no handler
        // until they are bound again.
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view);
                    // Position and item are the values captured when this row was bound.
                    itemClickListener.onItemClick(view, position, item.getItemId(), mAgreements);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
        // Runs after the title and arrow are set, so the card adapter's bind step sees a filled
        // row.
        super.onBindViewHolder(holder, position);
    }

    /**
     * 更新数据源
     * @param items 新的数据列表
     */
    public void setData(List<AboutMenuItem> items){
        // Nothing is notified here; the list shows the new items only after the caller refreshes
        // the adapter.
        this.items=items;
    }

    /**
     * 设置条目点击监听器
     * @param itemClickListener 条目点击监听器
     */
    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * 设置协议
     * @param agreements agreements
     */
    public void setAgreements(ArrayList<Agreement> agreements) {
        mAgreements = agreements;
    }

    @Override
    public int getGroupId(int position) {
        // Each row's group id comes straight from its AboutMenuItem.
        return items.get(position).getGroupId();
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates AboutItemViewHolder
        // instances.
        NBSActionInstrumentation.setRowTagForList(holder, position);
        bindItem((AboutItemViewHolder) holder, position);
    }
}
