/*
 * Forwards activity results to the ActivityResultDispatcher singleton and tracks which request
 * codes are still awaiting a result. Each delivered result first drops its code from
 * pendingRequestCodes and then reaches the dispatcher with the host activity. When the fragment is
 * destroyed and its activity is finishing, listeners for any codes still pending are unregistered
 * from the dispatcher. The remaining overrides call super and then report the lifecycle event to
 * FragmentTrackHelper.
 */
package com.hihonor.hmf.services.ui;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixdario.fido.asmapi.ActivityResultDispatcher;
import com.networkbench.agent.impl.fragmentadapt.FragmentTrackHelper;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.HashSet;
import java.util.Set;

public class ActivityResultFragment extends Fragment {

    /**
     * Codes are added outside this class. This class removes a code when its result arrives and
     * clears the whole set on a finishing destroy.
     */
    public Set<Integer> pendingRequestCodes = new HashSet<>();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Removing the code before dispatch means a later onDestroy will not unregister the
        // listener for a result that was already delivered.
        pendingRequestCodes.remove(requestCode);
        ActivityResultDispatcher.getInstance()
                .onActivityResult(getActivity(), requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleanup runs only when the activity exists and is finishing. A destroy while the
        // activity stays alive keeps the listeners registered, so their results can still be
        // dispatched.
        if (getActivity() == null || !getActivity().isFinishing()) {
            return;
        }

        for (int requestCode : pendingRequestCodes) {
            ActivityResultDispatcher.getInstance().removeListener(requestCode);
        }
        pendingRequestCodes.clear();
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

    @Override
    @NBSInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

}
