package com.ixdario.fido.asmapi;

import java.io.IOException;
import java.io.Writer;

/**
 * <p>Translates single code points. Each code point is handed to
 * {@link #translateCodePoint(int, Writer)} which can decide whether to
 * escape out the code point or just pass it through.</p>
 *
 */
public abstract class CodePointEscaper extends CharSequenceTranslator {

    /**
     * <p>Translates a code point so that it is suitable for insertion into
     * the output. Implementations of this method may choose to escape the
     * found code point or write it out as-is.<p>
     *
     * @param codePoint The Unicode code point
     * @param out The Writer used to output the result
     * @return true if the input could be escaped, else false for default processing
     * @throws IOException if and only if the Writer produces an IOException
     */
    public abstract boolean translateCodePoint(int codePoint, Writer out)
            throws IOException;

    /**
     * Translate the code point at the given index into text.
     *
     * @param input  CharSequence that is being translated
     * @param index  int representing the current point of translation
     * @param out    Writer to translate the text to
     * @return 1 if the code point was consumed, else 0
     * @throws IOException if and only if the Writer produces an IOException
     */
    @Override
    public final int translate(final CharSequence input, final int index, final Writer out)
            throws IOException {
        // codePointAt reads a surrogate pair as one code point, so supplementary characters reach
        // translateCodePoint whole.
        final int codePoint = Character.codePointAt(input, index);
        final boolean consumed = translateCodePoint(codePoint, out);
        // The result counts code points, not chars, so a consumed surrogate pair still returns 1.
        // Returning 0 leaves the code point to the caller's default handling.
        return consumed ? 1 : 0;
    }
}
