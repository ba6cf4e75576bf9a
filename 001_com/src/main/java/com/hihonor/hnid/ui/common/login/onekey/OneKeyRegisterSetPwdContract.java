/*
 * Defines the contract between the one-key login set-password screen and its presenter. The View
 * extends PasswordCheckView: methods marked @Override restate inherited callbacks, and the rest
 * add home zone, OAuth domain, site domain and choose-account accessors and setters, plus
 * weak-password, repeated-character and user-operation reporting. The Presenter is an abstract
 * AccountPresenter. Implementations must accept a RegisterAccountView and start phone
 * registration, and they receive their account through the constructor. The nested types carry the
 * whole contract, so a screen implements View and its presenter extends Presenter.
 */
package com.hihonor.hnid.ui.common.login.onekey;

import android.content.Intent;
import android.os.Bundle;

import com.ixdario.fido.asmapi.PasswordCheckView;
import com.ixdario.fido.asmapi.RegisterAccountView;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.hihonor.hnid20.AccountPresenter;

/**
 * Groups View and Presenter as nested types. OneKeyRegisterSetPwdPresenter extends the nested
 * Presenter and talks to its screen only through the nested View.
 */
public interface OneKeyRegisterSetPwdContract {
    /**
     * 一键登录注册设置密码 - view
     * */
    interface View extends PasswordCheckView {
        /**
         * 排重分析上报
         * */
        @Override
        void pwdDifferentAnalytics();
        /**
         * 弱密码分析上报
         * */
        @Override
        void pwdWeakAnalytics();
        /**
         * 非法密码分析上报
         * */
        @Override
        void pwdInvalidAnalytics();
        /**
         * 设置密码标识
         * */
        void setPwdFlag(int pwdFlag);
        /**
         * 开始下一步或者提交
         * */
        @Override
        void startNextOrSubmitStep();
        /**
         * 展示加载中 dialog
         * */
        @Override
        void showProgressDialog();
        /**
         * 展示请求失败的dialog
         * */
        @Override
        void showRequestFailedDialog(Bundle bundle);
        /**
         * 展示带msg的加载dialog
         * */
        @Override
        void showProgressDialog(String msg);
        /**
         * 获取用户名
         * */
        @Override
        String getUserName();
        /**
         * 获取HomeZone
         * */
        int getHomeZone();
        /**
         * 获取域
         * */
        @Override
        String getSiteDomain();
        /**
         * 获取站点Id
         * */
        @Override
        int getSiteId();
        /**
         * 获取oauth域
         * */
        String getOauthDomain();
        /**
         * 开始汇报
         * */
        @Override
        void startReport(String eventName);
        /**
         * 开启分析上报
         * */
        void startReportAnalytic(String action,int flag);
        /**
         * 开始启动登录页面
         * */
        void startLoginActivity();
        /**
         * 设置homeZone
         * */
        void setHomeZone(int homeZone);
        /**
         * 设置oauth域
         * */
        void setOauthDomain(String oauthDomain);
        /**
         * 设置域名
         * */
        void setSiteDomain(String siteDomain);
        /**
         * 关闭dialog
         * */
        @Override
        void dismissProgressDialog();
        /**
         * 是否从选择账号方式
         * */
        @Override
        boolean isFromChooseAccount();
        /**
         * 启动界面
         * */
        @Override
        void startActivityInView(int flag, Intent intent);
        /**
         * 检测是否登录成功还是失败
         * */
        boolean handleErrorValid(boolean isNeedQueryEmail, ErrorStatus errorStatus);
        /**
         * 设置从选择账号方法
         * */
        void setFromChooseAccount(boolean flag);
        /**
         * 离开
         * */
        @Override
        void exit(int resultCode, Intent resultIntent);
        /**
         * 弱密码提示
         * */
        void reportWeakPwd();
        /**
         * 连续相同密码提示
         */
        void reportConsecutiveIdenticalCharsPwd();
        /**
         * 用户操作事件上报
         * */
        void onUserOpEventReport(String pkgName, String opName, String opMsg);
        /**
         * 请求响应事件上报
         * */
        @Override
        void onReqResEventReport(String resultCode, String pkgName, String interfaceName, String stage, String description);
    }

    /**
     * 一键登录注册设置密码 - presenter
     * */
    abstract class Presenter extends AccountPresenter {
        /**
         * 设置注册视图
         * */
        public abstract void setRegisterAccountView(RegisterAccountView registerAccountView);
        /**
         * 注册手机号
         * */
        public abstract void registerPhone();

        /**
         * Hands the account straight to AccountPresenter. OneKeyRegisterSetPwdPresenter passes
         * null here, so the account a subclass sees through the base class can be null.
         */
        public Presenter(HnAccount hnAccount) {
            super(hnAccount);
        }
    }
}
