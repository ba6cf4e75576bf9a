/*
 * Concrete country picker screen: the base activity builds and loads the list, and when a country
 * row is tapped this class returns the chosen SiteCountryInfo to the caller under the extra
 * CHOOSE_COUNTRY and then closes. An incoming addPhoneNum flag switches the result code. The
 * lifecycle and input overrides only wrap the inherited behaviour with instrumentation begin and
 * end calls.
 */
package com.hihonor.hnid20.login.countrylist;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.hihonor.hnid.common.memcache.SiteCountryInfo;
import com.hihonor.hnid.common.util.log.LogX;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class ChooseCountryActivity extends ChooseCountryCommonActivity {
    /**
     * Set from the launching intent in onCreate; when true, the selection is reported with result
     * code 1 instead of RESULT_OK.
     */
    public boolean addPhoneNum = false;
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean shouldLoadCountries() {
        // Returning true makes the base onCreate request the full country list as soon as the
        // views are set up.
        return true;
    }

    @Override
    public void onCountrySelected(SiteCountryInfo siteCountryInfo) {
        // A null selection is logged, and the screen stays open with no result set.
        if (siteCountryInfo == null) {
            LogX.e("ChooseCountryActivity", "siteCountryInfo is null.", true);
            return;
        }

        Intent intent = new Intent();
        intent.putExtra("CHOOSE_COUNTRY", siteCountryInfo);
        if (addPhoneNum) {
            // Code 1 equals Activity.RESULT_FIRST_USER, which differs from RESULT_OK (-1), so the
            // caller can tell the add-phone-number flow apart.
            setResult(1, intent);
        } else {
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        LogX.i("ChooseCountryActivity", "onCreate", true);

        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // Read after super.onCreate, which has already built the views and may have started
        // loading; the flag only matters once a country is chosen.
        addPhoneNum = intent.getBooleanExtra("addPhoneNum", false);

        handleNavigationUI();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();

    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();

    }

    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }
}
