/*
 * Declares an empty final class with only a public no-argument constructor.
 */
package com.ixdario.fido.asmapi;

public final class EmptyStub2 {
    public EmptyStub2() {}
}
