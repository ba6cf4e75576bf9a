/*
 * Builds the sign-in result for a caller from a result Bundle, the in-memory account and user
 * cache, and the decoded ID token, and renders it for logs. Within this class only buildSignInResp
 * assigns the fields. It copies fixed keys from the Bundle and lets the cached account replace the
 * service country code. It takes profile fields from the ID token when that decodes, with cached
 * user info overriding names and photo. Every field carries a @Checked annotation whose value is,
 * for most fields, the Bundle key the field is read from, alongside permission and scope lists.
 */
package com.hihonor.cloudservice.support.api.entity.hnid;

import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.UserInfo;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.token.IdTokenEntity;
import com.hihonor.hnid.common.util.IdTokenUtils;
import com.hihonor.hnid.common.core.encrypt.Proguard;
import com.hihonor.hnid.common.util.PropertyUtils;
import com.hihonor.hnid.common.util.log.LogX;

public class SignInResp extends IHnIDRespEntity {

    private static final String TAG = "SignInResp";

    @Checked(permission = {"com.dorbebex.account.getBaseProfile", "com.dorbebex.account.profile"}, scope = {"https://www.hihonor.com/auth/account/base.profile", "profile"}, value = "GENDER")
    private String mGender;
    @Checked(permission = {"com.dorbebex.account.getBaseProfile", "com.dorbebex.account.profile"}, scope = {"https://www.hihonor.com/auth/account/base.profile", "profile"}, value = "STATUS")
    private String mUserStatus;
    @Checked(permission = {"com.dorbebex.account.getBaseProfile", "com.dorbebex.account.profile"}, scope = {"https://www.hihonor.com/auth/account/base.profile", "profile"}, value = "DISPLAY_NAME")
    private String mLoginUserName;
    @Checked(permission = {"com.dorbebex.account.getBaseProfile", "com.dorbebex.account.profile"}, scope = {"https://www.hihonor.com/auth/account/base.profile", "profile"}, value = "PHOTO_URL")
    private String photoUrl;
    @Checked(permission = "com.dorbebex.account.getUID", value = "USER_ID")
    private String mUid;
    @Checked(permission = "https://www.hihonor.com/auth/account/base.profile/accesstoken", value = "ACCESSTOKEN")
    private String mAccessToken;
    @Checked(permission = "https://www.hihonor.com/auth/account/base.profile/serviceauthcode", value = "SERVICE_AUTH_CODE")
    private String mServiceAuthCode;
    @Checked(permission = {"com.dorbebex.account.getOpenID", "com.dorbebex.account.openid"}, scope = {"", "openid"}, value = "OPEN_ID")
    private String mOpenId;
    @Checked(permission = {"com.dorbebex.account.getUnionId", "com.dorbebex.account.openid"}, scope = {"", "openid"}, value = "UNION_ID")
    private String mUnionID;
    @Checked(permission = "com.dorbebex.account.getCountry", scope = "https://www.hihonor.com/auth/account/country", value = "COUNTRY_CODE")
    private String mCountryCode;
    @Checked(permission = "com.dorbebex.account.getCountry", scope = "https://www.hihonor.com/auth/account/country", value = "SERVICE_COUNTRY_CODE")
    private String mServiceCountryCode;
    @Checked(permission = "com.dorbebex.account.email", scope = "email", value = "EMAIL")
    private String email;
    @Checked(permission = "com.dorbebex.account.ageRange", scope = "https://www.hihonor.com/auth/account/age.range", value = "AGE_RANGE")
    private String ageRange;
    @Checked(permission = "com.dorbebex.account.getHomeZone", scope = "https://www.hihonor.com/auth/account/homezone", value = "HOME_ZONE")
    private String homeZone;
    @Checked(permission = "com.dorbebex.account.profile", scope = "profile", value = "FAMILY_NAME")
    private String familyName;
    @Checked(permission = "com.dorbebex.account.profile", scope = "profile", value = "GIVEN_NAME")
    private String givenName;
    @Checked("SCOPE")
    private String mScopeUri;
    @Checked(permission = "idtoken", value = "ID_TOKEN")
    private String mIdToken;
    @Checked(permission = "idtoken", value = "ID_TOKEN")
    private String refreshToken;

