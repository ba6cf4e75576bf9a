/*
 * Declares an empty final class with no members.
 */
package com.ixdario.fido.asmapi;

public final class Constants2 {
}
