/*
 * Identifiers for raw resources, opened as unprocessed byte streams through
 * Resources.openRawResource.
 */
package com.hihonor.iap.core.res;

/**
 * Auto-generated Class, Please do not modify!
 */
public final class R$raw {
    private R$raw() {
    }

    public static final int asmdescriptors = 2131755009;

    public static final int iap2021 = 2131755027;

    public static final int iap2022 = 2131755028;

    public static final int root = 2131755032;
}
