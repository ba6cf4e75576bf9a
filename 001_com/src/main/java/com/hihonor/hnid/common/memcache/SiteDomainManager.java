/*
 * Eagerly created singleton that maps integer site IDs to domain strings.
 */
package com.hihonor.hnid.common.memcache;

import java.util.HashMap;
import java.util.Map;

public final class SiteDomainManager {
    private static SiteDomainManager instance = new SiteDomainManager();
    /**
     * Public, so callers can also change the map without going through these methods.
     */
    public Map<Integer, String> mSiteDomainList = new HashMap();

    private SiteDomainManager() {
    }

    public static synchronized SiteDomainManager getInstance() {
        SiteDomainManager siteDomainManager;
        synchronized (SiteDomainManager.class) {
            siteDomainManager = instance;
        }
        return siteDomainManager;
    }

    /**
     * Adding a site ID again replaces its earlier domain.
     */
    public void addDomainBySiteID(int siteID, String asDomain) {
        this.mSiteDomainList.put(Integer.valueOf(siteID), asDomain);
    }

    /**
     * Returns null for a site ID that was never added.
     */
    public String getAsDomainBySiteID(int siteID) {
        return this.mSiteDomainList.get(Integer.valueOf(siteID));
    }
}
