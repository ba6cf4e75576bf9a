/*
 * Test screen that ends itself with a chosen result for whichever activity launched it for a
 * result. onCreate inflates a layout holding five buttons and gives each its own listener. One
 * listener finishes with RESULT_OK and no data. The other four finish with RESULT_CANCELED plus an
 * Intent whose "key_returnCode" extra carries a fixed string code, so the caller tells them apart
 * only by that string.
 */
package com.hihonor.hnid20.homecountry;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.hihonor.hnid.R;

import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid20.Base20Activity;
import com.hihonor.uikit.hwbutton.widget.HwButton;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

public class TestHomeCountryActivity extends Base20Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogX.i("TestHomeCountryActivity", "onCreate", true);
        // The layout must be set before the findViewById calls below, or they return null and
        // setOnClickListener throws.
        setContentView(R.layout.cloudsetting_home_country_test_layout);

        HwButton bindCardOkButton = findViewById(R.id.btn_bind_card_ok);
        HwButton bindCardFailButton = findViewById(R.id.btn_bind_card_fail);
        HwButton paramErrorButton = findViewById(R.id.btn_param_error);
        HwButton bindCardNotSupportButton = findViewById(R.id.btn_bind_card_not_support);
        HwButton stInvalidButton = findViewById(R.id.btn_st_invalid);
        // Each button gets a new listener of a distinct inner class, so one tap maps to exactly
        // one result.
        bindCardOkButton.setOnClickListener(new BindCardOkClickListener());
        bindCardFailButton.setOnClickListener(new BindCardFailClickListener());
        paramErrorButton.setOnClickListener(new ParamErrorClickListener());
        bindCardNotSupportButton.setOnClickListener(new BindCardNotSupportClickListener());
        stInvalidButton.setOnClickListener(new StInvalidClickListener());
    }

    @Override
    public void onResume() {
        // Logs before calling super, so the entry appears before any base-class resume work.
        LogX.i("TestHomeCountryActivity", "onResume", true);
        super.onResume();
    }

    @NBSInstrumented
    public final class BindCardOkClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            NBSActionInstrumentation.onClickEventEnter(view);
            // The result carries no data Intent, so the caller's onActivityResult gets null data
            // and no return code.
            TestHomeCountryActivity.this.setResult(Activity.RESULT_OK);
            // finish() does not return early, so the exit instrumentation call after it still
            // runs.
            TestHomeCountryActivity.this.finish();
            // Pairs with the enter call at the start of onClick; each listener brackets its work
            // the same way.
            NBSActionInstrumentation.onClickEventExit();
        }
    }

    @NBSInstrumented
    public final class BindCardFailClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            NBSActionInstrumentation.onClickEventEnter(view);
            Intent intent = new Intent();
            // The code is stored as a String, so the receiver must read it with getStringExtra,
            // not getIntExtra.
            intent.putExtra("key_returnCode", "3003");
            TestHomeCountryActivity.this.setResult(Activity.RESULT_CANCELED, intent);
            TestHomeCountryActivity.this.finish();
            NBSActionInstrumentation.onClickEventExit();
        }
    }

    @NBSInstrumented
    public final class ParamErrorClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            NBSActionInstrumentation.onClickEventEnter(view);
            Intent intent = new Intent();
            // Same RESULT_CANCELED pattern as the listener above; only the code string "3001"
            // differs.
            intent.putExtra("key_returnCode", "3001");
            TestHomeCountryActivity.this.setResult(Activity.RESULT_CANCELED, intent);
            TestHomeCountryActivity.this.finish();
            NBSActionInstrumentation.onClickEventExit();
        }
    }

    @NBSInstrumented
    public final class BindCardNotSupportClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            NBSActionInstrumentation.onClickEventEnter(view);
            Intent intent = new Intent();
            // Code "3002", read the same way as the other canceled results.
            intent.putExtra("key_returnCode", "3002");
            TestHomeCountryActivity.this.setResult(Activity.RESULT_CANCELED, intent);
            TestHomeCountryActivity.this.finish();
            NBSActionInstrumentation.onClickEventExit();
        }
    }

    @NBSInstrumented
    public final class StInvalidClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            NBSActionInstrumentation.onClickEventEnter(view);
            Intent intent = new Intent();
            // Code "3004", the last of the four canceled variants.
            intent.putExtra("key_returnCode", "3004");
            TestHomeCountryActivity.this.setResult(Activity.RESULT_CANCELED, intent);
            TestHomeCountryActivity.this.finish();
            NBSActionInstrumentation.onClickEventExit();
        }
    }
}
