/*
 * Shows the account protection screen as a list, using one header row layout and one entry row
 * layout. Each position's layout is chosen from its item's mType. The adapter keeps its own copy
 * of the item list, filled by the constructor and by updateList. Binding an entry sets its title,
 * summary, status, arrow and switch button from the item's flags and level. Clicks on the switch
 * button and on the two text links in the summary go to the presenter as onAccountProtectClick,
 * clickOfflineAuthCode and startUpgradeAccountProtect.
 */
package com.huawei.hwid20.accountprotect;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hwid.R;
import com.huawei.hwid.cloudsettings.tools.Util;
import com.huawei.hwid.common.context.ApplicationContext;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.core.utils.UIUtil;
import com.huawei.hwid.ui.common.ClickSpan;

import java.util.ArrayList;
import java.util.List;

public class  AccountProtectAdpater extends RecyclerView.Adapter{
    private static final String TAG = "AccountProtectAdpater";
    /**
     * The adapter's own list. Its contents are copied in from callers and replaced only by a
     * non-empty list.
     */
    private List<ProtectItem> mProtectItems = new ArrayList<>();
    private Context mContext;
    private AccountProtectContract.Presenter mPresenter;

    public static final int TYPE_HEAD = 0;

    public static final int TYPE_ITEM = 1;

    public AccountProtectAdpater(Context context, List<ProtectItem> protectItems, AccountProtectContract.Presenter presenter) {
        mContext = context;
        mPresenter = presenter;
        // A null or empty list leaves this list empty, so the adapter shows no rows.
        if (protectItems != null && protectItems.size() > 0) {
            mProtectItems.clear();
            mProtectItems.addAll(protectItems);
        }
    }

    /**
     * A null or empty argument is ignored, so the previous items stay. The method does not notify
     * the RecyclerView, so the caller has to trigger a refresh after calling it.
     */
    public void updateList(List<ProtectItem> protectItems) {
        if (protectItems != null && protectItems.size() > 0) {
            mProtectItems.clear();
            mProtectItems.addAll(protectItems);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // i is the view type from getItemViewType. Any value other than TYPE_HEAD gets the entry
        // layout.
        if (i == TYPE_HEAD) {
            return new ProtectHeadHolder(LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.cloudsetting_layout_accountprotect20_head, viewGroup, false));
        } else {
            return new ProtectHolder(LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.cloudsetting_listview_item_accountprotect20_entry, viewGroup, false));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // For an out-of-range position this falls back to the base adapter's type, which is 0 and
        // so the same as TYPE_HEAD.
        if (position < 0 || position >= mProtectItems.size()) {
            return super.getItemViewType(position);
        }
        return mProtectItems.get(position).mType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        if (holder == null || i < 0 || i >= mProtectItems.size()) {
            return;
        }

        ProtectItem item = mProtectItems.get(i);
        // The casts depend on getItemViewType having returned the same mType, so the holder made
        // in onCreateViewHolder matches the item.
        if (item.mType == TYPE_HEAD) {
            initHead((ProtectHeadHolder) holder, item);
        } else {
            initItem((ProtectHolder) holder, item);
        }
    }

    private void initHead(ProtectHeadHolder holder, ProtectItem item) {
        // Level 2 hides the description line. Any other level shows the item's HTML text.
        if (item.mLevel == 2) {
            holder.protectLevelDescTextView.setVisibility(View.GONE);
        } else {
            holder.protectLevelDescTextView.setVisibility(View.VISIBLE);
            holder.protectLevelDescTextView.setText(Html.fromHtml(item.mLevelDescText), TextView.BufferType.SPANNABLE);
        }
        holder.protectLevelTextView.setText(Html.fromHtml(item.mLevelTxt), TextView.BufferType.SPANNABLE);
    }

