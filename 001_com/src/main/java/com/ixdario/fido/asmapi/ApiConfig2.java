package com.ixdario.fido.asmapi;

/**
 * Holds no members and is final, so it cannot be extended or give instances any state.
 */
public final class ApiConfig2 {
}
