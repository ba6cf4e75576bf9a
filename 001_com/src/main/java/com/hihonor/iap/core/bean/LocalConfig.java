/*
 * Holds client configuration whose fields Gson fills from upper-case JSON keys named by
 * @SerializedName. The getters return values in one of three forms. Every production value, whose
 * key names contain PRO, comes back as stored. The dev and test values of DR1 to DR4, the HA, IPS
 * and points test URLs and the TY test host pass through ConfigUtil.base64Decode on each read. The
 * DNS token is decrypted through IapEncryptUtils. Setters store their arguments unchanged, so
 * anything written through a setter must already be in the form its getter expects.
 */
package com.hihonor.iap.core.bean;

import com.ixdario.fido.asmapi.AppContextHolder2;
import com.google.gson.annotations.SerializedName;
import com.hihonor.iap.core.utils.ConfigUtil;
import com.hihonor.iap.core.utils.IapEncryptUtils;

import java.util.ArrayList;
import java.util.List;

public class LocalConfig {
    /**
     * Kept exactly as parsed, so it is not yet decrypted; only getDnsToken decrypts it, and code
     * reading the field directly sees the undecrypted value.
     */
    @SerializedName("DNS_TK")
    private String dnsToken;
    /**
     * For DR1 to DR4, the D, T, T2 and T3 values are held encoded and their getters pass them
     * through ConfigUtil.base64Decode, while the PRO value is returned as stored.
     */
    @SerializedName("DR1_URL_D")
    private String dr1UrlD;
    @SerializedName("DR1_URL_PRO")
    private String dr1UrlPro;
    @SerializedName("DR1_URL_T")
    private String dr1UrlT;
    @SerializedName("DR1_URL_T2")
    private String dr1UrlT2;
    @SerializedName("DR1_URL_T3")
    private String dr1UrlT3;
    @SerializedName("DR2_URL_D")
    private String dr2UrlD;
    @SerializedName("DR2_URL_PRO")
    private String dr2UrlPro;
    @SerializedName("DR2_URL_T")
    private String dr2UrlT;
    @SerializedName("DR2_URL_T2")
    private String dr2UrlT2;
    @SerializedName("DR2_URL_T3")
    private String dr2UrlT3;
    @SerializedName("DR3_URL_D")
    private String dr3UrlD;
    @SerializedName("DR3_URL_PRO")
    private String dr3UrlPro;
    @SerializedName("DR3_URL_T")
    private String dr3UrlT;
    @SerializedName("DR3_URL_T2")
    private String dr3UrlT2;
    @SerializedName("DR3_URL_T3")
    private String dr3UrlT3;
    @SerializedName("DR4_URL_D")
    private String dr4UrlD;
    @SerializedName("DR4_URL_PRO")
    private String dr4UrlPro;
    @SerializedName("DR4_URL_T")
    private String dr4UrlT;
    @SerializedName("DR4_URL_T2")
    private String dr4UrlT2;
    @SerializedName("DR4_URL_T3")
    private String dr4UrlT3;
    /**
     * Unlike DR1 to DR4, all five DR5 getters return the stored strings without decoding, so a DR5
     * value must be held in plain form; an encoded value copied in from another group would come
     * out still encoded.
     */
    @SerializedName("DR5_URL_D")
    private String dr5UrlD;
    @SerializedName("DR5_URL_PRO")
    private String dr5UrlPro;
    @SerializedName("DR5_URL_T")
    private String dr5UrlT;
    @SerializedName("DR5_URL_T2")
    private String dr5UrlT2;
    @SerializedName("DR5_URL_T3")
    private String dr5UrlT3;
    @SerializedName("FAKE_URL")
    private String fakeUrl;
    /**
     * HA_URL_CN is returned as stored, while its test counterpart haUrlT goes through decoding in
     * getHaUrlTest.
     */
    @SerializedName("HA_URL_CN")
    private String haUrlCn;

    @SerializedName("HA_URL_T")
    private String haUrlT;

