package com.ixdario.fido.asmapi;

/**
 * desc 错误的view
 */
public interface ErrorView extends BaseView {

    /**
     * set ui about retry count
     *
     * @param count 重试次数
     */
    void showRetryCount(int count);

    /**
     * show error message
     *
     * @param message 错误信息
     */
    void showMessage(String message);

}
