package com.hihonor.hnid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The privacy statement shown during setup: a web link tapped in the statement opens in the viewer, and the
 * statement's web view, which carries the statement's script bridge, does not load it too.
 */
@RunWith(RobolectricTestRunner.class)
public class OobeMaigcStatementActivityTest {
    @Test
    public void aTappedLinkOpensOnlyInTheViewer() {
        OobeMaigcStatementActivity activity = Robolectric.buildActivity(OobeMaigcStatementActivity.class,
                new Intent("com.dorbebex.id.action.OOBE_Magic")).setup().get();
        WebView webView = activity.findViewById(R.id.webview);

        boolean handled = shadowOf(webView).getWebViewClient()
                .shouldOverrideUrlLoading(webView, "https://www.example.com/page?themeName=light");

        assertTrue(handled);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(Uri.parse("https://www.example.com/page?themeName=light"), opened.getData());
    }
}
