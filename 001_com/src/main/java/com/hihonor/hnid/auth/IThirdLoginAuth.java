/*
 * Contract for a third-party login: start with login, then forward activity results so the outcome
 * reaches the callback.
 */
package com.hihonor.hnid.auth;

import android.app.Activity;
import android.content.Intent;

import com.hihonor.hnid.datatype.ThirdAuthInfoCallBack;

public interface IThirdLoginAuth<T extends ThirdAuthInfoCallBack> {
    void login(Activity activity, T callback);

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
