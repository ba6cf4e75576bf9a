// Stand-in for the H5 container's page screen: a plain WebView screen that opens the page of an H5Config (or of a
// bare address), with the title bar the config asks for. The container's JS bridge, preloading and plug-in pages
// are not rebuilt here; the address is loaded as it is given.
package com.hihonor.hm.h5.container;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class WebActivity extends Activity {
    public static final String EXTRA_CONFIG = "h5_config";

    public static void startWithUri(Context context, String uri) {
        startWithConfig(context, new H5Config(uri));
    }

    public static void startWithConfig(Context context, H5Config config) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(EXTRA_CONFIG, config);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Object extra = getIntent().getSerializableExtra(EXTRA_CONFIG);
        if (!(extra instanceof H5Config)) {
            finish();
            return;
        }
        H5Config config = (H5Config) extra;
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        if (config.isTitleViewShown()) {
            boolean darkMode = (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                    == Configuration.UI_MODE_NIGHT_YES;
            TextView title = new TextView(this);
            title.setText(config.getText());
            Integer textColor = config.getTextColor(darkMode);
            if (textColor != null) {
                title.setTextColor(textColor);
            }
            Integer backgroundColor = config.getBackgroundColor(darkMode);
            if (backgroundColor != null) {
                title.setBackgroundColor(backgroundColor);
            }
            root.addView(title);
        }
        WebView webView = new WebView(this);
        root.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
        webView.loadUrl(config.getUri());
    }
}
