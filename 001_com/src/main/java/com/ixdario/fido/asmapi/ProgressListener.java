package com.ixdario.fido.asmapi;

/**
 * 定义用户界面进度条和过程状态改变回调
 *
 */
public interface ProgressListener {
    /**
     * 过程启动
     */
    void onStart();

    /**
     * 状态改变回调
     *
     * @param status 当前状态
     */
    void onStatus(int status);

    /**
     * 进度回调
     *
     * @param progress 当前进度
     * @param max      总进度
     */
    void onProgress(long progress, long max);

    /**
     * 过程被终止
     */
    void onStop();

    /**
     * 过程被暂停
     */
    void onPause();

    /**
     * 从暂停中恢复
     */
    void onResume();
}
