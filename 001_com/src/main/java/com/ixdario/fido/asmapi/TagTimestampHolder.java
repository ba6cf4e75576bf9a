/*
 * Mutable holder for a tag and a timestamp with accessors, plus public state (starting at 1) and
 * retryCount (starting at 0) that have no accessors.
 */
package com.ixdario.fido.asmapi;

public class TagTimestampHolder {

    public int state = 1;

    public String tag;

    public long timestamp;

    public int retryCount = 0;


    public String getTag() {
        return tag;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }


}
