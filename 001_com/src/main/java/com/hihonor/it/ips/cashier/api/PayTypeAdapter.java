/*
 * Fills the rows of a list of bound payment cards. onCreateViewHolder inflates one row layout,
 * whose holder looks up the icon, title and divider views; onBindViewHolder then picks a brand
 * icon and a title holding the card tail from each card's bank code. The list is kept by
 * reference, and a null list yields zero rows. Every row but the last shows a bottom divider.
 */
package com.hihonor.it.ips.cashier.api;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdario.fido.asmapi.LogUtils2;
import com.ixdario.fido.asmapi.UiUtils;
import com.hihonor.it.ips.cashier.api.databean.BindCardInfo;
import com.hihonor.uikit.hwimageview.widget.HwImageView;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

/**
 * 付款方式列表适配器
 */
@NBSInstrumented
public final class PayTypeAdapter extends RecyclerView.Adapter {
    /**
     * Read directly on every count and bind, so changes to this list only appear once RecyclerView
     * is notified of them.
     */
    public List<BindCardInfo> bindCards;
    public Context context;

    public PayTypeAdapter(Context context, List<BindCardInfo> bindCards) {
        this.context = context;
        this.bindCards = bindCards;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, and onBindViewHolder also checks for null before reading
        // it.
        if (bindCards == null) {
            return 0;
        }
        return bindCards.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Tags the row for the instrumentation library before any binding work.
        NBSActionInstrumentation.setRowTagForList(holder, position);
        PayTypeViewHolder holder1 = (PayTypeViewHolder) holder;
        BindCardInfo info = bindCards == null ? null : bindCards.get(position);
        if (holder1 != null && info != null) {
            LogUtils2.logDebugChunks("setItem position = " + position);
            // 支付工具-选择支付卡信息-卡尾号
            String cardTail = info.getCardTail();
            // 支付工具-选择支付卡信息-银行编码
            String channelCode = info.getBankCode();
            // When the icon sits directly in a LinearLayout, that parent's start and end padding
            // are set to 12 dp, while its top and bottom padding are kept.
            ViewParent parent = holder1.iconView.getParent();
            LinearLayout linearLayout = null;
            if (parent instanceof LinearLayout) {
                linearLayout = (LinearLayout) parent;
            }
            if (linearLayout != null) {
                int paddingTop = linearLayout.getPaddingTop();
                int paddingBottom = linearLayout.getPaddingBottom();
                linearLayout.setPaddingRelative(UiUtils.dpToPx(context, 12), paddingTop,
                        UiUtils.dpToPx(context, 12), paddingBottom);
            }
            holder1.iconView.setImageResource(R.mipmap.ips_blank);
            // channelCode holds getBankCode() here; matching ignores case, so "VISA" and "visa"
            // pick the same branch.
            if ("visa".equalsIgnoreCase(channelCode)) {
                holder1.iconView.setImageResource(R.mipmap.ips_visa_40);
                holder1.titleView.setText(context.getString(R.string.ips_visa_card_1, cardTail));
            } else if ("mir".equalsIgnoreCase(channelCode)) {
                holder1.iconView.setImageResource(R.mipmap.ips_mir_card);
                holder1.titleView.setText(context.getString(R.string.ips_mir_card_1, cardTail));
            } else if ("mastercard".equalsIgnoreCase(channelCode)) {
                holder1.iconView.setImageResource(R.mipmap.ips_master_card1);
                holder1.titleView.setText(context.getString(R.string.ips_master_card_1, cardTail));
            } else if ("PayPal".equalsIgnoreCase(channelCode)) {
                holder1.iconView.setImageResource(R.mipmap.ips_paypal1);
                // PayPal rows use the localized label followed by the tail in parentheses, for
                // example label + " (1234)".
                String nextTail =
                        context.getString(R.string.ips_global_tip_pago_paypal) + " (" + cardTail + ")";
                holder1.titleView.setText(nextTail);
            } else {
                // Any other bank code, null included, falls back to the Visa icon and title.
                holder1.iconView.setImageResource(R.mipmap.ips_visa_40);
                holder1.titleView.setText(context.getString(R.string.ips_visa_card_1, cardTail));
            }
            // Example: with 3 cards the last index is 2, so only position 2 hides its divider and
            // positions 0 and 1 show it.
            int size = bindCards.size() - 1;
            if (position == size) {
                holder1.dividerView.setVisibility(View.GONE);
            } else {
                holder1.dividerView.setVisibility(View.VISIBLE);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View item =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.ips_pay_type_item, parent, false);
        return new PayTypeViewHolder(item);
    }

    /**
     * Holds the row's views, looked up once when the row is created, so binding does not search
     * the view tree again.
     */
    public final class PayTypeViewHolder extends RecyclerView.ViewHolder {
        public HwImageView iconView;
        public HwTextView titleView;
        public View dividerView;

        public PayTypeViewHolder(@NonNull View itemView) {
            super(itemView);
            // Icon and title ids come from the list pattern library's layout, and the divider id
            // comes from ips_pay_type_item.
            iconView = itemView.findViewById(com.hihonor.uikit.phone.hwlistpattern.R.id.hwlistpattern_icon);
            titleView = itemView.findViewById(com.hihonor.uikit.phone.hwlistpattern.R.id.hwlistpattern_title);
            ImageView arrowView = itemView.findViewById(com.hihonor.uikit.phone.hwlistpattern.R.id.hwlistpattern_arrow);
            dividerView = itemView.findViewById(R.id.bottom_divider_line);
        }
    }
}
