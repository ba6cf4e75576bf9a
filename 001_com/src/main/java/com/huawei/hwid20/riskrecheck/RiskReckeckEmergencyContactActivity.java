/*
 * Runs the emergency-contact step of a risk recheck: the user picks one of their emergency
 * contacts and types that contact's phone number. onCreate sets the layout, initView wires the
 * dropdown list, and initData builds the RiskRecheckHelper kept in savedPath with page type "4". A
 * chosen TwoFactorModel arrives through onModelSelected or a tap on a dropdown card. bindModel
 * then resets the phone field, and updateSelected shows the contact's name and number.
 * toggleContactList rebuilds the dropdown cards from ConfigManager's models each time it opens,
 * and getInputText hands the typed number on without a leading "0086".
 */
package com.huawei.hwid20.riskrecheck;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.hwid.R;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.ui.common.BaseEditText;
import com.huawei.hwid20.view.CardListView;

import app.client.account.cardlist.CardGroup;
import app.client.account.cardlist.CardManager;
import app.client.account.riskrecheck.ConfigManager;
import app.client.account.riskrecheck.ContactEditHelper;
import app.client.account.riskrecheck.ContactSelectListener;
import app.client.account.riskrecheck.RiskRecheckHelper;
import app.client.common.ui.widget.AccountDialogs;

import java.util.ArrayList;
import java.util.Iterator;

public class RiskReckeckEmergencyContactActivity extends RiskReckeckBaseActivity {
    public BaseEditText contactEdit;

    public CardListView contactList = null;

    public CardManager cardManager = new CardManager(this);

    /**
     * Returns an empty string when the field has not been bound yet. A number such as "0086123456"
     * comes back as "123456"; a "0086" that appears later in the text is left in place.
     */
    @Override
    public String getInputText() {
        String sPhoneNumberStr;
        if (this.contactEdit == null) {
            sPhoneNumberStr = "";
        } else {
            sPhoneNumberStr = this.contactEdit.getText().toString();
        }
        // Strip the "0086" country prefix
        if (!TextUtils.isEmpty(sPhoneNumberStr) && sPhoneNumberStr.startsWith("0086")) {
            return sPhoneNumberStr.substring(4);
        }
        return sPhoneNumberStr;
    }

    /**
     * Works as a toggle. A visible list (0) is hidden (8) and the method returns. A hidden list is
     * rebuilt from scratch before it is shown, so it matches the current ConfigManager models.
     */
    public final void toggleContactList() {
        if (this.contactList != null) {
            if (this.contactList.getVisibility() == 0) {
                this.contactList.setVisibility(8);
                return;
            }
            ArrayList<TwoFactorModel> arrayList = ConfigManager.getInstance().getTwoFactorModels();
            // Cards from the previous opening are dropped so that reopening the list does not
            // duplicate entries.
            this.cardManager.clear();
            CardGroup cardGroup = new CardGroup(this);
            if (arrayList != null && arrayList.size() > 0) {
                for (int i = 0; i < arrayList.size(); i++) {
                    TwoFactorModel twoFactorModel = arrayList.get(i);
                    // Name and number are each wrapped in Unicode left-to-right embedding marks so
                    // they keep their order inside right-to-left text. computeListWidth and
                    // updateSelected build the same label.
                    String string = getString(R.string.hwid_risk_recheck_emergency_contact_selected, new Object[]{"\u202a" + twoFactorModel.getUserName() + "\u202c", "\u202a" + twoFactorModel.getMobile() + "\u202c"});
                    // The card tag is the label prefixed with "4". computeListWidth looks up
                    // builders by this exact tag, so both places have to build it the same way.
                    this.cardManager.addCard(cardGroup, string, new ModelClickListener(twoFactorModel), "4" + string);
                    this.cardManager.setCardVisibility("4" + string, 8);
                    // Models whose state is 0 stay listed but their cards are disabled, so they
                    // cannot be tapped.
                    if (twoFactorModel.getState() == 0) {
                        this.cardManager.setCardEnabled("4" + string, false);
                    }
                }
            }
            this.cardManager.finishCardList(cardGroup);
            this.contactList.setCardManager(this.cardManager);
            // After the list is shown, its width is set to the widest label plus 32dp. For
            // example, label widths of 120, 180 and 150 px give 180 px plus the pixel value of
            // 32dp.
            this.contactList.setVisibility(0);
            ((FrameLayout.LayoutParams) this.contactList.getLayoutParams()).width = computeListWidth(arrayList) + BaseUtil.dip2px(this, 32.0f);
        }
    }

    /**
     * Tap handler for one card that remembers which model the card was built from.
     */
    private class ModelClickListener implements View.OnClickListener {
        public TwoFactorModel model;

        public ModelClickListener(TwoFactorModel twoFactorModel) {
            this.model = twoFactorModel;
        }

        @Override
        public void onClick(View view) {
            // The model is stored before toggling so that bindModel receives it. The list is open
            // whenever a card can be tapped, so toggleContactList closes it here.
            RiskReckeckEmergencyContactActivity.this.isSupportedPath = this.model;
            RiskReckeckEmergencyContactActivity.this.toggleContactList();
            RiskReckeckEmergencyContactActivity riskReckeckEmergencyContactActivity = RiskReckeckEmergencyContactActivity.this;
            riskReckeckEmergencyContactActivity.bindModel(riskReckeckEmergencyContactActivity.isSupportedPath);
        }
    }

