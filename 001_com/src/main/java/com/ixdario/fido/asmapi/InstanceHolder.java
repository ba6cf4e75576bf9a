/*
 * Final class whose only member is a static field of its own type, null until assigned.
 */
package com.ixdario.fido.asmapi;

public final class InstanceHolder {

    public static InstanceHolder instance;
}
