package com.hihonor.cloudservice.core.key;

public final class KeyProvider {

    /**
     * Returns the same fixed string on every call.
     */
    public static String getKeyPart() {
        // One fixed part of the key material.
        return "KEY_PART_PLACEHOLDER";
    }
}
