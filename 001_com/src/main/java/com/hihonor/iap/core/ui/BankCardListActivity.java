/*
 * Shows the bound bank cards passed in the "datalist" intent extra, lets the user start adding a
 * card or a payment method, and reloads the list after an unbind or whenever the static
 * CardChangeFlag is raised. Results from other screens arrive in onActivityResult, which chains
 * the set-password, verify-password and account-verify screens into IdTokenVerifier.
 * Payment-password outcomes arrive through paymentListener. The cards list, idToken and
 * cardsChanged are shared across these paths, and finish raises CardChangeFlag.changed whenever
 * the card count moved or cardsChanged was set.
 */
package com.hihonor.iap.core.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.hihonor.iap.core.R;
import com.hihonor.iap.core.api.bean.BindCardInfo;
import com.hihonor.iap.core.base.BaseIapActivity;
import com.hihonor.uikit.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.hihonor.uikit.hwcolumnlayout.widget.HwColumnRelativeLayout;
import com.hihonor.uikit.hwtextview.widget.HwTextView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityResultHandler;
import unnamed.AppConfig;
import unnamed.CallbackRunner;
import unnamed.CardChangeFlag;
import unnamed.CardListAdapter;
import unnamed.CardListCallback;
import unnamed.CardListLoader;
import unnamed.ClickGuard;
import com.ixdario.fido.asmapi.IapLogger;
import unnamed.IdTokenVerifier;
import unnamed.ActivityStyler;
import unnamed.PayPwdFlow;
import unnamed.PayResult;
import unnamed.PayUtils;
import unnamed.CardQueryCallback;

/**
 * Activity for bank card list
 */
public class BankCardListActivity extends BaseIapActivity {
    /**
     * Request codes matched in onActivityResult; each must stay distinct so results are routed to
     * the right branch.
     */
    private static final int REQUEST_SET_PAY_PWD = 10013;

    private static final int REQUEST_VERIFY_PAY_PWD = 10014;

    private static final int REQUEST_CARD_UNBIND = 10015;

    private static final int REQ_OAUTH_ID_VERIFY = 10025;

    private static final int REQ_IAP_ID_VERIFY = 6381921;

    private static final String TAG = "BankCardListActivity";

    /**
     * Rendered by refreshCardList; onCreate replaces a missing extra with an empty list.
     */
    public List<BindCardInfo> cards;

    public HwTextView totalCountTv;

    public HwColumnLinearLayout cardsLayout;

    public HwColumnRelativeLayout addCardLayout;

    public HwTextView addCardTv;

    public PayPwdFlow paymentManager;

    /**
     * Captured once in onCreate and compared with currentCardCount in finish to detect added or
     * removed cards.
     */
    public int initialCardCount;

    public int currentCardCount;

    /**
     * Set after a successful unbind, a flag-triggered reload or an empty list, so finish raises
     * CardChangeFlag even when the counts match.
     */
    public boolean cardsChanged = false;

    public ActivityResultHandler authResultHandler;

    /**
     * Tri-state; null is treated as false by onCreate and startAddCard.
     */
    public Boolean hasPaymentMethod = null;

    public IdTokenVerifier verifyLauncher;

    /**
     * Filled from the set-password or account-verify result and passed to IdTokenVerifier by
     * startVerification.
     */
    public String idToken;

