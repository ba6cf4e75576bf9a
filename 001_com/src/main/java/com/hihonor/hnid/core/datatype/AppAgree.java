package com.hihonor.hnid.core.datatype;

import android.os.Parcel;
import android.os.Parcelable;

import com.hihonor.hnid.common.util.TerminalInfo;
import com.hihonor.hnid.common.util.XMLPackUtil;

import java.io.IOException;

import org.xmlpull.v1.XmlSerializer;

/**
 * The application signs the agreement message class
 * 
 *
 */
public class AppAgree implements Parcelable {
    private static final String TAG = "Agreement";

    private static final String TAG_ID = "id";

    private static final String TAG_SITEC = "siteC";

    private static final String TAG_VER = "ver";

    private static final String TAG_CLIENT = "client";

    private static final String TAG_TERMIMAL = "terminal";

    private static final String TAG_DEVICEID = "deviceID";

    private static final String TAG_AGREE_STATUS = "agreeStatus";

    private static final String TAG_APP_ID = "appID";

    private static final String TAG_APP_NAME = "appName";

    private static final String APP_AGREE_ID = "14";

    private static final String APP_AGREE_CLIENT = "7";

    private static final String APP_AGREE_STATUS = "agree";

    private String mId;

    private String mSiteC;

    private String mVer;

    private String mClient;

    private String mTerminal;

    private String mDeviceID;

    private String mAgreeStatus;

    private String mAppId;

    private String mAppName;

    /**
     * Reads nine strings in exactly the order writeToParcel writes them: id, siteC, ver, client,
     * terminal, deviceID, agreeStatus, appID, appName.
     */
    public static final Creator<AppAgree> CREATOR = new Creator<AppAgree>() {
        @Override
        public AppAgree createFromParcel(Parcel source) {
            AppAgree tAppAgree = new AppAgree();
            setId(tAppAgree, source.readString());
            setSiteC(tAppAgree, source.readString());
            setVer(tAppAgree, source.readString());
            setClient(tAppAgree, source.readString());
            setTerminal(tAppAgree, source.readString());
            setDeviceID(tAppAgree, source.readString());
            setAgreeStatus(tAppAgree, source.readString());
            setAppId(tAppAgree, source.readString());
            setAppName(tAppAgree, source.readString());

            return tAppAgree;
        }

        @Override
        public AppAgree[] newArray(int size) {
            return new AppAgree[size];
        }
    };

    public AppAgree() {

    }

    /**
     * set id data
     * 
     * @param appAgree   appAgree var
     * @param id id
     * @return String
     */
    public static String setId(final AppAgree appAgree, final String id) {
        // Stores id on the given instance and returns the same value, so the call can be used
        // inline. A null appAgree throws NullPointerException. The other static setters below
        // follow the same rule.
        appAgree.mId = id;
        return id;
    }

    /**
     * set siteC data
     * 
     * @param appAgree   appAgree var
     * @param siteC siteCode
     * @return String
     */
    public static String setSiteC(final AppAgree appAgree, final String siteC) {
        appAgree.mSiteC = siteC;
        return siteC;
    }

    /**
     * set Ver data
     * 
     * @param appAgree   appAgree var
     * @param ver ver
     * @return String
     */
    public static String setVer(final AppAgree appAgree, final String ver) {
        appAgree.mVer = ver;
        return ver;
    }

    /**
     * set Client data
     * 
     * @param appAgree  appAgree var
     * @param client client
     * @return String
     */
    public static String setClient(final AppAgree appAgree, final String client) {
        appAgree.mClient = client;
        return client;
    }

    /**
     * set Terminal data
     * 
     * @param appAgree   appAgree var
     * @param terminal terminal
     * @return String
     */
    public static String setTerminal(final AppAgree appAgree, final String terminal) {
        appAgree.mTerminal = terminal;
        return terminal;
    }

    /**
     * set deviceID data
     * 
     * @param appAgree   appAgree var
     * @param deviceID deviceID
     * @return String
     */
    public static String setDeviceID(final AppAgree appAgree, final String deviceID) {
        appAgree.mDeviceID = deviceID;
        return deviceID;
    }

    /**
     * set agreeStatus data
     * 
     * @param appAgree   appAgree var
     * @param agreeStatus agreeStatus
     * @return String
     */
    public static String setAgreeStatus(final AppAgree appAgree, final String agreeStatus) {
        appAgree.mAgreeStatus = agreeStatus;
        return agreeStatus;
    }

