/*
 * Shows the chosen emergency contact's masked name and number and asks the user to type that
 * contact's number. onCreate stops early without an intent; otherwise it sets the layout, restores
 * state, builds views in initView and creates the presenter in initData. When a model reaches
 * handleTwoFactor, setupContactInput clears the field, attaches a watcher that enables OK only for
 * digits matching the masked value, and shows the contact through setCurrentModel. Tapping the
 * selected row toggles a card list of all emergency contacts; picking one stores it in
 * twoFactorModel and rebinds the input. getSubmitExtra returns the typed number.
 */
package com.hihonor.hnid20.riskrecheck;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.ixdario.fido.asmapi.GreenLineView;
import com.ixdario.fido.asmapi.HeadPicUtil;
import com.ixdario.fido.asmapi.RiskRecheckPresenter;
import com.ixdario.fido.asmapi.TwoFactorCollectionHelper;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.StringUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.ui.common.BaseEditText;
import com.hihonor.hnid.ui.common.TextEditStyleAdapter;
import com.hihonor.hnid20.view.CardListView;
import com.hihonor.hnid20.view.CardManager;
import com.hihonor.uikit.hwimageview.widget.HwImageView;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;

@NBSInstrumented
public class RiskReckeckEmergencyContactActivity extends RiskReckeckBaseActivity {
	public BaseEditText editText;

	public CardListView cardListView = null;
	/**
	 * Built with this activity when the field is initialised and reused for every list build;
	 * toggleCardList clears it before each rebuild.
	 */
	public CardManager cardManager = new CardManager(this);
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		NBSAppInstrumentation.activityCreateBeginIns(this);
		super.onCreate(savedInstanceState);

		// Without an intent, initData would throw when it reads the extras, so the activity
		// finishes here. The create-end hook is still called so the begin/end instrumentation pair
		// stays balanced.
		if (getIntent() == null) {
			LogX.i("RiskReckeckEmergencyContactActivity", "intent is null", true);
			finish();
			NBSAppInstrumentation.activityCreateEndIns();
			return ;
		}

