/*
 * Delays a fragment's immersion setup until its view has been created, it is visible to the user,
 * and its owner enables immersion. The host fragment forwards its lifecycle events here, and each
 * of these repeats the readiness check. onCreated must run first, because it sets the view-ready
 * flag that the check needs.
 */
package com.ixdario.fido.asmapi;

import android.content.res.Configuration;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public class FragmentImmersionHelper {

	public Fragment fragment;
	public SimpleImmersionOwner owner;
	/**
	 * 标志位，View已经初始化完成
	 */
	public boolean visibleReady;

	/**
	 * The fragment must implement SimpleImmersionOwner, otherwise construction throws
	 * IllegalArgumentException.
	 */
	public FragmentImmersionHelper(Fragment fragment) {
		this.fragment = fragment;

		if (!(fragment instanceof SimpleImmersionOwner))
			throw new IllegalArgumentException("Fragment请实现SimpleImmersionOwner接口");

		this.owner = (SimpleImmersionOwner) fragment;
	}

	public void onCreated(@Nullable Bundle savedInstanceState) {
		visibleReady = true;
		lazyLoadIfReady();
	}

	public void onConfigurationChanged(Configuration newConfig) {
		lazyLoadIfReady();
	}

	/**
	 * Drops both references. After this, lazyLoadIfReady does nothing and setFragmentHidden is
	 * ignored.
	 */
	public void onDestroy() {
		this.fragment = null;
		this.owner = null;
	}

	/**
	 * Maps hidden to the inverse user-visible hint, so a hidden fragment fails the check. This
	 * does not run the check itself; onHiddenChanged does.
	 */
	public void setFragmentHidden(boolean hidden) {
		if (this.fragment != null) {
			this.fragment.setUserVisibleHint(!hidden);
		}
	}

	/**
	 * Calls initImmersion every time all four conditions hold, not only the first time.
	 */
	public final void lazyLoadIfReady() {
		if (fragment != null && visibleReady && fragment.getUserVisibleHint() && owner.isImmersionEnabled()) {
			owner.initImmersion();
		}
	}

	public void onHiddenChanged(boolean hidden) {
		lazyLoadIfReady();
	}

}
