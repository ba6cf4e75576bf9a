/*
 * Bridges bind-card results to the presenter: both outcomes first dismiss its loading indicator,
 * then success opens the bind-card screen with the string "account" and the returned params, while
 * failure shows the error description.
 */
package com.ixdario.fido.asmapi;

import com.hihonor.iap.core.bean.ErrorDataBean;

public final class AccountCallbackImpl implements CommonBindCardOperation.BindCardCallback {
    public final BindCardPresenter loadingView;

    public AccountCallbackImpl(BindCardPresenter loadingView) {
        this.loadingView = loadingView;
    }

    @Override
    public final void onSuccess2(int i, CommonBindCardOperation.BindCardParams bindCardParams) {
        loadingView.dismissLoading();
        CommonBindCardOperation.showBindCardActivity(loadingView.activity, "account", bindCardParams);
    }

    @Override
    public final void onFailure2(int i, ErrorDataBean errorDataBean) {
        loadingView.dismissLoading();
        loadingView.showMessage(errorDataBean.desc);
    }
}
