/*
 * Feeds a RecyclerView of account-detail rows from a list of AccountDetailItem objects, with each
 * item's type field choosing one of five row layouts. onCreateViewHolder inflates the layout for a
 * type and wraps it in the matching inner holder class. onBindViewHolder then copies the item's
 * key, title, drawable, bitmap and visibility fields into that holder's views before passing
 * control to the base card adapter. getGroupId tells the base card adapter which rows belong
 * together, based on the grouped and hasFooter flags. The list, flags and context are read again
 * on every bind, so changes to them only show once rows are rebound.
 */
package com.hihonor.hnid20.accountdetail;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdario.fido.asmapi.HeadPicUtil;
import com.ixdario.fido.asmapi.LoginPromptPrefs;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.sp.HnIdCeSharedPreferences;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.StringUtil;
import com.hihonor.uikit.hwimageview.widget.HwImageView;
import com.hihonor.uikit.hwprogressbar.widget.HwProgressBar;
import com.hihonor.uikit.hwrecyclerview.card.adapter.HnAbsCardAdapter;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

/**
 * The adapter keeps the caller's list object, not a copy, so the caller must notify the adapter
 * after changing that list.
 */
@NBSInstrumented
public class AccountDetailAdapter extends HnAbsCardAdapter {
    /**
     * Shared with the caller, and indexed directly by position in every callback; each entry's
     * type must match a case in onCreateViewHolder.
     */
    public List<AccountDetailItem> items;

    /**
     * When false, getGroupId puts every row in group 1.
     */
    public boolean grouped;

    /**
     * Read only when binding the type 5 realname row, where it shows or hides the red point image.
     */
    public boolean showRedPoint;

    /**
     * Only consulted when grouped is true, to give the last row group 1.
     */
    public boolean hasFooter;

    /**
     * Used to load localized strings and passed to BaseUtil.handleReverseOrderValue; inner holders
     * reach it through getAdapterContext.
     */
    public Context context;

    public AccountDetailAdapter(boolean hasFooter, List<AccountDetailItem> items, boolean group, Context context) {
        this.items = items;
        this.grouped = group;
        this.hasFooter = hasFooter;
        this.context = context;
    }

    /**
     * Returns null instead of throwing for an out-of-range index, so callers must check the
     * result.
     */
    public AccountDetailItem getItem(int index) {
        if (index >= 0 && index < this.items.size()) {
            return this.items.get(index);
        }
        return null;
    }

    /**
     * Makes no notify call, so the red point only changes once the realname row is bound again.
     */
    public void setShowRedPoint(boolean show) {
        this.showRedPoint = show;
    }

    /**
     * Returns 1 for the first row and, when there is a footer, the last row; all other rows get 2.
     * Example: grouped with a footer and 5 items gives positions 0 and 4 group 1 and positions 1
     * to 3 group 2. When not grouped, every position returns 1.
     */
    @Override
    public int getGroupId(int position) {
        if (!this.grouped) {
            return 1;
        } else if (position == 0) {
            return 1;
        } else if (this.hasFooter && position == this.items.size() - 1) {
            return 1;
        } else {
            return 2;
        }
    }

    /**
     * A null list counts as empty, so the view shows no rows and no holder is created.
     */
    @Override
    public int getItemCount() {
        return (this.items == null) ? 0 : this.items.size();
    }

    /**
     * The item's type value is the view type, so it must be one of the numbers handled in
     * onCreateViewHolder; positions outside the list give 1.
     */
    @Override
    public int getItemViewType(int position) {
        return (position >= 0 && position < this.items.size()) ? items.get(position).type : 1;
    }

