/*
 * Holds an agreement layout configuration parsed from a JSON string: a layout id plus a list of
 * AgreementListInfo entries, one for each element of the "agreements" array. The JSON constructor
 * fills both fields in one pass. The object can also cross processes as a Parcelable, where the
 * layout id and the list are written and read back in the same order. Both fields are public and
 * mutable, and the getter hands out the live list rather than a copy.
 */
package com.huawei.hwid.common.datatype;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.huawei.hwid.common.util.log.LogX;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * Classname: AgrCfgInfo.java
 * </p>
 * <p>
 * Description:
 * 协议配置信息类
 */
public class AgrCfgInfo implements Parcelable {
    public static final String TAG = "AgrCfgInfo";

    public static final String TAG_LAYOUT_ID = "layout_id";

    public static final String TAG_AGREEMENTS = "agreements";

    /**
     * Starts empty, so a skipped or failed parse still leaves a non-null id.
     */
    public String mLayoutId = "";

    public ArrayList<AgreementListInfo> mAgreementListInfos = new ArrayList<AgreementListInfo>();

    /**
     * <p>
     * Constructor for AgrCfgInfo.
     * </p>
     * 
     * @param json
     *            String
     */
    public AgrCfgInfo(String json) {
        // Null or empty input returns before any parsing, which keeps the empty default id and the
        // empty list.
        if (TextUtils.isEmpty(json)) {
            return;
        }
        
        String jsonTemp = json.trim();
        resetAgreementListInfos();
        try {
            JSONObject obj = new JSONObject(jsonTemp);
            // A missing "agreements" key or a non-array value throws here, so neither the list nor
            // the layout id gets set.
            JSONArray agreements = obj.getJSONArray(TAG_AGREEMENTS);

            for (int i = 0; i < agreements.length(); i++) {
                JSONObject jo = agreements.getJSONObject(i);
                AgreementListInfo agr = new AgreementListInfo(jo);
                mAgreementListInfos.add(agr);
            }
            // The layout id is read after the list. JSON that has agreements but no "layout_id"
            // therefore keeps the parsed entries while the id stays empty.
            mLayoutId = obj.getString(TAG_LAYOUT_ID);
        }
        catch (JSONException e) {
            LogX.i(TAG, "genAgrListInfo JSONException: " + e.getClass().getSimpleName(), true);
        }
        catch (Exception e) {
            LogX.i(TAG, "genAgrListInfo Exception: " + e.getClass().getSimpleName(), true);
        }
        // Only a null id becomes "1"; an id left empty by a failed parse stays empty.
        if (null == mLayoutId) {
            mLayoutId = "1";
        }
    }

    /**
     * <p>
     * private func of resetAgreementListInfos.
     * </p>
     */
    private void resetAgreementListInfos() {
        if (null == mAgreementListInfos) {
            mAgreementListInfos = new ArrayList<AgreementListInfo>();
            return;
        }
        mAgreementListInfos.clear();
    }

    /**
     * Getter
     * 
     * @return mAgreementListInfos
     */
    public ArrayList<AgreementListInfo> getAgreements() {
        return mAgreementListInfos;
    }

    /**
     * Getter
     * 
     * @return mLayoutId
     */
    public String getLayoutId() {
        return mLayoutId;
    }

    /**
     * Setter
     * 
     * @param agreements
     */
    public void setAgreements(ArrayList<AgreementListInfo> agreements) {
        // A null argument leaves the current list untouched. Otherwise the contents are replaced
        // by the given entries, so later additions or removals in the caller's list do not show
        // here.
        if (agreements == null) {
            return;
        }
        if (null == mAgreementListInfos) {
            mAgreementListInfos = new ArrayList<AgreementListInfo>();
        }
        else {
            mAgreementListInfos.clear();
        }
        mAgreementListInfos.addAll(agreements);
    }

    /**
     * Setter
     * 
     */
    public void setLayoutId(String layoutId) {
        mLayoutId = layoutId;
    }
    
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match createFromParcel, which reads the id first and then the list.
        dest.writeString(mLayoutId);
        dest.writeList(mAgreementListInfos);
    }

    public static final Parcelable.Creator<AgrCfgInfo> CREATOR = new Parcelable.Creator<AgrCfgInfo>() {
        @Override
        public AgrCfgInfo createFromParcel(Parcel source) {
            // The no-argument constructor leaves an empty list for readList to append into; the id
            // comes back null if null was written.
            AgrCfgInfo result = new AgrCfgInfo();
            result.mLayoutId = source.readString();
            source.readList(result.mAgreementListInfos, AgreementListInfo.class.getClassLoader());
            return result;
        }

        @Override
        public AgrCfgInfo[] newArray(int size) {
            return new AgrCfgInfo[size];
        }
    };
    
    /**
     * <p>
     * Constructor for AgrCfgInfo.
     * </p>
     */
    public AgrCfgInfo() {
        
    }
}
