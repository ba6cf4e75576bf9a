/*
 * Works like RequestManagerFragment, but is built on the androidx Fragment, so it is attached
 * through an androidx fragment manager. One ImmersionBarDelegate is created lazily by the first
 * getter call and shared by all later calls until onDestroy releases it. Lifecycle callbacks reach
 * the delegate only while it exists, and the tracking overrides report to FragmentTrackHelper
 * after the superclass call.
 */
package com.hihonor.immersionbar;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ixdario.fido.asmapi.ImmersionBarDelegate;
import com.networkbench.agent.impl.fragmentadapt.FragmentTrackHelper;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * SupportFragment管理类
 */

public final class SupportRequestManagerFragment extends Fragment {

    public ImmersionBarDelegate delegate;

    public SupportRequestManagerFragment() {
    }

    /**
     * 获取沉浸式
     */
    public BaseUikitHelper getImmersionBar(Activity activity, Dialog dialog) {
        if (delegate == null) {
            delegate = new ImmersionBarDelegate(activity, dialog);
        }
        // When the delegate already exists, the activity and dialog passed here have no effect;
        // the first caller's arguments win.
        return delegate.get();
    }

    public BaseUikitHelper getImmersionBarForObject(Object obj) {
        if (delegate == null) {
            // Uses the same one-time creation as getImmersionBar, so a mix of the two getters
            // shares whichever delegate was built first.
            delegate = new ImmersionBarDelegate(obj);
        }
        return delegate.get();
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (delegate != null) {
            // Hands over the configuration current at activity creation, read from this fragment's
            // resources.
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
            // Nulling the field after onDestroy stops later lifecycle callbacks from reaching a
            // destroyed delegate and lets a new one be created.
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
