/*
 * Holds the claims of a parsed ID token as a plain Gson-mapped bean: each field's @SerializedName
 * gives the JSON key it is read from and written to, and the getters and setters only read and
 * assign those fields without checks. Time and flag claims use boxed types, so a key absent from
 * the JSON stays null.
 */
package com.hihonor.hnid.common.token;

import com.google.gson.annotations.SerializedName;

/**
 * IDToken实体类
 */
public class IdTokenEntity {
    /**
     * Gson matches fields by the annotated key rather than the Java name, so a field can be
     * renamed without changing parsing, while editing the string changes which JSON key fills it.
     */
    @SerializedName("iss")
    private String iss;

    @SerializedName("sub")
    private String sub;

    @SerializedName("aud")
    private String aud;

    /**
     * Boxed Long rather than long: when the JSON has no exp key Gson leaves this null instead of
     * 0, so a missing claim can be told apart from a zero value.
     */
    @SerializedName("exp")
    private Long exp;

    @SerializedName("iat")
    private Long iat;

    @SerializedName("nonce")
    private String nonce;

    /**
     * The JSON key at_hash is snake_case while the field is camelCase; the annotation is what
     * links them, and the same holds for the other underscored keys below.
     */
    @SerializedName("at_hash")
    private String atHash;

    @SerializedName("azp")
    private String azp;

    /**
     * Boxed Boolean with three states: true, false, or null when the token omits email_verified.
     */
    @SerializedName("email_verified")
    private Boolean emailVerified;

    @SerializedName("email")
    private String email;

    @SerializedName("profile")
    private String profile;

    @SerializedName("picture")
    private String picture;

    @SerializedName("name")
    private String name;

    @SerializedName("locale")
    private String locale;

    @SerializedName("family_name")
    private String familyName;

    @SerializedName("given_name")
    private String givenName;

    @SerializedName("display_name")
    private String displayName;

    @SerializedName("reg_national_code")
    private String regNationalCode;

    @SerializedName("srv_national_code")
    private String srvNationalCode;

    @SerializedName("home_zone")
    private String homeZone;

    public String getIss() {
        return iss;
    }

    public String getSub() {
        return sub;
    }

    public String getAud() {
        return aud;
    }

    /**
     * Unboxing the result into a primitive long throws NullPointerException when the claim was
     * absent, so callers check for null first.
     */
    public Long getExp() {
        return exp;
    }

    public Long getIat() {
        return iat;
    }

    public String getNonce() {
        return nonce;
    }

    public String getAtHash() {
        return atHash;
    }

    public String getAzp() {
        return azp;
    }

    /**
     * Returns null for an absent claim; Boolean.TRUE.equals on the result treats that case as
     * false without unboxing.
     */
    public Boolean getEmailVerified() {
        return emailVerified;
    }

    public String getEmail() {
        return email;
    }

    public String getProfile() {
        return profile;
    }

    public String getPicture() {
        return picture;
    }

    public String getName() {
        return name;
    }

    public String getLocale() {
        return locale;
    }

    public String getFamilyName() {
        return familyName;
    }

    public String getGivenName() {
        return givenName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getRegNationalCode() {
        return regNationalCode;
    }

    public String getSrvNationalCode() {
        return srvNationalCode;
    }

    public String getHomeZone() {
        return homeZone;
    }

    /**
     * Setters assign as given with no validation, null included; Gson fills fields directly by
     * reflection, so these serve only code that builds or edits an instance itself.
     */
    public void setIss(String iss) {
        this.iss = iss;
    }

    public void setSub(String sub) {
        this.sub = sub;
    }

    public void setAud(String aud) {
        this.aud = aud;
    }

    public void setExp(Long exp) {
        this.exp = exp;
    }

    public void setIat(Long iat) {
        this.iat = iat;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    public void setAtHash(String atHash) {
        this.atHash = atHash;
    }

    public void setAzp(String azp) {
        this.azp = azp;
    }

    public void setEmailVerified(Boolean emailVerified) {
        this.emailVerified = emailVerified;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setFamilyName(String familyName) {
        this.familyName = familyName;
    }

    public void setGivenName(String givenName) {
        this.givenName = givenName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setRegNationalCode(String regNationalCode) {
        this.regNationalCode = regNationalCode;
    }

    public void setSrvNationalCode(String srvNationalCode) {
        this.srvNationalCode = srvNationalCode;
    }

    public void setHomeZone(String homeZone) {
        this.homeZone = homeZone;
    }

    /**
     * Lists every field, email and names included, in declaration order; string fields and
     * emailVerified are wrapped in single quotes, so an absent value prints as 'null', while exp
     * and iat print bare.
     */
    @Override
    public String toString() {
        return "IdTokenEntity{"
                + "iss='"
                + iss
                + '\''
                + ", sub='"
                + sub
                + '\''
                + ", aud='"
                + aud
                + '\''
                + ", exp="
                + exp
                + ", iat="
                + iat
                + ", nonce='"
                + nonce
                + '\''
                + ", atHash='"
                + atHash
                + '\''
                + ", azp='"
                + azp
                + '\''
                + ", emailVerified='"
                + emailVerified
                + '\''
                + ", email='"
                + email
                + '\''
                + ", profile='"
                + profile
                + '\''
                + ", picture='"
                + picture
                + '\''
                + ", name='"
                + name
                + '\''
                + ", locale='"
                + locale
                + '\''
                + ", familyName='"
                + familyName
                + '\''
                + ", givenName='"
                + givenName
                + '\''
                + ", displayName='"
                + displayName
                + '\''
                + ", regNationalCode='"
                + regNationalCode
                + '\''
                + ", srvNationalCode='"
                + srvNationalCode
                + '\''
                + ", homeZone='"
                + homeZone
                + '\''
                + '}';
    }
}
