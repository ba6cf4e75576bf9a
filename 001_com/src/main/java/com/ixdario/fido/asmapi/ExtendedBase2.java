/*
 * Subclass of ApiBaseModel that adds no members of its own.
 */
package com.ixdario.fido.asmapi;

public class ExtendedBase2 extends ApiBaseModel {
}
