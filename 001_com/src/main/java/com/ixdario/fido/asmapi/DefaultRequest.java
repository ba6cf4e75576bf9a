/*
 * Empty request model that adds nothing to its ApiBaseModel base.
 */
package com.ixdario.fido.asmapi;

public class DefaultRequest extends ApiBaseModel {

    public DefaultRequest() {
    }
}
