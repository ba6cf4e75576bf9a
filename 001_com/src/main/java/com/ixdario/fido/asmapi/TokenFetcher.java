/*
 * Obtains a per-site authentication token. A cached token that has not expired is returned at
 * once. Otherwise a challenge is requested, a certificate-verify request carrying a fresh nonce is
 * sent, and the reply is checked against that nonce before the token and its expiry are stored.
 * State moves through the instance fields callback, nonce, siteId and appType, so fetchToken must
 * run first and each fetcher serves one fetch at a time.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.hnid.common.helper.handler.RequestCallback;
import com.hihonor.hnid.common.model.http.RequestAgent;
import com.hihonor.hnid.common.model.http.RequestTask;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid20.util.FidoFingerprintUtil;

public class TokenFetcher {

    public final Context context;

    public RequestCallback callback;

    /**
     * Holds the nonce of the latest token request; a reply with a different value is rejected.
     */
    public long nonce;

    /**
     * Zero means unset; fetchToken then falls back to the global site id.
     */
    public int siteId = 0;

    public int appType = 0;

    public TokenFetcher(Context context) {
        this.context = context;
    }

    public void fetchToken(RequestCallback cb) {
        callback = cb;

        if (siteId == 0) {
            siteId = BaseUtil.getGlobalSiteId(context);
        }
        // The site id is also set as the HuksKeyUtil key index before the token is read.
        HuksKeyUtil.setKeyIndex(siteId);

        String token = FidoFingerprintUtil.getHuksToken(context, siteId);
        long tokenExpireTime = FidoFingerprintUtil.getTokenExpireTime(context, siteId);
        // A cached token is usable only when it is non-empty, its expiry is positive and it lies
        // in the future. For example, an expiry 1000 ms ahead returns a Bundle with only "token".
        boolean tokenValid = !TextUtils.isEmpty(token) && tokenExpireTime > 0 && (System.currentTimeMillis() < tokenExpireTime);
        if (tokenValid) {
            Bundle bundle = new Bundle();
            bundle.putString("token", token);

            cb.onSuccess(bundle);
        } else {
            requestChallenge();
        }
    }

    public int getSiteId() {
        return siteId;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    public int getAppType() {
        return appType;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    public final void requestChallenge() {
        RequestCallback requestCallback = new ChallengeCallback(context);
        // The challenge reply arrives in ChallengeCallback, which uses the callback field set by
        // fetchToken.
        WelmeViaRequester.send(context, 1, null, requestCallback, siteId, appType);
    }

    public final void sendTokenRequest(String challenge) {
        // 构造HuksCertVerifyRequest
        CacheEntry entry = new CacheEntry();
        entry.setValue(challenge);
        // A new random nonce replaces the previous one, so only the reply to this request can pass
        // the check in TokenCallback.
        nonce = HuksKeyUtil.getRandomValue();
        entry.setTimestamp(nonce);
        entry.setKey(HuksKeyUtil.getCertificatesBase64(challenge));

        HuksCertVerifyRequest request = new HuksCertVerifyRequest(entry, appType);

        RequestCallback requestCallback = new TokenCallback(context);

        RequestTask executable = new RequestTask.Builder(context, request, requestCallback).build();
        RequestAgent.get(context).addTask(executable);
    }

    public class ChallengeCallback extends RequestCallback {

        public ChallengeCallback(Context context) {
            super(context);
        }

        @Override
        public void onFail(Bundle data) {
            callback.onFail(data);
        }

        @Override
        public void onSuccess(Bundle data) {
            // The reply's "challenge" string is passed on unchecked to build the token request.
            String challenge = data.getString("challenge");

            //获取到challenge之后，向服务器请求token鉴权
            sendTokenRequest(challenge);
        }
    }

    public class TokenCallback extends RequestCallback {

        public TokenCallback(Context context) {
            super(context);
        }

        @Override
        public void onFail(Bundle data) {
            callback.onFail(data);
        }

        @Override
        public void onSuccess(Bundle data) {
            // Long.parseLong throws when "receiveNonce" or "expireTime" is missing or not numeric.
            long receivedNonce = Long.parseLong(data.getString("receiveNonce"));
            if (receivedNonce != nonce) {

                // On a mismatch the failure carries a null Bundle rather than the server data.
                callback.onFail(null);

                return;
            }
            String token = data.getString("token");
            long expireTime = Long.parseLong(data.getString("expireTime"));
            // The token and expiry are stored under the fetcher's site id, where the next
            // fetchToken looks for them.
            FidoFingerprintUtil.saveHuksToken(mContext, token, TokenFetcher.this.siteId);
            FidoFingerprintUtil.saveTokenExpireTime(mContext, expireTime, TokenFetcher.this.siteId);
            callback.onSuccess(data);
        }
    }


}
