package com.hihonor.cloudservice.support.api.hnid;

import android.accounts.Account;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.hihonor.cloudservice.support.api.entity.hnid.auth.Scope;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sign in honor ID
 */
public class SignInHonorId implements Parcelable {
    /**
     * Creator member object
     */
    public static final Creator<SignInHonorId> CREATOR = new Creator<SignInHonorId>() {
        /**
         * Create sign in honor ID instance
         *
         * @param parcel Parcel input parameter
         * @return Instance sign in honor ID
         */
        @Override
        public SignInHonorId createFromParcel(Parcel parcel) {
            // Delegates to the Parcel constructor, so the field order in readFromParcel decides
            // how the incoming bytes are read.
            return new SignInHonorId(parcel);
        }

        /**
         * new array of sign in honor ID instance
         *
         * @param size the total size
         * @return array of sign in honor ID instance
         */
        @Override
        public SignInHonorId[] newArray(int size) {
            return new SignInHonorId[size];
        }
    };

    /**
     * Each serialized name equals the key used by parserJson and toJSONObject, so Gson and the
     * org.json paths use the same field names.
     */
    @SerializedName("accessToken")
    private String accessToken;

    /**
     * The age range of user's honor ID.
     */
    @SerializedName("ageRange")
    private String ageRange;

    /**
     * The country code of user's login country.
     */
    @SerializedName("countryCode")
    private String countryCode;
    @SerializedName("displayName")
    private String displayName;
    /**
     * The user's email address.
     */
    @SerializedName("email")
    private String email;

    /**
     * Expiration time for credentials
     */
    @SerializedName("expirationTimeSecs")
    private long expirationTimeSecs;

    /**
     * The user's last name, or family name.
     */
    @SerializedName("familyName")
    private String familyName;

    /**
     * Gender information
     */
    @SerializedName("gender")
    private int gender;
    /**
     * The user's first name, or given name.
     */
    @SerializedName("givenName")
    private String givenName;

    /**
     * This set is reached only through its getter and setter; parserJson, toJSONObject,
     * readFromParcel and writeToParcel do not carry it.
     */
    @SerializedName("grantedExtensionScopes")
    private Set<Scope> grantedExtensionScopes;
    /**
     * Honor service permissions
     */
    @SerializedName("grantedScopes")
    private Set<Scope> grantedScopes;

    /**
     * Home zone of the user.
     */
    @SerializedName("homeZone")
    private int homeZone;

    /**
     * ID token
     */
    @SerializedName("idToken")
    private String idToken;

    /**
     * Open ID
     */
    @SerializedName("openId")
    private String openId;

    @SerializedName("photoUriString")
    private String photoUriString;

    @SerializedName("serverAuthCode")
    private String serverAuthCode;
    @SerializedName("serviceCountryCode")
    private String serviceCountryCode;
    @SerializedName("status")
    private int status;
    @SerializedName("uid")
    private String uid;
    @SerializedName("unionId")
    private String unionId;

    /**
     * Fields not passed here keep their defaults. With expirationTimeSecs at 0, isExpired returns
     * true, because any current time is at least 0 - 300.
     */
    public SignInHonorId(String openId, String uid, String displayName, String photoUriString,
                         String accessToken, String serviceCountryCode, int status, int gender,
                         Set<Scope> grantedScopes, String serverAuthCode, String unionId,
                         String countryCode) {
        this.openId = openId;
        this.uid = uid;
        this.displayName = displayName;
        this.photoUriString = photoUriString;
        this.accessToken = accessToken;
        this.serviceCountryCode = serviceCountryCode;
        this.status = status;
        this.gender = gender;
        this.grantedScopes = grantedScopes;
        this.serverAuthCode = serverAuthCode;
        this.unionId = unionId;
        this.countryCode = countryCode;
    }

    /**
     * Initialized the constructor of SignInHonorId
     *
     * @param parcel SignInHonorId input parameter
     */
    public SignInHonorId(Parcel parcel) {
        readFromParcel(parcel);
    }

    /**
     * Empty instance for fromJson to fill. grantedScopes stays null until set, and equals,
     * hashCode and writeToParcel need it non-null.
     */
    public SignInHonorId() {
    }

