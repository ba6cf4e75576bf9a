// Stand-in for the face SDK's base screen (com.garrador.utils.CheckPermissionsActivity, outside code that no registry
// serves): a plain Activity; the screens built on it ask for their permissions themselves.
package com.garrador.utils;

import android.app.Activity;

public class CheckPermissionsActivity extends Activity {
}
