/*
 * Lists the red-point kinds; each carries the string key returned by getType.
 */
package com.hihonor.hnid20.redpoint;

public enum RedPointType {
	EMERGENCY_CONTACS("emergency-contacs"),
	REAL_NAME("realname"),
	SAFE_PHONE_NUMBER_AND_EMAIL("account-safe");
	private String mType;

	RedPointType(String type) {
		this.mType = type;
	}

	public String getType() {
		return mType;
	}
}
