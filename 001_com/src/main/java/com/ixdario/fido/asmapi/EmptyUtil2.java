package com.ixdario.fido.asmapi;

/**
 * EmptyUtil
 *
 */
public final class EmptyUtil2 {
}
