/*
 * Marker interface with no members; implementing it adds only a type.
 */
package com.ixdario.fido.asmapi

interface PlaceholderMarker
