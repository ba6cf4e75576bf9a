/*
 * Holds the profile and token data of a signed-in account and converts it to and from JSON and
 * Android parcels. fromJson checks the string and hands the parsed object to parserJson, and
 * toJSONObject and toJson write the same keys back. readFromParcel and writeToParcel move the
 * fields in one fixed order that both sides must keep. Each Gson annotation uses the same key as
 * the JSON methods. Equality and hash codes depend only on the granted scope set, and isExpired
 * treats the token as expired 300 seconds early.
 */
package com.huawei.hms.support.api.hwid;

import android.accounts.Account;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.huawei.hms.support.api.entity.hwid.auth.Scope;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents a HuaweiId with scopes
 */
public class SignInHuaweiId implements Parcelable {

  @SerializedName("uid")
  public String uid;

  @SerializedName("openId")
  public String openId;

  @SerializedName("displayName")
  public String displayName;

  @SerializedName("photoUriString")
  public String photoUriString;

  @SerializedName("accessToken")
  public String accessToken;

  /**
   * parserJson sets this to -1 when the "status" key is absent.
   */
  @SerializedName("status")
  public int status;

  /**
   * parserJson sets this to -1 when the "gender" key is absent.
   */
  @SerializedName("gender")
  public int gender;

  @SerializedName("serviceCountryCode")
  public String serviceCountryCode;

  @SerializedName("countryCode")
  public String countryCode;

  /**
   * This set is the only input to equals and hashCode. parserJson always leaves it non-null,
   * possibly empty, while the parcel path can restore a null.
   */
  @SerializedName("grantedScopes")
  public Set<Scope> grantedScopes;

  @SerializedName("unionId")
  public String unionId;

  @SerializedName("serverAuthCode")
  public String serverAuthCode;

  @SerializedName("grantedExtensionScopes")
  public Set<Scope> grantedExtensionScopes;

  /**
   * Email address
   */
  @SerializedName("email")
  public String email;

  @SerializedName("idToken")
  public String idToken;

  /**
   * This is an absolute time in whole seconds, compared with System.currentTimeMillis() / 1000 in
   * isExpired. parserJson requires this key.
   */
  @SerializedName("expirationTimeSecs")
  public long expirationTimeSecs;

  @SerializedName("givenName")
  public String givenName;

  @SerializedName("familyName")
  public String familyName;

  /**
   * User's age range represention, which is character representation.
   */
  @SerializedName("ageRange")
  public String ageRange;

  /**
   * User's home zone.
   */
  @SerializedName("homeZone")
  public int homeZone;

  /**
   * Creates an empty instance
   */
  public SignInHuaweiId() {
  }

  /**
   * Stores the arguments as given, with photoUrl going into photoUriString. email, unionId,
   * countryCode, idToken, names, ageRange and expirationTimeSecs keep their defaults of null or 0.
   */
  public SignInHuaweiId(String openId, String uid, String displayName, String photoUrl, String accessToken, String serviceCountryCode,
      int status, int gender, Set<Scope> grantedScopes, String serverAuthCode) {
    this.openId = openId;
    this.uid = uid;
    this.displayName = displayName;
    this.photoUriString = photoUrl;
    this.accessToken = accessToken;
    this.serviceCountryCode = serviceCountryCode;
    this.status = status;
    this.gender = gender;
    this.grantedScopes = grantedScopes;
    this.serverAuthCode = serverAuthCode;
  }

  /**
   * Passes the first ten arguments to the shorter constructor, then adds unionId and countryCode.
   */
  public SignInHuaweiId(String openId, String uid, String displayName, String photoUrl, String accessToken, String serviceCountryCode,
      int status, int gender, Set<Scope> grantedScopes, String serverAuthCode, String unionId, String countryCode) {
    this(openId, uid, displayName, photoUrl, accessToken, serviceCountryCode, status, gender, grantedScopes, serverAuthCode);
    this.unionId = unionId;
    this.countryCode = countryCode;
  }

  /**
   * CREATOR uses this constructor. It fills every field through readFromParcel, so the parcel must
   * have been written by writeToParcel.
   */
  public SignInHuaweiId(Parcel in) {
    readFromParcel(in);
  }

