/*
 * Base for handlers that each act on one received inner broadcast intent.
 */
package com.hihonor.hnid.common.innercall.innerbroadcast;

import android.content.Intent;

public abstract class HnidInnerBroadcastEntity {
    public abstract void onReceiveInnerBroadcast(Intent intent);
}
