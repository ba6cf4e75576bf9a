/*
 * Binds a list of AccountRealInfoItem rows to a card-style RecyclerView. Each item's type field
 * picks both the row layout and the binding branch: 0 detail row, 2 head row, 3 QR code row, 4
 * loading row, 5 real-name row and 6 subheader. getItemViewType passes the type to
 * onCreateViewHolder, which inflates the matching layout and holder, and onBindViewHolder casts
 * the holder back by the same type, so an item's type and its holder class must agree. Several
 * item fields hold View visibility constants that are passed straight to setVisibility. Detail
 * rows collapse and expand through their holder's hideItem and showItem, which read the adapter's
 * context.
 */
package com.hihonor.hnid20.accountdetail;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdario.fido.asmapi.HeadPicUtil;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.uikit.hwimageview.widget.HwImageView;
import com.hihonor.uikit.hwprogressbar.widget.HwProgressBar;
import com.hihonor.uikit.hwrecyclerview.card.adapter.HnAbsCardAdapter;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
public class AccountRealInfoAdapter extends HnAbsCardAdapter {

    /**
     * The caller's list is stored as given, not copied, so the caller and the adapter share it and
     * every count and bind reads its current contents.
     */
    public List<AccountRealInfoItem> items;
    /**
     * Read only by DetailViewHolder.showItem, to resolve the R.dimen.cs_48_dp minimum row height.
     */
    public Context context;

    public AccountRealInfoAdapter(List<AccountRealInfoItem> items, Context context) {
        this.items = items;
        this.context = context;
    }

    /**
     * Returns the item at position, or null when position is outside 0..size-1, for example -1 or
     * size itself.
     */
    public AccountRealInfoItem getItemAt(int position) {
        if (position >= 0 && position < items.size()) {
            AccountRealInfoItem item = items.get(position);

            return item;
        }

        return null;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView asks for no rows.
        if (null == items) {
            return 0;
        }

        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Out-of-range positions report type 1, for which onCreateViewHolder has no layout and
        // falls to its default branch.
        if (position >= 0 && position < items.size()) {
            AccountRealInfoItem item = items.get(position);

            return item.type;
        }

        return 1;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
        // Tagging runs before the guard, so rejected positions are still passed to the
        // instrumentation helper.
        NBSActionInstrumentation.setRowTagForList(vh, position);
        // Guards against a null holder and against positions beyond the current list size.
        if (vh == null || position < 0 || position >= items.size()) {
            return;
        }
        int type = items.get(position).type;
        String key = items.get(position).key;

        // Because && binds tighter than ||, this reads as: a detail row (type 0) is made inert
        // when it is the real-name row with indent != 0, or the document type row, or the document
        // number row. indent also sets the arrow's visibility below, and View.VISIBLE is 0, so a
        // real-name row without a visible arrow gets no click handling.
        if (type == 0 && (key.equals(vh.itemView.getContext()
                .getString(R.string.hnid_string_authentication_real_name))
                && items.get(position).indent != 0 || key
                .equals(vh.itemView.getContext().getString(R.string.hnid_realname_document_type))
                || key.equals(vh.itemView.getContext()
                .getString(R.string.hnid_realname_document_number)))) {
            vh.itemView.setFocusable(false);
            vh.itemView.setClickable(false);
        } else {
            // setOnClickListener also marks the view clickable again, which matters when a
            // recycled holder was made unclickable by an earlier bind.
            vh.itemView.setOnClickListener(items.get(position).clickListener);
        }

        switch (type) {
            case 2:
                HeadViewHolder hvh = (HeadViewHolder) vh;
                hvh.headImgView.setImageBitmap(items.get(position).icon);
                hvh.statusView.setText(items.get(position).title);
                // Caps the title at a third of the screen width, for example 1080 * 1 / 3 = 360
                // px.
                hvh.titleView
                        .setMaxWidth(BaseUtil.getScreenWidth(vh.itemView.getContext()) * 1 / 3);
                break;
            case 3:
                QrCodeViewHolder cvh = (QrCodeViewHolder) vh;
                cvh.titleView.setText(items.get(position).key);
                Drawable drawable = items.get(position).drawable;
                // The item's drawable is tinted with the primary color only when
                // HeadPicUtil.alwaysAllowed() returns true; otherwise it is shown as supplied.
                if (HeadPicUtil.alwaysAllowed()) {
                    HeadPicUtil.tintDrawableColor(ApplicationContext.getInstance().getContext(),
                            drawable, R.color.magic_color_primary);
                }
                cvh.codeView.setImageDrawable(drawable);
                break;
            case 4:
                LoadingViewHolder lvh = (LoadingViewHolder) vh;
                lvh.statusView.setText(items.get(position).title);
                lvh.titleView.setText(items.get(position).key);
                // status must hold a View visibility constant, because it goes straight to
                // setVisibility on the progress bar.
                lvh.loadingView.setVisibility(items.get(position).status);
                break;
            case 0:
                DetailViewHolder dvh = (DetailViewHolder) vh;
                // The divider under the final row is hidden and shown on every other detail row,
                // which also resets state left over from recycling.
                if (position == items.size() - 1) {
                    dvh.lineView.setVisibility(View.GONE);
                } else {
                    dvh.lineView.setVisibility(View.VISIBLE);
                }

                // For enabled items the title view is stored on the item as its anchor. A row
                // whose item is not expanded is first made fully visible, so the per-field
                // visibilities set below apply to a shown row.
                if (items.get(position).enabled) {
                    items.get(position).anchorView = dvh.titleView;
                    if (!items.get(position).isExpanded()) {
                        dvh.showItem();
                    }
                }
                dvh.titleView.setText(items.get(position).key);
                // RTL layouts use the plain status view and LTR layouts use the status text inside
                // statusLayout, so exactly one of the two is visible.
                if (BaseUtil.isRTLModel()) {
                    dvh.statusView.setVisibility(View.VISIBLE);
                    dvh.statusLayout.setVisibility(View.GONE);
                    dvh.statusView.setText(items.get(position).title);
                } else {
                    dvh.statusView.setVisibility(View.GONE);
                    dvh.statusLayout.setVisibility(View.VISIBLE);
                    dvh.statusLtrView.setText(items.get(position).title);
                }
                // Both visibilities come from the item and override the VISIBLE state that
                // showItem may have just set.
                dvh.redPointView.setVisibility(items.get(position).initialVisibility);
                dvh.arrowView.setVisibility(items.get(position).indent);
                // Detail titles may take two thirds of the screen, for example 720 px of 1080 px.
                dvh.titleView.setMaxWidth(BaseUtil.getScreenWidth(vh.itemView
                        .getContext()) * 2 / 3);
                // This runs after all other settings so that an expanded item's row stays hidden.
                // hideItem sets the row GONE with zero minimum height, overriding the visibilities
                // applied above.
                if (items.get(position).enabled) {
                    items.get(position).anchorView = dvh.titleView;
                    if (items.get(position).isExpanded()) {
                        dvh.hideItem();
                    }
                }
                break;
            case 5:
                // 展示实名认证状态
                RealNameViewHolder rvh = (RealNameViewHolder) vh;
                rvh.titleView.setText(items.get(position).key);
                rvh.statusView.setText(items.get(position).title);
                rvh.redPointView.setVisibility(items.get(position).initialVisibility);
                rvh.arrowView.setVisibility(items.get(position).indent);
                // The real-name status indicator's visibility is another constant carried on the
                // item.
                rvh.realNameStatusView.setVisibility(items.get(position).defaultVisibility);
                // Status text is limited to a quarter of the screen and the title to half, for
                // example 270 px and 540 px on a 1080 px screen.
                rvh.statusView.setMaxWidth(BaseUtil.getScreenWidth(vh.itemView
                        .getContext()) * 1 / 4);
                rvh.titleView
                        .setMaxWidth(BaseUtil.getScreenWidth(vh.itemView.getContext()) * 1 / 2);
                break;
            case 6:
                SubheaderViewHolder svh = (SubheaderViewHolder) vh;
                svh.titleView.setText(items.get(position).key);
                break;
            default:
                break;
        }

        // The base card adapter's binding runs last, after the holder's content and visibilities
        // are set.
        super.onBindViewHolder(vh, position);
    }

