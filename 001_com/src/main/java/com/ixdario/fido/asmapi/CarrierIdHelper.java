/*
 * Returns a subscription's carrier ID through SubscriptionInfo.getCarrierId; a null argument
 * throws NullPointerException.
 */
package com.ixdario.fido.asmapi;

import android.telephony.SubscriptionInfo;

public final class CarrierIdHelper {

    public static int getCarrierId(SubscriptionInfo subscriptionInfo) {
        return subscriptionInfo.getCarrierId();
    }
}
