package com.huawei.hms.dnsbackup;

/**
 * Profile the domain names (to obtain the corresponding IP addresses) for SDKs of other
 * Kits.
 */
public final class DNSBackup {
    /**
     * DNSBackupApi object that provides DNS analytics services.
     */
    public static final DNSBackupApi DNSBackupApi = new DNSBackupApiImpl();
}
