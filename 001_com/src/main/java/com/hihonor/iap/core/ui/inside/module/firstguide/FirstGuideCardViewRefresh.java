/*
 * Renders the payment-method section from a list of bound cards and starts the bound-card fetch.
 * refreshPayPalState requests cards on an IO thread and sends the results to
 * BindCardListObserver2. renderCardSection and updateCardCountView take a card list, as
 * CardListObserver passes, and set the titles, the add button or method list, and the total link.
 * binding and callback are public fields set from outside; onDestroy clears callback so later
 * clicks report nothing.
 */
package com.hihonor.iap.core.ui.inside.module.firstguide;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.ixdario.fido.asmapi.BindCardListObserver2;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import com.ixdario.fido.asmapi.ServiceLocator;
import com.hihonor.iap.core.api.IAPEnv;
import com.hihonor.iap.core.api.OnFastClickListener;
import com.hihonor.iap.core.bean.AddPaymentMethodBean;
import com.hihonor.iap.core.bean.BindCardInfo;
import com.hihonor.iap.core.res.R;
import com.hihonor.iap.core.ui.inside.ActionDialogBinding;
import com.hihonor.iap.core.ui.inside.ItemViewHolder;
import com.hihonor.iap.core.ui.inside.PaymentMethodAdapter;
import com.hihonor.iap.core.ui.inside.activity.AddPaymentMethodActivity;
import com.hihonor.iap.core.ui.inside.activity.BankCardListActivity;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;

import java.util.ArrayList;
import java.util.List;

public class FirstGuideCardViewRefresh extends FirstGuideRefreshUIBase {
	public ActionDialogBinding binding;
	/**
	 * Filled from env on the first renderCardSection call and reused afterwards; null means the
	 * flag has not been read yet.
	 */
	public Boolean supportsPayPal = null;
	public PaymentMethodCallback callback;

	public final void refreshPayPalState(boolean showProgress) {
		// Loading is shown only when asked for. It is dismissed by hideLoading, which
		// CardListObserver and ErrorObserver call.
		if (showProgress && this.activity != null) {
			this.activity.showLoading(true);
		}
		// The fetch reads the PayPal flag from IAPEnv directly, not from the cached supportsPayPal
		// field.
		IAPEnv iapEnv = ServiceLocator.getDefault().get(IAPEnv.class);
		// Load the bound cards off the main thread and deliver the result on the main thread
		viewModel.pointRepo.fetchBindCards(iapEnv.isSupportPayPal())
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new BindCardListObserver2(viewModel));
	}

	public final void renderCardSection(List<BindCardInfo> cards) {
		if (supportsPayPal == null) {
			supportsPayPal = env.isSupportPayPal();
		}
		// Auto-unboxes the cached Boolean, which cannot be null here because it was filled just
		// above.
		if (supportsPayPal) {
			String paymentTitle = getStringRes(R.string.title_payment_method);
			binding.cancelView.setText(paymentTitle);
			binding.messageView.setText(R.string.add_paypal_tip);

			// With PayPal support and at least one card, the section shows a generic
			// add-payment-method button. With no cards, it shows the inline method list instead.
			if (cards != null && cards.size() > 0) {
				binding.cancelLayout.setVisibility(View.GONE);
				binding.agreeButton.setVisibility(View.VISIBLE);
				binding.agreeButton.setText(R.string.button_add_payment_method);
				binding.agreeButton.setOnClickListener(new OnFastClickListener() {
					@Override
					public final void onClicked(View v) {
						Intent intentBind = new Intent(v.getContext(), AddPaymentMethodActivity.class);
						if (activity != null) {
							// A missing target activity is logged rather than crashing the click.
							try {
								activity.startActivity(intentBind);
							} catch (ActivityNotFoundException e) {
								IapLogUtils.printlnError("FirstGuideRefreshUIBase", "ActivityNotFoundException");
							}
						}
					}
				});
			} else {
				binding.cancelLayout.setVisibility(View.VISIBLE);
				binding.agreeButton.setVisibility(View.GONE);

				PaymentMethodAdapter adapter = new PaymentMethodAdapter();
				adapter.bindPaymentMethods(binding.cancelLayout);
				// Clicks on the method list go to onMethodTypeSelected, which passes the chosen
				// method type to callback.
				adapter.itemClickListener = (view, holder, bean, position) -> onMethodTypeSelected(view, holder, bean, position);
			}
		} else {
			// Without PayPal support, the section is always a bank-card button that reports
			// "bankCard" to callback, however many cards exist.
			String paymentTitle = getStringRes(R.string.bank_card);
			binding.cancelView.setText(paymentTitle);
			binding.cancelLayout.setVisibility(View.GONE);
			binding.agreeButton.setVisibility(View.VISIBLE);
			binding.messageView.setText(R.string.add_card_tips);
			binding.agreeButton.setText(R.string.iap_addBankCard);
			binding.agreeButton.setOnClickListener(new OnFastClickListener() {
				@Override
				public final void onClicked(View v) {
					if (callback != null) {
						callback.onAddCardClick("bankCard");
					}
				}
			});
		}
	}

	/**
	 * A null callback, as after onDestroy, drops the selection.
	 */
	private void onMethodTypeSelected(View view, ItemViewHolder holder, AddPaymentMethodBean bean, int position) {
		if (callback != null) {
			String methodType = bean.getMethodType();
			callback.onAddCardClick(methodType);
		}
	}

	public final void updateCardCountView(List<BindCardInfo> cards) {
		int cardSize = (cards == null) ? 0 : cards.size();
		IapLogUtils.printlnInfo("FirstGuideCardViewRefresh", "cardSize:" + cardSize);
		// Two or fewer cards hide the total link. Five cards, for example, show the total string
		// with "%d" replaced by "5", and a click opens BankCardListActivity with the list.
		if (cardSize <= 2) {
			binding.confirmView.setVisibility(View.GONE);
			return;
		}
		binding.confirmView.setVisibility(View.VISIBLE);
		String cardCountText = getStringRes(R.string.total).replace("%d", cards.size() + "");
		binding.confirmView.setText(cardCountText);
		binding.confirmView.setOnClickListener(new OnFastClickListener() {
			@Override
			public final void onClicked(View v) {
				Intent intentBankCardList = new Intent(v.getContext(), BankCardListActivity.class);
				// The list is sent as a parcelable ArrayList under "datalist", so the List passed
				// in must be an ArrayList at runtime.
				intentBankCardList.putParcelableArrayListExtra("datalist", (ArrayList<BindCardInfo>) cards);
				if (activity != null) {
					try {
						activity.startActivity(intentBankCardList);
					} catch (ActivityNotFoundException e) {
						IapLogUtils.printlnError("FirstGuideRefreshUIBase", "ActivityNotFoundException");
					}
				}
			}
		});
	}

	@Override
	public final void onDestroy(@NonNull LifecycleOwner owner) {
		super.onDestroy(owner);
		// Runs after the base has cleared activity and container, so clicks after destroy neither
		// start activities nor reach the owner.
		this.callback = null;
	}

	/**
	 * Told which payment method ("bankCard", "paypal") the user chose to add.
	 */
	public interface PaymentMethodCallback {
		void onAddCardClick(String channel);
	}
}
