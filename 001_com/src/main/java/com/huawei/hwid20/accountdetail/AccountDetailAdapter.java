/*
 * Binds a list of AccountDetailItem rows to a RecyclerView, with one of five row layouts picked by
 * each item's type field. getItemViewType reads that field, and onCreateViewHolder inflates the
 * matching layout and wraps it in the matching holder. onBindViewHolder then copies the item's
 * title, status, images, click listener and visibility values into the holder's views. The list is
 * kept by reference from the constructor, so edits the caller makes to it appear on the next bind.
 * For birthday rows, binding writes the row's title view back into the item's mRootView and
 * collapses the row when the item reports itself hidden.
 */
package com.huawei.hwid20.accountdetail;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hwid.R;
import com.huawei.hwid.cloudsettings.tools.Util;
import com.huawei.hwid.common.context.ApplicationContext;
import com.huawei.hwid.common.util.BaseUtil;

import java.util.List;

public class AccountDetailAdapter extends RecyclerView.Adapter {
    /**
     * The type values match what AccountDetailItem constructors store in type; 1 is not one of
     * them and is what getItemViewType returns for an out-of-range position.
     */
    public static final int TYPE_ITEM = 0;

    public static final int TYPE_ITEM_HEAD = 2;

    public static final int TYPE_ITEM_CODE = 3;

    public static final int TYPE_ITEM_LOADING = 4;

    public static final int TYPE_ITEM_REALNAME = 5;

    /**
     * Held by reference, not copied; getItemCount treats a null list as empty.
     */
    private List<AccountDetailItem> mDetailItems;

    /**
     * Used by DetailViewHolder.show to resolve the 48dp minimum row height.
     */
    private Context mContext;

    /**
     * Views of the header row: the head image, its status text and title, plus an arrow that is
     * tinted but not kept as a field.
     */
    class HeadViewHolder extends RecyclerView.ViewHolder {
        ImageView headImgView;

        TextView statusView;

        TextView headTitleView;

        public HeadViewHolder(View view) {
            super(view);
            headImgView = (ImageView) view.findViewById(R.id.account_detail_item_headImg);
            statusView = (TextView) view.findViewById(R.id.account_detail_item_status);
            headTitleView = (TextView) view.findViewById(R.id.account_detail_item_title);

            // The tint is applied once per holder at creation, so recycled holders keep it without
            // rebinding.
            if (Util.isNeedTintImage()) {

                ImageView imgView = (ImageView) view.findViewById(R.id.account_detail_item_arrow_img);
                Util.tintImageView(ApplicationContext.getInstance().getContext(), imgView, R.drawable.cs_arrow_right,
                        R.color.emui_color_tertiary);
            }
        }
    }

    /**
     * Views of the row that shows a title next to an image drawable taken from the item.
     */
    class CodeViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;

        ImageView contentImgView;

        public CodeViewHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(R.id.account_detail_item_title);
            contentImgView = (ImageView) view.findViewById(R.id.account_detail_item_code);

