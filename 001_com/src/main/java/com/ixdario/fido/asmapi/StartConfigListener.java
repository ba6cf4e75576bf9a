package com.ixdario.fido.asmapi;

import android.content.Context;
import android.os.Bundle;

/**
 * A start configuration's handler that shows its guide when the app it names is launched
 * (MMSUIModuleImpl.notifyAppLaunched).
 */
public interface StartConfigListener {
    Bundle showGuideDialog(Context context, Bundle bundle);
}
