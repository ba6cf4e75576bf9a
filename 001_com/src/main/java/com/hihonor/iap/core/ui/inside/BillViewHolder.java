/*
 * Renders one purchase record in a bill list. bind takes the CheckData from the item, turns its
 * trade status into a number, and passes that number to updateTitle and updateStatus. Between them
 * they choose the title, the time label, the signed amount, the status text and colour, and
 * whether the status shows; the app icon is set last. Items whose data is not a CheckData return
 * early, so a recycled view keeps its earlier content.
 */
package com.hihonor.iap.core.ui.inside;

import com.ixdario.fido.asmapi.LayoutDirectionUtils;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.ixdario.fido.asmapi.LayoutDirectionUtils;
import com.hihonor.iap.core.bean.CheckData;
import com.hihonor.iap.core.bean.DataItemBean;

import com.hihonor.iap.core.utils.DateUtils;
import com.hihonor.iap.core.utils.StringUtils;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;
import com.hihonor.uikit.hwcolumnsystem.widget.HwColumnSystem;
import com.hihonor.uikit.hwresources.R;
import com.hihonor.uikit.hwtextview.widget.HwTextView;

public final class BillViewHolder extends ItemViewHolder<DataItemBean> {
    private static final String TAG = "BillHolder";

    /**
     * Caps the title at half and the status at four tenths of the suggested column width, e.g. 600
     * gives 300 and 240. The caps are skipped if either view is missing.
     */
    public BillViewHolder(@NonNull View itemView) {
        super(itemView);
        TextView tvTitle = (TextView) findView(R.id.tvTitle);
        TextView tvStatus = (TextView) findView(R.id.tvStatus);
        if (tvTitle != null && tvStatus != null) {
            float suggestWidth = HwColumnSystem.getSuggestWidth(itemView.getContext(), 15);
            tvTitle.setMaxWidth((int) (suggestWidth * 0.5f));
            tvStatus.setMaxWidth((int) (suggestWidth * 0.4f));
        }
    }

