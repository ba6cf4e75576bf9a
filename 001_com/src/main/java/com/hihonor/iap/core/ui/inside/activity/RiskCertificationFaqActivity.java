/*
 * Shows a fixed list of risk-certification FAQ entries as expandable cards under a blurred title
 * bar. faqItems pairs each question string with its answer string. On each resume the root layout
 * is cleared, addFaqItem inflates one card per pair, fills both texts and wires the title click to
 * toggleCard, and then a footer is appended. toggleCard expands or collapses the answer and flips
 * the title's expanded flag. Blur setup is split around the base class: prepare runs before
 * super.onCreate, and initBlurAbility sets the title layout before the base call and the scroll
 * view after it.
 */
package com.hihonor.iap.core.ui.inside.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.hihonor.iap.core.ui.activity.BaseDisplayIapActivity;

import com.hihonor.iap.core.ui.inside.ScrollLayoutBinding;
import com.hihonor.iap.core.ui.inside.view.FAQHeaderTitle;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;
import com.hihonor.uikit.hwcardview.widget.HnCardAnimLinearLayout;
import com.hihonor.uikit.hwlistpattern.R;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class RiskCertificationFaqActivity extends BaseDisplayIapActivity {
    public ScrollLayoutBinding binding;
    
    // Question and answer string pairs
    public static final int[][] faqItems = {
            {com.hihonor.iap.core.res.R.string.iap_risk_certification_faq_question1, com.hihonor.iap.core.res.R.string.iap_risk_certification_faq_answer1},
            {com.hihonor.iap.core.res.R.string.iap_risk_certification_faq_question2, com.hihonor.iap.core.res.R.string.iap_risk_certification_faq_answer2},
            {com.hihonor.iap.core.res.R.string.iap_risk_certification_faq_question3, com.hihonor.iap.core.res.R.string.iap_risk_certification_faq_answer3},
            {com.hihonor.iap.core.res.R.string.iap_risk_certification_faq_question4, com.hihonor.iap.core.res.R.string.iap_risk_certification_faq_answer4},
            {com.hihonor.iap.core.res.R.string.iap_risk_certification_faq_question5, com.hihonor.iap.core.res.R.string.iap_risk_certification_faq_answer5},
            {com.hihonor.iap.core.res.R.string.iap_risk_certification_faq_question6, com.hihonor.iap.core.res.R.string.iap_risk_certification_faq_answer6},
    };

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public final void initView() {
        super.initView();
        binding = DataBindingUtil.setContentView(this, com.hihonor.iap.core.ui.inside.R.layout.activity_risk_certification_faq);
        setTitleBar(getString(com.hihonor.iap.core.res.R.string.iap_risk_certification_faq));
        // A null background drawable means the window draws no background of its own behind the
        // layout.
        getWindow().setBackgroundDrawable(null);
    }

    @Override
    public final void initBlurAbility() {
        getBlurAbility().setTitleLayoutId(com.hihonor.iap.core.ui.inside.R.id.title_layout);
        getBlurAbility().setBlurEnabled(true);
        super.initBlurAbility();
        // The scroll view comes from binding, so this step needs initView to have set binding
        // already.
        getBlurAbility().setScrollView(binding.scrollView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        getBlurAbility().prepare();
        super.onCreate(savedInstanceState);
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
        IapLogUtils.printlnDebug("RiskCertificationFaqActivity", "showFaqList");
        // The list is rebuilt on every resume, so clearing first keeps cards from being added
        // twice. Because the views are new each time, expansion state is not kept across a resume.
        binding.rootLayout.removeAllViews();
        for (int[] item : faqItems) {
            addFaqItem(item[0], item[1]);
        }
        // Inflating with binding.rootLayout as the root attaches the footer directly, after the
        // last FAQ card.
        LayoutInflater.from(this).inflate(com.hihonor.iap.core.ui.inside.R.layout.list_footer, binding.rootLayout);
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

    public final void addFaqItem(int questionId, int answerId) {
        View headerView = LayoutInflater.from(this).inflate(
                com.hihonor.iap.core.ui.inside.R.layout.header_invoicing_faq, binding.rootLayout, false);
        FAQHeaderTitle headerTitle = headerView.findViewById(com.hihonor.iap.core.ui.inside.R.id.header_title);
        headerTitle.setTitle(getString(questionId));
        HwTextView detailTextView = headerView.findViewById(R.id.hwlistpattern_text);
        detailTextView.setText(getString(answerId));
        HnCardAnimLinearLayout contentDescLayout = headerView.findViewById(com.hihonor.iap.core.ui.inside.R.id.content_desc_layout);
        // Each listener captures its own title and answer layout, so a click toggles only that
        // card.
        headerTitle.setOnClickListener(v -> toggleCard(headerTitle, contentDescLayout, v));
        binding.rootLayout.addView(headerView);
    }

    public static void toggleCard(FAQHeaderTitle headerTitle, HnCardAnimLinearLayout contentDescLayout, View v) {
        // The flag is read before it is flipped. A card with expanded false is expanded and its
        // flag set to true, and the next click collapses it again.
        if (headerTitle.expanded) {
            contentDescLayout.collapseCardView();
        } else {
            contentDescLayout.expandCardView();
        }
        headerTitle.setExpanded(!headerTitle.expanded);
        NBSActionInstrumentation.onClickEventExit();
    }
}
