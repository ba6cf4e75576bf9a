/*
 * Holds the single shared DNSBackupApi instance, created when the class loads.
 */
package com.hihonor.cloudservice.dnsbackup;

public final class DNSBackup {
    private DNSBackup() {
    }

    public static final DNSBackupApi DNSBackupApi = new DNSBackupApiImpl();
}