    /**
     * Same as the twelve-argument form, except unionId and countryCode stay null.
     */
    public SignInHonorId(String openId, String uid, String displayName, String photoUriString,
                         String accessToken, String serviceCountryCode, int status, int gender,
                         Set<Scope> grantedScopes, String serverAuthCode) {
        this.openId = openId;
        this.uid = uid;
        this.displayName = displayName;
        this.photoUriString = photoUriString;
        this.accessToken = accessToken;
        this.serviceCountryCode = serviceCountryCode;
        this.status = status;
        this.gender = gender;
        this.grantedScopes = grantedScopes;
        this.serverAuthCode = serverAuthCode;
    }

    /**
     * Null values are left out so the key is absent, and parserJson's null fallback then restores
     * the field as null.
     */
    private void addStringJson(JSONObject json, String key, String value) throws JSONException {
        if (value != null) {
            json.put(key, value);
        }
    }

    /**
     * Creates a sign in honor ID from the given account data.
     *
     * @param openId               the Open ID
     * @param uid                  the user ID
     * @param displayName          the account display name
     * @param photoUriString       the photo URI address
     * @param accessToken          the access token
     * @param serviceCountryCode   the service country code
     * @param status               the status
     * @param gender               the gender
     * @param grantedScopes        the granted scopes
     * @param serverAuthCode       the server authorization code
     * @return SignInHonorId       the created sign in honor ID
     */
    public static SignInHonorId build(String openId, String uid, String displayName,
                                      String photoUriString, String accessToken, String serviceCountryCode,
                                      int status, int gender, Set<Scope> grantedScopes,
                                      String serverAuthCode) {
        return new SignInHonorId(openId, uid, displayName, photoUriString, accessToken, serviceCountryCode,
                status, gender, grantedScopes, serverAuthCode);
    }

    /**
     * Creates a sign in honor ID from the given account data.
     *
     * @param openId               the Open ID
     * @param uid                  the user ID
     * @param displayName          the account display name
     * @param photoUriString       the photo URI address
     * @param accessToken          the access token
     * @param serviceCountryCode   the service country code
     * @param status               the status
     * @param gender               the gender
     * @param grantedScopes        the granted scopes
     * @param serverAuthCode       the server authorization code
     * @param unionId              the union ID
     * @param countryCode          the specific country code
     * @return SignInHonorId       the created sign in honor ID
     */
    public static SignInHonorId build(String openId, String uid, String displayName,
                                      String photoUriString, String accessToken, String serviceCountryCode,
                                      int status, int gender, Set<Scope> grantedScopes,
                                      String serverAuthCode, String unionId, String countryCode) {
        return new SignInHonorId(openId, uid, displayName, photoUriString, accessToken, serviceCountryCode,
                status, gender, grantedScopes, serverAuthCode, unionId, countryCode);
    }

    /**
     * Parses a SignInHonorId from a JSON string
     *
     * @param jsonString     the JSON string
     * @return SignInHonorId  the SignInHonorId object
     * @throws JSONException if the string is empty or not valid JSON
     */
    public static SignInHonorId fromJson(String jsonString) throws JSONException {
        // A null or empty string throws JSONException instead of returning null.
        if (!TextUtils.isEmpty(jsonString)) {
            return fromJson(new JSONObject(jsonString));
        }
        throw new JSONException("invalid json format");
    }

    /**
     * String value from the JSON object
     *
     * @param json            the JSON object
     * @return SignInHonorId  the SignInHonorId object
     */
    public static SignInHonorId fromJson(JSONObject json) throws JSONException {
        // parserJson throws if grantedScopes or expirationTimeSecs is absent, so a partial object
        // never comes back from here.
        SignInHonorId signInHonorId = new SignInHonorId();
        signInHonorId.parserJson(json);
        return signInHonorId;
    }

