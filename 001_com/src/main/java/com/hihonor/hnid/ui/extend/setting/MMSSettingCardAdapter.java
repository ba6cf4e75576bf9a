package com.hihonor.hnid.ui.extend.setting;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.hnid.R;
import com.hihonor.uikit.hwrecyclerview.card.adapter.HnAbsCardAdapter;
import com.hihonor.uikit.hwswitch.widget.HwSwitch;
import com.hihonor.uikit.hwtextview.widget.HwTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The cards of MMSSettingsActivity: a row with a switch (type 4) and a description below it (type 2, a summary
 * header), each kept under its key so that the screen can refresh a switch.
 */
public class MMSSettingCardAdapter extends HnAbsCardAdapter {
    private final List<MMSSettingBean> cardItems = new ArrayList<>();

    private final Map<String, MMSSettingBean> cardItemMap = new HashMap<>();

    private final Context context;

    public MMSSettingCardAdapter(Context context) {
        this.context = context;
    }

    /**
     * Adds a card at the end, kept under its key.
     *
     * @param bean the card
     * @param key its key
     */
    public void addCardItem(MMSSettingBean bean, String key) {
        cardItems.add(bean);
        cardItemMap.put(key, bean);
        notifyItemInserted(cardItems.size() - 1);
    }

    /**
     * Shows the switch of the card under the key in the given state.
     *
     * @param key the card's key
     * @param switchState on or off
     */
    public void updateCardItemSwitch(String key, boolean switchState) {
        MMSSettingBean bean = TextUtils.isEmpty(key) ? null : cardItemMap.get(key);
        if (bean == null) {
            return;
        }
        bean.setSwitchState(switchState);
        notifyItemChanged(cardItems.indexOf(bean));
    }

    @Override
    public int getGroupId(int position) {
        if (position >= cardItems.size()) {
            return -1;
        }
        return cardItems.get(position).getGroupId();
    }

    @Override
    public int getItemCount() {
        return cardItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        return cardItems.get(position).getTitle();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view;
        if (viewType == 4) {
            view = inflater.inflate(R.layout.hwlistpattern_singleline_with_right_switch, parent, false);
        } else {
            view = inflater.inflate(R.layout.hwsubheader_summary_single, parent, false);
        }
        return new ViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MMSSettingBean bean = cardItems.get(position);
        ViewHolder cardHolder = (ViewHolder) holder;
        if (cardHolder.titleView != null) {
            cardHolder.titleView.setSingleLine(false);
            cardHolder.titleView.setText(bean.getLeftContent());
        }
        if (cardHolder.switchView != null) {
            // Detached while the stored state is shown, so binding does not fire the card's listener.
            cardHolder.switchView.setOnCheckedChangeListener(null);
            cardHolder.switchView.setChecked(bean.getSwitchState());
            cardHolder.switchView.setOnCheckedChangeListener(bean.getChangeListener());
        }
        if (bean.getClickListener() != null) {
            holder.itemView.setOnClickListener(bean.getClickListener());
        }
        super.onBindViewHolder(holder, position);
    }

    /**
     * The views of one card.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        HwTextView titleView;

        HwSwitch switchView;

        ViewHolder(View itemView, int viewType) {
            super(itemView);
            if (viewType == 4) {
                titleView = itemView.findViewById(R.id.hwlistpattern_text);
                switchView = itemView.findViewById(R.id.hwlistpattern_switch);
            } else {
                titleView = itemView.findViewById(R.id.hwsubheader_title_left);
            }
        }
    }
}
