/*
 * Declares EmptyHolder9, a final class with no fields or methods.
 */
package com.ixdario.fido.asmapi;

public final class EmptyHolder9
{
}
