// Stand-in for the ROM's trust-circle manager (com.hihonor.android.trustcircle, ROM extension API
// that no registry serves). A device without the extension cannot run the remote check, so
// remoteAuth hands the request back unchanged, as the program does itself when the class is absent.
package com.hihonor.android.trustcircle;

import android.content.Context;
import android.os.Bundle;

public class EnhancedCircleManager {

    private EnhancedCircleManager() {
    }

    public static EnhancedCircleManager getInstance(Context context) {
        return new EnhancedCircleManager();
    }

    public void remoteAuth(Bundle request, IResultListener listener) {
        if (listener != null) {
            listener.onResult(request);
        }
    }

    public interface IResultListener {
        void onResult(Bundle result);
    }
}
