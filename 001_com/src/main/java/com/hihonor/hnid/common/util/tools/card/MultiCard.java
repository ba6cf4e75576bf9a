package com.hihonor.hnid.common.util.tools.card;

import android.app.PendingIntent;

/**
 * The telephony of a dual-SIM device, one subscription (SIM slot) at a time: the ROM's own (MultiCardHnImpl) or
 * MediaTek's (MultiCardMTKImpl).
 */
public interface MultiCard {
    int getDefaultSubscription();

    String getDeviceId(int subId);

    int getIccCardStatus(int subId);

    String getLine1Number(int subId);

    int getPhoneType(int subId);

    int getPreferredDataSubscription();

    String getSimOperator(int subId);

    int getSimState(int subId);

    String getSubscriberId(int subId);

    void sendTextMessage(String destinationAddress, String scAddress, String text, PendingIntent sentIntent,
        PendingIntent deliveryIntent, int subId);
}
