package com.hihonor.mms.datacollector;

/**
 * The data collector's log selector, beside HostLogUtil.libTag of the plug-in framework.
 */
public final class CollectData {
    public static final String moduleTag = String.format("%s[%s]", "Mms_DataCollector", "9.0.7.100");
}
