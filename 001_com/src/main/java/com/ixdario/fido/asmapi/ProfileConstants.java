/*
 * Empty final class with no fields, methods or constants declared.
 */
package com.ixdario.fido.asmapi;

public final class ProfileConstants {
}
