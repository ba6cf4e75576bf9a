/*
 * Collects terminal details: terminal type, ROM version, serial number and three client version
 * strings. These are filled through setters and then written into an XML request or carried in a
 * parcel. setEIDInfoInTag writes the six values as sibling text elements, in a fixed order, onto a
 * serializer the caller has already opened. writeToParcel and the Parcel constructor carry the
 * same six values in the same order. Because the class is Serializable, its serialVersionUID must
 * stay fixed for stored or transmitted instances to deserialize.
 */
package com.hihonor.hnid.core.datatype;

import android.os.Parcel;
import android.os.Parcelable;

import com.hihonor.hnid.common.util.XMLPackUtil;

import java.io.IOException;
import java.io.Serializable;

import org.xmlpull.v1.XmlSerializer;

public class EIDInfo implements Parcelable, Serializable {
    private static final long serialVersionUID = 3376305169879339474L;

    /**
     * The tag names are static, so all instances share them and Java serialization leaves them
     * out.
     */
    private static String TAG_TERMINALTYPE = "terminalType";//终端类型

    private static String TAG_ROM_VERSION = "romVersion";// ROM版本

    private static String TAG_SN = "sn";

    private static String TAG_WALLET_CLIENT_VERSION = "walletClientVersion";// 钱包客户端版本号

    private static String TAG_CLOUD_SERVICE_VERSION = "cloudserviceVersion";// 终端版本号

    private static String TAG_CHANNEL_CLIENT_VERSION = "channelClientVersion";//第三方通道版本号

    public EIDInfo() {
    }

    private String mTerminalType;

    private String mRomVersion;

    private String mSn;

    private String mWalletClientVersion;

    private String mCloudServiceVersion;

    private String mChannelClientVersion;

    public static final Creator<EIDInfo> CREATOR = new Creator<EIDInfo>() {
        @Override
        public EIDInfo createFromParcel(Parcel source) {
            return new EIDInfo(source);
        }

        @Override
        public EIDInfo[] newArray(int size) {
            return new EIDInfo[size];
        }
    };

    /**
     * Returns without writing anything if either argument is null, so the caller gets no elements
     * rather than an exception. Individual null values are passed to XMLPackUtil.setTextIntag
     * unchanged.
     */
    public static void setEIDInfoInTag(final XmlSerializer pXmlSerializer, final EIDInfo eidInfo)
            throws IllegalArgumentException, IllegalStateException, IOException {
        if (pXmlSerializer == null || eidInfo == null) {
            return;
        }


        // The request body receives elements in this order: terminal type, ROM version, serial,
        // wallet client version, cloud service version, channel client version.
        XMLPackUtil.setTextIntag(pXmlSerializer, TAG_TERMINALTYPE, eidInfo.getTerminalType());
        XMLPackUtil.setTextIntag(pXmlSerializer, TAG_ROM_VERSION, eidInfo.getRomVersion());
        XMLPackUtil.setTextIntag(pXmlSerializer, TAG_SN, eidInfo.getSn());
        XMLPackUtil.setTextIntag(pXmlSerializer, TAG_WALLET_CLIENT_VERSION,
                eidInfo.getWalletClientVersion());
        XMLPackUtil.setTextIntag(pXmlSerializer, TAG_CLOUD_SERVICE_VERSION,
                eidInfo.getCloudServiceVersion());
        XMLPackUtil.setTextIntag(pXmlSerializer, TAG_CHANNEL_CLIENT_VERSION,
                eidInfo.getChannelClientVersion());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getChannelClientVersion() {
        return mChannelClientVersion;
    }

    public String getCloudServiceVersion() {
        return mCloudServiceVersion;
    }

    public String getRomVersion() {
        return mRomVersion;
    }

    public String getSn() {
        return mSn;
    }

    public String getTerminalType() {
        return mTerminalType;
    }

    public String getWalletClientVersion() {
        return mWalletClientVersion;
    }




    /**
     * Only this setter lacks the m prefix in its name; all six setters assign without checks.
     */
    public void setCloudServiceVersion(String mCloudServiceVersion) {
        this.mCloudServiceVersion = mCloudServiceVersion;
    }

    public void setmChannelClientVersion(String mChannelClientVersion) {
        this.mChannelClientVersion = mChannelClientVersion;
    }

    public void setmRomVersion(String mRomVersion) {
        this.mRomVersion = mRomVersion;
    }

    public void setmSn(String mSn) {
        this.mSn = mSn;
    }

    public void setmTerminalType(String mTerminalType) {
        this.mTerminalType = mTerminalType;
    }

    public void setmWalletClientVersion(String mWalletClientVersion) {
        this.mWalletClientVersion = mWalletClientVersion;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mTerminalType);
        dest.writeString(mRomVersion);
        dest.writeString(mSn);
        dest.writeString(mWalletClientVersion);
        dest.writeString(mCloudServiceVersion);
        dest.writeString(mChannelClientVersion);
    }

    /**
     * Reads the six strings in writeToParcel order; changing one side without the other puts every
     * later field out of place.
     */
    public EIDInfo(Parcel source) {
        mTerminalType = source.readString();
        mRomVersion = source.readString();
        mSn = source.readString();
        mWalletClientVersion = source.readString();
        mCloudServiceVersion = source.readString();
        mChannelClientVersion = source.readString();
    }
}
