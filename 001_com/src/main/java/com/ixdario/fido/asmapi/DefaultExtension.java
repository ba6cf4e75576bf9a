/*
 * Subclass of ApiBaseModel that declares no members and inherits everything unchanged.
 */
package com.ixdario.fido.asmapi;

public class DefaultExtension extends ApiBaseModel {
}
