/*
 * Subclass of ApiBaseModel that declares no fields or methods of its own.
 */
package com.ixdario.fido.asmapi;

public class AsmApiExtension extends ApiBaseModel {
}
