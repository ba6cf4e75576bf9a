/*
 * Callback that receives the result Bundle of a lock-screen password check.
 */
package com.hihonor.hnid20.engine.trustcircle;

import android.os.Bundle;

public interface LockScreenPwdVerifyView {

    void onLookScreenPwdVerifyResult(Bundle bundle);

}
