/*
 * One selectable bill filter option: an immutable type code and text plus a mutable checked flag.
 * It also holds string constants for the two filter keys and the type codes.
 */
package com.hihonor.iap.core.bean;

public class BillFilterBean {

  public static final String KEY_TRANSACTION_TYPE = "transaction_type";

  public static final String KEY_BUSINESS_TYPE = "business_type";

  public static final String TYPE_ALL = "ALL";

  /**
   * Transaction type codes are the digit strings '0' and '1', unlike the upper-case word codes
   * that follow.
   */
  public static final String TYPE_PAY_SUCCESS = "0";

  public static final String TYPE_REFUND = "1";

  public static final String TYPE_REDTEA_MOBILE = "REDTEAMOBILE";

  public static final String TYPE_MUSIC = "MUSIC";

  public static final String TYPE_READ = "READ";

  public static final String TYPE_VIDEO = "VIDEO";

  public static final String TYPE_APPSTORE = "APPSTORE";

  public static final String TYPE_GAME = "GAME";

  public static final String TYPE_THEME = "THEME";

  public static final String TYPE_CLOUD = "CLOUD";

  public static final String TYPE_STUDY_SPACE = "STUDYSPACE";

  public static final String TYPE_OTHERS = "OTHERS";

  /**
   * Starts false; only setChecked changes it.
   */
  private boolean isChecked;
  private final String type;
  private final String text;

  public BillFilterBean(String type, String text) {
    this.type = type;
    this.text = text;
  }

  public String getText() {
    return text;
  }

  public String getType() {
    return type;
  }

  public boolean isChecked() {
    return isChecked;
  }

  public void setChecked(boolean isChecked) {
    this.isChecked = isChecked;
  }

}