  /**
   * Build SignInHuaweiId instance
   */
  public static SignInHuaweiId build(String openId, String uid, String displayName, String photoUrl, String accessToken,
      String serviceCountryCode, int status, int gender, Set<Scope> grantedScopes, String serverAuthCode) {
    return new SignInHuaweiId(openId, uid, displayName, photoUrl, accessToken, serviceCountryCode, status, gender, grantedScopes,
        serverAuthCode);
  }

  /**
   * Build HuaweiId with unionId and country code
   */
  public static SignInHuaweiId build(String openId, String uid, String displayName, String photoUrl, String accessToken,
      String serviceCountryCode, int status, int gender, Set<Scope> grantedScopes, String serverAuthCode, String unionId,
      String countryCode) {
    return new SignInHuaweiId(openId, uid, displayName, photoUrl, accessToken, serviceCountryCode, status, gender, grantedScopes,
        serverAuthCode, unionId, countryCode);
  }

  /**
   * create instance from json string
   *
   * @param json String value, json format
   * @return SignInHuaweiId instance
   * @throws JSONException if json format error
   */
  public static SignInHuaweiId fromJson(String json) throws JSONException {
    // TextUtils.isEmpty is true for both null and "", so either one is reported as a JSONException
    // before the parser runs.
    if (TextUtils.isEmpty(json)) {
      throw new JSONException("invalid json format");
    }
    // new JSONObject throws JSONException for text that is not a JSON object.
    return fromJson(new JSONObject(json));
  }

  public static SignInHuaweiId fromJson(JSONObject json) throws JSONException {
    // Parses into a fresh default instance. A JSONException or NumberFormatException from
    // parserJson propagates, so no partly filled instance is returned.
    SignInHuaweiId instance = new SignInHuaweiId();
    instance.parserJson(json);
    return instance;
  }

  @Override public boolean equals(Object obj) {
    if (obj == this) {
      return true;
    } else if (!(obj instanceof SignInHuaweiId)) {
      return false;
    }

    // Only the granted scope sets are compared, so two instances for different users with equal
    // scope sets are equal. getGrantedScopes() must be non-null on this instance, or a
    // NullPointerException is thrown.
    return this.getGrantedScopes().equals(((SignInHuaweiId) obj).getGrantedScopes());
  }

  /**
   * Get access token of the account
   */
  public String getAccessToken() {
    return accessToken;
  }

  public Account getAccount() {
    // No Account is built without an email. Otherwise the email is the account name and the fixed
    // string shown is the account type.
    return email == null ? null : new Account(email, "com.huawei");
  }

  public String getAgeRange() {
    return ageRange;
  }

  public String getCountryCode() {
    return countryCode;
  }

  // ----- Get method -----
  public String getDisplayName() {
    return displayName;
  }

  public String getEmail() {
    return email;
  }

  public long getExpirationTimeSecs() {
    return expirationTimeSecs;
  }

  public String getFamilyName() {
    return familyName;
  }

  public int getGender() {
    return gender;
  }

  public String getGivenName() {
    return givenName;
  }

  public Set<Scope> getGrantedExtensionScopes() {
    return grantedExtensionScopes;
  }

  public Set<Scope> getGrantedScopes() {
    return grantedScopes;
  }

  public int getHomeZone() {
    return homeZone;
  }

  public String getId() {
    // Returns the union id and reads no other field.
    return getUnionId();
  }

  public String getIdToken() {
    return idToken;
  }

  public String getOpenId() {
    return openId;
  }

  public String getPhotoUriString() {
    return photoUriString;
  }

  public Uri getPhotoUrl() {
    // Parses the stored string again on every call instead of caching a Uri.
    return Uri.parse(photoUriString);
  }

  public String getServerAuthCode() {
    return serverAuthCode;
  }

  /**
   * Get service country code, which means unique code of the country
   */
  public String getServiceCountryCode() {
    return serviceCountryCode;
  }

  public int getStatus() {
    return status;
  }

  public String getUid() {
    return uid;
  }

  public String getUnionId() {
    return unionId;
  }

  /**
   * Returns a hash code value of grants scope set
   */
  @Override
  public int hashCode() {
    // Hashes the same scope set that equals compares, which keeps the two consistent. A null set
    // throws NullPointerException here too.
    return getGrantedScopes().hashCode();
  }

