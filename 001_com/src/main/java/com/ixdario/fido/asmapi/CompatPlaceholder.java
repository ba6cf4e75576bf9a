/*
 * Empty final class that declares no members.
 */
package com.ixdario.fido.asmapi;

public final class CompatPlaceholder {
}
