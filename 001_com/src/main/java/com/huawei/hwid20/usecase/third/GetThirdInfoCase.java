/*
 * Fetches a third-party account's nickname and head-image URL, caches them in
 * ThirdInfoCacheManager under the openId, and stores the encoded nickname in ThirdInfoPreferences
 * under "ThirdNickName_" + accountName. executeUseCase first tries the cached entry; when that
 * applies it only rewrites the preference and reports success. Otherwise buildRequestUrl builds a
 * provider-specific query URL for WEIXIN, WEIBO or QQ. saveThirdUserInfo then fetches JSON through
 * ThirdUtil.getJSON and maps each provider's field names onto the nickname and head URL. Any
 * exception while fetching or parsing is turned into onError.
 */
package com.huawei.hwid20.usecase.third;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.huawei.hwid.common.constant.HwAccountConstants.ThirdAccountType;
import com.huawei.hwid.common.constant.ThirdConstants;
import com.huawei.hwid.common.sp.ThirdInfoPreferences;
import com.huawei.hwid.common.usecase.UseCase;
import com.huawei.hwid.common.util.PropertyUtils;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.common.vermanager.HwVersionManagerBuilder;
import com.huawei.hwid.datatype.ThirdAuthInfo;
import com.huawei.hwid.datatype.ThirdInfoCacheManager;
import com.huawei.hwid.util.ThirdUtil;

import shared.hwid.base.data.security.SpValueEncoder;
import shared.hwid.ui.usecase.creator.GetThirdInfoRequestCreator;

import org.json.JSONObject;

public class GetThirdInfoCase extends UseCase<GetThirdInfoCase.RequestValues> {

        public GetThirdInfoCase() {
            if (mContext != null && mContext.getResources() == null) {
                return;
            }
        }

        @Override
        public void executeUseCase(
                final RequestValues values) {
            // A null request returns without calling the callback, so the caller gets neither
            // success nor error.
            if (null == values) {
                return;
            }

            ThirdAuthInfo status = ThirdInfoCacheManager.getInstance().getThirdInfo(values.openId);

            // The cached path needs a cached entry, plus either stored user info for this openId
            // or an account type that PropertyUtils does not treat as a China third account. With
            // no cached entry, the network path always runs.
            if (status != null && (ThirdInfoCacheManager.getInstance().isThirdUserInfoExist(
                    values.openId)
                    || !PropertyUtils.isChinaThirdAccount(values.accountType))) {
                LogX.i("GetThirdInfoCase", "thirdUserInfo is exist ", true);
                ThirdInfoPreferences.getInstance(mContext).saveThirdString(
                        "ThirdNickName_" + values.accountName, SpValueEncoder.encode(mContext, status.getNickName()));
                getUseCaseCallback().onSuccess(new Bundle());
                return;
            }
            // The Tencent app key is passed for every type, but only the QQ branch of
            // buildRequestUrl appends it.
            String requestUrl = buildRequestUrl(values.accountType, values.accessToken, values.openId,
                    HwVersionManagerBuilder.getInstance().getAppKeyTencent());
            // Account types other than the three supported ones make buildRequestUrl return null,
            // which ends here as an error.
            if (TextUtils.isEmpty(requestUrl)) {
                LogX.w("GetThirdInfoCase", "mRequestUrl is null ", true);
                getUseCaseCallback().onError(new Bundle());
            } else {
                // org.json's getString throws when a key is missing, so a response without the
                // expected fields lands in the catch below.
                try {
                    saveThirdUserInfo(values.accountType, requestUrl, values.openId,
                            values.accountName);
                    getUseCaseCallback().onSuccess(new Bundle());
                } catch (Exception e) {
                    getUseCaseCallback().onError(new Bundle());
                    LogX.e("GetThirdInfoCase", "get json data fail ", true);
                }
            }
        }

