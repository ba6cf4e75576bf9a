/*
 * Extends BaseConstants2 with one constant, DEFAULT_CODE, set to zero.
 */
package com.ixdario.fido.asmapi;

/**
 * 常量声明类
 *
 */
public class DefaultConstants3 extends BaseConstants2 {
    public static final int DEFAULT_CODE = 0;
}
