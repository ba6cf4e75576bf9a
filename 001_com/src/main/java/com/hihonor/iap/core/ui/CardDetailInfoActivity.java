/*
 * Shows one saved payment method (a Visa, Mir or Mastercard card, or a PayPal account) taken from
 * the launch intent, and lets the user unbind it. handleIntent stores the BindCardInfo extra in
 * bindCardInfo, and onCreate reads that field to pick the icon, labels and number text from the
 * bank code; the activity finishes if the extra or bank code is missing. The unbind button gets an
 * UnbindClickListener, and the static unbindCard shows a loading state and then either reports a
 * network error or fetches account info before the unbind request goes on. onActivityResult sends
 * the results of the identity-check screens to IdPwdVerifyHelper, its IdTokenVerifier or
 * ActivityResultHandler, depending on the request code.
 */
package com.hihonor.iap.core.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.hihonor.iap.core.R;
import com.hihonor.iap.core.api.bean.BindCardInfo;
import com.hihonor.iap.core.base.BaseIapActivity;
import com.hihonor.uikit.hwbutton.widget.HwButton;
import com.hihonor.uikit.hwimageview.widget.HwImageView;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.util.Locale;

import unnamed.AccountInfoHelper;
import unnamed.ActivityResultHandler;
import unnamed.IapLog;
import unnamed.IapUtils;
import unnamed.IdPwdVerifyHelper;
import unnamed.IdTokenVerifier;
import unnamed.IdVerifyLaunchCallback;
import unnamed.IdVerifyQueryTask;
import unnamed.IdVerifyResultCallback;
import unnamed.ThemeHelper;
import unnamed.UnbindCardAccountCallback;
import unnamed.UnbindCardRequest;
import unnamed.UnbindClickListener;
import unnamed.UnbindResultCallback;

@NBSInstrumented
public class CardDetailInfoActivity extends BaseIapActivity {
    private static final String TAG = "CardDetailInfoActivity";

    /**
     * Created in onCreate and used only for results with request code 10025; onActivityResult
     * checks it for null before use.
     */
    public ActivityResultHandler activityResultHandler;

    /**
     * Shared by both verification branches of onActivityResult; it also keeps the IdTokenVerifier,
     * which is created on first use.
     */
    public IdPwdVerifyHelper idPwdVerifyHelper;

    /**
     * Set only by handleIntent; onCreate finishes and unbindCard does nothing while it is null.
     */
    public BindCardInfo bindCardInfo;


    public HwTextView titleView2;

    public HwButton unbindButton;

    public HwImageView cardImageView;

    public HwTextView cardNameView;

    public HwTextView cardTitleView;

    public HwTextView cardNumberView;

