package com.ixdario.fido.asmapi;

/**
 * 空holder对象
 *
 */
public final class EmptyHolder24 {
}
