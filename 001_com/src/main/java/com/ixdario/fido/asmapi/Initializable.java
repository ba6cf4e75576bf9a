package com.ixdario.fido.asmapi;

/**
 * 用于判断对象初始化成功与否的接口
 */
public interface Initializable {
    /**
     * <p>isInitialized</p>
     *
     * @return a boolean.
     */
    boolean isInitialized();
}
