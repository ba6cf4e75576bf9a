/*
 * Integer flags for password messages. They signal server, key and network errors, a frozen
 * account, and whether the service progress dialog should open or close.
 */
package com.huawei.eventbus.message.pwdmessage;

public class PwdMessageFlag {
    /*Service异常*/
    public final static int SEVER_ERROR = 0X01;
    /*设置Service开启dialog*/
    public final static int SHOW_PROGRESS_DIALOG = 0X02;
    /*设置Service关闭dialog*/
    public final static int DISMISS_PROGRESS_DIALOG = 0X03;
    /*秘钥异常*/
    public final static int PRIVATE_KEY_ERROR = 0X04;

    /*网络异常*/
    public static final int NETWORK_ERROR = 0X05;
    /*用户被冻结*/
    public static final int PRIVATE_ACCOUNT_FREEZE = 0X06;
}