        public final void saveThirdUserInfo(
                ThirdAccountType thirdAccountType, String requestUrl, String openId,
                String accountName) throws Exception {
            // An existing cached ThirdAuthInfo is reused, so its other fields are kept and only
            // the head URL and nickname are overwritten.
            ThirdAuthInfo status = ThirdInfoCacheManager.getInstance().getThirdInfo(openId);

            if (status == null) {
                status = new ThirdAuthInfo();
            }
            // For any account type other than the three handled below, both values stay empty, yet
            // the JSON is still fetched and the empty values are stored.
            String nickName = "";
            String headUrl = "";

            JSONObject obj = ThirdUtil.getJSON(requestUrl);
            if (thirdAccountType == ThirdAccountType.WEIXIN) {
                nickName = obj.getString("nickname");
                headUrl = obj.getString("headimgurl");
            } else if (thirdAccountType == ThirdAccountType.WEIBO) {
                nickName = obj.getString("screen_name");
                headUrl = obj.getString("avatar_hd");
            } else if (thirdAccountType == ThirdAccountType.QQ) {
                nickName = obj.getString("nickname");
                headUrl = obj.getString("figureurl_qq_2");

                // QQ falls back to figureurl_qq_1 only when figureurl_qq_2 is present but empty;
                // if it is absent, getString has already thrown.
                if (TextUtils.isEmpty(headUrl)) {
                    headUrl = obj.getString("figureurl_qq_1");
                }
            }

            status.setheadUrl(headUrl);
            status.setNickName(nickName);
            ThirdInfoPreferences.getInstance(mContext).saveThirdString(
                    "ThirdNickName_" + accountName, SpValueEncoder.encode(mContext, nickName));
            // The entry is stored under openId, the same key executeUseCase reads on its next
            // call.
            ThirdInfoCacheManager.getInstance().setThirdUserInfo(openId, status);
        }

        public final String buildRequestUrl(ThirdAccountType thirdAccountType,
                                       String accessToken, String openId, String keyTenCent) {
            // The base constant is followed directly by the first parameter, with no separator
            // added. For example, WEIXIN with token "t" and openId "o" yields
            // REQUEST_THIRDINFO_URL_WEIXIN + "access_token=t&openid=o".
            StringBuffer requestUrl = null;
            if (thirdAccountType == ThirdAccountType.WEIXIN) {
                requestUrl = new StringBuffer(ThirdConstants.REQUEST_THIRDINFO_URL_WEIXIN);
                requestUrl.append("access_token");
                requestUrl.append("=");
                requestUrl.append(accessToken);

                requestUrl.append("&");
                requestUrl.append("openid");
                requestUrl.append("=");
                requestUrl.append(openId);
            } else if (thirdAccountType == ThirdAccountType.WEIBO) {
                requestUrl = new StringBuffer(ThirdConstants.REQUEST_THIRDINFO_URL_WEIBO);

                requestUrl.append("access_token");
                requestUrl.append("=");
                requestUrl.append(accessToken);

                requestUrl.append("&");
                // WEIBO sends the openId under the parameter name "uid" instead of "openid".
                requestUrl.append("uid");
                requestUrl.append("=");
                requestUrl.append(openId);
            } else if (thirdAccountType == ThirdAccountType.QQ) {
                requestUrl = new StringBuffer(ThirdConstants.REQUEST_THIRDINFO_URL_QQ);
                requestUrl.append("access_token");
                requestUrl.append("=");
                requestUrl.append(accessToken);

                requestUrl.append("&");
                requestUrl.append("openid");
                requestUrl.append("=");
                requestUrl.append(openId);

                // QQ alone adds the consumer key, for example "…&openid=o&oauth_consumer_key=k".
                requestUrl.append("&");
                requestUrl.append("oauth_consumer_key");
                requestUrl.append("=");
                requestUrl.append(keyTenCent);
            } else {
                return null;
            }
            return requestUrl.toString();
        }

        public static final class RequestValues
                extends UseCase.RequestValues {
            public ThirdAccountType accountType;
            public String accessToken, openId, accountName;
            public static final Parcelable.Creator<RequestValues> CREATOR =
                    new GetThirdInfoRequestCreator();

            public RequestValues(ThirdAccountType accountType, String accessToken,
                                 String openId, String accountName) {
                this.accountType = accountType;
                this.accessToken = accessToken;
                this.openId = openId;
                this.accountName = accountName;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The account type travels as a Serializable. The field order here must match the
                // reads in the Parcel constructor.
                dest.writeSerializable(accountType);
                dest.writeString(accessToken);
                dest.writeString(openId);
                dest.writeString(accountName);
            }

            public RequestValues(Parcel in) {
                accountType = (ThirdAccountType) in.readSerializable();
                accessToken = in.readString();
                openId = in.readString();
                accountName = in.readString();
            }
        }
    }
