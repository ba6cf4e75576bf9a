/*
 * Lighter abstract Fragment that relays creation, configuration, destruction and visibility events
 * to a FragmentImmersionHelper and reports hidden, visibility-hint, pause and view-created events
 * to FragmentTrackHelper. Unlike ImmersionFragment it has no lazy-load hooks and does not notify
 * its helper on pause or resume.
 */
package com.hihonor.immersionbar.components;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ixdario.fido.asmapi.FragmentImmersionHelper;
import com.ixdario.fido.asmapi.SimpleImmersionOwner;
import com.networkbench.agent.impl.fragmentadapt.FragmentTrackHelper;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 简化的沉浸式Fragment
 */
@NBSInstrumented
public abstract class SimpleImmersionFragment extends Fragment implements SimpleImmersionOwner {

    /**
     * Created with this fragment as owner when the fragment is constructed, and shared with
     * subclasses through this public field.
     */
    public FragmentImmersionHelper immersionDelegate = new FragmentImmersionHelper(this);

    @Override
    public boolean isImmersionEnabled() {
        return true;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Helper setup waits until onActivityCreated, so the hosting activity is already attached
        // when it runs.
        immersionDelegate.onCreated(savedInstanceState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        immersionDelegate.onConfigurationChanged(newConfig);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        immersionDelegate.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        immersionDelegate.setFragmentHidden(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint is negated before forwarding, so isVisibleToUser true reaches the helper's
        // onHiddenChanged as false.
        immersionDelegate.onHiddenChanged(!isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    @Override
    @NBSInstrumented
    public void onPause() {
        // Only tracking happens on pause; the helper is not told.
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }
    @Override
    @NBSInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view,savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }
}
