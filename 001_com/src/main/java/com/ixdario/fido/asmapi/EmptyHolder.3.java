package com.ixdario.fido.asmapi;

/**
 * Holds nothing despite its name; no fields or methods here.
 */
public final class EmptyHolder {

}
