/*
 * Handles the result of a bound-card list request by publishing it into a BindCardViewModel:
 * failures become an ErrorDataBean on errorData, successes become the card list on bindCards, with
 * PayPal cards dropped where the environment does not support PayPal.
 */
package com.ixdario.fido.asmapi;

import com.hihonor.iap.core.api.IAPEnv;
import com.hihonor.iap.core.bean.BaseResponse;
import com.hihonor.iap.core.bean.BindCardInfo;
import com.hihonor.iap.core.bean.ErrorDataBean;
import com.hihonor.iap.core.observer.BaseObserver;
import com.hihonor.iap.core.ui.inside.BindCardViewModel;
import com.hihonor.iap.core.utils.BindCardUtils;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;

import java.util.List;

public final class CardListObserver extends BaseObserver<List<BindCardInfo>> {
    public final BindCardViewModel viewModel;

    public CardListObserver(BindCardViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onFailure(int errorCode, String errorMsg) {
        IapLogUtils.printlnError("GetCardListViewModel", "getCardList onFailure errorMessage: " + errorMsg);
        // Only the error field is set here; bindCards keeps whatever value it held before.
        viewModel.errorData.setValue(new ErrorDataBean(errorCode, errorMsg));
    }

    @Override
    public final void onSuccess(BaseResponse<List<BindCardInfo>> response) {
        List<BindCardInfo> cardList = response.getData();
        IapLogUtils.printlnInfo("GetCardListViewModel", "getCardList onSuccess cardSize: " +
                (cardList == null ? 0 : cardList.size()));
        IAPEnv env = ServiceLocator.getDefault().get(IAPEnv.class);
        //非PayPal地区，不显示paypal支付方式
        if (cardList != null && !cardList.isEmpty() && !env.isSupportPayPal()) {
            cardList = BindCardUtils.filterPaypalCard(cardList);
            IapLogUtils.printlnInfo("GetCardListViewModel", "getCardList onSuccess filter cardSize: " + cardList.size());
        }
        viewModel.bindCards.setValue(cardList);
    }
}
