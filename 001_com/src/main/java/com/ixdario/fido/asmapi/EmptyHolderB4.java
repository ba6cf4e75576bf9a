package com.ixdario.fido.asmapi;

/**
 * 空持有者B4的定义
 */
public final class EmptyHolderB4 {
}
