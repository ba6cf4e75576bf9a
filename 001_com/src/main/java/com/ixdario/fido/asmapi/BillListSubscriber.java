package com.ixdario.fido.asmapi;

import com.hihonor.iap.core.bean.BaseResponse;
import com.hihonor.iap.core.bean.BillRep;
import com.hihonor.iap.core.bean.ErrorDataBean;
import com.hihonor.iap.core.observer.BaseObserver;
import com.hihonor.iap.core.ui.inside.PaymentAndBillViewModel;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;

/**
 * The first bill of the payments page (FirstGuideBillSingleViewRefresh.requestBillList): the bill list goes to
 * signResult, which draws the single bill row, and a failure to unsignResult, which shows its description.
 */
public final class BillListSubscriber extends BaseObserver<BillRep> {
    public final PaymentAndBillViewModel viewModel;

    public BillListSubscriber(PaymentAndBillViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onSuccess(BaseResponse<BillRep> response) {
        IapLogUtils.printlnInfo("PaymentAndBillViewModel", "requestBillList succeed");
        viewModel.signResult.setValue(response.getData());
    }

    @Override
    public final void onFailure(int code, String message) {
        IapLogUtils.printlnError("PaymentAndBillViewModel", "requestBillList onFailure " + code);
        viewModel.unsignResult.setValue(new ErrorDataBean(code, message));
    }
}
