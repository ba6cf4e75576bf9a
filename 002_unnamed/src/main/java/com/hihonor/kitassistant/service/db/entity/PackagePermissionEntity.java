/*
 * Extends the package record with an app name, an icon, a list of API categories with their
 * allowed scopes, and a save time plus a lifetime in seconds. Scope checks walk from the entity
 * down through each ApiCategory to its Scope entries, and filterEnableScopes applies that check to
 * a whole requested list. isExpired compares the current time against saveTime plus expireTime.
 * isPackageMatch compares both package name and appId, unlike the inherited equals.
 */
package com.hihonor.kitassistant.service.db.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 查询权限接口返回的权限数据类
 *
 */
public class PackagePermissionEntity extends PackageInfoEntity {



    /**
     * 应用名称
     */
    private String appName;
    /**
     * 应用图标
     */
    private String icon;
    /**
     * 权限列表
     */
    private List<ApiCategory> apis;

    /**
     * 数据过期时间 单位为秒
     */
    private int expireTime;

    /**
     * 该条数据创建时间 此字段用于判断查询的数据是否过期
     */
    private long saveTime;

    /**
     * 构造方法
     *
     * @param packageName 应用包名
     * @param appId 应用包名ID
     * @param appName 应用名称
     * @param icon 应用图标
     * @param fingerprint 签名列表
     * @param apis 权限列表
     * @param expireTime 数据过期时间
     * @param saveTime 该条数据创建时间
     */
    public PackagePermissionEntity(
            String packageName, String appId, String appName,
            String icon, List<String> fingerprint, List<ApiCategory> apis,
            int expireTime, long saveTime) {
        super(packageName, appId, fingerprint);
        this.appName = appName;
        this.icon = icon;
        this.apis = apis;
        this.expireTime = expireTime;
        this.saveTime = saveTime;
    }

    /**
     * 过滤开放能力列表中的可用开放能力名称
     *
     * @param scopes 带过滤的开放能力列表
     * @return 可用的开放能力名称列表，若无有效或待过滤的开放能力名称或权限数据，则返回 null
     */
    public List<String> filterEnableScopes(List<String> scopes) {
        // Returns null, not an empty list, when there is no permission data or nothing to filter;
        // a non-null result can still be empty when no requested scope is allowed.
        if (apis == null || apis.isEmpty() || scopes == null || scopes.isEmpty()) {
            return null;
        }
        // Keeps the input order and any duplicates, since each requested name is tested and added
        // on its own.
        List<String> enableScopes = new ArrayList<>();
        for (String scopeName : scopes) {
            if (isScopeEnable(scopeName)) {
                enableScopes.add(scopeName);
            }
        }
        return enableScopes;
    }

    public List<ApiCategory> getApis() {
        return apis;
    }

    public String getAppName() {
        return appName;
    }

    public int getExpireTime() {
        return expireTime;
    }

    public String getIcon() {
        return icon;
    }

    public long getSaveTime() {
        return saveTime;
    }

    /**
     * 是否已经过期
     *
     * @return true 表示已经过期
     */
    public boolean isExpired() {
        // saveTime is taken as seconds, since the milliseconds are divided by 1000 before
        // comparing. For example, saveTime 1000 and expireTime 60 make the entry expired from
        // second 1060 onward, that second included.
        return System.currentTimeMillis() / 1000 >= saveTime + expireTime;
    }

    /**
     * 对比该权限数据的包名信息是否与给定参数相同
     *
     * @param packagePermissionEntity 给定的PackageInfoEntity实例
     * @return 包名信息与给定参数是否相同
     */
    public boolean isPackageMatch(PackageInfoEntity packagePermissionEntity) {
        // Unlike equals, which uses only the package name, this also requires an equal appId; two
        // null values count as equal, and a null argument never matches.
        return packagePermissionEntity != null
                && Objects.equals(packageName, packagePermissionEntity.packageName)
                && Objects.equals(appId, packagePermissionEntity.appId);
    }

    /**
     * 检测给定的开放能力名称是否有效
     *
     * @param scope 给定的开放能力名称
     * @return true 表示有效
     */
    public boolean isScopeEnable(String scope) {
        if (apis == null || apis.isEmpty()) {
            return false;
        }
        // A scope is allowed if any one category lists it; the search stops at the first hit, and
        // with no categories nothing is allowed.
        for (ApiCategory classApi : apis) {
            if (classApi.isScopeEnable(scope)) {
                return true;
            }
        }
        return false;
    }

    public void setApis(List<ApiCategory> categoryApis) {
        this.apis = categoryApis;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setExpireTime(int expireTime) {
        this.expireTime = expireTime;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setSaveTime(long saveTime) {
        this.saveTime = saveTime;
    }

    /**
     * One allowed scope entry, identified only by its name.
     */
    public static class Scope {

        /**
         * 权限空间
         */
        private String scopeName;

        public String getScopeName() {
            return scopeName;
        }

        public void setScopeName(String scopeName) {
            this.scopeName = scopeName;
        }
    }

    /**
     * One API category with the scopes allowed for it, plus region and model fields that the scope
     * check here does not consult.
     */
    public static class ApiCategory {
        /**
         * Api分类
         */
        private String category;

        /**
         * Api名称
         */
        private String apiName;

        /**
         * 仅当前API种类有效的开放能力列表
         */
        private List<Scope> scopes;

        /**
         * 地域型号
         */
        private String countryRegion;

        /**
         * 设备型号
         */
        private String modelVersion;

        public String getApiName() {
            return apiName;
        }

        public String getCategory() {
            return category;
        }

        public String getCountryRegion() {
            return countryRegion;
        }

        public String getModelVersion() {
            return modelVersion;
        }

        public List<Scope> getScopes() {
            return scopes;
        }

        /**
         * 检测给定的开放能力名称是否在该API种类可用的开放能力名称列表中
         *
         * @param scopeName 给定的开放能力名称
         * @return true 表示在
         */
        public boolean isScopeEnable(String scopeName) {
            if (scopes == null || scopes.isEmpty()) {
                return false;
            }
            // Names are compared exactly with equals, so matching is case-sensitive, and a null or
            // empty scope list allows nothing.
            for (Scope classScope : scopes) {
                if (classScope.getScopeName().equals(scopeName)) {
                    return true;
                }
            }
            return false;
        }

        public void setApiName(String apiName) {
            this.apiName = apiName;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public void setCountryRegion(String countryRegion) {
            this.countryRegion = countryRegion;
        }

        public void setModelVersion(String modelVersion) {
            this.modelVersion = modelVersion;
        }

        public void setScopes(List<Scope> scopes) {
            this.scopes = scopes;
        }
    }



}
