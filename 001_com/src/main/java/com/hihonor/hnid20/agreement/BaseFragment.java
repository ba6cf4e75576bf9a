/*
 * Abstract base for the agreement screens. The static factories map a layout id to one of four
 * concrete fragments and store the launch options in its argument bundle, and getFragmentTag maps
 * the same id to a tag string. On the instance side, onSaveInstanceState records whether the
 * fragment is hidden, and onCreate replays that state through a fragment transaction when the
 * fragment is recreated. The remaining lifecycle overrides call super and then report the event to
 * FragmentTrackHelper. Subclasses supply needsAgreementCheck.
 */
package com.hihonor.hnid20.agreement;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;

import com.ixdario.fido.asmapi.CalreToListener;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.util.log.LogX;
import com.networkbench.agent.impl.fragmentadapt.FragmentTrackHelper;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

public abstract class BaseFragment extends Fragment implements CalreToListener {
    /**
     * The predicates are tested in a fixed order and the first match wins, so an id that satisfies
     * two of them gets the earlier fragment. An id that matches none is logged and null is
     * returned, so callers must handle null.
     */
    public static BaseFragment createAgreementFragment(String layoutId, boolean canChangeCountry, String countryCode,
                                                       boolean isChildRegister, boolean isChildUpdate, int siteId, boolean isFromOneKey, boolean isBindHnAccount) {
        LogX.i("BaseFragment", "Enter newInstance, layoutID: " + layoutId, true);
        BaseFragment baseFragment = null;
        if (SiteCountryDataManager.isLayoutID1(layoutId)) {
            baseFragment = new InternalAgreementFragment();
        } else if (SiteCountryDataManager.isLayoutID2(layoutId)) {
            baseFragment = new OldAgreementFragment();
        } else if (SiteCountryDataManager.isSevFiveLayoutID(layoutId)) {
            baseFragment = new OverSeaAgreementFragment();
        } else if (SiteCountryDataManager.isCenter2LayoutID(layoutId)) {
            baseFragment = new Center2AgreementFragment();
        } else {
            LogX.e("BaseFragment", "error layoutid = " + layoutId, true);
        }
        // Arguments are attached only to a real fragment. Subclasses read these exact keys back,
        // so a key renamed here must be renamed in every reader.
        if (baseFragment != null) {
            Bundle args = new Bundle();
            args.putBoolean("KEY_CAN_CHANGE_COUNTRY", canChangeCountry);
            args.putString("KEY_COUNTRY_CODE", countryCode);
            args.putBoolean("KEY_IS_CHILD_REGISTER", isChildRegister);
            args.putBoolean("KEY_IS_CHILD_UPDATE", isChildUpdate);
            args.putInt("KEY_SITE_ID", siteId);
            args.putBoolean("KEY_FROM_ONE_KEY", isFromOneKey);
            args.putBoolean("KEY_IS_BIND_HN_ACCOUNT", isBindHnAccount);
            baseFragment.setArguments(args);
        }
        return baseFragment;
    }


    /**
     * Picks the fragment the same way as createAgreementFragment. The bundle also carries the
     * third account type under KEY_THIRD_ACCOUNT_TYPE and the bind flag under KEY_IS_BIND_HN_ACCOUNT.
     */
    public static BaseFragment createAgreementFragmentWithThirdAccount(String layoutId, boolean canChangeCountry,
                                                                       String countryCode, boolean isChildRegister, boolean isChildUpdate, int siteId,
                                                                       boolean isFromOneKey, boolean isBindHnAccount, String thirdAccountType) {
        LogX.i("BaseFragment", "Enter newInstance, layoutID: " + layoutId, true);
        BaseFragment baseFragment = null;
        if (SiteCountryDataManager.isLayoutID1(layoutId)) {
            baseFragment = new InternalAgreementFragment();
        } else if (SiteCountryDataManager.isLayoutID2(layoutId)) {
            baseFragment = new OldAgreementFragment();
        } else if (SiteCountryDataManager.isSevFiveLayoutID(layoutId)) {
            baseFragment = new OverSeaAgreementFragment();
        } else if (SiteCountryDataManager.isCenter2LayoutID(layoutId)) {
            baseFragment = new Center2AgreementFragment();
        } else {
            LogX.e("BaseFragment", "error layoutid = " + layoutId, true);
        }
        if (baseFragment != null) {
            Bundle args = new Bundle();
            args.putBoolean("KEY_CAN_CHANGE_COUNTRY", canChangeCountry);
            args.putString("KEY_COUNTRY_CODE", countryCode);
            args.putBoolean("KEY_IS_CHILD_REGISTER", isChildRegister);
            args.putBoolean("KEY_IS_CHILD_UPDATE", isChildUpdate);
            args.putInt("KEY_SITE_ID", siteId);
            args.putBoolean("KEY_FROM_ONE_KEY", isFromOneKey);
            args.putBoolean("KEY_IS_BIND_HN_ACCOUNT", isBindHnAccount);
            args.putString("KEY_THIRD_ACCOUNT_TYPE", thirdAccountType);
            baseFragment.setArguments(args);
        }
        return baseFragment;
    }

    /**
     * The checks follow the factory's order but have no isLayoutID2 branch. An id matching
     * isLayoutID2 and an unknown id therefore both get "NORMALTAG".
     */
    public static String getFragmentTag(String layoutId) {
        String tag;
        if (SiteCountryDataManager.isLayoutID1(layoutId)) {
            tag = "INTERNALTAG";
        } else if (SiteCountryDataManager.isSevFiveLayoutID(layoutId)) {
            tag = "FIVE_SEVENTAG";
        } else if (SiteCountryDataManager.isCenter2LayoutID(layoutId)) {
            tag = "CENTER_TWO";
        } else {
            tag = "NORMALTAG";
        }
        return tag;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A saved state exists only when the system recreates the fragment. The flag comes from
        // onSaveInstanceState below, and getBoolean yields false if the key is absent.
        if (savedInstanceState != null) {
            boolean isHidden = savedInstanceState.getBoolean("STATE_SAVE_IS_HIDDEN");
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            // A saved hidden flag re-hides the restored fragment. Otherwise show is queued only
            // when the fragment is not yet added. The transaction is committed in both cases.
            if (isHidden) {
                ft.hide(this);
            } else if (!isAdded()) {
                ft.show(this);
            }
            ft.commit();
        }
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
    public void onSaveInstanceState(Bundle outState) {
        // Writes the flag that onCreate reads on recreation.
        outState.putBoolean("STATE_SAVE_IS_HIDDEN", isHidden());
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

    public abstract boolean needsAgreementCheck();
}
