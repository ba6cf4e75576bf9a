package com.ixdario.fido.asmapi;

/**
 * 默认常量持有类
 */
public class DefaultConstants5 extends BaseHolder2 {
    /**
     * 默认值：0
     */
    public static final int DEFAULT_VALUE = 0;
}
