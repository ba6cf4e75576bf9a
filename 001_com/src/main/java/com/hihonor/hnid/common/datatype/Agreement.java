/*
 * Models one agreement record with type id, version, site, time, device, IP and agree status. The
 * record is filled field by field from XML and passed around as a Parcelable. Static helpers work
 * over lists of these records. hasApproveNewAgreement compares each record's version against the
 * server version held by SiteCountryDataManager. Other helpers pick out the update time or the
 * status for a given id. getAgrInTag and getAgrVersInTag map one XML element name to a setter,
 * with the parser positioned on that element's start tag.
 */
package com.hihonor.hnid.common.datatype;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.util.log.LogX;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * agreement
 */
public class Agreement implements Parcelable {

    /**
     * TAG
     */
    private static final String TAG = "Agreement";

    /**
     * CREATOR
     */
    public static final Creator<Agreement> CREATOR = new Creator<Agreement>() {

        @Override
        public Agreement createFromParcel(Parcel in) {

            // Reads the ten strings in the exact order writeToParcel writes them; a change to
            // either side must be mirrored in the other.
            Agreement agreement = new Agreement();
            agreement.mId = in.readString();
            agreement.mClient = in.readString();
            agreement.mVer = in.readString();
            agreement.mBranchId = in.readString();
            agreement.mTerminal = in.readString();
            agreement.mDt = in.readString();
            agreement.mIp = in.readString();
            agreement.mSiteC = in.readString();
            agreement.mDeviceID = in.readString();
            agreement.mAgreeStatus = in.readString();
            return agreement;
        }

        @Override
        public Agreement[] newArray(int size) {
            return new Agreement[size];
        }
    };

    /**
     * TAG_ID
     */
    private static final String TAG_ID = "id";

    /**
     * TAG_CLIENT
     */
    private static final String TAG_CLIENT = "client";

    /**
     * TAG_VER
     */
    private static final String TAG_VER = "ver";

    /**
     * TAG_BRANCHID
     */
    private static final String TAG_BRANCHID = "branchID";

    /**
     * TAG_TERMIMAL
     */
    private static final String TAG_TERMIMAL = "terminal";

    /**
     * TAG_DT
     */
    private static final String TAG_DT = "dt";

    /**
     * TAG_IP
     */
    private static final String TAG_IP = "ip";

    /**
     * TAG_SITEC
     */
    private static final String TAG_SITEC = "siteC";

    /**
     * TAG_DEVICEID
     */
    private static final String TAG_DEVICEID = "deviceID";

    /**
     * TAG_AGREE_STATUS
     */
    private static final String TAG_AGREE_STATUS = "agreeStatus";

    /**
     * id
     */
    private String mId;

    /**
     * client
     */
    private String mClient;

    /**
     * ver
     */
    private String mVer;

    /**
     * 站点c码
     */
    private String mBranchId;

    /**
     * 终端类型
     */
    private String mTerminal;

    /**
     * 用户签署协议时间字符串
     */
    private String mDt;

    /**
     * 端侧IP
     */
    private String mIp;

    /**
     * 服务网站ID
     */
    private String mSiteC;

    /**
     * 设备Id
     */
    private String mDeviceID;

    /**
     * 用户同意协议状态
     */
    private String mAgreeStatus;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * 获取协议同意状态
     *
     * @return String
     */
    public String getAgreeStatus() {
        return mAgreeStatus;
    }

    /**
     * 获取站点编码
     *
     * @return String
     */
    public String getBranchId() {
        return mBranchId;
    }

    /**
     * 获取协议时间
     *
     * @return String
     */
    public String getDt() {
        return mDt;
    }

    /**
     * 获取协议类型
     *
     * @return String
     */
    public String getId() {
        return mId;
    }

    /**
     * 获取协议版本
     *
     * @return String
     */
    public String getVer() {
        return mVer;
    }

    /**
     * 获取站点编码
     *
     * @return String
     */
    public String getmSiteC() {
        return mSiteC;
    }

    /**
     * 设置协议同意状态
     *
     * @param agreeStatus String
     */
    public void setAgreeStatus(String agreeStatus) {
        mAgreeStatus = agreeStatus;
    }

    /**
     * 设置站点编码
     *
     * @param branchId String
     */
    public void setBranchId(String branchId) {
        mBranchId = branchId;
    }

    /**
     * 设置协议id
     *
     * @param id String
     */
    public void setId(String id) {
        mId = id;
    }

