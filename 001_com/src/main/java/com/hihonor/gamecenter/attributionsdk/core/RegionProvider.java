package com.hihonor.gamecenter.attributionsdk.core;

import java.util.Locale;

/**
 * The country of the device's locale; empty when the locale names none (the route service then uses the
 * issue country).
 */
public class RegionProvider implements KeyProvider {
    @Override
    public String getCountry() {
        return Locale.getDefault().getCountry();
    }
}
