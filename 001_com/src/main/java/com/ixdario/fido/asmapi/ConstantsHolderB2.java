/*
 * Final class with no members, so it holds no constants or behaviour.
 */
package com.ixdario.fido.asmapi;

public final class ConstantsHolderB2 {
}
