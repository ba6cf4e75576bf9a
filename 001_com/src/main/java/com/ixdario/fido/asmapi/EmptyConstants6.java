/*
 * Final class with no members; it holds no constants or behavior.
 */
package com.ixdario.fido.asmapi;

public final class EmptyConstants6 {
}
