package com.hihonor.wallet.business.loan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The loan shortcut widget: each widget's tap opens the loan home page of this app. */
@RunWith(RobolectricTestRunner.class)
public class ShortcutWidgetTest {

    @Test
    public void updateBindsTapToLoanHomePage() {
        Application app = RuntimeEnvironment.getApplication();
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        int id = shadowOf(manager).createWidget(ShortcutWidget.class, R.layout.honor_loan_shortcut_widget);
        new ShortcutWidget().onUpdate(app, manager, new int[] {id});

        Intent tap = new Intent();
        tap.setData(Uri.parse("wallet://business/loan?cid=mainPage"));
        tap.addCategory(Intent.CATEGORY_DEFAULT);
        tap.setPackage(app.getPackageName());
        PendingIntent pending = PendingIntent.getActivity(app, id, tap,
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
        assertNotNull(pending);
        assertEquals("mainPage", shadowOf(pending).getSavedIntent().getData().getQueryParameter("cid"));
    }
}
