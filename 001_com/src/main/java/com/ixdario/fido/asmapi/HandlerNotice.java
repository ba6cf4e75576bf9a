package com.ixdario.fido.asmapi;

/**
 * The notice that Handler2.handleNotice receives. It declares no members: nothing reads one.
 */
public final class HandlerNotice {}
