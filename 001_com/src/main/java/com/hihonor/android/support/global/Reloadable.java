package com.hihonor.android.support.global;

/**
 * 网络异常时的重新加载内容。
 */
public interface Reloadable {

    /**
     * 重新获取内容
     */
    public void reloadWhenNetworkReady();

}
