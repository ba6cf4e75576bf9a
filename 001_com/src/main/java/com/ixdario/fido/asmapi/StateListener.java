package com.ixdario.fido.asmapi;

import java.util.List;

/**
 * 状态变化监听器
 *
 */
public interface StateListener extends BaseView {
    /**
     * 当加载完以后回调
     *
     * @param list 列表
     */
    void onListLoaded(List<AccountItem> list);

    /**
     * 状态变化回调
     *
     * @param state 状态
     */
    void onStateChanged(int state);

    /**
     * 回调进度
     *
     * @param errorCode 错误码
     */
    void onProgress(int errorCode);
}
