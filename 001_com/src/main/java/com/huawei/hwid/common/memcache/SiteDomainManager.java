package com.huawei.hwid.common.memcache;

import java.util.HashMap;
import java.util.Map;

/**
 * ClassName：SiteDomainManager
 * <p>
 * Descriptiion：SiteDomainManager
 */
public final class SiteDomainManager
{
    /**
     * Created eagerly when the class loads, so getInstance always returns this same object.
     */
    public static SiteDomainManager instance = new SiteDomainManager();
    
    public Map<Integer, String> mSiteDomainList = new HashMap<Integer, String>();
    
    /**
     * 获取操作对象
     * @return 操作对象
     */
    public static synchronized SiteDomainManager getInstance()
    {
        return instance;
    }
    
    /**
     * 添加安全域名
     * @param siteId siteID
     * @param domain 安全域名
     */
    public void addDomainBySiteID(int siteId, String domain)
    {
        // A second call with the same site ID replaces the earlier domain.
        mSiteDomainList.put(siteId, domain);
    }

    /**
     * 获取安全域名
     * @param xSite xSite
     * @return 安全域名
     */
    public String getAsDomainBySiteID(int xSite)
    {
        // Returns null when no domain has been added for this site ID.
        return mSiteDomainList.get(xSite);
    }
    
}