  /**
   * Treated as expired 300 seconds before the expiration time
   */
  public boolean isExpired() {
    // Integer division drops the milliseconds before the comparison. Example: with
    // expirationTimeSecs = 1000 the threshold is 700, so at 699.9 s (read as 699) it is not
    // expired, and from 700 s on it is.
    return System.currentTimeMillis() / 1000 >= this.expirationTimeSecs - 300L;
  }

  // ----- JSON serialize & Parcel implement -----
  public void parserJson(JSONObject jsonObject) throws JSONException {
    // Missing string keys become null rather than "". This matches toJSONObject, which leaves null
    // strings out.
    uid = jsonObject.optString("uid", null);
    openId = jsonObject.optString("openId", null);
    displayName = jsonObject.optString("displayName", null);
    photoUriString = jsonObject.optString("photoUriString", null);
    accessToken = jsonObject.optString("accessToken", null);

    // An absent status or gender becomes -1, while an absent homeZone becomes 0.
    status = jsonObject.optInt("status", -1);
    gender = jsonObject.optInt("gender", -1);

    serverAuthCode = jsonObject.optString("serverAuthCode", null);
    serviceCountryCode = jsonObject.optString("serviceCountryCode", null);
    countryCode = jsonObject.optString("countryCode", null);

    // parser granted scopes
    JSONArray jsonArray = jsonObject.optJSONArray("grantedScopes");
    // A new set is built on each call, so grantedScopes is empty, not null, when the array is
    // missing. Each array element must be a JSON object, or getJSONObject throws.
    Set<Scope> scopes = new HashSet<Scope>();
    for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
      JSONObject scopeJson = jsonArray.getJSONObject(i);
      scopes.add(new Scope().fromJSONObject(scopeJson));
    }
    grantedScopes = scopes;

    unionId = jsonObject.optString("unionId", null);
    email = jsonObject.optString("email", null);
    idToken = jsonObject.optString("idToken", null);
    // This key is mandatory. getString throws JSONException when it is absent, and Long.parseLong
    // throws NumberFormatException when the text is not a whole number. A number written by
    // toJSONObject, such as 3600, is read back as the string "3600" and parsed.
    expirationTimeSecs = Long.parseLong(jsonObject.getString("expirationTimeSecs"));

