/*
 * Preference row for one password-reset option. Callers fill the public text, icon, listener and
 * clickable fields, and each bind looks the child views up by id and copies those fields into
 * them. The clickable flag governs both the row and its radio button, and the radio's clicks are
 * forwarded to the row so that clickListener handles both.
 */
package com.hihonor.hnid.cloudsettings.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.preference.Preference;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.hihonor.hnid.R;
import com.hihonor.hnid.common.util.log.LogX;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

public class ResetPasswdModePreference extends Preference
{
	public RadioButton radioButton;
	public TextView titleView;
	public ImageView smsImageView;
	public TextView smsDescriptionView;
	public TextView emailDescriptionView;
	/**
	 * False makes the row and radio unclickable and shows the radio checked; true makes both
	 * clickable and leaves the radio unchecked.
	 */
	public boolean clickable;
	public String titleText = null;
	public String emailDescriptionText = null;
	public String smsDescriptionText = null;
	public Drawable icon = null;
	public View.OnClickListener clickListener = null;

	protected ResetPasswdModePreference(Context context)
	{
		super(context);
	}

	@Override
	public View onCreateView(ViewGroup parent)
	{
		LogX.i("ResetPasswdModePreference", "onCreateView,", true);
		View view = super.onCreateView(parent);
		findViews(view);
		return view;
	}

	@Override
	public void onBindView(View view)
	{
		LogX.i("ResetPasswdModePreference", "onBindView", true);
		// With a null view, the superclass bind and the click wiring are skipped, and findViews
		// keeps the views found earlier, so the texts go to those.
		if (view != null)
		{
			super.onBindView(view);
		}
		findViews(view);
		if (this.titleView != null)
		{
			this.titleView.setText(this.titleText);
		}
		if (this.smsDescriptionView != null)
		{
			this.smsDescriptionView.setText(this.smsDescriptionText);
		}
		if (this.emailDescriptionView != null)
		{
			this.emailDescriptionView.setText(this.emailDescriptionText);
		}
		// A null icon leaves whatever image the layout already shows.
		if ((this.smsImageView != null) && (this.icon != null))
		{
			this.smsImageView.setImageDrawable(this.icon);
		}
		if ((this.radioButton != null) && (view != null))
		{
			view.setOnClickListener(this.clickListener);
			this.radioButton.setOnClickListener(new ViewClickForwarder(view));
			view.setClickable(this.clickable);
			this.radioButton.setClickable(this.clickable);
			this.radioButton.setChecked(!this.clickable);
		}
	}

	/**
	 * Any id missing from the layout yields null, which onBindView checks before each use.
	 */
	public final void findViews(View view)
	{
		if (view != null)
		{
			this.radioButton = ((RadioButton) view.findViewById(R.id.radio1));
			this.titleView = ((TextView) view.findViewById(R.id.title1));
			this.smsDescriptionView = ((TextView) view.findViewById(R.id.sms_description));
			this.emailDescriptionView = ((TextView) view.findViewById(R.id.email_description));
			this.smsImageView = ((ImageView) view.findViewById(R.id.sms_image));
		}
	}

	// Forwards clicks on the radio button to the whole row view.
	@NBSInstrumented
	public static class ViewClickForwarder implements View.OnClickListener
	{
		public View target;

		public ViewClickForwarder(View target)
		{
			this.target = target;
		}

		@Override
		public void onClick(View v)
		{
			// The instrumentation enter and exit calls bracket the forwarded click.
			NBSActionInstrumentation.onClickEventEnter(v, this);
			this.target.callOnClick();
			NBSActionInstrumentation.onClickEventExit();
		}
	}

	@Override
	public void onAttachedToActivity()
	{
		LogX.i("ResetPasswdModePreference", "onAttachedToActivity", true);
		super.onAttachedToActivity();
	}
}
