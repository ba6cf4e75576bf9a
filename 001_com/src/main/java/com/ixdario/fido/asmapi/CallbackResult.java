package com.ixdario.fido.asmapi;

/**
 * The result that a Listener receives; its callers read nothing of it.
 */
public class CallbackResult {
}