    /**
     * The four production IPS URLs are returned as stored; IPS_URL_T1 to T3 are decoded by their
     * getters on every read.
     */
    @SerializedName("IPS_URL_PRO_AP")
    private String ipsUrlProAp;
    @SerializedName("IPS_URL_PRO_CN")
    private String ipsUrlProCn;
    @SerializedName("IPS_URL_PRO_CN_CLOUD")
    private String ipsUrlProCnCloud;
    @SerializedName("IPS_URL_PRO_EU")
    private String ipsUrlProEu;
    @SerializedName("IPS_URL_T1")
    private String ipsUrlT1;
    @SerializedName("IPS_URL_T2")
    private String ipsUrlT2;
    @SerializedName("IPS_URL_T3")
    private String ipsUrlT3;

    private List<String> jumpBindCardSigWhiteList = new ArrayList<>();

    @SerializedName("POINTS_PRO_URL")
    private String pointsProUrl;
    /**
     * Held encoded; getPointsTestUrl decodes it on each call, whereas pointsProUrl is returned as
     * stored.
     */
    @SerializedName("POINTS_T_URL")
    private String pointsTestUrl;
    private String publicKeyProduct;
    private String publicKeyTest;
    /**
     * 海外站域名
     */
    @SerializedName("SERVER_OVERSEA_URL")
    private String serverOverseaUrl;
    /**
     * demo签名
     */
    @SerializedName("SIGNATURE_SHA256_DEMO")
    private String signatureSha256Demo;
    /**
     * 游戏中心签名
     */
    @SerializedName("SIGNATURE_SHA256_GAME_CENTER")
    private String signatureSha256GameCenter;
    /**
     * 游戏运营签名
     */
    @SerializedName("SIGNATURE_SHA256_GAME_OPERATION")
    private String signatureSha256GameOperation;

    /**
     * Within the TY group only the test host is decoded, in getTyHostT; the test license key and
     * test URL scheme are returned as stored, as are all production values.
     */
    @SerializedName("TY_HOST_PRO")
    private String tyHostPro;
    @SerializedName("TY_HOST_T")
    private String tyHostT;
    @SerializedName("TY_LICENSE_K_T")
    private String tyLicenseKT;
    @SerializedName("TY_LICENSE_KEY_PRO")
    private String tyLicenseKeyPro;
    @SerializedName("TY_URL_SCHEME_PRO")
    private String tyUrlSchemePro;
    @SerializedName("TY_URL_SCHEME_T")
    private String tyUrlSchemeT;

    /**
     * Decrypts on every call rather than caching, using the context held by AppContextHolder2; the
     * result for a null or malformed token depends on IapEncryptUtils.decryptData.
     */
    public String getDnsToken() {
        return IapEncryptUtils.decryptData(AppContextHolder2.getInstance().getContext(), dnsToken);
    }

    public String getDr1UrlPro() {
        return dr1UrlPro;
    }

    /**
     * The decode runs again on every call and the field keeps its encoded form, so a caller that
     * needs the value repeatedly can keep the returned string.
     */
    public String getDr1UrlTest() {
        return ConfigUtil.base64Decode(dr1UrlT);
    }

    public String getDr1UrlTest2() {
        return ConfigUtil.base64Decode(dr1UrlT2);
    }

    public String getDr1UrlTest3() {
        return ConfigUtil.base64Decode(dr1UrlT3);
    }

    public String getDr1Urldev() {
        return ConfigUtil.base64Decode(dr1UrlD);
    }

    public String getDr2UrlDev() {
        return ConfigUtil.base64Decode(dr2UrlD);
    }

    public String getDr2UrlPro() {
        return dr2UrlPro;
    }

    public String getDr2UrlTest() {
        return ConfigUtil.base64Decode(dr2UrlT);
    }

    public String getDr2UrlTest2() {
        return ConfigUtil.base64Decode(dr2UrlT2);
    }

    public String getDr2UrlTest3() {
        getPointsTestUrl();
        return ConfigUtil.base64Decode(dr2UrlT3);
    }

    public String getDr3UrlDev() {
        return ConfigUtil.base64Decode(dr3UrlD);
    }

    public String getDr3UrlPro() {
        return dr3UrlPro;
    }

    public String getDr3UrlTest() {
        return ConfigUtil.base64Decode(dr3UrlT);
    }

    public String getDr3UrlTest2() {
        return ConfigUtil.base64Decode(dr3UrlT2);
    }

    public String getDr3UrlTest3() {
        return ConfigUtil.base64Decode(dr3UrlT3);
    }

