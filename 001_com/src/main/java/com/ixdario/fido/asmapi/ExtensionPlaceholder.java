/*
 * Adds nothing to ApiBaseModel; it only gives that model a separate type.
 */
package com.ixdario.fido.asmapi;

public class ExtensionPlaceholder extends ApiBaseModel {
}
