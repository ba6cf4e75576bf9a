package com.ixdario.fido.asmapi;

import androidx.annotation.NonNull;

import com.hihonor.iap.core.bean.ErrorDataBean;
import com.hihonor.iap.core.bean.PointAndBillRep;
import com.hihonor.iap.core.ui.inside.PaymentAndBillViewModel;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * The China payments page's entries (auto-renewal and password-free lists, PaymentAndBillDataModel
 * .requestPaymentAndBillData): the combined answer goes to pointAndBillResult, which draws the entries; a failure to
 * refundResult, which shows the page's error view.
 */
public final class PaymentAndBillObserver implements Observer<PointAndBillRep> {
    public final PaymentAndBillViewModel viewModel;

    public PaymentAndBillObserver(PaymentAndBillViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {
    }

    @Override
    public void onNext(@NonNull PointAndBillRep pointAndBillRep) {
        IapLogUtils.printlnInfo("PaymentAndBillViewModel", "requestPaymentAndBillData succeed");
        viewModel.pointAndBillResult.setValue(pointAndBillRep);
    }

    @Override
    public void onError(@NonNull Throwable e) {
        IapLogUtils.printlnError("PaymentAndBillViewModel", "requestPaymentAndBillData fail: " + e.getMessage());
        viewModel.refundResult.setValue(new ErrorDataBean(80109, e.getMessage()));
    }

    @Override
    public void onComplete() {
    }
}
