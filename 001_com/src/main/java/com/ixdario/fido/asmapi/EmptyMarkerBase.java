package com.ixdario.fido.asmapi;

/**
 * Base class with no members; extending it adds no behavior.
 */
public class EmptyMarkerBase {
}
