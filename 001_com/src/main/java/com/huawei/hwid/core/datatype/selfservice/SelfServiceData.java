/*
 * Base state for self-service web requests: subclasses fix baseUrl and language in their
 * constructors, callers later set nonce, country and similar values, and buildParams turns it all
 * into the final URL. Query pairs are joined by appendParam, which ends each pair with '&' so
 * later pairs can follow; subclasses close with one pair written by hand. clientInfo is a separate
 * string built from device and install checks. All fields except srcScenId cross a Parcel through
 * writeToParcel and readFromParcel in one fixed order.
 */
package com.huawei.hwid.core.datatype.selfservice;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.huawei.hwid.common.account.HwAccount;
import com.huawei.hwid.common.context.ApplicationContext;
import com.huawei.hwid.common.memcache.SiteCountryDataManager;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.DataAnalyseUtil;
import com.huawei.hwid.common.util.EmuiUtil;
import com.huawei.hwid.common.util.PropertyUtils;

import base.common.hwid.data.selfservice.support.AppInstallChecker;

public abstract class SelfServiceData implements Parcelable {

    public String baseUrl = "";

    public String loginChannel = "";

    /**
     * Unless setReqClientType changes it, reqClientType=7 is what the URLs carry.
     */
    public int reqClientType = 7;

    public String language = "";

    public String srcScenId = "";

    public String sceneId = "";

    public String clientNonce = "";

    /**
     * Kept only until the context constructor, buildHeader or readFromParcel replaces it.
     */
    public String clientInfo = "phoneservice";

    public String userId = "";

    public String userAccount = "";

    /**
     * These three are read from the SiteCountryDataManager singleton on every construction,
     * including the no-argument one; readFromParcel later overwrites them.
     */
    public String privacyCenterUrl = SiteCountryDataManager.getInstance().getPrivacyCenterUrl();

    public String ctccUrl =SiteCountryDataManager.getInstance().getCTCCUrl();

    public String cuccUrl = SiteCountryDataManager.getInstance().getCUCCUrl();

    public String extraParams = "";

    public String countryCode = "";

    /**
     * Unlike the other strings this starts as null, which appendParam skips.
     */
    public String srcAppName;

    public SelfServiceData() {
    }

    public SelfServiceData(Context context, String loginChannel) {
        this.loginChannel = loginChannel;
        // Example: with isFromOOBE false, isAboveEMUI40 true and every other check false,
        // clientInfo becomes "; phoneservice; cversion=V; Version=60101; faqMode=1; appBrand=B".
        if(DataAnalyseUtil.isFromOOBE()) {
            clientInfo = "; oobe; phoneservice; cversion="+BaseUtil.getClientVersion(context) + "; Version=" + "60101";
        } else {
            clientInfo = "; phoneservice; cversion="+BaseUtil.getClientVersion(context) + "; Version=" + "60101";
        }

        if (AppInstallChecker.isWechatInstalled(context)) {
            clientInfo = clientInfo + "; wechatinstalled";
        }
        if (AppInstallChecker.isQQInstalled(context)) {
            clientInfo = clientInfo + "; QQinstalled";
        }
        if (EmuiUtil.isAboveEMUI40()) {
            clientInfo = clientInfo + "; faqMode=1";
        }
        if (PropertyUtils.isTwRomAndSimcard()) {
            clientInfo = clientInfo + "; romCountryCode=tw";
        }
        // appBrand is always the last item this constructor adds.
        clientInfo = clientInfo + "; appBrand=" + BaseUtil.getBrand();
    }

    // When the flag is set the header is built as for OOBE and without faq mode
    public void buildHeader(Context context,boolean siteManager){

        // Rebuilds clientInfo from scratch, so anything added earlier, such as srcAppName from
        // addSrcAppName, is lost; call addSrcAppName after this. Unlike the constructor, the two
        // app-install flags here also need the matching enabled checks.
        if(siteManager || DataAnalyseUtil.isFromOOBE()) {
            clientInfo = "; oobe; phoneservice; cversion="+BaseUtil.getClientVersion(context) + "; Version=" + "60101";
        } else {
            clientInfo = "; phoneservice; cversion="+BaseUtil.getClientVersion(context) + "; Version=" + "60101";
        }
        if (AppInstallChecker.isWechatInstalled(context) && AppInstallChecker.isWechatEnabled()) {
            clientInfo = clientInfo + "; wechatinstalled";
        }
        if (AppInstallChecker.isQQInstalled(context) && AppInstallChecker.isQQEnabled()) {
            clientInfo = clientInfo + "; QQinstalled";
        }
        if (EmuiUtil.isAboveEMUI40() && siteManager == false) {
            clientInfo = clientInfo + "; faqMode=1";
        }
        if (PropertyUtils.isTwRomAndSimcard()) {
            clientInfo = clientInfo + "; romCountryCode=tw";
        }
        clientInfo = clientInfo + "; appBrand=" + BaseUtil.getBrand();
    }

    public void setCuccUrl(String cuccUrl) {
        this.cuccUrl = cuccUrl;
    }

    public String getLanguage() {
        return language;
    }

    public void setClientNonce(String clientNonce) {
        this.clientNonce = clientNonce;
    }

