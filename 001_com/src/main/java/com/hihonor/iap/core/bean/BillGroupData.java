/*
 * Groups CheckData entries under a title and subtitle, with money held as a String, so any
 * arithmetic on the amount needs parsing first. All fields start null, and toString prints the
 * list through CheckData's own toString.
 */
package com.hihonor.iap.core.bean;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class BillGroupData {
  private String title;
  private String subTitle;

  private List<CheckData> checkData;

  private String money;

  public List<CheckData> getCheckData() {
    return checkData;
  }

  public String getMoney() {
    return money;
  }

  public String getSubTitle() {
    return subTitle;
  }

  public String getTitle() {
    return title;
  }

  public void setCheckData(List<CheckData> checkData) {
    this.checkData = checkData;
  }

  public void setMoney(String money) {
    this.money = money;
  }

  public void setSubTitle(String subTitle) {
    this.subTitle = subTitle;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  @Override
  public String toString() {
    return "BillGroupData{" + "title='" + title + '\'' + ", subTitle='" + subTitle + '\''
        + ", checkData=" + checkData + ", money='" + money + '\'' + '}';
  }
}
