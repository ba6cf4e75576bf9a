/*
 * Declares an empty marker interface, with no members, for types to implement.
 */
package com.ixdario.fido.asmapi

interface Marker2
