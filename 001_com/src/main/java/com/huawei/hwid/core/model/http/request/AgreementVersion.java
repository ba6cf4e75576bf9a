/*
 * Holds one agreement version record as public string fields and makes it Parcelable so it can be
 * passed between processes. The fields are type, name, URL, version number, publish and effective
 * dates, country code and language. Each static setter assigns one field on the given instance and
 * returns the assigned value, so it can be used inside an expression. writeToParcel fixes the
 * order of the eight strings, and CREATOR must read them back in that same order.
 */
package com.huawei.hwid.core.model.http.request;

import android.os.Parcel;
import android.os.Parcelable;

import internal.account.service.core.http.request.parcel.AgreementVersionCreator;

public class AgreementVersion implements Parcelable {
    /**
     * Rebuilding from a Parcel is delegated to a separate creator class, which has to match the
     * field order written by writeToParcel.
     */
    public static final Parcelable.Creator<AgreementVersion> CREATOR = new AgreementVersionCreator();
    public String agreementName;
    public String agreementType;
    public String agreementUrl;
    public String countryCode;
    public String effectiveDate;
    public String language;
    public String publishDate;
    public String versionNumber;

    /**
     * Only type, name and URL appear, e.g. "[T,N,U]"; a null field prints as "null".
     */
    public String toString() {
        return "[" + this.agreementType + "," + this.agreementName + "," + this.agreementUrl + "]";
    }

    /**
     * The target instance is passed in explicitly and must not be null, otherwise the assignment
     * throws a NullPointerException.
     */
    public static String setAgreementType(AgreementVersion version, String agreementType) {
        version.agreementType = agreementType;
        return agreementType;
    }

    public static String setAgreementName(AgreementVersion version, String agreementName) {
        version.agreementName = agreementName;
        return agreementName;
    }

    public static String setAgreementUrl(AgreementVersion version, String agreementUrl) {
        version.agreementUrl = agreementUrl;
        return agreementUrl;
    }

    public static String setVersionNumber(AgreementVersion version, String versionNumber) {
        version.versionNumber = versionNumber;
        return versionNumber;
    }

    public static String setPublishDate(AgreementVersion version, String publishDate) {
        version.publishDate = publishDate;
        return publishDate;
    }

    public static String setEffectiveDate(AgreementVersion version, String effectiveDate) {
        version.effectiveDate = effectiveDate;
        return effectiveDate;
    }

    public static String setCountryCode(AgreementVersion version, String countryCode) {
        version.countryCode = countryCode;
        return countryCode;
    }

    public static String setLanguage(AgreementVersion version, String language) {
        version.language = language;
        return language;
    }

    /**
     * Zero means the contents carry no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all eight fields, nulls included, in a fixed order: type, name, URL, version, publish
     * date, effective date, country, language. Reordering these writes without changing the
     * creator scrambles the fields on the receiving side.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.agreementType);
        dest.writeString(this.agreementName);
        dest.writeString(this.agreementUrl);
        dest.writeString(this.versionNumber);
        dest.writeString(this.publishDate);
        dest.writeString(this.effectiveDate);
        dest.writeString(this.countryCode);
        dest.writeString(this.language);
    }
}
