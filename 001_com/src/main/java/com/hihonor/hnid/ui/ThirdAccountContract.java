package com.hihonor.hnid.ui;

import android.content.Intent;
import android.os.Bundle;

/**
 * 第三方登录与绑定界面的业务逻辑协议
 *
 */
public interface ThirdAccountContract {

    /**
     * 第三方登录与绑定界面的UI显示协议
     */
    interface View {
        /**
         * onActivityResult函数的三方登录与绑定扩展
         * 
         * @param requestCode 请求码
         * @param resultCode 响应码
         * @param data 数据
         * @return 是否已处理
         */
        boolean activityResultThirdLogin(int requestCode, int resultCode, Intent data);

        /**
         * 第三方登录
         * 
         * @param param 登录参数
         */
        void loginThirdAccount(Bundle param);

        /**
         * 关闭对话框
         */
        void dismissDialog();

        /**
         * onActivityResult
         * 
         * @param requestCode 请求码
         * @param resultCode 响应码
         * @param data 数据
         */
        void onActivityResult(int requestCode, int resultCode, Intent data);

        /**
         * onDestroy
         */
        void onDestroy();

    }
}
