/*
 * Extends ApiBaseModel without adding or overriding any member.
 */
package com.ixdario.fido.asmapi;

public class EmptySubclass extends ApiBaseModel {
}
