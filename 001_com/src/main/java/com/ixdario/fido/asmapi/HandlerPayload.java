package com.ixdario.fido.asmapi;

/**
 * The payload that Handler2.handlePayload receives. It declares no members: nothing reads one.
 */
public final class HandlerPayload {}
