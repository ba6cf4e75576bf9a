/*
 * Extends the auth callback with Graph JSON delivery and a dialog hook.
 */
package com.hihonor.hnid.datatype;

import org.json.JSONObject;

public interface FacebookAuthInfoCallBack extends ThirdAuthInfoCallBack {
    void handleGraphInfo(JSONObject graphInfo);

    void showDialog();
}