            if (Util.isNeedTintImage()) {

                ImageView imgView = (ImageView) view.findViewById(R.id.account_detail_item_arrow_img);
                Util.tintImageView(ApplicationContext.getInstance().getContext(), imgView, R.drawable.cs_arrow_right,
                        R.color.emui_color_tertiary);
                // This tinted QR drawable is only a starting image, because onBindViewHolder
                // replaces it with the item's contentImag.
                Util.tintImageView(ApplicationContext.getInstance().getContext(), contentImgView,
                        R.drawable.hwid_ic_qrcode, R.color.emui_color_primary);
            }
        }
    }

    /**
     * Views of a row with title, status and a progress bar whose visibility comes from the item's
     * loadingView.
     */
    class LoadingItemHolder extends RecyclerView.ViewHolder {
        private TextView titleView;

        private TextView statusView;

        private ProgressBar progressBarView;

        public LoadingItemHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(R.id.account_detail_item_title);
            statusView = (TextView) view.findViewById(R.id.account_detail_item_status);
            progressBarView = (ProgressBar) view.findViewById(R.id.account_detail_item_loading);

            if (Util.isNeedTintImage()) {

                ImageView imgView = (ImageView) view.findViewById(R.id.account_detail_item_arrow_img);
                Util.tintImageView(ApplicationContext.getInstance().getContext(), imgView, R.drawable.cs_arrow_right,
                        R.color.emui_color_tertiary);
            }
        }
    }

    /**
     * The status text lives in two places: statusView is used in right-to-left layouts, while
     * statusViewLtr inside statusLayout is used otherwise; binding shows one and hides the other.
     */
    class DetailViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;

        private TextView statusView;

        private RelativeLayout statusLayout;

        private TextView statusViewLtr;

        private ImageView redPointImageView;

        private ImageView rightRrrowImageView;

        public DetailViewHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(R.id.account_detail_item_title);
            statusView = (TextView) view.findViewById(R.id.account_detail_item_status);
            statusLayout = (RelativeLayout) view.findViewById(R.id.account_detail_item_status_layout);
            statusViewLtr = (TextView) view.findViewById(R.id.account_detail_item_status_ltr);
            redPointImageView = (ImageView) view.findViewById(R.id.account_detail_item_redpoint_img);
            rightRrrowImageView = (ImageView) view.findViewById(R.id.account_detail_item_arrow_img);

            if (Util.isNeedTintImage()) {
                Util.tintImageView(ApplicationContext.getInstance().getContext(), rightRrrowImageView,
                        R.drawable.cs_arrow_right,
                        R.color.emui_color_tertiary);
            }
        }

        /**
         * Collapses the row so it takes no space: GONE alone would hide it, and the zero minimum
         * height undoes the 48dp minimum that show sets.
         */
        public void hide() {
            itemView.setVisibility(View.GONE);
            itemView.setMinimumHeight(0);
            titleView.setVisibility(View.GONE);
            statusView.setVisibility(View.GONE);
            statusLayout.setVisibility(View.GONE);
            statusViewLtr.setVisibility(View.GONE);
            redPointImageView.setVisibility(View.GONE);
            rightRrrowImageView.setVisibility(View.GONE);
        }

        /**
         * Reverses hide by making every child visible, so onBindViewHolder must re-apply the
         * per-item visibilities (status choice, red point, arrow) after calling it, which it does.
         */
        public void show() {
            itemView.setVisibility(View.VISIBLE);
            itemView.setMinimumHeight(mContext.getResources()
                    .getDimensionPixelSize(R.dimen.cs_48_dp));
            titleView.setVisibility(View.VISIBLE);
            statusView.setVisibility(View.VISIBLE);
            statusLayout.setVisibility(View.VISIBLE);
            statusViewLtr.setVisibility(View.VISIBLE);
            redPointImageView.setVisibility(View.VISIBLE);
            rightRrrowImageView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Views of the real-name row; realnameStatusView is an extra indicator whose visibility comes
     * from the item's realnameView.
     */
    class RealNameViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private TextView statusView;
        private ImageView redPointImageView;
        private ImageView rightRrrowImageView;
        private View realnameStatusView;

        public RealNameViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.account_detail_item_title);
            statusView = view.findViewById(R.id.account_detail_item_status);
            redPointImageView = view.findViewById(R.id.account_detail_item_redpoint_img);
            rightRrrowImageView = view.findViewById(R.id.account_detail_item_arrow_img);
            realnameStatusView = view.findViewById(R.id.realname_status);

            if (Util.isNeedTintImage()) {
                Util.tintImageView(ApplicationContext.getInstance().getContext(), rightRrrowImageView,
                        R.drawable.cs_arrow_right, R.color.emui_color_tertiary);
            }
        }
    }

    public AccountDetailAdapter(List<AccountDetailItem> detailItems, Context context) {
        mDetailItems = detailItems;
        mContext = context;
    }

    @Override
    public int getItemViewType(int position) {
        // Out-of-range positions give 1, which onCreateViewHolder does not map and so returns null
        // for; for example position equal to size() gives 1.
        if (position < 0 || position >= mDetailItems.size()) {
            return 1;
        }
        return mDetailItems.get(position).type;
    }

    /**
     * get item by position
     *
     * @param position position
     * @return AccountDetailItem
     */
    public AccountDetailItem getItem(int position) {
        // Returns null for positions outside the list instead of throwing, so callers must check
        // the result.
        if (position < 0 || position >= mDetailItems.size()) {
            return null;
        }
        return mDetailItems.get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Each type inflates its own layout with attachToRoot false, since RecyclerView attaches
        // the view itself; an unknown type falls to default and yields null.
        switch (viewType) {
            case TYPE_ITEM:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cloudsetting_listview_item_accountdetail_entry, parent, false);
                return new DetailViewHolder(view);
            case TYPE_ITEM_HEAD:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cloudsetting_item_accountdetail_head_entry, parent, false);
                return new HeadViewHolder(view);
            case TYPE_ITEM_CODE:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cloudsetting_item_accountdetail_code_entry, parent, false);
                return new CodeViewHolder(view);
            case TYPE_ITEM_LOADING:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cloudsetting_item_accountdetail_load_entry, parent, false);
                return new LoadingItemHolder(view);
            case TYPE_ITEM_REALNAME:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cloudsetting_item_accountdetail_realname_entry, parent, false);
                return new RealNameViewHolder(view);
            default:
                break;
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A null holder or an out-of-range position leaves the row unbound.
        if (holder == null || position < 0 || position >= mDetailItems.size()) {
            return;
        }
        // Set on every bind so a recycled holder takes the current item's listener; a null
        // listener clears the previous one.
        holder.itemView.setOnClickListener(mDetailItems.get(position).mItemListener);
        switch (mDetailItems.get(position).type) {
            case TYPE_ITEM:
                DetailViewHolder itemViewHolder = (DetailViewHolder) holder;
                // The birthday item keeps a reference to this holder's title view, which its
                // layout listener later reads for the row's on-screen position.
                if (mDetailItems.get(position).isBirthdayItem) {
                    mDetailItems.get(position).mRootView = itemViewHolder.titleView;
                }
                // Every non-birthday row, and a birthday row that is not hidden, is made visible
                // again, undoing a hide left on a recycled holder.
                if (!mDetailItems.get(position).isBirthdayItem || !mDetailItems.get(position).isHidden()) {
                    itemViewHolder.show();
                }
                itemViewHolder.titleView.setText(mDetailItems.get(position).title);
                // Only one of the two status views is shown, picked by layout direction; the
                // status text goes into that one.
                if (BaseUtil.isRTLModel()) {
                    itemViewHolder.statusView.setVisibility(View.VISIBLE);
                    itemViewHolder.statusLayout.setVisibility(View.GONE);
                    itemViewHolder.statusView.setText(mDetailItems.get(position).status);
                } else {
                    itemViewHolder.statusView.setVisibility(View.GONE);
                    itemViewHolder.statusLayout.setVisibility(View.VISIBLE);
                    itemViewHolder.statusViewLtr.setText(mDetailItems.get(position).status);
                }
                // redPoint and rightArrow hold View visibility constants, so they are passed
                // straight through.
                itemViewHolder.redPointImageView.setVisibility(mDetailItems.get(position).redPoint);
                itemViewHolder.rightRrrowImageView.setVisibility(mDetailItems.get(position).rightArrow);
                // The title is capped at two thirds of the screen width, multiplied before the
                // integer division; for a 1080 px screen the cap is 720 px.
                itemViewHolder.titleView.setMaxWidth(BaseUtil.getScreenWidth(itemViewHolder.itemView.getContext()) * 2
                        / 3);
                // The hide check runs last so that a hidden birthday row stays collapsed even
                // though the earlier lines set some of its child views visible.
                if (mDetailItems.get(position).isBirthdayItem) {
                    mDetailItems.get(position).mRootView = itemViewHolder.titleView;
                    if (mDetailItems.get(position).isHidden()) {
                        itemViewHolder.hide();
                    }
                }
                break;
            case TYPE_ITEM_HEAD:
                HeadViewHolder headViewHolder = (HeadViewHolder) holder;
                headViewHolder.headImgView.setImageBitmap(mDetailItems.get(position).headImg);
                headViewHolder.statusView.setText(mDetailItems.get(position).status);
                // The header title is capped at one third of the screen width, 360 px on a 1080 px
                // screen.
                headViewHolder.headTitleView.setMaxWidth(BaseUtil.getScreenWidth(headViewHolder.itemView.getContext())
                        * 1 / 3);
                break;
            case TYPE_ITEM_CODE:
                CodeViewHolder codeViewHolder = (CodeViewHolder) holder;
                codeViewHolder.titleView.setText(mDetailItems.get(position).title);
                Drawable image = mDetailItems.get(position).contentImag;
                // The item's own drawable is tinted on each bind when tinting is needed, before
                // being set on the image view.
                if (Util.isNeedTintImage()) {
                    Util.tintDrawable(ApplicationContext.getInstance().getContext(), image, R.color.emui_color_primary);
                }
                codeViewHolder.contentImgView.setImageDrawable(image);
                break;
            case TYPE_ITEM_LOADING:
                LoadingItemHolder loadingViewHolder = (LoadingItemHolder) holder;
                loadingViewHolder.statusView.setText(mDetailItems.get(position).status);
                loadingViewHolder.titleView.setText(mDetailItems.get(position).title);
                // loadingView defaults to VISIBLE in AccountDetailItem unless the loading
                // constructor is given another value.
                loadingViewHolder.progressBarView.setVisibility(mDetailItems.get(position).loadingView);
                break;
            case TYPE_ITEM_REALNAME:
                RealNameViewHolder realNameViewHolder = (RealNameViewHolder) holder;
                realNameViewHolder.titleView.setText(mDetailItems.get(position).title);
                realNameViewHolder.statusView.setText(mDetailItems.get(position).status);
                realNameViewHolder.redPointImageView.setVisibility(mDetailItems.get(position).redPoint);
                realNameViewHolder.rightRrrowImageView.setVisibility(mDetailItems.get(position).rightArrow);
                realNameViewHolder.realnameStatusView.setVisibility(mDetailItems.get(position).realnameView);
                // Status is capped at a quarter and title at a half of the screen width, 270 px
                // and 540 px on a 1080 px screen.
                realNameViewHolder.statusView.setMaxWidth(BaseUtil.getScreenWidth(realNameViewHolder.itemView.getContext())
                        * 1 / 4);
                realNameViewHolder.titleView.setMaxWidth(BaseUtil.getScreenWidth(realNameViewHolder.itemView.getContext())
                        * 1 / 2);
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so RecyclerView asks for no bindings.
        if (null == mDetailItems) {
            return 0;
        }
        return mDetailItems.size();
    }
}
