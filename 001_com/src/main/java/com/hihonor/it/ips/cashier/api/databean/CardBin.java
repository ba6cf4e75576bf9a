package com.hihonor.it.ips.cashier.api.databean;

/**
 * One entry of the card BIN list that the add-card screens read from their cardBin.json asset: the
 * leading digits of a card number that the cashier accepts.
 */
public class CardBin {
    private String bin;

    public String getBin() {
        return bin;
    }
}
