/*
 * Shows a family detail screen as a card-styled RecyclerView list, where each TaskItem's code
 * picks both the row layout and how the row is filled. setData replaces the rows and triggers a
 * full rebind. getItemViewType hands the code to onCreateViewHolder, which inflates a layout and
 * tags the view with that code so the ViewHolder constructor looks up only the child views that
 * layout has. onBindViewHolder routes through bindCardItem, which sets click handling and content
 * per code and then hands the holder to the base card adapter.
 */
package com.hihonor.id.family.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdario.fido.asmapi.AccountAvatarUtil;
import com.ixdario.fido.asmapi.BlurBitmapTransform;
import com.ixdario.fido.asmapi.ItemClickAction;
import com.ixdario.fido.asmapi.SafeClickListener;
import com.ixdario.fido.asmapi.TaskItem;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.uikit.hwrecyclerview.card.adapter.HnAbsCardAdapter;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * 家庭详情页卡片列表的adapter类
 *
 */
@NBSInstrumented
public class FamilyDetailCardAdapter extends HnAbsCardAdapter {
    /**
     * Backing list read by index in every adapter query; refilling it through setData is what
     * notifies the list of changes. Entries are dereferenced without a null check in getGroupId,
     * getItemViewType and bindCardItem.
     */
    public final List<TaskItem> items;

