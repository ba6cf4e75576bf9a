/*
 * Supplies a fixed key-part string through one static, stateless accessor.
 */
package com.hihonor.cloudservice.auth.keys;

public final class KeyPartHolder {
    /**
     * Returns the same constant string on every call.
     */
    public static String getKeyPart() {
        return "KEY_PART_PLACEHOLDER";
    }
}