    public String getDr4UrlDev() {
        return ConfigUtil.base64Decode(dr4UrlD);
    }

    public String getDr4UrlPro() {
        return dr4UrlPro;
    }

    public String getDr4UrlTest() {
        return ConfigUtil.base64Decode(dr4UrlT);
    }

    public String getDr4UrlTest2() {
        return ConfigUtil.base64Decode(dr4UrlT2);
    }

    public String getDr4UrlTest3() {
        return ConfigUtil.base64Decode(dr4UrlT3);
    }

    public String getDr5UrlDev() {
        return dr5UrlD;
    }

    public String getDr5UrlPro() {
        return dr5UrlPro;
    }

    public String getDr5UrlTest() {
        return dr5UrlT;
    }

    public String getDr5UrlTest2() {
        return dr5UrlT2;
    }

    public String getDr5UrlTest3() {
        return dr5UrlT3;
    }

    public String getFakeUrl() {
        return fakeUrl;
    }

    public String getHaUrlCn() {
        return haUrlCn;
    }

    /**
     * Decodes haUrlT, the field written by setHaUrlTest, so the pair works as encoded in through
     * the setter and decoded out through this getter.
     */
    public String getHaUrlTest() {
        return ConfigUtil.base64Decode(haUrlT);
    }

    public String getIpsUrlProAp() {
        return ipsUrlProAp;
    }

    public String getIpsUrlProCn() {
        return ipsUrlProCn;
    }

    public String getIpsUrlProCnCloud() {
        return ipsUrlProCnCloud;
    }

    public String getIpsUrlProEu() {
        return ipsUrlProEu;
    }

    public String getIpsUrlT1() {
        return ConfigUtil.base64Decode(ipsUrlT1);
    }

    public String getIpsUrlT2() {
        return ConfigUtil.base64Decode(ipsUrlT2);
    }

    public String getIpsUrlT3() {
        return ConfigUtil.base64Decode(ipsUrlT3);
    }

    /**
     * Appends signatureSha256GameOperation, then GameCenter, then Demo, each only if an equal
     * string is not already present, and returns the held list itself rather than a copy. Example:
     * starting empty with three distinct signatures, the first call yields size 3 and later calls
     * stay at 3; if GameCenter equals GameOperation, the list ends with 2 entries. Because add is
     * called on the held list, a list passed to the setter must allow additions.
     */
    public List<String> getJumpBindCardSigWhiteList() {
        if (!jumpBindCardSigWhiteList.contains(signatureSha256GameOperation)) {
            jumpBindCardSigWhiteList.add(signatureSha256GameOperation);
        }
        if (!jumpBindCardSigWhiteList.contains(signatureSha256GameCenter)) {
            jumpBindCardSigWhiteList.add(signatureSha256GameCenter);
        }
        if (!jumpBindCardSigWhiteList.contains(signatureSha256Demo)) {
            jumpBindCardSigWhiteList.add(signatureSha256Demo);
        }
        return jumpBindCardSigWhiteList;
    }

    public String getPointsProUrl() {
        return pointsProUrl;
    }

    public String getPointsTestUrl() {
        return ConfigUtil.base64Decode(pointsTestUrl);
    }

    public String getPublicKeyProduct() {
        return publicKeyProduct;
    }

    public String getPublicKeyTest() {
        return publicKeyTest;
    }

    public String getServerOverseaUrl() {
        return serverOverseaUrl;
    }

    public String getSignatureSha256Demo() {
        return signatureSha256Demo;
    }

    public String getSignatureSha256GameCenter() {
        return signatureSha256GameCenter;
    }

    public String getSignatureSha256GameOperation() {
        return signatureSha256GameOperation;
    }

    public String getTyHostPro() {
        return tyHostPro;
    }

    /**
     * Decodes tyHostT; setTyHostT stores its argument unchanged, so a value set there must already
     * be encoded.
     */
    public String getTyHostT() {
        return ConfigUtil.base64Decode(tyHostT);
    }

    public String getTyLicenseKT() {
        return tyLicenseKT;
    }

    public String getTyLicenseKeyPro() {
        return tyLicenseKeyPro;
    }

    public String getTyUrlSchemePro() {
        return tyUrlSchemePro;
    }

