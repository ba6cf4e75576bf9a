// Stand-in for internals of the Geetest captcha SDK (com.geetest.sdk) that the served sensebot AAR holds only under
// obfuscated names; the vendored com.geetest.sdk.dialog.views files use them.
// The captcha request: its ids, language, server options and sizes.
package com.geetest.sdk;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GT3Settings {
    private int mode;
    private String captchaId = "";
    private String challenge = "";
    private String lang = "";
    private String gtType = "";
    private String cidType = "";
    private int timeout;
    private boolean debug;
    private int webViewTimeout;
    private int heightRatio;
    private final Options gtOptions = new Options();
    private final Options apiOptions = new Options();

    public int getMode() {
        return mode;
    }

    public String getCaptchaId() {
        return captchaId;
    }

    public String getChallenge() {
        return challenge;
    }

    public String getLang() {
        return lang;
    }

    public String getGtType() {
        return gtType;
    }

    public String getCidType() {
        return cidType;
    }

    public int getTimeout() {
        return timeout;
    }

    public boolean isDebug() {
        return debug;
    }

    public int getWebViewTimeout() {
        return webViewTimeout;
    }

    public int getHeightRatio() {
        return heightRatio;
    }

    public Options getGtOptions() {
        return gtOptions;
    }

    public Options getApiOptions() {
        return apiOptions;
    }

    /** The server addresses and page aspect settings of one captcha mode. */
    public static class Options {
        private final Map<String, Integer> aspectRatios = new HashMap<>();
        private final JSONObject aspectParams = new JSONObject();
        private String apiServer = "";
        private final List<String> staticServers = new ArrayList<>();

        public Map<String, Integer> getAspectRatios() {
            return aspectRatios;
        }

        public JSONObject getAspectParams() {
            return aspectParams;
        }

        public String getApiServer() {
            return apiServer;
        }

        public List<String> getStaticServers() {
            return staticServers;
        }
    }
}
