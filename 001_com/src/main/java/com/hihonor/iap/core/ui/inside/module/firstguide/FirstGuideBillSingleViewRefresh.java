/*
 * Shows a one-bill preview and requests the bill list. initView must run before requestBillList:
 * it wires the base activity and the shared PaymentAndBillViewModel, then registers
 * BillRepObserver and ErrorDialogObserver on the view model's sign and unsign results.
 * requestBillList shows loading and starts a request on an IO thread, and BillListSubscriber
 * receives the result on the main thread. showSingleBill renders either an empty state or the
 * first CheckData of a BillRep into the given layout.
 */
package com.hihonor.iap.core.ui.inside.module.firstguide;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.ixdario.fido.asmapi.BillListSubscriber;
import com.ixdario.fido.asmapi.IapUtils;
import com.hihonor.iap.framework.utils.Transform;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import com.hihonor.iap.core.bean.BillRep;
import com.hihonor.iap.core.bean.CheckData;
import com.hihonor.iap.core.bean.DataItemBean;
import com.hihonor.iap.core.bean.bill.ObtainBillListRequest;
import com.hihonor.iap.core.ui.activity.BaseIapActivity;
import com.hihonor.iap.core.ui.inside.BillRepObserver;
import com.hihonor.iap.core.ui.inside.ErrorDialogObserver;
import com.hihonor.iap.core.ui.inside.ListItemBindingBase;
import com.hihonor.iap.core.ui.inside.R;
import com.hihonor.iap.core.ui.inside.TradeRecordViewHolder;
import com.hihonor.iap.core.ui.inside.activity.TransactionBillActivity;
import com.hihonor.iap.core.utils.ConfigUtil;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;

import java.util.Map;

public class FirstGuideBillSingleViewRefresh extends FirstGuideRefreshUIBase {
    public final void showSingleBill(BillRep billList, ViewGroup contentLayout) {
        // Earlier content is removed so repeated calls rebuild the preview instead of stacking
        // layouts; the inflate call then attaches the new layout to contentLayout itself.
        contentLayout.removeAllViews();
        ListItemBindingBase binding = DataBindingUtil.inflate(LayoutInflater.from(activity),
                R.layout.first_bill_sing_layout, contentLayout, true);
        // The badge opens the full bill list. It is disabled below when there are no bills, so
        // this listener only fires in the non-empty case.
        binding.badgeLayout.setOnClickListener((v) -> {
            Intent intent = new Intent(v.getContext(), TransactionBillActivity.class);
            v.getContext().startActivity(intent);
        });
        binding.contentLayout.removeAllViews();
        // The empty state covers a null BillRep, a null check list and an empty list. For example,
        // a BillRep with zero checks shows primaryText and secondaryText, hides the icon and
        // disables the badge.
        if (billList == null || billList.getCheckList() == null || billList.getCheckList().size() <= 0) {
            binding.primaryText.setVisibility(View.VISIBLE);
            binding.iconImage.setVisibility(View.GONE);
            binding.secondaryText.setVisibility(View.VISIBLE);
            binding.badgeLayout.setEnabled(false);
        } else {
            // Only the first check is previewed, even when there are several; with three checks,
            // only index 0 is shown.
            CheckData checkData = billList.getCheckList().get(0);
            DataItemBean<CheckData> itemBean = new DataItemBean<>();
            itemBean.setData(checkData);
            // The view is inflated with no parent and added to contentLayout afterwards. It is
            // bound at position 0 and marked selected, and a click opens that check's detail
            // screen.
            View view = LayoutInflater.from(activity).inflate(R.layout.item_transaction_bill_oversea, null, false);
            TradeRecordViewHolder holder = new TradeRecordViewHolder(view);
            holder.bind(holder, itemBean, 0);
            view.setBackgroundResource(com.hihonor.iap.core.res.R.drawable.item_bill_normal);
            holder.setSelected(true);
            holder.itemView.setOnClickListener(new BillDetailClickListener(checkData));
            binding.contentLayout.addView(holder.itemView);
            binding.iconImage.setVisibility(View.VISIBLE);
            binding.secondaryText.setVisibility(View.VISIBLE);
            binding.badgeLayout.setEnabled(true);
        }
    }

    @Override
    public final void initView(BaseIapActivity activity, ViewGroup trans, long callingProcessPid) {
        // super must run first because it sets activity and viewModel, which the observe calls
        // below dereference.
        super.initView(activity, trans, callingProcessPid);
        viewModel.signResultLive.observe(this.activity, new BillRepObserver(this));
        viewModel.unsignResultLive.observe(this.activity, new ErrorDialogObserver(this));
    }

    public final void requestBillList(boolean isAuto, String from) {
        if (activity != null) {
            activity.showLoading(true);
        }
        // Headers come from the common HTTP header set through IapUtils.copyHeaders, and the body
        // is a default ObtainBillListRequest turned into a map by Transform.beanToMap.
        Map<String, String> headers = IapUtils.copyHeaders(ConfigUtil.getCommonHttpHeader());
        IapLogUtils.printlnInfo("PaymentAndBillViewModel", "requestBillList");
        // Load the bill list off the main thread and deliver the result on the main thread
        viewModel.subscribeCache.billDataSource.requestBillList(headers, Transform.beanToMap(new ObtainBillListRequest()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BillListSubscriber(viewModel));
    }
}
