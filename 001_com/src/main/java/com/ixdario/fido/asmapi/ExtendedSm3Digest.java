/*
 * Adds no members; all behaviour comes from FieldRegistry.
 */
package com.ixdario.fido.asmapi;

public class ExtendedSm3Digest extends FieldRegistry {
}
