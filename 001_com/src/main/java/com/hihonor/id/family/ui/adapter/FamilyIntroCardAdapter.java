/*
 * Shows the family introduction screen as a card-styled RecyclerView list of FamilyIntroItem rows,
 * each with an icon, a title and a subtitle. Each item's view type picks either layout 1 or a
 * two-line row with a left image (type 2). onCreateViewHolder tags the view with that type so the
 * ViewHolder constructor can map each layout's children onto the same three fields. bindCardItem
 * then fills both kinds alike before handing the holder to the base card adapter. setData replaces
 * the rows and rebinds them all.
 */
package com.hihonor.id.family.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdario.fido.asmapi.FamilyIntroItem;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.uikit.hwrecyclerview.card.adapter.HnAbsCardAdapter;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * 家庭介绍页卡片列表的adapter类
 *
 */
@NBSInstrumented
public class FamilyIntroCardAdapter extends HnAbsCardAdapter {
    /**
     * Backing list read by index in every adapter query; it is refilled through setData, which
     * notifies the list.
     */
    public final List<FamilyIntroItem> items;

    /**
     * 构造函数
     */
    public FamilyIntroCardAdapter() {
        super();
        items = new ArrayList<FamilyIntroItem>();
    }

    /**
     * 检查卡片样式是否打开
     *
     * @return boolean
     */
    @Override
    public boolean isCardEffectEnable() {
        return super.isCardEffectEnable();
    }

    /**
     * 获取分割线开始位置
     *
     * @param position 布局在列表的位置
     * @return 分割线的开始位置
     */
    @Override
    public int getDividerPaddingStart(int position) {
        // Every row gets the same inset, the sum of three dimensions, with no per-type case.
        Context context = ApplicationContext.getInstance().getContext();
        return context.getResources().getDimensionPixelSize(R.dimen.cs_40_dp)
                + context.getResources().getDimensionPixelSize(R.dimen.magic_dimens_max_start)
                + context.getResources().getDimensionPixelSize(R.dimen.hwlistpattern_margin_l);
    }

    /**
     * 获取position所属的卡片分组id
     *
     * @param position 列表位置
     * @return 分组id，越界时返回-1
     */
    @Override
    public int getGroupId(int position) {
        // Only the upper bound is checked; in range, the item's own group id is returned.
        if (position >= items.size()) {
            return -1;
        }
        FamilyIntroItem item = items.get(position);
        return item.getGroupId();
    }

