/*
 * Implements the Android service connection callbacks with empty bodies, so connect and disconnect
 * notifications are received and ignored.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public class BoundConnection implements ServiceConnection {

    @Override
    public void onServiceConnected(ComponentName component, IBinder service) {

    }

    @Override
    public void onServiceDisconnected(ComponentName component) {

    }

}
