/*
 * Empty subclass of FieldRegistry that adds no fields or behaviour.
 */
package com.ixdario.fido.asmapi;

public class ContactSearchView extends FieldRegistry {
}
