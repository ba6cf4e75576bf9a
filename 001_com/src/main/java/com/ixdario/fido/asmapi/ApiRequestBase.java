package com.ixdario.fido.asmapi;

/**
 * Base class of LegacyDefaultsA. They add no members to it and no caller uses a member of it, so it declares none.
 */
public class ApiRequestBase {
}
