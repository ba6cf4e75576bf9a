// Stand-in for the China Mobile one-tap login SDK (com.cmic.sso.sdk), which no registry serves.
// Carrier login is not rebuilt: every request is answered as unavailable (a null result), never with a token.
package com.cmic.sso.sdk.auth;

import org.json.JSONObject;

public interface TokenListener {
    void onGetTokenComplete(JSONObject jsonObject);
}
