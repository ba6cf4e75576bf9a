/*
 * Supplies the configuration JSON built by the inherited createConfig for "cashier" and "main",
 * while reporting the config as disabled.
 */
package com.ixdario.fido.asmapi;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Cashier main config.
 *
 */
public class CashierJsonConfig extends BaseCashierConfig {
    @Override
    public JSONObject getConfigJson() throws JSONException {
        return createConfig("cashier", "main");
    }

    @Override
    public boolean isEnabled() {
        // Returns false whatever the config content is.
        return false;
    }
}
