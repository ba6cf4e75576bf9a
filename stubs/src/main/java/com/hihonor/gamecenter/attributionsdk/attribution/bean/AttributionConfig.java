// Stand-in for the attribution SDK's settings, built by its callers.
package com.hihonor.gamecenter.attributionsdk.attribution.bean;

import com.hihonor.gamecenter.attributionsdk.recordreport.IAttributionConfig;

public class AttributionConfig implements IAttributionConfig {
    private boolean openAttributionReport;

    private String secret;

    private String mediaType;

    private String mediaVersion;

    private boolean debug;

    private String terminalType;

    private String hType;

    private String oaidHw;

    private String oaidRy;

    private String udid;

    private String pName;

    private String openId;

    public boolean isOpenAttributionReport() {
        return openAttributionReport;
    }

    @Override
    public String getSecret() {
        return secret;
    }

    @Override
    public String getMediaType() {
        return mediaType;
    }

    @Override
    public String getMediaVersion() {
        return mediaVersion;
    }

    @Override
    public String getTerminalType() {
        return terminalType;
    }

    @Override
    public String gethType() {
        return hType;
    }

    @Override
    public String getEngineVersion() {
        return null;
    }

    @Override
    public String getpName() {
        return pName;
    }

    @Override
    public String getUdid() {
        return udid;
    }

    @Override
    public String getOaidHw() {
        return oaidHw;
    }

    @Override
    public String getOaidRy() {
        return oaidRy;
    }

    @Override
    public String getOpenId() {
        return openId;
    }

    @Override
    public String getUid() {
        return null;
    }

    @Override
    public boolean isAdRecommend() {
        return false;
    }

    @Override
    public boolean isPersonalRecommend() {
        return false;
    }

    @Override
    public String getHostPkg() {
        return null;
    }

    @Override
    public String getHostVersion() {
        return null;
    }

    @Override
    public boolean isDebug() {
        return debug;
    }

    public static class Builder {
        private final AttributionConfig config = new AttributionConfig();

        public Builder setOpenAttributionReport(boolean open) {
            config.openAttributionReport = open;
            return this;
        }

        public Builder setSecret(String secret) {
            config.secret = secret;
            return this;
        }

        public Builder setMediaType(String mediaType) {
            config.mediaType = mediaType;
            return this;
        }

        public Builder setMediaVersion(String mediaVersion) {
            config.mediaVersion = mediaVersion;
            return this;
        }

        public Builder setDebug(boolean debug) {
            config.debug = debug;
            return this;
        }

        public Builder setTerminalType(String terminalType) {
            config.terminalType = terminalType;
            return this;
        }

        public Builder sethType(String hType) {
            config.hType = hType;
            return this;
        }

        public Builder setOaidHw(String oaidHw) {
            config.oaidHw = oaidHw;
            return this;
        }

        public Builder setOaidRy(String oaidRy) {
            config.oaidRy = oaidRy;
            return this;
        }

        public Builder setUdid(String udid) {
            config.udid = udid;
            return this;
        }

        public Builder setpName(String pName) {
            config.pName = pName;
            return this;
        }

        public Builder setOpenId(String openId) {
            config.openId = openId;
            return this;
        }

        public AttributionConfig build() {
            return config;
        }
    }
}
