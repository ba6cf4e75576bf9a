// Stand-in for the ROM's animation scene parameters (com.hihonor.android.content.res, ROM
// extension API that no registry serves). A device without the extension has no scene
// configuration, so no parameter is found.
package com.hihonor.android.content.res;

import android.content.Context;

public class AnimSceneEx {

    public static Object getParameter(Context context, String sceneName, String key, String scene,
            String variant, int type) {
        return null;
    }
}
