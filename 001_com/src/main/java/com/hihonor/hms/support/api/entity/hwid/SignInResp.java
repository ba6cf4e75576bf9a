/*
 * Sign-in result entity that gathers account identifiers, tokens and profile fields.
 * buildSignInResp fills it from a result Bundle, then overlays values from the in-memory account
 * cache: the service country code comes from the cached HwAccount, and when an ID token decodes,
 * the names and photo come from the cached UserInfo. Each field's ScopeField annotation lists the
 * permissions, scopes and key name tied to it. toDfxStringBuilder gives a length-only summary of
 * the fields, while toString runs field values through Proguard.getProguard.
 */
package com.hihonor.hms.support.api.entity.hwid;

import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.hwid.common.account.HwAccount;
import com.huawei.hwid.common.account.UserInfo;
import com.huawei.hwid.common.context.ApplicationContext;
import com.huawei.hwid.common.memcache.HwIDMemCache;
import com.huawei.hwid.common.token.IdTokenEntity;
import com.huawei.hwid.common.util.IdTokenUtils;
import com.huawei.hwid.common.util.Proguard;
import com.huawei.hwid.common.util.PropertyUtils;
import com.huawei.hwid.common.util.log.LogX;

import support.core.account.hms.api.hwid.model.ScopeField;

public class SignInResp extends IHwIDRespEntity {
    public static final String TAG = "SignInResp";
    /**
     * For most fields the annotation's value is the Bundle key that buildSignInResp reads for that
     * field.
     */
    @ScopeField(permission = {"com.huawei.hms.account.ageRange"}, scope = {"https://www.huawei.com/auth/account/age.range"}, value = {"AGE_RANGE"})
    public String ageRange;
    @ScopeField(permission = {"com.huawei.hms.account.email"}, scope = {"email"}, value = {"EMAIL"})
    public String email;
    @ScopeField(permission = {"com.huawei.hms.account.profile"}, scope = {"profile"}, value = {"FAMILY_NAME"})
    public String familyName;
    @ScopeField(permission = {"com.huawei.hms.account.profile"}, scope = {"profile"}, value = {"GIVEN_NAME"})
    public String givenName;
    @ScopeField(permission = {"com.huawei.android.hms.account.getHomeZone"}, scope = {"https://www.huawei.com/auth/account/homezone"}, value = {"HOME_ZONE"})
    public String homeZone;
    @ScopeField(permission = {"https://www.huawei.com/auth/account/base.profile/accesstoken"}, value = {"ACCESSTOKEN"})
    public String mAccessToken;
    @ScopeField(permission = {"com.huawei.android.hms.account.getCountry"}, scope = {"https://www.huawei.com/auth/account/country"}, value = {"COUNTRY_CODE"})
    public String mCountryCode;
    @ScopeField(permission = {"com.huawei.android.hms.account.getBaseProfile", "com.huawei.hms.account.profile"}, scope = {"https://www.huawei.com/auth/account/base.profile", "profile"}, value = {"GENDER"})
    public String mGender;
    @ScopeField(permission = {"idtoken"}, value = {"ID_TOKEN"})
    public String mIdToken;
    @ScopeField(permission = {"com.huawei.android.hms.account.getBaseProfile", "com.huawei.hms.account.profile"}, scope = {"https://www.huawei.com/auth/account/base.profile", "profile"}, value = {"DISPLAY_NAME"})
    public String mLoginUserName;
    @ScopeField(permission = {"com.huawei.android.hms.account.getOpenID", "com.huawei.hms.account.openid"}, scope = {"", "openid"}, value = {"OPEN_ID"})
    public String mOpenId;
    @ScopeField("SCOPE")
    public String mScopeUri;
    @ScopeField(permission = {"https://www.huawei.com/auth/account/base.profile/serviceauthcode"}, value = {"SERVICE_AUTH_CODE"})
    public String mServiceAuthCode;
    @ScopeField(permission = {"com.huawei.android.hms.account.getCountry"}, scope = {"https://www.huawei.com/auth/account/country"}, value = {"SERVICE_COUNTRY_CODE"})
    public String mServiceCountryCode;
    @ScopeField(permission = {"com.huawei.android.hms.account.getUID"}, value = {"USER_ID"})
    public String mUid;
    @ScopeField(permission = {"com.huawei.android.hms.account.getUnionId", "com.huawei.hms.account.openid"}, scope = {"", "openid"}, value = {"UNION_ID"})
    public String mUnionID;
    @ScopeField(permission = {"com.huawei.android.hms.account.getBaseProfile", "com.huawei.hms.account.profile"}, scope = {"https://www.huawei.com/auth/account/base.profile", "profile"}, value = {"STATUS"})
    public String mUserStatus;
    @ScopeField(permission = {"com.huawei.android.hms.account.getBaseProfile", "com.huawei.hms.account.profile"}, scope = {"https://www.huawei.com/auth/account/base.profile", "profile"}, value = {"PHOTO_URL"})
    public String photoUrl;
    @ScopeField(permission = {"idtoken"}, value = {"ID_TOKEN"})
    public String refreshToken;

