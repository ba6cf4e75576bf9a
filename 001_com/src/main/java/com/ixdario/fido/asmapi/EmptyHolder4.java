/*
 * Final class with no members; only its type can be used.
 */
package com.ixdario.fido.asmapi;

public final class EmptyHolder4
{
}
