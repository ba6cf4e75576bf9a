package com.hihonor.iap.core.bean;

import android.app.Activity;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import java.io.Serializable;

/**
 * iap与ips交互的消息bean
 */
@Keep
public class IapWithIpsMsg implements Serializable {

    // 是否首次绑银行卡
    private boolean mFirstAddNewBankCard;

    // 是否使用已绑定卡
    private boolean mUsingBindedCard;

    // 是否已设置支付密码
    private boolean mPayPwdIsSet;

    // 返回码
    @Nullable
    private String mResultCode;

    // 返回码对应的消息
    @Nullable
    private String mResultMsg;

    // Activity
    @Nullable
    private Activity mActivity;

    // 验签token
    @Nullable
    private String mVerifyToken;

    /**
     * 构造方法
     *
     * @param firstAddNewBankCard 是否首次绑卡
     * @param usingBindedCard 是否使用已绑卡
     * @param payPwdIsSet 是否已设置支付密码
     * @param resultCode 返回码
     * @param resultMsg 返回消息
     * @param activity Activity
     */
    public IapWithIpsMsg(boolean firstAddNewBankCard, boolean usingBindedCard, boolean payPwdIsSet,
                         @Nullable String resultCode, @Nullable String resultMsg, @Nullable Activity activity) {
        // This constructor never sets mVerifyToken, so it stays null until setVerifyToken is
        // called.
        mFirstAddNewBankCard = firstAddNewBankCard;
        mUsingBindedCard = usingBindedCard;
        mPayPwdIsSet = payPwdIsSet;
        mResultCode = resultCode;
        mResultMsg = resultMsg;
        mActivity = activity;
    }

    /**
     * 获取Activity
     *
     * @return Activity
     */
    public Activity getActivity() {
        // May return null, because both constructors and the setter accept a null Activity.
        return mActivity;
    }

    /**
     * 获取是否首次绑卡
     *
     * @return boolean
     */
    public boolean getFirstAddNewBankCard() {
        return mFirstAddNewBankCard;
    }

    /**
     * 获取是否设置支付密码
     *
     * @return boolean
     */
    public boolean getPayPwdIsSet() {
        return mPayPwdIsSet;
    }

    /**
     * 获取返回码
     *
     * @return String
     */
    public String getResultCode() {
        // May return null when the constructor or setter received null.
        return mResultCode;
    }

    /**
     * 获取返回消息
     *
     * @return String
     */
    public String getResultMsg() {
        // May return null when the constructor or setter received null.
        return mResultMsg;
    }

    /**
     * 获取是否使用已绑卡
     *
     * @return boolean
     */
    public boolean getUsingBindedCard() {
        return mUsingBindedCard;
    }

    /**
     * 获取验签Token
     *
     * @return String
     */
    @Nullable
    public String getVerifyToken() {
        // Stays null when the first constructor was used and setVerifyToken was never called.
        return mVerifyToken;
    }

    /**
     * 设置Activity
     *
     * @param activity Activity
     */
    public void setActivity(Activity activity) {
        mActivity = activity;
    }

    /**
     * 设置是否首次绑卡
     *
     * @param firstAddNewBankCard 是否首次绑卡
     */
    public void setFirstAddNewBankCard(boolean firstAddNewBankCard) {
        mFirstAddNewBankCard = firstAddNewBankCard;
    }

    /**
     * 设置是否已设置支付密码
     *
     * @param payPwdIsSet 是否已设置支付密码
     */
    public void setPayPwdIsSet(boolean payPwdIsSet) {
        mPayPwdIsSet = payPwdIsSet;
    }

    /**
     * 设置返回码
     *
     * @param resultCode 返回码
     */
    public void setResultCode(String resultCode) {
        mResultCode = resultCode;
    }

    /**
     * 设置返回消息
     *
     * @param resultMsg 返回消息
     */
    public void setResultMsg(String resultMsg) {
        mResultMsg = resultMsg;
    }

    /**
     * 设置是否使用已绑卡
     *
     * @param usingBindedCard 是否使用已绑卡
     */
    public void setUsingBindedCard(boolean usingBindedCard) {
        mUsingBindedCard = usingBindedCard;
    }

    /**
     * 设置验签Token
     *
     * @param verifyToken 验签Token
     */
    public void setVerifyToken(@Nullable String verifyToken) {
        // Passing null clears a token set earlier.
        mVerifyToken = verifyToken;
    }

    /**
     * 构造方法
     *
     * @param payPwdIsSet 是否已设置支付密码
     * @param resultCode 返回码
     * @param resultMsg 返回消息
     * @param activity Activity
     * @param verifyToken 验签Token
     */
    public IapWithIpsMsg(boolean payPwdIsSet, @Nullable String resultCode,
                         @Nullable String resultMsg, @Nullable Activity activity, @Nullable String verifyToken) {
        // This constructor leaves mFirstAddNewBankCard and mUsingBindedCard at their default
        // false. Callers that need them must use the setters.
        mPayPwdIsSet = payPwdIsSet;
        mResultCode = resultCode;
        mResultMsg = resultMsg;
        mActivity = activity;
        mVerifyToken = verifyToken;
    }
}
