/*
 * Final class declaring no fields or methods of its own.
 */
package com.ixdario.fido.asmapi;

public final class NullSentinelB {}
