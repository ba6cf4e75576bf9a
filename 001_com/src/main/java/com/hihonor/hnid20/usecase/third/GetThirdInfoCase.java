/*
 * Fetches a third-party account's nickname and head picture URL and caches them. executeUseCase
 * first looks up ThirdInfoCacheManager by open ID. On a usable hit, it only stores the encrypted
 * nickname in ThirdInfoPreferences. Otherwise it builds a per-type request URL, and
 * fetchAndCacheUserInfo loads the JSON, picks that type's field names, saves the encrypted
 * nickname and puts the entry back into the cache. Past the null check, each path ends in
 * onSuccess or onError with an empty Bundle.
 */
package com.hihonor.hnid20.usecase.third;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.ixdario.fido.asmapi.HnIdEncrypter;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.constant.ThirdConstants;
import com.hihonor.hnid.common.sp.ThirdInfoPreferences;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.util.PropertyUtils;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.common.vermanager.HnVersionManagerBuilder;
import com.hihonor.hnid.datatype.ThirdAuthInfo;
import com.hihonor.hnid.datatype.ThirdInfoCacheManager;
import com.hihonor.hnid.util.ThirdUtil;

import org.json.JSONObject;

/**
 * 获取第三方账户信息
 *
 */
public class GetThirdInfoCase extends UseCase<GetThirdInfoCase.RequestValues> {
    private static final String TAG = "GetThirdInfoCase";

    public GetThirdInfoCase() {
        if (mContext != null) {
            mContext.getResources();
        }
    }

    /**
     * 拼接获取第三方账户信息
     *
     * @param type        第三方帐号类型
     * @param accessToken accessToken
     * @param openId      open_id
     * @param appKey      唯一标识
     * @return String 请求第三方url
     */
    public final String buildRequestUrl(HnAccountConstants.ThirdAccountType type, String accessToken, String openId, String appKey) {
        // Each supported type starts from its own base URL constant and appends access_token and
        // the open ID, which is named uid for WEIBO and openid otherwise. Only QQ adds
        // oauth_consumer_key. For WEIBO with token t and ID u, the result is the WEIBO base
        // followed by access_token=t&uid=u.
        StringBuffer url;
        if (type == HnAccountConstants.ThirdAccountType.WEIXIN) {
            url = new StringBuffer(ThirdConstants.REQUEST_THIRDINFO_URL_WEIXIN);
            url.append("access_token");
            url.append("=");
            url.append(accessToken);
            url.append("&");
            url.append("openid");
            url.append("=");
            url.append(openId);
        } else if (type == HnAccountConstants.ThirdAccountType.WEIBO) {
            url = new StringBuffer(ThirdConstants.REQUEST_THIRDINFO_URL_WEIBO);
            url.append("access_token");
            url.append("=");
            url.append(accessToken);
            url.append("&");
            url.append("uid");
            url.append("=");
            url.append(openId);
        } else if (type == HnAccountConstants.ThirdAccountType.QQ) {
            url = new StringBuffer(ThirdConstants.REQUEST_THIRDINFO_URL_QQ);
            url.append("access_token");
            url.append("=");
            url.append(accessToken);
            url.append("&");
            url.append("openid");
            url.append("=");
            url.append(openId);
            url.append("&");
            url.append("oauth_consumer_key");
            url.append("=");
            url.append(appKey);
        } else {
            // Any other type, including null, yields null, which executeUseCase's isEmpty check
            // turns into onError.
            return null;
        }
        return url.toString();
    }

