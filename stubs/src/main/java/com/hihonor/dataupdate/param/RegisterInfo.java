// Stand-in for the data-update client's registrations: the parameter configurations (system and self-defined) and
// the resources that an app offers for update.
package com.hihonor.dataupdate.param;

/**
 * Plain holders with getters and setters and no checks. ParaRegister.System keeps the directory,
 * restart and install-location values. SelfDefine extends it, adding type, sub-type, version and
 * compatible version. ResRegister keeps the resource fields, which are all strings except period
 * and installTimeout, which are ints.
 */
public class RegisterInfo {
    public static class ParaRegister {
        public static class System {
            private String cfgDir;

            private String needRestart;

            private String installLocation;

            public String getCfgDir() {
                return cfgDir;
            }

            public void setCfgDir(String cfgDir) {
                this.cfgDir = cfgDir;
            }

            public String getNeedRestart() {
                return needRestart;
            }

            public void setNeedRestart(String needRestart) {
                this.needRestart = needRestart;
            }

            public String getInstallLocation() {
                return installLocation;
            }

            public void setInstallLocation(String installLocation) {
                this.installLocation = installLocation;
            }
        }

        public static class SelfDefine extends System {
            private String type;

            private String subType;

            private String version;

            private String compatibleVersion;

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getSubType() {
                return subType;
            }

            public void setSubType(String subType) {
                this.subType = subType;
            }

            public String getVersion() {
                return version;
            }

            public void setVersion(String version) {
                this.version = version;
            }

            public String getCompatibleVersion() {
                return compatibleVersion;
            }

            public void setCompatibleVersion(String compatibleVersion) {
                this.compatibleVersion = compatibleVersion;
            }
        }
    }

    public static class ResRegister {
        private String type;

        private String branch;

        private String presetDir;

        private String currentVersion;

        private String compatibleVersion;

        private String targetVersion;

        private String apkPackageName;

        private String apkVersionCode;

        private String updateAction;

        private int period;

        private int installTimeout;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getBranch() {
            return branch;
        }

        public void setBranch(String branch) {
            this.branch = branch;
        }

        public String getPresetDir() {
            return presetDir;
        }

        public void setPresetDir(String presetDir) {
            this.presetDir = presetDir;
        }

        public String getCurrentVersion() {
            return currentVersion;
        }

        public void setCurrentVersion(String currentVersion) {
            this.currentVersion = currentVersion;
        }

        public String getCompatibleVersion() {
            return compatibleVersion;
        }

        public void setCompatibleVersion(String compatibleVersion) {
            this.compatibleVersion = compatibleVersion;
        }

        public String getTargetVersion() {
            return targetVersion;
        }

        public String getApkPackageName() {
            return apkPackageName;
        }

        public void setApkPackageName(String apkPackageName) {
            this.apkPackageName = apkPackageName;
        }

        public String getApkVersionCode() {
            return apkVersionCode;
        }

        public void setApkVersionCode(String apkVersionCode) {
            this.apkVersionCode = apkVersionCode;
        }

        public String getUpdateAction() {
            return updateAction;
        }

        public void setUpdateAction(String updateAction) {
            this.updateAction = updateAction;
        }

        public int getPeriod() {
            return period;
        }

        public void setPeriod(int period) {
            this.period = period;
        }

        public int getInstallTimeout() {
            return installTimeout;
        }
    }
}
