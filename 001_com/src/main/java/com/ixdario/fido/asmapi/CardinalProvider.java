/*
 * Extends ByteChannel with one more method, Cardinal, which returns an int.
 */
package com.ixdario.fido.asmapi;

public interface CardinalProvider extends ByteChannel {
    int Cardinal();
}
