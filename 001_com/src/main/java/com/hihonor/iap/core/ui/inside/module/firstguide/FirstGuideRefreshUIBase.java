/*
 * Holds the state shared by the first-guide refresh classes: the host activity, its container, the
 * PaymentAndBillViewModel, and the IAPEnv looked up when the object is built. initView must be
 * called before any subclass method that uses viewModel. It also registers the object on the
 * activity lifecycle, so onDestroy drops the activity and container.
 */
package com.hihonor.iap.core.ui.inside.module.firstguide;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;

import com.ixdario.fido.asmapi.ServiceLocator;
import com.hihonor.iap.core.api.IAPEnv;
import com.hihonor.iap.core.ui.activity.BaseIapActivity;
import com.hihonor.iap.core.ui.inside.PaymentAndBillViewModel;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;

public abstract class FirstGuideRefreshUIBase implements DefaultLifecycleObserver {
	public BaseIapActivity activity;
	public PaymentAndBillViewModel viewModel;
	public ViewGroup container;
	public final IAPEnv env = ServiceLocator.getDefault().get(IAPEnv.class);
	public void initView(BaseIapActivity activity, ViewGroup container, long callingProcessPid) {
		IapLogUtils.printlnDebug("FirstGuideRefreshUIBase", "initView " + container);
		this.activity = activity;
		this.container = container;
		this.activity.getLifecycle().addObserver(this);
		// ViewModelProvider scoped to the activity returns the same PaymentAndBillViewModel to
		// every refresh object on that activity, so they all share its live data.
		viewModel = new ViewModelProvider(activity).get(PaymentAndBillViewModel.class);
	}

	public final String getStringRes(int resId) {
		// Returns an empty string before initView or after onDestroy, when activity is null.
		return activity != null ? activity.getString(resId) : "";
	}

	public final void hideLoading() {
		if (this.activity != null) {
			this.activity.dismissLoading();
		}
	}
	@Override
	public void onDestroy(@NonNull LifecycleOwner lifecycleOwner) {
		DefaultLifecycleObserver.super.onDestroy(lifecycleOwner);
		this.activity = null;
		this.container = null;
	}
}
