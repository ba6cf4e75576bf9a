/*
 * Supplies one fixed key-part string through a static accessor, holding no state.
 */
package com.hihonor.cloudservice.core.key;

public final class KeyParts {

    /**
     * 获取接入方的key
     *
     * @return 接入方的key
     */
    public static String getKeyPart() {
        return "YOUR_KEY_PART";
    }
}