    /**
     * Never returns null, and a null bundle yields a response whose fields are all still null.
     * Otherwise most missing string keys default to empty strings. AGE_RANGE, REFRESH_TOKEN and,
     * on the bundle path, PHOTO_URL and HOME_ZONE stay null when absent, because the one-argument
     * getString returns null.
     */
    public static SignInResp buildSignInResp(Bundle bundle) {
        LogX.i(TAG, "buildSignInResp start.", true);
        SignInResp signInResp = new SignInResp();
        if (bundle == null) {
            return signInResp;
        }
        signInResp.mUid = bundle.getString("USER_ID", "");
        LogX.i(TAG, "info.mUid:" + signInResp.mUid, false);
        signInResp.mLoginUserName = bundle.getString("DISPLAY_NAME", "");
        signInResp.mAccessToken = bundle.getString("ACCESSTOKEN", "");
        // Status and gender are fixed here rather than read from the bundle: status is empty and
        // gender is -1.
        signInResp.mUserStatus = "";
        signInResp.mGender = "-1";
        signInResp.mScopeUri = bundle.getString("SCOPE", "");
        signInResp.mOpenId = bundle.getString("OPEN_ID", "");
        // Provisional value: when the cache holds an HwAccount, this is replaced by that account's
        // service country code, even if the bundle carried one.
        signInResp.mServiceCountryCode = bundle.getString("SERVICE_COUNTRY_CODE", "");
        // Stays false without a cached account, so the family-name override below applies only
        // when the account's site id is known and is not a Chinese site.
        boolean overseasSite = false;
        HwAccount hwAccount = HwIDMemCache.getInstance(ApplicationContext.getInstance().getContext()).getHwAccount();
        if (hwAccount != null) {
            signInResp.mServiceCountryCode = hwAccount.getServiceCountryCode();
            overseasSite = !PropertyUtils.isChineseSite(hwAccount.getSiteIdByAccount());
        }
        signInResp.mCountryCode = bundle.getString("COUNTRY_CODE", "");
        signInResp.mServiceAuthCode = bundle.getString("SERVICE_AUTH_CODE", "");
        // Read with an empty default, so an absent ID_TOKEN reaches IdTokenUtils as an empty
        // string rather than null.
        signInResp.mIdToken = bundle.getString("ID_TOKEN", "");
        signInResp.ageRange = bundle.getString("AGE_RANGE");
        signInResp.refreshToken = bundle.getString("REFRESH_TOKEN");
        // The ID token decides where profile fields come from. A decoded entity supplies email,
        // names, union id (its sub claim), photo and home zone, and a null result falls back to
        // the bundle keys.
        IdTokenEntity decodeJsonStringFromIdtoken = IdTokenUtils.decodeJsonStringFromIdtoken(signInResp.mIdToken);
        // UserInfo is fetched before the branch but is used only when the token decodes.
        UserInfo userInfo = HwIDMemCache.getInstance(ApplicationContext.getInstance().getContext()).getUserInfo();
        if (decodeJsonStringFromIdtoken != null) {
            signInResp.email = decodeJsonStringFromIdtoken.getEmail();
            signInResp.familyName = decodeJsonStringFromIdtoken.getFamilyName();
            signInResp.givenName = decodeJsonStringFromIdtoken.getGivenName();
            signInResp.mUnionID = decodeJsonStringFromIdtoken.getSub();
            signInResp.photoUrl = decodeJsonStringFromIdtoken.getPicture();
            signInResp.homeZone = decodeJsonStringFromIdtoken.getHomeZone();
            if (userInfo != null) {
                String firstName = userInfo.getFirstName();
                String lastName = userInfo.getLastName();
                // The family name is replaced by the cached last name only on overseas sites, and
                // only when that name is non-empty and differs.
                if (overseasSite && !TextUtils.isEmpty(lastName) && !TextUtils.equals(signInResp.familyName, lastName)) {
                    signInResp.familyName = lastName;
                }
                // Given name and photo need no site check. Example: a token given name of Ann and
                // a cached first name of Anna set givenName to Anna, while an empty cached first
                // name keeps Ann.
                if (!TextUtils.isEmpty(firstName) && !TextUtils.equals(signInResp.givenName, firstName)) {
                    signInResp.givenName = firstName;
                }
                if (!TextUtils.isEmpty(userInfo.getHeadPictureURL()) && !TextUtils.equals(signInResp.photoUrl, userInfo.getHeadPictureURL())) {
                    signInResp.photoUrl = userInfo.getHeadPictureURL();
                }
            }
        } else {
            // These keys are read only here, so with a decodable token any EMAIL, FAMILY_NAME,
            // GIVEN_NAME, UNION_ID, PHOTO_URL or HOME_ZONE values in the bundle are ignored.
            signInResp.email = bundle.getString("EMAIL", "");
            signInResp.familyName = bundle.getString("FAMILY_NAME", "");
            signInResp.givenName = bundle.getString("GIVEN_NAME", "");
            signInResp.mUnionID = bundle.getString("UNION_ID", "");
            signInResp.photoUrl = bundle.getString("PHOTO_URL");
            signInResp.homeZone = bundle.getString("HOME_ZONE");
        }
        return signInResp;
    }

