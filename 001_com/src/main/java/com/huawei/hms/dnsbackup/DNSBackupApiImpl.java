package com.huawei.hms.dnsbackup;

import android.content.Context;
import android.text.TextUtils;

import com.hihonor.framework.network.grs.GrsApi;
import com.hihonor.framework.network.grs.GrsBaseInfo;
import com.huawei.hms.context.AppContext;
import com.huawei.hms.framework.network.grs.GrsApp;
import com.huawei.hms.framework.network.restclient.dnkeeper.DNKeeperManager;
import com.huawei.hms.framework.network.restclient.dnkeeper.RequestHost;
import com.huawei.hms.framework.network.restclient.hwhttp.dns.DnsResult;
import com.huawei.hwid.common.vermanager.VersionManager;

import hms.support.core.base.log.HmsLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Core service implementation of the DNSBackup Kit, which profiles domain names (to obtain the corresponding IP
 * addresses) through the DNKeeper manager.
 */
public class DNSBackupApiImpl implements DNSBackupApi {

    public static final String TAG = "DNSBackupApiImpl";
    /**
     * 5 * 1000, passed to setTime on every DNKeeper request.
     */
    public static final int TIMEOUT = 5 * 1000;

    public DNKeeperManager dnKeeperManager;

    /**
     * This runs when the DNSBackup class initializes its static field, so the first use of
     * DNSBackup sets up GRS and DNKeeper on that thread.
     */
    public DNSBackupApiImpl() {
        Context context = AppContext.getCoreBaseContext();
        initGrs(context);
        dnKeeperManager = DNKeeperManager.getInstance();
        dnKeeperManager.init(context);
    }

    /**
     * Initialize the GRS SDK.
     * @param context
     */
    private void initGrs(Context context) {
        GrsBaseInfo grsBaseInfo = new GrsBaseInfo();
        grsBaseInfo.setAppName(VersionManager.appName);
        grsBaseInfo.setSerCountry(GrsApp.getInstance().getIssueCountryCode(context));
        GrsApi.grsSdkInit(context, grsBaseInfo);
    }

    /**
     * Only types A and CNAME with a non-empty value pass. An entry with any other type, or with an
     * empty value, is rejected.
     */
    public static boolean isAddressValid(DnsResult.Address address) {
        // Check whether the address type is an IP address (A) or a domain name (CNAME).
        if (!Address.TYPE_A.equals(address.getType()) && !Address.TYPE_CNAME.equals(address.getType())) {
            return false;
        }
        // The address valid field is checked to prevent null values from being returned.
        return !TextUtils.isEmpty(address.getValue());
    }

    /**
     * Query DNS synchronously through the DNKeeper manager.
     * @param domain domain name
     * @param failIP IP address that failed
     * @param failText DNS failure type; "9" is used when empty
     * @return Results of resolving the passed domain name.
     */
    private DnsResult querySNS(String domain, String failIP, String failText) {
        RequestHost requestHost = new RequestHost(domain);
        requestHost.setFailIP(failIP);
        // An empty failText becomes "9", the same text as Status.UNKNOWN_ERROR.
        requestHost.setDnsFailType(TextUtils.isEmpty(failText) ? "9" : failText);
        requestHost.setTime(TIMEOUT);
        return dnKeeperManager.queryIpsSync(requestHost);
    }

    /**
     * Type conversion from {@link DnsResult} to {@link DNSResult}
     * @param dnsQueryResult
     * @return
     */
    public static DNSResult toIPList(DnsResult dnsQueryResult) {
        // Error results always carry an empty list. A success result carries only the valid
        // entries, so it is never empty.
        List<Address> addresses = new ArrayList<>();
        if (dnsQueryResult == null) {
            DNSResult address = new DNSResult("DNSBackup returns a null DNSQueryResult.");
            HmsLog.e(TAG, "DNSBackup returns a null DNSQueryResult.");
            return address;
        }
        List<DnsResult.Address> ipvAddrList = dnsQueryResult.getAddressList();
        if (ipvAddrList == null || ipvAddrList.isEmpty()) {
            DNSResult address = new DNSResult("DNSBackup returns an empty list.");
            HmsLog.e(TAG, "DNSBackup returns an empty list.");
            return address;
        }
        // Collects the values of the rejected entries, each followed by a space, for the error
        // message used when no entry is valid.
        StringBuilder errMsg = new StringBuilder();
        for (DnsResult.Address ipvAddr : ipvAddrList) {
            if (isAddressValid(ipvAddr)) {
                addresses.add(new Address(ipvAddr));
            } else {
                errMsg.append(ipvAddr.getValue()).append(" ");
                HmsLog.e(TAG, "DNSBackup returns an invalid address.");
            }
        }
        // Mixed input, such as one valid A entry plus one entry of another type, gives an OK
        // result with one address. The rejected entry is only logged.
        if (addresses.isEmpty()) {
            DNSResult address = new DNSResult("DNSBackup return invalid address " + errMsg.toString());
            return address;
        } else {
            DNSResult address = new DNSResult();
            address.setAddressList(addresses);
            return address;
        }
    }

    @Override
    public DNSResult syncLookupDNS(String domain) {
        if (TextUtils.isEmpty(domain)) {
            return new DNSResult("domain is empty.");
        }
        // Same request as the one-argument syncQueryDNS, with no failed IP and failure type 9. The
        // difference is that the whole DNSResult is returned, including the error reason.
        return toIPList(querySNS(domain, "", Status.UNKNOWN_ERROR + ""));
    }

    @Override
    public List<Address> syncQueryDNS(String domain) {
        return syncQueryDNS(domain, "", Status.UNKNOWN_ERROR + "");
    }

    @Override
    public List<Address> syncQueryDNS(String domain, String failIP, String failText) {
        // The domain is logged before the empty check, so empty domains are logged as well.
        HmsLog.i(TAG, "Resolve domain through DNSBackup: " + domain + ", failIP: " + failIP + ", failText: " + failText);

        if (TextUtils.isEmpty(domain)) {
            return new ArrayList<>();
        }
        // This never returns null, because both the error and success results set a list.
        return toIPList(querySNS(domain, failIP, failText)).getAddressList();
    }
}
