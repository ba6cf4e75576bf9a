/*
 * Final class with an empty body; it carries no state or behaviour.
 */
package com.ixdario.fido.asmapi;

public final class EmptyHolderTwo {}
