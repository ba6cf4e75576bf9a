/*
 * Shows subscription entries in a RecyclerView list. Each DataItemBean's type picks the layout:
 * type 2 gets a two-line row with the cancel date, and any other type gets a three-line row with
 * price and start date. Text is read from a SubscriptionInfoBean. Both holders then call
 * applyItemPadding for horizontal padding, top margin and the card background, and hide the left
 * icon.
 */
package com.hihonor.iap.core.ui.inside;

import com.ixdario.fido.asmapi.LayoutDirectionUtils;
import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.hihonor.iap.core.bean.DataItemBean;
import com.hihonor.iap.core.bean.subscription.SubscriptionInfoBean;
import com.hihonor.iap.core.utils.DateUtils;
import com.hihonor.iap.core.utils.StringUtils;
import com.hihonor.iap.core.utils.SubscriptionUtil;
import com.hihonor.uikit.hwimageview.widget.HwImageView;
import com.hihonor.uikit.hwlistpattern.R;
import com.hihonor.uikit.hwtextview.widget.HwTextView;

public final class SubscriptionAdapter extends BaseRecyclerAdapter2<DataItemBean<?>, ItemViewHolder<DataItemBean<?>>> {
    /**
     * View type that selects the two-line layout; every other value, including 0 and negatives,
     * falls to the three-line one.
     */
    private static final int TYPE_2N = 2;

    public static final class ThreeLineViewHolder extends ItemViewHolder<DataItemBean<?>> {
        public ThreeLineViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        @Override
        public void bind(ItemViewHolder<DataItemBean<?>> viewHolder, DataItemBean<?> item, int position) {
            HwImageView leftImageView = (HwImageView) viewHolder.findView(R.id.hwlistpattern_icon);
            HwTextView mainTitleView = (HwTextView) viewHolder.findView(R.id.hwlistpattern_title);
            HwTextView summaryView = (HwTextView) viewHolder.findView(R.id.hwlistpattern_summary);
            HwTextView summary1View = (HwTextView) viewHolder.findView(R.id.hwlistpattern_summary1);

            // Non-subscription data skips all text updates but still gets the padding and the
            // hidden icon below.
            if (item.getData() instanceof SubscriptionInfoBean) {
                SubscriptionInfoBean bean = (SubscriptionInfoBean) item.getData();
                // 标题
                String periodTx = SubscriptionUtil.getSubscriptionPeriodTx(itemView.getContext(), StringUtils.stringToInt(bean.getSubPeriod(), 0), bean.getSubPeriodUnit());
                // The title suffix and the per-unit text both use the same parsed period length
                // and unit.
                String subscriptionPeriodUnitTx = SubscriptionUtil.getSubscriptionPeriodUnitTx(itemView.getContext(), StringUtils.stringToInt(bean.getSubPeriod(), 0), bean.getSubPeriodUnit());
                // The title is the product name directly followed by the period text, with no
                // space added between them.
                mainTitleView.setText(bean.getProductName() + periodTx);

                // In right-to-left locales the price line is forced to left-to-right reading so
                // price, slash and unit keep their order, while right gravity keeps it aligned to
                // the start side.
                if (LayoutDirectionUtils.isRtl()) {
                    summary1View.setTextDirection(View.TEXT_DIRECTION_LTR);
                    summary1View.setGravity(Gravity.RIGHT);
                } else {
                    summary1View.setTextDirection(View.TEXT_DIRECTION_LOCALE);
                }
                // Price, then unit text; for example price "6" and unit text "month" give
                // "6/month".
                summary1View.setText(bean.getPrice() + "/" + subscriptionPeriodUnitTx);
                // A trade time of 0 or below means there is no start date, and the summary is
                // blanked so a recycled view does not keep another row's date.
                if (bean.getTradeTime() > 0) {
                    String timeStamp;
                    // Dates in the current calendar year drop the year (month-day), and any other
                    // year uses year-month-day; a trade from last year, for example, shows its
                    // year.
                    if (DateUtils.getYear(bean.getTradeTime()) == DateUtils.getYear(System.currentTimeMillis())) {
                        timeStamp = DateUtils.formatDateStampMD(summaryView.getContext(), bean.getTradeTime());
                    } else {
                        timeStamp = DateUtils.formatDateStampYMD(summaryView.getContext(), bean.getTradeTime());
                    }
                    summaryView.setText(itemView.getContext().getResources().getString(com.hihonor.iap.core.res.R.string.opened_service, timeStamp));
                } else {
                    summaryView.setText("");
                }
            }

            // Runs for every bound row whatever its data, so recycled views always end up with the
            // list card styling.
            applyItemPadding(viewHolder.itemView);
            // The icon is looked up by id and may come back null, hence the check before hiding
            // it.
            if (leftImageView != null) {
                leftImageView.setVisibility(View.GONE);
            }
        }
    }

