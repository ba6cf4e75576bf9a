package com.ixdario.fido.asmapi;

import com.hihonor.hnid.common.datatype.Agreement;

import java.util.List;

/**
 * 展示页面对协议相关内容的操作接口
 */
public interface AgreementView2 extends BaseView {
    /**
     * 协议加载完成后的回调
     *
     * @param agreements 协议列表
     */
    void onAgreementsLoaded(String intentAction, boolean isNeedSignInAgreement, List<Agreement> agreements, int loginChannelType, boolean isUserChanged);

    /**
     * 协议处理中的异常信息
     * @param exceptionMsg 异常信息
     * @param exceptionType 异常类型
     */
    void onAgreementError(String exceptionMsg, int exceptionType);
}
