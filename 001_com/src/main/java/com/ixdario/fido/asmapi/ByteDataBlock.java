/*
 * Abstract base pairing a type byte with a data array, leaving process to subclasses.
 */
package com.ixdario.fido.asmapi;

public abstract class ByteDataBlock {
    /**
     * 类型
     */
    public byte type;
    /**
     * 数据
     */
    public byte[] data;


    public abstract void process();

}
