/*
 * Holds five consecutive XML-resource ids, 2132017175 to 2132017179, each of which
 * Resources.getXml(int) opens as an XmlResourceParser.
 */
package com.hihonor.hm.h5.container;

public final class R$xml {
    public static final int standalone_badge = 2132017175;
    public static final int standalone_badge_gravity_bottom_end = 2132017176;
    public static final int standalone_badge_gravity_bottom_start = 2132017177;
    public static final int standalone_badge_gravity_top_start = 2132017178;
    public static final int standalone_badge_offset = 2132017179;

    private R$xml() {
    }
}
