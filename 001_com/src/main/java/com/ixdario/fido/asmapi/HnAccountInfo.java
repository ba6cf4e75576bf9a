/*
 * Holds one account's details: the constructor fixes userId, a FidoDeviceInfo built from the same
 * HnAccount, a type of "00", the service name and the app id. Session id, nickname, email, phone
 * number and country code start as null and are filled through setters.
 */
package com.ixdario.fido.asmapi;

import androidx.annotation.NonNull;

import com.hihonor.hnid.common.account.HnAccount;

/**
 * HnAccountInfo类用于封装账号信息。
 */
public class HnAccountInfo {
  /** account信息 */
  public final FidoDeviceInfo accountInfo;
  /** 登录会话标识 */
  public String sessionId;
  /** 账号昵称 */
  public String nickname;
  /** serviceName */
  public String serviceName;
  /** appid */
  public String appId;
  public String userId;
  /** 邮箱 */
  public String email;
  /** 手机号 */
  public String phoneNumber;
  /** 手机号国家码 */
  public String countryCode;

  /**
   * Set to "00" by the constructor; it is public and has no setter, so only direct field writes
   * change it.
   */
  public String type;

  /**
   * acc must be non-null, because getUserIdByAccount is called on it before anything else.
   */
  public HnAccountInfo(@NonNull HnAccount acc, String serviceName, String appId) {
    this.userId = acc.getUserIdByAccount();
    this.accountInfo = new FidoDeviceInfo(acc);
    this.type = "00";
    this.serviceName = serviceName;
    this.appId = appId;
  }

  public String getType() {
    return type;
  }

  public String getAppId() {
    return appId;
  }

  public FidoDeviceInfo getAccountInfo() {
    return accountInfo;
  }

  public String getSessionId() {
    return sessionId;
  }

  public String getNickname() {
    return nickname;
  }

  public String getServiceName() {
    return serviceName;
  }

  public String getUserId() {
    return userId;
  }

  public String getEmail() {
    return email;
  }

  public String getPhoneNumber() {
    return phoneNumber;
  }

  public String getCountryCode() {
    return countryCode;
  }

  public void setSessionId(String sessionId) {
    this.sessionId = sessionId;
  }

  public void setNickname(String nickname) {
    this.nickname = nickname;
  }

  public void setEmail(String email) {
    this.email = email;
  }

  public void setPhoneNumber(String phoneNumber) {
    this.phoneNumber = phoneNumber;
  }

  public void setCountryCode(String countryCode) {
    this.countryCode = countryCode;
  }
}
