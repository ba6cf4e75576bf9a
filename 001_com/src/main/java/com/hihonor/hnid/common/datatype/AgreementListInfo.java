/*
 * Holds one entry of the agreement list configuration: id, type, mandatory flag, checked flag and
 * version, all as strings. Entries are built from a JSON object or a Parcel. Fields default to
 * empty strings, and each getter turns a null or empty field into "". writeToParcel and CREATOR
 * keep the same five-field order.
 */
package com.hihonor.hnid.common.datatype;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.hihonor.hnid.common.util.log.LogX;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务协议列表
 */
public class AgreementListInfo implements Parcelable {

    /**
     * log tag
     */
    public static final String TAG = "AgreementsListInfo";

    public static final Creator<AgreementListInfo> CREATOR = new Creator<AgreementListInfo>() {

        @Override
        public AgreementListInfo createFromParcel(Parcel parcel) {
            // Reads the five strings in the order writeToParcel writes them.
            AgreementListInfo lcView = new AgreementListInfo();
            lcView.mID = parcel.readString();
            lcView.mType = parcel.readString();
            lcView.mMandatory = parcel.readString();
            lcView.mChecked = parcel.readString();
            lcView.mVer = parcel.readString();
            return lcView;
        }

        @Override
        public AgreementListInfo[] newArray(int i) {
            return new AgreementListInfo[i];
        }
    };

    private static final String TAG_ID = "id";

    private static final String TAG_TYPE = "type";

    private static final String TAG_MANDATORY = "mandatory";

    private static final String TAG_CHECKED = "checked";

    private static final String TAG_VER = "ver";

    /**
     * Each field starts as "", so keys absent from the JSON leave it empty.
     */
    private String mID = "";

    private String mType = "";

    private String mMandatory = "";

    private String mChecked = "";

    private String mVer = "";

    public AgreementListInfo() {
    }

    /**
     * Each key is read only if present, so a partial object fills just those fields. For
     * {"id":"a","ver":"3"}, getID returns "a", getVer returns "3" and the other getters return "".
     * A null data object throws inside the try and is logged, leaving every field empty.
     */
    public AgreementListInfo(JSONObject data) {
        try {
            if (data.has(TAG_ID)) {
                mID = data.getString(TAG_ID);
            }
            if (data.has(TAG_TYPE)) {
                mType = data.getString(TAG_TYPE);
            }
            if (data.has(TAG_MANDATORY)) {
                mMandatory = data.getString(TAG_MANDATORY);
            }
            if (data.has(TAG_CHECKED)) {
                mChecked = data.getString(TAG_CHECKED);
            }
            if (data.has(TAG_VER)) {
                mVer = data.getString(TAG_VER);
            }
        } catch (JSONException e) {
            LogX.i(TAG, "AgreementListInfo JSONException", true);
        } catch (Exception e) {
            LogX.i(TAG, "AgreementsListInfo Exception: " + e.getClass().getSimpleName(), true);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * 获取勾选状态
     *
     * @return String
     */
    public String getChecked() {
        String checked;
        // Null and empty both become "", so callers never receive null from this or the other
        // getters.
        if (TextUtils.isEmpty(mChecked)) {
            checked = "";
        } else {
            checked = mChecked;
        }
        return checked;
    }

    /**
     * 获取ID
     *
     * @return String
     */
    public String getID() {
        String id;
        if (TextUtils.isEmpty(mID)) {
            id = "";
        } else {
            id = mID;
        }
        return id;
    }

    /**
     * getMandatory
     *
     * @return String
     */
    public String getMandatory() {
        String mandatory;
        if (TextUtils.isEmpty(mMandatory)) {
            mandatory = "";
        } else {
            mandatory = mMandatory;
        }
        return mandatory;
    }

    /**
     * 获取类型
     *
     * @return String
     */
    public String getType() {
        String type;
        if (TextUtils.isEmpty(mType)) {
            type = "";
        } else {
            type = mType;
        }
        return type;
    }

    /**
     * 获取版本
     *
     * @return String
     */
    public String getVer() {
        String dt;
        if (TextUtils.isEmpty(mVer)) {
            dt = "";
        } else {
            dt = mVer;
        }
        return dt;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The write order must match the read order in createFromParcel.
        parcel.writeString(mID);
        parcel.writeString(mType);
        parcel.writeString(mMandatory);
        parcel.writeString(mChecked);
        parcel.writeString(mVer);
    }
}
