/*
 * An empty subclass of ApiBaseModel that adds no fields or behaviour.
 */
package com.ixdario.fido.asmapi;

public class CustomBase extends ApiBaseModel {
}
