package com.hihonor.android.support.bean;

import java.io.Serializable;

/**
 * A device of the user that the support home screen offers help for: its offering code, the name
 * the user gave it and its icon address.
 */
public class Device implements Serializable {
    private static final long serialVersionUID = 1L;

    private String offeringCode;

    private String customDeviceName;

    private String icon;

    public String getOfferingCode() {
        return offeringCode;
    }

    public String getCustomDeviceName() {
        return customDeviceName;
    }

    public String getIcon() {
        return icon;
    }
}
