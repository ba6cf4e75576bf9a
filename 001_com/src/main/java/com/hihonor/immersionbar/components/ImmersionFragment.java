/*
 * Abstract Fragment base that relays its lifecycle events to a per-instance ImmersionDelegate and,
 * for hidden, visibility-hint, pause and view-created events, also to FragmentTrackHelper. Each
 * override calls the superclass first, then the delegate, then the tracker, so the delegate runs
 * after the framework has updated the fragment. Subclasses inherit immersion as enabled and may
 * override the four empty lazy-load and visibility hooks.
 */
package com.hihonor.immersionbar.components;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ixdario.fido.asmapi.ImmersionDelegate;
import com.ixdario.fido.asmapi.ImmersionOwner;
import com.networkbench.agent.impl.fragmentadapt.FragmentTrackHelper;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 带沉浸处理的Fragment
 */
@NBSInstrumented
public abstract class ImmersionFragment extends Fragment implements ImmersionOwner {

    /**
     * Built during field initialization with this fragment as owner, so it exists before any
     * lifecycle callback reaches it; public, so subclasses use the same instance.
     */
    public ImmersionDelegate immersionDelegate = new ImmersionDelegate(this);

    @Override
    public boolean isImmersionEnabled() {
        // Returns true unconditionally; a subclass overrides this to report otherwise.
        return true;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        immersionDelegate.onCreate(savedInstanceState);
    }

    /**
     * Empty default hook; this hook and the three below do nothing unless a subclass overrides
     * them.
     */
    @Override
    public void onBeforeLazyLoad() {

    }

    @Override
    public void onInvisible() {

    }

    @Override
    public void onAfterLazyLoad() {

    }

    @Override
    public void onVisible() {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        immersionDelegate.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The delegate's onViewCreated is invoked here in onCreate, before the fragment's view
        // exists, while the delegate's onCreate runs later, from onActivityCreated.
        immersionDelegate.onViewCreated(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        immersionDelegate.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        immersionDelegate.setUserVisibleHint(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        immersionDelegate.onVisibilityChanged(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    @Override
    public void onPause() {
        super.onPause();
        immersionDelegate.dispatchInvisible();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Unlike onPause, resume is reported only to the delegate and not to FragmentTrackHelper.
        immersionDelegate.dispatchVisible();
    }
    @Override
    @NBSInstrumented
    public void onViewCreated(View view,  Bundle savedInstanceState) {
        super.onViewCreated(view,savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }
}
