/*
 * Declares view callbacks that show a tip or an error, or dismiss loading.
 */
package com.ixdario.fido.asmapi;

public interface AccountView3 extends ActivityProvider {

    /**
     * 显示提示
     *
     * @param message 提示内容
     */
    void showTip(String message);

    void showError(String error);

    void dismissLoading();
}
