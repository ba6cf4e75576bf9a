/*
 * Shows pending family members as a card-styled RecyclerView list that mixes member rows (type 1)
 * and button rows (type 2). A single adapter-wide view mode changes how both kinds behave.
 * setDataWithMode stores the mode and replaces the items before a full rebind. onCreateViewHolder
 * tags each view with its type so the ViewHolder picks the right children, and bindCardItem fills
 * them. Only mode 101 gives member rows an arrow and an item click, while button clicks report the
 * item id and a click type derived from the mode at the moment of the click.
 */
package com.hihonor.id.family.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdario.fido.asmapi.AccountAvatarUtil;
import com.ixdario.fido.asmapi.BlurBitmapTransform;
import com.ixdario.fido.asmapi.ButtonClickAction;
import com.ixdario.fido.asmapi.ItemClickAction;
import com.ixdario.fido.asmapi.PendingMemberItem;
import com.ixdario.fido.asmapi.SafeClickListener;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.uikit.hwbutton.widget.HwButton;
import com.hihonor.uikit.hwrecyclerview.card.adapter.HnAbsCardAdapter;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * 待处理成员卡片列表的adapter类
 *
 */
@NBSInstrumented
public class PendingMembersCardAdapter extends HnAbsCardAdapter {
    /**
     * Backing list read by index in every adapter query; it is refilled through setDataWithMode.
     */
    public final List<PendingMemberItem> items;

    /**
     * Modes 100, 101 and 102 are the ones the click-type methods recognise, and only 101 changes
     * member rows. It is read both at bind time and at click time, so changing it without a rebind
     * affects clicks but not rows already drawn.
     */
    public int viewMode;

    /**
     * 构造函数
     */
    public PendingMembersCardAdapter() {
        super();
        items = new ArrayList<PendingMemberItem>();
    }

    /**
     * Static wrappers that the button listeners call, so each tap reads the adapter's current mode
     * rather than the mode at bind time.
     */
    public static int primaryTypeOf(PendingMembersCardAdapter adapter) {
        return adapter.computePrimaryType();
    }

    public static int secondaryTypeOf(PendingMembersCardAdapter adapter) {
        return adapter.computeSecondaryType();
    }

    /**
     * 根据viewMode计算第一个按钮的点击类型
     *
     * @return 点击类型，未知模式返回0
     */
    public final int computePrimaryType() {
        // Mode 101 gives 3 here and 4 from computeSecondaryType. Modes 100 and 102 give 1 and 2,
        // and 5 and 6. Any other mode gives 0 for both.
        if (viewMode == 100) {
            return 1;
        } else if (viewMode == 101) {
            return 3;
        } else if (viewMode == 102) {
            return 5;
        }
        return 0;
    }

