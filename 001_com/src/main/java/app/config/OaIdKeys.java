/*
 * Names the two bundle keys read for the oaid and switchOffApps report fields.
 */
package app.config;

public class OaIdKeys {
  public static String oaIdFlag = "oa_id_flag";
  public static String oaIdLimitState = "oa_id_limit_state";
}
