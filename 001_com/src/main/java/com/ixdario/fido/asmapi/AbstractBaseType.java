/*
 * An abstract class with no members, so it serves only as a supertype.
 */
package com.ixdario.fido.asmapi;

public abstract class AbstractBaseType {
}
