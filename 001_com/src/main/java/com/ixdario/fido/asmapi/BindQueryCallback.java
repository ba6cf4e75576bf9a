package com.ixdario.fido.asmapi;

import com.hihonor.it.ips.cashier.api.databean.QueryBindCardsResponse;

/**
 * Result of the add-card screen's bind query (its first step): an answer opens the card's other
 * fields (showNextStep); a failure ends as a bind failure, an error without a server code as
 * "80109" (the server error dialog).
 */
public final class BindQueryCallback implements ResultCallback2<QueryBindCardsResponse, Object> {
    public final ListenerHolder2 holder;

    public BindQueryCallback(ListenerHolder2 holder) {
        this.holder = holder;
    }

    @Override
    public final void onSuccess(QueryBindCardsResponse data) {
        ((CashierActivityCallback) holder.listener).activity.showNextStep();
    }

    @Override
    public final void onFailure(String errorCode, String errorMsg, Object errorBody) {
        ((CashierActivityCallback) holder.listener).activity.onBindCardFailed(errorCode, errorMsg);
    }

    @Override
    public final void onError(String errorMsg) {
        ((CashierActivityCallback) holder.listener).activity.onBindCardFailed("80109", "80109");
    }
}
