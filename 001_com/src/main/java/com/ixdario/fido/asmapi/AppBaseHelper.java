/*
 * Adds no members of its own; all behavior comes from FieldRegistry.
 */
package com.ixdario.fido.asmapi;

public class AppBaseHelper extends FieldRegistry {

}
