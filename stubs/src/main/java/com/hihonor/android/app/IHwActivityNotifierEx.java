// Stand-in for the ROM's activity notifier (com.hihonor.android.app, ROM extension API that no
// registry serves). Only its type is used; a device without the extension never calls it.
package com.hihonor.android.app;

public abstract class IHwActivityNotifierEx {
}
