/*
 * An empty subclass of FieldRegistry that declares no members of its own.
 */
package com.ixdario.fido.asmapi;

public class BaseConstants2 extends FieldRegistry {
}
