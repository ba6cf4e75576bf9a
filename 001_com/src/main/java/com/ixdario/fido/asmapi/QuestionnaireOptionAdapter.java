/*
 * Turns questionnaire options into tag views for a FlowLayout, building a fresh TextView for each
 * position with the activity as its context.
 */
package com.ixdario.fido.asmapi;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.widget.TextView;

import com.hihonor.iap.core.bean.retentiondialog.QuestionnaireListResult;
import com.hihonor.iap.core.ui.inside.view.FlowLayout;

import java.util.List;

public final class QuestionnaireOptionAdapter extends ItemCollection<QuestionnaireListResult.QuestionnaireOption> {
    public final Activity activity;
    public final QuestionnaireUtil helper;

    /**
     * The option list goes to ItemCollection, while the helper and the activity are kept on this
     * adapter.
     */
    public QuestionnaireOptionAdapter(QuestionnaireUtil questionnaireUtil, List<QuestionnaireListResult.QuestionnaireOption> list, Activity activity) {
        super(list);
        this.helper = questionnaireUtil;
        this.activity = activity;
    }

    /**
     * An option's tag: its text, on a light grey ground that turns light blue while the option
     * is chosen (the tag takes its container's checked state).
     */
    @Override
    public View getView(FlowLayout parent, int position, QuestionnaireListResult.QuestionnaireOption option) {
        TextView textView = new TextView(activity);
        textView.setText(option.getContent());
        textView.setTextColor(Color.BLACK);
        StateListDrawable background = new StateListDrawable();
        // StateListDrawable picks the first entry whose states match, so the checked entry must
        // come before the empty-state fallback. If the order were reversed, the grey fallback
        // would match every state and the checked colour would never show.
        background.addState(new int[] {android.R.attr.state_checked}, new ColorDrawable(0xFFCCE0FF));
        background.addState(new int[0], new ColorDrawable(0xFFEEEEEE));
        textView.setBackground(background);
        return textView;
    }
}
