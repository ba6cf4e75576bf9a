/*
 * Process-wide SDK settings held as static state: the app Context, language and country codes,
 * function config, server URLs, app identifiers and a history list. Most fields are public and are
 * read or written directly, without locking. The knowledge server URL and the online URL each have
 * a read-write lock. The email support language shares the online URL lock because both values are
 * written in one step. The components map and the history list are handed out live, so all callers
 * share one instance.
 */
package com.hihonor.android.support.global;

import android.content.Context;

import com.hihonor.android.support.bean.Function;
import com.hihonor.android.support.bean.FunctionConfig;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * sdk初始化信息管理类。
 */
public class CoreManager {

    private static final String TAG = "CoreManager";

    public static Context mContext;

    public static String languageCode;

    public static String countriesCode;

    public static FunctionConfig config;

    public static boolean alwaysInDarkMode;

    public static String appId;

    private static  String emailSupportLanguage;

    public static String defaultLanguageCode;
    /**
     * Guarded by knowledgeServerReadWriteLock and read or written only through its getter and
     * setter.
     */
    private static String knowledgeServerUrl;
    private static ReentrantReadWriteLock knowledgeServerReadWriteLock = new ReentrantReadWriteLock();
    public static String supportServerUrl;

    public static String searchApiBaseUrl;

    public static String productCategoryCode;


    /**
     * Unsynchronized LinkedList that getHistList returns as the same instance, so any caller's
     * change is seen by all others.
     */
    private static List<String> histList = new LinkedList<>();

    public static String channel;

    private static String onlineUrl;
    private static ReentrantReadWriteLock onlineUrlReadWriteLock = new ReentrantReadWriteLock();


    public static String appKey;

    /**
     * Returned live by getComponentsConfig, so callers on several threads read and modify these
     * same entries.
     */
    private static volatile ConcurrentMap<String, Function> componentsConfig = new ConcurrentHashMap<>();

    public static ConcurrentMap<String, Function> getComponentsConfig() {
        return componentsConfig;
    }

    public static void setKnowledgeServerUrl(String knowledgeServerUrl) {
        CoreManager.knowledgeServerReadWriteLock.writeLock().lock();
        CoreManager.knowledgeServerUrl = knowledgeServerUrl;
        CoreManager.knowledgeServerReadWriteLock.writeLock().unlock();
    }

    public static String getKnowledgeServerUrl() {
        CoreManager.knowledgeServerReadWriteLock.readLock().lock();
        String result = CoreManager.knowledgeServerUrl;
        CoreManager.knowledgeServerReadWriteLock.readLock().unlock();
        return result;
    }

    /**
     * Reads under the online URL lock, since this value is only written together with onlineUrl in
     * setOnlineUrlAndSupportLanguage.
     */
    public static String getEmailSupportLanguage() {
        CoreManager.onlineUrlReadWriteLock.readLock().lock();
        String result = CoreManager.emailSupportLanguage;
        CoreManager.onlineUrlReadWriteLock.readLock().unlock();
        return result;
    }

    public static List<String> getHistList() {
        return histList;
    }

    /**
     * False when no online URL is set; true only when the URL ends with the fixed mail-domain
     * suffix below.
     */
    public static boolean isEmail() {
        CoreManager.onlineUrlReadWriteLock.readLock().lock();
        boolean result = CoreManager.onlineUrl != null && CoreManager.onlineUrl.endsWith("@vendor.example");
        CoreManager.onlineUrlReadWriteLock.readLock().unlock();
        return result;
    }

    /**
     * True when the URL begins with http, which also matches https addresses; a null URL gives
     * false.
     */
    public static boolean isUrl() {
        CoreManager.onlineUrlReadWriteLock.readLock().lock();
        boolean result = CoreManager.onlineUrl != null && (CoreManager.onlineUrl.startsWith("http")
                || CoreManager.onlineUrl.startsWith("https"));
        CoreManager.onlineUrlReadWriteLock.readLock().unlock();
        return result;
    }

    public static String getOnlineUrl() {
        CoreManager.onlineUrlReadWriteLock.readLock().lock();
        String result = CoreManager.onlineUrl;
        CoreManager.onlineUrlReadWriteLock.readLock().unlock();
        return result;
    }

    /**
     * Writes both values under one write lock, released in finally so an exception cannot leave it
     * held.
     */
    public static void setOnlineUrlAndSupportLanguage(String url, String supportLanguage) {
        try {
            CoreManager.onlineUrlReadWriteLock.writeLock().lock();
            CoreManager.onlineUrl = url;
            CoreManager.emailSupportLanguage = supportLanguage;
        }
        finally {
            CoreManager.onlineUrlReadWriteLock.writeLock().unlock();
        }
    }

    public static final String qAppName = "SupportSDK";
}
