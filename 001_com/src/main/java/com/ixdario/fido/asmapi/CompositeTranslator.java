/*
 * Chains several translators and lets the first one that consumes input at a position handle it.
 */
package com.ixdario.fido.asmapi;

import java.io.IOException;
import java.io.Writer;

public class CompositeTranslator extends CharSequenceTranslator {
    public final CharSequenceTranslator[] translators;

    public CompositeTranslator(CharSequenceTranslator... translators) {
        this.translators = translators;
    }

    @Override
    public int translateCodePoint(CharSequence input, int index, Writer writer) throws IOException {
        CharSequenceTranslator[] arr = this.translators;
        int length = arr.length;

        // Translators are tried in array order and the first nonzero count wins, so later
        // translators never see that position.
        for(int i = 0; i < length; ++i) {
            int consumed = arr[i].translateCodePoint(input, index, writer);
            if (consumed != 0) {
                return consumed;
            }
        }

        // Zero means no translator consumed anything at this index; an empty array always gives
        // zero.
        return 0;
    }

}
