/*
 * Wraps a single boolean that is fixed at construction and read through getValue or the public
 * field.
 */
package com.ixdario.fido.asmapi;

public class BooleanHolder {
    // 将value设为final，表示该字段值一旦初始化就不能被修改
    public final boolean value;

    // 构造函数，用于初始化boolean值
    public BooleanHolder(boolean value) {
        this.value = value;
    }

    // 提供访问value的方法
    public boolean getValue() {
        return value;
    }
}
