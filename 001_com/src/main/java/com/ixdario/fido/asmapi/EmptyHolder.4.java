package com.ixdario.fido.asmapi;

/**
 * Declared final with no members, so it carries neither state nor behavior.
 */
public final class EmptyHolder {}
