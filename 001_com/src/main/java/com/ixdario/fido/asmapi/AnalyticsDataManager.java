/*
 * Keeps one analytics record per package name, each holding a common-data bean and a cashier-data
 * bean, and picks which record callers get. Static state is shared by every caller: the current
 * packageName key, an LRU cache of instances keyed by package, and a pending map.
 * getCurrentInstance and getInstanceForPackage call initCaches first, then resolve or set
 * packageName (falling back to the top running task and skipping the launcher), and
 * getCacheInstance returns the cached record, promotes a pending one back into the cache, or
 * creates a new one. When the LRU evicts a record whose cashier data has an order number,
 * InstanceLruCache parks it in the pending map instead of dropping it.
 */
package com.ixdario.fido.asmapi;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.text.TextUtils;
import android.util.LruCache;

import com.hihonor.iap.core.api.IAPContext;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * HiAnalytics的数据管理类
 *
 */
public class AnalyticsDataManager {
    /**
     * Packages that resolveTopPackageName refuses to use as the key when they are the top task.
     */
    public static final String[] excludedPackages = {
            "com.hihonor.android.launcher"
    };

    /**
     * Final and written by the setCommon methods; cashierData is not final because
     * clearCashierData swaps in a new bean.
     */
    public final AnalyticsDataBean commonData = new AnalyticsDataBean();
    public AnalyticsCashierDataBean cashierData = new AnalyticsCashierDataBean();
    /**
     * The value findKeyByPackage matches against; setInstancePackage writes it and also stores it
     * as the cashier order number.
     */
    public String instancePackage;
    /**
     * Cache key shared by all callers; null or empty means unresolved. Writers take the class
     * lock, and volatile makes a new value visible to readers that skip the lock.
     */
    public static volatile String packageName;
    /**
     * Null until initCaches runs; every static lookup path depends on it.
     */
    public static volatile LruCache<String, AnalyticsDataManager> instanceCache;
    /**
     * Holds evicted records that still carry an order number, keyed by their old package, until
     * getCacheInstance moves them back.
     */
    public static volatile ConcurrentHashMap<String, AnalyticsDataManager> pendingInstances;

    /**
     * 主动清除缓存的PackageName
     */
    public static void clearPackageNameCache() {
        // An empty value makes the next getCurrentInstance or resolvePackageFromCaches read the
        // top task again.
        synchronized (AnalyticsDataManager.class) { packageName = ""; }
        IapLogUtils.printlnInfo("IapAnalyticsDataManager", "clearPackageNameCache");
    }

    /**
     * 基于PackageName拿取Instance, 并且缓存该Instance
     */
    public static synchronized AnalyticsDataManager getCacheInstance() {
        try {
            // Android's LruCache rejects a null key with NullPointerException, so if packageName
            // was never set (for example the launcher was on top), this throws and the catch below
            // returns a record keyed by the empty string.
            AnalyticsDataManager cachedInstance = instanceCache.get(packageName);
            if (null != cachedInstance) { return cachedInstance; }

            // Restoring a pending record puts it back into the LRU, which can evict another entry
            // and, through entryRemoved, move that one to pending.
            if (pendingInstances.containsKey(packageName)) {
                cachedInstance = pendingInstances.remove(packageName);
                instanceCache.put(packageName, cachedInstance);
                return cachedInstance;
            }
            // createInstance also stores the new record in the cache under this key.
            cachedInstance = createInstance(packageName);
            return cachedInstance;
        } catch (Exception e) {
            IapLogUtils.printlnError("IapAnalyticsDataManager", "getCacheInstance exception:" + e);
            // Fallback record is cached under the empty string, so later failures share it.
            return createInstance("");
        }
    }

    /***
     * 获取顶层的PackageName
     */
    public static String getTopPackageName() {
        ActivityManager am = (ActivityManager) AppContextHolder2.getInstance().getContext().getSystemService(Context.ACTIVITY_SERVICE);
        // Asks for at most one task, the most recent; an empty string is returned whenever no
        // usable task or base activity is found.
        List<ActivityManager.RunningTaskInfo> taskList = am.getRunningTasks(1);
        if (taskList == null || taskList.isEmpty() || taskList.get(0) == null) {
            return "";
        }
        ActivityManager.RunningTaskInfo task = taskList.get(0);
        // Uses the package of the task's root activity, not of the activity currently shown.
        ComponentName componentName = task.baseActivity;
        if (componentName == null) {
            return "";
        }

        return componentName.getPackageName();
    }

