/*
 * Builds rows for bound payment cards in two ways. In a RecyclerView, rows come from
 * onCreateViewHolder and bind; renderCards instead inflates a capped number of rows straight into
 * a column layout. Both paths use one row layout and bindCard, which picks an icon, a title string
 * and a summary from the card's brand code. A tap on a row built by renderCards opens
 * CardDetailInfoActivity with the card as an extra, and the result returns to the given Activity
 * under request code 10015.
 */
package com.hihonor.iap.core.ui.inside;

import com.ixdario.fido.asmapi.LayoutDirectionUtils;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.iap.core.bean.BindCardInfo;
import com.hihonor.iap.core.ui.inside.activity.CardDetailInfoActivity;
import com.hihonor.uikit.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.hihonor.uikit.hwimageview.widget.HwImageView;
import com.hihonor.uikit.hwlistpattern.R;
import com.hihonor.uikit.hwtextview.widget.HwTextView;

import java.util.List;
import java.util.Locale;

public final class CardListAdapter extends BaseRecyclerAdapter2 {

    /**
     * Holds one inflated card row; both bind and renderCards fill it through bindCard.
     */
    public static final class CardViewHolder extends ItemViewHolder {

        public CardViewHolder(Context context, ViewGroup viewGroup, int layoutId) {
            super(context, viewGroup, layoutId);
        }

        @Override
        public final void bind(ItemViewHolder itemViewHolder, Object item, int position) {
            bindCard(itemViewHolder, (BindCardInfo) item);
        }

        /**
         * Adds four asterisks and a space in front of the tail, so "1234" becomes "**** 1234",
         * then passes the text to LayoutDirectionUtils.unicodeWrap.
         */
        public final String maskCardTail(String cardTail) {
            return LayoutDirectionUtils.unicodeWrap("**** " + cardTail);
        }

        /**
         * Sets only left and right padding to the default start dimension and zeroes top and
         * bottom; a null view is skipped.
         */
        public final void applyPadding(View view) {
            if (view == null) {
                return;
            }
            // getDimension returns pixels as a float, and the cast truncates it to an int.
            int padding = (int) view.getResources().getDimension(com.hihonor.iap.core.res.R.dimen.magic_dimens_default_start);
            view.setPadding(padding, 0, padding, 0);
        }

        public final void bindCard(ItemViewHolder itemViewHolder, BindCardInfo bindCardInfo) {
            applyPadding(itemViewHolder.findView(com.hihonor.iap.core.ui.inside.R.id.include_card_layout));
            HwImageView iconView = (HwImageView) itemViewHolder.findView(R.id.hwlistpattern_icon);
            HwTextView titleView = (HwTextView) itemViewHolder.findView(R.id.hwlistpattern_title);
            HwTextView summaryView = (HwTextView) itemViewHolder.findView(R.id.hwlistpattern_summary);
            Context context = summaryView.getContext();
            int icon = 0;
            String title;
            String summary;
            if (!TextUtils.isEmpty(bindCardInfo.getBankCode())) {
                // Lower-casing with Locale.US makes matching case-insensitive and independent of
                // the device locale, so "VISA" still picks the same branch as "visa".
                String bankCode = bindCardInfo.getBankCode().toLowerCase(Locale.US);
                switch (bankCode) {
                    case "mastercard":
                        icon = com.hihonor.iap.core.res.R.mipmap.ic_item_card_master;
                        title = context.getString(com.hihonor.iap.core.res.R.string.master_card);
                        summary = maskCardTail(bindCardInfo.getCardTail());
                        break;
                    case "paypal":
                        icon = com.hihonor.iap.core.res.R.mipmap.ic_item_card_paypal;
                        title = context.getString(com.hihonor.iap.core.res.R.string.paypal);
                        // This brand shows its tail text as-is, without the asterisk prefix.
                        summary = bindCardInfo.getCardTail();
                        break;
                    case "mir":
                        icon = com.hihonor.iap.core.res.R.mipmap.ic_item_card_mir;
                        title = context.getString(com.hihonor.iap.core.res.R.string.mir_card);
                        summary = maskCardTail(bindCardInfo.getCardTail());
                        break;
                    case "visa":
                        icon = com.hihonor.iap.core.res.R.mipmap.ic_item_card_visa;
                        title = context.getString(com.hihonor.iap.core.res.R.string.visa_card);
                        summary = maskCardTail(bindCardInfo.getCardTail());
                        break;
                    // An unknown brand code, like an empty one, leaves the row's icon, title and
                    // summary blank.
                    default:
                        title = null;
                        summary = null;
                        break;
                }
            } else {
                title = null;
                summary = null;
            }
            // The else branch clears all three views so a reused holder never keeps the previous
            // card's text or icon.
            if (title != null) {
                titleView.setText(title);
                iconView.setImageResource(icon);
                summaryView.setText(summary);
            } else {
                titleView.setText(null);
                iconView.setImageDrawable(null);
                summaryView.setText(null);
            }
        }
    }

