// Stand-in for the older ROM's LocaleHelperEx (com.huawei.android.app, ROM extension API that no
// registry serves): country names from java.util.Locale, and no blocked regions.
package com.huawei.android.app;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LocaleHelperEx {

    public static String getDisplayCountry(Locale locale, Locale displayLocale) {
        return locale.getDisplayCountry(displayLocale);
    }

    public static List<String> getBlackRegions(Context context, Locale locale) {
        return new ArrayList<>();
    }
}