    public static final class TwoLineViewHolder extends ItemViewHolder<DataItemBean<?>> {
        public TwoLineViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        @SuppressLint("StringFormatInvalid")
        @Override
        public void bind(ItemViewHolder<DataItemBean<?>> viewHolder, DataItemBean<?> item, int position) {
            HwImageView leftImageView = (HwImageView) viewHolder.findView(R.id.hwlistpattern_icon);
            HwTextView mainTitleView = (HwTextView) viewHolder.findView(R.id.hwlistpattern_title);
            HwTextView summaryView = (HwTextView) viewHolder.findView(R.id.hwlistpattern_summary);

            if (item.getData() instanceof SubscriptionInfoBean) {
                SubscriptionInfoBean bean = (SubscriptionInfoBean) item.getData();
                // 标题
                String periodTx = SubscriptionUtil.getSubscriptionPeriodTx(summaryView.getContext(), StringUtils.stringToInt(bean.getSubPeriod(), 0), bean.getSubPeriodUnit());
                mainTitleView.setText(bean.getProductName() + periodTx);

                String timeStamp;
                // Same year rule as the three-line row, applied to the cancel time: month-day when
                // its year equals the current one, year-month-day otherwise.
                if (DateUtils.getYear(bean.getCancelTime()) == DateUtils.getYear(System.currentTimeMillis())) {
                    timeStamp = DateUtils.formatDateStampMD(summaryView.getContext(), bean.getCancelTime());
                } else {
                    timeStamp = DateUtils.formatDateStampYMD(summaryView.getContext(), bean.getCancelTime());
                }
                // 已失效时间
                summaryView.setText(summaryView.getContext().getResources().getString(com.hihonor.iap.core.res.R.string.close_service, timeStamp));
            }

            applyItemPadding(viewHolder.itemView);
            if (leftImageView != null) {
                leftImageView.setVisibility(View.GONE);
            }
        }
    }

    @NonNull
    @Override
    public ItemViewHolder<DataItemBean<?>> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Inflates without attaching, since RecyclerView adds the holder's view to the parent
        // itself.
        return viewType == TYPE_2N
            ? new TwoLineViewHolder(inflater.inflate(
                R.layout.hwlistpattern_left_img_32_twolines, parent, false))
            : new ThreeLineViewHolder(inflater.inflate(
                R.layout.hwlistpattern_left_img_32_threelines, parent, false));
    }

    @Override
    public int getItemViewType(int position) {
        // The item's own type field is the view type, so a DataItemBean with type 2 gets a
        // TwoLineViewHolder.
        return getItem(position).getType();
    }

    /**
     * Applies the list card padding, top margin and background to an item view.
     *
     * @param itemView view
     */
    public static void applyItemPadding(View itemView) {
        Resources res = itemView.getResources();
        // Left and right padding come from the default start and end dimensions; top and bottom
        // keep their current values.
        itemView.setPadding(
            res.getDimensionPixelSize(R.dimen.magic_dimens_default_start),
            itemView.getPaddingTop(),
            res.getDimensionPixelSize(R.dimen.magic_dimens_default_end),
            itemView.getPaddingBottom());
        // The top margin is set only when the layout params carry margins; setLayoutParams
        // reapplies them so the new margin takes effect.
        if (itemView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
            lp.topMargin = res.getDimensionPixelSize(R.dimen.magic_dimens_listcard_middle);
            itemView.setLayoutParams(lp);
        }
        itemView.setBackgroundResource(com.hihonor.iap.core.res.R.drawable.item_bill_normal);
    }
}
