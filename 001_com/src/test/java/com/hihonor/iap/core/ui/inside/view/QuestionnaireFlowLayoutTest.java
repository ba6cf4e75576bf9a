/*
 * Builds a two-option QuestionnaireFlowLayout with an anonymous adapter and caps selection at one.
 * It then taps both children in order and checks that each child's check state, the layout's
 * selectedPositions and the tag-click listener all agree that only position 1 is chosen.
 */
package com.hihonor.iap.core.ui.inside.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ixdario.fido.asmapi.ItemCollection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The questionnaire dialog's options, set up as QuestionnaireUtil does (one choice): a tap on another option moves the choice. */
@RunWith(RobolectricTestRunner.class)
public class QuestionnaireFlowLayoutTest {

    @Test
    public void aTapOnAnotherOptionMovesTheSingleChoice() {
        final Context context = RuntimeEnvironment.getApplication();
        QuestionnaireFlowLayout layout = new QuestionnaireFlowLayout(context);
        List<Integer> told = new ArrayList<>();
        // Records every position the layout reports, in tap order, so the test sees that both taps
        // reached the listener and not just the one that kept the choice.
        layout.setOnTagClickListener((view, position, parent) -> told.add(position));
        layout.setMaxSelectCount(1);
        layout.setAdapter(new ItemCollection<String>(Arrays.asList("A", "B")) {
            @Override
            public View getView(FlowLayout parent, int position, String item) {
                TextView textView = new TextView(context);
                textView.setText(item);
                return textView;
            }
        });

        // The order matters: with a cap of one, tapping 1 after 0 must replace the choice, giving
        // {1} rather than {0, 1}.
        layout.getChildAt(0).performClick();
        layout.getChildAt(1).performClick();

        assertFalse(((FlowView) layout.getChildAt(0)).isChecked());
        assertTrue(((FlowView) layout.getChildAt(1)).isChecked());
        // A singleton set equals any Set holding only 1, whatever the set type selectedPositions
        // uses.
        assertEquals(Collections.singleton(1), layout.selectedPositions);
        assertEquals(Arrays.asList(0, 1), told);
    }
}
