/*
 * Carries one message's state between the two payment sides: an auth token, a verify token, a
 * result code and message, an int loading flag, three booleans about the card and password setup,
 * and the Activity in use. It is Serializable, but the Activity is transient, so a copy rebuilt
 * from serialized form has a null Activity. Each value has two public accessor pairs, the
 * m-prefixed ones and the plain ones, and both pairs read and write the same field. The nested
 * builder gathers values and copies them into a fresh instance through the m-prefixed setters.
 */
package com.hihonor.it.ips.cashier.api.databean;

import android.app.Activity;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import java.io.Serializable;

/**
 * 功能云传递过来的IAP message消息
 */
@Keep
public class IapWithIpsMsg implements Serializable {


    /**
     * Empty and null are treated alike by the message sender in IpsManagerInstance: neither is
     * forwarded as "authToken".
     */
    @Nullable
    private String authToken;

    /**
     * Transient, so it is dropped by Java serialization; code that receives this object must cope
     * with null and fall back to another Activity.
     */
    @Nullable
    private transient Activity mActivity;
    /**
     * No range is checked; the setters accept any int.
     */
    private int mIsLoadingFlag;
    private String mResultMsg;
    private boolean mPayPwdIsSet;
    private String mResultCode;
    @Nullable
    private String mVerifyToken;
    /**
     * The flags default to false, both on a new instance and in the builder, so an unset flag
     * reads as false.
     */
    private boolean mUsingBindedCard;
    private boolean mFirstAddNewBankCard;



    @Nullable
    public String getAuthToken() {
        return authToken;
    }

    public void setAuthToken(@Nullable String authToken) {
        this.authToken = authToken;
    }

    /**
     * Same field as getmActivity. IpsManagerInstance calls this to pick the Activity that launches
     * the add-card or card-list screens.
     */
    public Activity getActivity() {
        return mActivity;
    }

    public void setActivity(Activity mActivity) {
        this.mActivity = mActivity;
    }

    @Nullable
    public Activity getmActivity() {
        return mActivity;
    }

    public void setmActivity(@Nullable Activity mActivity) {
        this.mActivity = mActivity;
    }

    public int getmIsLoadingFlag() {
        return mIsLoadingFlag;
    }

    public void setmIsLoadingFlag(int mIsLoadingFlag) {
        this.mIsLoadingFlag = mIsLoadingFlag;
    }

    @Nullable
    public String getmResultMsg() {
        return mResultMsg;
    }

    public void setmResultMsg(@Nullable String mResultMsg) {
        this.mResultMsg = mResultMsg;
    }

    @Nullable
    public String getmResultCode() {
        return mResultCode;
    }

    public void setmResultCode(@Nullable String mResultCode) {
        this.mResultCode = mResultCode;
    }

    @Nullable
    public String getmVerifyToken() {
        return mVerifyToken;
    }

    public void setmVerifyToken(@Nullable String mVerifyToken) {
        this.mVerifyToken = mVerifyToken;
    }

    public boolean ismPayPwdIsSet() {
        return mPayPwdIsSet;
    }

    public void setmPayPwdIsSet(boolean mPayPwdIsSet) {
        this.mPayPwdIsSet = mPayPwdIsSet;
    }

    public boolean ismUsingBindedCard() {
        return mUsingBindedCard;
    }

    public void setmUsingBindedCard(boolean mUsingBindedCard) {
        this.mUsingBindedCard = mUsingBindedCard;
    }

    public boolean ismFirstAddNewBankCard() {
        return mFirstAddNewBankCard;
    }

    public void setmFirstAddNewBankCard(boolean mFirstAddNewBankCard) {
        this.mFirstAddNewBankCard = mFirstAddNewBankCard;
    }

    /**
     * The plain accessors from here down mirror the m-prefixed ones above, so a value set through
     * either name is seen by both.
     */
    public int getIsLoadingFlag() {
        return mIsLoadingFlag;
    }

    public void setIsLoadingFlag(int mIsLoadingFlag) {
        this.mIsLoadingFlag = mIsLoadingFlag;
    }

    public String getResultMsg() {
        return mResultMsg;
    }

    public void setResultMsg(String mResultMsg) {
        this.mResultMsg = mResultMsg;
    }

    public boolean getPayPwdIsSet() {
        return mPayPwdIsSet;
    }

