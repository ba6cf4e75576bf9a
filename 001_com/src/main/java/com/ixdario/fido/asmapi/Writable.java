/*
 * Declares one operation, Cardinal, which writes to an Appendable and may throw IOException.
 */
package com.ixdario.fido.asmapi;

import java.io.IOException;

public interface Writable {
    void Cardinal(Appendable appendable) throws IOException;
}
