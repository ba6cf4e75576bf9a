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
    void showAgreementList(String countryName, boolean isChildrenAccount, List<Agreement> agreements, int minAge,
        boolean isHiChainAcc);

    /**
     * Opens the agreement's page (its id) for the site.
     */
    void openAgreementDetail(String agreementId, int siteId);
}
