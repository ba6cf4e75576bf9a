/*
 * Static facade over the store held by the AsmRegistry singleton. Each accessor calls
 * AsmRegistry.getInstance() again, so no registry or store reference is cached here. Setters pass
 * values straight to the store, and getters return whatever the store reports. The context, device
 * name, version code, package name, signature, nonce and fingerprint getters have no setters here,
 * so those values must be filled in elsewhere before they are read.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;

import java.util.Set;

/**
 * Declared abstract and holding only static members, so it cannot be instantiated directly.
 */
public abstract class AppConfigAccess {

    public static String getToken() {
        return AsmRegistry.getInstance().getStore().getToken();
    }

    public static void setToken(String token) {
        AsmRegistry.getInstance().getStore().setToken(token);
    }

    /**
     * Reads the key set from the registry itself rather than from its store, unlike every other
     * accessor here.
     */
    public static Set<String> getAllKeys() {
        return AsmRegistry.getInstance().keys();
    }

    public static void setAccount(String account) {
        AsmRegistry.getInstance().getStore().setAccount(account);
    }

    public static String getAccount() {
        return AsmRegistry.getInstance().getStore().getAccount();
    }

    public static void setUserId(String userId) {
        AsmRegistry.getInstance().getStore().setUserId(userId);
    }

    public static String getUserId() {
        return AsmRegistry.getInstance().getStore().getUserId();
    }

    public static void setRegion(String region) {
        AsmRegistry.getInstance().getStore().setRegion(region);
    }

    public static String getRegion() {
        return AsmRegistry.getInstance().getStore().getRegion();
    }

    public static void setSecret(String secret) {
        AsmRegistry.getInstance().getStore().setSecret(secret);
    }

    public static String getSecret() {
        return AsmRegistry.getInstance().getStore().getSecret();
    }

    public static void setTag(String tag) {
        AsmRegistry.getInstance().getStore().setTag(tag);
    }

    public static String getTag() {
        return AsmRegistry.getInstance().getStore().getTag();
    }

    public static void setScope(String scope) {
        AsmRegistry.getInstance().getStore().setScope(scope);
    }

    /**
     * The setter takes a String while this getter returns int; how the two relate is decided
     * inside the store.
     */
    public static int getScope() {
        return AsmRegistry.getInstance().getStore().getScope();
    }

    public static void setLocale(String locale) {
        AsmRegistry.getInstance().getStore().setLocale(locale);
    }

    public static Context getContext() {
        return AsmRegistry.getInstance().getStore().getContext();
    }

    public static String getDeviceName() {
        return AsmRegistry.getInstance().getStore().getDeviceName();
    }

    public static int getVersionCode() {
        return AsmRegistry.getInstance().getStore().getVersionCode();
    }

    public static String getPackageName() {
        return AsmRegistry.getInstance().getStore().getPackageName();
    }

    public static String getSignature() {
        return AsmRegistry.getInstance().getStore().getSignature();
    }

    public static String getNonce() {
        return AsmRegistry.getInstance().getStore().getNonce();
    }

    public static String getFingerprint() {
        return AsmRegistry.getInstance().getStore().getFingerprint();
    }
}
