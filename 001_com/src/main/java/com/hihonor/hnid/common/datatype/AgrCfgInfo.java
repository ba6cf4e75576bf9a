/*
 * Holds an agreement-list configuration, made of a layout ID and a list of AgreementListInfo
 * entries, parsed from a JSON string or restored from a Parcel. The JSON constructor fills the
 * list from the agreements array before it reads layout_id. writeToParcel and CREATOR must keep
 * the same field order.
 */
package com.hihonor.hnid.common.datatype;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.hihonor.hnid.common.util.log.LogX;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务协议列表协议
 */
public class AgrCfgInfo implements Parcelable {

    /**
     * log tag
     */
    public static final String TAG = "AgrCfgInfo";

    public static final Creator<AgrCfgInfo> CREATOR = new Creator<AgrCfgInfo>() {

        @Override
        public AgrCfgInfo createFromParcel(Parcel source) {

            AgrCfgInfo agrCfgInfo = new AgrCfgInfo();
            agrCfgInfo.mLayoutId = source.readString();
            // Reads into the instance's preset empty list with AgreementListInfo's class loader,
            // matching the writeList in writeToParcel.
            source.readList(agrCfgInfo.mAgreementListInfos, AgreementListInfo.class.getClassLoader());
            return agrCfgInfo;
        }

        @Override
        public AgrCfgInfo[] newArray(int size) {

            return new AgrCfgInfo[size];
        }
    };

    private static final String TAG_LAYOUT_ID = "layout_id";

    private static final String TAG_AGREEMENTS = "agreements";

    /**
     * Stays empty when the JSON string is empty or when parsing fails before layout_id is read.
     */
    private String mLayoutId = "";

    private ArrayList<AgreementListInfo> mAgreementListInfos = new ArrayList<>();

    public AgrCfgInfo() {
    }

    /**
     * Null or empty input leaves the default empty layout ID and list.
     */
    public AgrCfgInfo(String data) {
        if (TextUtils.isEmpty(data)) {
            return;
        }
        String gatDataJson = data.trim();
        initMember();
        try {
            JSONObject dataJson = new JSONObject(gatDataJson);
            // A missing agreements array throws here, so layout_id is then not read even if
            // present. A missing layout_id keeps the entries already added. For
            // {"agreements":[{"id":"a"}],"layout_id":"2"}, the list gets one entry and the layout
            // ID becomes "2".
            JSONArray agreementJsonArray = dataJson.getJSONArray(TAG_AGREEMENTS);
            for (int i = 0; i < agreementJsonArray.length(); i++) {
                JSONObject agreementInfo = agreementJsonArray.getJSONObject(i);
                AgreementListInfo agreement = new AgreementListInfo(agreementInfo);
                mAgreementListInfos.add(agreement);
            }

            mLayoutId = dataJson.getString(TAG_LAYOUT_ID);
        } catch (JSONException e) {
            LogX.i(TAG, "genAgrListInfo JSONException: " + e.getClass().getSimpleName(), true);
        } catch (Exception e) {
            LogX.i(TAG, "genAgrListInfo Exception: " + e.getClass().getSimpleName(), true);
        }
        if (mLayoutId == null) {
            mLayoutId = "1";
        }
    }

    private void initMember() {
        if (mAgreementListInfos == null) {
            mAgreementListInfos = new ArrayList<>();
        } else {
            mAgreementListInfos.clear();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * 获取协议列表
     *
     * @return ArrayList<AgreementListInfo>
     */
    public ArrayList<AgreementListInfo> getAgreements() {
        // Returns the internal list itself, so changes made by the caller alter this object.
        return mAgreementListInfos;
    }

    /**
     * 获取layoutid
     *
     * @return String
     */
    public String getLayoutId() {
        return mLayoutId;
    }

    /**
     * 设置协议列表
     *
     * @param agree ArrayList<AgreementListInfo>
     */
    public void setAgreements(ArrayList<AgreementListInfo> agree) {
        // A null argument leaves the current list untouched; otherwise the argument's contents
        // replace the entries in the same list instance.
        if (agree == null) {
            return;
        }
        if (mAgreementListInfos == null) {
            mAgreementListInfos = new ArrayList<>();
        } else {
            mAgreementListInfos.clear();
        }
        mAgreementListInfos.addAll(agree);
    }

    /**
     * 设置layoutid
     *
     * @param layoutId layoutId
     */
    public void setLayoutId(String layoutId) {
        this.mLayoutId = layoutId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mLayoutId);
        dest.writeList(mAgreementListInfos);
    }
}
