/*
 * Holds the display settings for one agreement entry in the configuration that AgrCfgInfo parses:
 * id, type, mandatory flag, checked flag and version, all kept as strings. The JSON constructor
 * copies each key that is present, and the getters turn null or empty values into an empty string.
 * Parcelable support writes and reads the five fields in one fixed order.
 */
package com.huawei.hwid.common.datatype;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.huawei.hwid.common.util.log.LogX;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>Classname: AgreementsListInfo.java</p>
 * <p>Description: 描述了每一个协议的配置情况，是AgrCfgInfo的成员之
 *                  一</p>
 */
public class AgreementListInfo implements Parcelable {
    /**
     * 定义标签
     */
    public static final String TAG = "AgreementsListInfo";
    
    /**
     * ID标签
     */
    public static final String TAG_ID = "id";
    
    /**
     * TYPE标签
     */
    public static final String TAG_TYPE = "type";
    
    /**
     * MANDATORY标签
     */
    public static final String TAG_MANDATORY = "mandatory";
    
    /**
     * CHECKED标签
     */
    public static final String TAG_CHECKED = "checked";
    
    /**
     * Version标签
     */
    public static final String TAG_VER = "ver";
    
    /**
     * 成员变量
     */
    public String mID = "";

    /**
     * These fields default to empty, so a key missing from the JSON reads as empty.
     */
    public String mType = "";

    public String mMandatory = "";

    public String mChecked = "";

    public String mVer = "";

    /**
     * <p>Constructor for AgreementListInfo.</p>
     */
    public AgreementListInfo() {
        
    }
    
    /**
     * Getter
     * @return mChecked
     */
    public String getChecked() {
        // A parcel read can set the field to null; this check turns both null and empty into "",
        // so callers need no null check.
        if (TextUtils.isEmpty(mChecked)) {
            return "";
        }
        return mChecked;
    }

    /**
     * Getter
     * @return mID
     */
    public String getID() {
        if (TextUtils.isEmpty(mID)) {
            return "";
        }
        return mID;
    }
    
    /**
     * Getter
     * @return mMandatory
     */
    public String getMandatory() {
        if (TextUtils.isEmpty(mMandatory)) {
            return "";
        }
        return mMandatory;
    }
    
    /**
     * Getter
     * @return mType
     */
    public String getType() {
        if (TextUtils.isEmpty(mType)) {
            return "";
        }
        return mType;
    }
    
    /**
     * Getter
     * @return mVer
     */
    public String getVer() {
        if (TextUtils.isEmpty(mVer)) {
            return "";
        }
        return mVer;
    }


    @Override
    public int describeContents() {
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay in the order that createFromParcel reads: id, type, mandatory, checked,
        // version.
        dest.writeString(mID);
        dest.writeString(mType);
        dest.writeString(mMandatory);
        dest.writeString(mChecked);
        dest.writeString(mVer);
    }
    
    public static final Parcelable.Creator<AgreementListInfo> CREATOR = new Parcelable.Creator<AgreementListInfo>() {
        @Override
        public AgreementListInfo createFromParcel(Parcel source) {
            AgreementListInfo result = new AgreementListInfo();
            result.mID = source.readString();
            result.mType = source.readString();
            result.mMandatory = source.readString();
            result.mChecked = source.readString();
            result.mVer = source.readString();
            return result;
        }

        @Override
        public AgreementListInfo[] newArray(int size) {
            return new AgreementListInfo[size];
        }
    };

    /**
     * <p>Constructor for AgreementListInfo.</p>
     *
     * @param jo a {@link org.json.JSONObject} object.
     */
    public AgreementListInfo(JSONObject jo) {
        // Each key is optional, and a missing key leaves its field empty. getString coerces values
        // that are not strings, such as numbers or booleans, into text.
        try {
            if (jo.has(TAG_ID)) {
                mID = jo.getString(TAG_ID);
            }

            if (jo.has(TAG_TYPE)) {
                mType = jo.getString(TAG_TYPE);
            }

            if (jo.has(TAG_MANDATORY)) {
                mMandatory = jo.getString(TAG_MANDATORY);
            }

            if (jo.has(TAG_CHECKED)) {
                mChecked = jo.getString(TAG_CHECKED);
            }

            if (jo.has(TAG_VER)) {
                mVer = jo.getString(TAG_VER);
            }
        }
        catch (JSONException e) {
            // If a read fails, the keys after it are skipped: earlier fields keep their parsed
            // values and later ones keep their empty defaults.
            LogX.i(TAG, "AgreementListInfo JSONException", true);
        }
        catch (Exception e) {
            // A null jo throws NullPointerException at the first has call and lands here, so every
            // field keeps its empty default.
            LogX.i(TAG, "AgreementsListInfo Exception: " + e.getClass().getSimpleName(), true);
        }
    }
}
