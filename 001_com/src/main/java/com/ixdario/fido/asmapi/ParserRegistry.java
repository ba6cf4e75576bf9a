/*
 * Collects image header parsers in insertion order, with both methods locked on the instance.
 * getParsers returns the live list, so any use of it after the call is outside that lock.
 */
package com.ixdario.fido.asmapi;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.ImageHeaderParser;

import java.util.ArrayList;
import java.util.List;

public final class ParserRegistry {
    public final List<ImageHeaderParser> parsers = new ArrayList();

    public synchronized void addParser(@NonNull ImageHeaderParser parser) {
        this.parsers.add(parser);
    }

    @NonNull
    public synchronized List<ImageHeaderParser> getParsers() {
        return this.parsers;
    }
}