    public void setPayPwdIsSet(boolean mPayPwdIsSet) {
        this.mPayPwdIsSet = mPayPwdIsSet;
    }

    public String getResultCode() {
        return mResultCode;
    }

    public void setResultCode(String mResultCode) {
        this.mResultCode = mResultCode;
    }

    public boolean getUsingBindedCard() {
        return mUsingBindedCard;
    }

    public void setUsingBindedCard(boolean mUsingBindedCard) {
        this.mUsingBindedCard = mUsingBindedCard;
    }

    public boolean getFirstAddNewBankCard() {
        return mFirstAddNewBankCard;
    }

    public void setFirstAddNewBankCard(boolean mFirstAddNewBankCard) {
        this.mFirstAddNewBankCard = mFirstAddNewBankCard;
    }

    /**
     * A third reader of mUsingBindedCard, equal to getUsingBindedCard and ismUsingBindedCard;
     * handlerMessageShowAddActivity uses this one.
     */
    public boolean isUsingBindedCard() {
        return mUsingBindedCard;
    }

    /**
     * Fluent builder: each with... method stores one value and returns the same builder, so calls
     * can be chained in any order before build().
     */
    public static final class IapWithIpsMsgBuilder {
        private String authToken;
        private Activity mActivity;
        private int mIsLoadingFlag;
        private String mResultMsg;
        private boolean mPayPwdIsSet;
        private String mResultCode;
        private String mVerifyToken;
        private boolean mUsingBindedCard;
        private boolean mFirstAddNewBankCard;

        /**
         * Private, so builders are made only through anIapWithIpsMsg().
         */
        private IapWithIpsMsgBuilder() {
        }

        public static IapWithIpsMsgBuilder anIapWithIpsMsg() {
            return new IapWithIpsMsgBuilder();
        }

        public IapWithIpsMsgBuilder withAuthToken(String authToken) {
            this.authToken = authToken;
            return this;
        }

        /**
         * The builder keeps a strong reference to the Activity until it is dropped, even though
         * the built message marks the field transient.
         */
        public IapWithIpsMsgBuilder withMActivity(Activity mActivity) {
            this.mActivity = mActivity;
            return this;
        }

        public IapWithIpsMsgBuilder withMIsLoadingFlag(int mIsLoadingFlag) {
            this.mIsLoadingFlag = mIsLoadingFlag;
            return this;
        }

        public IapWithIpsMsgBuilder withMResultMsg(String mResultMsg) {
            this.mResultMsg = mResultMsg;
            return this;
        }

        public IapWithIpsMsgBuilder withMPayPwdIsSet(boolean mPayPwdIsSet) {
            this.mPayPwdIsSet = mPayPwdIsSet;
            return this;
        }

        public IapWithIpsMsgBuilder withMResultCode(String mResultCode) {
            this.mResultCode = mResultCode;
            return this;
        }

        public IapWithIpsMsgBuilder withMVerifyToken(String mVerifyToken) {
            this.mVerifyToken = mVerifyToken;
            return this;
        }

        public IapWithIpsMsgBuilder withMUsingBindedCard(boolean mUsingBindedCard) {
            this.mUsingBindedCard = mUsingBindedCard;
            return this;
        }

        public IapWithIpsMsgBuilder withMFirstAddNewBankCard(boolean mFirstAddNewBankCard) {
            this.mFirstAddNewBankCard = mFirstAddNewBankCard;
            return this;
        }

        /**
         * Each call makes a new message from the builder's current values, so one builder can
         * produce several messages; the Activity and Strings are copied by reference.
         */
        public IapWithIpsMsg build() {
            IapWithIpsMsg iapWithIpsMsg = new IapWithIpsMsg();
            iapWithIpsMsg.setAuthToken(authToken);
            iapWithIpsMsg.setmActivity(mActivity);
            iapWithIpsMsg.setmIsLoadingFlag(mIsLoadingFlag);
            iapWithIpsMsg.setmResultMsg(mResultMsg);
            iapWithIpsMsg.setmPayPwdIsSet(mPayPwdIsSet);
            iapWithIpsMsg.setmResultCode(mResultCode);
            iapWithIpsMsg.setmVerifyToken(mVerifyToken);
            iapWithIpsMsg.setmUsingBindedCard(mUsingBindedCard);
            iapWithIpsMsg.setmFirstAddNewBankCard(mFirstAddNewBankCard);
            return iapWithIpsMsg;
        }
    }
}
