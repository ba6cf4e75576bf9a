/*
 * Holds the fields for one agreement report, the type that IHiAnalyticsApi.reportAgreement
 * receives. All fields are public and also reachable through getters and setters. The final bundle
 * is created per instance and gathers extra entries.
 */
package com.hihonor.iap.core.api;

import android.os.Bundle;

/**
 * 协议上报字段封装类
 */
public class UserAgreementsHa {
    /**
     * Candidate values for userAgreementTag, set through the constructor or setUserAgreementTag.
     */
    public static final String USERAGREEMENTTAG_NEW = "new";

    public static final String USERAGREEMENTTAG_REGULAR = "regular";

    /**
     * Candidate values for businessScene.
     */
    public static final String BUSINESS_SCENE_ACCOUNT_CENTER = "Account Center";
    public static final String BUSINESS_SCENE_PAYMENT_PROCESS = "Payment Process";

    public final Bundle bundle = new Bundle();

    public String appId;
    public String privacyAgreementVersion;
    public String agrType;
    public String userAgreementTag;
    public String businessScene;

    public UserAgreementsHa() {
    }

    /**
     * agrType is not a constructor argument, so it stays null until setAgrType is called.
     */
    public UserAgreementsHa(String appId, String privacyAgreementVersion, String userAgreementTag, String businessScene) {
        this.appId = appId;
        this.privacyAgreementVersion = privacyAgreementVersion;
        this.userAgreementTag = userAgreementTag;
        this.businessScene = businessScene;
    }

    public String getAgrType() {
        return agrType;
    }

    public void setAgrType(String agrType) {
        this.agrType = agrType;
    }

    public String getUserAgreementTag() {
        return userAgreementTag;
    }

    public void setUserAgreementTag(String userAgreementTag) {
        this.userAgreementTag = userAgreementTag;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getPrivacyAgreementVersion() {
        return privacyAgreementVersion;
    }

    public void setPrivacyAgreementVersion(String privacyAgreementVersion) {
        this.privacyAgreementVersion = privacyAgreementVersion;
    }

    public Bundle getBundle() {
        return bundle;
    }

    /**
     * Bundle.putAll copies every mapping into the owned bundle, so a key that is already present
     * is replaced by the incoming value.
     */
    public void putAllBundle(Bundle bundle) {
        this.bundle.putAll(bundle);
    }

    public String getBusinessScene() {
        return businessScene;
    }

    public void setBusinessScene(String businessScene) {
        this.businessScene = businessScene;
    }
}
