/*
 * Card-style RecyclerView adapter for a list of DialogItem rows. Each item's getId() picks both
 * the layout inflated in onCreateViewHolder and the binding branch in bindItem, and getCount() is
 * passed to the base class as the group id. Type 3 switches show the inverse of mSwitchChecked and
 * use the item's own listener. Types 4 and 5 show the inverse of whether the item's subtitle key
 * is in mCheckedKey, and report changes with that key through SwitchChangeListener. Items with a
 * ClickableSpan replace their title with a privacy notice link, and setData must be called before
 * layout because getItemCount reads mData directly.
 */
package com.hihonor.id.oaid.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdario.fido.asmapi.DialogHelper2;
import com.ixdario.fido.asmapi.DialogItem;
import com.ixdario.fido.asmapi.OaIdStateUtil;
import com.hihonor.hnid.common.vermanager.Features;
import com.hihonor.id.R;
import com.hihonor.uikit.hwimageview.widget.HwImageView;
import com.hihonor.uikit.hwrecyclerview.card.adapter.HnAbsCardAdapter;
import com.hihonor.uikit.hwswitch.widget.HwSwitch;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
public class OaIdAdapter extends HnAbsCardAdapter {
    /**
     * Divider start padding returned for oversea builds and for type 8 rows.
     */
    private static final int PADDING_START_ITEM_TYPE_OVERSEA = -1;

    /**
     * Divider start padding returned for type 5 rows in non-oversea builds.
     */
    private static final int PADDING_START_CN = Integer.MAX_VALUE;

    public Context mContext;

    public SwitchChangeListener mSwitchListener;

    /**
     * The type 3 switch shows the opposite of this flag.
     */
    public boolean mSwitchChecked;

    public List<DialogItem> mData;

    public String mCheckedKey;

    public Activity activity;

    public OaIdAdapter(Activity activity, Context context) {
        this.mContext = context;
        this.activity = activity;
    }

    /**
     * Does nothing when no listener has been registered.
     */
    private void notifySwitchChanged(String key, CompoundButton buttonView, boolean isChecked) {
        if (mSwitchListener != null) {
            mSwitchListener.onSwitchChanged(buttonView, isChecked, key);
        }
    }