    public String getPrivacyCenterUrl2() {
        return privacyCenterUrl;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getSceneId() {
        return sceneId;
    }

    public void setPrivacyCenterUrl(String privacyCenterUrl) {
        this.privacyCenterUrl = privacyCenterUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public void setSceneId(String sceneID) {
        this.sceneId = sceneID;
    }

    public String getClientInfo() {
        return clientInfo;
    }

    public String getUserId() {
        return userId;
    }

    public void setExtraParams(String extraParams) {
        this.extraParams = extraParams;
    }

    public String getSrcScenId() {
        return srcScenId;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public void setClientInfo(String clientInfo) {
        this.clientInfo = clientInfo;
    }

    public void setUserId(String uid) {
        this.userId = uid;
    }

    public void setSrcScenId(String srcScenID) {
        this.srcScenId = srcScenID;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The order of these fifteen values is the wire format; readFromParcel reads them back in
        // the same order, so any field added, removed or moved must change both. srcScenId is not
        // written, so a rebuilt object has it empty.
        out.writeString(baseUrl);
        out.writeString(loginChannel);
        out.writeInt(reqClientType);
        out.writeString(language);
        out.writeString(sceneId);
        out.writeString(clientNonce);
        out.writeString(clientInfo);
        out.writeString(userId);
        out.writeString(userAccount);
        out.writeString(privacyCenterUrl);
        out.writeString(extraParams);
        out.writeString(cuccUrl);
        out.writeString(ctccUrl);
        out.writeString(countryCode);
        out.writeString(srcAppName);
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setSrcAppName(String srcAppName) {
        this.srcAppName = srcAppName;
    }

    public String getLoginChannel() {
        return loginChannel;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public int getReqClientType() {
        return reqClientType;
    }

    public void setLoginChannel(String loginChannel) {
        this.loginChannel = loginChannel;
    }

    public String getExtraParams() {
        return extraParams;
    }

    /**
     * Each call appends again, so repeated calls repeat the item; appName only decides whether
     * anything is appended, and the text added uses value, e.g. value "x" adds "; srcAppName=x".
     */
    public void addSrcAppName(String appName, String value) {
        String srcAppName = "; srcAppName=" + value;
        if (appName != null) {
            clientInfo = clientInfo + srcAppName;
        }
    }

    public String getClientNonce() {
        return clientNonce;
    }

    public String buildParams(String userAccount, String userLoginStatus, String isFromSemiLogin) {
        // For these four types the stored URL is returned exactly as is, and the arguments are
        // ignored.
        if (this instanceof FaqData) {
            return baseUrl;
        } else if (this instanceof FaqForEmergencyForgotPwdData) {
            return baseUrl;
        } else if (this instanceof ChildManageData) {
            return baseUrl;
        } else if (this instanceof OperatorAgreementData){
            return baseUrl;
        } else {
            // Otherwise the result is baseUrl then hasUserAccount, loginStatus, countryCode and
            // srcAppName, each skipped when null or empty; e.g. account "1", status null and
            // country "CN" give baseUrl + "hasUserAccount=1&countryCode=CN&".
            StringBuffer builder = new StringBuffer(baseUrl);
            appendParam(builder, "hasUserAccount", userAccount);
            appendParam(builder, "loginStatus", userLoginStatus);
            appendParam(builder, "countryCode", countryCode);
            appendParam(builder, "srcAppName", srcAppName);
            // isFromSemiLogin is sent only by ForgetData instances, and only when non-empty.
            if(this instanceof ForgetData){
                appendParam(builder, "isFromSemiLogin", isFromSemiLogin);
            }
            return builder.toString();
        }
    }

    // Empty values are skipped
    public void appendParam(StringBuffer buffer, String key, String value) {
        // null counts as empty here, so a null value never reaches the URL as the text "null".
        if (TextUtils.isEmpty(value)) {
            return;
        }
        buffer.append(key);
        buffer.append("=");
        buffer.append(value);
        buffer.append("&");
    }

    /**
     * The int form has no skip rule: 0 is appended as key=0&.
     */
    public void appendParam(StringBuffer buffer, String key, int value) {
        buffer.append(key);
        buffer.append("=");
        buffer.append(value);
        buffer.append("&");
    }

    public void setReqClientType(int reqClientType) {
        this.reqClientType = reqClientType;
    }

    public void setCtccUrl(String ctccUrl) {
        this.ctccUrl = ctccUrl;
    }

    public String buildAccountParams(HwAccount account){
        // Produces "Version=60101&cVersion=V&blackScreen=B&", dropping cVersion when the client
        // version is empty; the trailing '&' lets callers put it at the end of baseUrl before more
        // pairs.
        StringBuffer builder = new StringBuffer();
        appendParam(builder, "Version", "60101");
        appendParam(builder, "cVersion",
            BaseUtil.getClientVersion(ApplicationContext.getInstance().getContext()));
        appendParam(builder, "blackScreen", BaseUtil.isBlackScreen(ApplicationContext.getInstance()
            .getContext()));
        return builder.toString();
    }

    // Reads the fields in the order written by writeToParcel
    public static void readFromParcel(SelfServiceData self, Parcel parcel) {
        // The Parcel holds no field names, so reading one value out of order would shift every
        // later value into the wrong field.
        self.setBaseUrl(parcel.readString());
        self.setLoginChannel(parcel.readString());
        self.setReqClientType(parcel.readInt());
        self.setLanguage(parcel.readString());
        self.setSceneId(parcel.readString());
        self.setClientNonce(parcel.readString());
        self.setClientInfo(parcel.readString());
        self.setUserId(parcel.readString());
        self.setUserAccount(parcel.readString());
        self.setPrivacyCenterUrl(parcel.readString());
        self.setExtraParams(parcel.readString());
        self.setCuccUrl(parcel.readString());
        self.setCtccUrl(parcel.readString());
        self.setCountryCode(parcel.readString());
        self.setSrcAppName(parcel.readString());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
