/*
 * Binds each IAP order record to a bill row showing its subject, trade date, signed amount and,
 * for product type "2", an auto-pay success or failure label. The base adapter calls
 * onCreateViewHolder to inflate a row binding and calls bindItem for each record. bindItem fills
 * the left texts and the amount, then calls setRightTextStatus last for the status label. The date
 * is shortened to month and day when the trade falls in the current year.
 */
package com.hihonor.wallet.business.loan.views.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixdario.fido.asmapi.LoanUiHelper
import com.ixdario.fido.asmapi.LogTagUtils
import com.ixdario.fido.asmapi.ResourceUtils
import com.hihonor.iap.core.utils.DateUtils
import com.hihonor.cloud.common.log.LogX
import com.hihonor.uikit.hwtextview.widget.HwTextView
import com.hihonor.wallet.business.loan.R
import com.hihonor.wallet.business.loan.base.BaseBindingAdapter
import com.hihonor.wallet.business.loan.base.BaseBindingViewHolder
import com.hihonor.wallet.business.loan.databinding.HonorLoanBillItemBinding
import com.hihonor.wallet.business.loan.infra.union.IAPOrderInfo

class BillAdapter(context: Context) : BaseBindingAdapter<IAPOrderInfo, HonorLoanBillItemBinding>(context) {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseBindingViewHolder<HonorLoanBillItemBinding> {
        // attachToRoot is false because the list attaches the row view itself.
        val binding = HonorLoanBillItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BaseBindingViewHolder<HonorLoanBillItemBinding>(binding)
    }

    override fun bindItem(
        holder: BaseBindingViewHolder<HonorLoanBillItemBinding>,
        data: IAPOrderInfo
    ) {
        try {
            val binding = holder.binding
            // Status "0" or "2" gives a minus sign and any other status gives a plus. For example,
            // status "1" with amount "12.00" shows "+12.00".
            val sign = if (data.tradeStatus == "0" || data.tradeStatus == "2") "-" else "+"
            binding.tvLeftText1.text = data.subject
            // Blank or non-numeric text gives no date, and the rest of the row is still bound.
            val tradeTime = data.tradeTime.toLongOrNull()
            if (tradeTime == null) {
                binding.tvLeftText2.text = ""
            } else if (DateUtils.getYear(System.currentTimeMillis()) == DateUtils.getYear(tradeTime)) {
                binding.tvLeftText2.text = DateUtils.formatDateStampMD(context, tradeTime)
            } else {
                binding.tvLeftText2.text = DateUtils.formatDateStampYMD(context, tradeTime)
            }
            val sb = StringBuilder()
            // Right-to-left layouts put the sign after the amount
            if (LoanUiHelper.isRtlLanguage(context)) {
                sb.append(data.tradeAmount)
                sb.append(sign)
            } else {
                sb.append(sign)
                sb.append(data.tradeAmount)
            }
            binding.tvRightText1.text = sb.toString()
            setRightTextStatus(binding.tvRightText2, data)
        } catch (e: Throwable) {
            LogX.logInfo(LogTagUtils.getTag(this), "onBindViewHolder ${e.message}")
        }
    }

    /**
     * Shows the label only for product type "2" with status "0" (success) or "2" (failure), and
     * hides the view in every other case.
     */
    fun setRightTextStatus(view: HwTextView, info: IAPOrderInfo) {
        if ("2" == info.productType) {
            view.visibility = View.VISIBLE
            view.text = if (info.tradeStatus == "0") {
                ResourceUtils.getString(R.string.honor_wallet_auto_pay_success)
            }
            else if (info.tradeStatus == "2") {
                ResourceUtils.getString(R.string.honor_wallet_auto_pay_fail)
            } else {
                // In this branch the view is hidden and its text is also cleared to an empty
                // string.
                view.visibility = View.GONE
                ""
            }
        } else {
            view.visibility = View.GONE
        }
    }
}
