package com.ixdario.fido.asmapi;

import android.content.res.Configuration;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Drives an ImmersionOwner fragment: the lazy load before and after its view, the immersion once
 * it is user-visible, and the visible / invisible events.
 */
public class ImmersionDelegate {
    public Fragment fragment;
    public ImmersionOwner owner;
    public boolean viewReady;
    public boolean beforeLoaded;
    public boolean afterLoaded;

    public ImmersionDelegate(Object fragment) {
        if (!(fragment instanceof ImmersionOwner)) {
            throw new IllegalArgumentException("Fragment请实现ImmersionOwner接口");
        }
        this.fragment = (Fragment) fragment;
        this.owner = (ImmersionOwner) fragment;
    }

    /** The fragment is created: the part of the lazy load that needs no view runs when it is shown. */
    public void onViewCreated(Bundle savedInstanceState) {
        if (isShown()) {
            loadBefore();
        }
    }

    /** The activity is created: the view stands, so a shown fragment loads and gets its immersion. */
    public void onCreate(Bundle savedInstanceState) {
        viewReady = true;
        if (isShown()) {
            load();
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        if (viewReady && isShown() && owner.isImmersionEnabled()) {
            owner.initImmersion();
        }
    }

    public void onDestroy() {
        fragment = null;
        owner = null;
    }

    /** Hiding the fragment clears its user-visible hint, showing it sets the hint. */
    public void setUserVisibleHint(boolean hidden) {
        if (fragment != null) {
            fragment.setUserVisibleHint(!hidden);
        }
    }

    public void onVisibilityChanged(boolean visible) {
        if (!viewReady || owner == null) {
            return;
        }
        if (visible) {
            load();
            owner.onVisible();
        } else {
            owner.onInvisible();
        }
    }

    public void dispatchVisible() {
        if (isShown()) {
            owner.onVisible();
        }
    }

    public void dispatchInvisible() {
        if (isShown()) {
            owner.onInvisible();
        }
    }

    private boolean isShown() {
        return fragment != null && owner != null && fragment.getUserVisibleHint();
    }

    private void loadBefore() {
        if (!beforeLoaded) {
            beforeLoaded = true;
            owner.onBeforeLazyLoad();
        }
    }

    private void load() {
        loadBefore();
        if (owner.isImmersionEnabled()) {
            owner.initImmersion();
        }
        if (!afterLoaded) {
            afterLoaded = true;
            owner.onAfterLazyLoad();
        }
    }
}
