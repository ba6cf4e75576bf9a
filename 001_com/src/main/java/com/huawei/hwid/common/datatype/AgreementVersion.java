/*
 * Represents one agreement version record (id, version, site code, branch id) and converts lists
 * of these records to and from XML. getAgrVersInTag fills a record from the current parser
 * element. getfileArgsVersion keeps only ids in HwAccountConstants.AGREE_VALID_ID_LIST, using
 * filterValidCommonAgrs, stamps each kept record with the given site code and returns them as an
 * array. setAgrVersInTag can then write that array out as AgrVer elements, and the records are
 * also Parcelable with a fixed field order.
 */
package com.huawei.hwid.common.datatype;

import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.hwid.common.constant.HwAccountConstants;
import com.huawei.hwid.common.util.XMLPackUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

/**
 * <p>
 * Classname: AgreementVersion.java
 * </p>
 * <p>
 * Description: 协议版本信息实体类
 */
public class AgreementVersion implements Parcelable {

	/**
	 * 协议版本信息标签：所在国家
	 */
	public static final String TAG_SITE = "siteC";

	/**
	 * 协议版本信息标签：协议id
	 */
	public static final String TAG_ID = "id";

	/**
	 * 协议版本信息标签：协议版本号
	 */
	public static final String TAG_VER = "ver";

	/**
	 * 协议版本信息标签：区域码
	 */
	public static final String TAG_BRANCHID = "branchID";

	/**
	 * 标签
	 */
	public static final String TAG_AGRVER = "AgrVer";

	/**
	 * 标签
	 */
	public static final String TAG_DT = "dt";

	public String mBranchId;

	public String mSiteC;

	public String mId;

    public String mVer;

    public String getBranchId() {
        return mBranchId;
    }

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * 要返回所在国家
	 * 
	 * @return Returns the mSite.
	 */
	public String getSite() {
		return mSiteC;
	}

	/**
	 * 要返回协议Id
	 * 
	 * @return Returns the mId.
	 */
	public String getId() {
		return mId;
	}

	/**
	 * 要返回协议当前的版本
	 * 
	 */
	public String getVer() {
		return mVer;
	}

	/**
	 * 过滤协议列表，得到有效的公共协议
	 * 
	 * @param aVersions
	 * @return
	 */
	public static List<AgreementVersion> filterValidCommonAgrs(List<AgreementVersion> aVersions) {
		// The output follows the order of the valid id list, not the input order, and keeps only
		// the first input record for each id. For example, if the valid list is ["x","y"] and the
		// input holds records with ids y, x, x, the result is the first x record followed by the y
		// record.
		List<String> validAgrIDs = HwAccountConstants.AGREE_VALID_ID_LIST;
		List<AgreementVersion> filterAgrs = new ArrayList<AgreementVersion>();
		for (String id : validAgrIDs)  {
			// A null aVersions throws NullPointerException here when the valid id list has
			// entries.
			for (AgreementVersion a : aVersions) {
				if (id.equals(a.getId())) {
					filterAgrs.add(a);
					break;
				}
			}
		}
		return filterAgrs;
	}

