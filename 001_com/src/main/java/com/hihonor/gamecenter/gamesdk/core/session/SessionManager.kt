/*
 * Process-wide registry of sessions keyed by SessionKey, reached through INSTANCE, with every
 * method synchronized on that single manager object.
 */
package com.hihonor.gamecenter.gamesdk.core.session

import com.hihonor.gamecenter.gamesdk.core.logger.CoreLog

class SessionManager private constructor() {

    private val sessions = HashMap<SessionKey, Session>()

    @Synchronized
    fun addSession(sessionKey: SessionKey, session: Session) {
        CoreLog.i(TAG, "add,$sessionKey")
        sessions[sessionKey] = session
    }

    @Synchronized
    fun contains(sessionKey: SessionKey): Boolean {
        return sessions.containsKey(sessionKey)
    }

    @Synchronized
    fun getSession(sessionKey: SessionKey): Session? {
        CoreLog.i(TAG, "get,$sessionKey")
        return sessions[sessionKey]
    }

    /**
     * Returns the backing map itself, not a copy, so the lock covers only this call and not the
     * caller's later use of the map.
     */
    @Synchronized
    fun getSessions(): HashMap<SessionKey, Session> {
        return sessions
    }

    @Synchronized
    fun removeSession(session: Session): Session? {
        // Rebuilds the key from the session's own fields. If they differ from the key given to
        // addSession, nothing is removed and null is returned.
        val s = SessionKey(session.packageName, session.callingUid, session.callingPid)
        CoreLog.i(TAG, "remove,$s")
        return sessions.remove(s)
    }

    companion object {
        private const val TAG = "SM"
        val INSTANCE = SessionManager()
    }
}
