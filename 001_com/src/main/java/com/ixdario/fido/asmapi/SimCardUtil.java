/*
 * Reports whether a SIM is ready. Multi-SIM devices ask the MultiCard about the given
 * subscription, and others ask the TelephonyManager. Only a state of 5 counts as ready.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.hihonor.hnid.common.util.tools.MultiCardFactory;
import com.hihonor.hnid.common.util.tools.card.MultiCard;

public class SimCardUtil
{
    public static boolean isSimReady(final Context context, int defaultSubscription) {
        boolean ready = false;
        final TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService("phone");
        int simState;
        if (MultiCardFactory.isMultiSimEnabled()) {
            final MultiCard multiCard = MultiCardFactory.createIfGemini();
            // -999 means no subscription was chosen, so the MultiCard's default subscription is
            // used.
            if (defaultSubscription == -999) {
                defaultSubscription = multiCard.getDefaultSubscription();
            }
            simState = multiCard.getSimState(defaultSubscription);
        }
        else if (telephonyManager != null) {
            simState = telephonyManager.getSimState();
        }
        else {
            // With no TelephonyManager, -1 can never equal 5, so the result is false.
            simState = -1;
        }
        if (5 == simState) {
            ready = true;
        }
        return ready;
    }
}
