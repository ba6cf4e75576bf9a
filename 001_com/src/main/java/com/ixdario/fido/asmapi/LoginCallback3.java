package com.ixdario.fido.asmapi;

import android.content.Intent;
import android.os.Bundle;

import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;

/**
 * 登录回调
 *
 */
public interface LoginCallback3 {

    /**
     * 检查有无读取电话号码权限
     *
     * @param requestCode 请求码
     * @return true：有，false：没有
     */
    boolean checkReadPhoneStatePermission(int requestCode);

    /**
     * 弹出引导框
     */
    void showPermissionTipDialog();

    /**
     * 上报各种场景下登录成功的results
     *
     * @param result 结果
     */
    void reportLoginSuccess(String result);

    /**
     * 上报各种场景下登录失败的results
     *
     * @param resultCode 错误码
     * @param result     结果
     */
    void reportLoginFailed(String resultCode, String result);

    /**
     * 上报登录单击事件
     *
     * @param loginWay 登录方式
     */
    void reportLoginClick(String loginWay);

    /**
     * 获得安全手机
     *
     * @return 安全手机号码
     */
    String getSecurityPhone();

    /**
     * 判断是否是应用跳转登录
     *
     * @return true：应用跳转，false：登录中心跳转
     */
    boolean isFromOneKeyLogin();

    /**
     * 检查登录成功回调
     *
     * @param result 结果
     */
    void checkLogin(Intent result);

    /**
     * 更新三方登录页面显示
     *
     * @param errorStatus 错误状态码
     * @param stokenType  令牌类型
     * @param appError    应用端错误
     */
    void thirdLoginAddPassword(ErrorStatus errorStatus, String stokenType, int appError);

    /**
     * 更新三方登录页面显示
     *
     * @param his      his
     * @param s        字符串参数
     * @param hnAccount 账号
     */
    void thirdLoginGetUserArgs(Bundle his, String s, HnAccount hnAccount);

    /**
     * 第三方登录按钮是否点击的
     *
     * @param isThirdLoginViewClicked 是否点击
     */
    void setIsThirdLoginViewClicked(boolean isThirdLoginViewClicked);
}
