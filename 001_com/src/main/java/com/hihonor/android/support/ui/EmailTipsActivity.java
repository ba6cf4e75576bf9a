/*
 * Builds the screen in code, with no layout file: a vertical column, centred horizontally, that
 * holds the address, a language line when there is one, and a send button. A click on the button
 * passes the address read during creation to sendEmail. sendEmail asks the system for an app that
 * handles a mailto link.
 */
package com.hihonor.android.support.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hihonor.android.support.R;
import com.hihonor.android.support.global.CoreManager;

/**
 * Shows the support email address of the country (the online service channel when it is an email
 * address) and the language it answers in, and opens a mail to it.
 */
public class EmailTipsActivity extends Activity {
    private static final String TAG = "EmailTipsActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.support_online_email));
        // The address is read once here. The click listener captures this local value, so the
        // button always mails the address shown.
        String email = CoreManager.getOnlineUrl();
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        TextView address = new TextView(this);
        address.setText(email);
        content.addView(address);
        String language = CoreManager.getEmailSupportLanguage();
        // A null or empty language leaves the line out instead of adding an empty text view.
        if (language != null && !language.isEmpty()) {
            TextView languageView = new TextView(this);
            languageView.setText(language);
            content.addView(languageView);
        }
        Button send = new Button(this);
        send.setText(getString(R.string.support_online_email));
        send.setOnClickListener(v -> sendEmail(email));
        content.addView(send);
        setContentView(content);
    }

    private void sendEmail(String email) {
        try {
            // ACTION_SENDTO with a mailto URI is matched only by apps that handle mailto links.
            // When none is installed, startActivity throws, and the catch only logs, so the screen
            // stays open.
            startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email)));
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "No Activity found to handle Intent { act=android.intent.action.SENDTO }");
        }
    }
}