    givenName = jsonObject.optString("givenName", null);
    familyName = jsonObject.optString("familyName", null);
    ageRange = jsonObject.optString("ageRange", null);
    homeZone = jsonObject.optInt("homeZone", 0);
  }

  /**
   * Reads in exactly the order writeToParcel writes. Adding or moving a field on only one side
   * shifts every later value.
   */
  public void readFromParcel(Parcel in) {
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
    ArrayList<Scope> scopeList = in.createTypedArrayList(Scope.CREATOR);
    // A null list, written when the scopes were null, comes back as null. Otherwise the list is
    // turned back into a HashSet.
    grantedScopes = scopeList == null ? null : new HashSet<Scope>(scopeList);
    unionId = in.readString();
    email = in.readString();
    idToken = in.readString();
    expirationTimeSecs = in.readLong();
    givenName = in.readString();
    familyName = in.readString();
    ageRange = in.readString();
    homeZone = in.readInt();
  }

  // ----- Set method -----
  public void setAccessToken(String accessToken) {
    this.accessToken = accessToken;
  }

  public void setAgeRange(String ageRange) {
    this.ageRange = ageRange;
  }

  public void setCountryCode(String countryCode) {
    this.countryCode = countryCode;
  }

  public void setDisplayName(String displayName) {
    this.displayName = displayName;
  }

  public void setEmail(String email) {
    this.email = email;
  }

  public void setExpirationTimeSecs(long expirationTimeSecs) {
    this.expirationTimeSecs = expirationTimeSecs;
  }

  public void setFamilyName(String familyName) {
    this.familyName = familyName;
  }

  public void setGender(int gender) {
    this.gender = gender;
  }

  public void setGivenName(String givenName) {
    this.givenName = givenName;
  }

  public void setGrantedExtensionScopes(Set<Scope> grantedExtensionScopes) {
    this.grantedExtensionScopes = grantedExtensionScopes;
  }

  public void setGrantedScopes(Set<Scope> grantedScopes) {
    this.grantedScopes = grantedScopes;
  }

  public void setHomeZone(int homeZone) {
    this.homeZone = homeZone;
  }

  public void setIdToken(String idToken) {
    this.idToken = idToken;
  }

  public void setOpenId(String openId) {
    this.openId = openId;
  }

  public void setPhotoUriString(String photoUriString) {
    this.photoUriString = photoUriString;
  }

  public void setServerAuthCode(String serverAuthCode) {
    this.serverAuthCode = serverAuthCode;
  }

  public void setServiceCountryCode(String serviceCountryCode) {
    this.serviceCountryCode = serviceCountryCode;
  }

  public void setStatus(int status) {
    this.status = status;
  }

  public void setUid(String uid) {
    this.uid = uid;
  }

  public void setUnionId(String unionId) {
    this.unionId = unionId;
  }

  /**
   * Null strings are skipped through addStringJson, while the int and long fields are always
   * written. A pass through parserJson therefore restores these keys with the same values.
   */
  public JSONObject toJSONObject() throws JSONException {
    JSONObject jsonObject = new JSONObject();

    addStringJson(jsonObject, "uid", getUid());
    addStringJson(jsonObject, "openId", getOpenId());
    addStringJson(jsonObject, "displayName", getDisplayName());
    addStringJson(jsonObject, "photoUriString", getPhotoUriString());
    addStringJson(jsonObject, "accessToken", getAccessToken());

    addStringJson(jsonObject, "serverAuthCode", getServerAuthCode());
    addStringJson(jsonObject, "serviceCountryCode", getServiceCountryCode());
    addStringJson(jsonObject, "countryCode", getCountryCode());

    addStringJson(jsonObject, "unionId", getUnionId());
    addStringJson(jsonObject, "email", getEmail());
    addStringJson(jsonObject, "idToken", getIdToken());
    addStringJson(jsonObject, "givenName", getGivenName());
    addStringJson(jsonObject, "familyName", getFamilyName());
    addStringJson(jsonObject, "ageRange", getAgeRange());

    jsonObject.put("homeZone", getHomeZone());

    jsonObject.put("status", getStatus());
    jsonObject.put("gender", getGender());
    jsonObject.put("expirationTimeSecs", getExpirationTimeSecs());

    // A null scope set writes no "grantedScopes" key, and parserJson reads that back as an empty
    // set rather than null.
    if (getGrantedScopes() != null) {
      JSONArray grantArray = new JSONArray();
      for (Scope grantScope : getGrantedScopes()) {
        grantArray.put(grantScope.toJSONObject());
      }
      jsonObject.put("grantedScopes", grantArray);
    }
    return jsonObject;
  }

  public String toJson() throws JSONException {
    return toJSONObject().toString();
  }

  @Override
  public String toString() {
    // Includes only some of the fields: email, idToken, givenName, familyName, ageRange,
    // expirationTimeSecs and the scope sets are left out.
    return "{openId: " + openId + ",uid: " + uid + ",displayName: " + displayName + ",photoUriString: " + photoUriString
        + ",accessToken: " + accessToken + ",status: " + status + ",gender: " + gender + ",serviceCountryCode: "
        + serviceCountryCode + ",countryCode: " + countryCode + ",unionId: " + unionId + ",homeZone: " + homeZone
        + ",serverAuthCode: " + serverAuthCode + "}";
  }

  // ----- Parcelable implement -----
  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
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
    // written as a typed list so that readFromParcel can read it back with createTypedArrayList
    dest.writeTypedList(grantedScopes == null ? null : new ArrayList<>(grantedScopes));
    dest.writeString(unionId);
    dest.writeString(email);
    dest.writeString(idToken);
    dest.writeLong(expirationTimeSecs);
    dest.writeString(givenName);
    dest.writeString(familyName);
    dest.writeString(ageRange);
    dest.writeInt(homeZone);
  }

  private void addStringJson(JSONObject jsonObject, String name, String value) throws JSONException {
    // Leaving a null value out means the key is simply absent from the object.
    if (value != null) {
      jsonObject.put(name, value);
    }
  }

  /**
   * Parcelable requires this field. createFromParcel passes the parcel to the Parcel constructor.
   */
  public static final Creator<SignInHuaweiId> CREATOR = new Parcelable.Creator<SignInHuaweiId>() {

    @Override
    public SignInHuaweiId createFromParcel(Parcel in) {
      return new SignInHuaweiId(in);
    }

    @Override
    public SignInHuaweiId[] newArray(int size) {
      return new SignInHuaweiId[size];
    }
  };
}