    /**
     * 根据viewMode计算第二个按钮的点击类型
     *
     * @return 点击类型，未知模式返回0
     */
    public final int computeSecondaryType() {
        if (viewMode == 100) {
            return 2;
        } else if (viewMode == 101) {
            return 4;
        } else if (viewMode == 102) {
            return 6;
        }
        return 0;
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
        // Every row gets the same inset, the sum of three dimensions.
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
        PendingMemberItem item = items.get(position);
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

        // Other types, including the 0 returned out of range, get an untagged empty View whose
        // holder fields stay null.
        if (viewType == 1) {
            // Member rows reuse the detail screen's member layout; the holder hides its right text
            // and uses its arrow.
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.family_detail_members_item, parent, false);
        } else if (viewType == 2) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.family_pending_member_item_bt, parent, false);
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
        // Out-of-range positions report 0, which onCreateViewHolder maps to an empty placeholder
        // view.
        if (position >= items.size()) {
            return 0;
        }
        PendingMemberItem item = items.get(position);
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
        final PendingMemberItem item = items.get(position);

        int viewType = item.getViewType();
        if (viewType == 1) {
            String iconUrl = item.getAvatarUrl();
            Context context = ApplicationContext.getInstance().getContext();
            int resId = AccountAvatarUtil.getDefaultAvatarResId(context);
            // An empty URL cancels any pending load, so a request from an earlier item on this
            // recycled view cannot replace the default avatar. Otherwise the image loads blurred,
            // with the default avatar as placeholder and error image.
            if (TextUtils.isEmpty(iconUrl)) {
                Picasso.get().cancelRequest(holder.iconView);
                holder.iconView.setImageResource(resId);
            } else {
                Picasso.get()
                        .load(iconUrl)
                        .transform(new BlurBitmapTransform("PendingMembersCardAdapter"))
                        .placeholder(resId)
                        .error(resId)
                        .into(holder.iconView);
            }

            holder.titleText.setText(item.getTitle());

            String exID = item.getSubtitle();
            // An empty subtitle hides the line; a non-empty one may wrap.
            if (TextUtils.isEmpty(exID)) {
                holder.subtitleText.setVisibility(View.GONE);
            } else {
                holder.subtitleText.setText(exID);
                holder.subtitleText.setSingleLine(false);
                holder.subtitleText.setVisibility(View.VISIBLE);
            }

            // The listener and clickable flag are reset on every bind because holders are
            // recycled. Only mode 101 with a non-null item action installs a new listener, which
            // passes the item id.
            holder.itemView.setOnClickListener(null);
            holder.itemView.setClickable(false);
            if (viewMode == 101) {
                holder.arrowIcon.setVisibility(View.VISIBLE);
                ItemClickAction action = item.getItemAction();
                if (action != null) {
                    holder.itemView.setOnClickListener(new SafeClickListener() {
                        @Override
                        public void onSafeClick(View v) {
                            action.onItemClick(v, item.getId());
                        }
                    });
                }

                holder.titleText.setSingleLine(true);
            } else {
                // Outside mode 101 the arrow is hidden and the title may wrap.
                holder.arrowIcon.setVisibility(View.GONE);
                holder.titleText.setSingleLine(false);
            }
        } else if (viewType == 2) {
            String leftText = item.getLeftText();
            String rightText = item.getRightText();
            // The shorter left text decides which two of the three buttons show. For example, "No"
            // (2 characters) against "Accept" (6) uses leftButton and middleButton, while equal
            // lengths use middleButton and rightButton. The middle button's visibility is never
            // changed. Both texts are dereferenced here.
            if (leftText.length() < rightText.length()) {
                holder.leftButton.setVisibility(View.VISIBLE);
                holder.rightButton.setVisibility(View.GONE);

                bindButtons(holder.itemView.getContext(), holder.leftButton, holder.middleButton, item);
            } else {
                holder.leftButton.setVisibility(View.GONE);
                holder.rightButton.setVisibility(View.VISIBLE);

                bindButtons(holder.itemView.getContext(), holder.middleButton, holder.rightButton, item);
            }
        }

        // The base class bind runs after the content is set.
        super.onBindViewHolder(holder, position);
    }

    /**
     * Fills one visible pair of buttons. The first button gets the item's left text and color, and
     * a tap on it reports the primary click type; the second gets the right text and color and
     * reports the secondary type.
     */
    public final void bindButtons(final Context context, HwButton btnLeft, HwButton btnRight,
                             final PendingMemberItem item) {
        btnLeft.setText(item.getLeftText());
        btnLeft.setTextColor(ContextCompat.getColor(context, item.getLeftColorRes()));

        btnRight.setText(item.getRightText());
        btnRight.setTextColor(ContextCompat.getColor(context, item.getRightColorRes()));

        // With no action, both buttons are left without a listener.
        btnLeft.setOnClickListener(null);
        btnRight.setOnClickListener(null);
        // Listeners are added only for a non-null action. The click type is looked up on each tap,
        // so in mode 101 the first button sends 3 and the second 4, along with the item id.
        final ButtonClickAction action = item.getButtonAction();
        if (action != null) {
            btnLeft.setOnClickListener(new SafeClickListener() {
                @Override
                public void onSafeClick(View v) {
                    action.onButtonClick(v, item.getId(), primaryTypeOf(PendingMembersCardAdapter.this));
                }
            });

            btnRight.setOnClickListener(new SafeClickListener() {
                @Override
                public void onSafeClick(View v) {
                    action.onButtonClick(v, item.getId(), secondaryTypeOf(PendingMembersCardAdapter.this));
                }
            });
        }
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
     * @param viewMode 显示模式
     */
    @SuppressLint("NotifyDataSetChanged")
    public void setDataWithMode(List<PendingMemberItem> taskList, int viewMode) {
        // A null list returns early and leaves both the mode and the current rows unchanged.
        if (taskList == null) {
            return;
        }

        // The mode is stored before the notification so that the rebind sees it. The items are
        // copied, so later changes to the caller's list are not seen.
        this.viewMode = viewMode;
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
         * arrowIcon 表示箭头图标
         */
        public ImageView arrowIcon;

        /**
         * BUTTON左
         */
        public HwButton leftButton;

        /**
         * BUTTON中
         */
        public HwButton middleButton;

        /**
         * BUTTON右
         */
        public HwButton rightButton;

        /**
         * 构造函数
         *
         * @param view 布局
         */
        public ViewHolder(@NonNull View view) {
            super(view);

            // The view type arrives through the tag set in onCreateViewHolder, and an untagged
            // view skips all lookups.
            Object viewType = view.getTag();
            if (viewType instanceof Integer) {
                // 根据viewType绑定控件
                int intViewType = (int) viewType;
                if (intViewType == 1) {
                    iconView = view.findViewById(R.id.family_detail_member_info_icon);
                    titleText = view.findViewById(R.id.family_detail_member_info_text1);
                    subtitleText = view.findViewById(R.id.family_detail_member_info_text3);
                    arrowIcon = view.findViewById(R.id.hwlistpattern_arrow);

                    // The member layout's right-hand text is hidden once here, since member rows
                    // never show it.
                    TextView rightText = view.findViewById(R.id.hwlistpattern_text_right);
                    rightText.setVisibility(View.GONE);
                } else if (intViewType == 2) {
                    // All three buttons are bound here, and bindCardItem decides on each bind
                    // which two are shown.
                    leftButton = view.findViewById(R.id.family_btn_left);
                    middleButton = view.findViewById(R.id.family_btn_middle);
                    rightButton = view.findViewById(R.id.family_btn_right);
                }
            }
        }
    }
}
