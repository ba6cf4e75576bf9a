package com.ixdario.fido.asmapi;

/**
 * Final and memberless, so it holds no state and cannot be extended.
 */
public final class EmptyHolder {}
