/*
 * Adds nothing to ApiBaseModel; it exists only as a distinct subtype.
 */
package com.ixdario.fido.asmapi;

public class AppBaseComponent extends ApiBaseModel {}
