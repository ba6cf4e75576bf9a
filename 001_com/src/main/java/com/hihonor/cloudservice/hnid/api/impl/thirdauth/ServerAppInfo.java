package com.hihonor.cloudservice.hnid.api.impl.thirdauth;

import java.io.Serializable;

/**
 * ServerAppInfo
 *
 */
public class ServerAppInfo implements Serializable {
 /**
  * appIconPath
  */
 private String appIconPath;

 /**
  * appId
  */
 private String appId;

 /**
  * appName
  */
 private String appName;

 /**
  * lang
  */
 private String lang;

 /**
  * getAppIconPath
  *
  * @return {@link String}
  */
 public String getAppIconPath() {
  // Returns the value exactly as stored. There is no check or default, so it is null until
  // setAppIconPath runs.
  return appIconPath;
 }

 /**
  * getAppId
  *
  * @return {@link String}
  */
 public String getAppId() {
  return appId;
 }

 /**
  * getAppName
  *
  * @return {@link String}
  */
 public String getAppName() {
  return appName;
 }

 /**
  * getLang
  *
  * @return {@link String}
  */
 public String getLang() {
  return lang;
 }

 /**
  * setAppIconPath
  *
  * @param appIconPath appIconPath
  */
 public void setAppIconPath(String appIconPath) {
  // Stored as given without validation. Null and empty values are accepted and kept.
  this.appIconPath = appIconPath;
 }

 /**
  * setAppId
  *
  * @param appId appId
  */
 public void setAppId(String appId) {
  this.appId = appId;
 }

 /**
  * setAppName
  *
  * @param appName appName
  */
 public void setAppName(String appName) {
  this.appName = appName;
 }

 /**
  * setLang
  *
  * @param lang lang
  */
 public void setLang(String lang) {
  this.lang = lang;
 }
}
