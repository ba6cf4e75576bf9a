package com.ixdario.fido.asmapi;

/**
 * Makes a value safe to stand between the single quotes of a "javascript:callback('...')" call that the
 * self-service screen loads into its page: quotes, backslashes, line ends, angle brackets and other control or
 * non-ASCII characters become JavaScript escapes, so the page reads back the same text. Null becomes "".
 */
public final class JsArgEncoder {
    private JsArgEncoder() {
    }

    public static String encode(String value) {
        if (value == null) {
            return "";
        }
        StringBuilder out = new StringBuilder(value.length() + 16);
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c == '\'' || c == '"' || c == '\\' || c == '<' || c == '>' || c == '&' || c == '/') {
                out.append(String.format("\\x%02x", (int) c));
            } else if (c < 0x20 || c > 0x7e) {
                out.append(String.format("\\u%04x", (int) c));
            } else {
                out.append(c);
            }
        }
        return out.toString();
    }
}
