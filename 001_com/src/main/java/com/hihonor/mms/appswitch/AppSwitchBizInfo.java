/*
 * Plain mutable holder for one business entry's switch flag, memory value, name and exempt-devices
 * string, with isSwitchOpened reading the switch as a boolean.
 */
package com.hihonor.mms.appswitch;

/**
 * AppSwitchBizInfo
 */
public class AppSwitchBizInfo {
    private int bizSwitch;

    private int memory;

    private String bizName;

    private String exemptDevices;

    public String getBizName() {
        return bizName;
    }

    public int getBizSwitch() {
        return bizSwitch;
    }

    public String getExemptDevices() {
        return exemptDevices;
    }

    public int getMemory() {
        return memory;
    }

    /**
     * Only a switch value of exactly 1 counts as open; the default 0 and any other number read as
     * closed.
     */
    public boolean isSwitchOpened() {
        return bizSwitch == 1;
    }

    public void setBizName(String bizName) {
        this.bizName = bizName;
    }

    public void setBizSwitch(int bizSwitch) {
        this.bizSwitch = bizSwitch;
    }

    public void setExemptDevices(String exemptDevices) {
        this.exemptDevices = exemptDevices;
    }

    public void setMemory(int memory) {
        this.memory = memory;
    }
}
