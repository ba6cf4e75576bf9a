package com.ixdario.fido.asmapi;

/**
 * Has no members, and being final it cannot be subclassed.
 */
public final class Placeholder11 {
}
