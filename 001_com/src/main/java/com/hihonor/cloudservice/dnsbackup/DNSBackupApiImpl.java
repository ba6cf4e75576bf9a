/*
 * Resolves domains through the DNKeeper backup resolver and converts its DnsResult into this
 * package's DNSResult and Address types. The constructor first sets up GRS with the app name and
 * the issue country, then initialises the DNKeeper singleton with the same core context. Each
 * public lookup builds a RequestHost in querySNS, runs a blocking query, and passes the reply to
 * toIPList, which keeps only A and CNAME entries that have a value. syncLookupDNS returns the
 * whole DNSResult with any error reason, while syncQueryDNS returns only its address list.
 */
package com.hihonor.cloudservice.dnsbackup;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.hihonor.cloudservice.context.AppContext;
import com.hihonor.cloudservice.framework.network.restclient.dnkeeper.DNKeeperManager;
import com.hihonor.cloudservice.framework.network.restclient.dnkeeper.RequestHost;
import com.hihonor.cloudservice.framework.network.restclient.hnhttp.dns.DnsResult;
import com.hihonor.framework.network.grs.GrsApi;
import com.hihonor.framework.network.grs.GrsApp;
import com.hihonor.framework.network.grs.GrsBaseInfo;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.common.vermanager.VersionManager;

import java.util.ArrayList;
import java.util.List;

public class DNSBackupApiImpl implements DNSBackupApi {
    private static final String TAG = "DNSBackupApiImpl";

    /**
     * Passed to RequestHost.setTime for every query that querySNS builds.
     */
    private static final int TIMEOUT = 5000;

    private DNKeeperManager dnKeeperManager;

    public DNSBackupApiImpl() {
        Context context = AppContext.getCoreBaseContext();
        initGrs(context);
        dnKeeperManager = DNKeeperManager.getInstance();
        dnKeeperManager.init(context);
    }

    private void initGrs(@NonNull Context context) {
        GrsBaseInfo grsBaseInfo = new GrsBaseInfo();
        grsBaseInfo.setAppName(VersionManager.appName);
        grsBaseInfo.setSerCountry(GrsApp.getInstance().getIssueCountryCode(context));
        GrsApi.grsSdkInit(context, grsBaseInfo);
    }

    /**
     * Accepts only A or CNAME entries with a non-empty value, so an entry typed "AAAA", or an A
     * entry with an empty value, is rejected.
     */
    private static boolean isAddressValid(DnsResult.Address address) {
        if (!Address.TYPE_A.equals(address.getType()) && !Address.TYPE_CNAME.equals(address.getType())) {
            return false;
        }
        return !TextUtils.isEmpty(address.getValue());
    }

    private DnsResult querySNS(String domain, String failIP, String failText) {
        RequestHost requestHost = new RequestHost(domain);
        requestHost.setFailIP(failIP);
        // A null or empty failText falls back to "9", the same value the lookups without a
        // failText pass explicitly.
        if (TextUtils.isEmpty(failText)) {
            failText = "9";
        }
        requestHost.setDnsFailType(failText);
        requestHost.setTime(TIMEOUT);
        return dnKeeperManager.queryIpsSync(requestHost);
    }

    public static DNSResult toIPList(DnsResult dnsResult) {
        DNSResult dnsQueryResult;
        List<Address> addressList = new ArrayList<>();
        if (dnsResult == null) {
            dnsQueryResult = new DNSResult("DNSBackup returns a null DNSQueryResult.");
            LogX.e(TAG,"DNSBackup returns a null DNSQueryResult.", true);
            return dnsQueryResult;
        }
        List<DnsResult.Address> list = dnsResult.getAddressList();
        if (list == null || list.isEmpty()) {
            dnsQueryResult = new DNSResult("DNSBackup returns an empty list.");
            LogX.e(TAG,"DNSBackup returns an empty list.", true);
            return dnsQueryResult;
        }
        StringBuilder sb = new StringBuilder();
        for (DnsResult.Address address : list) {
            if (isAddressValid(address)) {
                addressList.add(new Address(address));
            } else {
                // Rejected values are collected only so the error can name them when no entry
                // passes.
                sb.append(address.getValue() + " ");
                LogX.e(TAG,"DNSBackup returns an invalid address.", true);
            }
        }
        if (addressList.isEmpty()) {
            dnsQueryResult = new DNSResult("DNSBackup return invalid address " + sb.toString());
        } else {
            dnsQueryResult = new DNSResult();
            dnsQueryResult.setAddressList(addressList);
        }
        return dnsQueryResult;
    }

    @Override
    public DNSResult syncLookupDNS(String domain) {
        if (TextUtils.isEmpty(domain)) {
            return new DNSResult("domain is empty.");
        }
        return toIPList(querySNS(domain, "", "9"));
    }

    @Override
    public List<Address> syncQueryDNS(String domain) {
        return syncQueryDNS(domain, "", "9");
    }

    @Override
    public List<Address> syncQueryDNS(String domain, String failIP, String failText) {
        LogX.i(TAG,"Resolve domain through DNSBackup: " + domain + ", failIP: " + failIP + ", failText: " + failText, true);
        if (TextUtils.isEmpty(domain)) {
            return new ArrayList<>();
        }
        // A failed or empty lookup still yields an empty list here, never null, so callers cannot
        // tell the error reason apart; syncLookupDNS keeps it.
        DNSResult dnsResult = toIPList(querySNS(domain, failIP, failText));
        return dnsResult.getAddressList();
    }

}
