/*
 * Receives the result of the bound-card list query and reports it through the listener of the
 * CommonBindCardOperation it was built with, passing 2 as the first argument for both outcomes.
 */
package com.ixdario.fido.asmapi;

import com.hihonor.iap.core.bean.BaseResponse;
import com.hihonor.iap.core.bean.BindCardInfo;
import com.hihonor.iap.core.bean.ErrorDataBean;
import com.hihonor.iap.core.observer.BaseObserver;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;

import java.util.List;

/**
 * 查询用户绑卡列表的回调
 */
public final class BindCardListObserver extends BaseObserver<List<BindCardInfo>> {
    public final CommonBindCardOperation bindCardOperation;

    public BindCardListObserver(CommonBindCardOperation bindCardOperation) {
        this.bindCardOperation = bindCardOperation;
    }

    @Override
    public final void onFailure(int code, String msg) {
        IapLogUtils.printlnInfo("CommonBindCardOperation", "get header getCardList--" + msg);
        if (bindCardOperation.listener != null) {
            bindCardOperation.listener.onFailure2(2, new ErrorDataBean(code, msg));
        }
    }

    @Override
    public final void onSuccess(BaseResponse<List<BindCardInfo>> baseResponse) {
        // The list is stored on the operation even when no listener is set, so later reads of
        // cardInfoList see it.
        bindCardOperation.cardInfoList = baseResponse.getData();
        if (bindCardOperation.listener != null) {
            CommonBindCardOperation.BindCardParams bindCardParams = new CommonBindCardOperation.BindCardParams(
                bindCardOperation.nativeBindCardsRequest, bindCardOperation.cardInfoList);
            // verifyToken is copied separately because the BindCardParams constructor takes only
            // the request and the card list.
            bindCardParams.verifyToken = bindCardOperation.verifyToken;
            bindCardOperation.listener.onSuccess2(2, bindCardParams);
        }
    }
}
