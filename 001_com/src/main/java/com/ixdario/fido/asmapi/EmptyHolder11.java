/*
 * An empty final class with only a no-argument constructor and no state.
 */
package com.ixdario.fido.asmapi;

public final class EmptyHolder11 {
    public EmptyHolder11() {
    }
}
