/*
 * Merges bill-list responses into the shared PaymentAndBillViewModel: on success it adds the
 * page's check records and trade amounts to the view model's lists, puts the merged totals back
 * into the response and posts it to verifyResult; on failure it posts an ErrorDataBean to
 * errorResult.
 */
package com.ixdario.fido.asmapi;

import com.hihonor.iap.core.bean.BaseResponse;
import com.hihonor.iap.core.bean.BillRep;
import com.hihonor.iap.core.bean.ErrorDataBean;
import com.hihonor.iap.core.observer.BaseObserver;
import com.hihonor.iap.core.ui.inside.PaymentAndBillViewModel;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;

/**
 * BillRep Observer
 */
public final class BillRepObserver extends BaseObserver<BillRep> {
    public final boolean isRefresh;
    public final PaymentAndBillViewModel viewModel;

    /**
     * Creates a BillRepObserver.
     *
     * @param viewModel PaymentAndBillViewModel instance
     * @param isRefresh true to clear the loaded records before adding the new ones
     */
    public BillRepObserver(PaymentAndBillViewModel viewModel, boolean isRefresh) {
        this.viewModel = viewModel;
        this.isRefresh = isRefresh;
    }

    @Override
    public final void onSuccess(BaseResponse<BillRep> t) {
        IapLogUtils.printlnInfo("PaymentAndBillViewModel", "requestBillData succeed, ");
        // Refresh clears both accumulated lists before merging, so a refresh response replaces
        // earlier pages instead of being appended to them.
        if (isRefresh) {
            viewModel.billList.clear();
            if (viewModel.statistics.getTradeAmountList() != null) {
                viewModel.statistics.getTradeAmountList().clear();
            }
        }
        if (t.getData() != null) {
            if (t.getData().getCheckList() != null) {
                viewModel.billList.addAll(t.getData().getCheckList());
            }
            if (t.getData().getOrderStatistics() != null
                    && t.getData().getOrderStatistics().getTradeAmountList() != null) {
                // Obtain the month ID
                viewModel.refundId = t.getData().getOrderStatistics().getCurrentMonth();
                // The first statistics page adopts the response's list object itself; later pages
                // are added into that same list.
                if (viewModel.statistics.getTradeAmountList() == null) {
                    viewModel.statistics.setTradeAmountList(
                            t.getData().getOrderStatistics().getTradeAmountList());
                } else {
                    viewModel.statistics.getTradeAmountList()
                            .addAll(t.getData().getOrderStatistics().getTradeAmountList());
                }
            }
            // Add billList
            t.getData().setCheckList(viewModel.billList);
            // With the line above, the response now carries the whole accumulated list and
            // statistics rather than just this page, so verifyResult observers see everything
            // loaded so far.
            t.getData().setOrderStatisticsList(viewModel.statistics);
        }
        // Posted even when the data is null, so verifyResult observers must handle a null value.
        viewModel.verifyResult.setValue(t.getData());

    }

    @Override
    public final void onFailure(int code, String message) {
        IapLogUtils.printlnError("PaymentAndBillViewModel", "requestBillData onFailure");
        viewModel.errorResult.setValue(new ErrorDataBean(code, message));
    }
}
