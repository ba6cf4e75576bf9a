/*
 * A subclass of PlaceholderF that adds one constant, DEFAULT_MODE, with the value 0.
 */
package com.ixdario.fido.asmapi;

/**
 * 默认模式基类
 * 提供默认模式相关的常量定义
 */
public class DefaultModeBase extends PlaceholderF {

    public static final int DEFAULT_MODE = 0;

}