    /**
     * Applies the model through the base class, then binds the form to it.
     */
    @Override
    public void onModelSelected(TwoFactorModel twoFactorModel) {
        applyModel(twoFactorModel);
        bindModel(twoFactorModel);
    }

    /**
     * Resets the form for a newly chosen contact: it clears any typed number, hides progress,
     * shows the contact's name and number, and attaches a ContactSelectListener to the
     * selected-contact row.
     */
    @Override
    public void updateSelected(TwoFactorModel twoFactorModel) {
        super.updateSelected(twoFactorModel);
        BaseEditText baseEditText = this.contactEdit;
        if (baseEditText != null) {
            baseEditText.setText("");
        }
        setProgressVisible(false);
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.hwid_risk_recheck_emergency_contact_selected_lin);
        TextView textView = (TextView) findViewById(R.id.hwid_risk_recheck_emergency_contact_selected);
        String string = getString(R.string.hwid_risk_recheck_emergency_contact_selected, new Object[]{"\u202a" + twoFactorModel.getUserName() + "\u202c", "\u202a" + twoFactorModel.getMobile() + "\u202c"});
        textView.setText(string);
        linearLayout.setOnClickListener(new ContactSelectListener(this));
    }

    /**
     * A null model leaves the screen through onBackPressed. Otherwise the edit field is looked up
     * again, emptied and given a new ContactEditHelper before updateSelected fills in the contact.
     */
    public final void bindModel(TwoFactorModel twoFactorModel) {
        if (twoFactorModel == null) {
            onBackPressed();
            return;
        }
        this.contactEdit = (BaseEditText) findViewById(R.id.hwid_risk_recheck_emergency_contact_edit);
        this.contactEdit.setText("");
        new ContactEditHelper(this, this.contactEdit);
        updateSelected(twoFactorModel);
    }

    /**
     * Returns 0 when there is no card manager or no models. Otherwise it builds a card view for
     * each model under the same "4"-prefixed tag used in toggleContactList and measures its title
     * with an unspecified size. It keeps the largest measured width in pixels.
     */
    public final int computeListWidth(ArrayList<TwoFactorModel> arrayList) {
        int i = 0;
        if (this.cardManager == null || arrayList == null || arrayList.size() <= 0) {
            return 0;
        }
        Iterator<TwoFactorModel> it = arrayList.iterator();
        while (it.hasNext()) {
            TwoFactorModel next = it.next();
            String string = getString(R.string.hwid_risk_recheck_emergency_contact_selected, new Object[]{"\u202a" + next.getUserName() + "\u202c", "\u202a" + next.getMobile() + "\u202c"});
            View build = this.cardManager.getCardBuilder("4" + string).withTag("4" + string).build();
            TextView textView = build != null ? (TextView) build.findViewById(R.id.title) : null;
            if (textView != null) {
                textView.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
                int measuredWidth = textView.getMeasuredWidth();
                if (measuredWidth >= i) {
                    i = measuredWidth;
                }
            }
        }
        return i;
    }

    /**
     * Has to run after setContentView, because every view here is looked up in that layout. The
     * spinner arrow image is only tinted when AccountDialogs reports spinners as enabled.
     */
    public final void initView() {
        getWindow().setBackgroundDrawableResource(R.color.CS_background);
        TextView textView = (TextView) findViewById(R.id.hwid_risk_recheck_emergency_contact_tip);
        textView.setText(getString(R.string.hwid_risk_recheck_emergency_contact_tip));
        this.contactList = (CardListView) findViewById(R.id.hwid_risk_recheck_emergency_contact_list);
        this.contactList.clearFocus();
        this.contactList.setCardManager(this.cardManager);
        if (AccountDialogs.isSpinnerEnabled()) {
            AccountDialogs.setSpinnerImage(this, (ImageView) findViewById(R.id.hwid_risk_recheck_emergency_contact_spinner_img), R.drawable.cs_spinner_normal, R.color.emui_color_primary);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Without an intent the activity closes before any layout is set.
        if (getIntent() == null) {
            LogX.i("RiskReckeckEmergencyContactActivity", "intent is null", true);
            finish();
            return;
        }
        setContentView(R.layout.hwid_risk_recheck_emergency_contact_activity);
        // The layout is set before initView looks up its views, and initData runs last.
        initLoginParams(bundle);
        initView();
        initData(bundle);
    }

    public final void initData(Bundle bundle) {
        LogX.i("RiskReckeckEmergencyContactActivity", "init data.", true);
        Intent intent = getIntent();
        // The topActivity extra is read only on a fresh start. When the activity is recreated from
        // saved state, the bundle is non-null and this read is skipped.
        if (bundle == null) {
            this.pathClassMap = getIntent().getStringExtra("topActivity");
        }
        setSiteDomain(intent.getStringExtra("siteDomain"));
        setOauthDomain(intent.getStringExtra("oauthDomain"));
        setHomeZone(intent.getIntExtra("homeZone", 0));
        setSiteId(intent.getIntExtra("siteId", 0));
        // Unlike the email and phone screens, this helper gets no transaction id, analytics event
        // ids or page name.
        this.savedPath = new RiskRecheckHelper(null, this, null, null, null, null);
        this.savedPath.setPageType("4");
        this.savedPath.init(getIntent(), bundle);
    }
}
