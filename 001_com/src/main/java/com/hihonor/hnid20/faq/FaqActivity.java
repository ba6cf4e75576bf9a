/*
 * Shows an FAQ screen built from the launching intent: onCreate reads a title and a string array,
 * finds a LinearLayout, and adds one styled text view per string. The lifecycle, touch and key
 * methods wrap the superclass calls with NBS instrumentation hooks. loadIntentExtras and initView
 * must run before populateFaqItems, which reads the fields they fill.
 */
package com.hihonor.hnid20.faq;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.ixdario.fido.asmapi.ThemeUtils2;
import com.hihonor.hnid.R;

import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid20.Base20Activity;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class FaqActivity extends Base20Activity {
    public static final String TAG = "FaqActivity";

    /**
     * Becomes null if the intent lacks the extra; populateFaqItems maps that to an empty title.
     */
    public String faqTitle = "";

    /**
     * Null when the extra is missing, and then no items are shown.
     */
    public String[] faqContent;

    public LinearLayout faqLayout;

    public final void loadIntentExtras() {
        faqTitle = getIntent().getStringExtra("faqTitle");
        faqContent = getIntent().getStringArrayExtra("faqContent");
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    public final void initView() {
        faqLayout = findViewById(R.id.ll_faq_layout);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        // The end hook is called before returning so each begin call is matched by an end call.
        if (getIntent() == null) {
            LogX.w(TAG, "intent is null", true);
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        this.setContentView(R.layout.activity_faq_info);
        setMagic10StatusBarColor();
        loadIntentExtras();
        initView();
        populateFaqItems();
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

    public final void populateFaqItems() {
        setTitle(faqTitle == null ? "" : faqTitle);
        // A null or empty array leaves the layout with no items, but the title is still set.
        if (faqContent == null || faqContent.length <= 0) {
            return;
        }

        // Each string becomes its own text view, added in array order, so item order on screen
        // matches the intent.
        for (String faqItem : faqContent) {
            HwTextView faqItemView = new HwTextView(this);
            faqItemView.setText(faqItem);
            // Top padding of 8 dp, converted to pixels for this screen's density, separates the
            // items.
            faqItemView.setPadding(0, BaseUtil.dip2px(this, 8), 0, 0);
            faqItemView.setTypeface(Typeface.SANS_SERIF);
            // Light text is used on dark themes and dark text otherwise.
            boolean isNeedLight = ThemeUtils2.isDarkColorTheme(this);
            if (isNeedLight) {
                faqItemView.setTextColor(Color.parseColor("#99ffffff"));
            } else {
                faqItemView.setTextColor(Color.parseColor("#191919"));
            }
            faqItemView.setGravity(Gravity.NO_GRAVITY);
            // Size is given in sp, so it follows the user's font scale.
            faqItemView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            faqLayout.addView(faqItemView);
        }
    }
}
