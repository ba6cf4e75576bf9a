/*
 * Subclass of ApiBaseModel that adds no fields or methods.
 */
package com.ixdario.fido.asmapi;

public class AsmApiBase extends ApiBaseModel {

}
