package com.ixdario.fido.asmapi;

/**
 * A null str yields the text "null", as StringBuilder.append(String) does.
 */
public final class StringBuilders2 {

    /**
     * Wraps a String as a StringBuilder.
     *
     * @param str The String to wrap
     * @return A new StringBuilder using the given String
     */
    public static StringBuilder wrapAsBuilder(final String text) { return new StringBuilder().append(text); }
}