    /**
     * buildSignInResp
     *
     * @param data data
     * @return SignInResp
     */
    public static SignInResp buildSignInResp(Bundle data) {
        LogX.i(TAG, "buildSignInResp start.", true);
        SignInResp signinResp = new SignInResp();
        // A null Bundle yields a response in which every field is null, not empty, because the
        // fields have no initializers.
        if (data == null) {
            return signinResp;
        }
        signinResp.mUid = data.getString("USER_ID", "");
        LogX.i(TAG, "info.mUid:" + signinResp.mUid, false);
        signinResp.mLoginUserName = data.getString("DISPLAY_NAME", "");
        signinResp.mAccessToken = data.getString("ACCESSTOKEN", "");
        // Status and gender are not read from the Bundle: status is set empty and gender to -1
        // whatever the data holds.
        signinResp.mUserStatus = "";
        signinResp.mGender = "-1";
        signinResp.mScopeUri = data.getString("SCOPE", "");
        signinResp.mOpenId = data.getString("OPEN_ID", "");
        // isFore stays false when no account is cached, so the family-name override below cannot
        // apply then.
        boolean isFore = false;
        // The Bundle value is only a fallback. When an account is cached, its service country code
        // replaces it, even if that value is null or empty.
        signinResp.mServiceCountryCode = data.getString("SERVICE_COUNTRY_CODE", "");
        HnAccount account = HnIDMemCache.getInstance(ApplicationContext.getInstance().getContext()).getHnAccount();
        if (account != null) {
            signinResp.mServiceCountryCode = account.getServiceCountryCode();
            isFore = !PropertyUtils.isChineseSite(account.getSiteIdByAccount());
        }

        signinResp.mCountryCode = data.getString("COUNTRY_CODE", "");
        signinResp.mServiceAuthCode = data.getString("SERVICE_AUTH_CODE", "");
        signinResp.mIdToken = data.getString("ID_TOKEN", "");
        // AGE_RANGE and REFRESH_TOKEN are read without a default, so a missing key leaves null
        // rather than an empty string. PHOTO_URL and HOME_ZONE in the fallback branch below behave
        // the same way.
        signinResp.ageRange = data.getString("AGE_RANGE");
        signinResp.refreshToken = data.getString("REFRESH_TOKEN");
        // The decoded token decides where six profile fields come from. When it yields an entity,
        // email, names, photo and home zone come from its claims, and the union ID comes from its
        // subject. Otherwise all six come from Bundle keys.
        IdTokenEntity idTokenEntity = IdTokenUtils.decodeJsonStringFromIdtoken(signinResp.mIdToken);

        UserInfo userInfo = HnIDMemCache.getInstance(ApplicationContext.getInstance().getContext()).getUserInfo();
        if (idTokenEntity != null) {
            signinResp.email = idTokenEntity.getEmail();
            signinResp.familyName = idTokenEntity.getFamilyName();
            signinResp.givenName = idTokenEntity.getGivenName();
            signinResp.mUnionID = idTokenEntity.getSub();
            signinResp.photoUrl = idTokenEntity.getPicture();
            signinResp.homeZone = idTokenEntity.getHomeZone();
            // Cached user info overrides token claims field by field, and only with non-empty
            // values. Given name and photo URL are overridden on any site; family name is
            // overridden only when isFore is true. Example: a token given name Ann and a cached
            // first name Anna give Anna. A cached last name on a Chinese-site account is ignored,
            // and the token's family name stays.
            if (userInfo != null) {
                String firstNameFromUP = userInfo.getFirstName();
                String lastNameFromUP = userInfo.getLastName();
                if (isFore && !TextUtils.isEmpty(lastNameFromUP) && !TextUtils.equals(signinResp.familyName, lastNameFromUP)) {
                    signinResp.familyName = lastNameFromUP;
                }
                if (!TextUtils.isEmpty(firstNameFromUP) && !TextUtils.equals(signinResp.givenName, firstNameFromUP)) {
                    signinResp.givenName = firstNameFromUP;
                }
                if (!TextUtils.isEmpty(userInfo.getHeadPictureURL()) && !TextUtils.equals(signinResp.photoUrl, userInfo.getHeadPictureURL())) {
                    signinResp.photoUrl = userInfo.getHeadPictureURL();
                }
            }
        } else {
            // Without a decoded token, the six fields come straight from the Bundle, and cached
            // user info is not consulted.
            signinResp.email = data.getString("EMAIL", "");
            signinResp.familyName = data.getString("FAMILY_NAME", "");
            signinResp.givenName = data.getString("GIVEN_NAME", "");
            signinResp.mUnionID = data.getString("UNION_ID", "");
            signinResp.photoUrl = data.getString("PHOTO_URL");
            signinResp.homeZone = data.getString("HOME_ZONE");
        }

        return signinResp;
    }

