/*
 * Escaper that only classifies each code point and never writes to the output.
 */
package com.ixdario.fido.asmapi;

import java.io.Writer;

/**
 * Matches code points in the UTF-16 surrogate range.
 */
public class SurrogateCharFilter extends CodePointEscaper {
    private static final int MAX_SURROGATE_CHAR = 0xDFFF;

    private static final int MIN_SURROGATE_CHAR = 0xD800;

    @Override
    public boolean translateCodePoint(int code, Writer out) {
        // True for 0xD800 through 0xDFFF inclusive, so 0xD83D gives true and 0x41 gives false.
        return code >= SurrogateCharFilter.MIN_SURROGATE_CHAR && code <= SurrogateCharFilter.MAX_SURROGATE_CHAR;
    }
}