		// The layout must be in place before initView, which looks up every view by id.
		setContentView(R.layout.hnid_risk_recheck_emergency_contact_activity);
		restoreState(savedInstanceState);
		initView();
		initData(savedInstanceState);
		NBSAppInstrumentation.activityCreateEndIns();
	}
	
	@Override
	public void onStart() {
		NBSAppInstrumentation.activityStartBeginIns(this);
		super.onStart();
		NBSAppInstrumentation.activityStartEndIns();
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
	public void onStop() {
		NBSAppInstrumentation.activityStop(this);
		super.onStop();
	}
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		NBSGestureInstrument.dispatchTouchEvent(ev);
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		NBSActionInstrumentation.onKeyDownAction(keyCode);
		return super.onKeyDown(keyCode, event);
	}

	public final void initData(Bundle savedInstanceState) {
		LogX.i("RiskReckeckEmergencyContactActivity", "init data.", true);

        Intent intent = getIntent();
        // Only a fresh launch reads topActivity from the intent; after recreation the value is
        // left as restoreState set it.
        if(savedInstanceState == null){
            topActivityName = getIntent().getStringExtra("topActivity");
        }
		setSiteDomain(intent.getStringExtra("siteDomain"));
		setOauthDomain(intent.getStringExtra("oauthDomain"));
		// Missing homeZone or siteId extras default to 0.
		setHomeZone(intent.getIntExtra("homeZone", 0));
		setSiteId(intent.getIntExtra("siteId", 0));

		// This screen passes only itself as the presenter's view; all other constructor arguments
		// are null here.
		presenter = new RiskRecheckPresenter(null, this, null, null, null, null);
		presenter.showTwoFactorAccounts("4");
		// savedInstanceState is null on a first launch, so the model then comes from the intent
		// alone.
		presenter.restoreTwoFactorModel(getIntent(), savedInstanceState);
	}

	@Override
	public void handleTwoFactor(TwoFactorModel model) {
		// Function views are built for the model before the input is bound to it;
		// setupContactInput leaves the screen if the model is null.
		initFunctionViews(model);
		setupContactInput(model);
	}

	/**
	 * Each switch of contact clears the typed number and disables OK, so input typed for one
	 * contact is not kept for another. The name and masked value are each wrapped in U+202A and
	 * U+202C (left-to-right embedding and pop directional formatting), which keeps them in order
	 * inside right-to-left text. Tapping the selected row opens or closes the contact list.
	 */
	@Override
	public void setCurrentModel(TwoFactorModel model) {
		super.setCurrentModel(model);

		// editText stays null until setupContactInput has looked it up.
		if (editText != null) {
			editText.setText("");
		}
		setOkButtonEnabled(false);

		LinearLayout linearLayout = findViewById(R.id.hwid_risk_recheck_emergency_contact_selected_lin);
		HwTextView textView = findViewById(R.id.hwid_risk_recheck_emergency_contact_selected);
		textView.setText(getString(R.string.hnid_risk_recheck_emergency_contact_selected,
				"\u202a" + model.getAnonymizName() + "\u202c", "\u202a" + model.getAnonymousValue() + "\u202c"));
		linearLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSActionInstrumentation.onClickEventEnter(v);
				onSelectorClick(RiskReckeckEmergencyContactActivity.this);
				NBSActionInstrumentation.onClickEventExit();
			}
		});
	}

	/**
	 * A per-row listener tied to one contact. A tap stores that contact as twoFactorModel,
	 * collapses the list (toggleCardList sees it visible), then rebinds the input to that contact.
	 */
	@NBSInstrumented
	public class ContactClickListener implements View.OnClickListener {
		public TwoFactorModel model;

		public ContactClickListener(TwoFactorModel model) {
			this.model = model;
		}

		@Override
		public void onClick(View v) {
			NBSActionInstrumentation.onClickEventEnter(v);
			// twoFactorModel is assigned before setupContactInput, so the watcher compares new
			// input against the newly chosen contact.
			twoFactorModel = this.model;
			onSelectorClick(RiskReckeckEmergencyContactActivity.this);
			onContactSelected(RiskReckeckEmergencyContactActivity.this, twoFactorModel);
			NBSActionInstrumentation.onClickEventExit();
		}
	}

	public static void onSelectorClick(RiskReckeckEmergencyContactActivity activity) {
		activity.toggleCardList();
	}

	public static void onContactSelected(RiskReckeckEmergencyContactActivity activity, TwoFactorModel model) {
		activity.setupContactInput(model);
	}

	/**
	 * Hiding only sets GONE. Showing rebuilds the list each time from the sorted emergency
	 * contacts: the manager is cleared, one card line per contact goes into a fresh GreenLineView
	 * container, and the list is widened to fit the widest title plus 32 dp. For example, with a
	 * widest title of 300 px and 32 dp converting to 64 px, the width becomes 364 px.
	 */
	public final void toggleCardList() {
		// Does nothing until initView has assigned cardListView.
		if (cardListView != null) {
			if (cardListView.getVisibility() == View.VISIBLE) {
				cardListView.setVisibility(View.GONE);
			}else {
				ArrayList<TwoFactorModel> mEmergencyTwoFactor = TwoFactorCollectionHelper
						.getInstance()
						.sortEmergencyContacts();
				cardManager.clear();
				GreenLineView greenLineView = new GreenLineView(this);
				if (mEmergencyTwoFactor != null && mEmergencyTwoFactor.size() > 0) {
					for (int i = 0; i < mEmergencyTwoFactor.size(); i++) {
						TwoFactorModel model = mEmergencyTwoFactor.get(i);
						// The displayed text doubles as the item id. Its key is that text prefixed
						// with "4", and measureMaxTextWidth rebuilds the same key to find the row,
						// so both places must format the text identically.
						String itemId = getString(R.string.hnid_risk_recheck_emergency_contact_selected,
								"\u202a" + model.getAnonymizName() + "\u202c", "\u202a" + model.getAnonymousValue() + "\u202c");
						cardManager.addCardLine(greenLineView,
								itemId,
								new ContactClickListener(model),
								"4" + itemId);
						cardManager.setItemVisible("4" + itemId, View.GONE);
						// A contact whose getLeftTimes() is 0 stays listed but its row is
						// disabled.
						if (model.getLeftTimes() == 0) {
							cardManager.setItemEnabled("4" + itemId, false);
						}
					}
				}
				// The container is added even when there are no contacts, so the list is still
				// shown, just with no lines.
				cardManager.addContainer(greenLineView);
				cardListView.setCardManager(cardManager);
				cardListView.setVisibility(View.VISIBLE);

				//避免文字被截断
				int maxWidth = measureMaxTextWidth(mEmergencyTwoFactor);
				// The cast requires cardListView to sit in a FrameLayout. The new width is written
				// into the params object it already holds.
				FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)cardListView.getLayoutParams();
				layoutParams.width = maxWidth + BaseUtil.dip2px(this, 32);
			}
		}
	}

	/**
	 * Measures each contact's title view with UNSPECIFIED specs, which gives its natural
	 * unconstrained width, and returns the largest. Returns 0 if the list or manager is null or
	 * the list is empty. Rows are found by the same "4"+title key that toggleCardList uses, so
	 * this must run after the cards are added.
	 */
	public final int measureMaxTextWidth(ArrayList<TwoFactorModel> mEmergencyTwoFactor) {
		if (cardManager != null &&
				mEmergencyTwoFactor != null &&
				mEmergencyTwoFactor.size() > 0) {
			int maxWidth = 0;
			for (TwoFactorModel model : mEmergencyTwoFactor) {
				String title = getString(R.string.hnid_risk_recheck_emergency_contact_selected,
						"\u202a" + model.getAnonymizName() + "\u202c", "\u202a" + model.getAnonymousValue() + "\u202c");
				View view =  cardManager.getContainer("4" + title)
						.getItem("4" + title)
						.getRootView();
				HwTextView itemView = (view != null) ? view.findViewById(R.id.title) : null;
				if (itemView != null) {
					int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
					int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
					int size = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
					itemView.measure(widthMeasureSpec, heightMeasureSpec);
					int width = itemView.getMeasuredWidth();
					if (width >= maxWidth) {
						maxWidth = width;
					}
				}
			}
			return maxWidth;
		}

		return 0;
	}

	/**
	 * A null model leaves the screen via onBackPressed. Otherwise the edit field is looked up
	 * again and cleared, a TextEditStyleAdapter whose afterTextChanged decides the OK state is
	 * created for it, and setCurrentModel then shows the contact.
	 */
	public final void setupContactInput(TwoFactorModel model) {
		if (model == null) {
			this.onBackPressed();
			return ;
		}
		editText = (BaseEditText) findViewById(R.id.hwid_risk_recheck_emergency_contact_edit);
		editText.setText("");
		new TextEditStyleAdapter(editText) {
			@Override
			public void afterTextChanged(Editable s) {
				// While presenter or model is unset, the OK state is left as it is. Empty text
				// disables OK.
				if (presenter != null && twoFactorModel != null) {
					if (!TextUtils.isEmpty(s)) {
						String input = s.toString();
						// A leading 0086 is dropped before the masked comparison; for example
						// "00861234" is compared as "1234".
						if (input.startsWith("0086")) {
							input = input.substring(4);
						}
						// OK is enabled only for text made of digits that presenter.isMaskedMatch
						// accepts against the contact's masked value.
						if (StringUtil.isValidAllNumber(s.toString())
								&& presenter.isMaskedMatch(input, twoFactorModel.getAnonymousValue())) {
							setOkButtonEnabled(true);
						}
						else{
							setOkButtonEnabled(false);
						}
					} else {
						setOkButtonEnabled(false);
					}
				}
			}
		};

		// Called last, so the contact label and the cleared, disabled state are applied after the
		// field and its watcher are in place.
		setCurrentModel(model);
	}

	public final void initView() {
		getWindow().setBackgroundDrawableResource(R.color.CS_background);
		HwTextView hwTextView = findViewById(R.id.hwid_risk_recheck_emergency_contact_tip);
		hwTextView.setText(getString(R.string.hnid_risk_recheck_emergency_contact_tip));
		cardListView = (CardListView) findViewById(R.id.hwid_risk_recheck_emergency_contact_list);
		cardListView.clearFocus();
		// Attached here while the manager is still empty; toggleCardList fills it and attaches it
		// again.
		cardListView.setCardManager(cardManager);

		// The spinner arrow is tinted only when HeadPicUtil.alwaysAllowed() returns true.
		if (HeadPicUtil.alwaysAllowed()) {
			HwImageView imageView = findViewById(R.id.hwid_risk_recheck_emergency_contact_spinner_img);
			HeadPicUtil.setTintedImage(this, imageView,
					R.drawable.ic_finger_login_activity_spinner, R.color.magic_color_primary);
		}
	}

	/**
	 * Returns "" before editText exists. Otherwise the leading 0086 is stripped the same way as in
	 * the watcher, so the submitted number matches the part that was checked.
	 */
	@Override
	public String getSubmitExtra() {
		String mobile = editText == null ? "" : editText.getText().toString();
		if (!TextUtils.isEmpty(mobile) && mobile.startsWith("0086")) {
			mobile = mobile.substring(4);
		}
		return mobile;
	}
}