    /**
     * 创建 ViewHolder
     *
     * @param parent   父布局
     * @param viewType viewType类型
     * @return ViewHolder
     */
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = null;
        // Types other than 1 and 2, including the 0 that getItemViewType returns out of range, get
        // an untagged empty View whose holder fields stay null.
        if (viewType == 1) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.family_intro_head_layout, parent, false);
        } else if (viewType == 2) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.hwlistpattern_two_line_left_img_40, parent, false);
        }

        if (view != null) {
            view.setTag(viewType);
            return new ViewHolder(view);
        } else {
            return new ViewHolder(new View(parent.getContext()));
        }
    }

    /**
     * getItemViewType
     *
     * @param position position
     * @return viewType
     */
    @Override
    public int getItemViewType(int position) {
        // Out-of-range positions report 0, which onCreateViewHolder turns into an empty
        // placeholder view.
        if (position >= items.size()) {
            return 0;
        }
        FamilyIntroItem item = items.get(position);
        return item.getViewType();
    }

    /**
     * 将数据显示到UI上
     *
     * @param holder   布局holder
     * @param position 设置的位置索引
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        // Tags the row for the instrumentation library. The cast holds because onCreateViewHolder
        // only creates this class's ViewHolder.
        NBSActionInstrumentation.setRowTagForList(holder, position);
        bindCardItem((ViewHolder) holder, position);
    }

    /**
     * 将数据显示到UI上
     *
     * @param holder   布局holder
     * @param position 设置的位置索引
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void bindCardItem(@NonNull final ViewHolder holder, final int position) {
        // Positions outside the list are ignored, and the base bind is skipped for them too.
        if (position < 0 || position >= items.size()) {
            return;
        }
        final FamilyIntroItem item = items.get(position);

        int viewType = item.getViewType();
        // Both types expose the same three fields, so the fill is identical; an item of any other
        // type binds no content.
        if (viewType == 1) {
            holder.iconView.setImageResource(item.getIconRes());
            holder.titleText.setText(item.getTitle());
            holder.subtitleText.setText(item.getSubtitle());
        } else if (viewType == 2) {
            holder.iconView.setImageResource(item.getIconRes());
            holder.titleText.setText(item.getTitle());
            holder.subtitleText.setText(item.getSubtitle());
        }

        // The base class bind runs after the content is set.
        super.onBindViewHolder(holder, position);
    }

    /**
     * 获取item的条目数量
     *
     * @return item的条目数量
     */
    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * 设置待显示的数据
     *
     * @param taskList 待显示的数据列表
     */
    @SuppressLint("NotifyDataSetChanged")
    public void setData(List<FamilyIntroItem> taskList) {
        if (taskList == null) {
            return;
        }
        // A null list returns early and keeps the current rows. Otherwise the contents are copied
        // in, so later changes to the caller's list are not seen, and every row is rebound.
        items.clear();
        items.addAll(taskList);
        notifyDataSetChanged();
    }

    /**
     * 列表项的ViewHolder
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * iconView表示图标
         */
        public ImageView iconView;
        /**
         * titleText 表示标题名称
         */
        public TextView titleText;

        /**
         * subtitleText 表示次标题名称
         */
        public TextView subtitleText;

        public ViewHolder(@NonNull View view) {
            super(view);
            // The two layouts use different child ids, which are mapped here onto the same fields
            // so that binding does not depend on the layout.
            Object viewType = view.getTag();
            if (viewType instanceof Integer) {
                // 根据viewType绑定控件
                int intViewType = (int) viewType;
                if (intViewType == 1) {
                    iconView = view.findViewById(R.id.iv_intro_image);
                    titleText = view.findViewById(R.id.tv_content_title);
                    subtitleText = view.findViewById(R.id.tv_content_subtitle);
                } else if (intViewType == 2) {
                    iconView = view.findViewById(R.id.hwlistpattern_icon);
                    titleText = view.findViewById(R.id.hwlistpattern_text1);
                    subtitleText = view.findViewById(R.id.hwlistpattern_text2);
                    View hwlistpattern_layout_linear = view.findViewById(R.id.hwlistpattern_layout_linear);
                    // Without the linear container, the row keeps its layout defaults; the three
                    // content fields are already set by this point.
                    if (hwlistpattern_layout_linear == null) {
                        return;
                    }
                    Context context = ApplicationContext.getInstance().getContext();
                    // Replaces the container's padding with the start and end dimensions
                    // horizontally and a single margin dimension above and below.
                    hwlistpattern_layout_linear.setPadding(
                            context.getResources().getDimensionPixelSize(R.dimen.magic_dimens_max_start),
                            context.getResources().getDimensionPixelSize(R.dimen.hwlistpattern_item_margin_11),
                            context.getResources().getDimensionPixelSize(R.dimen.magic_dimens_max_end),
                            context.getResources().getDimensionPixelSize(R.dimen.hwlistpattern_item_margin_11)
                    );
                    ViewGroup.LayoutParams layoutParams = hwlistpattern_layout_linear.getLayoutParams();
                    // Width and height are reset only when the container carries
                    // RecyclerView.LayoutParams, as a view placed directly in the list does; other
                    // params are left untouched.
                    if (layoutParams instanceof RecyclerView.LayoutParams) {
                        RecyclerView.LayoutParams newLayoutParams = (RecyclerView.LayoutParams) layoutParams;
                        newLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        newLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        hwlistpattern_layout_linear.setLayoutParams(newLayoutParams);
                    }
                }
            }
        }
    }
}
