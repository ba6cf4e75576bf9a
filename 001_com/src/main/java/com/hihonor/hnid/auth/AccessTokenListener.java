/*
 * Callback that receives the WeiXin access token, account ids and profile fields.
 */
package com.hihonor.hnid.auth;

public interface AccessTokenListener {
    void onFinish(String accessToken, String openId, String unionId, String nickName, String headImgUrl);
}
