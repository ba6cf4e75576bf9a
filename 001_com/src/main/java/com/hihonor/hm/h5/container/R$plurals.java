/*
 * Holds one plural-resource id for Resources.getQuantityString(int, int), used with a count.
 */
package com.hihonor.hm.h5.container;

public final class R$plurals {
    public static final int mtrl_badge_content_description = 2131689543;

    private R$plurals() {
    }
}
