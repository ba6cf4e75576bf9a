/*
 * A Charsets2 key that pairs another key with night-mode bits, so keys with the same inner key but
 * different night modes are distinct. createForContext combines the app version signature with the
 * masked uiMode. updateDigest, equals and hashCode each cover both parts, which keeps digests,
 * equality and hashing consistent.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.content.res.Configuration;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public final class NightModeKey implements Charsets2 {

    public final Charsets2 key;
    public final int nightMode;

    /**
     * Creates a key combining the given key with the night mode.
     *
     * @param nightMode int
     * @param key Charsets2
     */
    public NightModeKey(int nightMode, Charsets2 key) {
        this.nightMode = nightMode;
        this.key = key;
    }

    @NonNull
    public static Charsets2 createForContext(@NonNull Context context) {
        Charsets2 key = AppVersionSignature.getSignature(context);
        // The mask keeps only the night bits of uiMode, so other bits such as the UI type do not
        // change the key.
        int nightMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return new NightModeKey(nightMode, key);
    }

    @Override
    public void updateDigest(@NonNull MessageDigest messageDigest) {
        key.updateDigest(messageDigest);
        // Appends the night mode as four big-endian bytes after the inner key's bytes; for
        // example, UI_MODE_NIGHT_YES (0x20) adds 00 00 00 20.
        messageDigest.update(ByteBuffer.allocate(4).putInt(nightMode).array());
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof NightModeKey) {
            NightModeKey other = (NightModeKey) o;
            return nightMode == other.nightMode && key.equals(other.key);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Util2.hashCode(key, nightMode);
    }
}
