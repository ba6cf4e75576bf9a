/*
 * Contract for a behavior captcha provider chosen by BehaviorVerifyManager: init binds the context
 * and manager, and verify reports through the VerifyCallback.
 */
package com.hihonor.hnid.behavior;

import android.content.Context;
import android.os.Bundle;

public interface BehaviorVerifier {
    void changeLayout();

    void init(Context context, BehaviorVerifyManager behaviorVerifyManager);

    void onDestroy();

    void verify(Bundle bundle, BehaviorVerifyManager.VerifyCallback verifyCallback);
}
