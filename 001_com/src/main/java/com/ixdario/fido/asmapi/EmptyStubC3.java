package com.ixdario.fido.asmapi;

/**
 * empty stub class
 *
 */
public final class EmptyStubC3 {
}