    public PayPwdFlow.PaymentListener paymentListener = new PayPwdFlow.PaymentListener() {
        @Override
        public void onResult(PayResult result) {
            // Code 1 starts verification type "0", code 0 saves result.data, code 3 starts account
            // verification; any other code is ignored.
            switch (result.code) {
                case 1:
                    startVerification("0");
                    break;
                case 0:
                    saveDataStorage(result.data, null);
                    break;
                case 3:
                    // Without OAuth login, this activity handles the result itself under
                    // REQ_IAP_ID_VERIFY; with it, the result goes to authResultHandler, so that
                    // path starts only when a handler exists.
                    if (!AppConfig.Holder.INSTANCE.isOauthLoginEnabled()) {
                        PayUtils.startAccountVerify(BankCardListActivity.this, REQ_IAP_ID_VERIFY);
                        break;
                    }
                    if (authResultHandler != null) {
                        PayUtils.startAccountVerify(BankCardListActivity.this, REQ_OAUTH_ID_VERIFY);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Both the text and its surrounding layout open the same add-card flow.
     */
    private  void onAddCardTvClick(View view) {
        startAddCard(view);
    }

    private  void onAddCardLayoutClick(View view) {
        startAddCard(view);
    }

   /**
    * With a payment method, opens AddPaymentMethodActivity directly; otherwise it shows a loading
    * indicator and runs CardQueryCallback, after dropping fast repeat clicks keyed by TAG.
    */
   public final void startAddCard(View view){
            if (hasPaymentMethod == null) {
                hasPaymentMethod = Boolean.FALSE;
            }
            if (hasPaymentMethod) {
                Intent intent = new Intent(view.getContext(), AddPaymentMethodActivity.class);
                startActivity(intent);
            } else {
                // ignore repeated clicks while a request is already running
                if (ClickGuard.Holder.INSTANCE.isFastClick(TAG)) {
                    return;
                }
                showLoadingOnUiThread(false, R.string.loading);
                new CallbackRunner(new CardQueryCallback(this)).run(this);
            }
        }


    /**
     * Refresh card list
     */
    public void refreshCardList() {
        // Old rows are removed before rebinding so a reload does not duplicate cards.
        cardsLayout.removeAllViews();
        cardsLayout.setVisibility(View.GONE);
        if (cards != null && !cards.isEmpty()) {
            new CardListAdapter().bindCards(this, cardsLayout, cards, Integer.MAX_VALUE);
        }

        if (cards != null && cards.size() > 0) {
            // Substitutes the count for the literal "%d" in the resource, e.g. 3 cards puts "3" in
            // place of "%d".
            totalCountTv.setText(getString(R.string.total).replace("%d", cards.size() + ""));
        } else {
            IapLogger.log(TAG, "card size 0 ", true);
            totalCountTv.setText("");
            // An empty list closes the screen, and marking a change lets finish raise
            // CardChangeFlag even when the starting count was also zero.
            cardsChanged = true;
            finish();
        }
    }

    @Override
    public void finish() {
        // If cards is null, the previous currentCardCount is kept.
        if (cards != null) {
            currentCardCount = cards.size();
        }
        // E.g. an initial count of 3 and a current count of 2 raises the flag.
        if (initialCardCount != currentCardCount || cardsChanged) {
            CardChangeFlag.changed = true;
        }
        super.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_SET_PAY_PWD && resultCode == RESULT_OK) {
            // Stores the idToken extra from the result and passes it to the verify-password
            // screen; this branch reads data without a null check.
            Intent intent = SetPaymentPwdActivity.newVerifyIntent(this,
                idToken = data.getExtras().getString("idToken"));
            startActivityForResult(intent, REQUEST_VERIFY_PAY_PWD);
        } else if (requestCode == REQUEST_VERIFY_PAY_PWD && resultCode == RESULT_OK) {
            startVerification("0");
        } else if (requestCode == REQUEST_CARD_UNBIND && resultCode == RESULT_OK) {
            cardsChanged = true;
            Toast.makeText(getApplicationContext(), R.string.unbind_success, Toast.LENGTH_LONG).show();
            // A list of 0 or 1 cards is empty after the unbind, so the screen closes; with 3
            // cards, the list is cleared and reloaded from the server.
            int cardSize = cards == null ? 0 : cards.size();
            IapLogger.log(TAG, "cardSize : " + cardSize, true);
            if (cardSize - 1 <= 0) {
                finish();
            } else {
                cards.clear();
                showLoadingOnUiThread(true, R.string.loading);
                new CardListLoader(new CardListCallback(this)).load(this);
            }
        } else if (requestCode == REQ_IAP_ID_VERIFY) {
            // -1 and 0 are the values of RESULT_OK and RESULT_CANCELED; a non-empty token starts
            // verification type "1", while the password flows use "0".
            if (resultCode == -1) {
                idToken = data.getStringExtra("idToken");
                if (TextUtils.isEmpty(idToken)) {
                    IapLogger.log(TAG, "iapIdPwdVerify RESULT_OK at is empty", true);
                } else {
                    IapLogger.log(TAG, "iapIdPwdVerify RESULT_OK at not empty", true);
                    startVerification("1");
                }
            } else if (resultCode == 0) {
                IapLogger.trace(TAG, "iapIdPwdVerify CANCELED");
            }
        } else if (requestCode == REQ_OAUTH_ID_VERIFY) {
            if (authResultHandler != null) {
                authResultHandler.handleResult(this, requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The theme is applied before super.onCreate and setContentView so it affects the inflated
        // views.
        ActivityStyler.applyTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bankcard);
        // A missing extra yields null, handled below.
        cards = getIntent().getParcelableArrayListExtra("datalist");
        if (cards != null) {
            initialCardCount = cards.size();
        } else {
            cards = new ArrayList<>(0);
            initialCardCount = 0;
        }
        setupAppBar(getString(R.string.bank_card));
        totalCountTv = findViewById(R.id.total_bank_count_tv);
        cardsLayout = findViewById(R.id.cards_layout);

        addCardTv = findViewById(R.id.add_card_tv);
        addCardLayout = findViewById(R.id.add_card_layout);
        // Picks the button label from the same payment-method flag that startAddCard uses.
        if (hasPaymentMethod == null) {
            hasPaymentMethod = Boolean.FALSE;
        }
        if (hasPaymentMethod) {
            addCardTv.setText(getString(R.string.button_add_payment_method));
        } else {
            addCardTv.setText(getString(R.string.addBankCard));
        }
        addCardTv.setOnClickListener(this::onAddCardTvClick);
        addCardLayout.setOnClickListener(this::onAddCardLayoutClick);

        paymentManager = new PayPwdFlow();
        authResultHandler = new ActivityResultHandler();
        refreshCardList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before reloading so each change triggers only one reload;
        // cardsChanged makes finish raise it again for the previous screen.
        if (CardChangeFlag.changed) {
            CardChangeFlag.changed = false;
            if (cards != null) {
                cards.clear();
            }
            cardsChanged = true;
            showLoadingOnUiThread(true, R.string.loading);
            new CardListLoader(new CardListCallback(this)).load(this);
        }
    }

    /**
     * Starts the verification of the given type with the current id token
     */
    public void startVerification(String verifyTypes) {
        // Created lazily and reused; idToken may still be null if no password or account
        // verification has returned yet.
        if (verifyLauncher == null) {
            verifyLauncher = new IdTokenVerifier(this);
        }
        verifyLauncher.verify(this, verifyTypes, idToken);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }
}