    /**
     * Binds in two steps: first the click state common to all rows, then a switch on the item's
     * type that casts the holder to the class onCreateViewHolder made for that type. A null holder
     * or an out-of-range position returns early and skips the base adapter's bind.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Runs before the null check, so the row tag is set even when nothing else is bound.
        NBSActionInstrumentation.setRowTagForList(viewHolder, position);
        if (viewHolder != null) {
            if (position >= 0 && position < this.items.size()) {
                // The rename flag is read from shared preferences on every bind, so toggling it
                // takes effect the next time the login id row is bound.
                HnIdCeSharedPreferences sp = LoginPromptPrefs.getInstance(viewHolder.itemView.getContext());
                boolean bool = false;
                int i = 0;
                boolean isHanAcount = sp.getBoolean("hanReName", false);
                String id = this.items.get(position).key;
                // the login id row is not clickable once the account has been renamed
                if (isHanAcount && !TextUtils.isEmpty(id) && id.equals(viewHolder.itemView.getContext().getString(R.string.hnid_login_id_508))) {
                    viewHolder.itemView.setFocusable(false);
                    viewHolder.itemView.setClickable(false);
                } else {
                    viewHolder.itemView.setOnClickListener(((AccountDetailItem) this.items.get(position)).clickListener);
                }
                // Checks here pick the holder cast below; an item whose type has no case is left
                // with only its click state set.
                int mode = ((AccountDetailItem) this.items.get(position)).type;
                // True for every row except the last. Example: with 3 items, positions 0 and 1
                // give true and position 2 gives false, which hides the load row's divider line.
                if (items.size() > 1 && position < items.size() - 1) {
                    bool = true;
                }
                switch (mode) {
                    default:
                        break;
                    case 0:
                        ListPatternViewHolder holder = (ListPatternViewHolder) viewHolder;
                        if (((AccountDetailItem)this.items.get(position)).enabled) {
                            ((AccountDetailItem)this.items.get(position)).anchorView = holder.getTitle();
                        }
                        // Showing first resets a recycled holder that an earlier expanded item
                        // hid, so a reused view does not stay collapsed.
                        if (!((AccountDetailItem)this.items.get(position)).enabled
                                || !((AccountDetailItem)this.items.get(position)).isExpanded()) {
                            holder.show();
                        }
                        holder.getTitle().setText(((AccountDetailItem)this.items.get(position)).key);
                        HwTextView title = holder.getTitle();
                        // A value of 0 selects the red dot; otherwise i stays 0, which the
                        // platform treats as no end drawable and so clears any dot left from an
                        // earlier bind.
                        if (((AccountDetailItem)this.items.get(position)).initialVisibility == 0) {
                            i = R.drawable.hnid_red_dot;
                        }
                        title.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, i, 0);
                        String detail = ((AccountDetailItem)this.items.get(position)).title;
                        // The login id row, and any value made only of digits or asterisks, is
                        // passed through BaseUtil.handleReverseOrderValue before display; other
                        // text is shown unchanged.
                        if (!TextUtils.isEmpty(id) && id.equals(viewHolder.itemView.getContext().getString(R.string.hnid_login_id_508))) {
                            detail = BaseUtil.handleReverseOrderValue(this.context, detail);
                        } else if (StringUtil.onlyContainNumberOrStar(detail)) {
                            detail = BaseUtil.handleReverseOrderValue(this.context, detail);
                        }
                        holder.getDetail().setText(detail);
                        // Only a sortOrder of 0 shows the right arrow; any other value clears the
                        // image.
                        if (((AccountDetailItem)this.items.get(position)).sortOrder == 0) {
                            holder.getArrow().setImageResource(R.drawable.hwlistpattern_arrow_right);
                        } else {
                            holder.getArrow().setImageDrawable(null);
                        }
                        // Caps the title at two thirds of the screen width, for example 720 px on
                        // a 1080 px wide screen, leaving room for the detail text.
                        holder.getTitle().setMaxWidth(BaseUtil.getScreenWidth(viewHolder.itemView.getContext()) * 2 / 3);
                        // An enabled, expanded item collapses its row to zero height after its
                        // text is filled, and the title is kept as the item's anchor view.
                        if (((AccountDetailItem)this.items.get(position)).enabled) {
                            ((AccountDetailItem)this.items.get(position)).anchorView = holder.getTitle();
                            if (((AccountDetailItem)this.items.get(position)).isExpanded()) {
                                holder.hide();
                            }
                        }
                        break;
                    case 5:
                        RealnameViewHolder realnameViewHolder = (RealnameViewHolder) viewHolder;
                        realnameViewHolder.getTitle().setText(((AccountDetailItem)this.items.get(position)).key);
                        // The only place showRedPoint is used.
                        realnameViewHolder.getRedPoint().setVisibility(this.showRedPoint ? View.VISIBLE : View.GONE);
                        // sortOrder is passed directly as a View visibility constant, so it must
                        // be VISIBLE (0), INVISIBLE (4) or GONE (8).
                        realnameViewHolder.getArrow().setVisibility(this.items.get(position).sortOrder);
                        // An empty title hides the status view and shows the not-realname string;
                        // a non-empty title shows the status view and uses the title as its text.
                        if (TextUtils.isEmpty(this.items.get(position).title)) {
                            realnameViewHolder.getRealnameStatus().setVisibility(View.GONE);
                            realnameViewHolder.getStatus().setText(context.getString(R.string.hnid_account_not_realname));
                        } else {
                            realnameViewHolder.getRealnameStatus().setVisibility(View.VISIBLE);
                            realnameViewHolder.getStatus().setText(this.items.get(position).title);
                        }
                        // Status gets a quarter and title a half of the screen width, 270 px and
                        // 540 px on a 1080 px screen.
                        realnameViewHolder.getStatus().setMaxWidth(BaseUtil.getScreenWidth(viewHolder.itemView.getContext()) * 1 / 4);
                        realnameViewHolder.getTitle().setMaxWidth(BaseUtil.getScreenWidth(viewHolder.itemView.getContext()) * 1 / 2);
                        break;
                    case 4:
                        LoadViewHolder loadViewHolder = (LoadViewHolder) viewHolder;
                        loadViewHolder.getLine().setVisibility(bool ? View.VISIBLE : View.GONE);
                        loadViewHolder.getStatus().setText(this.items.get(position).title);
                        loadViewHolder.getTitle().setText(this.items.get(position).key);
                        // status is passed directly as the progress bar's visibility constant, so
                        // the item decides whether the spinner shows.
                        loadViewHolder.getLoading().setVisibility(this.items.get((position)).status);
                        break;
                    case 3:
                        CodeViewHolder codeViewHolder = (CodeViewHolder) viewHolder;
                        codeViewHolder.title.setText(this.items.get(position).key);
                        Drawable drawableImage = this.items.get(position).drawable;
                        // When HeadPicUtil.alwaysAllowed() is true, the item's drawable is tinted
                        // with the primary color before being shown, replacing the QR image the
                        // holder set at creation.
                        if (HeadPicUtil.alwaysAllowed()) {
                            HeadPicUtil.tintDrawableColor(ApplicationContext.getInstance().getContext(), drawableImage, R.color.magic_color_primary);
                        }
                        codeViewHolder.drawableImg.setImageDrawable(drawableImage);
                        break;
                    case 2:
                        ((HeadViewHolder) viewHolder).icon.setImageBitmap(this.items.get((position)).icon);
                        // The right text is hidden when the title is empty, so a blank value takes
                        // up no space; both texts are then capped at one third of the screen
                        // width.
                        if (TextUtils.isEmpty(this.items.get((position)).title)) {
                            ((HeadViewHolder) viewHolder).rightText.setVisibility(View.GONE);
                        } else {
                            ((HeadViewHolder) viewHolder).rightText.setVisibility(View.VISIBLE);
                        }
                        ((HeadViewHolder) viewHolder).rightText.setText(this.items.get((position)).title);
                        ((HeadViewHolder) viewHolder).titleText.setMaxWidth(BaseUtil.getScreenWidth((viewHolder.itemView.getContext())) * 1 / 3);
                        ((HeadViewHolder) viewHolder).rightText.setMaxWidth(BaseUtil.getScreenWidth((viewHolder.itemView.getContext())) * 1 / 3);
                        break;
                }
            } else {
                // Out-of-range positions return without calling the base adapter's bind.
                return;
            }
        } else {
            return;
        }
        // The base card adapter's bind runs last, after this row's content and click state are in
        // place.
        super.onBindViewHolder(viewHolder, position);
    }

    /**
     * Maps each view type to its own layout and holder class. The same numbers drive the switch in
     * onBindViewHolder, so a new type needs a case in both methods; unlisted types return null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View child;
        switch (viewType) {
            default:
                return null;
            case 5:
                child = LayoutInflater.from(parent.getContext()).inflate(R.layout.cloudsetting_item_accountdetail_realname_entry, parent, false);
                return new RealnameViewHolder(child);
            case 4:
                child = LayoutInflater.from(parent.getContext()).inflate(R.layout.cloudsetting_item_accountdetail_load_entry, parent, false);
                return new LoadViewHolder(child);
            case 3:
                child = LayoutInflater.from(parent.getContext()).inflate(R.layout.cloudsetting_item_accountdetail_code_entry, parent, false);
                return new CodeViewHolder(child);
            case 2:
                child = LayoutInflater.from(parent.getContext()).inflate(R.layout.cloudsetting_item_accountdetail_head, parent, false);
                return new HeadViewHolder(child);
            case 0:
                child = LayoutInflater.from(parent.getContext()).inflate(com.hihonor.uikit.hwlistpattern.R.layout.hwlistpattern_preference, parent, false);
                return new ListPatternViewHolder(child);

        }
    }

    /**
     * Holder for type 3 rows: a title, an image and a divider line found in the code entry layout.
     */
    public class CodeViewHolder extends RecyclerView.ViewHolder {
        public HwTextView title;