    /**
     * Builds a diagnostic summary that records each listed field's length instead of its content,
     * writing null for an unset field. Each entry ends with a comma, including the last. Example:
     * a mUid of 12345 and a null mOpenId start the text uid_len:5,openid_len:null,. The fields
     * mGender, mUserStatus, ageRange, homeZone and refreshToken are not included.
     */
    public StringBuilder toDfxStringBuilder() {
        StringBuilder sb = new StringBuilder();
        sb.append("uid_len:");
        String uid = this.mUid;
        // Typed as Object so the ternaries can mix this text with Integer lengths when appending.
        Object nullText = "null";
        sb.append(uid == null ? nullText : Integer.valueOf(uid.length()));
        sb.append(",");
        sb.append("openid_len:");
        String openId = this.mOpenId;
        sb.append(openId == null ? nullText : Integer.valueOf(openId.length()));
        sb.append(",");
        sb.append("unionid_len:");
        String unionId = this.mUnionID;
        sb.append(unionId == null ? nullText : Integer.valueOf(unionId.length()));
        sb.append(",");
        sb.append("loginName_len:");
        String loginUserName = this.mLoginUserName;
        sb.append(loginUserName == null ? nullText : Integer.valueOf(loginUserName.length()));
        sb.append(",");
        sb.append("photoUrl_len:");
        String photo = this.photoUrl;
        sb.append(photo == null ? nullText : Integer.valueOf(photo.length()));
        sb.append(",");
        sb.append("serviceCountryCode_len:");
        String serviceCountryCode = this.mServiceCountryCode;
        sb.append(serviceCountryCode == null ? nullText : Integer.valueOf(serviceCountryCode.length()));
        sb.append(",");
        sb.append("countryCode_len:");
        String countryCode = this.mCountryCode;
        sb.append(countryCode == null ? nullText : Integer.valueOf(countryCode.length()));
        sb.append(",");
        sb.append("grantScope_len:");
        String scopeUri = this.mScopeUri;
        sb.append(scopeUri == null ? nullText : Integer.valueOf(scopeUri.length()));
        sb.append(",");
        sb.append("AT_len:");
        String accessToken = this.mAccessToken;
        sb.append(accessToken == null ? nullText : Integer.valueOf(accessToken.length()));
        sb.append(",");
        sb.append("Code_len:");
        String serviceAuthCode = this.mServiceAuthCode;
        sb.append(serviceAuthCode == null ? nullText : Integer.valueOf(serviceAuthCode.length()));
        sb.append(",");
        sb.append("email_len:");
        String mail = this.email;
        sb.append(mail == null ? nullText : Integer.valueOf(mail.length()));
        sb.append(",");
        sb.append("familyName_len:");
        String family = this.familyName;
        sb.append(family == null ? nullText : Integer.valueOf(family.length()));
        sb.append(",");
        sb.append("givenName_len:");
        String given = this.givenName;
        sb.append(given == null ? nullText : Integer.valueOf(given.length()));
        sb.append(",");
        sb.append("idtoken_len:");
        String idToken = this.mIdToken;
        if (idToken != null) {
            // nullText is overwritten here, which works only because this is its last use. A field
            // appended after this point would print the id token length instead of null.
            nullText = Integer.valueOf(idToken.length());
        }
        sb.append(nullText);
        sb.append(",");
        return sb;
    }

    /**
     * Field values are passed through Proguard.getProguard one by one, and the assembled text goes
     * through it once more before being returned.
     */
    @Override
    public String toString() {
        return Proguard.getProguard("SignInResp{mUid='" + Proguard.getProguard(this.mUid) + "', mOpenId='" + Proguard.getProguard(this.mOpenId) + "', mLoginUserName='" + Proguard.getProguard(this.mLoginUserName) + "', photoUrl='" + Proguard.getProguard(this.photoUrl) + "', mUserStatus='" + this.mUserStatus + "', mGender='" + Proguard.getProguard(this.mGender) + "', mScopeUri='" + Proguard.getProguard(this.mScopeUri) + "', mAccessToken='" + Proguard.getProguard(this.mAccessToken) + "', mServiceCountryCode='" + Proguard.getProguard(this.mServiceCountryCode) + "', mCountryCode='" + Proguard.getProguard(this.mCountryCode) + "', mServerAuthCode='" + Proguard.getProguard(this.mServiceAuthCode) + "', unionID ='" + Proguard.getProguard(this.mUnionID) + "', unionID ='" + Proguard.getProguard(this.mUnionID) + "', email ='" + Proguard.getProguard(this.email) + "', familyName ='" + Proguard.getProguard(this.familyName) + "', givenName ='" + Proguard.getProguard(this.givenName) + "', mIdToken ='" + Proguard.getProguard(this.mIdToken) + "', ageRange ='" + Proguard.getProguard(this.ageRange) + "', homeZone ='" + Proguard.getProguard(this.homeZone) + "'}");
    }
}
