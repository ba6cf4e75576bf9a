package com.ixdario.fido.asmapi;

import java.io.InputStream;

/**
 * An abstract input stream that wraps an underlying <code>InputStream</code>
 * and carries a count given at creation.
 *
 */
public abstract class CountedInputStream extends InputStream {

    /**
     * Wrapped stream; releaseWrapped acts on it only when it is an IndefiniteLengthInputStream.
     */
    public final InputStream wrapped;
    public int count;

    public CountedInputStream(InputStream out, int indent) {
        this.wrapped = out;
        // The count is whatever the subclass passes as indent; nothing here updates it.
        this.count = indent;
    }

    /**
     * Returns the count this CountedInputStream was created with.
     */
    public int getCount() {
        return count;
    }

    public final void releaseWrapped() {
        if (wrapped instanceof IndefiniteLengthInputStream) {
            IndefiniteLengthInputStream indefiniteStream = (IndefiniteLengthInputStream) wrapped;
            // The stop flag is set before the check so the check can stop at the end-of-contents
            // marker.
            indefiniteStream.singleByteMode = true;
            indefiniteStream.checkEndOfContents();
        }
    }

}