    /**
     * Wraps the holder and a listener in BindCardClickListener; the listener sends the card to the
     * detail screen.
     */
    public static void bindDetailClick(Activity activity, CardViewHolder cardViewHolder) {
        BaseRecyclerAdapter2.OnItemClickListener<BindCardInfo> listener = (view, holder, bindCardInfo, position) -> {
            Intent intent = new Intent(activity, CardDetailInfoActivity.class);
            // The cast throws ClassCastException unless the card object is Parcelable.
            intent.putExtra("bindCardInfo", (Parcelable) bindCardInfo);
            activity.startActivityForResult(intent, 10015);
        };
        cardViewHolder.itemView.setOnClickListener(new BindCardClickListener(cardViewHolder, listener));
    }

    public final void renderCards(Activity activity, HwColumnLinearLayout container, List<BindCardInfo> list, int maxCount) {
        Context context = container.getContext();
        // Clearing earlier rows makes repeated calls replace the list instead of appending to it.
        if (container.getChildCount() > 0) {
            container.removeAllViews();
        }
        // The container is shown even when the list is empty.
        container.setVisibility(View.VISIBLE);
        int size = list.size();
        // With five cards and maxCount 3, indices 0 to 2 are added and index 3 returns. With two
        // cards and maxCount 3, the loop simply ends after index 1. A maxCount of 0 adds nothing,
        // and a negative one never matches, so every card is shown.
        for (int index = 0; index < size; index++) {
            // Only the first maxCount cards are shown
            if (index == maxCount) {
                return;
            }
            BindCardInfo bindCardInfo = list.get(index);
            // Each row gets a fresh holder inflated against the container, not a recycled one.
            CardViewHolder cardViewHolder = new CardViewHolder(context, container, com.hihonor.iap.core.ui.inside.R.layout.item_card_layout);
            cardViewHolder.data = bindCardInfo;
            cardViewHolder.position = index;
            cardViewHolder.bindCard(cardViewHolder, bindCardInfo);
            container.addView(cardViewHolder.itemView);
            // The divider is hidden on the last row shown, whether the list ran out or the cap was
            // reached; with five cards and maxCount 3 that is index 2.
            if (index == size - 1 || index == maxCount - 1) {
                cardViewHolder.findView(com.hihonor.iap.core.ui.inside.R.id.bottom_line).setVisibility(View.GONE);
            } else {
                cardViewHolder.findView(com.hihonor.iap.core.ui.inside.R.id.bottom_line).setVisibility(View.VISIBLE);
            }
            bindDetailClick(activity, cardViewHolder);
        }
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Rows created here use the same layout as renderCards; their content is filled later
        // through bind.
        Context context = viewGroup.getContext();
        return new CardViewHolder(context, viewGroup, com.hihonor.iap.core.ui.inside.R.layout.item_card_layout);
    }
}
