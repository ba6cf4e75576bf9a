/*
 * Holds one configuration query entry with an optional system part and an optional app-defined
 * part. Each part has its own invalid() check, and the provider and the search-parameter builder
 * read whichever parts are non-null.
 */
package com.hihonor.dataupdate.provider;

import android.text.TextUtils;

import com.hihonor.dataupdate.param.RegisterInfo;

/**
 * 配置参数查询数据参数实体类，每条数据包含系统配置和应用自定义配置两种参数
 */
public class CfgParam {
    /**
     * 应用自定义配置字段参数
     */
    public static class SelfDefineConfig extends RegisterInfo.ParaRegister.SelfDefine {
        /**
         * 是否无效数据，判断配置目录，type, subType字段是否有效
         *
         * @return true无效数据，false有效数据
         */
        public boolean invalid() {
            // All three of directory, type and subtype must be non-empty. For example, a missing
            // subtype alone makes the part invalid.
            return TextUtils.isEmpty(getCfgDir()) || TextUtils.isEmpty(getType()) || TextUtils.isEmpty(getSubType());
        }
    }

    /**
     * 系统配置字段参数
     */
    public static class SystemConfig extends RegisterInfo.ParaRegister.System {
        /**
         * 是否无效数据，判断配置目录字段是否有效
         *
         * @return true无效数据，false有效数据
         */
        public boolean invalid() {
            // Only the directory is checked for the system part; restart flag and install location
            // may be empty.
            return TextUtils.isEmpty(getCfgDir());
        }
    }

    private SystemConfig systemConfig;
    private SelfDefineConfig selfDefineConfig;

    public SelfDefineConfig getSelfDefineConfig() {
        return selfDefineConfig;
    }

    public SystemConfig getSystemConfig() {
        return systemConfig;
    }

    public void setSelfDefineConfig(SelfDefineConfig selfDefineConfig) {
        this.selfDefineConfig = selfDefineConfig;
    }

    public void setSystemConfig(SystemConfig systemConfig) {
        this.systemConfig = systemConfig;
    }
}
