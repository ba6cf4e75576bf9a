package com.ixdario.fido.asmapi;

/**
 * Final class with no members, state or behavior.
 */
public final class ReservedType {}