    /**
     * Reads the extra a second time only after a non-null check; if it is absent, the activity
     * logs, finishes and leaves bindCardInfo null.
     */
    @Override
    public void handleIntent(Intent intent) {
        if (intent != null && intent.getParcelableExtra("bindCardInfo") != null) {
            bindCardInfo = intent.getParcelableExtra("bindCardInfo");
        } else {
            IapLog.error(TAG, "bindCardInfo is null", true);
            finish();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        // Runs before super.onCreate and setContentView, so any theme it sets is already in effect
        // when the layout inflates.
        ThemeHelper.applyTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_detail);
        cardImageView = findViewById(R.id.iv_card);
        cardNameView = findViewById(R.id.tv_card_name);
        cardTitleView = findViewById(R.id.tv_card_title);
        cardNumberView = findViewById(R.id.tv_card_number);
        titleView2 = findViewById(R.id.hwsubheader_title_left);
        // Clears the background only when the subheader's parent really is a LinearLayout; other
        // parents are left as they are.
        if(titleView2 !=null&&titleView2.getParent()instanceof LinearLayout){
            ((LinearLayout)titleView2.getParent()).setBackground(null);
        }
        unbindButton = findViewById(R.id.btn_unbind);

        activityResultHandler = new ActivityResultHandler();

        setupAppBar(null);

        idPwdVerifyHelper = new IdPwdVerifyHelper();

        titleView2.setText(getResources().getString(R.string.payment_method_information_string));

        // Defaults used when the bank code matches no case: the PayPal icon with empty name, title
        // and button text.
        String cardName = "";
        String cardNumberTitle = "";
        String btnUnbindText = "";
        int cardImage = R.mipmap.ic_card_paypal;
        String cardNumber = "";

        if(bindCardInfo != null&&!TextUtils.isEmpty(bindCardInfo.getBank_code())){
            // For a tail of "1234" this gives "**** 1234"; the PayPal branch below replaces it
            // with the raw tail, unmasked.
            cardNumber = String.format("**** %s", bindCardInfo.getCard_tail());
            // Locale.ROOT keeps the match stable across device locales, so "VISA" and "Visa" both
            // reach the "visa" case.
            switch (bindCardInfo.getBank_code().toLowerCase(Locale.ROOT)){
                case "visa":
                    cardName = "Visa Card";
                    cardNumberTitle = getResources().getString(R.string.card_number);
                    btnUnbindText = getResources().getString(R.string.unbind_bank_card);
                    cardImage = R.mipmap.ic_card_visa;
                    break;
                case "mir":
                    cardName = "Mir Card";
                    cardNumberTitle = getResources().getString(R.string.card_number);
                    btnUnbindText = getResources().getString(R.string.unbind_bank_card);
                    cardImage = R.mipmap.ic_card_mir;
                    break;
                case "mastercard":
                    cardName = "Master Card";
                    cardNumberTitle = getResources().getString(R.string.card_number);
                    btnUnbindText = getResources().getString(R.string.unbind_bank_card);
                    cardImage = R.mipmap.ic_card_master;
                    break;
                case "paypal":
                    cardName = "PayPal";
                    cardNumberTitle = getResources().getString(R.string.account);
                    btnUnbindText = getResources().getString(R.string.button_unbind_paypal);
                    cardImage = R.mipmap.ic_card_paypal;
                    cardNumber = bindCardInfo.getCard_tail();
                    break;

                // An unknown bank code still shows the masked tail, but with the default icon and
                // blank labels.
                default:
                    break;
            }

            cardImageView.setImageResource(cardImage);

            cardNameView.setText(cardName);
            cardTitleView.setText(cardNumberTitle);
            unbindButton.setText(btnUnbindText);

            cardNumberView.setText(cardNumber);

        }else {
            // Reached when the info is null or has an empty bank code; the code below still runs
            // and attaches the click listener.
            finish();
        }

        unbindButton.setOnClickListener(new UnbindClickListener(this));
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK (-1) return for 10013 starts the query task; any other result for that
        // code is dropped.
        if (requestCode == 10013 && resultCode == -1) {
            IdPwdVerifyHelper helper = idPwdVerifyHelper;
            IdVerifyResultCallback resultCallback = new IdVerifyResultCallback(this);
            String tag = getClass().getSimpleName();
            new IdVerifyQueryTask(new IdVerifyLaunchCallback(helper, tag, resultCallback)).start(this);
        } else if (requestCode == 6381921) {
            // 账号密码校验返回 idToken 后继续校验
            IdPwdVerifyHelper helper = idPwdVerifyHelper;
            String tag = getClass().getSimpleName();
            try {
                if (resultCode == -1) {
                    // If data is null this throws, and the catch below logs the exception message
                    // instead of crashing.
                    String idToken = data.getStringExtra("idToken");
                    IapLog.debug(tag, " iapIdPwdVerify RESULT_OK idToken " + !TextUtils.isEmpty(idToken), true);
                    if (!TextUtils.isEmpty(idToken)) {
                        // The verifier is created once and then reused for later results on the
                        // same helper.
                        if (helper.idTokenVerifier == null) {
                            helper.idTokenVerifier = new IdTokenVerifier(this);
                        }
                        helper.idTokenVerifier.verify(this, "1", idToken);
                    }
                } else if (resultCode == 0) {
                    IapLog.debug(tag, " iapIdPwdVerify CANCELED", true);
                }
            } catch (Exception e) {
                IapLog.error(tag, e.getMessage(), true);
            }
        } else if (requestCode == 10025) {
            ActivityResultHandler handler = activityResultHandler;
            if (handler != null) {
                handler.handleResult(CardDetailInfoActivity.this, requestCode, resultCode, data);
            }
        }
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        return super.onKeyDown(i, keyEvent);
    }


    /**
     * Does nothing without bindCardInfo. When the device is offline, the request's callback
     * receives -1 with the network-retry message right away, and no account fetch takes place;
     * otherwise the request is handed to the account-info callback to continue.
     */
    public static void unbindCard(CardDetailInfoActivity activity) {
        if (activity.bindCardInfo != null) {
            activity.showLoadingOnUiThread(false, R.string.unbinding);
            UnbindCardRequest unbindRequest = new UnbindCardRequest(new UnbindResultCallback(activity));
            unbindRequest.bindCardInfo = activity.bindCardInfo;
            if (!IapUtils.isNetworkConnected(activity)) {
                unbindRequest.callback.onResult(-1, activity.getString(com.hihonor.hnid.R.string.CS_err_network_failed_retry), null);
            } else {
                AccountInfoHelper.fetchAccountInfo(activity, new UnbindCardAccountCallback(unbindRequest));
            }
        }
    }

    @Override
    public void onRestart() {
        // The instrumentation begin and end calls bracket super.onRestart, so the timing covers
        // the framework work.
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        // Reports the start to the state monitor before super.onStart; onStop reports the stop the
        // same way.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
