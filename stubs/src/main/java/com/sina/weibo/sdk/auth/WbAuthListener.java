// Stand-in for the old Sina Weibo SDK 4.x API (com.sina.weibo.sdk; com.sina.weibo.sdk:core, which no registry serves).
// Weibo sign-in is not rebuilt: an authorization answers a failure, never a token.
package com.sina.weibo.sdk.auth;

public interface WbAuthListener {
    void onSuccess(Oauth2AccessToken token);

    void cancel();

    void onFailure(WbConnectErrorMessage errorMessage);
}