    /**
     * Describes special contents of this parcelable
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Compares by the granted honor service scopes
     */
    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }

        if (!(object instanceof SignInHonorId)) {
            return false;
        }

        SignInHonorId signInHonorId = (SignInHonorId) object;
        // Equality and hashCode look only at the granted scopes. Two accounts of different users
        // with the same scopes are equal. This side's scopes must be non-null.
        return getGrantedScopes().equals(signInHonorId.getGrantedScopes());
    }

    /**
     * Authorizaiton honor service access token
     */
    public String getAccessToken() {
        return accessToken;
    }

    /**
     * Authorizaiton honor service account information
     */
    public Account getAccount() {
        // Returns null when there is no email; the account type is always "com.hihonor".
        return email == null ? null : new Account(email, "com.hihonor");
    }

    /**
     * Authorizaiton user age range
     */
    public String getAgeRange() {
        return ageRange;
    }

    /**
     * Authorizaiton user country code
     */
    public String getCountryCode() {
        return countryCode;
    }

    public String getDisplayName() {
        return displayName;
    }

    /**
     * Authorizaiton user email address
     */
    public String getEmail() {
        return email;
    }

    /**
     * Authorizaiton user login credential expiration date
     */
    public long getExpirationTimeSecs() {
        return expirationTimeSecs;
    }

    /**
     * Authorizaiton user family name
     */
    public String getFamilyName() {
        return familyName;
    }

    /**
     * Authorizaiton user gender
     */
    public int getGender() {
        return gender;
    }

    /**
     * Authorizaiton user name
     */
    public String getGivenName() {
        return givenName;
    }

    /**
     * User permission verification of honor service
     */
    public Set<Scope> getGrantedExtensionScopes() {
        return grantedExtensionScopes;
    }

    /**
     * User permission verifying of honor service
     */
    public Set<Scope> getGrantedScopes() {
        return grantedScopes;
    }

    /**
     * Home zone of the user
     */
    public int getHomeZone() {
        return homeZone;
    }

    /**
     * Authorizaiton user union id
     */
    public String getId() {
        // The returned value is the union ID, not uid or openId.
        return getUnionId();
    }

    /**
     * User sign in credential
     */
    public String getIdToken() {
        return idToken;
    }

    /**
     * Developer unique id
     */
    public String getOpenId() {
        return openId;
    }

    public String getPhotoUriString() {
        return photoUriString;
    }

    /**
     * Portrait resource address
     */
    public Uri getPhotoUrl() {
        return Uri.parse(photoUriString);
    }

    /**
     * Authorization code that a server can exchange for an access token (OAuth 2.0).
     */
    public String getServerAuthCode() {
        return serverAuthCode;
    }

    /**
     * User local service
     */
    public String getServiceCountryCode() {
        return serviceCountryCode;
    }

    /**
     * Account status
     */
    public int getStatus() {
        return status;
    }

    /**
     * Unique ID to identify a Honor user.
     */
    public String getUid() {
        return uid;
    }

    /**
     * When development party applies, the honor will provide a unique identification to the
     * honor user by the same development party id of the group.
     */
    public String getUnionId() {
        return unionId;
    }

    /**
     * Hash code of honor service list
     *
     * @return Hash code value
     */
    @Override
    public int hashCode() {
        return getGrantedScopes().hashCode();
    }

    public boolean isExpired() {
        // Compares whole seconds, truncated from milliseconds, with a 300-second margin. For
        // expirationTimeSecs 1000000, the credential counts as expired from second 999700 on.
        return System.currentTimeMillis() / 1000 >= expirationTimeSecs - 300;
    }

    /**
     * Json parser
     *
     * @param jsonObject                the json object
     * @throws JSONException            the json exception
     */
    public void parserJson(JSONObject jsonObject) throws JSONException {
        // Absent optional keys give null for strings, -1 for status and gender, and 0 for
        // homeZone.
        uid = jsonObject.optString("uid", null);
        openId = jsonObject.optString("openId", null);
        displayName = jsonObject.optString("displayName", null);
        photoUriString = jsonObject.optString("photoUriString", null);
        accessToken = jsonObject.optString("accessToken", null);
        status = jsonObject.optInt("status", -1);
        gender = jsonObject.optInt("gender", -1);
        serverAuthCode = jsonObject.optString("serverAuthCode", null);
        serviceCountryCode = jsonObject.optString("serviceCountryCode", null);
        countryCode = jsonObject.optString("countryCode", null);
        // grantedScopes is required: getJSONArray throws JSONException if it is missing, and each
        // element must be a JSON object.
        JSONArray jsonArray = jsonObject.getJSONArray("grantedScopes");
        Set<Scope> grantedScopeSet = new HashSet<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject arrayObj = jsonArray.getJSONObject(i);
            grantedScopeSet.add(new Scope().fromJSONObject(arrayObj));
        }
        grantedScopes = grantedScopeSet;
        unionId = jsonObject.optString("unionId", null);
        email = jsonObject.optString("email", null);
        idToken = jsonObject.optString("idToken", null);
        // Also required. toJSONObject writes it as a number, and getString converts it to text, so
        // the round trip parses. Non-numeric text throws NumberFormatException, not JSONException.
        expirationTimeSecs = Long.parseLong(jsonObject.getString("expirationTimeSecs"));
        givenName = jsonObject.optString("givenName", null);
        familyName = jsonObject.optString("familyName", null);
        ageRange = jsonObject.optString("ageRange", null);
        homeZone = jsonObject.optInt("homeZone", 0);
    }

    /**
     * Read fields from a Parcel
     *
     * @param in             the Parcel input parameter
     */
    public void readFromParcel(Parcel in) {
        // The read order must match writeToParcel field for field; reorder both together.
        uid = in.readString();
        openId = in.readString();
        displayName = in.readString();
        photoUriString = in.readString();
        accessToken = in.readString();
        status = in.readInt();
        gender = in.readInt();
        serverAuthCode = in.readString();
        serviceCountryCode = in.readString();
        countryCode = in.readString();
        ArrayList<Scope> grantedScopeList = in.createTypedArrayList(Scope.CREATOR);
        // The list is turned back into a set, so duplicate scopes collapse.
        grantedScopes = new HashSet<>(grantedScopeList);
        unionId = in.readString();
        email = in.readString();
        idToken = in.readString();
        expirationTimeSecs = in.readLong();
        givenName = in.readString();
        familyName = in.readString();
        ageRange = in.readString();
        homeZone = in.readInt();
    }

    /**
     * Set access Token
     *
     * @param accessToken              the accessToken credential
     */
    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    /**
     * Set age range
     *
     * @param ageRange             the age range to set
     */
    public void setAgeRange(String ageRange) {
        this.ageRange = ageRange;
    }

    /**
     * Set country code
     *
     * @param countryCode            the countryCode to set
     */
    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    /**
     * Set display name
     *
     * @param displayName            the display name to set
     */
    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    /**
     * Set email
     *
     * @param email             the email address to set
     */
    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Set expiration time seconds
     *
     * @param expirationTimeSecs              the expirationTimeSecs to set
     */
    public void setExpirationTimeSecs(long expirationTimeSecs) {
        this.expirationTimeSecs = expirationTimeSecs;
    }

    /**
     * Set familyName
     *
     * @param familyName               the familyName to set
     */
    public void setFamilyName(String familyName) {
        this.familyName = familyName;
    }

    /**
     * Set gender
     *
     * @param gender              the gender to set
     */
    public void setGender(int gender) {
        this.gender = gender;
    }

    /**
     * Set givenName
     *
     * @param givenName               the given Name to set
     */
    public void setGivenName(String givenName) {
        this.givenName = givenName;
    }

    /**
     * Set grantedExtensionScopes
     *
     * @param grantedExtensionScopes               the grantedExtensionScopes to set
     */
    public void setGrantedExtensionScopes(Set<Scope> grantedExtensionScopes) {
        this.grantedExtensionScopes = grantedExtensionScopes;
    }

    /**
     * Set grantedScopes
     *
     * @param grantedScopes                the grantedScopes to set
     */
    public void setGrantedScopes(Set<Scope> grantedScopes) {
        this.grantedScopes = grantedScopes;
    }

    /**
     * Set homeZone
     *
     * @param homeZone            the homeZone to set
     */
    public void setHomeZone(int homeZone) {
        this.homeZone = homeZone;
    }

    /**
     * Set idToken
     *
     * @param idToken             the idToken to set
     */
    public void setIdToken(String idToken) {
        this.idToken = idToken;
    }

    /**
     * Set openId
     *
     * @param openId             the openId to set
     */
    public void setOpenId(String openId) {
        this.openId = openId;
    }

    /**
     * Set photoUriString
     *
     * @param photoUriString             the photoUriString to set
     */
    public void setPhotoUriString(String photoUriString) {
        this.photoUriString = photoUriString;
    }

    /**
     * Set serverAuthCode
     *
     * @param serverAuthCode             the serverAuthCode to set
     */
    public void setServerAuthCode(String serverAuthCode) {
        this.serverAuthCode = serverAuthCode;
    }

    /**
     * Set serviceCountryCode
     *
     * @param serviceCountryCode              the serviceCountryCode to set
     */
    public void setServiceCountryCode(String serviceCountryCode) {
        this.serviceCountryCode = serviceCountryCode;
    }

    /**
     * Set status
     *
     * @param status             the status to set
     */
    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Set uid
     *
     * @param uid             the uid to set
     */
    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Set unionId
     *
     * @param unionId             the unionId to set
     */
    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    /**
     * Null strings are omitted, while the int and long fields are always written. grantedScopes is
     * written only when non-null, but parserJson requires it, so output without that array cannot
     * be parsed back.
     */
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = new JSONObject();
        addStringJson(json, "uid", getUid());
        addStringJson(json, "openId", getOpenId());
        addStringJson(json, "displayName", getDisplayName());
        addStringJson(json, "photoUriString", getPhotoUriString());
        addStringJson(json, "accessToken", getAccessToken());
        addStringJson(json, "serverAuthCode", getServerAuthCode());
        addStringJson(json, "serviceCountryCode", getServiceCountryCode());
        addStringJson(json, "countryCode", getCountryCode());
        addStringJson(json, "unionId", getUnionId());
        addStringJson(json, "email", getEmail());
        addStringJson(json, "idToken", getIdToken());
        addStringJson(json, "givenName", getGivenName());
        addStringJson(json, "familyName", getFamilyName());
        addStringJson(json, "ageRange", getAgeRange());
        json.put("homeZone", getHomeZone());
        json.put("status", getStatus());
        json.put("gender", getGender());
        json.put("expirationTimeSecs", getExpirationTimeSecs());

        if (getGrantedScopes() != null) {
            JSONArray jsonGrantedScopes = new JSONArray();
            for (Scope item : getGrantedScopes()) {
                jsonGrantedScopes.put(item.toJSONObject());
            }
            json.put("grantedScopes", jsonGrantedScopes);
        }

        return json;
    }

    public String toJson() throws JSONException {
        return toJSONObject().toString();
    }

    @Override
    public String toString() {
        // Lists only a subset of fields; email, idToken, the names, ageRange and
        // expirationTimeSecs are not included.
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        sb.append("openId: ")
                .append(openId);
        sb.append(",uid: ")
                .append(uid);
        sb.append(",displayName: ")
                .append(displayName);
        sb.append(",photoUriString: ")
                .append(photoUriString);
        sb.append(",accessToken: ")
                .append(accessToken);
        sb.append(",status: ")
                .append(status);
        sb.append(",gender: ")
                .append(gender);
        sb.append(",serviceCountryCode: ")
                .append(serviceCountryCode);
        sb.append(",countryCode: ")
                .append(countryCode);
        sb.append(",unionId: ")
                .append(unionId);
        sb.append(",homeZone: ")
                .append(homeZone);
        sb.append(",serverAuthCode: ")
                .append(serverAuthCode);
        sb.append("}");
        return sb.toString();
    }

    /**
     * Write fields to a Parcel object
     *
     * @param dest            the Parcel object
     * @param flags           the flags to write
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must mirror readFromParcel exactly.
        dest.writeString(uid);
        dest.writeString(openId);
        dest.writeString(displayName);
        dest.writeString(photoUriString);
        dest.writeString(accessToken);
        dest.writeInt(status);
        dest.writeInt(gender);
        dest.writeString(serverAuthCode);
        dest.writeString(serviceCountryCode);
        dest.writeString(countryCode);
        // grantedScopes must be non-null here. It is copied into a list, and set iteration order
        // does not matter because the reader rebuilds a set.
        ArrayList<Scope> grantedScopeList = new ArrayList<>(grantedScopes);
        dest.writeTypedList(grantedScopeList);
        dest.writeString(unionId);
        dest.writeString(email);
        dest.writeString(idToken);
        dest.writeLong(expirationTimeSecs);
        dest.writeString(givenName);
        dest.writeString(familyName);
        dest.writeString(ageRange);
        dest.writeInt(homeZone);
    }
}
