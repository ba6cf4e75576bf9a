package com.ixdario.fido.asmapi;

import android.os.Bundle;

/**
 * 账户视图接口
 *
 *
 */
public interface AccountView extends BaseView {
    /**
     * 显示消息
     *
     * @param message 消息内容
     */
    void showMessage(String message);

    /**
     * 设置按钮是否可用
     *
     * @param enabled 按钮是否可用，true表示可用，false表示不可用
     */
    void setButtonEnabled(boolean enabled);

    /**
     * 隐藏加载状态
     */
    void hideLoading();

    /**
     * 显示进度
     *
     * @param progress 进度值
     * @param total    总进度值
     */
    void showProgress(int progress, int total);

    /**
     * 保存用户输入的账号和密码
     *
     * @param account  账号
     * @param password 密码
     */
    void saveCredentials(String account, String password);

    /**
     * 清空用户输入的账号和密码
     */
    void clearInput();

    /**
     * 完成所有逻辑
     */
    void finishPage();

    /**
     * Reports whether a loading state is currently shown.
     */
    boolean isLoading();

    /**
     * A short hint message, kept apart from showToast and showMessage.
     */
    void showHint(String toastMsg);

    /**
     * Reports whether a request sent from this view has not yet finished, so callers can check
     * before sending another.
     */
    boolean hasPendingRequest();

    /**
     * 错误提示
     *
     * @param hasAccountName 是否存在用户名
     * @param message        提示消息
     */
    void showErrorTip(boolean hasAccountName, String message);

    /**
     * 显示指定id的字符串提示
     *
     * @param strId 字符串ID
     */
    void setTitleRes(int strId);

    /**
     * 显示指定字符串的提示
     *
     * @param str 字符串
     */
    void showToast(String str);

    /**
     * 输入合法
     */
    boolean isInputValid();

    /**
     * 账号处理
     *
     * @param account 账户
     * @param type    类型
     */
    void showAccountError(String account, String type);

    /**
     * 显示请求失败对话框
     *
     * @param errBundle 错误信息
     */
    @Override
    void showRequestFailedDialog(Bundle errBundle);

    /**
     * 网络异常Toast
     */
    void showNetworkError();

    /**
     * 登录成功
     */
    void showSuccess();

    /**
     * Rebuilds the rows that follow the user info (the social card); a screen without them has nothing to do.
     */
    default void refreshDetailViews() {
    }
}
