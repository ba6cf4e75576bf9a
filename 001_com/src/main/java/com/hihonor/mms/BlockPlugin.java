package com.hihonor.mms;

import java.util.List;

/**
 * One entry of the site configuration's block_app_list (JSON, read with Gson): a plug-in that is
 * blocked on devices with less memory than memory, except on the exempt device models.
 */
public class BlockPlugin {
    private String pluginName;

    private List<String> exemptDevices;

    private int memory;

    public String getPluginName() {
        return pluginName;
    }

    public List<String> getExemptDevices() {
        return exemptDevices;
    }

    public int getMemory() {
        return memory;
    }

    public boolean isContainsDevice(String model) {
        return exemptDevices != null && exemptDevices.contains(model);
    }
}
