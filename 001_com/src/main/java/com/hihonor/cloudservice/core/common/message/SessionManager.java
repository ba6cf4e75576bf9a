/*
 * Process-wide registry of client sessions keyed by session id, used to authenticate calls.
 * Clients whose SDK version is below MIN_SDK_VERSION never get stored sessions; they are checked
 * instead by calling package name and certificate fingerprint. Newer clients must present a
 * session id created earlier for the same app id and package. Creating a session also triggers a
 * throttled sweep that drops timed sessions whose calling time is over an hour old or in the
 * future.
 */
package com.hihonor.cloudservice.core.common.message;

import android.text.TextUtils;

import com.hihonor.cloudservice.auth.scope.action.ScopeManager;
import com.hihonor.cloudservice.hutils.PackageUtils;
import com.hihonor.hnid.common.util.log.LogX;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class SessionManager {
    private static final String TAG = "SessionManager";

    /**
     * Minimum gap between sweeps: 600000 ms is 10 minutes.
     */
    private static final long CLEAR_INTERVAL = 600000;

    /**
     * Lifetime of a timed session: 3600000 ms is one hour after its last calling time.
     */
    private static final long CLEAR_SESSION_INTERVAL = 3600000;

    private static final long MIN_SDK_VERSION = 20501300;

    private static final SessionManager INSTANCE = new SessionManager();

    /**
     * Starts at 0, so the first sweep always runs.
     */
    private static long clearSessionTimestamp;

    private final Map<String, Session> sessions = new ConcurrentHashMap<>();

    private SessionManager() {
    }

    private void clearExpiredSession() {
        long curTime = System.currentTimeMillis();
        long interval = curTime - clearSessionTimestamp;
        // A negative interval, as after the clock moves back, is not treated as too frequent, so
        // the sweep still runs.
        if (interval >= 0 && interval < CLEAR_INTERVAL) {
            LogX.d(TAG, "not clear for too frequent", true);
            return;
        }
        clearSessionTimestamp = curTime;
        Iterator<Map.Entry<String, Session>> iterator = sessions.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, Session> entry = iterator.next();
            Session session = entry.getValue();
            // Calling time 0 means the session was never timed, so the sweep keeps it.
            if (session.getCallingTime() == 0) {
                continue;
            }
            // Kept only if its time is not in the future and at most an hour old: a gap of 3600000
            // ms stays, while 3600001 ms is removed.
            if (session.getCallingTime() <= curTime && (curTime
                    - session.getCallingTime()) <= CLEAR_SESSION_INTERVAL) {
                continue;
            }
            iterator.remove();
        }
    }

    public static SessionManager getInstance() {
        return INSTANCE;
    }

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

    public boolean checkSession(ClientIdentity clientIdentity) {
        if (clientIdentity.getSdkVersion() < MIN_SDK_VERSION) {
            if (!PackageUtils.verifyCallingPackageName(clientIdentity.getPackageName())) {
                LogX.e(TAG, "min sdk version, verify packageName failed.", true);
                return false;
            }
            // A result of 0 from the fingerprint check counts as success.
            return ScopeManager.getInstance().checkCertFingerprint(clientIdentity.getAppID(),
                clientIdentity.getPackageName(),
                clientIdentity.getTransactionId(),
                clientIdentity.getUri()) == 0;
        }
        Session session = getSession(clientIdentity.getSessionId());
        if (session == null) {
            return false;
        }
        return session.check(clientIdentity.getAppID(), clientIdentity.getPackageName());
    }

    public Session createSession(ClientIdentity clientIdentity) {
        clearExpiredSession();
        Session session = new Session(clientIdentity.getAppID(), clientIdentity.getPackageName());
        // Old-SDK sessions are returned but not stored, so checkSession never looks them up.
        if (clientIdentity.getSdkVersion() < MIN_SDK_VERSION) {
            return session;
        }
        putSession(session.getSessionId(), session);
        return session;
    }

    public Session createSessionWithExpiredTime(ClientIdentity clientIdentity) {
        Session session = createSession(clientIdentity);
        // Set after createSession has stored the session, so later sweeps apply the one-hour
        // expiry to it.
        session.setCallingTime(System.currentTimeMillis());
        return session;
    }

    public void deleteSession(ClientIdentity clientIdentity) {
        if (clientIdentity.getSdkVersion() < MIN_SDK_VERSION) {
            return;
        }
        removeSession(clientIdentity.getSessionId());
    }

    /**
     * Refreshes the calling time of a stored session and returns false for an unknown or empty id;
     * on an untimed session this starts its expiry clock.
     */
    public boolean updateSessionTime(String sessionId) {
        Session session = getSession(sessionId);
        if (session == null) {
            return false;
        }
        session.setCallingTime(System.currentTimeMillis());
        return true;
    }
}
