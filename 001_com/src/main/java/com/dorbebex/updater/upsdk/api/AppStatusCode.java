package com.dorbebex.updater.upsdk.api;

import androidx.annotation.Keep;

/**
 * 下载状态码信息
 *
 */
@Keep
public interface AppStatusCode {

    /**
     * 任务状态不存在
     */
    int STATUS_NONE = -1;

    /**
     * 任务初始化状态
     */
    int DOWNLOAD_INIT = 2002;

    /**
     * 任务开始下载
     */
    int DOWNLOAD_START = 2003;

    /**
     * 任务正在下载中
     */
    int DOWNLOAD_RUNNING = 2004;

    /**
     * 任务下载成功
     */
    int DOWNLOAD_SUCCESS = 2005;

    /**
     * 任务下载失败
     */
    int DOWNLOAD_FAIL = 2006;

    /**
     * 任务下载暂停
     */
    int DOWNLOAD_PAUSE = 2007;

    /**
     * 任务下载取消
     */
    int DOWNLOAD_CANCEL = 2008;

    /**
     * 任务等待下载
     */
    int DOWNLOAD_WAIT = 2009;

    /**
     * 正在安装
     */
    int INSTALL_RUNNING = 2011;

    /**
     * 安装成功
     */
    int INSTALL_SUCCESS = 2012;

    /**
     * 安装失败
     */
    int INSTALL_FAIL = 2013;
}
