package com.ixdario.fido.asmapi;

/**
 * 启动接口抽象
 */
public interface Startable {
    /**
     * 启动组件
     */
    void start();

    /**
     * 停止组件
     */
    void stop();
}
