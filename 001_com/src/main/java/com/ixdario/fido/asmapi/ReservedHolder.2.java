package com.ixdario.fido.asmapi;

/**
 * Has no members of any kind, so it carries no data.
 */
public final class ReservedHolder
{
}
