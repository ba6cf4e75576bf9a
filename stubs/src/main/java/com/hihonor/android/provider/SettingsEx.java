// Stand-in for the ROM's SettingsEx (com.hihonor.android.provider, ROM extension API that no
// registry serves). An app reads only its own user's settings, so getIntForUser reads
// android.provider.Settings.Secure for the current user.
package com.hihonor.android.provider;

import android.content.ContentResolver;
import android.provider.Settings;

public class SettingsEx {

    public static class Secure {

        public static int getIntForUser(ContentResolver resolver, String name, int defaultValue, int userId) {
            return Settings.Secure.getInt(resolver, name, defaultValue);
        }
    }
}
