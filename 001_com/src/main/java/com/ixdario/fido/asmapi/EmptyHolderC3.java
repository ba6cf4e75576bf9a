package com.ixdario.fido.asmapi;

/**
 * 空持有者C3的定义
 */
public final class EmptyHolderC3 {
}
