/*
 * Handles the response to a native bind-card request for a BindCardPresenter. On either outcome it
 * first ends the presenter's loading state. A failure logs the message and shows it, and a success
 * opens the bind-card screen through CommonBindCardOperation with the returned request data and
 * the bindSource given at construction.
 */
package com.ixdario.fido.asmapi;

import com.hihonor.iap.core.bean.BaseResponse;
import com.hihonor.iap.core.observer.BaseObserver;
import com.hihonor.iap.core.ui.activity.BaseIapActivity;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;
import com.hihonor.it.ips.cashier.api.databean.NativeBindCardsRequest;

public final class NativeBindCardsObserver extends BaseObserver<NativeBindCardsRequest> {
    public final String bindSource;
    public final BindCardPresenter view;

    public NativeBindCardsObserver(BindCardPresenter view, String bindSource) {
        this.view = view;
        this.bindSource = bindSource;
    }

    @Override
    public final void onFailure(int errorCode, String errorMsg) {
        // errorCode is not used; only errorMsg is logged and shown.
        IapLogUtils.printlnError("p9", "getNativeBindParam  onFailure--" + errorMsg);
        view.dismissLoading();
        view.showMessage(errorMsg);
    }

    @Override
    public final void onSuccess(BaseResponse<NativeBindCardsRequest> baseResponse) {
        view.dismissLoading();
        NativeBindCardsRequest nativeBindCardsRequest = baseResponse.getData();
        // The presenter's activity is read when the response arrives, not when the observer is
        // created.
        BaseIapActivity activity = view.activity;
        CommonBindCardOperation.BindCardParams params = new CommonBindCardOperation.BindCardParams();
        params.nativeBindCardsRequest = nativeBindCardsRequest;
        // bindSource is passed on as verifyToken, and the screen is opened with the
        // "account_paypal" key.
        params.verifyToken = bindSource;
        CommonBindCardOperation.showBindCardActivity(activity, "account_paypal", params);
    }
}
