package com.ixdario.fido.asmapi;

/**
 * The command that Handler2.handleCommand receives. It declares no members: nothing reads one.
 */
public final class HandlerCommand {}
