package com.ixdario.fido.asmapi;

/**
 * Empty final class with no members, and it cannot be subclassed.
 */
public final class BlankHolder {}
