package com.hihonor.it.ips.cashier.api.databean;

/**
 * The query of the card-binding parameters that the add-card screen sends before the card's details
 * (sent as JSON): the bind request's fields and the error back URL.
 */
public class QueryBindCardsRequest extends NativeBindCardsRequest {
    private String errorBackUrl;

    public void setErrorBackUrl(String errorBackUrl) {
        this.errorBackUrl = errorBackUrl;
    }
}
