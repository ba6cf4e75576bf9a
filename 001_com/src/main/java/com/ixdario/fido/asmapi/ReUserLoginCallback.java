/*
 * View callback that receives a request code and Intent for reUserLogin.
 */
package com.ixdario.fido.asmapi;

import android.content.Intent;

public interface ReUserLoginCallback extends BaseView {
    void reUserLogin(int requestCode, Intent data);
}
