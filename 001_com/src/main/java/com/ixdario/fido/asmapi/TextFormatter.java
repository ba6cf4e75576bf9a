/*
 * format ignores the PluginBridge it is given and returns an empty string.
 */
package com.ixdario.fido.asmapi;

public final class TextFormatter
{
    public static String format(final PluginBridge input) {
        return "";
    }
}
