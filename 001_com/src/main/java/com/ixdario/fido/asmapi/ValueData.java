/*
 * Holds a string value and an int status code, with an expiry fixed at construction to 24 hours
 * later.
 */
package com.ixdario.fido.asmapi;

/**
 * 带过期时间的值数据
 */
public class ValueData {
    /**
     * 值数据
     */
    public String value;

    /**
     * 状态码
     */
    public int code;

    /**
     * 过期时间
     */
    public long expiredTime;

    /**
     * 构造函数，过期时间为一天后
     *
     * @param value 值数据
     * @param state 状态码
     */
    public ValueData(String value, int state) {
        this.value = value;
        this.code = state;

        // 86400000 ms is 24 × 60 × 60 × 1000. Expiry is measured on the wall clock, so it moves if
        // the system time changes.
        expiredTime = System.currentTimeMillis() + 86400000L;
    }

    @Override
    public String toString() {
        // The output includes the raw value, so logging this object logs the value too.
        return "ValueData{" + "value='" + value + '\'' + ", code=" + code + ", expired=" + expiredTime + '}';
    }
}