    /**
     * 构造函数
     */
    public FamilyDetailCardAdapter() {
        super();
        items = new ArrayList<TaskItem>();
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
        // Rows whose code is 5 keep the base class inset. Every other row, and any out-of-range
        // position, gets a fixed inset summed from three dimensions: if they resolve to 40, 24 and
        // 16 px, the divider starts 80 px in.
        if (position >= 0 && position < items.size()) {
            TaskItem item = items.get(position);
            if (item != null && item.getCode() == 5) { // 5 表示已邀请成员条目
                return super.getDividerPaddingStart(position);
            }
        }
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
        // Only the upper bound is checked. The value returned is the item's own position field,
        // not the list index.
        if (position >= items.size()) {
            return -1;
        }
        TaskItem item = items.get(position);
        return item.getPosition();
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
        // Each known code inflates its own layout, and code 9 gets a bare View that the ViewHolder
        // sizes later. Any other code, including the 0 that getItemViewType returns out of range,
        // leaves view null.
        View view = null;

        if (viewType == 3) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.family_detail_members_item, parent, false);
        } else if (viewType == 1) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.hwsubheader_title_single, parent, false);
        } else if (viewType == 2) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.hwsubheader_summary_single, parent, false);
        } else if (viewType == 4) {
            view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.family_detail_add_member_item, parent, false);
        } else if (viewType == 5) {
            view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.family_detail_invited_member_item, parent, false);
        } else if (viewType == 6) {
            view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.family_detail_share_content_item, parent, false);
        } else if (viewType == 7) {
            view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.hnid_listpattern_item_expandable, parent, false);
        } else if (viewType == 8) {
            view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.family_detail_loading_item, parent, false);
        } else if (viewType == 9) {
            view = new View(parent.getContext());
        }

        // The tag is how the view type reaches the ViewHolder constructor. The fallback View has
        // no tag, so its holder keeps every field null.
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
        TaskItem item = items.get(position);

        // The item code is the view type itself, so any new code needs matching branches in
        // onCreateViewHolder, the ViewHolder constructor and bindCardItem.
        return item.getCode();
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
        // Tags the row for the instrumentation library before binding. The cast holds because
        // onCreateViewHolder only ever creates this class's ViewHolder.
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
        // Negative or stale positions are ignored, and for them even the base class bind is
        // skipped.
        if (position < 0 || position >= items.size()) {
            return;
        }
        final TaskItem item = items.get(position);

        // Click handling is set or cleared on every bind because holders are recycled and would
        // otherwise keep an earlier item's listener. A click passes the item's value to the
        // action.
        ItemClickAction action = item.getPayload();
        if (action != null) {
            holder.itemView.setOnClickListener(new SafeClickListener() {
                @Override
                public void onSafeClick(View v) {
                    action.onItemClick(v, item.getValue());
                }
            });
        } else {
            // Clearing the listener does not undo the clickable flag that setting one turned on,
            // so it is reset here to stop a recycled row from reacting to taps.
            holder.itemView.setOnClickListener(null);
            holder.itemView.setClickable(false);
        }

        switch (item.getCode()) {
            case 1: // 标题
                holder.titleText.setText(item.getLabel());
                break;
            case 2: // 摘要
                holder.summaryText.setText(item.getIconUrl());
                break;
            case 3: // 成员
                // For member rows the avatar URL is read from getName, the title from getLabel,
                // the summary line from getIconUrl and the optional subtitle from getDescription.
                String iconUrl = item.getName();
                Context context = ApplicationContext.getInstance().getContext();
                int resId = AccountAvatarUtil.getDefaultAvatarResId(context);
                if (TextUtils.isEmpty(iconUrl)) {
                    // Cancelling first stops a request started for an earlier item on this
                    // recycled view from later overwriting the default avatar.
                    Picasso.get().cancelRequest(holder.iconView);
                    holder.iconView.setImageResource(resId);
                } else {
                    // A non-empty URL loads through the blur transform, showing the default avatar
                    // while loading and on error.
                    Picasso.get()
                            .load(iconUrl)
                            .transform(new BlurBitmapTransform("FamilyDetailCardAdapter"))
                            .placeholder(resId)
                            .error(resId)
                            .into(holder.iconView);
                }

                String curName = item.getLabel();
                holder.titleText.setText(curName);
                holder.summaryText.setText(item.getIconUrl());

                // The description line is hidden when empty, so a recycled row never shows a
                // previous member's text.
                if (!TextUtils.isEmpty(item.getDescription())) {
                    holder.subtitleText.setText(item.getDescription());
                    holder.subtitleText.setVisibility(View.VISIBLE);
                } else {
                    holder.subtitleText.setVisibility(View.GONE);
                }

                // 标题宽度与文字宽度一致
                TextPaint paint = holder.titleText.getPaint();
                // The cast truncates, so a name measuring 180.7 px gets a width of 180 px.
                int width = (int) paint.measureText(curName);
                holder.titleText.setWidth(width);
                break;
            case 4: // 添加成员
                // Here the item's kind holds a drawable resource id for the icon.
                holder.iconView.setImageResource(item.getKind());
                holder.titleText.setText(item.getLabel());
                break;
            case 5: // 已邀请成员
                holder.titleText.setText(item.getLabel());
                // The right-hand text of invited rows comes from the item's packageName value.
                holder.rightText.setText(item.getPackageName());
                break;
            case 6: // 共享内容
                holder.iconView.setImageResource(item.getKind());
                holder.titleText.setText(item.getLabel());
                holder.rightText.setText(item.getPackageName());

                // A state other than -1 is a drawable id shown in a 24 dp square, while -1
                // restores the standard right arrow at its own size. Layout params are set on both
                // paths because a recycled holder may still carry the other size.
                if (item.getState() != -1) {
                    int displayWidth = ApplicationContext.getInstance().getContext().getResources().getDimensionPixelSize(R.dimen.cs_24_dp);
                    int displayHeight = ApplicationContext.getInstance().getContext().getResources().getDimensionPixelSize(R.dimen.cs_24_dp);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(displayWidth, displayHeight);
                    holder.arrowIcon.setLayoutParams(params);
                    holder.arrowIcon.setImageResource(item.getState());
                } else {
                    int displayWidth = ApplicationContext.getInstance().getContext().getResources().getDimensionPixelSize(R.dimen.hwlistpattern_item_right_arrow_width);
                    int displayHeight = ApplicationContext.getInstance().getContext().getResources().getDimensionPixelSize(R.dimen.hwlistpattern_item_right_arrow_height);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(displayWidth, displayHeight);
                    holder.arrowIcon.setLayoutParams(params);
                    holder.arrowIcon.setImageResource(R.drawable.hwlistpattern_arrow_right);
                }
                break;
            case 7: // 可展开条目
                holder.titleText.setText(item.getLabel());
                // The state is used as the arrow drawable id with no -1 check, so expandable items
                // need a real resource id here.
                holder.arrowIcon.setImageResource(item.getState());
                break;
            default:
                // Codes 8 and 9 also land here, since their rows have nothing to fill. Only the
                // log runs before the base bind.
                LogX.i("FamilyDetailCardAdapter", "onBindViewHolder->unknown view type", true);
                break;
        }
        // The base class bind runs last, after content and click handling are set, for every
        // in-range position.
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
    public void setData(List<TaskItem> taskList) {
        if (taskList == null) {
            return;
        }
        // A null list returns early and leaves the current rows in place. Otherwise the contents
        // are copied into items, so later changes to the caller's list are not seen, and every row
        // is rebound.
        items.clear();
        items.addAll(taskList);
        notifyDataSetChanged();
    }

    /**
     * 列表项的ViewHolder
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * iconView表示头像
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

        /**
         * summaryText 表示摘要文字
         */
        public TextView summaryText;

        /**
         * arrowIcon 表示箭头图标
         */
        public ImageView arrowIcon;

        /**
         * rightText 表示右侧文字
         */
        public TextView rightText;

        /**
         * 构造函数
         *
         * @param view 布局
         */
        public ViewHolder(@NonNull View view) {
            super(view);

            // An untagged view skips all lookups. Each case fetches only the children its layout
            // has and leaves the rest null, so bindCardItem may touch only the fields set for the
            // same code.
            Object viewType = view.getTag();
            if (viewType instanceof Integer) {
                // 根据viewType绑定控件
                switch ((int) viewType) {
                    case 3:
                        iconView = view.findViewById(R.id.family_detail_member_info_icon);
                        titleText = view.findViewById(R.id.family_detail_member_info_text1);
                        subtitleText = view.findViewById(R.id.family_detail_member_info_text2);
                        summaryText = view.findViewById(R.id.family_detail_member_info_text3);
                        rightText = view.findViewById(R.id.hwlistpattern_text_right);
                        // The member layout has a right-hand text that member rows never use, so
                        // it is hidden once at creation.
                        rightText.setVisibility(View.GONE);
                        break;
                    case 1:
                        titleText = view.findViewById(R.id.hwsubheader_title_left);
                        break;
                    case 2:
                        // Summary rows reuse the single-title subheader's text view. Zeroing its
                        // bottom margin and the parent's minimum height lets the row shrink to fit
                        // the text.
                        summaryText = view.findViewById(R.id.hwsubheader_title_left);
                        // 重置高度信息
                        ViewGroup.LayoutParams params = summaryText.getLayoutParams();
                        if (params instanceof LinearLayout.LayoutParams) {
                            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) params;
                            linearParams.bottomMargin = 0;
                            summaryText.setLayoutParams(linearParams);
                        }
                        final ViewParent parent = summaryText.getParent();
                        if (parent instanceof View) {
                            ((View) parent).setMinimumHeight(0);
                        }
                        break;
                    case 4:
                        iconView = view.findViewById(R.id.family_detail_add_icon);
                        titleText = view.findViewById(R.id.family_detail_add_title);
                        // The blue title color is applied once at creation rather than on each
                        // bind.
                        titleText.setTextColor(
                                view.getContext().getResources().getColor(R.color.magic_functional_blue));
                        break;
                    case 5:
                        titleText = view.findViewById(R.id.family_detail_invited_title);
                        rightText = view.findViewById(R.id.hwlistpattern_text_right);
                        break;
                    case 6:
                        iconView = view.findViewById(R.id.hwlistpattern_icon);
                        titleText = view.findViewById(R.id.hwlistpattern_title);
                        // In shared-content rows both the title and the right text may wrap onto
                        // several lines.
                        titleText.setSingleLine(false);
                        rightText = view.findViewById(R.id.hwlistpattern_text_right);
                        rightText.setSingleLine(false);
                        arrowIcon = view.findViewById(R.id.hwlistpattern_arrow);
                        break;
                    case 7:
                        titleText = view.findViewById(R.id.listpattern_group_text);
                        arrowIcon = view.findViewById(R.id.listpattern_group_icon);
                        break;
                    case 9:
                        Context context = ApplicationContext.getInstance().getContext();
                        // Code 9 rows are given full width and a fixed height here, since they
                        // have no content to bind.
                        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                context.getResources()
                                        .getDimensionPixelSize(R.dimen.magic_dimens_default_bottom_fixed)));
                        break;
                    default:
                        // Code 8 also reaches this branch, so its holder keeps every field null.
                        LogX.i("FamilyDetailCardAdapter", "ViewHolder->unknown view type", true);
                }
            }
        }
    }
}
