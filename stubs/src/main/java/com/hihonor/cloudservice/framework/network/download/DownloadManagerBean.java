// Stand-in for the network kit's download manager settings: read and write timeouts in seconds.
package com.hihonor.cloudservice.framework.network.download;

public class DownloadManagerBean {
    private int readTimeOut = 30;

    private int writeTimeOut = 30;

    public int getReadTimeOut() {
        return readTimeOut;
    }

    public void setReadTimeOut(int readTimeOut) {
        this.readTimeOut = readTimeOut;
    }

    public int getWriteTimeOut() {
        return writeTimeOut;
    }

    public void setWriteTimeOut(int writeTimeOut) {
        this.writeTimeOut = writeTimeOut;
    }
}
