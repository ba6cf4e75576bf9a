/*
 * Backs a card-style RecyclerView list of setting rows, kept in an ordered SettingItem list. Rows
 * of view type 4 use a single-line layout with a switch. Every other type uses a preference layout
 * with a title, an optional detail line, an optional red-dot badge and a right arrow. insertSorted
 * keeps rows grouped, and getGroupId reports each row's group to the card base class. RecyclerView
 * calls onCreateViewHolder, then onBindViewHolder, which tags the row for instrumentation before
 * bindItem fills it.
 */
package com.hihonor.hnid20.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdario.fido.asmapi.SettingItem;
import com.hihonor.hnid.R;
import com.hihonor.hnid20.util.HnViewHolder;
import com.hihonor.uikit.hwrecyclerview.card.adapter.HnAbsCardAdapter;
import com.hihonor.uikit.hwswitch.widget.HwSwitch;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class AccountCenterSettingAdapter extends HnAbsCardAdapter {
    public List<SettingItem> items;

    public Context context;

    /**
     * Resolved once in the constructor so every bind reuses the same colour instead of looking it
     * up again.
     */
    public final int primaryTextColor;

    public AccountCenterSettingAdapter(Context context) {
        items = new ArrayList<>();
        this.context = context;
        primaryTextColor = context.getResources().getColor(R.color.magic_color_text_primary);
    }

    /**
     * Inserts the item after all items whose group id is not greater than its own.
     */
    public void insertSorted(SettingItem addItem) {
        // Example: with groups [1, 1, 2], adding a group-1 item stops the scan at index 2. It
        // lands after the existing group-1 rows and before group 2, so items with equal group keep
        // insertion order.
        int i = 0;
        while (i < items.size() && items.get(i).getGroupId() <= addItem.getGroupId()) {
            i++;
        }
        items.add(i, addItem);
    }

    /**
     * Matches on the localized check-update title and changes only the first match. The item is
     * passed as the change payload; if no title matches, nothing is updated.
     */
    public void setCheckUpdateChecked(boolean status) {
        String title = context.getString(R.string.CloudSetting_check_update);
        SettingItem item = null;
        int index = -1;
        for (int i = 0; i < items.size(); i++) {
            item = items.get(i);
            if (TextUtils.equals(item.getTitle(), title)) {
                index = i;
                break;
            }
        }
        // The index test is the one that proves a match: when nothing matches, item still holds
        // the last element scanned.
        if (item != null && index != -1) {
            item.setChecked(status);
            notifyItemChanged(index, item);
        }
    }

    /**
     * No change notification is sent here, so the caller must refresh the list after clearing it.
     */
    public void clear() {
        items.clear();
    }

    @RequiresApi(api = 23)
    public void bindItem(@NonNull ViewHolder vh, int position) {
        SettingItem item;
        item = items.get(position);
        HnViewHolder holder = vh.hnHolder;
        int itemType = vh.getItemViewType();


        if (4 == itemType) {
            TextView textView = (HwTextView) holder.getView(R.id.hwlistpattern_text);
            HwSwitch hwSwitch = (HwSwitch) holder.getView(R.id.hwlistpattern_switch);
            textView.setSingleLine(false);
            textView.setText(item.getTitle());
            // The old listener is detached first so that restoring the checked state on a recycled
            // row does not fire the previous item's callback.
            hwSwitch.setOnCheckedChangeListener(null);
            hwSwitch.setChecked(item.isChecked());
            hwSwitch.setOnCheckedChangeListener(item.getOnCheckedChangeListener());
        } else {
            holder.setVisibility(R.id.hwlistpattern_icon_frame, View.GONE);
            HwTextView title = (HwTextView) holder.getView(R.id.hwlistpattern_title);
            title.setText(item.getTitle());
            title.setTextColor(primaryTextColor);
            // A row without a red dot keeps a null drawable and zero padding, which also clears a
            // badge left on a recycled view.
            Drawable drawable = null;
            int drawablePadding = 0;
            if (item.hasRedDot()) {
                drawable = ContextCompat.getDrawable(context, R.drawable.hnid_red_dot);
                if (drawable != null) {
                    drawablePadding = (int) context.getResources().getDimension(R.dimen.hnid_list_badge_margin);
                    // Bounds are set to the drawable's minimum size before it is attached to the
                    // title.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                }
            }
            holder.setTextDrawablePadding(R.id.hwlistpattern_title, drawablePadding);
            holder.setTextDrawables(R.id.hwlistpattern_title, null, null, drawable, null);

            String detail = item.getDetail();
            // Null or empty detail hides the detail view. Both branches are needed because a
            // recycled view may still show an earlier row's detail.
            if (!TextUtils.isEmpty(detail)) {
                HwTextView detailTxt = (HwTextView) holder.getView(R.id.hwlistpattern_detail);
                detailTxt.setVisibility(View.VISIBLE);
                detailTxt.setText(detail);
            } else {
                holder.setVisibility(R.id.hwlistpattern_detail, View.GONE);
            }
            holder.setImageResource2(R.id.hwlistpattern_arrow_widget, R.drawable.hwlistpattern_arrow_right);
            holder.setVisibility(R.id.hwlistpattern_arrow_widget, View.VISIBLE);
            holder.setViewSize(R.id.hwlistpattern_arrow_widget,
                    (int) context.getResources().getDimension(R.dimen.hwlistpattern_item_right_arrow_width),
                    (int) context.getResources().getDimension(R.dimen.hwlistpattern_item_right_arrow_height));

            View.OnClickListener listener = item.getOnClickListener();
            // Setting null in the else branch removes a click handler left over from a recycled
            // row.
            if (listener != null) {
                vh.itemView.setOnClickListener(listener);
            } else {
                vh.itemView.setOnClickListener(null);
            }
        }
        // The base class binding runs last, after the row's own content is set.
        super.onBindViewHolder(vh, position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = null;
        if (viewType == 4) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hwlistpattern_singleline_with_right_switch, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hwlistpattern_preference, parent, false);
        }
        return new ViewHolder(view);
    }

    @Override
    public int getGroupId(int position) {
        // Positions past the end yield -1 instead of throwing.
        if (position >= items.size()) {
            return -1;
        }
        SettingItem item = items.get(position);
        return item.getGroupId();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The item's own view type picks the layout; 4 selects the switch row in both
        // onCreateViewHolder and bindItem.
        SettingItem item = items.get(position);
        return item.getViewType();
    }

    @Override
    public boolean isCardEffectEnable() {
        return super.isCardEffectEnable();
    }

    /**
     * Creates one HnViewHolder per inflated view so that bindItem reaches child views through it.
     */
    static public class ViewHolder extends RecyclerView.ViewHolder {
        public HnViewHolder hnHolder;

        public ViewHolder(View view) {
            super(view);
            hnHolder = new HnViewHolder(view);
        }
    }

    @RequiresApi(api = 23)
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The row is tagged for instrumentation before bindItem fills it.
        NBSActionInstrumentation.setRowTagForList(holder, position);
        bindItem((ViewHolder) holder, position);
    }
}
