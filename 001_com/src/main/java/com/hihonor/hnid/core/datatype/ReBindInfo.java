/*
 * Holds a bound user's site ID, user ID, avatar URL and nickname. fromJson builds an instance from
 * a JSON reply, and the Parcelable methods move it between components. Parcelling writes an int, a
 * long and two strings, and CREATOR reads them back in that order. The getters for avatar and
 * nickname never return null, and toString deliberately exposes no field values.
 */
package com.hihonor.hnid.core.datatype;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.hihonor.hnid.common.util.log.LogX;

import org.json.JSONException;
import org.json.JSONObject;

public class ReBindInfo implements Parcelable {
    private static final String TAG = "ReBindInfo";
    public static final String TAG_AVATAR = "avataUrl";
    public static final String TAG_BOUND_SITEID = "boundSiteID";
    public static final String TAG_BOUND_USERID = "boundUserID";
    public static final String TAG_BOUND_USER_PUBLIC_INFO = "boundUserPublicInfo";
    public static final String TAG_NICKNAME = "nickName";
    /**
     * Reads must follow writeToParcel exactly: int site ID, long user ID, then avatar and nickname
     * strings.
     */
    public static final Creator<ReBindInfo> CREATOR = new Creator<ReBindInfo>() { // from class: com.hihonor.hnid.core.datatype.ReBindInfo.1
        @Override
        public ReBindInfo createFromParcel(Parcel source) {
            ReBindInfo info = new ReBindInfo();
            info.mBoundSiteID = source.readInt();
            info.mBoundUserID = source.readLong();
            info.mAvatarUrl = source.readString();
            info.mNickName = source.readString();
            return info;
        }

        @Override
        public ReBindInfo[] newArray(int size) {
            return new ReBindInfo[size];
        }
    };
    private String mAvatarUrl;
    private String mNickName;
    /**
     * Both IDs default to 0, which is what callers see when fromJson finds no matching key.
     */
    private int mBoundSiteID = 0;
    private long mBoundUserID = 0;

    @Override
    public int describeContents() {
        return 0;
    }

    public int getBoundSiteID() {
        return this.mBoundSiteID;
    }

    public long getBoundUserID() {
        return this.mBoundUserID;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.mAvatarUrl = avatarUrl;
    }

    public void setBoundSiteID(int boundSiteID) {
        this.mBoundSiteID = boundSiteID;
    }

    public void setBoundUserID(long boundUserID) {
        this.mBoundUserID = boundUserID;
    }

    public void setNickName(String nickName) {
        this.mNickName = nickName;
    }

    @Override
    public String toString() {
        // Returns only the constant tag, so logging the object prints none of its IDs, URL or
        // nickname.
        return TAG;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.mBoundSiteID);
        dest.writeLong(this.mBoundUserID);
        dest.writeString(this.mAvatarUrl);
        dest.writeString(this.mNickName);
    }

    public String getAvatarUrl() {
        // Maps both null and "" to "", so callers can use the result without a null check.
        return TextUtils.isEmpty(this.mAvatarUrl) ? "" : this.mAvatarUrl;
    }

    public String getNickName() {
        return TextUtils.isEmpty(this.mNickName) ? "" : this.mNickName;
    }

    /**
     * Only the nested boundUserPublicInfo object is read, and each key inside it is optional, so a
     * missing key keeps that field's default. Parse errors are logged, not thrown, and the method
     * always returns an instance, possibly partly filled. For example, if boundUserID is numeric
     * but boundSiteID is not, the user ID is already set when getInt throws, so the result keeps
     * that user ID with site ID 0.
     */
    public static ReBindInfo fromJson(String json) {
        ReBindInfo apkInfo = new ReBindInfo();
        try {
            JSONObject object = new JSONObject(json);
            if (object.has(TAG_BOUND_USER_PUBLIC_INFO)) {
                JSONObject readObj = object.getJSONObject(TAG_BOUND_USER_PUBLIC_INFO);
                if (readObj.has(TAG_BOUND_USERID)) {
                    apkInfo.setBoundUserID(readObj.getLong(TAG_BOUND_USERID));
                }
                if (readObj.has(TAG_BOUND_SITEID)) {
                    apkInfo.setBoundSiteID(readObj.getInt(TAG_BOUND_SITEID));
                }
                if (readObj.has(TAG_AVATAR)) {
                    apkInfo.setAvatarUrl(readObj.getString(TAG_AVATAR));
                }
                if (readObj.has(TAG_NICKNAME)) {
                    apkInfo.setNickName(readObj.getString(TAG_NICKNAME));
                }
            }
        } catch (JSONException e) {
            LogX.e(TAG, "JSONException", true);
        } catch (Exception e) {
            LogX.e(TAG, "JSONException", true);
        }
        return apkInfo;
    }
}
