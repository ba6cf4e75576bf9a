/*
 * Empty final class: no fields or methods, only the default constructor.
 */
package com.ixdario.fido.asmapi;

public final class ReservedMarkers
{
}
