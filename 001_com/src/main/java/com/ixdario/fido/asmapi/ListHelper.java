/*
 * Static helpers that take a PayServiceClient: setLabel has no effect and toList returns null.
 */
package com.ixdario.fido.asmapi;

import java.util.List;

public final class ListHelper {

    public static void setLabel(PayServiceClient client, String label) {}

    public static List toList(PayServiceClient client) {
        return null;
    }
}
