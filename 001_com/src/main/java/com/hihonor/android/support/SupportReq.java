/*
 * Immutable bundle of client settings for the support screens, assembled through the nested
 * Builder. Builder gathers values with chained setters, and build() hands itself to the private
 * constructor, which copies every field once. Builder(SupportReq) copies a request back into a
 * builder, so a variant is made by copying, changing a few setters and building again. Assignments
 * copy references, so the notSupportCountries array and the three callbacks are shared between the
 * caller, the builder and every request built from it. equals and hashCode cover the same fields,
 * with haSdkServer left out of both.
 */
package com.hihonor.android.support;

import com.hihonor.android.support.callback.DeviceCallback;
import com.hihonor.android.support.callback.JumpCallback;
import com.hihonor.android.support.callback.UserCallback;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Objects;

/**
 * SupportReq模块 类的描述：客户端属性模型,ui分发请求
 */
public class SupportReq implements Serializable {
    /**
     * appCode
     */
    public final String appCode;

    /**
     * 客户端appkey
     */
    public final String appKey;

    /**
     * 客户端语言code
     */
    public final String languageCode;

    /**
     * 默认语言code
     */
    public final String defaultLanguageCode;

    /**
     * 国家code
     */
    public final String countryCode;

    /**
     * 远程服务器地址
     */
    public final String supportServerUrl;

    /**
     * 日志路径
     */
    public final String logPath;

    /**
     * betaTag
     */
    public final String betaTag;

    /**
     * yoBotCode
     */
    public final String yoBotCode;

    /**
     * 路由配置文件名称
     */
    public final String configFileName;

    /**
     * 用户callback
     */
    public final UserCallback userCallback;

    /**
     * 设备callback
     */
    public final DeviceCallback deviceCallback;

    /**
     * 跳转callback
     */
    public final JumpCallback jumpCallback;

    /**
     * 灰度/正式环境
     */
    public final boolean isUat;

    /**
     * 是否初始化WEBVIEW
     */
    public final boolean isInitWebView;

    /**
     * 不支持的国家
     */
    public final String[] notSupportCountries;

    /**
     * This field and the four below, plus haSdkServer, are private and reachable only through
     * their getters, unlike the public fields above. None has a setter, so a value changes only by
     * building a new request.
     */
    private final String offeringCode;

    private final String osCondition;

    private final String appVersionNo;

    private final String extenalModel;

    private final String useScene;

    /**
     * Collect server of the support screens' usage events.
     */
    private final String haSdkServer;

    /**
     * Copies the builder's current values, so later setter calls on the same builder do not change
     * this request. A later write into the array passed to setNotSupportCountries does show
     * through, because only the reference is copied.
     */
    private SupportReq(Builder builder) {
        appCode = builder.appCode;
        appKey = builder.appKey;
        languageCode = builder.languageCode;
        defaultLanguageCode = builder.defaultLanguageCode;
        countryCode = builder.countryCode;
        supportServerUrl = builder.supportServerUrl;
        logPath = builder.logPath;
        betaTag = builder.betaTag;
        yoBotCode = builder.yoBotCode;
        configFileName = builder.configFileName;
        userCallback = builder.userCallback;
        deviceCallback = builder.deviceCallback;
        jumpCallback = builder.jumpCallback;
        isUat = builder.isUat;
        isInitWebView = builder.isInitWebView;
        notSupportCountries = builder.notSupportCountries;

        offeringCode = builder.offeringCode;
        osCondition = builder.osCondition;
        appVersionNo = builder.appVersionNo;
        extenalModel = builder.extenalModel;
        useScene = builder.useScene;
        haSdkServer = builder.haSdkServer;
    }

