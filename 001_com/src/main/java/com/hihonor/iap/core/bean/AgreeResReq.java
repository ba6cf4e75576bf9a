/*
 * Serializable bag of six strings: agrNo, country, branchId, langCode, themeName and realLangCode.
 * It has plain getters and setters and a toString that quotes each value. No field is checked or
 * defaulted, so unset fields stay null and print as 'null'.
 */
package com.hihonor.iap.core.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * With no declared serialVersionUID, Java serialization computes one from the class structure, so
 * adding or removing fields changes it.
 */
@Keep
public class AgreeResReq implements Serializable {
  private String agrNo;
  private String country;
  private String branchId;
  private String langCode;
  private String themeName;
  /**
   * realLangCode is stored apart from langCode; nothing here keeps the two in step.
   */
  private String realLangCode;

  public String getAgrNo() {
    return agrNo;
  }

  public String getBranchId() {
    return branchId;
  }

  public String getCountry() {
    return country;
  }

  public String getLangCode() {
    return langCode;
  }

  public String getRealLangCode() {
    return realLangCode;
  }

  public String getThemeName() {
    return themeName;
  }

  public void setAgrNo(String agrNo) {
    this.agrNo = agrNo;
  }

  public void setBranchId(String branchId) {
    this.branchId = branchId;
  }

  public void setCountry(String country) {
    this.country = country;
  }

  public void setLangCode(String langCode) {
    this.langCode = langCode;
  }

  public void setRealLangCode(String realLangCode) {
    this.realLangCode = realLangCode;
  }

  public void setThemeName(String themeName) {
    this.themeName = themeName;
  }

  @Override
  public String toString() {
    return "AgreeResReq{" + "agrNo='" + agrNo + '\'' + ", country='" + country + '\''
        + ", branchId='" + branchId + '\'' + ", langCode='" + langCode + '\'' + ", themeName='"
        + themeName + '\'' + ", realLangCode='" + realLangCode + '\'' + '}';
  }
}
