package com.ixdario.fido.asmapi;

/**
 * Declares no methods, so any class can implement it freely.
 */
public interface MarkerInterface3 {
}