    @Override
    public void executeUseCase(final RequestValues requestValues) {
        if (requestValues == null) {
            // A null request returns without calling either callback.
            return;
        }

        ThirdAuthInfo thirdUserInfoObject = ThirdInfoCacheManager.getInstance().getThirdInfo(requestValues.openId);
        // The cache is used without a network call only when an entry exists for the open ID and
        // either isThirdUserInfoExist confirms it or PropertyUtils.isChinaThirdAccount is false
        // for the account type.
        if (thirdUserInfoObject != null && (ThirdInfoCacheManager.getInstance()
                .isThirdUserInfoExist(requestValues.openId) || !PropertyUtils.isChinaThirdAccount(requestValues.accountType))) {
            LogX.i(TAG, "thirdUserInfo is exist ", true);
            // On a cache hit, the nickname is still encrypted and stored under ThirdNickName_ plus
            // the user ID, the same key fetchAndCacheUserInfo writes.
            ThirdInfoPreferences.getInstance(mContext).saveThirdString("ThirdNickName_" + requestValues.userId,
                    HnIdEncrypter.encryptDefault(mContext, thirdUserInfoObject.getNickName()));
            getUseCaseCallback().onSuccess(new Bundle());
            return;
        }

        String appKey = HnVersionManagerBuilder.getInstance().getAppKeyTencent();
        String requestUrl = buildRequestUrl(requestValues.accountType, requestValues.accessToken, requestValues.openId, appKey);
        if (TextUtils.isEmpty(requestUrl)) {
            LogX.w(TAG, "mRequestUrl is null ", true);
            getUseCaseCallback().onError(new Bundle());
            return;
        }

        // Any exception from the fetch, including the JSONException org.json throws for a missing
        // key, becomes onError. The log line omits the exception.
        try {
            fetchAndCacheUserInfo(requestValues.accountType, requestUrl, requestValues.openId, requestValues.userId);
            getUseCaseCallback().onSuccess(new Bundle());
        } catch (Exception e) {
            getUseCaseCallback().onError(new Bundle());
            LogX.e(TAG, "get json data fail ", true);
        }
    }

    public final void fetchAndCacheUserInfo(HnAccountConstants.ThirdAccountType ThirdAccountType, String requestUrl,
                                       String openId, String userId) throws Exception {
        // An existing cached entry is reused, so its fields other than head URL and nickname keep
        // their values. A new ThirdAuthInfo is used when none is cached.
        ThirdAuthInfo thirdUserInfoObject = ThirdInfoCacheManager.getInstance().getThirdInfo(openId);
        if (thirdUserInfoObject == null) {
            thirdUserInfoObject = new ThirdAuthInfo();
        }

        String photoUrl = "";
        String userNickName = "";
        // If getJSON throws or a required key is missing, the method exits before preferences or
        // the cache are written.
        JSONObject json = ThirdUtil.getJSON(requestUrl);

        if (ThirdAccountType == HnAccountConstants.ThirdAccountType.WEIXIN) {
            userNickName = json.getString("nickname");
            photoUrl = json.getString("headimgurl");

        } else if (ThirdAccountType == HnAccountConstants.ThirdAccountType.WEIBO) {
            userNickName = json.getString("screen_name");
            photoUrl = json.getString("avatar_hd");
        } else if (ThirdAccountType == HnAccountConstants.ThirdAccountType.QQ) {
            userNickName = json.getString("nickname");
            photoUrl = json.getString("figureurl_qq_2");
            // Falls back to figureurl_qq_1 only when figureurl_qq_2 is present but empty. An
            // absent key makes getString throw instead.
            if (TextUtils.isEmpty(photoUrl)) {
                photoUrl = json.getString("figureurl_qq_1");
            }

        }

        thirdUserInfoObject.setheadUrl(photoUrl);
        thirdUserInfoObject.setNickName(userNickName);
        // The preferences write comes before the cache update, so if it throws, the cache keeps
        // its previous entry.
        ThirdInfoPreferences.getInstance(mContext).saveThirdString("ThirdNickName_" + userId,
                HnIdEncrypter.encryptDefault(mContext, userNickName));
        ThirdInfoCacheManager.getInstance().setThirdUserInfo(openId, thirdUserInfoObject);
    }

    public static final class RequestValues extends UseCase.RequestValues {
        public static final Parcelable.Creator<RequestValues> CREATOR = new Parcelable.Creator<RequestValues>() {
            @Override
            public RequestValues createFromParcel(Parcel in) {
                return new RequestValues(in);
            }

            @Override
            public RequestValues[] newArray(int size) {
                return new RequestValues[size];
            }
        };

        public HnAccountConstants.ThirdAccountType accountType;
        public String accessToken;
        public String openId;
        public String userId;

        public RequestValues(HnAccountConstants.ThirdAccountType accountType, String accessToken, String openId, String userId) {
            this.accountType = accountType;
            this.accessToken = accessToken;
            this.openId = openId;
            this.userId = userId;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // accountType travels through writeSerializable and is cast back on read. All four
            // values must be read in the order they are written here.
            dest.writeSerializable(this.accountType);
            dest.writeString(this.accessToken);
            dest.writeString(this.openId);
            dest.writeString(this.userId);
        }

        public RequestValues(Parcel in) {
            this.accountType = (HnAccountConstants.ThirdAccountType) in.readSerializable();
            this.accessToken = in.readString();
            this.openId = in.readString();
            this.userId = in.readString();
        }
    }

}
