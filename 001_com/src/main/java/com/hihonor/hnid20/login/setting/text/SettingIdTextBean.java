/*
 * Target type for parsing the settings ID text JSON, with nested primary and secondary text parts.
 */
package com.hihonor.hnid20.login.setting.text;

public class SettingIdTextBean {
    public PrimaryText getPrimaryText() {
        return null;
    }

    public SecondaryText getSecondaryText() {
        return null;
    }

    public class PrimaryText {
    }

    public class SecondaryText {
    }
}
