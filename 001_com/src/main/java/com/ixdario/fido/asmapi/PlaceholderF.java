/*
 * Subclass of ApiBaseModel that declares no members of its own.
 */
package com.ixdario.fido.asmapi;

public class PlaceholderF extends ApiBaseModel {
}
