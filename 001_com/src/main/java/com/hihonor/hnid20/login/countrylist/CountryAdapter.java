/*
 * Card-style RecyclerView adapter for the country list. It keeps its own copy of the AccountItem
 * list and uses each item's type as the view type, inflating a letter header row for type 0 and a
 * country row for every other type. While binding, it tags each row with its position, which the
 * accessibility delegate in ChooseCountryCommonActivity reads. It routes country row clicks, with
 * that position, to the registered OnItemClickListener.
 */
package com.hihonor.hnid20.login.countrylist;

import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdario.fido.asmapi.AccountItem;
import com.hihonor.hnid.R;
import com.hihonor.uikit.hwrecyclerview.card.adapter.HnAbsCardAdapter;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class CountryAdapter extends HnAbsCardAdapter {
    /**
     * Static, so a value set by any instance is seen by all instances, and by isDarkMode without
     * an adapter; the activity sets it from its isShowCountryName extra.
     */
    public static boolean darkMode = false;
    public List<AccountItem> items = new ArrayList<>();
    public OnItemClickListener itemClickListener;

    public static boolean isDarkMode() {
        return darkMode;
    }

    public AccountItem getItem(int position) {
        // Out-of-range positions, including -1, return null instead of throwing.
        if (position >= 0 && position < items.size()) {
            return items.get(position);
        }
        return null;
    }

    public void setItems(List<AccountItem> newItems) {
        // The contents are copied, so later changes to the caller's list are not seen, but the
        // AccountItem objects themselves are shared; a null list makes addAll throw
        // NullPointerException.
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getGroupId(int i) {
        return 0;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Unlike getItem, this throws for an out-of-range position.
        return items.get(position).getType();
    }

    public interface OnItemClickListener {
        /**
         * 点击Item回调接口
         *
         * @param v        点击view对象
         * @param position 点击位置
         */
        void onItemClick(View v, int position);
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        public View cellLine = null;
        public HwTextView letterText = null;

        public HeaderViewHolder(@NonNull View view) {
            super(view);
            // 分割线
            cellLine = (View) view.findViewById(R.id.cell_line);
            // 字母提示栏
            letterText = view.findViewById(R.id.letterTxt);
        }
    }

    public class CountryViewHolder extends RecyclerView.ViewHolder {
        // 国家名称
        public HwTextView titleText = null;

        public CountryViewHolder(@NonNull View view) {
            super(view);
            // 展示国家名称
            titleText = view.findViewById(R.id.country_name);
        }
    }

    public void setDarkMode(boolean isDarkMode) {
        darkMode = isDarkMode;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        NBSActionInstrumentation.setRowTagForList(holder, position);
        // Bounds are checked after the instrumentation call, and out-of-range positions bind
        // nothing.
        if (holder == null || position < 0 || position >= items.size()) {
            return;
        }
        // The position tag lets ScrollAccessibilityDelegate scroll a focused row into view.
        holder.itemView.setTag(position);
        if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder
                    headerViewHerder = (HeaderViewHolder) holder;

            headerViewHerder.letterText.setText(items.get(position).getTitle());
            headerViewHerder.cellLine.setVisibility(View.GONE);
        } else if (holder instanceof CountryViewHolder) {
            CountryViewHolder contentViewHolder = (CountryViewHolder) holder;
            contentViewHolder.titleText.setText(items.get(position).getTitle());
            // The click listener is attached only if one is registered when the row is bound, and
            // it reports the position captured at bind time.
            if (itemClickListener != null) {
                holder.itemView.setOnClickListener(v -> {
                    NBSActionInstrumentation.onClickEventEnter(v);
                    itemClickListener.onItemClick(v, position);
                    NBSActionInstrumentation.onClickEventExit();
                });
            }
        }
        // The card base class finishes binding after the row content is set.
        super.onBindViewHolder(holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Type 0 inflates the letter header; every other type inflates a country row.
        if (viewType == 0) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(
                    R.layout.cloudsetting_choose_country_head_item, viewGroup, false);
            return new HeaderViewHolder(view);
        } else {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(
                    R.layout.cloudsetting_choose_country_item, viewGroup, false);
            return new CountryViewHolder(view);
        }
    }
}
