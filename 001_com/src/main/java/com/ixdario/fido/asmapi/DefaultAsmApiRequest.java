/*
 * Empty request model that inherits all of its state and behaviour from ApiBaseModel.
 */
package com.ixdario.fido.asmapi;

public class DefaultAsmApiRequest extends ApiBaseModel {}
