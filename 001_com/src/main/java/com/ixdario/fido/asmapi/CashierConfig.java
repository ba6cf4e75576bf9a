/*
 * Cashier configuration that reports the cashier as disabled and builds its JSON through the
 * inherited buildConfig using fixed arguments.
 */
package com.ixdario.fido.asmapi;

import org.json.JSONException;
import org.json.JSONObject;

public class CashierConfig extends BaseCashierConfig {
    @Override
    public boolean isCashierEnabled() {
        return false;
    }

    @Override
    public JSONObject getCashierConfig() throws JSONException {
        return buildConfig("cashier", "main");
    }
}