    /**
     * Order matters: caches must exist before resolveTopPackageName and getCacheInstance read
     * them.
     */
    public static AnalyticsDataManager getCurrentInstance() {
        initCaches();
        resolveTopPackageName();
        return getCacheInstance();
    }

    /**
     * A non-empty argument replaces the shared packageName, so it also becomes the key for later
     * getCurrentInstance calls; an empty one falls back to the current resolution.
     */
    public static AnalyticsDataManager getInstanceForPackage(String it) {
        initCaches();
        if (!TextUtils.isEmpty(it)) {
            synchronized (AnalyticsDataManager.class) { packageName = it; }
            return getCacheInstance();
        } else {
            return getCurrentInstance();
        }
    }

    /**
     * Each field is checked again inside the class lock so racing threads create only one cache
     * and one map.
     */
    public static void initCaches() {
        if (instanceCache == null) {
            synchronized (AnalyticsDataManager.class) {
                if (instanceCache == null) {
                    IapLogUtils.printlnDebug("IapAnalyticsDataManager", "mHiAnalyticsManager isEmpty");
                    // Debug builds keep two records and others ten; in debug, a third distinct
                    // package evicts the least recently used one.
                    if (ServiceLocator.getDefault().get(IAPContext.class).isDebug()) {
                        instanceCache = new InstanceLruCache(2);
                    } else {
                        instanceCache = new InstanceLruCache(10);
                    }
                }
            }
        }

        if (pendingInstances == null) {
            synchronized (AnalyticsDataManager.class) {
                if (pendingInstances == null) { pendingInstances = new ConcurrentHashMap<>(4); }
            }
        }
    }

    /**
     * Fills packageName only while it is empty; once set it stays until clearPackageNameCache or
     * an explicit package replaces it.
     */
    public static void resolveTopPackageName() {
        if (TextUtils.isEmpty(packageName)) {
            synchronized (AnalyticsDataManager.class) {
                // Restrict concurrent change for packageName
                if (TextUtils.isEmpty(packageName)) {
                    if (!isExcludedPackage(getTopPackageName())) {
                        packageName = getTopPackageName();
                        IapLogUtils.printlnDebug("IapAnalyticsDataManager", "Task PackageName:" + AnalyticsDataManager.packageName);
                    } else {
                        // 排除桌面的PackageName
                        IapLogUtils.printlnInfo("IapAnalyticsDataManager", "is Exclude PackageName");
                    }
                }
            }
        }
    }

    /**
     * Exact, case-sensitive comparison; the key must not be null.
     */
    public static boolean isExcludedPackage(String key) {
        // 排除桌面的PackageName
        for (String excluded : excludedPackages) { if (key.equals(excluded)) { return true; } }
        return false;
    }

    /**
     * Storing may evict the least recently used record, triggering InstanceLruCache.entryRemoved.
     */
    public static AnalyticsDataManager createInstance(String key) {
        AnalyticsDataManager compatInstance = new AnalyticsDataManager();
        instanceCache.put(key, compatInstance);
        IapLogUtils.printlnDebug("IapAnalyticsDataManager", "mHiAnalyticsManager size:" + instanceCache.size());
        return compatInstance;
    }

    /**
     * Recovers packageName by matching the given package against instancePackage, first among
     * cached records (via a snapshot copy), then pending ones, and only then the top task; each
     * step runs only while packageName is still empty.
     */
    public static void resolvePackageFromCaches(String it) {
        if (TextUtils.isEmpty(packageName) && !TextUtils.isEmpty(it)) {
            Map<String, AnalyticsDataManager> interimMap = instanceCache.snapshot();
            if (!interimMap.isEmpty()) { findKeyByPackage(it, interimMap.entrySet()); }
        }

        // 兼容Pending的查询
        if (TextUtils.isEmpty(packageName) && !TextUtils.isEmpty(it) && !pendingInstances.isEmpty()) {
            findKeyByPackage(it, pendingInstances.entrySet());
        }

        if (TextUtils.isEmpty(packageName)) { resolveTopPackageName(); }
    }

    /**
     * The loop does not stop at a match, so if several entries share the package the last one
     * iterated sets packageName.
     */
    public static void findKeyByPackage(String key, Set<Map.Entry<String, AnalyticsDataManager>> entries) {
        for (Map.Entry<String, AnalyticsDataManager> entry : entries) {
            if (key.equals(entry.getValue().instancePackage)) {
                packageName = entry.getKey();
            }
        }
    }

    /**
     * @param value app id
     */
    public void setCommonValue(String value) {
        commonData.setAppId(value);
    }

