/*
 * Replaces substrings using a table of key and replacement pairs, matching greedily at a given
 * position: translateCodePoint tries key lengths from longest to shortest, writes the first
 * replacement found and returns how many chars it consumed, or 0 if none matched.
 */
package com.ixdario.fido.asmapi;

import java.io.IOException;
import java.io.Writer;
import java.util.HashMap;

public class LookupTranslator extends CharSequenceTranslator {
    public final HashMap<String, CharSequence> lookupMap = new HashMap<>();
    public final int shortest;
    public final int longest;

    /**
     * Each entry needs at least two elements, key then replacement; a repeated key keeps its later
     * replacement. With no entries, shortest stays Integer.MAX_VALUE and longest stays 0, so
     * nothing ever matches.
     */
    public LookupTranslator(CharSequence[]... entries) {
        int maxLength = 0;
        int minLength = Integer.MAX_VALUE;
        if (entries != null) {
            for (CharSequence[] entry : entries) {
                this.lookupMap.put(entry[0].toString(), entry[1]);
                int length = entry[0].length();
                if (length < minLength) {
                    minLength = length;
                }
                if (length > maxLength) {
                    maxLength = length;
                }
            }
        }
        this.shortest = minLength;
        this.longest = maxLength;
    }

    @Override
    public int translateCodePoint(CharSequence charSequence, int i, Writer writer) throws IOException {
        int length = this.longest;
        // The length is clipped near the end of the input: with keys "ab" and "a", the input "abc"
        // at 0 matches "ab" and returns 2, while at 2 only "c" is tried, misses, and 0 is
        // returned.
        if (i + length > charSequence.length()) {
            length = charSequence.length() - i;
        }
        // Try the longest possible key first, then shorter ones.
        while (length >= this.shortest) {
            CharSequence subSequence = charSequence.subSequence(i, i + length);
            CharSequence replacement = this.lookupMap.get(subSequence.toString());
            if (replacement != null) {
                writer.write(replacement.toString());
                return length;
            }
            length--;
        }
        return 0;
    }
}
