// Stand-in for the GRS SDK's app facts: the country the device was issued for and the brand folder of its assets.
// The country comes from the setting "grs.issueCountry" (system property), else from the device locale.
package com.hihonor.framework.network.grs;

import android.content.Context;
import android.text.TextUtils;

import java.util.Locale;

public class GrsApp {
    private static final GrsApp INSTANCE = new GrsApp();

    private GrsApp() {
    }

    public static GrsApp getInstance() {
        return INSTANCE;
    }

    public String getIssueCountryCode(Context context) {
        String country = System.getProperty("grs.issueCountry");
        if (TextUtils.isEmpty(country) && context != null) {
            Locale locale = context.getResources().getConfiguration().getLocales().get(0);
            country = locale.getCountry();
        }
        if (TextUtils.isEmpty(country)) {
            country = Locale.getDefault().getCountry();
        }
        return country == null ? "" : country.toUpperCase(Locale.ROOT);
    }

    /**
     * The asset folder of the brand, ending with the given separator.
     */
    public String getBrand(String separator) {
        return "honor" + separator;
    }
}
