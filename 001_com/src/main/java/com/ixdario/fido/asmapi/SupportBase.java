/*
 * Subclass of ApiBaseModel that adds no members of its own.
 */
package com.ixdario.fido.asmapi;

public class SupportBase extends ApiBaseModel {
}
