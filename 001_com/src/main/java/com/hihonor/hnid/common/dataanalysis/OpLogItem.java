package com.hihonor.hnid.common.dataanalysis;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.NetUtils;
import com.hihonor.hnid.common.util.log.LogX;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One operation-log record: what was done (opID, opDetail), when (reqTime, rspTime), how it ended (error) and on
 * which network and site. OpLogManager writes toString() as one line of the op-log file and uploads it.
 */
public class OpLogItem {
    private static final String TAG = "OpLogItem";

    private String opID;

    private String opDetail = "";

    private String mReqTime;

    private String rspTime = "";

    private String error = "";

    private String netType;

    private String pkgName = "";

    private String url = "";

    private String ipAddress = "";

    private String userAccount = "";

    private int siteID;

    private boolean isOOBE;

    private boolean isFromCloudService;

    /**
     * A record of the operation opID, started now. Without a context the record has no network type and is not
     * kept (OpLogUtil drops it).
     */
    public OpLogItem(Context context, String opID) {
        this.opID = opID;
        this.mReqTime = BaseUtil.getTimeString();
        if (context != null) {
            this.netType = NetUtils.getNetType(context);
            this.pkgName = context.getPackageName();
        }
    }

    /**
     * A finished record from a bundle of "opID", "reqTime", "rspTime", "opDetail", "url" and "siteID".
     */
    public OpLogItem(Bundle bundle, Context context) {
        this(context, bundle.getString("opID"));
        String reqTime = bundle.getString("reqTime");
        if (!TextUtils.isEmpty(reqTime)) {
            this.mReqTime = reqTime;
        }
        this.rspTime = bundle.getString("rspTime", "");
        this.opDetail = bundle.getString("opDetail", "");
        this.url = bundle.getString("url", "");
        this.siteID = bundle.getInt("siteID", 0);
    }

    public String getNetType() {
        return netType;
    }

    public int getSiteID() {
        return siteID;
    }

    public void setSiteID(int siteID) {
        this.siteID = siteID;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setmReqTime(String reqTime) {
        this.mReqTime = reqTime;
    }

    public void setRspTime(String rspTime) {
        this.rspTime = rspTime;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public void setOOBE(boolean isOOBE) {
        this.isOOBE = isOOBE;
    }

    public void setOpDetail(String opDetail) {
        this.opDetail = opDetail;
    }

    /**
     * Whether the operation ended with an error code ("0" and no code are success).
     */
    public boolean isRequestException() {
        return !TextUtils.isEmpty(error) && !"0".equals(error);
    }

    public boolean getIsFromCloudService() {
        return isFromCloudService;
    }

    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        try {
            json.put("opID", opID);
            json.put("reqTime", mReqTime);
            json.put("rspTime", rspTime);
            json.put("error", error);
            json.put("netType", netType);
            json.put("pkgName", pkgName);
            json.put("url", url);
            json.put("ip", ipAddress);
            json.put("userAccount", userAccount);
            json.put("siteID", siteID);
            json.put("oobe", isOOBE);
            json.put("opDetail", opDetail);
        } catch (JSONException e) {
            LogX.e(TAG, "toString JSONException", true);
        }
        return json.toString();
    }

    /**
     * Builds a record step by step.
     */
    public static class Builder {
        private final OpLogItem item;

        public Builder(Context context, String opID) {
            item = new OpLogItem(context, opID);
        }

        public Builder setOpDetail(String opDetail) {
            item.setOpDetail(opDetail);
            return this;
        }

        public Builder setSiteID(int siteID) {
            item.setSiteID(siteID);
            return this;
        }

        /**
         * A registration: in the start-up guide or not, and its kind (such as "stdRigister").
         */
        public Builder setRegister(boolean isOOBE, String registerType) {
            item.setOOBE(isOOBE);
            item.setOpDetail(registerType);
            return this;
        }

        /**
         * A registration that an app started through the cloud service SDK (its app id).
         */
        public Builder setCloudServiceRegister(String appId) {
            if (!TextUtils.isEmpty(appId)) {
                item.isFromCloudService = true;
                item.setPkgName(appId);
            }
            return this;
        }

        public OpLogItem builder() {
            return item;
        }
    }
}
