/*
 * Holds an order status code, a list of SignInfo agreement records, a cache timestamp and a user
 * id, and derives the signing state from the list. getSignGroup walks the list once to pick the
 * highest versions, getAmsSignState reads that group, and isAmsAgreementSigned, isAmsNeedSign and
 * isAmsChange each rebuild it on every call, so nothing is cached.
 */
package com.hihonor.iap.core.bean;

import java.util.ArrayList;
import java.util.List;

public class AmsOrderStatus {

    private int orderStatusCode;

    private List<SignInfo> amsSignInfoList;

    // 查询时间
    private long cacheUpdateTime;

    private String userId;


    /**
     * Only a strictly greater version replaces a pick, so ties keep the earlier record. Example:
     * versions 1 'false', 3 'true', 2 'false' give maxSignInfo and maxNeedSignInfo version 3,
     * maxSigned version 2 and defaultSignInfo version 1.
     */
    public SignInfoGroup getSignGroup() {
        SignInfoGroup signInfoGroup = SignInfoGroup.create();
        // A null or empty list gives a group whose four fields are all null.
        if (amsSignInfoList == null || amsSignInfoList.isEmpty()) {
            return signInfoGroup;
        }
        for (SignInfo signInfo : amsSignInfoList) {
            // distinct max version
            if (signInfoGroup.maxSignInfo == null) {
                signInfoGroup.maxSignInfo = signInfo;
            } else {
                if (signInfoGroup.maxSignInfo.getVersion() < signInfo.getVersion()) {
                    signInfoGroup.maxSignInfo = signInfo;
                }
            }

            // distinct maxNeedSignInfo
            if (Boolean.parseBoolean(signInfo.getNeedSign())) {
                if (signInfoGroup.maxNeedSignInfo == null) {
                    signInfoGroup.maxNeedSignInfo = signInfo;
                } else {
                    if (signInfoGroup.maxNeedSignInfo.getVersion() < signInfo.getVersion()) {
                        signInfoGroup.maxNeedSignInfo = signInfo;
                    }
                }
            } else {
                if (signInfoGroup.maxSigned == null) {
                    signInfoGroup.maxSigned = signInfo;
                } else {
                    if (signInfoGroup.maxSigned.getVersion() < signInfo.getVersion()) {
                        signInfoGroup.maxSigned = signInfo;
                    }
                }
            }

            // find default
            if (signInfo.getVersion() == 1) {
                signInfoGroup.defaultSignInfo = signInfo;
            }

        }

        return signInfoGroup;
    }

    public boolean isSucceed() {
        return orderStatusCode == 0;
    }

    /**
     * Need-sign is set when any record has needSign 'true'. Change is set only when, in addition,
     * a version-1 record exists and is signed. Example: version 1 'false' plus version 2 'true'
     * gives need-sign and change; a lone version 1 'true' gives need-sign only.
     */
    private AmsSignState getAmsSignState() {
        SignInfoGroup signInfoGroup = getSignGroup();
        AmsSignState amsSignState = new AmsSignState(false, false);

        if (signInfoGroup.maxNeedSignInfo != null) {
            amsSignState.isNeedSign = true;
            if (signInfoGroup.defaultSignInfo != null
                    && !Boolean.parseBoolean(signInfoGroup.defaultSignInfo.getNeedSign())) {
                amsSignState.isAmsChange = true;
            }

        }

        return amsSignState;
    }

    public boolean isHaveSignInfoList() {
        if (amsSignInfoList == null || amsSignInfoList.isEmpty()) {
            return false;
        }
        return true;
    }

    /**
     * @return false：未签署 true：已签署
     */
    public boolean isAmsAgreementSigned() {
        return !getAmsSignState().isNeedSign;
    }

    public int getOrderStatusCode() {
        return orderStatusCode;
    }

    public void setOrderStatusCode(int orderStatusCode) {
        this.orderStatusCode = orderStatusCode;
    }

    public List<SignInfo> getAmsSignInfoList() {
        return amsSignInfoList;
    }

    public void setAmsSignInfoList(List<SignInfo> amsSignInfoList) {
        this.amsSignInfoList = amsSignInfoList;
    }

    public long getCacheUpdateTime() {
        return cacheUpdateTime;
    }

    public void setCacheUpdateTime(long cacheUpdateTime) {
        this.cacheUpdateTime = cacheUpdateTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public boolean isAmsNeedSign() {
        return getAmsSignState().isNeedSign;
    }

    /**
     * 更新签署返回code,同时构建signInfoList,默认旧版本
     *
     * @param status  状态
     * @param isSigned true:已签 false:未签
     */
    public AmsOrderStatus(int status, boolean isSigned) {
        // Seeds one version-1 record whose needSign is the inverse of isSigned, so isAmsNeedSign
        // returns !isSigned and isAmsChange returns false.
        this.orderStatusCode = status;
        this.amsSignInfoList = new ArrayList<>();
        SignInfo signInfo = new SignInfo();
        signInfo.setVersion(1L);
        signInfo.setNeedSign(Boolean.toString(!isSigned));
        signInfo.setIsAgree(Boolean.FALSE.toString());
        this.amsSignInfoList.add(signInfo);
    }

    public boolean isAmsChange() {
        return getAmsSignState().isAmsChange;
    }

    public static class SignInfoGroup {

        /**
         * 版本号最高的那条
         */
        public SignInfo maxSignInfo;


        /**
         * 版本最大且needSign为true的那条
         */
        public SignInfo maxNeedSignInfo;


        /**
         * 版本最大且needSign为false的那条
         */
        public SignInfo maxSigned;

        /**
         * Version=1的那条
         */
        public SignInfo defaultSignInfo;

        private SignInfoGroup() {
        }

        public static SignInfoGroup create() {
            return new SignInfoGroup();
        }
    }

    public static class AmsSignState {

        /**
         * true：需要签署 false：已签署
         */
        public boolean isNeedSign;

        /**
         * true：协议变更 false：协议无变更
         */
        public boolean isAmsChange;

        public AmsSignState(boolean isNeedSign, boolean isAmsChange) {
            this.isNeedSign = isNeedSign;
            this.isAmsChange = isAmsChange;
        }

    }
    /**
     * Leaves the list null, so isAmsNeedSign reports false until a list is set.
     */
    public AmsOrderStatus() {
        // Default empty constructor
    }
}
