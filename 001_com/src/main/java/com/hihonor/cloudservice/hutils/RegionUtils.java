package com.hihonor.cloudservice.hutils;

import com.ixdario.fido.asmapi.RegionUtils2;

/**
 * The ROM's region.
 */
public final class RegionUtils {
    private RegionUtils() {
    }

    /**
     * True on a ROM built for China: the product's region (ro.product.locale.region, else the
     * locale property, else the default locale) is CN.
     */
    public static boolean isChinaROM() {
        return RegionUtils2.isChina();
    }
}
