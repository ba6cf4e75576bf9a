package com.ixdario.fido.asmapi;

/**
 * 空持有者A4的定义
 */
public final class EmptyHolderA4 {
}
