/*
 * Keeps client sessions in one process-wide concurrent map keyed by session id and decides whether
 * a caller's identity is valid. Clients below MIN_SDK_VERSION get no stored session and are
 * checked by package name and the app verifier instead. Newer clients must present a stored
 * session whose app id and package name match. Creating a session first prunes stale ones, at most
 * once every ten minutes. updateSessionTime restamps a session so that pruning keeps it.
 */
package com.huawei.hms.core.common.message;

import android.text.TextUtils;

import com.huawei.hms.hutils.PackageUtils;

import platform.core.service.auth.verify.app.AppVerifier;
import platform.core.service.framework.log.Logger;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 会话管理类
 *
 */
public final class SessionManager {
    /**
     * HMS Core支持Session的最小版本
     */
    public static final long MIN_SDK_VERSION = 205013_00;

    public static final String TAG = "SessionManager";

    public static final SessionManager INSTANCE = new SessionManager();

    /**
     * Minimum gap between pruning passes: 600000 ms, which is ten minutes.
     */
    public static final long CLEAR_INTERVAL = 10 * 60 * 1000;

    /**
     * A stamped session whose last call is more than 3600000 ms old, which is one hour, is removed
     * by the next pruning pass.
     */
    public static final long CLEAR_SESSION_INTERVAL = 60 * 60 * 1000;

    /**
     * Static and shared by every instance. It starts at 0, so the first pass always runs.
     */
    public static long clearSessionTimestamp;

    public final Map<String, Session> sessions;

    public SessionManager() {
        sessions = new ConcurrentHashMap<String, Session>();
    }

    /**
     * 获取Session管理类实例
     *
     * @return 实例
     */
    public static SessionManager getInstance() {
        return INSTANCE;
    }

    private void clearExpiredSession() {
        long now = System.currentTimeMillis();
        long diff = now - clearSessionTimestamp;
        // A negative diff, caused by the clock moving backwards, does not block pruning.
        if (diff >= 0 && diff < CLEAR_INTERVAL) {
            Logger.info(TAG, "not clear for too frequent");
            return;
        }
        clearSessionTimestamp = now;
        Iterator<Map.Entry<String, Session>> it = sessions.entrySet().iterator();
        while (it.hasNext()) {
            Session session = it.next().getValue();
            // Sessions that were never stamped, such as those made by createSession alone, are
            // skipped by this pass and leave only through deleteSession.
            if (session.getCallingTime() == 0) {
                continue;
            }
            // 调用时间在未来或已超时的会话被清除
            if (session.getCallingTime() <= now && now - session.getCallingTime() <= CLEAR_SESSION_INTERVAL) {
                continue;
            }
            // Example: a session last called 61 minutes ago exceeds the one-hour limit and is
            // removed here; at 59 minutes it stays. A calling time later than now is also removed.
            it.remove();
        }
    }

    /**
     * All three helpers ignore empty ids. Synchronization serializes them against each other on
     * top of the concurrent map.
     */
    private synchronized Session getSession(String sessionId) {
        if (TextUtils.isEmpty(sessionId)) {
            return null;
        }
        return sessions.get(sessionId);
    }

    private synchronized void putSession(String sessionId, Session session) {
        if (TextUtils.isEmpty(sessionId)) {
            return;
        }
        sessions.put(sessionId, session);
    }

    private synchronized void removeSession(String sessionId) {
        if (TextUtils.isEmpty(sessionId)) {
            return;
        }
        sessions.remove(sessionId);
    }

    /**
     * 校验会话客户端信息是否一致
     *
     * @param clientIdentity 客户端信息
     * @return true：一致，否则false
     */
    public boolean checkSession(ClientIdentity clientIdentity) {
        long sdkVersion = clientIdentity.getSdkVersion();
        // The client's SDK version alone decides which check applies.
        if (sdkVersion < MIN_SDK_VERSION) {
            if (!PackageUtils.verifyCallingPackageName(clientIdentity.getPackageName())) {
                Logger.error(TAG, "min sdk version, verify packageName failed.");
                return false;
            }
            // Only a verifier result of 0 passes; any other value rejects the caller.
            return AppVerifier.getInstance()
                .verify(
                    clientIdentity.getAppID(),
                    clientIdentity.getPackageName(),
                    clientIdentity.getTransactionId(),
                    clientIdentity.getUri())
                == 0;
        } else {
            // An empty or unknown session id fails. So does a session that belongs to a different
            // app id or package name.
            Session session = getSession(clientIdentity.getSessionId());
            if (session == null) {
                return false;
            }
            return session.check(clientIdentity.getAppID(), clientIdentity.getPackageName());
        }
    }

    /**
     * 创建会话
     *
     * @param clientIdentity 客户端信息
     * @return 会话
     */
    public Session createSession(ClientIdentity clientIdentity) {
        clearExpiredSession();
        Session session = new Session(clientIdentity.getAppID(), clientIdentity.getPackageName());
        // Old clients get a fresh session that is never stored, so checkSession and
        // updateSessionTime cannot find it.
        if (clientIdentity.getSdkVersion() < MIN_SDK_VERSION) {
            return session;
        }
        putSession(session.getSessionId(), session);
        return session;
    }

    /**
     * 创建会话，并更新会话的最后一次有效调用时间
     *
     * @param clientIdentity 客户端信息
     * @return 会话
     */
    public Session createSessionWithExpiredTime(ClientIdentity clientIdentity) {
        Session session = createSession(clientIdentity);
        // Stamping right after creation gives the new session one hour before a pruning pass can
        // remove it, unless it is refreshed.
        session.setCallingTime(System.currentTimeMillis());
        return session;
    }

    /**
     * 删除会话
     *
     * @param clientIdentity 客户端信息
     */
    public void deleteSession(ClientIdentity clientIdentity) {
        // Old clients have nothing stored, so there is nothing to remove.
        if (clientIdentity.getSdkVersion() < MIN_SDK_VERSION) {
            return;
        }
        removeSession(clientIdentity.getSessionId());
    }

    /**
     * 更新会话的最后一次有效调用时间
     *
     * @param sessionId 会话标识
     * @return 操作结果：true：成功，否则false
     */
    public boolean updateSessionTime(String sessionId) {
        // Returns false for an empty or unknown id, which includes every session handed to an old
        // client.
        Session session = getSession(sessionId);
        if (session == null) {
            return false;
        }
        session.setCallingTime(System.currentTimeMillis());
        return true;
    }
}
