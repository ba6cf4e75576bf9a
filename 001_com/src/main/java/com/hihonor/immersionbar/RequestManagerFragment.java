/*
 * Holds one ImmersionBarDelegate per platform fragment instance and forwards the fragment's
 * lifecycle to it. The delegate is created lazily by the first getImmersionBar or
 * getImmersionBarForObject call, and later calls return from that same delegate whatever arguments
 * they pass, until onDestroy releases it and nulls the field. Each lifecycle forward is skipped
 * while no delegate exists, and the tracking overrides only report to FragmentTrackHelper after
 * the superclass call.
 */
package com.hihonor.immersionbar;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.ixdario.fido.asmapi.ImmersionBarDelegate;
import com.networkbench.agent.impl.fragmentadapt.FragmentTrackHelper;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Fragment管理类
 */
public final class RequestManagerFragment extends Fragment {

    public ImmersionBarDelegate delegate;

    public RequestManagerFragment() {
    }

    /**
     * 获取沉浸式
     */
    public BaseUikitHelper getImmersionBar(Activity activity, Dialog dialog) {
        if (delegate == null) {
            delegate = new ImmersionBarDelegate(activity, dialog);
        }
        // If a delegate was made earlier from other arguments, the activity and dialog passed here
        // are ignored.
        return delegate.get();
    }

    public BaseUikitHelper getImmersionBarForObject(Object obj) {
        if (delegate == null) {
            delegate = new ImmersionBarDelegate(obj);
        }
        return delegate.get();
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (delegate != null) {
            // Passes the current resource configuration so the delegate starts from the state in
            // effect when the activity is created.
            delegate.onActivityCreated(getResources().getConfiguration());
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (delegate != null) {
            delegate.onResume();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (delegate != null) {
            delegate.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (delegate != null) {
            delegate.onDestroy();
            // Clearing the field lets a later getter build a fresh delegate instead of reusing one
            // that has been destroyed.
            delegate = null;
        }
    }

    @Override
    @NBSInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    @Override
    @NBSInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @NBSInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);

    }

    @Override
    @NBSInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }
}
