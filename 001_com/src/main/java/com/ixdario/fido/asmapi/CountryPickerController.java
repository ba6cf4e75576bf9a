/*
 * Opens the country-picking screen from a host Activity on behalf of an account presenter. The
 * overrides of init, onActivityResult and resume do nothing, so this presenter never reads the
 * picked country.
 */
package com.ixdario.fido.asmapi;

import android.app.Activity;
import android.content.Intent;

import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.memcache.SiteCountryInfo;
import com.hihonor.hnid20.AccountPresenter;
import com.hihonor.hnid20.login.loginbysms.SmsBaseActivity;

import java.util.ArrayList;

/**
 * CountryPickerController extends AccountPresenter
 */
public class CountryPickerController extends AccountPresenter {
    public Activity activity;

    public CountryPickerController(final HnAccount hnAccount, final Activity activity) {
        super(hnAccount);
        this.activity = activity;
    }

    @Override
    public void init(Intent intent) {

    }

    /**
     * start CountryPick Activity
     */
    public void startCountryPicker(boolean isOversea, String appId, String needCountryCode,
                                   int requestCode, ArrayList<SiteCountryInfo> registerCountryList) {
        // SmsBaseActivity builds the intent from the oversea flag, the app id and the needed
        // country code.
        Intent intent = SmsBaseActivity.getChooseCountryIntent(isOversea,appId,needCountryCode);
        // The list of countries open to registration is attached as a parcelable list under
        // "registerCountryList".
        intent.putParcelableArrayListExtra("registerCountryList", registerCountryList);
        // The picked result comes back to the host Activity with this requestCode.
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void resume() {

    }

}
