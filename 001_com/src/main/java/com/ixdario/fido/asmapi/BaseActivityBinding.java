package com.ixdario.fido.asmapi;

/**
 * 空的占位类
 */
public final class BaseActivityBinding {
}
