package com.hihonor.iap.core.ui.inside.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.ixdario.fido.asmapi.hi1;

import com.hihonor.iap.core.ui.activity.BaseIapFragment;

import com.hihonor.iap.core.ui.inside.DomesticInvoiceBinding;
import com.hihonor.iap.core.ui.inside.OverseaInvoiceBinding;
import com.hihonor.iap.core.ui.inside.InvoiceViewModel;
import com.hihonor.iap.core.utils.ConfigUtil;
import com.hihonor.uikit.phone.hwedittext.R;
import com.hihonor.uikit.phone.hwedittext.widget.HwEditText;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.util.regex.Pattern;

/**
 * 申请发票
 */
@NBSInstrumented
@Keep
public class ApplyInvoiceFragment extends BaseIapFragment {
    private static final int ADDRESS_MAX_LENGTH = 1000;
    private static final int EMAIL_MAX_LENGTH = 100;
    private static final int NAME_MAX_LENGTH = 100;
    private static final int STATE_MAX_LENGTH = 100;
    public NBSTraceUnit _nbs_trace;
    /**
     * Fixed for the fragment's life. It decides which layout is inflated, and every method
     * branches on it the same way, so only the matching binding is ever non-null.
     */
    private final boolean mIsDomestic = ConfigUtil.isSiteTypeInCn();
    private DomesticInvoiceBinding mDomesticBinding;
    private OverseaInvoiceBinding mOverseaBinding;
    private InvoiceViewModel mViewModel;
    private hi1 mInvoiceData;

    /**
     * Runs from the view model observer. setTextIfNotEqual stops this from looping, because
     * setText fires mWatcher, which publishes the data back to the same LiveData.
     */
    private void populateOverseaFields(hi1 data) {
        setTextIfNotEqual(mOverseaBinding.nameEdit, data.d);
        setTextIfNotEqual(mOverseaBinding.stateEdit, data.e);
        setTextIfNotEqual(mOverseaBinding.addressEdit, data.f);
        setTextIfNotEqual(mOverseaBinding.emailEdit, data.g);
    }

    /**
     * Skipping equal text also leaves the cursor where it is while the user types.
     */
    private void setTextIfNotEqual(HwEditText view, String s) {
        if (!view.getText().toString().equals(s)) {
            view.setText(s);
        }
    }