	/**
	 * 从标签中解析协议版本信息
	 * @param xmlPullParser
	 * @param dataItem 
	 * @param tag 待解析的标签
	 * @throws XmlPullParserException
	 * @throws IOException
	 */
	public static void getAgrVersInTag(XmlPullParser xmlPullParser, AgreementVersion dataItem, String tag) throws XmlPullParserException, IOException {
		// Does nothing if any argument is null. It expects the parser on the start tag named by
		// tag, because nextText consumes that element; "dt" and unknown tags are ignored.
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
	 * 将协议版本信息写入标签
	 * 
	 * @param xmlSerializer
	 * @param aVersion
	 * @throws IllegalArgumentException
	 * @throws IllegalStateException
	 * @throws IOException
	 */
	public static void setAgrVersInTag(XmlSerializer xmlSerializer, AgreementVersion[] aVersion) throws IllegalArgumentException,
			IllegalStateException, IOException {
		// A null serializer, or a null or empty array, writes nothing.
		if (xmlSerializer == null || aVersion == null || aVersion.length == 0) {
			return;
		}
		for (AgreementVersion item : aVersion) {
			// Each record becomes one AgrVer element with ver, branchID, id and siteC children, in
			// that order.
			xmlSerializer.startTag(null, TAG_AGRVER);
			XMLPackUtil.setTextIntag(xmlSerializer, TAG_VER, item.getVer());
			XMLPackUtil.setTextIntag(xmlSerializer, TAG_BRANCHID, item.getBranchId());
			// String.valueOf turns a null id into the text "null", while the other three values go
			// to XMLPackUtil unchanged.
			XMLPackUtil.setTextIntag(xmlSerializer, TAG_ID, String.valueOf(item.getId()));
			XMLPackUtil.setTextIntag(xmlSerializer, TAG_SITE, item.getSite());
			xmlSerializer.endTag(null, TAG_AGRVER);
		}
	}

	/**
	 * <p>
	 * func of getfileArgsVersion.
	 * </p>
	 * 
	 * @param rAgrVer
	 *            List<AgreementVersion>
	 * @param siteC
	 *            String
	 */
	public static AgreementVersion[] getfileArgsVersion(List<AgreementVersion> rAgrVer, String siteC) {

		// Stays null when rAgrVer is null, so callers must tell null (no input) apart from an
		// empty array (no valid id matched).
		AgreementVersion[] mAgrVer = null;
		if (null != rAgrVer) {
			List<AgreementVersion> filterAgrs = filterValidCommonAgrs(rAgrVer);
			mAgrVer = new AgreementVersion[filterAgrs.size()];

			int i = 0;
			for (AgreementVersion item : filterAgrs) {
				// Sets the site on the records taken from the input list itself, not on copies, so
				// the caller's objects change as well.
				item.setSite(siteC);
				mAgrVer[i] = item;
				i++;
			}
		}
		return mAgrVer;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The order must match createFromParcel: id, version, site code, branch id.
		dest.writeString(mId);
		dest.writeString(mVer);
		dest.writeString(mSiteC);
		dest.writeString(mBranchId);
	}

	public static final Parcelable.Creator<AgreementVersion> CREATOR = new Parcelable.Creator<AgreementVersion>() {
		@Override
		public AgreementVersion createFromParcel(Parcel source) {
			AgreementVersion result = new AgreementVersion();
			result.mId = source.readString();
			result.mVer = source.readString();
			result.mSiteC = source.readString();
			result.mBranchId = source.readString();
			return result;
		}

		@Override
		public AgreementVersion[] newArray(int size) {
			return new AgreementVersion[size];
		}
	};

	/**
	 * Setter
	 * 
	 * @param lBranchId
	 *            the branchId to set
	 */
	public void setBranchId(String lBranchId) {
		mBranchId = lBranchId;
	}

	/**
	 * Setter
	 * 
	 * @param id
	 *            the id to set
	 */
	public void setId(String id) {
		mId = id;
	}

	/**
	 * Setter
	 * 
	 * @param site
	 *            the site
	 */
	public void setSite(String site) {
		mSiteC = site;
	}

	/**
	 * Setter
	 * 
	 * @param version
	 *            the Version
	 */
	public void setVer(String version) {
		mVer = version;
	}

	/**
	 * <p>
	 * Description: 供打印出起来调试用，不影响真正的功能.
	 * </p>
	 * 
	 * @return 描述该类的String.
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {

		// Produces "[id,ver,siteC,branchId]", with any null field printed as "null".
		StringBuilder sb = new StringBuilder();
		sb.append("[");
		sb.append(mId).append(",");
		sb.append(mVer).append(",");
		sb.append(mSiteC).append(",");
		sb.append(mBranchId);
		sb.append("]");

		return sb.toString();
	}
}
