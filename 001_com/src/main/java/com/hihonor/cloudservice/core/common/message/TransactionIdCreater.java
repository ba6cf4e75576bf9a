package com.hihonor.cloudservice.core.common.message;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Makes the transaction id that a call carries to the scope checks and the trackers: the app id, the api name's
 * hash, the time and a random number, so that each call's id is its own.
 *
 */
public final class TransactionIdCreater {
    private static final SecureRandom RANDOM = new SecureRandom();

    private TransactionIdCreater() {
    }

    public static String getId(String appId, String apiName) {
        String time = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.ENGLISH).format(new Date());
        return String.valueOf(appId) + Integer.toHexString(String.valueOf(apiName).hashCode()) + time
            + String.format(Locale.ENGLISH, "%06d", RANDOM.nextInt(1000000));
    }
}
