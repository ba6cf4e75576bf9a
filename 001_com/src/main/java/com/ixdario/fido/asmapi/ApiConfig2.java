package com.ixdario.fido.asmapi;

/**
 * The loan SDK's server addresses for each environment (production, test, development, UAT): the
 * API domain and the web (H5) domain. They come from settings, the system properties
 * {@code wallet.domain.<env>} / {@code wallet.webDomain.<env>}, else {@code wallet.domain}, else this
 * machine. url is the API address in use: production's until setHost changes it (the host app's
 * debug header, or the domain of the environment switched to).
 */
public final class ApiConfig2 {
    private static final String LOCAL = "https://127.0.0.1/";

    public static volatile String url = setting("wallet.domain.prod");

    private ApiConfig2() {
    }

    public static void setHost(String url) {
        ApiConfig2.url = url;
    }

    public static String prodDomain() {
        return setting("wallet.domain.prod");
    }

    public static String testDomain() {
        return setting("wallet.domain.test");
    }

    public static String devDomain() {
        return setting("wallet.domain.dev");
    }

    public static String uatDomain() {
        return setting("wallet.domain.uat");
    }

    public static String prodWebDomain() {
        return setting("wallet.webDomain.prod");
    }

    public static String testWebDomain() {
        return setting("wallet.webDomain.test");
    }

    public static String devWebDomain() {
        return setting("wallet.webDomain.dev");
    }

    private static String setting(String key) {
        String value = System.getProperty(key);
        if (value == null || value.isEmpty()) {
            value = System.getProperty("wallet.domain", LOCAL);
        }
        return value;
    }
}
