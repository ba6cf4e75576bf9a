/*
 * Reports its strategy name as "ProcessStartupStrategy" and leaves the support check entirely to
 * the isSupported method of AutoUpdateStartupStrategy.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;

public class ProcessStartupStrategy extends AutoUpdateStartupStrategy {

    @Override
    public String getStrategyName() {
        return "ProcessStartupStrategy";
    }

    @Override
    public boolean isSupported(Context context) {
        return super.isSupported(context);
    }
}
