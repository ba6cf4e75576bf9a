/*
 * Concrete subclass of ApiBaseModel that adds no members of its own.
 */
package com.ixdario.fido.asmapi;

public class EmptyBaseView extends ApiBaseModel {
}
