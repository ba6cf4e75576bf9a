/*
 * Shows installment plans as selectable cards in a RecyclerView, one PeriodBean per row. bindData
 * fills each card with formatted amounts, period count, rate and fee, and gives only the card at
 * currentPosition the selected background. A click on another card stores its position, tells the
 * listener and rebinds every row. No card is selected until the first click, since the position
 * starts as INVALID_POSITION.
 */
package com.hihonor.it.ips.cashier.common.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.hihonor.it.ips.cashier.common.R;
import com.hihonor.it.ips.cashier.api.databean.PeriodBean;
import com.hihonor.it.ips.cashier.payment.utils.StringUtil;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * InstAdapter
 */
@NBSInstrumented
public class InstAdapter extends IPSBaseAdapter<PeriodBean> {
    public OnItemSelectedListener listener;

    /**
     * 初始化适配器
     *
     * @param context  context
     * @param listener listener
     */
    public InstAdapter(Context context, OnItemSelectedListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.ips_item_pay_channel_period;
    }

    private void onItemClicked(IPSCommonViewHolder holder, View view) {
        // Tapping the card that is already selected does nothing and does not call the listener;
        // the instrumentation exit hook still runs on this path.
        if (holder.getAdapterPosition() == getCurrentPosition()) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        setCurrentPosition(holder.getAdapterPosition());
        listener.onItemSelected(getCurrentPosition());
        // Rebinds all rows so the old card loses the selected background and the new one gets it.
        notifyDataSetChanged();
        NBSActionInstrumentation.onClickEventExit();
    }

    public final String formatPrice(String price) {
        // German formatting uses dots for thousands and a comma for decimals and shows at least
        // two decimals, so "1234.5" becomes "1.234,50€".
        NumberFormat formatter = NumberFormat.getNumberInstance(Locale.GERMANY);
        formatter.setMinimumFractionDigits(2);
        return formatter.format(Double.valueOf(price)) + "\u20AC";
    }

    @Override
    public void bindData(IPSCommonViewHolder holder, PeriodBean data, int position) {
        if (holder == null || data == null) {
            return;
        }
        HwColumnLinearLayout insItem = holder.getView(R.id.ins_item);
        HwTextView tvPriceOfOneMonth = holder.getView(R.id.item_price_one_month);
        HwTextView tvMonth = holder.getView(R.id.item_month);
        HwTextView tvPrice = holder.getView(R.id.item_price);
        HwTextView tvRate = holder.getView(R.id.item_rate);
        HwTextView tvFee = holder.getView(R.id.item_fee);
        // The click reads the holder's adapter position when the tap happens, not the position it
        // was bound with, so the click still maps to the right item after rows shift.
        insItem.setOnClickListener((view) -> onItemClicked(holder, view));

        if (getCurrentPosition() == position) {
            insItem.setBackground(context.getResources().getDrawable(R.drawable.ips_installment_item_bg));
        } else {
            insItem.setBackground(context.getResources().getDrawable(R.drawable.ips_shape_linear_border));
        }
        tvPriceOfOneMonth.setText(formatPrice(data.getEachAmountPage()));
        String month = StringUtil.getPlural(context.getApplicationContext(), data.getPeriodNum());
        // getPlural returns a format string for the period count, and the count is filled into it
        // as text.
        tvMonth.setText(String.format(Locale.ROOT, month, data.getPeriodNum() + ""));
        tvPrice.setText(formatPrice(data.getTotalAmountPage()));
        tvRate.setText(StringUtil.getRealRateShow(data.getRealRatePage()));
        tvFee.setText(formatPrice(data.getCounterFeePage()));
    }

    /**
     * OnItemSelectedListener
     */
    public interface OnItemSelectedListener {
        /**
         * onItemSelected
         *
         * @param position  position
         */
        void onItemSelected(int position);
    }
}
