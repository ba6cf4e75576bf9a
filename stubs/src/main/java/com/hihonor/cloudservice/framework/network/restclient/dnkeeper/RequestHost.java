// Stand-in for the network kit's backup-DNS query: the domain, the IP that failed, why, and the time allowed (ms).
package com.hihonor.cloudservice.framework.network.restclient.dnkeeper;

public class RequestHost {
    private final String domainName;

    private String failIP;

    private String dnsFailType;

    private int time;

    public RequestHost(String domainName) {
        this.domainName = domainName;
    }

    public String getDomainName() {
        return domainName;
    }

    public void setFailIP(String failIP) {
        this.failIP = failIP;
    }

    public void setDnsFailType(String dnsFailType) {
        this.dnsFailType = dnsFailType;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }
}
