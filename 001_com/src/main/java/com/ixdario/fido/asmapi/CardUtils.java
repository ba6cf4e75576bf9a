package com.ixdario.fido.asmapi;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.hihonor.it.ips.cashier.api.databean.CardBin;

import java.util.List;
import java.util.regex.Pattern;

/**
 * Checks of the add-card screen's input: a pattern match and the card BIN that a card number
 * starts with.
 */
public final class CardUtils {
    public static final Gson gson = new Gson();

    private CardUtils() {
    }

    public static boolean matches(String regex, String input) {
        return input != null && Pattern.matches(regex, input);
    }

    /**
     * The first BIN of the list that the card number starts with, or null (also for a null list).
     */
    public static CardBin findCardBin(String cardNumber, List<CardBin> cardBins) {
        if (cardBins == null || cardNumber == null) {
            return null;
        }
        for (CardBin cardBin : cardBins) {
            if (cardBin != null && !TextUtils.isEmpty(cardBin.getBin()) && cardNumber.startsWith(cardBin.getBin())) {
                return cardBin;
            }
        }
        return null;
    }
}
