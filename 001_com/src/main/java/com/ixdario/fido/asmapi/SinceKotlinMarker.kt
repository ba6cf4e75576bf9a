/*
 * Declares an empty interface marked as available from Kotlin 1.1.
 */
package com.ixdario.fido.asmapi

@SinceKotlin("1.1")
public interface SinceKotlinMarker
