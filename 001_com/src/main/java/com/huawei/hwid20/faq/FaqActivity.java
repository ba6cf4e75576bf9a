/*
 * Shows an FAQ screen whose title and paragraphs come from the launching intent: a string extra
 * "faqTitle" and a string-array extra "faqContent". onCreate finishes at once when there is no
 * intent. Otherwise it sets the layout, reads the extras, finds the container, and then adds one
 * styled TextView per paragraph. initView must run before populateFaqViews, because that method
 * adds every view to faqLayout.
 */
package com.huawei.hwid20.faq;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.hwid.R;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid20.Base20Activity;

import app.lib.feature.theme.ThemeUtil;

public class FaqActivity extends Base20Activity {
    public static final String TAG = FaqActivity.class.getSimpleName();
    /**
     * Null when the intent has no "faqContent" extra; the screen then shows only the title.
     */
    public String[] faqContent;
    public String faqTitle = "";
    public LinearLayout faqLayout;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (getIntent() == null) {
            LogX.w(TAG, "intent is null", true);
            finish();
            return;
        }
        // The layout has to be set before initView, since findViewById looks up ll_faq_layout in
        // the current content view.
        setContentView(R.layout.activity_faq_info);
        setEMUI10StatusBarColor();
        loadIntentData();
        initView();
        populateFaqViews();
    }

    public final void loadIntentData() {
        this.faqTitle = getIntent().getStringExtra("faqTitle");
        this.faqContent = getIntent().getStringArrayExtra("faqContent");
    }

    public final void initView() {
        this.faqLayout = (LinearLayout) findViewById(R.id.ll_faq_layout);
    }

    public final void populateFaqViews() {
        String str = this.faqTitle;
        // A missing title extra is shown as an empty title rather than passed on as null.
        if (str == null) {
            str = "";
        }
        setTitle(str);
        String[] strArr = this.faqContent;
        // A null or empty array adds nothing and leaves the container empty.
        if (strArr != null && strArr.length > 0) {
            for (String str2 : strArr) {
                TextView textView = new TextView(this);
                textView.setText(str2);
                // 8 dp of top padding, converted to pixels for this screen, spaces each paragraph
                // from the one above it.
                textView.setPadding(0, BaseUtil.dip2px(this, 8.0f), 0, 0);
                textView.setTypeface(Typeface.SANS_SERIF);
                // The colour is chosen once, when the view is created, so a later theme switch
                // does not recolour views that already exist.
                if (ThemeUtil.isDarkMode(this)) {
                    textView.setTextColor(Color.parseColor("#99ffffff"));
                } else {
                    textView.setTextColor(Color.parseColor("#191919"));
                }
                textView.setGravity(0);
                textView.setTextSize(2, 16.0f);
                this.faqLayout.addView(textView);
            }
        }
    }
}
