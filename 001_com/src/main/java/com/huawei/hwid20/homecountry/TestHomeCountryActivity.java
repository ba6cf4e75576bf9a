/*
 * Shows a test layout with five buttons, each of which ends the activity with a fixed result. One
 * button returns RESULT_OK with no data. The other four return RESULT_CANCELED with a distinct
 * "key_returnCode" string extra, so a caller can check its handling of each outcome.
 */
package com.huawei.hwid20.homecountry;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.huawei.hwid.R;
import com.huawei.hwid20.Base20Activity;

import support.account.business.homecountry.Logger2;

public class TestHomeCountryActivity extends Base20Activity {
    private static final String TAG = "TestHomeCountryActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger2.log(TAG, "onCreate", true);
        setContentView(R.layout.cloudsetting_home_country_test_layout);

        // All five buttons are used without null checks, so the layout must define every one of
        // these ids.
        Button addCardButton = findViewById(R.id.btn_bind_card_ok);
        Button modifyCardButton = findViewById(R.id.btn_bind_card_fail);
        Button cancelButton = findViewById(R.id.btn_param_error);
        Button modifyFailButton = findViewById(R.id.btn_bind_card_not_support);
        Button discardWarningButton = findViewById(R.id.btn_st_invalid);
        addCardButton.setOnClickListener(new OkClickListener());
        modifyCardButton.setOnClickListener(new BindCardFailClickListener());
        cancelButton.setOnClickListener(new ParamErrorClickListener());
        modifyFailButton.setOnClickListener(new BindCardNotSupportClickListener());
        discardWarningButton.setOnClickListener(new StInvalidClickListener());
    }

    @Override
    public void onResume() {
        Logger2.log(TAG, "onResume", true);
        super.onResume();
    }

    /**
     * The only path that returns RESULT_OK, and it attaches no intent.
     */
    private final class OkClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            setResult(RESULT_OK);
            finish();
        }
    }

    private final class BindCardFailClickListener implements View.OnClickListener {

        /**
         * The return code is put as a String, so a reader must fetch it with getStringExtra rather
         * than as an int.
         */
        @Override
        public void onClick(View view) {
            Intent intent = new Intent();
            intent.putExtra("key_returnCode", "3003");
            setResult(RESULT_CANCELED, intent);
            finish();
        }
    }

    private final class ParamErrorClickListener implements View.OnClickListener {

        /**
         * Same shape as the other cancel listeners; only the "3001" value differs.
         */
        @Override
        public void onClick(View view) {
            Intent intent = new Intent();
            intent.putExtra("key_returnCode", "3001");
            setResult(RESULT_CANCELED, intent);
            finish();
        }
    }

    private final class BindCardNotSupportClickListener implements View.OnClickListener {

        /**
         * Finishes with RESULT_CANCELED and "3002" under the shared key.
         */
        @Override
        public void onClick(View view) {
            Intent intent = new Intent();
            intent.putExtra("key_returnCode", "3002");
            setResult(RESULT_CANCELED, intent);
            finish();
        }
    }

    private final class StInvalidClickListener implements View.OnClickListener {

        /**
         * Finishes with RESULT_CANCELED and "3004" under the shared key.
         */
        @Override
        public void onClick(View view) {
            Intent intent = new Intent();
            intent.putExtra("key_returnCode", "3004");
            setResult(RESULT_CANCELED, intent);
            finish();
        }
    }
}
