package com.ixdario.fido.asmapi;

/**
 * The event that Handler2.handleEvent receives. It declares no members: nothing reads one.
 */
public final class HandlerEvent {}