    // mCheckedKey holds comma-terminated keys; special users invert the meaning of the list.
    public final boolean isKeyChecked(String key) {
        // An empty key or key list counts as not found, so the result is just the special-user
        // flag.
        if (TextUtils.isEmpty(mCheckedKey) || TextUtils.isEmpty(key)) {
            return OaIdStateUtil.isSpecialUser();
        }
        // Prefixing a comma lets the first key match; for example, "a,b," with key "a" tests
        // ",a,b," for ",a," and finds it. Every key, including the last, must be followed by a
        // comma to be found.
        boolean found = ("," + mCheckedKey).contains("," + key + ",");
        return OaIdStateUtil.isSpecialUser() ? !found : found;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public void bindItem(@NonNull ItemViewHolder holder, int position) {
        // Position must be inside mData, and getItemViewType reads the same element.
        DialogItem item = mData.get(position);
        holder.titleView.setText(item.getTitle());
        // Span rows hide the detail text, and applyPrivacySpan overwrites the title that was just
        // set.
        if (item.getSpan() != null) {
            if (holder.detailView != null) {
                holder.detailView.setVisibility(View.GONE);
            }
            applyPrivacySpan(holder.titleView, item.getSpan());
        }

        switch (getItemViewType(position)) {
            case 3:
                if (holder.switchView != null) {
                    // Detaching the listener first stops a recycled holder's previous listener
                    // from firing on the programmatic setChecked below.
                    holder.switchView.setOnCheckedChangeListener(null);
                    holder.switchView.setChecked(!mSwitchChecked);
                    holder.switchView.setOnCheckedChangeListener(item.getCheckedChangeListener());
                }
                break;
            case 5:
            case 4:
                if (holder.iconView != null && item.getIcon() != null) {
                    holder.iconView.setImageDrawable(item.getIcon());
                }
                if (holder.switchView != null) {
                    String key = item.getSubtitle();
                    holder.switchView.setOnCheckedChangeListener(null);
                    // For a normal user with keys "a,b,", key "a" is found, so the switch is shown
                    // off; for a special user it is shown on.
                    holder.switchView.setChecked(!isKeyChecked(key));
                    holder.switchView.setEnabled(true);
                    // The lambda captures this row's subtitle, so each change reports the key of
                    // the row that was toggled.
                    holder.switchView.setOnCheckedChangeListener((buttonView, isChecked) -> notifySwitchChanged(key, buttonView, isChecked));
                }
                break;
            case 8:
                // With a click listener the row shows an arrow and hides the detail; without one,
                // clicks are cleared and the detail is shown unless a span row hid it above.
                if (item.getClickListener() != null) {
                    if (holder.detailView != null) {
                        holder.detailView.setVisibility(View.GONE);
                    }
                    if (holder.arrowView != null) {
                        holder.arrowView.setImageResource(com.hihonor.hnid.R.drawable.hwlistpattern_arrow_right);
                        holder.arrowView.setVisibility(View.VISIBLE);
                    }
                    holder.itemView.setOnClickListener(item.getClickListener());
                } else {
                    holder.itemView.setOnClickListener(null);
                    holder.itemView.setClickable(false);
                    if (holder.detailView != null && item.getSpan() == null) {
                        holder.detailView.setVisibility(View.VISIBLE);
                    }
                    if (holder.arrowView != null) {
                        holder.arrowView.setVisibility(View.GONE);
                    }
                }
                break;
            case 2:
                holder.detailView.setText(item.getContent());
                int textWidth = DialogHelper2.getScreenDimension(activity, 2);
                if (!TextUtils.isEmpty(item.getContent())) {
                    enableTextSelection(holder.detailView);
                }
                // The minimum width is a third of DialogHelper2's dimension; for example, 1080
                // gives 360.
                holder.detailView.setMinimumWidth(textWidth / 3);
                break;
            case 1:
                if (item.getDismissListener() != null) {
                    holder.itemView.setOnClickListener(item.getDismissListener());
                }
                break;
            case 6:
                // setOnClickListener keeps only the last listener, so when both are set, the
                // action listener replaces the secondary one.
                if (item.getSecondaryListener() != null) {
                    holder.titleView.setOnClickListener(item.getSecondaryListener());
                }
                if (item.getActionListener() != null) {
                    holder.titleView.setOnClickListener(item.getActionListener());
                }
                break;
            case 9:
                if (holder.summaryView != null) {
                    // The summary is hidden when the hint is empty; this case then falls into
                    // default and ends.
                    holder.summaryView.setVisibility(TextUtils.isEmpty(item.getHint()) ? View.GONE : View.VISIBLE);
                    holder.summaryView.setText(item.getHint());
                }
            default:
                break;
        }
        // Base card binding runs after the type-specific setup above.
        super.onBindViewHolder(holder, position);
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // Types 3, 1, 4/5, 6, 7, 9 and 10 have their own layouts; every other type, including 2
        // and 8, uses the preference layout.
        if (3 == viewType) {
            view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.hwlistpattern_right_switch, parent, false);
        } else if (1 == viewType) {
            view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.hwlist_left_single, parent, false);
        } else if (4 == viewType
                || 5 == viewType) {
            view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.hwlistpattern_left_img_32_singleline_with_right_switch, parent, false);
        } else if (6 == viewType) {
            view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.hwlist_center_single, parent, false);
        } else if (7 == viewType) {
            view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.hwlist_center_single_minheight_12, parent, false);
        } else if (9 == viewType) {
            view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.hwlist_title_single, parent, false);
        } else if (10 == viewType) {
            view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.hwlist_text_single, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.hwlistpattern_preference, parent, false);
        }
        return new ItemViewHolder(view);
    }

    public void setSwitchChecked(boolean checked) {
        this.mSwitchChecked = checked;
    }

    @Override
    public int getDividerPaddingStart(int position) {
        // 海外版本
        if (Features.isOverSeaVersion()) {
            return PADDING_START_ITEM_TYPE_OVERSEA;
        }
        int itemViewType = getItemViewType(position);
        if (itemViewType == 5) {
            return PADDING_START_CN;
        }
        if (itemViewType != 8) {
            return mContext.getResources().getDimensionPixelSize(com.hihonor.hnid.R.dimen.hwlistpattern_item_left_image_size_32)
                    + mContext.getResources().getDimensionPixelSize(com.hihonor.hnid.R.dimen.magic_dimens_max_start)
                    + mContext.getResources().getDimensionPixelSize(com.hihonor.hnid.R.dimen.magic_dimens_text_margin_tertiary);

        }
        return PADDING_START_ITEM_TYPE_OVERSEA;
    }

    @Override
    public int getGroupId(int position) {
        // Each item's count is the group id handed to the base card adapter.
        return mData.get(position).getCount();
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Item ids serve directly as view types, so they must match the cases in bindItem and
        // onCreateViewHolder.
        return mData.get(position).getId();
    }

    public final void enableTextSelection(HwTextView textView) {
        // Changes the view only when it is not already selectable.
        if (textView != null && !textView.isTextSelectable()) {
            textView.setTextIsSelectable(true);
        }
    }

    public void setSwitchChangeListener(SwitchChangeListener changeListener) {
        this.mSwitchListener = changeListener;
    }

    /**
     * Any view missing from the inflated layout stays null, because findViewById returns null,
     * which is why most binding branches null-check these fields.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public HwTextView titleView;

        public HwTextView detailView;

        public HwSwitch switchView;

        public HwImageView arrowView;

        public HwImageView iconView;

        public HwTextView summaryView;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.hwlistpattern_title);
            detailView = itemView.findViewById(R.id.hwlistpattern_detail);
            switchView = itemView.findViewById(R.id.hwlistpattern_switch);
            arrowView = itemView.findViewById(R.id.hwlistpattern_arrow_widget);
            iconView = itemView.findViewById(R.id.hwlistpattern_icon);
            summaryView = itemView.findViewById(R.id.hwlistpattern_summary);
        }
    }

    /**
     * Builds the notice text and makes only its link part clickable; this relies on the link text
     * occurring in the full text, since indexOf would otherwise return -1 and setSpan rejects a
     * negative start.
     */
    public final void applyPrivacySpan(TextView content, ClickableSpan span) {
        String noticeTextTotal, noticeText;
        if (Features.isOverSeaVersion()) {
            String identityTip = mContext.getString(R.string.hnid_oaid_adv_identity_tip);
            String tipText = mContext.getString(R.string.hnid_oaid_view_details);
            // The non-breaking space keeps the tip and the link text joined at the line break.
            noticeTextTotal = identityTip + "\u00A0" + tipText;
            noticeText = tipText;
        } else {
            String noticeBase = mContext.getString(R.string.hnid_ads_show_ad_services);
            noticeText = mContext.getString(R.string.hnid_ads_and_privacy_statement);
            noticeTextTotal = String.format(noticeBase, noticeText);
        }

        SpannableString spannableIntro = new SpannableString(noticeTextTotal);
        int index = noticeTextTotal.indexOf(noticeText);
        int end = index + noticeText.length();
        // LinkMovementMethod is what lets the ClickableSpan receive taps.
        content.setMovementMethod(LinkMovementMethod.getInstance());
        // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the link.
        spannableIntro.setSpan(span, index, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        content.setText(spannableIntro);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Tags the row for instrumentation before binding.
        NBSActionInstrumentation.setRowTagForList(holder, position);
        // Assumes the holder came from onCreateViewHolder, which only creates ItemViewHolder.
        bindItem((ItemViewHolder) holder, position);
    }

    public void setData(List<DialogItem> list) {
        // Stores the list as given and does not notify the adapter.
        this.mData = list;
    }

    public interface SwitchChangeListener {

        /**
         * view is the switch that changed, and key is the item's subtitle.
         */
        void onSwitchChanged(View view, boolean isChecked, String key);

    }

    public void setCheckedKeys(String checkedKeys) {
        // Does not notify; the new keys apply on the next bind.
        this.mCheckedKey = checkedKeys;
    }
}
