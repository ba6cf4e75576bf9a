// Stand-in for the China Mobile one-tap login SDK (com.cmic.sso.sdk), which no registry serves.
// Carrier login is not rebuilt: every request is answered as unavailable (a null result), never with a token.
// The SDK's own authorization screen; the stand-in never starts it.
package com.cmic.sso.sdk.activity;

import android.app.Activity;

public class LoginAuthActivity extends Activity {
}
