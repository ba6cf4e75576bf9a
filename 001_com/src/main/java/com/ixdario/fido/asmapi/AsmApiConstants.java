/*
 * An empty final class that declares no constants or other members.
 */
package com.ixdario.fido.asmapi;

public final class AsmApiConstants {
}