    @Override
    public int getGroupId(int position) {
        // Positions at or past the end map to -1. Otherwise the item's badgeCount is returned as
        // the group id, so rows sharing a badgeCount value report the same group.
        if (position >= items.size()) {
            return -1;
        }

        return items.get(position).badgeCount;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Each case pairs a layout with the holder class that onBindViewHolder later casts to for
        // the same type. Any other type, including the 1 returned for out-of-range positions,
        // yields null.
        switch (viewType) {
            case 2:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cloudsetting_item_accountdetail_head_entry, parent, false);
                return new HeadViewHolder(view);
            case 0:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cloudsetting_listview_item_accountdetail_entry, parent, false);
                return new DetailViewHolder(view);
            case 3:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cloudsetting_item_accountdetail_code_entry, parent, false);
                return new QrCodeViewHolder(view);
            case 4:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cloudsetting_item_accountdetail_load_entry, parent, false);
                return new LoadingViewHolder(view);
            case 6:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hwsubheader_title_single, parent, false);
                return new SubheaderViewHolder(view);
            case 5:
                // 展示实名认证状态
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cloudsetting_item_accountdetail_realname_entry, parent, false);
                return new RealNameViewHolder(view);
            default:
                return null;
        }
    }

    /**
     * Holder for type 2 rows: an image, a status text and a title whose width is capped at bind
     * time.
     */
    public class HeadViewHolder extends RecyclerView.ViewHolder {

        public HwImageView headImgView;
        public HwTextView statusView;
        public HwTextView titleView;

        public HeadViewHolder(View view) {
            super(view);
            headImgView = (HwImageView) view.findViewById(R.id.account_detail_item_headImg);
            statusView = (HwTextView) view.findViewById(R.id.account_detail_item_status);
            titleView = (HwTextView) view.findViewById(R.id.account_detail_item_title);
        }
    }

    public class QrCodeViewHolder extends RecyclerView.ViewHolder {

        public HwTextView titleView;
        public HwImageView codeView;

        public QrCodeViewHolder(View view) {
            super(view);
            titleView = (HwTextView) view.findViewById(R.id.account_detail_item_title);
            codeView = (HwImageView) view.findViewById(R.id.account_detail_item_code);
            // Before any bind, the image view gets the tinted default QR icon when
            // HeadPicUtil.alwaysAllowed() returns true; onBindViewHolder later replaces it with
            // the item's own drawable.
            if (HeadPicUtil.alwaysAllowed()) {
                HeadPicUtil.setTintedImage(ApplicationContext.getInstance().getContext(), codeView,
                        R.drawable.hnid_ic_qrcode, R.color.magic_color_primary);
            }
        }
    }

    /**
     * Holder for type 4 rows; the progress bar's visibility follows the item's status field.
     */
    public class LoadingViewHolder extends RecyclerView.ViewHolder {

        public HwTextView titleView;
        public HwTextView statusView;
        public HwProgressBar loadingView;

        public LoadingViewHolder(View view) {
            super(view);
            titleView = (HwTextView) view.findViewById(R.id.account_detail_item_title);
            statusView = (HwTextView) view.findViewById(R.id.account_detail_item_status);
            loadingView = (HwProgressBar) view.findViewById(R.id.account_detail_item_loading);
        }
    }

    /**
     * Holder for type 0 detail rows. It is an inner class because showItem reads the adapter's
     * context field.
     */
    public class DetailViewHolder extends RecyclerView.ViewHolder {

        public HwTextView titleView;
        public HwTextView statusView;
        //专门用于右对齐的布局
        public RelativeLayout statusLayout;
        public HwTextView statusLtrView;
        public HwImageView redPointView;
        public HwImageView arrowView;
        /**
         * Neither hideItem nor showItem touches the divider line; only the last-row check in
         * onBindViewHolder controls it.
         */
        public View lineView;

        public DetailViewHolder(View view) {
            super(view);
            titleView = (HwTextView) view.findViewById(R.id.account_detail_item_title);
            statusView = (HwTextView) view.findViewById(R.id.account_detail_item_status);
            statusLayout = (RelativeLayout) view.findViewById(R.id.account_detail_item_status_layout);
            statusLtrView = (HwTextView) view.findViewById(R.id.account_detail_item_status_ltr);
            redPointView = (HwImageView) view.findViewById(R.id.account_detail_item_redpoint_img);
            arrowView = (HwImageView) view.findViewById(R.id.account_detail_item_arrow_img);
            lineView = view.findViewById(R.id.account_detail_item_line);
        }

        /**
         * Collapses the row: GONE plus a zero minimum height keeps it from taking space. Each
         * child is hidden too, so a later showItem must restore them.
         */
        public void hideItem() {
            itemView.setVisibility(View.GONE);
            itemView.setMinimumHeight(0);
            titleView.setVisibility(View.GONE);
            statusView.setVisibility(View.GONE);
            statusLayout.setVisibility(View.GONE);
            statusLtrView.setVisibility(View.GONE);
            redPointView.setVisibility(View.GONE);
            arrowView.setVisibility(View.GONE);
        }

        /**
         * Reverses hideItem and restores the minimum height from the R.dimen.cs_48_dp resource.
         * All children become VISIBLE, so callers must then set the per-item visibilities, as
         * onBindViewHolder does.
         */
        public void showItem() {
            itemView.setVisibility(View.VISIBLE);
            itemView.setMinimumHeight(context.getResources()
                    .getDimensionPixelSize(R.dimen.cs_48_dp));
            titleView.setVisibility(View.VISIBLE);
            statusView.setVisibility(View.VISIBLE);
            statusLayout.setVisibility(View.VISIBLE);
            statusLtrView.setVisibility(View.VISIBLE);
            redPointView.setVisibility(View.VISIBLE);
            arrowView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Holder for type 6 rows; it is static because it needs nothing from the adapter.
     */
    public static class SubheaderViewHolder extends RecyclerView.ViewHolder {

        public HwTextView titleView;

        public SubheaderViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = (HwTextView) itemView.findViewById(R.id.hwsubheader_title_left);
        }
    }

    //展示实名认证状态
    public class RealNameViewHolder extends RecyclerView.ViewHolder {

        public HwTextView titleView;
        public HwTextView statusView;
        public HwImageView redPointView;
        public HwImageView arrowView;
        public View realNameStatusView;

        /**
         * Holder for type 5 rows. The generic findViewById returns the field types directly, so no
         * casts are needed.
         */
        public RealNameViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.account_detail_item_title);
            statusView = view.findViewById(R.id.account_detail_item_status);
            redPointView = view.findViewById(R.id.account_detail_item_redpoint_img);
            arrowView = view.findViewById(R.id.account_detail_item_arrow_img);
            realNameStatusView = view.findViewById(R.id.realname_status);
        }
    }
}