    public void setCashierValue(String value) {
        cashierData.setCashierType(value);
    }

    public void setCommonExtra(String value) {
        commonData.setCpPkg(value);
    }

    public void setCommonSecondary(String value) {
        commonData.setCpVersion(value);
    }

    public void setCashierField(String value) {
        cashierData.setIsGame(value);
    }

    public void setCashierCode(int value) {
        cashierData.setIapServiceStatus(value);
    }

    /**
     * A non-empty value here is what makes an evicted record go to pending instead of being
     * dropped.
     */
    public void setInstancePackage(String value) {
        instancePackage = value;
        cashierData.setOrderNo(value);
    }

    public void setCashierSecond(String productId) {
        cashierData.setProductId(productId);
    }

    public void setCashierThird(String productType) {
        cashierData.setProductType(productType);
    }

    public void setCommonThird(String value) {
        commonData.setSdkVersion(value);
    }

    public void setCashierFourth(String value) {
        cashierData.setTraceId(value);
    }

    /**
     * @param value "1" for a sandbox request, "2" for any other
     */
    public void setSandbox(String value) {
        cashierData.setSandbox(value);
    }

    /**
     * Earlier references from getCashierDataObject keep the old bean; the new one has no order
     * number, so eviction would now discard this record.
     */
    public void clearCashierData() {
        IapLogUtils.printlnDebug("IapAnalyticsDataManager", "clearCashierData.");
        cashierData = new AnalyticsCashierDataBean();
    }

    public String getCommonValue() {
        return commonData.getAppId();
    }

    public AnalyticsCashierDataBean getCashierDataObject() {
        return cashierData;
    }

    public String getCashierValue() {
        return cashierData.getCashierType();
    }

    /**
     * Example: with an empty cpPkg and packageName set to the current key, that key is returned.
     */
    public String getPackageName() {
        String pkg = commonData.getCpPkg();
        return TextUtils.isEmpty(pkg) ? packageName : pkg;
    }

    public String getCommonSecond() {
        return commonData.getCpVersion();
    }

    public int getCashierCode() {
        return cashierData.getIapServiceStatus();
    }

    /**
     * Returns the order number written by setInstancePackage, not the value written by
     * setCashierField.
     */
    public String getCashierField() {
        return cashierData.getOrderNo();
    }

    /**
     * @return productId
     */
    public String getCashierOrder() {
        return cashierData.getProductId();
    }

    /**
     * @return productType
     */
    public String getCashierStatus() {
        return cashierData.getProductType();
    }

    /**
     * @return SDK版本号
     */
    public String getCommonExtra() {
        return commonData.getSdkVersion();
    }

    public String getCashierTotal() {
        return cashierData.getTraceId();
    }

    public String getCashierTail() {
        return cashierData.getIsGame();
    }

    public static class InstanceLruCache extends LruCache<String, AnalyticsDataManager> {
        public InstanceLruCache(int maxSize) {
            super(maxSize);
        }

        @Override public void entryRemoved(boolean evicted, String key,
            AnalyticsDataManager oldValue, AnalyticsDataManager newValue) {
            super.entryRemoved(evicted, key, oldValue, newValue);
            // Explicit removals and replacements (evicted false) are ignored; only capacity
            // evictions are considered.
            if (!evicted) return;
            AnalyticsDataBean oldCommon = oldValue == null ? null : AnalyticsDataManager.getCommonData(oldValue);
            AnalyticsCashierDataBean oldCashier = oldValue == null ? null : AnalyticsDataManager.getCashierData(oldValue);
            IapLogUtils.printlnDebug("IapAnalyticsDataManager", "Removed Key:" + key +
                    "\noldCommonData:" + oldCommon + "\noldCashierData:" + oldCashier);

            // Example in a debug build: records for A (with an order number) and B are cached,
            // then C is created; A is evicted to pending, and the next getInstanceForPackage for A
            // returns that same object.
            if (oldCashier != null && !TextUtils.isEmpty(oldCashier.getOrderNo())) {
                AnalyticsDataManager.getPendingInstances().put(key, oldValue);
                IapLogUtils.printlnInfo("IapAnalyticsDataManager", "Expansion.");
            }
        }
    }

    public static AnalyticsDataBean getCommonData(AnalyticsDataManager it) {
        return it.commonData;
    }

    public static AnalyticsCashierDataBean getCashierData(AnalyticsDataManager it) {
        return it.cashierData;
    }

    public static ConcurrentHashMap<String, AnalyticsDataManager> getPendingInstances() {
        return AnalyticsDataManager.pendingInstances;
    }
}
