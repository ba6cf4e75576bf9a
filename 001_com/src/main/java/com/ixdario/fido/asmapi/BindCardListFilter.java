/*
 * Fetches the bound card list from the IAP service and optionally strips PayPal cards from it. The
 * request sends an empty device map and an optional map holding scene 0. A successful response has
 * PayPal cards removed unless includePaypalCards is true; failed responses and the true case pass
 * through unchanged.
 */
package com.ixdario.fido.asmapi;

import io.reactivex.rxjava3.core.Observable;
import com.hihonor.iap.core.api.IAP;
import com.hihonor.iap.core.bean.BaseResponse;
import com.hihonor.iap.core.bean.BindCardInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class BindCardListFilter {

    public final Observable<BaseResponse<List<BindCardInfo>>> fetchBindCards(boolean includePaypalCards) {
        Map<String, String> deviceParams = new HashMap<>();
        Map<String,Object>optionalParams = new HashMap<>();
        optionalParams.put("scene", 0);
        return ServiceLocator.getDefault().get(IAP.class).getCardList(deviceParams, optionalParams)
                .map((raw) -> {
                    BaseResponse<List<BindCardInfo>> response = (BaseResponse<List<BindCardInfo>>) raw;
                    if (response.isSuccessful() && !includePaypalCards) {
                        // A null card list becomes an empty list, so a successful filtered
                        // response always carries a list rather than null.
                        if (response.getData() == null) {
                            response.setData(new ArrayList<>(0));
                        }
                        List<BindCardInfo> cards = response.getData();
                        if (cards != null && cards.size() > 0) {
                            // Walks from the end so that removing index i never shifts the
                            // elements still to be visited; for [visa, paypal, paypal] it removes
                            // index 2, then index 1.
                            for (int i = cards.size() - 1; i >= 0; i--) {
                                BindCardInfo card = cards.get(i);
                                // Calling equalsIgnoreCase on the literal keeps a card with a null
                                // bank code from throwing; such a card is kept.
                                if ("paypal".equalsIgnoreCase(card.getBankCode())) {
                                    cards.remove(i);
                                }
                            }
                        }
                        response.setData(cards);
                    }
                    return response;
                });
    }
}