    private final TextWatcher mWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Rereads every field of the current layout on each change, so mInvoiceData mirrors
            // all inputs, not only the edited one. The subject text has no watcher and is picked
            // up here when another field changes.
            if (mIsDomestic) {
                mInvoiceData.a = mDomesticBinding.headerEdit.getText().toString();
                mInvoiceData.c = mDomesticBinding.taxNumberEdit.getText().toString();
                mInvoiceData.g = mDomesticBinding.emailEdit.getText().toString();
                mInvoiceData.b = mDomesticBinding.subjectText.getText().toString();
            } else {
                mInvoiceData.d = mOverseaBinding.nameEdit.getText().toString();
                mInvoiceData.e = mOverseaBinding.stateEdit.getText().toString();
                mInvoiceData.f = mOverseaBinding.addressEdit.getText().toString();
                mInvoiceData.g = mOverseaBinding.emailEdit.getText().toString();
            }
            // The view model is scoped to the activity, so only a shown fragment publishes.
            // onHiddenChanged republishes this fragment's data when it is shown again.
            if (!isHidden()) {
                mViewModel.invoiceData.setValue(mInvoiceData);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Finds the edited field by comparing Editable identity, then clears only that field's
            // error marking.
            if (mIsDomestic) {
                // 修改背景为原样
                if (mDomesticBinding.headerEdit.getText() == s) {
                    // Undoes the error background set by showTaxNumberInvalid(false).
                    mDomesticBinding.headerEdit.setBackgroundResource(R.drawable.hwedittext_bubble);
                } else if (mDomesticBinding.taxNumberEdit.getText() == s) {
                    mDomesticBinding.taxNumberLayout.setError(null);
                } else if (mDomesticBinding.emailEdit.getText() == s) {
                    mDomesticBinding.emailTip.setVisibility(View.GONE);
                }
            } else {
                // onTextChanged has just filled all four fields from the views, so none is null
                // here. A tip appears at the limit itself; for example, a name of exactly 100
                // characters shows it.
                mOverseaBinding.nameTip.setVisibility(mInvoiceData.d.length() >= NAME_MAX_LENGTH ? View.VISIBLE
                        : View.GONE);
                mOverseaBinding.stateTip.setVisibility(mInvoiceData.e.length() >= STATE_MAX_LENGTH ? View.VISIBLE
                        : View.GONE);
                mOverseaBinding.addressTip.setVisibility(mInvoiceData.f.length() >= ADDRESS_MAX_LENGTH ? View.VISIBLE
                        : View.GONE);
                mOverseaBinding.emailTip.setVisibility(mInvoiceData.g.length() >= EMAIL_MAX_LENGTH ? View.VISIBLE
                        : View.GONE);
                // Resets the email tip text each time, because validateEmail may have replaced it
                // with the illegal-mail message.
                mOverseaBinding.emailTip.setText(getString(com.hihonor.iap.core.res.R.string.error_num_tips, String.valueOf(EMAIL_MAX_LENGTH)));
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.hihonor.iap.core.ui.inside.activity.ApplyInvoiceFragment", container);
        View view;
        if (mIsDomestic) {
            view = inflater.inflate(com.hihonor.iap.core.ui.inside.R.layout.fragment_invoice_domestic, container, false);
            mDomesticBinding = (DomesticInvoiceBinding) DataBindingUtil.bind(view);
        } else {
            view = inflater.inflate(com.hihonor.iap.core.ui.inside.R.layout.fragment_invoice_oversea, container, false);
            mOverseaBinding = (OverseaInvoiceBinding) DataBindingUtil.bind(view);
        }
        // Shared with the activity. A new empty data object is created for each new view.
        mViewModel = new ViewModelProvider(requireActivity()).get(InvoiceViewModel.class);
        mInvoiceData = new hi1();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.hihonor.iap.core.ui.inside.activity.ApplyInvoiceFragment");
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            mViewModel.invoiceData.setValue(mInvoiceData);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mIsDomestic) {
            // This tag hides the tax number, and validateInput skips the tax number check for it.
            if ("tag_individual".equals(getTag())) {
                mDomesticBinding.headerTitle.setCompoundDrawablesRelative(null, null,
                        null, null);
                mDomesticBinding.headerEdit.setHint(com.hihonor.iap.core.res.R.string.invoice_header_tips_personal);
                mDomesticBinding.taxNumberLabel.setVisibility(View.GONE);
                mDomesticBinding.taxNumberEdit.setVisibility(View.GONE);
            }
            String subject = mViewModel.invoiceSubject.getValue().getSubject();
            mDomesticBinding.subjectText.setText(subject);
            mDomesticBinding.headerEdit.addTextChangedListener(mWatcher);
            mDomesticBinding.taxNumberEdit.addTextChangedListener(mWatcher);
            mDomesticBinding.emailEdit.addTextChangedListener(mWatcher);
            // Only a fresh start publishes the empty data. After recreation, the activity-scoped
            // view model keeps the earlier value.
            if (savedInstanceState == null) {
                mViewModel.invoiceData.setValue(mInvoiceData);
            }
        } else {
            mOverseaBinding.nameTip.setText(getString(com.hihonor.iap.core.res.R.string.error_num_tips, String.valueOf(NAME_MAX_LENGTH)));
            mOverseaBinding.stateTip.setText(getString(com.hihonor.iap.core.res.R.string.error_num_tips, String.valueOf(STATE_MAX_LENGTH)));
            mOverseaBinding.addressTip.setText(getString(com.hihonor.iap.core.res.R.string.error_num_tips, String.valueOf(ADDRESS_MAX_LENGTH)));
            mOverseaBinding.emailTip.setText(getString(com.hihonor.iap.core.res.R.string.error_num_tips, String.valueOf(EMAIL_MAX_LENGTH)));
            mOverseaBinding.nameEdit.addTextChangedListener(mWatcher);
            mOverseaBinding.stateEdit.addTextChangedListener(mWatcher);
            mOverseaBinding.addressEdit.addTextChangedListener(mWatcher);
            mOverseaBinding.emailEdit.addTextChangedListener(mWatcher);
            // Refills the oversea fields from the shared data, for example after the view is
            // recreated.
            mViewModel.invoiceData.observe(requireActivity(), this::populateOverseaFields);
        }
    }