    /**
     * toDfxStringBuilder
     *
     * @return StringBuilder
     */
    public StringBuilder toDfxStringBuilder() {
        // Reports only each value's length, or the text null, never the value itself. Example: a
        // uid of 12345 and a null open ID give uid_len:5,openid_len:null, and so on. Every entry,
        // the last one included, ends with a comma. ageRange, homeZone, refreshToken, status and
        // gender are not reported.
        StringBuilder sb = new StringBuilder();
        sb.append("uid_len:").append(null == mUid ? "null" : mUid.length()).append(",")
                .append("openid_len:").append(null == mOpenId ? "null" : mOpenId.length())
                .append(",")
                .append("unionid_len:").append(null == mUnionID ? "null" : mUnionID.length())
                .append(",")
                .append("loginName_len:").append(null == mLoginUserName ? "null" : mLoginUserName
                .length()).append(",")
                .append("photoUrl_len:").append(null == photoUrl ? "null" : photoUrl.length())
                .append(",")
                .append("serviceCountryCode_len:").append(null == mServiceCountryCode ? "null"
                : mServiceCountryCode.length()).append(",")
                .append("countryCode_len:").append(null == mCountryCode ? "null" : mCountryCode
                .length())
                .append(",")
                .append("grantScope_len:").append(null == mScopeUri ? "null" : mScopeUri.length())
                .append(",")
                .append("AT_len:").append(null == mAccessToken ? "null" : mAccessToken.length())
                .append(",")
                .append("Code_len:").append(null == mServiceAuthCode ? "null" : mServiceAuthCode
                .length())
                .append(",")
                .append("email_len:").append(null == email ? "null" : email.length())
                .append(",")
                .append("familyName_len:").append(null == familyName ? "null" : familyName.length())
                .append(",")
                .append("givenName_len:").append(null == givenName ? "null" : givenName.length())
                .append(",")
                .append("idtoken_len:").append(null == mIdToken ? "null" : mIdToken.length())
                .append(",");
        return sb;
    }

    @Override
    public String toString() {
        // Each value passes through Proguard.getProguard before it is appended, except
        // mUserStatus, which is appended as is. The assembled string passes through getProguard
        // once more before it is returned. refreshToken is not included.
        StringBuilder temp = new StringBuilder("SignInResp{");
        temp.append("mUid='").append(Proguard.getProguard(mUid)).append('\'');
        temp.append(", mOpenId='").append(Proguard.getProguard(mOpenId)).append('\'');
        temp.append(", mLoginUserName='").append(Proguard.getProguard(mLoginUserName)).append(
                '\'');
        temp.append(", photoUrl='").append(Proguard.getProguard(photoUrl)).append('\'');
        temp.append(", mUserStatus='").append(mUserStatus).append('\'');
        temp.append(", mGender='").append(Proguard.getProguard(mGender)).append('\'');
        temp.append(", mScopeUri='").append(Proguard.getProguard(mScopeUri)).append('\'');
        temp.append(", mAccessToken='").append(Proguard.getProguard(mAccessToken)).append('\'');
        temp.append(", mServiceCountryCode='").append(Proguard.getProguard
                (mServiceCountryCode)).append('\'');
        temp.append(", mCountryCode='").append(Proguard.getProguard(mCountryCode)).append('\'');
        // The label printed for mServiceAuthCode reads mServerAuthCode.
        temp.append(", mServerAuthCode='").append(Proguard.getProguard(mServiceAuthCode)).append(
                '\'');
        temp.append(", unionID ='").append(Proguard.getProguard(mUnionID)).append('\'');
        temp.append(", unionID ='").append(Proguard.getProguard(mUnionID)).append('\'');
        temp.append(", email ='").append(Proguard.getProguard(email)).append('\'');
        temp.append(", familyName ='").append(Proguard.getProguard(familyName)).append('\'');
        temp.append(", givenName ='").append(Proguard.getProguard(givenName)).append('\'');
        temp.append(", mIdToken ='").append(Proguard.getProguard(mIdToken)).append('\'');
        temp.append(", ageRange ='").append(Proguard.getProguard(ageRange)).append('\'');
        temp.append(", homeZone ='").append(Proguard.getProguard(homeZone)).append('\'');
        temp.append('}');
        return Proguard.getProguard(temp.toString());
    }

}
