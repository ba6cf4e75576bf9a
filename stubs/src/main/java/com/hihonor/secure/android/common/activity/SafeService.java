// Stand-in for the secure SDK's SafeService base (com.hihonor.secure.android.common, outside code
// that no registry serves). The program's services override android.app.Service's own hooks
// (onCreate, onBind, onStartCommand, onDestroy), which this base leaves as they are.
package com.hihonor.secure.android.common.activity;

import android.app.Service;

public abstract class SafeService extends Service {
}
