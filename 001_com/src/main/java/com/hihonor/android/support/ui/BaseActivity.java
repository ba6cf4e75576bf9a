package com.hihonor.android.support.ui;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.Network;
import android.view.View;

import com.hihonor.android.support.global.Reloadable;

import java.util.List;

/**
 * Base of the support screens. A screen shows the results of its request tasks (viewUpdate) and
 * shows or hides its content (setChildVisibility): while it is in front, the content is hidden
 * when the network is lost and shown again, with reloadWhenNetworkReady, when it comes back.
 */
public abstract class BaseActivity extends Activity implements Reloadable {
    private ConnectivityManager.NetworkCallback networkCallback;

    /**
     * Shows a task's result; dataType is the element type of the list (null list: the request
     * failed).
     */
    @SuppressWarnings("rawtypes")
    public abstract void viewUpdate(List list, Class dataType);

    public abstract void setChildVisibility(int visibility);

    @Override
    public void reloadWhenNetworkReady() {
    }

    @Override
    public void onResume() {
        super.onResume();
        ConnectivityManager manager = getSystemService(ConnectivityManager.class);
        if (manager == null || networkCallback != null) {
            return;
        }
        networkCallback = new ConnectivityManager.NetworkCallback() {
            private boolean lost;

            @Override
            public void onAvailable(Network network) {
                if (lost) {
                    lost = false;
                    runOnUiThread(() -> {
                        setChildVisibility(View.VISIBLE);
                        reloadWhenNetworkReady();
                    });
                }
            }

            @Override
            public void onLost(Network network) {
                lost = true;
                runOnUiThread(() -> setChildVisibility(View.GONE));
            }
        };
        manager.registerDefaultNetworkCallback(networkCallback);
    }

    @Override
    public void onPause() {
        super.onPause();
        ConnectivityManager manager = getSystemService(ConnectivityManager.class);
        if (manager != null && networkCallback != null) {
            manager.unregisterNetworkCallback(networkCallback);
        }
        networkCallback = null;
    }
}
