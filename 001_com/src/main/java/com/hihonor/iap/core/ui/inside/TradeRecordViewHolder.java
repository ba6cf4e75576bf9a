/*
 * Renders one trade record row from a DataItemBean that carries CheckData. bind sets the subject
 * and the time, then calls bindStatus, which chooses the status text, its color, the sign before
 * the amount and whether the status is visible. The constructor caps the title and status widths
 * once per holder, and setSelected toggles the divider line. bindStatus is public and can also
 * refresh only the status part.
 */
package com.hihonor.iap.core.ui.inside;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.hihonor.iap.core.bean.CheckData;
import com.hihonor.iap.core.bean.DataItemBean;
import com.hihonor.iap.core.utils.DateUtils;
import com.hihonor.iap.core.utils.StringUtils;
import com.hihonor.uikit.hwcolumnsystem.widget.HwColumnSystem;
import com.hihonor.uikit.hwtextview.widget.HwTextView;

@SuppressWarnings("checkstyle:MissingJavadocType")
public final class TradeRecordViewHolder extends ItemViewHolder<DataItemBean> {
    public TradeRecordViewHolder(@NonNull View view) {
        super(view);
        // Widths are capped only when both views are found.
        final TextView tvTitle = (TextView) findView(R.id.tvTitle);
        final TextView tvStatus = (TextView) findView(R.id.tvStatus);
        if (tvTitle != null && tvStatus != null) {
            // Example: with a suggested width of 1000 px, the title is capped at 500 and the
            // status at 400.
            float windowWidth =
                    HwColumnSystem.getSuggestWidth(view.getContext(), 15);
            tvTitle.setMaxWidth((int) (windowWidth * 0.5f));
            tvStatus.setMaxWidth((int) (windowWidth * 0.4f));
        }
    }

    @Override
    public void setSelected(boolean selected) {
        View view = findView(R.id.line);

        if (view != null) {
            // A selected row hides its line; an unselected row shows it.
            view.setVisibility(selected ? View.GONE : View.VISIBLE);
        }
    }

    public void bindStatus(CheckData checkResult) {
        // -1 is the fallback passed to the parser; it matches no case below, so it lands in the
        // default branch.
        int tradeStatus = StringUtils.stringToInt(checkResult.getTradeStatus(), -1);

        // Status 0 shows the label only for product type "2"; plain successful payments hide it,
        // and every other status shows it.
        if (tradeStatus == 0) {
            if (String.valueOf(2).equals(checkResult.getProductType())) {
                findView(R.id.tvStatus).setVisibility(View.VISIBLE);
            } else {
                findView(R.id.tvStatus).setVisibility(View.GONE);
            }
        } else {
            findView(R.id.tvStatus).setVisibility(View.VISIBLE);
        }

        Context context = itemView.getContext();
        StringBuilder builder = new StringBuilder();
        int recordColor;
        String status;
        // Every branch of the switch, default included, overwrites this initial value.
        status = context.getString(com.hihonor.iap.core.res.R.string.pay_unknown);

        // Statuses 0 and 2 get "-", and 1, 3 and all others get "+"; 2 and 3 are red, and the rest
        // use the secondary text color. Example: status "2" with product type "2" gives the
        // auto-debit-failed text in red, and an amount of "6.00" shows as "-6.00".
        switch (tradeStatus) {
            case 0: {
                status = String.valueOf(2).equals(checkResult.getProductType())
                        ? context.getString(com.hihonor.iap.core.res.R.string.auto_debit_successful)
                        : context.getString(com.hihonor.iap.core.res.R.string.pay_success);
                builder.append("-");
                recordColor = com.hihonor.uikit.hwresources.R.color.magic_color_text_secondary;
                break;
            }

            case 1: {
                status = context.getString(com.hihonor.iap.core.res.R.string.pay_refund);
                builder.append("+");
                recordColor = com.hihonor.uikit.hwresources.R.color.magic_color_text_secondary;
                break;
            }

            case 2: {
                status = String.valueOf(2).equals(checkResult.getProductType())
                        ? context.getString(com.hihonor.iap.core.res.R.string.auto_debit_fail)
                        : context.getString(com.hihonor.iap.core.res.R.string.pay_fail);
                builder.append("-");
                recordColor = com.hihonor.uikit.hwresources.R.color.magic_functional_red;
                break;
            }

            case 3:
                status = context.getString(com.hihonor.iap.core.res.R.string.pay_refund_failed);
                builder.append("+");
                recordColor = com.hihonor.uikit.hwresources.R.color.magic_functional_red;
                break;
            default:
                // Every other status, unparsable ones included, is shown as refunding.
                status = context.getString(com.hihonor.iap.core.res.R.string.pay_refunding);
                builder.append("+");
                recordColor = com.hihonor.uikit.hwresources.R.color.magic_color_text_secondary;
                break;
        }

        // The sign is already in the builder, so the amount is appended directly after it with no
        // space.
        setText3(R.id.tvPrice, builder.append(checkResult.getTradeAmount()).toString());
        setText3(R.id.tvStatus, status);
        // recordColor is a color resource id, so it is resolved to a color value before it is
        // applied.
        int colorValue = ContextCompat.getColor(context, recordColor);
        ((HwTextView) findView(R.id.tvStatus)).setTextColor(colorValue);
    }

    @Override
    public void bind(ItemViewHolder<DataItemBean> holder, DataItemBean baseItemBean,
            int position) {
        // Data that is not CheckData, null included, is skipped, and the views keep whatever an
        // earlier bind put there.
        if (!(baseItemBean.getData() instanceof CheckData)) {
            return;
        }

        CheckData checkDate = (CheckData) baseItemBean.getData();
        setText3(R.id.tvTitle, checkDate.getSubject());

        // Trades in the current year use formatDateMDHM; trades from any other year use
        // formatDateYMDHM.
        if (DateUtils.getYear(System.currentTimeMillis()) == DateUtils
                .getYear(checkDate.getTradeTime())) {
            setText3(R.id.tvTime, DateUtils.formatDateMDHM(checkDate.getTradeTime()));
        } else {
            setText3(R.id.tvTime, DateUtils.formatDateYMDHM(checkDate.getTradeTime()));
        }

        bindStatus(checkDate);
        // The head view is hidden on every trade row that gets bound.
        findView(R.id.view_head).setVisibility(View.GONE);
    }
}
