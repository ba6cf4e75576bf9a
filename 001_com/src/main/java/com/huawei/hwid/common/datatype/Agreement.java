/*
 * Models one user agreement record read from XML and offers static helpers over lists of such
 * records. getAgrInTag is called once per child element and fills an Agreement field by field from
 * an XmlPullParser. hasApproveNewAgreement compares each record's server version with a locally
 * stored version from SiteCountryDataManager through isUserAgrsNew, and it skips records whose
 * status is "ignore". Other helpers pick out the advert agreement status or an update time by id,
 * and Parcelable support writes the ten string fields in a fixed order.
 */
package com.huawei.hwid.common.datatype;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.huawei.hwid.common.memcache.SiteCountryDataManager;
import com.huawei.hwid.common.util.log.LogX;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class Agreement implements Parcelable {
	/**
	 * 标签
	 */
	public static final String TAG = "Agreement";

	/**
	 * 协议信息标签：客户端信息
	 */
	public static final String TAG_CLIENT = "client";

    /**
     * 协议信息标签：协议id
     */
    public static final String TAG_ID = "id";

    /**
     * 协议信息标签：设备id
     */
    public static final String TAG_DEVICEID = "deviceID";

    /**
     * 协议信息标签：版本号
     */
    public static final String TAG_VER = "ver";

    /**
     * 协议信息标签：区域码
     */
    public static final String TAG_BRANCHID = "branchID";

    /**
     * 协议信息标签：日期
     */
    public static final String TAG_DT = "dt";

    /**
     * 协议信息标签：ip
     */
    public static final String TAG_IP = "ip";

    /**
     * 协议信息标签：国家码
     */
    public static final String TAG_SITEC = "siteC";

    /**
     * 协议信息标签：终端类型
     */
    public static final String TAG_TERMIMAL = "terminal";

    /**
     * 协议信息标签：接受状态
     */
    public static final String TAG_AGREE_STATUS = "agreeStatus";

    /**
     * 用户在服务器上同意的水滴广告协议ID
     * 图标水滴用户协议
     */
    private static final String AD_AGR_ID_HW = "10";

    /**
     * 用户在服务器上是否同意水滴广告协议
     * 忽略(协议不需要升级)
     */
    private static final String AD_AGREE_STATUS_IGNORE = "ignore";

    /**
     * Each of these fields holds the text of its matching XML tag and stays null until getAgrInTag
     * meets that tag.
     */
    public String mClient;

    public String mId;

    public String mDeviceID;

    public String mVer;

    public String mBranchId;

    public String mDt;

    public String mIp;

    public String mSiteC;

    public String mTerminal;

    /**
     * hasApproveNewAgreement compares this with "ignore", ignoring case, to decide whether to skip
     * the record.
     */
    public String mAgreeStatus;

    /**
     * Getter
     * 
     * @return mAgreeStatus
     */
    public String getAgreeStatus() {
        return mAgreeStatus;
    }

    /**
     * Getter
     * 
     * @return mBranchId
     */
    public String getBranchId() {
        return mBranchId;
    }

    /**
     * Getter
     * 
     * @return mDt
     */
    public String getDt() {
        return mDt;
    }

    /**
     * Getter
     * 
     * @return mId
     */
    public String getId() {
        return mId;
    }

    /**
     * Getter
     * 
     * @return mVer
     */
    public String getVer() {
        return mVer;
    }
    
    /**
     * 查看服务器上记录的图标水滴用户协议是否同意
     * 
     * @param all
     * @return the agreeStatus
     */
    public static String getAdvertAgreeStatus(ArrayList<Agreement> all) {
        
        // Returns the status of the first record whose id equals AD_AGR_ID_HW, or an empty string
        // when none matches; a null list throws NullPointerException.
        for (Agreement a : all) {
            if (AD_AGR_ID_HW.equals(a.getId())) {
                return a.getAgreeStatus();
            }
        }
        return "";
    }
    
    /**
     * 从标签中解析协议信息
     * 
     * @param xmlPullParser
     * @param dataItem
     * @param tag 待解析的标签
     * @throws XmlPullParserException
     * @throws IOException
     */
    public static void getAgrInTag(XmlPullParser xmlPullParser, Agreement dataItem, String tag) throws XmlPullParserException, IOException {
        // Any null argument makes this a no-op. The parser must sit on the start tag named by tag,
        // because nextText reads that element's text and moves to its end tag. A tag that matches
        // no constant leaves both the parser and the record unchanged.
        if (xmlPullParser == null || dataItem == null || tag == null) {
            return;
        }
        if (TAG_CLIENT.equals(tag)) {
            dataItem.setClient(xmlPullParser.nextText());
        } else if (TAG_ID.equals(tag)) {
            dataItem.setId(xmlPullParser.nextText());
        } else if (TAG_DEVICEID.equals(tag)) {
            dataItem.setDeviceID(xmlPullParser.nextText());
        } else if (TAG_VER.equals(tag)) {
            dataItem.setVer(xmlPullParser.nextText());
        } else if (TAG_BRANCHID.equals(tag)) {
            dataItem.setBranchId(xmlPullParser.nextText());
        } else if (TAG_DT.equals(tag)) {
            dataItem.setDt(xmlPullParser.nextText());
        } else if (TAG_IP.equals(tag)) {
            dataItem.setIp(xmlPullParser.nextText());
        } else if (TAG_SITEC.equals(tag)) {
            dataItem.setSiteC(xmlPullParser.nextText());
        } else if (TAG_TERMIMAL.equals(tag)) {
            dataItem.setTerminal(xmlPullParser.nextText());
        } else if (TAG_AGREE_STATUS.equals(tag)) {
            dataItem.setAgreeStatus(xmlPullParser.nextText());
        }
    }
	
	/**
     * <p>
     * 比较用户协议版本号，判断是否有比本地新的协议待签署.
     * </p>
     * 
     * @param agreeLst
     *            : ArrayList<Agreement>
     * @return boolean
     */
    public static boolean hasApproveNewAgreement(ArrayList<Agreement> agreeLst, int accountType, String countryCode) {
        // Returns true as soon as one non-ignored record is newer than its local copy; an empty
        // list returns false.
        for (Agreement a : agreeLst) {
        	
        	// 服务器上已忽略的协议不需要升级
        	if (Agreement.AD_AGREE_STATUS_IGNORE.equalsIgnoreCase(a.getAgreeStatus()))
        	{
        		continue;
        	}
        	
        	String id = a.getId();
        	String agreeVersionTmp = a.getVer();
            // The local version is looked up by agreement id for the given account type and
            // country code.
            String agreeVerLocal = SiteCountryDataManager.getInstance().getVersion(id, accountType, countryCode);
            if (isUserAgrsNew(agreeVersionTmp, agreeVerLocal)) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Compares dotted version strings as integers, one component at a time, and reports whether
     * the first argument is higher. For example, "2.1" against "2.0" returns true at the second
     * component. "2.0" against "2.0.1" returns false, because the loop stops at the shorter length
     * and equal prefixes fall through.
     */
    public static boolean isUserAgrsNew(String agreeVersionTmp, String agreeVerLocal) {
        try {
            // When no local version is recorded, nothing counts as newer.
            if (TextUtils.isEmpty(agreeVerLocal)) {
                return false;
            }
            String[] newVersions = agreeVersionTmp.split("\\.");
            String[] oldVersions = agreeVerLocal.split("\\.");
            for (int i = 0; i < newVersions.length && i < oldVersions.length; i++) {
                // Despite the names, oldVersion holds the component of agreeVersionTmp and
                // newVersion holds that of agreeVerLocal, so a larger oldVersion means the first
                // argument is higher.
                int oldVersion = Integer.parseInt(newVersions[i]);
                int newVersion = Integer.parseInt(oldVersions[i]);
                if (oldVersion > newVersion) {
                    return true;
                }
                
                if (oldVersion < newVersion) {
                    return false;
                }
            }
        } catch (Exception e) {
            // A null first argument or a non-numeric component such as "2a" throws; the exception
            // is logged and the result is treated as not newer.
            LogX.e(TAG, "isUserAgrsNew: " + e.getClass().getSimpleName(), true);
        }
        return false;
    }
	
	/**
     * <p>
     * 从本地协议更新时间列表中查找该类型协议的更新时间.
     * </p>
     * 
     * @param agreements
     *            List<Agreement>
     * @param siteC
     *            协议id
     * @return String
     */
    public static String initAgreementUpdateTime(List<Agreement> agreements,String siteC) {
        // Returns the dt of the first record whose id equals siteC, so siteC is matched against
        // the id, not the site code. A null or empty list, no match, or an empty dt all give null.
        // A null siteC throws NullPointerException once the list has entries.
        if (agreements != null && !agreements.isEmpty()) {
            for (Agreement agreement : agreements) {
                if (siteC.equals(agreement.getId())) {
                    String info = agreement.getDt();
                    // An empty dt becomes null, so callers see a single "not found" value.
                    if (TextUtils.isEmpty(info)) {
                        return null;
                    }
                    return info;
                }
            }
        }
        return null;
    }

    

	/**
     * 从标签中解析协议版本信息
     * 
     * @param xmlPullParser
     * @param dataItem
     * @param tag 待解析的标签
     * @throws XmlPullParserException
     * @throws IOException
     */
    public static void getAgrVersInTag(XmlPullParser xmlPullParser, AgreementVersion dataItem, String tag) throws XmlPullParserException, IOException {
        // Fills an AgreementVersion using that class's tag constants. Like getAgrInTag, it expects
        // the parser to be on the start tag being handled, and it ignores "dt" and unknown tags.
        if (xmlPullParser == null || dataItem == null || tag == null) {
            return;
        }
        if (AgreementVersion.TAG_ID.equals(tag)) {
            dataItem.setId(xmlPullParser.nextText());
        } else if (AgreementVersion.TAG_SITE.equals(tag)) {
            dataItem.setSite(xmlPullParser.nextText());
        } else if (AgreementVersion.TAG_VER.equals(tag)) {
            dataItem.setVer(xmlPullParser.nextText());
        } else if (AgreementVersion.TAG_BRANCHID.equals(tag)) {
            dataItem.setBranchId(xmlPullParser.nextText());
        }
    }

	/**
	 * Setter
	 * 
	 * @param mAgreeStatus
	 *            the agreeStatus to set
	 */
	public void setAgreeStatus(String mAgreeStatus) {
		this.mAgreeStatus = mAgreeStatus;
	}

	/**
	 * Setter
	 * 
	 * @param mBranchId
	 *            the branchId to set
	 */
	public void setBranchId(String mBranchId) {
		this.mBranchId = mBranchId;
	}

	/**
	 * Setter
	 * 
	 * @param mClient
	 *            the client to set
	 */
	private void setClient(String mClient) {
		this.mClient = mClient;
	}

	/**
	 * Setter
	 * 
	 * @param mDeviceID
	 *            the deviceID to set
	 */
	private void setDeviceID(String mDeviceID) {
		this.mDeviceID = mDeviceID;
	}

	/**
	 * Setter
	 * 
	 * @param mDt
	 *            the dt to set
	 */
	private void setDt(String mDt) {
		this.mDt = mDt;
	}

	/**
	 * Setter
	 * 
	 * @param id
	 *            the id to set
	 */
	public void setId(String id) {
		this.mId = id;
	}

	/**
	 * Setter
	 * 
	 * @param mIp
	 *            the ip to set
	 */
	private void setIp(String mIp) {
		this.mIp = mIp;
	}

	/**
	 * Setter
	 * 
	 * @param mVer
	 *            the ver to set
	 */
	public void setVer(String mVer) {
		this.mVer = mVer;
	}

	/**
	 * Getter
	 * 
	 * @return mSiteC
	 */
	public String getmSiteC() {
		return mSiteC;
	}

	/**
	 * Setter
	 * 
	 * @param mSiteC
	 *            the siteC to set
	 */
	private void setSiteC(String mSiteC) {
		this.mSiteC = mSiteC;
	}

	/**
	 * Setter
	 * 
	 * @param mTerminal
	 *            the terminal to set
	 */
	private void setTerminal(String mTerminal) {
		this.mTerminal = mTerminal;
	}

	@Override
	public int describeContents() {

		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The ten strings are written in this order, and createFromParcel must read them in
		// exactly the same order; changing one side alone shifts every later field.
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

	public static final Parcelable.Creator<Agreement> CREATOR = new Parcelable.Creator<Agreement>() {
        @Override
        public Agreement createFromParcel(Parcel source) {
            // Reads back in the write order: id, client, ver, branch id, terminal, dt, ip, site
            // code, device id, status.
            Agreement result = new Agreement();
            result.mId = source.readString();
            result.mClient = source.readString();
            result.mVer = source.readString();
            result.mBranchId = source.readString();
            result.mTerminal = source.readString();
            result.mDt = source.readString();
            result.mIp = source.readString();
            result.mSiteC = source.readString();
            result.mDeviceID = source.readString();
            result.mAgreeStatus = source.readString();
            return result;
        }

        @Override
        public Agreement[] newArray(int size) {
            return new Agreement[size];
        }
    };
}
