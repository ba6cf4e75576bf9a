/*
 * Binds the shared models list to a card-style RecyclerView that has two row kinds. Each model's
 * isTitle value becomes the view type: 0 is the subheader row that the constructor inserts at
 * index 0, and any other value is an account row with an icon, a title, a summary and a switch.
 * onCreateViewHolder tags each view with its type, so the holder knows which child views to look
 * up. A switch change is reverted at once and reported to ThirdSwitchListener; the switch shows
 * the new state only after the listener's owner updates the model and refreshes the list.
 */
package com.hihonor.hnid20.accountsecurity;

import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.hnid.R;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.StringUtil;
import com.hihonor.uikit.hwimageview.widget.HwImageView;
import com.hihonor.uikit.hwrecyclerview.card.adapter.HnAbsCardAdapter;
import com.hihonor.uikit.hwswitch.widget.HwSwitch;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
public class ThirdBindListAdapter extends HnAbsCardAdapter {
    public List<ThirdModel> models;

    public ThirdSwitchListener listener;

    /**
     * When this is false, the next switch change is swallowed without notifying the listener, and
     * the flag is then reset to true.
     */
    public boolean switchEnabled = true;

    public String defaultUserName;

    public ThirdBindListAdapter(List<ThirdModel> models, String defaultUserName) {
        // The caller's list is stored by reference and changed in place, so the caller sees the
        // header row too.
        this.models = models;
        // header item (view type 0) shown above the account rows
        ThirdModel thirdModel = new ThirdModel(null, null, null, null, 0, -1);
        this.models.add(0, thirdModel);
        this.defaultUserName = defaultUserName;
    }

    public void setSwitchEnabledAndRefresh(boolean enable) {
        // Rebinds all rows, which also resets each switch to its model's bound state.
        this.switchEnabled = enable;
        notifyDataSetChanged();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public void bindItem(@NonNull ThirdBindListViewHolder holder, final int position) {
        if (holder.getItemViewType() == 0) {
            if (holder.subHeaderView != null) {
                holder.subHeaderView.setText(R.string.CloudSetting_account_bind_login_types);
                holder.subHeaderView.setMaxLines(5);
            }
        } else {
            if (models != null) {
                // The position is used directly as the list index, because the header row occupies
                // index 0 in the same list.
                final ThirdModel model = models.get(position);
                holder.iconView.setImageDrawable(model.getDrawable());
                holder.titleView.setText(model.getTitle());
                if (model.isBind()) {
                    String userName;
                    // Falls back to defaultUserName when the bound row has no third-party user
                    // name, for example after a bind success that passed an empty openId.
                    if (TextUtils.isEmpty(model.getThirdUserName())) {
                        userName = defaultUserName;
                    } else {
                        userName = model.getThirdUserName();
                    }
                    // A name made only of digits or asterisks goes through handleReverseOrderValue
                    // before it is displayed.
                    if (StringUtil.onlyContainNumberOrStar(userName)) {
                        userName =
                                BaseUtil.handleReverseOrderValue(ApplicationContext.getInstance().getContext(), userName);
                    }
                    holder.summaryView.setText(userName);
                } else {
                    holder.summaryView.setText(R.string.CloudSetting_account_unbind);
                }
                holder.titleView.setSingleLine(false);
                holder.summaryView.setSingleLine(false);
                // The old listener is removed before setChecked, so restoring the state of a
                // recycled row does not fire a stale callback.
                holder.switchView.setOnCheckedChangeListener(null);
                holder.switchView.setChecked(model.isBind());
                holder.switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // revert the toggle; the state is updated once the bind/unbind result arrives
                        holder.switchView.setChecked(!isChecked);
                        // This consumes the one swallowed event that follows a failed bind or
                        // unbind, then re-enables normal handling.
                        if (!switchEnabled) {
                            switchEnabled = true;
                        } else {
                            if (listener != null) {
                                listener.onSwitchChanged(model.getMType(),
                                        isChecked,
                                        holder.switchView);
                            }
                        }
                    }
                });
            }
        }
        // Lets the card base class apply its own per-position styling after the row content is
        // set.
        super.onBindViewHolder(holder, position);
    }

    @NonNull
    @Override
    public ThirdBindListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        if (viewType == 0) {
            view =
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.hwsubheader_title_single, parent,
                            false);
        } else {
            view =
                    LayoutInflater.from(parent.getContext()).inflate(
                            R.layout.hwlistpattern_left_img_40_with_right_switch, parent, false);
        }
        // The view type travels on the view's tag, because ThirdBindListViewHolder receives only
        // the view.
        view.setTag(viewType);
        return new ThirdBindListViewHolder(view);
    }

    /**
     * Returns -1 when there is no list.
     */
    public int getGroupId(int position) {
        if (models != null) {
            return models.get(position).getGroupId();
        }
        return -1;
    }

    public int getItemCount() {
        if (models != null) {
            return models.size();
        }
        return 0;
    }

    /**
     * The model's isTitle value serves as the view type, so the header created with 0 gets the
     * subheader layout.
     */
    public int getItemViewType(int position) {
        if (models != null) {
            return models.get(position).getIsTitle();
        }
        return -1;
    }

    public void setListener(ThirdSwitchListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean isCardEffectEnable() {
        return super.isCardEffectEnable();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        NBSActionInstrumentation.setRowTagForList(holder, position);
        bindItem((ThirdBindListViewHolder) holder, position);
    }

    public class ThirdBindListViewHolder extends RecyclerView.ViewHolder {
        public HwTextView subHeaderView;

        public HwImageView iconView;

        public HwTextView titleView;

        public HwTextView summaryView;

        public HwSwitch switchView;

        /**
         * Header holders look up only subHeaderView, and account holders only the four row views;
         * the other fields stay null.
         */
        public ThirdBindListViewHolder(@NonNull View itemView) {
            super(itemView);
            Object tag = itemView.getTag();
            if (tag instanceof Integer) {
                if (tag.equals(0)) {
                    subHeaderView = (HwTextView) itemView.findViewById(R.id.hwsubheader_title_left);
                } else {
                    bindViews();
                }
            }
        }

        public final void bindViews() {
            iconView = (HwImageView) itemView.findViewById(R.id.hwlistpattern_icon);
            titleView = (HwTextView) itemView.findViewById(R.id.hwlistpattern_title);
            summaryView = (HwTextView) itemView.findViewById(R.id.hwlistpattern_summary);
            switchView = (HwSwitch) itemView.findViewById(R.id.hwlistpattern_switch);
        }
    }

    public interface ThirdSwitchListener {
        void onSwitchChanged(String mType, boolean isChecked, HwSwitch switchView);
    }
}
