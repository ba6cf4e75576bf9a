/*
 * Declares an empty final class with no fields, methods or behaviour.
 */
package com.ixdario.fido.asmapi;

public final class Constants5 {
}
