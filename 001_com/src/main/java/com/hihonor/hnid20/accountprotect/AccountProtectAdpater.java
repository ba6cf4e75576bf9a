package com.hihonor.hnid20.accountprotect;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdario.fido.asmapi.AccountProtectCallback;
import com.ixdario.fido.asmapi.AccountProtectItem;
import com.ixdario.fido.asmapi.DialogHelper2;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.ui.common.ClickSpan;
import com.hihonor.uikit.hwbutton.widget.HwButton;
import com.hihonor.uikit.hwimageview.widget.HwImageView;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class AccountProtectAdpater extends RecyclerView.Adapter {

    public List<AccountProtectItem> items = new ArrayList<>();

    public Context context;

    public AccountProtectCallback callback;

    public AccountProtectAdpater(Context context, List<AccountProtectItem> items,
        AccountProtectCallback callback) {
        this.context = context;
        this.callback = callback;
        // The adapter keeps its own list and copies the given items into it. A null or empty
        // argument leaves the list empty.
        if (items != null && items.size() > 0) {
            this.items.clear();
            this.items.addAll(items);
        }
    }

    /**
     * Returns null for an out-of-range index instead of throwing.
     */
    public AccountProtectItem getItem(int index) {
        if (index >= 0 && index < items.size()) {
            return items.get(index);
        }
        return null;
    }

    /**
     * Called when RecyclerView needs a new {@link RecyclerView.ViewHolder} of the given
     * type to represent an item.
     * <p>
     * This new ViewHolder should be constructed with a new View that can represent the items of
     * the given type. You can either create a new View manually or inflate it from an XML
     * layout file.
     * <p>
     * The new ViewHolder will be used to display items of the adapter using
     * {@link #onBindViewHolder(RecyclerView.ViewHolder, int, List)}. Since it will be re-used to
     * display
     * different items in the data set, it is a good idea to cache references to sub views of
     * the View to avoid unnecessary {@link View#findViewById(int)} calls.
     *
     * @param parent The ViewGroup into which the new View will be added after it is bound to
     *               an adapter position.
     * @param viewType The view type of the new View.
     * @return A new ViewHolder that holds a View of the given view type.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only 0 yields a head holder. onBindViewHolder casts by the same item.viewType, so the
        // two checks must stay in step.
        if (viewType == 0) {
            return new HeadViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cloudsetting_layout_accountprotect20_head, parent, false));
        }
        return new EntryViewHolder(LayoutInflater.from(parent.getContext()).inflate(
            R.layout.cloudsetting_listview_item_accountprotect20_entry, parent, false));
    }

    public final void bindHeadViewHolder(HeadViewHolder holder, AccountProtectItem item) {
        // Status 2 hides the description. The level text is set in every case.
        if (item.status == 2) {
            holder.descriptionText.setVisibility(View.GONE);
        } else {
            holder.descriptionText.setVisibility(View.VISIBLE);
            holder.descriptionText
                .setText(Html.fromHtml(item.description), TextView.BufferType.SPANNABLE);
        }
        holder.levelText.setText(Html.fromHtml(item.level), TextView.BufferType.SPANNABLE);
    }

    public final void bindEntryViewHolder(final EntryViewHolder holder, final AccountProtectItem item) {
        View.OnClickListener clickListener = item.clickListener;
        if (clickListener != null) {
            holder.itemView.setOnClickListener(clickListener);
        }

        holder.titleText.setText(Html.fromHtml(item.title));
        holder.titleText.setPadding(0, 0, 0, 0);
        bindEntrySummary(holder, item);

        // Caps the status text at a third of the screen width, e.g. 360 px on a 1080 px wide
        // screen.
        holder.statusText.setMaxWidth(BaseUtil.getScreenWidth(context) / 3);
        holder.statusText.setText(item.statusText);
        if (item.showProtectButton) {
            holder.protectButton.setVisibility(View.VISIBLE);
            // Status 1 or 2 shows the "on" label with the button disabled. Any other status shows
            // the open label with the button enabled.
            if (2 == item.status || 1 == item.status) {
                holder.protectButton.setText(
                    context.getResources().getString(R.string.CloudSetting_account_protect_on_new));
                holder.protectButton.setEnabled(false);
            } else {
                holder.protectButton.setText(
                    context.getResources().getString(R.string.hnid_string_open_accountprotect_btn));
                holder.protectButton.setEnabled(true);
            }
            // The listener is set on every bind because holders are reused across items.
            holder.protectButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v);
                    callback.checkProtectStatusAndRoute();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            // With the button shown, the row drops its background and click listener, so only the
            // button reacts.
            holder.itemView.setBackground(null);
            holder.itemView.setOnClickListener(null);
        } else {
            holder.protectButton.setVisibility(View.GONE);
            holder.itemView.setBackground(holder.defaultBackground);
            holder.itemView.setOnClickListener(item.clickListener);
        }
        // A row that is neither enabled nor active is drawn at 20% opacity.
        if (item.enabled || item.active) {
            holder.itemView.setAlpha(1);
        } else {
            holder.itemView.setAlpha((float) 0.2);
        }
        // INVISIBLE keeps the arrow's space in the layout. The drawable is also cleared so a
        // reused holder shows no stale arrow.
        if (item.showProtectButton || (item.active && !item.enabled)) {
            holder.arrowImage.setVisibility(View.INVISIBLE);
            holder.arrowImage.setImageDrawable(null);
            holder.statusText.setPadding(0, 0, 0, 0);
        } else {
            holder.arrowImage.setVisibility(View.VISIBLE);
            holder.arrowImage.setImageDrawable(
                context.getResources().getDrawable(R.drawable.hwlistpattern_arrow_right));
        }
        // A disabled row ignores taps even when a listener was attached above.
        holder.itemView.setEnabled(item.enabled);
    }

    /**
     * 判断是否设置了副标题，如果有就加载自己的布局
     */
    public final void bindEntrySummary(final EntryViewHolder holder, final AccountProtectItem item) {
        // A null or empty summary hides the summary view entirely.
        if (!TextUtils.isEmpty(item.summary)) {
            holder.summaryText.setVisibility(View.VISIBLE);
            // summaryColor is a color resource id, not a color value.
            holder.summaryText.setTextColor(context.getResources().getColor(item.summaryColor));
            holder.summaryText.setText(item.summary);
            // noticeFlag 0 puts the notice icon at the end of the summary. Otherwise any icon left
            // from a reused holder is cleared.
            if (item.noticeFlag == 0) {
                Drawable showImage =
                    context.getResources().getDrawable(R.drawable.hnid_ic_notice);
                holder.summaryText
                    .setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, showImage, null);
            } else {
                holder.summaryText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
            }
            // The security-code and upgrade phrases get click handlers only when the protect
            // button shows and status is above 0.
            if (item.showProtectButton && item.status > 0) {
                DialogHelper2.setClickableSpan(holder.summaryText, context.getResources()
                        .getString(R.string.hnid_string_get_security_code),
                    new ClickSpan(context) {
                        @Override
                        public void onClick(View textView) {
                            NBSActionInstrumentation.onClickEventEnter(textView);
                            LogX.i("AccountProtectAdpater", "get security code click", true);
                            callback.clickProtectSettings();
                            NBSActionInstrumentation.onClickEventExit();
                        }
                    }, false);
                DialogHelper2.setClickableSpan(holder.summaryText,
                    context.getString(R.string.hnid_string_upgrade_account_protect),
                    new ClickSpan(context) {
                        @Override
                        public void onClick(View textView) {
                            NBSActionInstrumentation.onClickEventEnter(textView);
                            LogX.i("AccountProtectAdpater", "upgradea ccount protect click", true);
                            callback.verifyAccountsBeforeRoute();
                            NBSActionInstrumentation.onClickEventExit();
                        }
                    }, false);
            }
        } else {
            holder.summaryText.setVisibility(View.GONE);
        }
    }

    /**
     * Called by RecyclerView to display the data at the specified position. This method
     * should
     * update the contents of the {@link RecyclerView.ViewHolder#itemView} to reflect the item
     * at
     * the given position.
     * <p>
     * Note that unlike {@link ListView}, RecyclerView will not call this method
     * again if the position of the item changes in the data set unless the item itself is
     * invalidated or the new position cannot be determined. For this reason, you should only
     * use the <code>position</code> parameter while acquiring the related data item inside
     * this method and should not keep a copy of it. If you need the position of an item later
     * on (e.g. in a click listener), use {@link RecyclerView.ViewHolder#getAdapterPosition()}
     * which
     * will have the updated adapter position.
     * <p>
     * Override {@link #onBindViewHolder(RecyclerView.ViewHolder, int, List)} instead if
     * Adapter can
     * handle efficient partial bind.
     *
     * @param holder The ViewHolder which should be updated to represent the contents of the
     *               item at the given position in the data set.
     * @param position The position of the item within the adapter's data set.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This runs before the bounds check, so it is reached even for positions that are then
        // skipped.
        NBSActionInstrumentation.setRowTagForList(holder,position);
        // A null holder or out-of-range position leaves the holder showing whatever it last held.
        if (null == holder || position < 0 || position >= items.size()) {
            return;
        }
        AccountProtectItem item = items.get(position);
        if (item.viewType == 0) {
            bindHeadViewHolder((HeadViewHolder) holder, item);
        } else {
            bindEntryViewHolder((EntryViewHolder) holder, item);
        }
    }

    /**
     * A null or empty list keeps the current items. The RecyclerView is not notified here, so the
     * caller must refresh it.
     */
    public void replaceItems(List<AccountProtectItem> items) {
        if (items != null && items.size() > 0) {
            this.items.clear();
            this.items.addAll(items);
        }
    }

    /**
     * Returns the total number of items in the data set held by the adapter.
     *
     * @return The total number of items in this adapter.
     */
    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class EntryViewHolder extends RecyclerView.ViewHolder {
        public HwTextView titleText;

        public HwTextView summaryText;

        public HwTextView statusText;

        public HwButton protectButton;

        public HwImageView arrowImage;

        private final Drawable defaultBackground;

        public EntryViewHolder(View itemView) {
            super(itemView);
            defaultBackground = itemView.getBackground();
            titleText = itemView.findViewById(R.id.account_protect_item_safe_title);
            summaryText = itemView.findViewById(R.id.account_protect_item_safe_summary);
            statusText = itemView.findViewById(R.id.account_protect_item_safe_status);
            protectButton = itemView.findViewById(R.id.account_protect_item_protect_but);
            arrowImage = itemView.findViewById(R.id.account_protect_item_arrow_img);
        }
    }

    public class HeadViewHolder extends RecyclerView.ViewHolder {

        public HwTextView levelText;

        public HwTextView descriptionText;

        public HeadViewHolder(View itemView) {
            super(itemView);
            levelText = itemView.findViewById(R.id.hwid_textview_security_level);
            descriptionText = itemView.findViewById(R.id.hwid_textview_security_level_description);
        }
    }

    /**
     * Return the view type of the item at <code>position</code> for the purposes of view recycling.
     *
     * <p>The default implementation of this method returns 0, making the assumption of a single view
     * type for the adapter. Unlike ListView adapters, types need not be contiguous. Consider
     * using id resources to uniquely identify item view types.
     *
     * @return integer value identifying the type of the view needed to represent the item at
     * <code>position</code>. Type codes need not be contiguous.
     */
    @Override
    public int getItemViewType(int position) {
        // An out-of-range position falls back to the default type 0, the head type.
        if (position >= 0 && position < items.size()) {
            return items.get(position).viewType;
        }
        return super.getItemViewType(position);
    }
}