    /**
     * 设置协议版本
     *
     * @param ver String
     */
    public void setVer(String ver) {
        mVer = ver;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mId);
        dest.writeString(mClient);
        dest.writeString(mVer);
        dest.writeString(mBranchId);
        dest.writeString(mTerminal);
        dest.writeString(mDt);
        dest.writeString(mIp);
        dest.writeString(mSiteC);
        dest.writeString(mDeviceID);
        dest.writeString(mAgreeStatus);
    }

    /**
     * These setters are private, so client, terminal, time, IP, device ID and site are filled only
     * by getAgrInTag or from a Parcel.
     */
    private void setClient(String client) {
        mClient = client;
    }

    private void setTerminal(String terminal) {
        mTerminal = terminal;
    }

    private void setDt(String dt) {
        mDt = dt;
    }

    private void setIp(String ip) {
        mIp = ip;
    }

    private void setDeviceID(String deviceID) {
        mDeviceID = deviceID;
    }

    private void setSiteC(String siteC) {
        this.mSiteC = siteC;
    }

    /**
     * 是否已接受新版本的协议
     *
     * @param agreements  List AgreementInfo 列表
     * @param accountType 账号编码
     * @param siteCode    站点编码
     * @return Boolean 是否已接收新协议
     */
    public static boolean hasApproveNewAgreement(ArrayList<Agreement> agreements, int accountType,
        String siteCode) {
        // agreements must be non-null. Records whose status is "ignore", in any letter case, are
        // skipped. The first remaining record whose local version is newer than the server's for
        // its id, account type and site returns true.
        for (Agreement agreement : agreements) {
            String agrStatus = agreement.getAgreeStatus();
            if ("ignore".equalsIgnoreCase(agrStatus)) {
                continue;
            }
            String id = agreement.getId();
            String local_ver = agreement.getVer();
            // An empty server version counts as not new.
            String server_ver = SiteCountryDataManager.getInstance()
                .getVersion(id, accountType, siteCode);
            if (isUserAgrsNew(local_ver, server_ver)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Compares dotted numeric versions part by part and returns true only when the local version
     * is greater at the first differing part. For example, "2.1" vs "2.0" gives true, "1.9" vs
     * "2.0" gives false, and "1.0" vs "1.0.1" gives false, since only the common parts are
     * compared. A null local version or a non-numeric part throws, is logged, and yields false.
     */
    private static boolean isUserAgrsNew(String local_ver, String server_ver) {
        try {
            if (TextUtils.isEmpty(server_ver)) {
                return false;
            }
            String[] splitLocal = local_ver.split("\\.");
            String[] splitServer = server_ver.split("\\.");
            for (int i = 0; i < splitLocal.length && i < splitServer.length; i++) {
                int local = Integer.parseInt(splitLocal[i]);
                int server = Integer.parseInt(splitServer[i]);
                if (local > server) {
                    return true;
                }
                if (local < server) {
                    return false;
                }
            }
        } catch (Exception e) {
            LogX.e(TAG, "isUserAgrsNew: " + e.getClass().getSimpleName(), true);
        }
        return false;
    }

    /**
     * 初始化协议更新时间
     *
     * @param agreements 协议列表
     * @param type       协议类型
     * @return 协议更新时间
     */
    public static String initAgreementUpdateTime(List<Agreement> agreements, String type) {
        // type must be non-null. Only the first record whose id equals type is used; if its time
        // is empty, the search stops and returns null without checking later matches. A null or
        // empty list also gives null.
        if (agreements != null && !agreements.isEmpty()) {
            for (Agreement agreement : agreements) {
                if (type.equals(agreement.getId())) {
                    String dt = agreement.getDt();
                    if (TextUtils.isEmpty(dt)) {
                        break;
                    }
                    return dt;
                }
            }
        }
        return null;
    }

    /**
     * 获取用户广告协议状态
     *
     * @param adAgreements 广告协议列表
     * @return 用户广告协议状态
     */
    public static String getAdvertAgreeStatus(ArrayList<Agreement> adAgreements) {
        // Returns the status of the first record with id "10", which may itself be null, or ""
        // when no such record exists; adAgreements must be non-null.
        String userAgree = "";
        for (Agreement agreement : adAgreements) {
            if ("10".equals(agreement.getId())) {
                userAgree = agreement.getAgreeStatus();
                break;
            }
        }
        return userAgree;
    }

    /**
     * Agreement get set
     *
     * @param xpp        XML解析器
     * @param agreement  Agreement
     * @param agrItemTag 协议类对象名称
     */
    public static void getAgrInTag(XmlPullParser xpp, Agreement agreement, String agrItemTag)
        throws XmlPullParserException, IOException {
        // Null arguments return without touching the parser.
        if (xpp == null || agreement == null || agrItemTag == null) {
            return;
        }

        // nextText reads the element's text and moves the parser to its end tag. A name that
        // matches no field leaves the parser on the start tag.
        if (TAG_CLIENT.equals(agrItemTag)) {
            agreement.setClient(xpp.nextText());
        } else if (TAG_ID.equals(agrItemTag)) {
            agreement.setId(xpp.nextText());
        } else if (TAG_DEVICEID.equals(agrItemTag)) {
            agreement.setDeviceID(xpp.nextText());
        } else if (TAG_VER.equals(agrItemTag)) {
            agreement.setVer(xpp.nextText());
        } else if (TAG_BRANCHID.equals(agrItemTag)) {
            agreement.setBranchId(xpp.nextText());
        } else if (TAG_DT.equals(agrItemTag)) {
            agreement.setDt(xpp.nextText());
        } else if (TAG_IP.equals(agrItemTag)) {
            agreement.setIp(xpp.nextText());
        } else if (TAG_SITEC.equals(agrItemTag)) {
            agreement.setSiteC(xpp.nextText());
        } else if (TAG_TERMIMAL.equals(agrItemTag)) {
            agreement.setTerminal(xpp.nextText());
        } else if (TAG_AGREE_STATUS.equals(agrItemTag)) {
            agreement.setAgreeStatus(xpp.nextText());
        }
    }

    /**
     * AgreementVersion get set
     *
     * @param xpp     XML解析器
     * @param agrver  AgreementVersion
     * @param agrItem 协议类对象名称
     */
    public static void getAgrVersInTag(XmlPullParser xpp, AgreementVersion agrver,
        String agrItem) throws XmlPullParserException, IOException {
        // Only id, siteC, ver and branchID are mapped here, and the siteC text is passed to
        // setSite.
        if (xpp == null || agrver == null || agrItem == null) {
            return;
        }

        if (TAG_ID.equals(agrItem)) {
            agrver.setId(xpp.nextText());
        } else if (TAG_SITEC.equals(agrItem)) {
            agrver.setSite(xpp.nextText());
        } else if (TAG_VER.equals(agrItem)) {
            agrver.setVer(xpp.nextText());
        } else if (TAG_BRANCHID.equals(agrItem)) {
            agrver.setBranchId(xpp.nextText());
        }
    }
}
