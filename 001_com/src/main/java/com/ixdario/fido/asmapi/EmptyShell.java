/*
 * Declares a final class with no members, which nothing can subclass.
 */
package com.ixdario.fido.asmapi;

public final class EmptyShell {}
