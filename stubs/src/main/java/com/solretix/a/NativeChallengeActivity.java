// Stand-in for the Cardinal Mobile 3-D Secure SDK, renamed under com.solretix (no registry serves it).
// The SDK's native challenge screen is not rebuilt: it shows no challenge and ends as cancelled. It keeps the views
// that the SDK's listeners reach through its static accessors.
package com.solretix.a;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.lang.ref.WeakReference;

/**
 * Nothing here inflates the challenge views, so every view accessor returns null, getUiType
 * returns an empty string and isResendEnabled returns false, unlike the SDK's screen, which builds
 * these views to show a challenge.
 */
public class NativeChallengeActivity extends Activity {
    private WeakReference<Context> contextReference = new WeakReference<>(null);
    private String uiType = "";
    private boolean resendEnabled;
    private EditText inputField;
    private Button submitButton;
    private ChallengeButton resendButton;
    private ProgressBar progressBar;
    private TextView expandToggle;
    private View expandableView;
    private TextView detailsToggle;
    private View detailsView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contextReference = new WeakReference<>(this);
        handleCancel(this);
    }

    public static void handleCancel(NativeChallengeActivity activity) {
        activity.setResult(RESULT_CANCELED);
        activity.finish();
    }

    public static WeakReference<Context> getContextReference(NativeChallengeActivity activity) {
        return activity.contextReference;
    }

    public static String getUiType(NativeChallengeActivity activity) {
        return activity.uiType;
    }

    public static boolean isResendEnabled(NativeChallengeActivity activity) {
        return activity.resendEnabled;
    }

    public static EditText getInputField(NativeChallengeActivity activity) {
        return activity.inputField;
    }

    public static Button getSubmitButton(NativeChallengeActivity activity) {
        return activity.submitButton;
    }

    public static ChallengeButton getResendButton(NativeChallengeActivity activity) {
        return activity.resendButton;
    }

    public static ProgressBar getProgressBar(NativeChallengeActivity activity) {
        return activity.progressBar;
    }

    public static TextView getExpandToggle(NativeChallengeActivity activity) {
        return activity.expandToggle;
    }

    public static View getExpandableView(NativeChallengeActivity activity) {
        return activity.expandableView;
    }

    public static TextView getDetailsToggle(NativeChallengeActivity activity) {
        return activity.detailsToggle;
    }

    public static View getDetailsView(NativeChallengeActivity activity) {
        return activity.detailsView;
    }
}
