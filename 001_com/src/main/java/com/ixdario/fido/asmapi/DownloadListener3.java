package com.ixdario.fido.asmapi;

/**
 * 下载监听扩展接口
 *
 */

public interface DownloadListener3 extends UpdateResultCallback {

    /**
     * 下载预约成功
     *
     * @param downloadInfo DownloadTaskInfo 预约更新后的安装包信息
     */
    void onDownloadWaiting(DownloadTaskInfo downloadInfo);


    /**
     * 下载开始回调
     *
     * @param downloadInfo DownloadTaskInfo 下载回调实体
     */
    void onDownloadStart(DownloadTaskInfo downloadInfo);


    /**
     * 下载中回调
     *
     * @param downloadInfo DownloadTaskInfo 下载回调通知
     */
    void onDownloadProgress(DownloadTaskInfo downloadInfo);


    /**
     * 下载暂停
     *
     * @param downloadInfo DownloadTaskInfo 下载回调通知
     */
    void onDownloadPause(DownloadTaskInfo downloadInfo);


    /**
     * 下载安装包成功，准备安装
     *
     * @param downloadInfo DownloadTaskInfo 下载回调实体
     */
    void onDownloadSuccess(DownloadTaskInfo downloadInfo);


    /**
     * 下载失败
     *
     * @param downloadInfo DownloadTaskInfo 下载回调通知
     */
    void onDownloadFail(DownloadTaskInfo downloadInfo);


    /**
     * 开始安装
     *
     * @param downloadInfo DownloadTaskInfo
     */
    void onInstallStart(DownloadTaskInfo downloadInfo);


    /**
     * 安装成功
     *
     * @param downloadInfo DownloadTaskInfo
     */
    void onInstallSuccess(DownloadTaskInfo downloadInfo);

    /***
     * 安装失败
     * @param downloadInfo DownloadTaskInfo
     */
    void onInstallFail(DownloadTaskInfo downloadInfo);

    /***
     * 安装服务异常断开
     */
    void onServiceShutdown();

    /**
     * 下载安装取消
     *
     * @param downloadInfo DownloadTaskInfo
     */
    void onDownloadInstallCancel(DownloadTaskInfo downloadInfo);
}