    public String getAppCode() {
        return appCode;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public String getDefaultLanguageCode() {
        return defaultLanguageCode;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getSupportServerUrl() {
        return supportServerUrl;
    }

    public String getLogPath() {
        return logPath;
    }

    public String getBetaTag() {
        return betaTag;
    }

    public String getYoBotCode() {
        return yoBotCode;
    }

    public String getConfigFileName() {
        return configFileName;
    }

    /**
     * Returns the stored array itself, not a copy. Writing into it changes this request's equals
     * and hashCode results.
     */
    public String[] getNotSupportCountries() {
        return notSupportCountries;
    }

    public String getOfferingCode() {
        return offeringCode;
    }

    public String getOsCondition() {
        return osCondition;
    }

    public String getAppVersionNo() {
        return appVersionNo;
    }

    public String getExtenalModel() {
        return extenalModel;
    }

    public String getUseScene() {
        return useScene;
    }

    public String getHaSdkServer() {
        return haSdkServer;
    }

    /**
     * Calls equals() directly on appCode, appKey, countryCode, languageCode, supportServerUrl,
     * betaTag, yoBotCode, configFileName and the three callbacks. Those must be non-null on this
     * object. defaultLanguageCode, logPath and the five private strings go through Objects.equals
     * and may be null.
     */
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // Also rejects null, since instanceof is false for null.
        if (!(object instanceof SupportReq)) {
            return false;
        }
        SupportReq supportReq = (SupportReq) object;
        // The whole expression negates an OR of mismatches, so a single differing field makes it
        // false. notSupportCountries is compared by content and order. For example, {"CN","US"}
        // equals a separate array {"CN","US"} but not {"US","CN"}. haSdkServer is not compared, so
        // two requests differing only there are equal.
        return !(!appCode.equals(supportReq.appCode) || !appKey.equals(supportReq.appKey) || !countryCode
            .equals(supportReq.countryCode) || !languageCode.equals(supportReq.languageCode) || !Objects
            .equals(defaultLanguageCode, supportReq.defaultLanguageCode) || !supportServerUrl
            .equals(supportReq.supportServerUrl) || !Objects.equals(logPath, supportReq.logPath) || !betaTag
            .equals(supportReq.betaTag) || !yoBotCode.equals(supportReq.yoBotCode) || !configFileName
            .equals(supportReq.configFileName) || !userCallback.equals(supportReq.userCallback)
            || !deviceCallback.equals(supportReq.deviceCallback) || !jumpCallback.equals(supportReq.jumpCallback)
            || isUat != supportReq.isUat || isInitWebView != supportReq.isInitWebView || !Arrays
            .equals(notSupportCountries, supportReq.notSupportCountries) || !Objects.equals(offeringCode, supportReq.offeringCode)
            || !Objects.equals(osCondition, supportReq.osCondition) || !Objects.equals(appVersionNo, supportReq.appVersionNo)
            || !Objects.equals(extenalModel, supportReq.extenalModel) || !Objects.equals(useScene, supportReq.useScene));
    }

    @Override
    public int hashCode() {
        // Hashes the same fields equals compares, with the array hashed by content through
        // Arrays.hashCode, so equal requests give equal hashes. Objects.hash accepts null entries,
        // so this does not throw where equals would on a null appCode.
        return Objects.hash(appCode, appKey, countryCode, languageCode, defaultLanguageCode, supportServerUrl, logPath,
            betaTag, yoBotCode, configFileName, jumpCallback, deviceCallback, isInitWebView, isUat, userCallback,
            offeringCode, osCondition, appVersionNo, extenalModel, useScene, Arrays.hashCode(notSupportCountries));
    }

    @Override
    public String toString() {
        // notSupportCountries is concatenated directly, so it prints the array's type and identity
        // hash, not the country strings. haSdkServer and the array's contents do not appear in the
        // output.
        return "SupportReq{"
            + "appCode='"
            + appCode
            + '\''
            + ", appKey='"
            + appKey
            + '\''
            + ", countryCode='"
            + countryCode
            + '\''
            + ", languageCode='"
            + languageCode
            + '\''
            + ", defaultLanguageCode='"
            + defaultLanguageCode
            + '\''
            + ", supportServerUrl='"
            + supportServerUrl
            + '\''
            + ", logPath='"
            + logPath
            + '\''
            + ", betaTag='"
            + betaTag
            + '\''
            + ", yoBotCode='"
            + yoBotCode
            + '\''
            + ", configFileName='"
            + configFileName
            + '\''
            + ", userCallback'"
            + userCallback
            + '\''
            + ", deviceCallback'"
            + deviceCallback
            + '\''
            + ", jumpCallback'"
            + jumpCallback
            + '\''
            + ", isUat'"
            + isUat
            + '\''
            + ", isInitWebView'"
            + isInitWebView
            + '\''
            + ", notSupportCountries'"
            + notSupportCountries
            + '\''
            + ", offeringCode='"
            + offeringCode
            + '\''
            + ", osCondition='"
            + osCondition
            + '\''
            + ", appVersionNo='"
            + appVersionNo
            + '\''
            + ", extenalModel='"
            + extenalModel
            + '\''
            + ", useScene='"
            + useScene
            + '\''
            + '}';
    }

    /**
     * 客户端Builder
     */
    public static class Builder {
        /**
         * appCode
         */
        private String appCode;

        /**
         * appKey
         */
        private String appKey;

        /**
         * countryCode
         */
        private String countryCode;

        /**
         * languageCode
         */
        private String languageCode;

        /**
         * defaultLanguageCode
         */
        private String defaultLanguageCode;

        /**
         * supportServerUrl
         */
        private String supportServerUrl;

        /**
         * logPath
         */
        private String logPath;

        /**
         * betaTag
         */
        private String betaTag;

        /**
         * yoBotCode
         */
        private String yoBotCode;

        /**
         * configFileName
         */
        private String configFileName;

        /**
         * userCallback
         */
        private UserCallback userCallback;

        /**
         * deviceCallback
         */
        private DeviceCallback deviceCallback;

        /**
         * jumpCallback
         */
        private JumpCallback jumpCallback;

        /**
         * isUat
         */
        private boolean isUat = false;

        /**
         * isInitWebView
         */
        private boolean isInitWebView = true;

        /**
         * notSupportCountries
         */
        private String[] notSupportCountries;

        /**
         * This string and the ones below start as null and stay null unless set. Of the other
         * settings, only the two flags start with set values: isUat false and isInitWebView true.
         * A request built from a fresh Builder therefore asks for WebView initialisation unless
         * enableInitWebView(false) is called.
         */
        private String offeringCode;

        private String osCondition;

        private String appVersionNo;

        private String extenalModel;

        private String useScene;

        private String haSdkServer;

        /**
         * Builder
         */
        public Builder() {
        }

        /**
         * setUserCallback
         *
         * @param userCallback 厂商用户登录状态信息
         * @return Builder
         */
        public Builder setUserCallback(UserCallback userCallback) {
            // Stores the callback as given. equals later calls equals on userCallback,
            // deviceCallback and jumpCallback, so leaving any of the three unset makes equals
            // throw.
            this.userCallback = userCallback;
            return this;
        }

        /**
         * setDeviceCallback
         *
         * @param deviceCallback 厂商设备信息
         * @return Builder
         */
        public Builder setDeviceCallback(DeviceCallback deviceCallback) {
            this.deviceCallback = deviceCallback;
            return this;
        }

        /**
         * 客户端appCode
         *
         * @param appCode appCode 厂商应用Id
         * @return Builder
         */
        public Builder setAppCode(String appCode) {
            // No setter checks its argument. A null appCode, appKey, countryCode, languageCode,
            // supportServerUrl, betaTag, yoBotCode or configFileName is accepted by build().
            // Calling equals on the resulting request then throws NullPointerException.
            this.appCode = appCode;
            return this;
        }

        /**
         * 客户端appKey
         *
         * @param appKey appKey 厂商应用key
         * @return Builder
         */
        public Builder setAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        /**
         * 客户端国家code
         *
         * @param countryCode countryCode 国家码
         * @return Builder
         */
        public Builder setCountryCode(String countryCode) {
            this.countryCode = countryCode;
            return this;
        }

        /**
         * 远程服务器地址
         *
         * @param serverUrl serverUrl
         * @return Builder
         */
        public Builder setSupportServerUrl(String serverUrl) {
            this.supportServerUrl = serverUrl;
            return this;
        }

        /**
         * 客户端语言code
         *
         * @param languageCode languageCode 语言码
         * @return Builder
         */
        public Builder setLanguageCode(String languageCode) {
            this.languageCode = languageCode;
            return this;
        }

        /**
         * 默认语言code
         *
         * @param defaultLanguageCode languageCode 默认语言码
         * @return Builder
         */
        public Builder setDefaultLanguageCode(String defaultLanguageCode) {
            this.defaultLanguageCode = defaultLanguageCode;
            return this;
        }

        /**
         * 日志路径
         *
         * @param logPath logPath 日志路径
         * @return Builder
         */
        public Builder setLogPath(String logPath) {
            this.logPath = logPath;
            return this;
        }

        /**
         * betaTag
         *
         * @param tag tag betaTag
         * @return Builder
         */
        public Builder setBetaTag(String tag) {
            this.betaTag = tag;
            return this;
        }

        /**
         * IM 频道code
         *
         * @param code code
         * @return Builder
         */
        public Builder setYoChannelCode(String code) {
            // Writes the yoBotCode field; the setter name differs from the field, and getYoBotCode
            // reads the value back.
            this.yoBotCode = code;
            return this;
        }

        /**
         * 路由文件名称
         *
         * @param fileName fileName 路由文件名称
         * @return Builder
         */
        public Builder setConfigFileName(String fileName) {
            this.configFileName = fileName;
            return this;
        }

        /**
         * 跳转回传结果
         *
         * @param callback callback 跳转回传callback
         * @return Builder
         */
        public Builder setJumpCallback(JumpCallback callback) {
            this.jumpCallback = callback;
            return this;
        }

        /**
         * 是否是连通环境
         *
         * @param uat uat 灰度/正式环境
         * @return Builder
         */
        public Builder enableUat(boolean uat) {
            // Passing true sets isUat; the starting value is false.
            this.isUat = uat;
            return this;
        }

        /**
         * 是否初始化WEBVIEW
         *
         * @param flag flag WEBVIEW
         * @return Builder
         */
        public Builder enableInitWebView(boolean flag) {
            // Passing false turns WebView initialisation off; the starting value is true.
            this.isInitWebView = flag;
            return this;
        }

        /**
         * 不支持的国家
         *
         * @param countries countries 国家数组
         * @return Builder
         */
        public Builder setNotSupportCountries(String[] countries) {
            // Keeps the caller's array reference, so the array is shared with every request built
            // afterwards. Copy it first if the caller will reuse it.
            this.notSupportCountries = countries;
            return this;
        }

        public Builder setOfferingCode(String offeringCode) {
            this.offeringCode = offeringCode;
            return this;
        }

        public Builder setOsCondition(String osCondition) {
            this.osCondition = osCondition;
            return this;
        }

        public Builder setAppVersionNo(String appVersionNo) {
            this.appVersionNo = appVersionNo;
            return this;
        }

        public Builder setExtenalModel(String extenalModel) {
            this.extenalModel = extenalModel;
            return this;
        }

        public Builder setUseScene(String useScene) {
            this.useScene = useScene;
            return this;
        }

        /**
         * The value reaches the request and survives Builder(SupportReq). It plays no part in
         * equals, hashCode or toString.
         */
        public Builder setHaSdkServer(String haSdkServer) {
            this.haSdkServer = haSdkServer;
            return this;
        }

        /**
         * Copies every field of the request, including the private ones and haSdkServer. An
         * untouched copy therefore builds a request equal to the source. For example, new
         * Builder(req).setCountryCode("FR").build() differs from req only in countryCode. A null
         * request throws NullPointerException on the first field read.
         */
        public Builder(SupportReq request) {
            appCode = request.appCode;
            appKey = request.appKey;
            languageCode = request.languageCode;
            defaultLanguageCode = request.defaultLanguageCode;
            countryCode = request.countryCode;
            supportServerUrl = request.supportServerUrl;
            logPath = request.logPath;
            betaTag = request.betaTag;
            yoBotCode = request.yoBotCode;
            configFileName = request.configFileName;
            userCallback = request.userCallback;
            deviceCallback = request.deviceCallback;
            jumpCallback = request.jumpCallback;
            isUat = request.isUat;
            isInitWebView = request.isInitWebView;
            notSupportCountries = request.notSupportCountries;
            offeringCode = request.offeringCode;
            osCondition = request.osCondition;
            appVersionNo = request.appVersionNo;
            extenalModel = request.extenalModel;
            useScene = request.useScene;
            haSdkServer = request.haSdkServer;
        }

        public SupportReq build() {
            // Each call makes a new request from the builder's state at that moment. The builder
            // stays usable, and two build() calls with no setter in between give equal requests
            // that share the same array and callbacks.
            return new SupportReq(this);
        }
    }
}
