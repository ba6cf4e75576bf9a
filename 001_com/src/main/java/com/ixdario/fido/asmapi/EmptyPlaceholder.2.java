package com.ixdario.fido.asmapi;

/**
 * Final and has no members, so it carries no state or behaviour.
 */
public final class EmptyPlaceholder {


}
