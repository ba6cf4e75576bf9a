package com.ixdario.fido.asmapi;

/**
 * Has no fields or methods; usable only as a type.
 */
public final class EmptyMarker {

}
