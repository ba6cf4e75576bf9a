/*
 * Holds a text with two ratios and compares input against the text ignoring case; the ratios are
 * stored but unused here.
 */
package com.ixdario.fido.asmapi;

public class TextMatcher {
    public final String text;
    public final float ratioY;
    public final float ratioX;

    public TextMatcher(String text, float ratioX, float ratioY) {
        this.text = text;
        this.ratioY = ratioY;
        this.ratioX = ratioX;
    }

    /**
     * Only a carriage return on the stored text is dropped: text "OK\r" matches "ok", but text
     * "OK" does not match "ok\r".
     */
    public boolean matchesIgnoringLineEnding(String input) {
        if (text.equalsIgnoreCase(input)) {
            return true;
        }
        if (text.endsWith("\r")) {
            // Compare again without the trailing carriage return.
            return text.substring(0, text.length() - 1).equalsIgnoreCase(input);
        }
        return false;
    }
}
