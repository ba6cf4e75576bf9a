// Stand-in for the GRS (global route service) client: maps a service name and key to a URL.
// The map is a setting, never a fixed address: system properties "grs.<service>.<key>" or "grs.<service>", then the
// properties file named by the system property "grs.config" (same keys without the "grs." prefix), then "grs.default".
// Runs and tests point them at this machine (http://127.0.0.1:<port>).
package com.hihonor.framework.network.grs;

import android.content.Context;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class GrsClient {
    /** Error code of an answer that no setting holds. */
    public static final int ERROR_NO_URL = -1;

    private final GrsBaseInfo baseInfo;

    public GrsClient(Context context, GrsBaseInfo baseInfo) {
        this.baseInfo = baseInfo;
    }

    public String synGetGrsUrl(String serviceName, String key) {
        String url = lookup(serviceName + "." + key);
        if (url == null) {
            url = lookup(serviceName);
        }
        if (url == null) {
            url = lookup("default");
        }
        return url == null ? "" : url;
    }

    /**
     * Every key that the setting holds for the service, with its URL.
     */
    public Map<String, String> synGetGrsUrls(String serviceName) {
        Map<String, String> urls = new HashMap<>();
        String prefix = serviceName + ".";
        Properties properties = load();
        for (String name : properties.stringPropertyNames()) {
            if (name.startsWith(prefix)) {
                urls.put(name.substring(prefix.length()), properties.getProperty(name));
            }
        }
        for (String name : System.getProperties().stringPropertyNames()) {
            if (name.startsWith("grs." + prefix)) {
                urls.put(name.substring(prefix.length() + 4), System.getProperty(name));
            }
        }
        return urls;
    }

    public void ayncGetGrsUrl(final String serviceName, final String key, final IQueryUrlCallBack callBack) {
        new Thread(() -> {
            String url = synGetGrsUrl(serviceName, key);
            if (url.isEmpty()) {
                callBack.onCallBackFail(ERROR_NO_URL);
            } else {
                callBack.onCallBackSuccess(url);
            }
        }, "GrsClient").start();
    }

    private static String lookup(String name) {
        String value = System.getProperty("grs." + name);
        if (value != null) {
            return value;
        }
        return load().getProperty(name);
    }

    private static Properties load() {
        Properties properties = new Properties();
        String path = System.getProperty("grs.config");
        if (path != null) {
            try (InputStream in = new FileInputStream(path)) {
                properties.load(in);
            } catch (IOException e) {
                properties.clear();
            }
        }
        return properties;
    }
}
