package com.ixdario.fido.asmapi;

/**
 * Adds no members; it behaves exactly as ApiBaseModel.
 */
public class ReservedBase extends ApiBaseModel {
}