    public String getTyUrlSchemeT() {
        return tyUrlSchemeT;
    }

    /**
     * Stores the value as given; since getDnsToken decrypts on read, the argument must be in the
     * encrypted form that decryption expects.
     */
    public void setDnsToken(String dnsToken) {
        this.dnsToken = dnsToken;
    }

    public void setFakeUrl(String fakeUrl) {
        this.fakeUrl = fakeUrl;
    }

    public void setHaUrlCn(String haUrlCn) {
        this.haUrlCn = haUrlCn;
    }

    public void setHaUrlTest(String haUrlT) {
        this.haUrlT = haUrlT;
    }

    public void setIpsUrlProAp(String ipsUrlProAp) {
        this.ipsUrlProAp = ipsUrlProAp;
    }

    public void setIpsUrlProCn(String ipsUrlProCn) {
        this.ipsUrlProCn = ipsUrlProCn;
    }

    public void setIpsUrlProCnCloud(String ipsUrlProCnCloud) {
        this.ipsUrlProCnCloud = ipsUrlProCnCloud;
    }

    public void setIpsUrlProEu(String ipsUrlProEu) {
        this.ipsUrlProEu = ipsUrlProEu;
    }

    /**
     * Stores the raw argument while getIpsUrlT1 decodes on read, so the encoded form must be
     * passed; setIpsUrlT2 and setIpsUrlT3 follow the same rule.
     */
    public void setIpsUrlT1(String ipsUrlT1) {
        this.ipsUrlT1 = ipsUrlT1;
    }

    public void setIpsUrlT2(String ipsUrlT2) {
        this.ipsUrlT2 = ipsUrlT2;
    }

    public void setIpsUrlT3(String ipsUrlT3) {
        this.ipsUrlT3 = ipsUrlT3;
    }

    /**
     * Replaces the list reference; later calls to getJumpBindCardSigWhiteList append the signature
     * fields to this very list object, so the caller's list changes too.
     */
    public void setJumpBindCardSigWhiteList(List<String> jumpBindCardSigWhiteList) {
        this.jumpBindCardSigWhiteList = jumpBindCardSigWhiteList;
    }

    public void setPointsProUrl(String pointsProUrl) {
        this.pointsProUrl = pointsProUrl;
    }

    /**
     * Takes the encoded form, since getPointsTestUrl decodes whatever is stored here.
     */
    public void setPointsTestUrl(String pointsTestUrl) {
        this.pointsTestUrl = pointsTestUrl;
    }

    public void setPublicKeyProduct(String publicKeyProduct) {
        this.publicKeyProduct = publicKeyProduct;
    }

    public void setPublicKeyTest(String publicKeyTest) {
        this.publicKeyTest = publicKeyTest;
    }

    public void setServerOverseaUrl(String serverOverseaUrl) {
        this.serverOverseaUrl = serverOverseaUrl;
    }

    /**
     * Changing a signature after the whitelist has been read leaves the old value in the list: the
     * next getter call adds the new one, so with Demo changed from A to B the list holds both A
     * and B.
     */
    public void setSignatureSha256Demo(String signatureSha256Demo) {
        this.signatureSha256Demo = signatureSha256Demo;
    }

    public void setSignatureSha256GameCenter(String signatureSha256GameCenter) {
        this.signatureSha256GameCenter = signatureSha256GameCenter;
    }

    public void setSignatureSha256GameOperation(String signatureSha256GameOperation) {
        this.signatureSha256GameOperation = signatureSha256GameOperation;
    }

    public void setTyHostPro(String tyHostPro) {
        this.tyHostPro = tyHostPro;
    }

    public void setTyHostT(String tyHostT) {
        this.tyHostT = tyHostT;
    }

    public void setTyLicenseKT(String tyLicenseKT) {
        this.tyLicenseKT = tyLicenseKT;
    }

    public void setTyLicenseKeyPro(String tyLicenseKeyPro) {
        this.tyLicenseKeyPro = tyLicenseKeyPro;
    }

    public void setTyUrlSchemePro(String tyUrlSchemePro) {
        this.tyUrlSchemePro = tyUrlSchemePro;
    }

    public void setTyUrlSchemeT(String tyUrlSchemeT) {
        this.tyUrlSchemeT = tyUrlSchemeT;
    }

}
