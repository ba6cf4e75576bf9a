/*
 * Gives an activity ViewModel storage and an AndroidX lifecycle. Lifecycle events reach
 * lifecycleRegistry through a LifecycleDispatcherFragment that onCreate installs. The observer
 * registered in the constructor clears the store on ON_DESTROY, unless the activity is being
 * recreated for a configuration change. The store is handed across recreation by
 * onRetainNonConfigurationInstance, and ensureViewModelStore picks it up again lazily on first
 * use.
 */
package com.hihonor.hnid20;

import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

public class BaseComponentActivity extends Base20Activity implements ViewModelStoreOwner, LifecycleOwner {
    public final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);
    public ViewModelStore viewModelStore;

    public BaseComponentActivity() {
        this.getLifecycle().addObserver((LifecycleEventObserver) (owner, event) -> this.onLifecycleEvent(owner, event));
    }

    private void onLifecycleEvent(LifecycleOwner owner, Lifecycle.Event event) {
        // During a configuration change the store is kept, so its ViewModels survive into the new
        // instance.
        if (event == Lifecycle.Event.ON_DESTROY && !this.isChangingConfigurations()) {
            this.getViewModelStore().clear();
        }

    }

    void ensureViewModelStore() {
        if (this.viewModelStore == null) {
            // Holds what the previous instance's onRetainNonConfigurationInstance returned;
            // anything other than a ViewModelStore is rejected.
            Object lastInstance = this.getLastNonConfigurationInstance();
            if (lastInstance != null) {
                if (!(lastInstance instanceof ViewModelStore)) {
                    throw new IllegalStateException(
                        "Invalid ViewModelStore. Please ensure ViewModelStore was retained. ");
                }

                this.viewModelStore = (ViewModelStore) lastInstance;
            } else {
                this.viewModelStore = new ViewModelStore();
            }
        }

    }

    @Override
    public void finish() {
        super.finish();
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return this.lifecycleRegistry;
    }

    @NonNull
    @Override
    public ViewModelStore getViewModelStore() {
        // A request made before the activity is attached to its application throws instead of
        // creating a store.
        if (this.getApplication() == null) {
            throw new IllegalStateException(
                "Activity not attached to Application. Don't request ViewModel before onCreate is called. ");
        } else {
            this.ensureViewModelStore();
            return this.viewModelStore;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LifecycleDispatcherFragment.install(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    @Nullable
    public final Object onRetainNonConfigurationInstance() {
        Log.w("BaseComponentActivity", "onRetainNonConfigurationInstance invoked. ");
        // This is null if no ViewModel was ever requested, and the next instance then starts with
        // a fresh store.
        return this.viewModelStore;
    }
}