    private void initItem(ProtectHolder holder, ProtectItem item) {
        // This listener is replaced further down in both branches of the mIsSwitch check.
        if (item.mItemListener != null) {
            holder.itemView.setOnClickListener(item.mItemListener);
        }
        holder.titleView.setText(Html.fromHtml(item.mTitle));
        holder.titleView.setPadding(0, 0, 0, 0);
        updateAccountProtectItem(holder, item);

        // The status text is capped at a third of the screen width, for example 360 px on a 1080
        // px screen.
        holder.statusView.setMaxWidth(BaseUtil.getScreenWidth(mContext) / 3);
        holder.statusView.setText(item.mStatus);
        if (item.mIsSwitch) {
            holder.switchBut.setVisibility(View.VISIBLE);
            // Levels 1 and 2 show the "on" label with the button disabled. Any other level shows
            // the open label with the button enabled.
            if (2 == item.mLevel || 1 == item.mLevel) {
                holder.switchBut.setText(mContext.getResources().getString(R.string.CloudSetting_account_protect_on_new));
                holder.switchBut.setEnabled(false);
            } else {
                holder.switchBut.setText(mContext.getResources().getString(R.string.hwid_string_open_accountprotect_btn));
                holder.switchBut.setEnabled(true);
            }
            holder.switchBut.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPresenter.onAccountProtectClick();
                }
            });
            // Switch rows lose their background and row click listener, so only the button reacts.
            if (Build.VERSION.SDK_INT >= 16) {
                holder.itemView.setBackground(null);
            }
            holder.itemView.setOnClickListener(null);
        } else {
            holder.switchBut.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(item.mItemListener);
        }
        // A row is fully opaque only if it is clickable or has a screen password set. Otherwise it
        // is dimmed to 0.2 alpha.
        if(item.mIsCanClickable || item.mIsSetScreenPwd) {
            holder.itemView.setAlpha(1.0f);
        } else {
            holder.itemView.setAlpha(0.2f);
        }
        // The arrow is hidden for switch rows and for rows that have a screen password set but are
        // not clickable. INVISIBLE keeps its space in the layout. Holders are recycled, so each
        // branch sets the drawable and visibility again.
        if (item.mIsSwitch || (item.mIsSetScreenPwd && !item.mIsCanClickable)) {
            holder.imageView.setVisibility(View.INVISIBLE);
            holder.imageView.setImageDrawable(null);
            holder.statusView.setPadding(0, 0, 0, 0);
        } else {
            @SuppressWarnings("deprecation")
            Drawable arrowDrawable = mContext.getResources().getDrawable(R.drawable.cs_arrow_right);
            holder.imageView.setImageDrawable(arrowDrawable);
            holder.imageView.setVisibility(View.VISIBLE);
        }
        // The row's enabled state follows mIsCanClickable, whatever the alpha and listener
        // settings above.
        holder.itemView.setEnabled(item.mIsCanClickable);
    }

    private void updateAccountProtectItem(ProtectHolder holder, ProtectItem item) {
        // An empty summary hides the summary view altogether.
        if (!TextUtils.isEmpty(item.mSummary)) {
            holder.summaryView.setVisibility(View.VISIBLE);
            // mSummaryTextColor is a color resource id, not a color value.
            holder.summaryView.setTextColor(mContext.getResources().getColor(item.mSummaryTextColor));
            holder.summaryView.setText(item.mSummary);
            // A value of 0 shows the notice icon at the end of the summary. Any other value clears
            // the compound drawables, so a recycled view does not keep an old icon.
            if (item.summaryWarningVisiable == 0) {
                Drawable drawable = mContext.getResources().getDrawable(R.drawable.hwid_ic_notice);

                // Below API 17 the relative method is not available, so the bounds are set from
                // the minimum size and the icon goes on the right.
                if (Build.VERSION.SDK_INT < 17) {
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    holder.summaryView.setCompoundDrawables(null, null, drawable, null);
                } else {
                    holder.summaryView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null,
                            drawable, null);
                }
            } else {
                if (Build.VERSION.SDK_INT < 17) {
                    holder.summaryView.setCompoundDrawables(null, null, null, null);
                } else {
                    holder.summaryView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null,
                            null, null);
                }
            }
            // Switch rows with a level above 0 get two clickable spans in the summary text. One
            // asks the presenter for an offline security code, the other starts the upgrade.
            if (item.mIsSwitch) {
                if (item.mLevel > 0) {
                    UIUtil.initClickPrivacyText(holder.summaryView,
                            mContext.getResources()
                                    .getString(R.string.hwid_string_get_security_code),
                            new ClickSpan(mContext) {
                                @Override
                                public void onClick(View widget) {
                                    LogX.i(TAG, "get security code click", true);
                                    mPresenter.clickOfflineAuthCode();
                                }
                            }, false);
                    UIUtil.initClickPrivacyText(holder.summaryView,
                            mContext.getString(R.string.hwid_string_upgrade_account_protect),
                            new ClickSpan(mContext) {
                                @Override
                                public void onClick(View widget) {
                                    LogX.i(TAG, "upgradea ccount protect click", true);
                                    mPresenter.startUpgradeAccountProtect();
                                }
                            }, false);
                }
            }
        } else {
            holder.summaryView.setVisibility(View.GONE);
        }
    }

    /**
     * Returns null for any position outside the list instead of throwing.
     */
    public ProtectItem getItem(int position) {
        if(position < 0 || position >= mProtectItems.size()) {
            return null;
        }
        return mProtectItems.get(position);
    }

    @Override
    public int getItemCount() {
        return mProtectItems.size();
    }

    /**
     * Non-static inner class holding the header's level text and description views.
     */
    private class ProtectHeadHolder extends RecyclerView.ViewHolder {
        TextView protectLevelTextView;
        TextView protectLevelDescTextView;

        public ProtectHeadHolder(View v) {
            super(v);
            protectLevelTextView = (TextView) v.findViewById(R.id.hwid_textview_security_level);
            protectLevelDescTextView =
                    (TextView) v.findViewById(R.id.hwid_textview_security_level_description);
        }
    }

    /**
     * Static holder for entry rows. It looks up its child views once, when it is created.
     */
    private static class ProtectHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView summaryView;
        TextView statusView;
        ImageView imageView;
        Button switchBut;

        public ProtectHolder(View v) {
            super(v);
            titleView = (TextView) v.findViewById(R.id.account_protect_item_safe_title);
            summaryView = (TextView) v.findViewById(R.id.account_protect_item_safe_summary);
            statusView = (TextView) v.findViewById(R.id.account_protect_item_safe_status);
            switchBut = (Button) v.findViewById(R.id.account_protect_item_protect_but);
            imageView = (ImageView) v.findViewById(R.id.account_protect_item_arrow_img);

            // When Util says so, the arrow image is tinted with the tertiary color.
            if (Util.isNeedTintImage()) {
                Util.tintImageView(ApplicationContext.getInstance().getContext(), imageView,
                        R.drawable.cs_arrow_right, R.color.emui_color_tertiary);
            }
        }
    }

}