        public HwImageView drawableImg;

        public View line;

        public CodeViewHolder(View view) {
            super(view);
            this.title = view.findViewById(R.id.account_detail_item_title);
            this.drawableImg = view.findViewById(R.id.account_detail_item_code);
            this.line = view.findViewById(R.id.account_detail_item_line);
            // When HeadPicUtil.alwaysAllowed() is true, the image starts as the tinted QR
            // drawable; binding later replaces it with the item's own drawable.
            if (HeadPicUtil.alwaysAllowed()) {
                HeadPicUtil.setTintedImage(ApplicationContext.getInstance().getContext(),
                        this.drawableImg, R.drawable.hnid_ic_qrcode, R.color.magic_color_primary);
            }
        }
    }

    /**
     * Holder for the type 2 header row, showing the item's bitmap and optional right-hand text.
     */
    public class HeadViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;

        public TextView rightText;

        public TextView titleText;

        public HeadViewHolder(View view) {
            super(view);
            this.icon = view.findViewById(R.id.hwlistpattern_icon);
            this.rightText = view.findViewById(R.id.hwlistpattern_text_right);
            this.titleText = view.findViewById(R.id.hwlistpattern_text);
            // The title is fixed in the holder and never set during binding; allowing several
            // lines lets it wrap inside its one-third width cap.
            this.titleText.setText(R.string.hnid_account_profile_picture);
            this.titleText.setSingleLine(false);
        }
    }

    /**
     * Holder for type 0 rows built on the shared list-pattern layout, with title, detail and arrow
     * views that binding fills and that hide() and show() toggle together.
     */
    public class ListPatternViewHolder extends RecyclerView.ViewHolder {
        public HwTextView title;

        public HwTextView detail;

        public HwImageView arrow;

        public ListPatternViewHolder(View itemView) {
            super(itemView);
            // The title gets compound-drawable padding so the red dot added during binding sits
            // apart from the text.
            this.title = itemView.findViewById(com.hihonor.uikit.hwlistpattern.R.id.hwlistpattern_title);
            this.title.setCompoundDrawablePadding(getAdapterContext(AccountDetailAdapter.this)
                    .getResources().getDimensionPixelSize(R.dimen.magic_dimens_element_horizontal_middle));
            this.detail = itemView.findViewById(com.hihonor.uikit.hwlistpattern.R.id.hwlistpattern_detail);
            this.arrow = itemView.findViewById(com.hihonor.uikit.hwlistpattern.R.id.hwlistpattern_arrow_widget);
        }

        public HwTextView getTitle() {
            return this.title;
        }

        public HwTextView getDetail() {
            return this.detail;
        }

        public HwImageView getArrow() {
            return this.arrow;
        }

        /**
         * Collapses the row completely: GONE alone would still leave the minimum height set by
         * show(), so that height is reset to 0 as well.
         */
        public void hide() {
            //设置itemview为不可见
            itemView.setVisibility(View.GONE);
            //设置itemview的最小高度为0
            itemView.setMinimumHeight(0);
            getTitle().setVisibility(View.GONE);
            getDetail().setVisibility(View.GONE);
            getArrow().setVisibility(View.GONE);
        }

        /**
         * Undoes hide(), restoring the row's minimum height from the cs_48_dp dimension and making
         * all three child views visible again.
         */
        public void show() {
            itemView.setVisibility(View.VISIBLE);
            itemView.setMinimumHeight(AccountDetailAdapter.getAdapterContext(AccountDetailAdapter.this)
                    .getResources().getDimensionPixelSize(R.dimen.cs_48_dp));
            this.getTitle().setVisibility(View.VISIBLE);
            this.getDetail().setVisibility(View.VISIBLE);
            this.getArrow().setVisibility(View.VISIBLE);
        }
    }

    /**
     * Holder for type 4 rows: title, status text, a progress bar and a divider line, all set per
     * item during binding.
     */
    public class LoadViewHolder extends RecyclerView.ViewHolder {
        public HwTextView title;

        public HwTextView status;

        public HwProgressBar loading;

        public View line;

        public LoadViewHolder(View view) {
            super(view);
            this.title = view.findViewById(R.id.account_detail_item_title);
            this.status = view.findViewById(R.id.account_detail_item_status);
            this.loading = view.findViewById(R.id.account_detail_item_loading);
            this.line = view.findViewById(R.id.account_detail_item_line);
        }

        public HwTextView getTitle() {
            return this.title;
        }

        public HwProgressBar getLoading() {
            return this.loading;
        }

        public View getLine() {
            return this.line;
        }

        public HwTextView getStatus() {
            return this.status;
        }
    }

    /**
     * Holder for the type 5 realname row; binding sets the red point, arrow and status container
     * visibility on each bind.
     */
    public class RealnameViewHolder extends RecyclerView.ViewHolder {
        public HwTextView title;

        public HwTextView status;

        public HwImageView redPoint;

        public HwImageView arrow;

        public View realnameStatus;

        public RealnameViewHolder(View view) {
            super(view);
            title = (HwTextView) view.findViewById(R.id.account_detail_item_title);
            status = (HwTextView) view.findViewById(R.id.account_detail_item_status);
            redPoint = (HwImageView) view.findViewById(R.id.account_detail_item_redpoint_img);
            arrow = (HwImageView) view.findViewById(R.id.account_detail_item_arrow_img);
            realnameStatus = view.findViewById(R.id.realname_status);
        }

        public HwTextView getTitle() {
            return this.title;
        }

        public HwImageView getRedPoint() {
            return this.redPoint;
        }

        public HwImageView getArrow() {
            return this.arrow;
        }

        public View getRealnameStatus() {
            return this.realnameStatus;
        }

        public HwTextView getStatus() {
            return this.status;
        }
    }

    /**
     * Static accessor the inner holder classes use to reach the adapter's context for resources;
     * it returns whatever context was passed to the constructor.
     */
    public static Context getAdapterContext(AccountDetailAdapter adapter){
        return adapter.context;
    }
}