    @Override
    public final void setSelected(boolean selected) {
        View line = findView(R.id.line);
        if (line != null) {
            line.setVisibility(selected ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public final void bind(ItemViewHolder<DataItemBean> holder, DataItemBean itemBean, int position) {
        if (!(itemBean.getData() instanceof CheckData)) {
            return;
        }
        CheckData model = (CheckData) itemBean.getData();
        // -1 is passed as the fallback value. Status -1, or any code other than 0 to 3, goes to
        // the default branch of updateStatus.
        int tradeStatus = StringUtils.stringToInt(model.getTradeStatus(), -1);
        updateTitle(model, tradeStatus);
        // Trades from the current year omit the year from the label. A trade less than 60 seconds
        // old shows the just-now text instead, e.g. 45000 ms gives 45.0.
        if (DateUtils.getYear(System.currentTimeMillis()) == DateUtils
            .getYear(model.getTradeTime())) {
            if ((System.currentTimeMillis() - model.getTradeTime()) * 1.0 / 1000 < 60.0) {
                setText3(R.id.tvTime, getResources2().getString(com.hihonor.iap.core.res.R.string.just_now));
            } else {
                // In right-to-left layouts the date string goes through unicodeWrap, and
                // left-to-right layouts show it as is.
                setText3(R.id.tvTime, LayoutDirectionUtils.isRtl()?LayoutDirectionUtils.unicodeWrap(DateUtils.formatDateStampTimeNoY(model.getTradeTime())):
                        DateUtils.formatDateStampTimeNoY(model.getTradeTime()));
            }
        } else {
            setText3(R.id.tvTime, LayoutDirectionUtils.isRtl()?LayoutDirectionUtils.unicodeWrap(DateUtils.formatDateStampTime(model.getTradeTime())):
                    DateUtils.formatDateStampTime(model.getTradeTime()));
        }
        updateStatus(model, tradeStatus);
        setImageUrl(R.id.view_head, model.getAppIconUrl());
    }

    /**
     * Refunds (status 1) join the refund label and the subject with a hyphen. Every other status
     * shows the subject alone.
     */
    public final void updateTitle(CheckData model, int tradeStatus) {
        if (tradeStatus == 1) {
            StringBuilder sb = new StringBuilder();
            // 标题与退款字样的先后顺序随布局方向变化
            if (LayoutDirectionUtils.isRtl()) {
                sb.append(model.getSubject()).append("-").append(itemView.getContext().getString(
                        com.hihonor.iap.core.res.R.string.refund));
            } else {
                sb.append(itemView.getContext().getString(com.hihonor.iap.core.res.R.string.refund)).append("-").append(model.getSubject());
            }
            setText3(R.id.tvTitle, sb.toString());
        } else {
            setText3(R.id.tvTitle, model.getSubject());
        }
    }

    /**
     * First pass decides whether tvStatus is visible, second picks text, colour and sign; both
     * read the same refund fields, so changing a condition in one means changing the other to keep
     * them in step.
     */
    public final void updateStatus(CheckData model, int tradeStatus) {
        // For a paid order the status shows for product type 2, for a full refund (refundStatus
        // 0), or for refundStatus 1 with a refundMoney. Otherwise it is hidden.
        if (tradeStatus == 0) {
            if (String.valueOf(2).equals(model.getProductType())) {
                findView(R.id.tvStatus).setVisibility(View.VISIBLE);
            }else if(null != model.getRefundStatus()){
                if(0 == model.getRefundStatus() || (1 == model.getRefundStatus() && !TextUtils.isEmpty(model.getRefundMoney()))){
                    findView(R.id.tvStatus).setVisibility(View.VISIBLE);
                }else{
                    findView(R.id.tvStatus).setVisibility(View.GONE);
                }
            }else{
                findView(R.id.tvStatus).setVisibility(View.GONE);
            }

            // 退款状态为3(退款失败)或5(退款中)时,需要tvStatus可见
            String dataPayStatus = model.getRefundTradeStatus();
            // A refund trade status of 3 or 5 forces the status visible even if the checks above
            // hid it. Text that fails to parse is logged and stays -1, which changes nothing.
            if(null != dataPayStatus){
                int refundTradeStatus=-1;
                try {
                    refundTradeStatus = Integer.parseInt(dataPayStatus);
                } catch (Exception e) {
                    IapLogUtils.printlnError(TAG, "parseInt Exception");
                }
                if(3==refundTradeStatus||5==refundTradeStatus){
                    findView(R.id.tvStatus).setVisibility(View.VISIBLE);
                }
            }
        } else {
            findView(R.id.tvStatus).setVisibility(tradeStatus == 1 ? View.GONE : View.VISIBLE);
        }
        Context context = itemView.getContext();
        String statusText = context.getString(com.hihonor.iap.core.res.R.string.pay_unknown);
        int color = R.color.magic_color_text_secondary;
        StringBuilder sb = new StringBuilder();
        // Statuses 0 and 2 are prefixed with minus, and 1, 3 and the rest with plus. Example:
        // status 0, refundStatus 1, refundMoney 5.00 and amount 12.00 give the partial-refund text
        // in red and the price " - 12.00".
        switch (tradeStatus) {
            case 0:
                if(null != model.getRefundStatus()&&0 == model.getRefundStatus()) {
                    color = R.color.magic_functional_red;
                    statusText = context.getString(com.hihonor.iap.core.res.R.string.pay_full_refund);
                }else if (null != model.getRefundStatus() && !TextUtils.isEmpty(model.getRefundMoney()) && 1 == model.getRefundStatus()) {
                    color = R.color.magic_functional_red;
                    statusText = context.getString(com.hihonor.iap.core.res.R.string.part_refunded, model.getRefundMoney());
                } else {
                    statusText = String.valueOf(2).equals(model.getProductType())
                        ? context.getString(com.hihonor.iap.core.res.R.string.auto_debit_successful)
                        : context.getString(com.hihonor.iap.core.res.R.string.pay_success);
                }
                // 退款状态,退款中或退款失败特殊展示
                String dataPayStatus = model.getRefundTradeStatus();
                // Refund trade status 3 or 5 overrides the text picked above and shows refund
                // failed or refunding in red.
                if(null != dataPayStatus){
                    int refundTradeStatus=-1;
                    try {
                        refundTradeStatus = Integer.parseInt(dataPayStatus);
                    } catch (Exception e) {
                        IapLogUtils.printlnError(TAG, "parseInt Exception");
                    }
                    if(3==refundTradeStatus){
                        color = R.color.magic_functional_red;
                        statusText = context.getString(com.hihonor.iap.core.res.R.string.pay_refund_failed);
                    }else if(5==refundTradeStatus){
                        color = R.color.magic_functional_red;
                        statusText = context.getString(com.hihonor.iap.core.res.R.string.pay_refunding);
                    }
                }
                sb.append(" - ");
                break;
            case 1:
                statusText = context.getString(com.hihonor.iap.core.res.R.string.pay_refund);
                sb.append(" + ");
                break;
            case 2:
                statusText = String.valueOf(2).equals(model.getProductType())
                    ? context.getString(com.hihonor.iap.core.res.R.string.auto_debit_fail)
                    : context.getString(com.hihonor.iap.core.res.R.string.pay_fail);
                sb.append(" - ");
                break;
            case 3:
                color = R.color.magic_functional_red;
                statusText = context.getString(com.hihonor.iap.core.res.R.string.pay_refund_failed);
                sb.append(" + ");
                break;
            default:
                statusText = context.getString(com.hihonor.iap.core.res.R.string.pay_refunding);
                sb.append(" + ");
                break;
        }
        String price = sb.append(model.getTradeAmount()).toString();
        setText3(R.id.tvPrice, price);
        setText3(R.id.tvStatus, statusText);
        // The colour stays a resource id until here, where it is resolved for the view.
        color = ContextCompat.getColor(context, color);
        HwTextView hwTextView = (HwTextView) findView(R.id.tvStatus);
        hwTextView.setTextColor(color);
    }
}
