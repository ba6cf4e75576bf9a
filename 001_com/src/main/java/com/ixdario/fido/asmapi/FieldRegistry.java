package com.ixdario.fido.asmapi;

/**
 * Base class of ApiCallPolicy, DefaultRegistry, MeasureDataStore and the other empty registry classes. They add no members to it and no caller uses a member of it, so it declares none.
 */
public class FieldRegistry {
}
