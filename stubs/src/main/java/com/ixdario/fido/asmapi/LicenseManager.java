// Stand-in for the card OCR engine's licence check (the dalravex / exocr SDK, which no registry serves). A licence
// is not rebuilt: the check always refuses, and the licence's expiry date is one that has already passed.
package com.ixdario.fido.asmapi;

import android.content.Context;

public final class LicenseManager {
    private static final LicenseManager INSTANCE = new LicenseManager();

    private LicenseManager() {
    }

    public static LicenseManager getInstance() {
        return INSTANCE;
    }

    /** No licence is held, so the engine is never licensed. */
    public boolean isValid(Context context) {
        return false;
    }

    /** The expiry date (yyyy-MM-dd) of the licence: long past. */
    public String getExpiryDate() {
        return "1970-01-01";
    }
}