    /**
     * 禁用编辑
     */
    public void disable() {
        if (mIsDomestic) {
            mDomesticBinding.headerEdit.setEnabled(false);
            mDomesticBinding.taxNumberEdit.setEnabled(false);
            mDomesticBinding.emailEdit.setEnabled(false);
        } else {
            mOverseaBinding.nameEdit.setEnabled(false);
            mOverseaBinding.stateEdit.setEnabled(false);
            mOverseaBinding.addressEdit.setEnabled(false);
            mOverseaBinding.emailEdit.setEnabled(false);
        }
    }

    /**
     * 设置警示
     *
     * @param tips 为 true 时显示税号错误提示，否则将抬头和税号输入框背景标为错误
     */
    public void showTaxNumberInvalid(boolean tips) {
        if (tips) {
            mDomesticBinding.taxNumberLayout.setError(getString(com.hihonor.iap.core.res.R.string.invoice_tax_number_error_tips));
        } else {
            mDomesticBinding.headerEdit.setBackgroundResource(
                    com.hihonor.uikit.phone.hwedittext.R.drawable.hwedittext_bubble_error);
            mDomesticBinding.taxNumberEdit.setBackgroundResource(
                    com.hihonor.uikit.phone.hwedittext.R.drawable.hwedittext_bubble_error);
        }
    }

    private boolean validateEmail() {
        boolean matches = true;
        EditText emailView = mIsDomestic ? mDomesticBinding.emailEdit : mOverseaBinding.emailEdit;
        HwTextView tipView = mIsDomestic ? mDomesticBinding.emailTip : mOverseaBinding.emailTip;
        String email = emailView.getText().toString();
        // Requires only some text, an @, then more text: "a@b" passes, while "@b" and an empty
        // field fail.
        if (!Pattern.matches("^(.+)@(.+)$", email)) {
            tipView.setText(getString(com.hihonor.iap.core.res.R.string.illegal_mail_tip));
            tipView.setVisibility(View.VISIBLE);
            matches = false;
        }
        return matches;
    }

    private boolean validateTaxNumber() {
        boolean passed = true;
        String taxNumber = mDomesticBinding.taxNumberEdit.getText().toString();
        // 纳税人识别号为15位、17位、18位或20位
        if (!Pattern.matches("^[0-9A-Za-z]{15}|[0-9A-Za-z]{17}|[0-9A-Za-z]{18}|[0-9A-Za-z]{20}$", taxNumber)) {
            passed = false;
        }
        // Rejects numbers made only of letters even when the length matches, such as fifteen
        // letters.
        if (Pattern.matches("^[A-Za-z]+$", taxNumber)) {
            passed = false;
        }
        if (!passed) {
            showTaxNumberInvalid(true);
        }
        return passed;
    }

    public boolean validateInput() {
        boolean valid = validateEmail();
        if (!"tag_individual".equals(getTag()) && mIsDomestic) {
            // The tax number check is evaluated first so its error shows even when the email is
            // already invalid; with valid first, && would skip it.
            valid = validateTaxNumber() && valid;
        }
        return valid;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the super call is included.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this);
        super.onPause();
    }

    @Override
    public void onResume() {
        // The begin and end calls bracket super so the session timing covers it.
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.hihonor.iap.core.ui.inside.activity.ApplyInvoiceFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.hihonor.iap.core.ui.inside.activity.ApplyInvoiceFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(),
                        "com.hihonor.iap.core.ui.inside.activity.ApplyInvoiceFragment", this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.hihonor.iap.core.ui.inside.activity.ApplyInvoiceFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
