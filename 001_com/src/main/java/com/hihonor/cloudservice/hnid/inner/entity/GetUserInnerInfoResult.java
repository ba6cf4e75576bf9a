package com.hihonor.cloudservice.hnid.inner.entity;

import android.content.Intent;

import com.hihonor.cloudservice.support.api.clients.Result;

/**
 * 如果intent为null，那么info里会返回userInnderInfo，如果intent不为null，
 * 那么info一定为null，然后业务层要继续处理intent
 *
 */
public class GetUserInnerInfoResult extends Result {

    /**
     * Obtains the value of info.
     *
     * @return the value of info.
     */
    public UserInnerInfo getInfo() {
        return info;
    }

    /**
     * Obtains the value of intent.
     *
     * @return the value of intent.
     */
    public Intent getIntent() {
        return intent;
    }

    /**
     * Set the value of info.
     *
     * @param info UserInnerInfo
     */
    public void setInfo(UserInnerInfo info) {
        this.info = info;
    }

    /**
     * Set the value of intent.
     *
     * @param intent Intent
     */
    public void setIntent(Intent intent) {
        this.intent = intent;
    }

    /**
     * Both fields are public and set independently. The either-or rule in the class comment holds
     * only if the code that fills them keeps it, so callers should test intent first.
     */
    public UserInnerInfo info;
    public Intent intent;
}
