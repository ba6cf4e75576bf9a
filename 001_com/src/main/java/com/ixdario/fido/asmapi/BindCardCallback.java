package com.ixdario.fido.asmapi;

import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.hihonor.iap.core.bean.BaseResponse;
import com.hihonor.iap.core.observer.BaseObserver;
import com.hihonor.iap.core.ui.activity.BaseIapActivity;
import com.hihonor.iap.core.ui.activity.IapWebActivity;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;

/**
 * The server's answer to a bind-card request by scene (BindCardPresenter.bindCardByScene): the
 * bind-card page, which opens in the web screen; it returns to "iap://bindcard/result". A failure
 * or an empty answer ends the loading and shows the message.
 */
public final class BindCardCallback extends BaseObserver<String> {
    public final BindCardPresenter view;

    public BindCardCallback(BindCardPresenter view) {
        this.view = view;
    }

    @Override
    public final void onFailure(int errorCode, String errMsg) {
        IapLogUtils.printlnError("BindCardPresenter", "bindCard onFailure " + errorCode + ", " + errMsg);
        view.dismissLoading();
        view.showMessage(errMsg);
    }

    @Override
    public final void onSuccess(@NonNull BaseResponse<String> data) {
        view.dismissLoading();
        BaseIapActivity activity = view.activity;
        if (activity == null || TextUtils.isEmpty(data.getData())) {
            IapLogUtils.printlnError("BindCardPresenter", "bindCard page is empty");
            return;
        }
        Intent intent = new Intent(activity, IapWebActivity.class);
        intent.putExtra("url", data.getData());
        activity.startActivity(intent);
    }
}
