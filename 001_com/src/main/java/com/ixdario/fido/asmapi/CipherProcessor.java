package com.ixdario.fido.asmapi;

/**
 * 加解密处理器接口.
 *
 */
public interface CipherProcessor {
    /**
     * 解密.
     *
     * @param data 解密数据
     * @return 解密后二进制数据
     */
    byte[] decrypt(TwoPartBytes data);

    /**
     * 加密.
     *
     * @param data 待加密数据
     * @return 加密后数据
     */
    TwoPartBytes encrypt(byte[] data);

    /**
     * 重置.
     */
    void reset();
}
