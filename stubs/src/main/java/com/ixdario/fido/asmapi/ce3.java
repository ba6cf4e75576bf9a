// Stand-in for the client of an outside authorization SDK that the purchase screens' view models start
// (SdkAuthViewModel); the SDK is not in the tree and is known only by its obfuscated names.
// Sign-in services are not rebuilt: a registered callback hears at once that the caller is not authorized.
// c(): the client, e(Context): start, g(callback): register, h(): release.
package com.ixdario.fido.asmapi;

import android.content.Context;

public final class ce3 {
    private Context context;
    private od3 callback;

    private ce3() {
    }

    public static ce3 c() {
        return new ce3();
    }

    public void e(Context context) {
        this.context = context.getApplicationContext();
    }

    public void g(od3 callback) {
        this.callback = callback;
        callback.e();
    }

    public void h() {
        callback = null;
        context = null;
    }
}