    /**
     * set appId data
     * 
     * @param appAgree  appAgree var
     * @param appId appId
     * @return String
     */
    public static String setAppId(final AppAgree appAgree, final String appId) {
        appAgree.mAppId = appId;
        return appId;
    }

    /**
     * set appName data
     * 
     * @param appAgree   appAgree var
     * @param appName appName
     * @return String
     */
    public static String setAppName(final AppAgree appAgree, final String appName) {
        appAgree.mAppName = appName;
        return appName;
    }

    /**
     * The constructor of the application sign-up information
     * 
     * @param pSiteC
     * 
     * @param pAppid
     * 
     * @param pAppName
     * 
     * @param pVer
     * 
     */
    public AppAgree(String pSiteC, String pAppid, String pAppName, String pVer) {
        // Only siteC, appId, appName and ver are set here. Id, client, terminal, deviceID and
        // agreeStatus stay null until writeToXml runs.
        mSiteC = pSiteC;
        mAppId = pAppid;
        mAppName = pAppName;
        mVer = pVer;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final String getSiteC() {
        return mSiteC;
    }

    /**
     * The writeToXml module encapsulation message used by the client request server
     * 
     * @param pXmlSerializer
     *            XmlSerializer
     * 
     * 
     * @throws IllegalArgumentException
     *             IllegalArgumentException
     * @throws IllegalStateException
     *             IllegalStateException
     * @throws IOException
     *             IOException
     */
    public void writeToXml(XmlSerializer pXmlSerializer, String deviceId)
            throws IllegalArgumentException, IllegalStateException, IOException {
        // With no serializer, nothing is written and no field is changed.
        if (pXmlSerializer == null) {
            return;
        }

        // From here writeToXml also changes the object. It overwrites id, client, terminal,
        // deviceID and agreeStatus, so a later toString or writeToParcel shows these values, not
        // earlier ones. Tags are written in a fixed order: id, siteC, ver, client, terminal,
        // deviceID, agreeStatus, appID, appName.
        mId = APP_AGREE_ID;
        XMLPackUtil.setTextIntag(pXmlSerializer,TAG_ID, mId);

        XMLPackUtil.setTextIntag(pXmlSerializer,TAG_SITEC, getSiteC());

        XMLPackUtil.setTextIntag(pXmlSerializer,TAG_VER, mVer);

        mClient = APP_AGREE_CLIENT;
        XMLPackUtil.setTextIntag(pXmlSerializer,TAG_CLIENT, mClient);

        mTerminal = TerminalInfo.getTerminalType();
        XMLPackUtil.setTextIntag(pXmlSerializer,TAG_TERMIMAL, TerminalInfo.getTerminalType());

        // The deviceId argument replaces any deviceID set before, including one read from a
        // parcel.
        mDeviceID = deviceId;
        XMLPackUtil.setTextIntag(pXmlSerializer,TAG_DEVICEID, mDeviceID);

        mAgreeStatus = APP_AGREE_STATUS;
        XMLPackUtil.setTextIntag(pXmlSerializer,TAG_AGREE_STATUS, mAgreeStatus);

        XMLPackUtil.setTextIntag(pXmlSerializer,TAG_APP_ID, mAppId);
        XMLPackUtil.setTextIntag(pXmlSerializer,TAG_APP_NAME, mAppName);
    }

    @Override
    public String toString() {
        // Fields are comma-joined in parcel order, and null fields print as "null". For example,
        // new AppAgree("s", "a", "n", "v") before writeToXml gives
        // "[null,s,v,null,null,null,null,a,n]".
        StringBuilder logMessage = new StringBuilder();
        logMessage.append("[");
        logMessage.append(mId).append(",");
        logMessage.append(mSiteC).append(",");
        logMessage.append(mVer).append(",");
        logMessage.append(mClient).append(",");
        logMessage.append(mTerminal).append(",");
        logMessage.append(mDeviceID).append(",");
        logMessage.append(mAgreeStatus).append(",");
        logMessage.append(mAppId).append(",");
        logMessage.append(mAppName);
        logMessage.append("]");

        return logMessage.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay in the same order as the reads in CREATOR.createFromParcel.
        dest.writeString(mId);
        dest.writeString(mSiteC);
        dest.writeString(mVer);
        dest.writeString(mClient);
        dest.writeString(mTerminal);
        dest.writeString(mDeviceID);
        dest.writeString(mAgreeStatus);
        dest.writeString(mAppId);
        dest.writeString(mAppName);
    }
}
