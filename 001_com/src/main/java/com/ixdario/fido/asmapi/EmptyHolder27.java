package com.ixdario.fido.asmapi;

/**
 * 空类
 *
 */
public final class EmptyHolder27 {
}
