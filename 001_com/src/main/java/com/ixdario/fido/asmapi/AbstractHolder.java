package com.ixdario.fido.asmapi;

/**
 * The Class AbstractHolder.
 */
@Deprecated
public abstract class AbstractHolder {
}
