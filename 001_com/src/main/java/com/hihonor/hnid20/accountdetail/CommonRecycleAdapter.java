/*
 * Adapts a list of AccountDetailItem entries to card-style rows, with one of five layouts chosen
 * by each item's type code: 0 setting row, 2 icon with right text, 3 code image, 4 loading entry
 * and 5 real-name entry. The caller must assign the public items and context fields before the
 * list creates rows, because holder constructors and binding read context and getItemViewType
 * reads items without a null check. getItemViewType passes the type to onCreateViewHolder, which
 * inflates the matching holder. onBindViewHolder then casts the holder back by the same type and
 * copies item fields into its views. Each item's own clickListener handles taps on its row.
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

import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.uikit.hwimageview.widget.HwImageView;
import com.hihonor.uikit.hwlistpattern.R;
import com.hihonor.uikit.hwprogressbar.widget.HwProgressBar;
import com.hihonor.uikit.hwrecyclerview.card.adapter.HnAbsCardAdapter;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
public class CommonRecycleAdapter extends HnAbsCardAdapter {
    /**
     * Rows to display. Each position indexes straight into this list, and a null list reports zero
     * rows.
     */
    public List<AccountDetailItem> items;

    /**
     * Used for resources and strings in holders and binding. No constructor sets it, so it must be
     * assigned before any row is created.
     */
    public Context context;

    /**
     * Holder for type 0 rows: a key on the left, a detail text and a right arrow. The title's
     * drawable padding is set once here so that the red dot added at the title's end during
     * binding sits apart from the text.
     */
    public class SettingItemHolder extends RecyclerView.ViewHolder {
        public HwTextView title;

        public HwTextView detail;

        public HwImageView arrowImage;

        public SettingItemHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.hwlistpattern_title);
            title.setCompoundDrawablePadding(
                    context.getResources().getDimensionPixelSize(com.hihonor.hnid.R.dimen.magic_dimens_element_horizontal_middle)
            );
            detail = itemView.findViewById(R.id.hwlistpattern_detail);
            arrowImage = itemView.findViewById(R.id.hwlistpattern_arrow_widget);
            arrowImage.setImageResource(com.hihonor.hnid.R.drawable.hwlistpattern_arrow_right);
        }

        /**
         * Collapses the row completely. GONE plus a zero minimum height leaves no empty gap where
         * the row was.
         */
        public void hide() {
            itemView.setVisibility(View.GONE);
            itemView.setMinimumHeight(0);
            title.setVisibility(View.GONE);
            detail.setVisibility(View.GONE);
            arrowImage.setVisibility(View.GONE);
        }

        /**
         * Reverses hide by restoring each child's visibility and the cs_48_dp minimum height that
         * hide set to zero.
         */
        public void show() {
            itemView.setVisibility(View.VISIBLE);
            itemView.setMinimumHeight(
                    context.getResources().getDimensionPixelSize(com.hihonor.hnid.R.dimen.cs_48_dp)
            );
            title.setVisibility(View.VISIBLE);
            detail.setVisibility(View.VISIBLE);
            arrowImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Holder for type 4 rows: title, status text, a progress bar and a divider line whose
     * visibility depends on the row's position.
     */
    public class LoadEntryHolder extends RecyclerView.ViewHolder {
        public HwTextView title;

        public HwProgressBar progressBar;

        public HwTextView status;

        public View line;

        public LoadEntryHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(com.hihonor.hnid.R.id.account_detail_item_title);
            status = itemView.findViewById(com.hihonor.hnid.R.id.account_detail_item_status);
            progressBar = itemView.findViewById(com.hihonor.hnid.R.id.account_detail_item_loading);
            line = itemView.findViewById(com.hihonor.hnid.R.id.account_detail_item_line);
        }
    }

    /**
     * Holder for type 3 rows showing a code image. When HeadPicUtil.alwaysAllowed() is true, the
     * default QR icon is tinted with the primary color at creation, before any item drawable is
     * bound.
     */
    public class CodeEntryHolder extends RecyclerView.ViewHolder {
        public HwTextView title;

        public HwImageView codeImage;

        public View line;

        public CodeEntryHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(com.hihonor.hnid.R.id.account_detail_item_title);
            codeImage = itemView.findViewById(com.hihonor.hnid.R.id.account_detail_item_code);
            line = itemView.findViewById(com.hihonor.hnid.R.id.account_detail_item_line);

            if (HeadPicUtil.alwaysAllowed()) {
                HeadPicUtil.setTintedImage(ApplicationContext.getInstance().getContext(),
                        codeImage,
                        com.hihonor.hnid.R.drawable.hnid_ic_qrcode,
                        com.hihonor.hnid.R.color.magic_color_primary);
            }
        }
    }

    /**
     * Holder for type 5 rows: title, status, a red point, an arrow and a realname_status view that
     * is shown only when the item carries status text.
     */
    public class RealNameEntryHolder extends RecyclerView.ViewHolder {
        public HwTextView title;

        public HwTextView status;

        public HwImageView redPointImage;

        public HwImageView arrowImage;

        public View realNameStatus;

        public RealNameEntryHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(com.hihonor.hnid.R.id.account_detail_item_title);
            status = itemView.findViewById(com.hihonor.hnid.R.id.account_detail_item_status);
            redPointImage = itemView.findViewById(com.hihonor.hnid.R.id.account_detail_item_redpoint_img);
            arrowImage = itemView.findViewById(com.hihonor.hnid.R.id.account_detail_item_arrow_img);
            realNameStatus = itemView.findViewById(com.hihonor.hnid.R.id.realname_status);
        }
    }

    /**
     * Holder for type 2 rows. Its title is fixed to the profile-picture string at creation, so
     * binding only sets the icon, the right-hand text and the width cap.
     */
    public class IconTextHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView rightText;
        public TextView title;

        public IconTextHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.hwlistpattern_icon);
            rightText = itemView.findViewById(R.id.hwlistpattern_text_right);
            title = itemView.findViewById(R.id.hwlistpattern_title);
            title.setText(com.hihonor.hnid.R.string.hnid_account_profile_picture);
        }
    }

    /**
     * Rows are inflated without attaching them to the parent (the false argument) because
     * RecyclerView attaches rows itself. Any type other than 0, 2, 3, 4 or 5 yields null,
     * including the 1 that getItemViewType returns for an out-of-range position.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView;
        switch (viewType) {
            case 0:
                itemView = LayoutInflater.from(viewGroup.getContext())
                                            .inflate(R.layout.hwlistpattern_preference,
                        viewGroup, false);
                return new SettingItemHolder(itemView);
            case 2:
                itemView = LayoutInflater.from(viewGroup.getContext())
                                            .inflate(R.layout.hwlistpattern_single_img_40_with_right_element,
                        viewGroup, false);
                return new IconTextHolder(itemView);
            case 5:
                itemView = LayoutInflater.from(viewGroup.getContext())
                                            .inflate(com.hihonor.hnid.R.layout.cloudsetting_item_accountdetail_realname_entry,
                                    viewGroup, false);
                return new RealNameEntryHolder(itemView);
            case 4:
                itemView = LayoutInflater.from(viewGroup.getContext())
                                            .inflate(com.hihonor.hnid.R.layout.cloudsetting_item_accountdetail_load_entry,
                                    viewGroup, false);
                return new LoadEntryHolder(itemView);
            case 3:
                itemView = LayoutInflater.from(viewGroup.getContext())
                                            .inflate(com.hihonor.hnid.R.layout.cloudsetting_item_accountdetail_code_entry,
                                    viewGroup, false);
                return new CodeEntryHolder(itemView);
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        NBSActionInstrumentation.setRowTagForList(viewHolder, position);
        if (viewHolder == null) {
            return;
        }

        // Positions outside items are skipped before any get call, so binding never indexes past
        // the list.
        if (position < 0 || position >= items.size()) {
            return;
        }
        // The listener is set on every bind, so a recycled row never keeps the listener of the
        // item it showed before. A null listener clears it.
        viewHolder.itemView.setOnClickListener(items.get(position).clickListener);
        int viewType = items.get(position).type;
        int itemsize = items.size();
        // A divider shows on every row but the last. With 3 items, positions 0 and 1 get a line
        // and position 2 does not, and a single item never does. Only type 4 rows use this value.
        boolean showLine = (itemsize > 1) && (position < items.size() - 1);
        switch (viewType) {
            case 0:
                SettingItemHolder settingHolder = (SettingItemHolder) viewHolder;
                // Enabled rows that are not expanded are made visible before their content is set,
                // and each enabled row records its title view as anchorView. Disabled rows keep
                // whatever visibility the recycled holder already had.
                if (items.get(position).enabled) {
                    items.get(position).anchorView = settingHolder.title;
                    if (!items.get(position).isExpanded()) {
                        settingHolder.show();
                    }
                }
                settingHolder.title.setText(items.get(position).key);
                // An initialVisibility of 0 (View.VISIBLE) puts the red dot drawable at the end of
                // the title. Any other value clears all four compound drawables.
                settingHolder.title.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        0,
                        0,
                        items.get(position).initialVisibility == 0
                                ? com.hihonor.hnid.R.drawable.hnid_red_dot
                                : 0,
                        0
                );
                // The item's title field goes into the detail view, while key is the row's title
                // text.
                settingHolder.detail.setText(items.get(position).title);

                // sortOrder is passed straight through as the arrow's View visibility value.
                settingHolder.arrowImage.setVisibility(items.get(position).sortOrder);
                // The title is capped at two thirds of the screen width, e.g. 720 px on a 1080 px
                // screen. Multiplying before dividing keeps integer division from truncating the
                // fraction first.
                settingHolder.title.setMaxWidth(
                        2 * BaseUtil.getScreenWidth(viewHolder.itemView.getContext()) / 3
                );

                // This check runs again after the content is set. Enabled rows whose isExpanded()
                // is true are collapsed with hide, so such a row takes no space in the list.
                if (items.get(position).enabled) {
                    items.get(position).anchorView = settingHolder.title;
                    if (items.get(position).isExpanded()) {
                        settingHolder.hide();
                    }
                }

                break;
            case 2:
                IconTextHolder iconTextHolder = (IconTextHolder) viewHolder;
                // The icon is the item's bitmap, and the right text carries the item's title. The
                // title is capped at a third of the screen width, 360 px on a 1080 px screen.
                iconTextHolder.icon.setImageBitmap(items.get(position).icon);
                iconTextHolder.rightText.setText(items.get(position).title);
                iconTextHolder.title.setMaxWidth(
                        1 * BaseUtil.getScreenWidth(viewHolder.itemView.getContext()) / 3
                );
                break;
            case 5:
                RealNameEntryHolder entryHolder = (RealNameEntryHolder) viewHolder;
                entryHolder.title.setText(items.get(position).key);
                // As in type 0 rows, initialVisibility drives the red point's visibility and
                // sortOrder drives the arrow's.
                entryHolder.redPointImage.setVisibility(
                        items.get(position).initialVisibility
                );
                entryHolder.arrowImage.setVisibility(items.get(position).sortOrder);
                // An empty title shows the fixed not-realname string with realname_status hidden.
                // Otherwise the title is shown as the status and realname_status is made visible.
                if (TextUtils.isEmpty(items.get(position).title)) {
                    entryHolder.realNameStatus.setVisibility(View.GONE);
                    entryHolder.status.setText(
                            context.getString(com.hihonor.hnid.R.string.hnid_account_not_realname)
                    );
                }
                else {
                    entryHolder.realNameStatus.setVisibility(View.VISIBLE);
                    entryHolder.status.setText(items.get(position).title);
                }
                // The status gets a quarter and the title half of the screen width, 270 px and 540
                // px on a 1080 px screen.
                entryHolder.status.setMaxWidth(
                        1 * BaseUtil.getScreenWidth(viewHolder.itemView.getContext()) / 4
                );
                entryHolder.title.setMaxWidth(
                        1 * BaseUtil.getScreenWidth(viewHolder.itemView.getContext()) / 2
                );
                break;
            case 4:
                LoadEntryHolder loadEntryHolder = (LoadEntryHolder) viewHolder;
                loadEntryHolder.line.setVisibility(showLine ? View.VISIBLE : View.GONE);
                loadEntryHolder.status.setText(items.get(position).title);
                loadEntryHolder.title.setText(items.get(position).key);
                // The item's status field is applied as the progress bar's visibility, so the
                // spinner shows or hides according to that value on each bind.
                loadEntryHolder.progressBar.setVisibility(items.get(position).status);
                break;
            case 3:
                CodeEntryHolder codeEntryHolder = (CodeEntryHolder) viewHolder;
                codeEntryHolder.title.setText(items.get(position).key);
                // When HeadPicUtil.alwaysAllowed() is true, the item's drawable is passed to
                // tintDrawableColor with the primary color on every bind, before it is set on the
                // image.
                Drawable qrcode = items.get(position).drawable;
                if (HeadPicUtil.alwaysAllowed()) {
                    HeadPicUtil.tintDrawableColor(
                            ApplicationContext.getInstance().getContext(),
                            qrcode,
                            com.hihonor.hnid.R.color.magic_color_primary
                    );
                }

                codeEntryHolder.codeImage.setImageDrawable(qrcode);
                break;
            default:
                break;
        }
        // The base card adapter's binding runs only after this row's content has been set.
        super.onBindViewHolder(viewHolder, position);
    }

    @Override
    public int getItemCount() {
        return (items == null) ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // An out-of-range position reports type 1, for which onCreateViewHolder has no layout.
        if (position < 0 || position >= items.size()) {
            return 1;
        }
        return items.get(position).type;
    }

    @Override
    public int getGroupId(int i) {
        return 0;
    }
}
