/*
 * Drives CenterActivity and its adapter under Robolectric, with accounts saved through
 * HnIDMemCache as a sign-in saves them. Each test builds the center, runs the main looper so
 * posted work finishes, and then checks what it shows or started. The find-device case installs a
 * package and registers Finder, a content provider that reports the feature as supported. It also
 * rebuilds the account manager singleton and the cache, so only its China-site account is stored.
 * Tests that wrap their work in try blocks clear the stored account in finally.
 */
package com.hihonor.hnid20.AccountCenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hihonor.hnid.R;
import com.hihonor.hnid.common.account.APKAccountManager;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.testing.AccountServer;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * The account center of a signed-in account: it stays open (no detour to the login) and its header shows the
 * account's name. The account is stored as a sign-in stores it (HnIDMemCache.saveHnAccount).
 */
@RunWith(RobolectricTestRunner.class)
public class CenterActivityTest {

    @Test
    public void opensForTheSignedInAccountAndShowsItsName() {
        Context context = RuntimeEnvironment.getApplication();
        HnAccount account = new HnAccount();
        account.setAccountName("user@example.com");
        account.setUserIdInHnAccount("10086");
        account.setTokenType(HnAccountConstants.HONOR_CLOUND_AUTHTOKEN_TYPE);
        account.setAccountType("1");
        account.setServiceCountryCode("DE");
        HnIDMemCache.getInstance(context).saveHnAccount(account, false);

        CenterActivity activity = Robolectric.buildActivity(CenterActivity.class,
                new Intent(context, CenterActivity.class)).setup().get();
        // Runs the tasks queued on the main looper, so work that the center posted while starting
        // has run before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(activity.isFinishing());
        // Null means the center started no other screen, so there was no detour to a login.
        assertNull(shadowOf(activity).getNextStartedActivity());
        TextView name = activity.findViewById(R.id.account_name);
        assertTrue(name.getText().toString().contains("user@example.com"));
    }

    /** The find-device app says the phone supports it, so a China-site account's center lists its entry. */
    @Test
    public void listsFindDeviceWhereTheFinderSupportsIt() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PackageInfo finder = new PackageInfo();
        finder.packageName = "com.hihonor.findmydevice";
        finder.applicationInfo = new ApplicationInfo();
        finder.applicationInfo.packageName = finder.packageName;
        shadowOf(context.getPackageManager()).installPackage(finder);
        // Registers Finder under this authority; Robolectric routes resolver calls on that
        // authority to this instance.
        Robolectric.buildContentProvider(Finder.class).create("com.hihonor.android.findmydevice.provider");
        // the account store and cache as a new process builds them
        ReflectionHelpers.setStaticField(APKAccountManager.class, "mInstance", null);
        // With the manager's instance nulled and the cache reset, both are built anew on the next
        // getInstance, without what an earlier test left in them.
        HnIDMemCache.reset();
        HnAccount account = new HnAccount();
        account.setAccountName("13800000000");
        account.setUserIdInHnAccount("20017");
        account.setTokenType(HnAccountConstants.HONOR_CLOUND_AUTHTOKEN_TYPE);
        account.setAccountType("1");
        // Site id 1 with country CN makes this the China-site account that the entry is listed
        // for.
        account.setSiteId(1);
        account.setServiceCountryCode("CN");
        HnIDMemCache.getInstance(context).saveHnAccount(account, false);
        try {
            CenterActivity activity = Robolectric.buildActivity(CenterActivity.class,
                    new Intent(context, CenterActivity.class)).setup().get();
            String title = context.getString(R.string.hnid_string_findphone_name_new);
            // The entry can appear only after later looper work, so the looper is idled until some
            // text view in the window shows the exact title; the assertion fails if idleUntil
            // gives up and returns false.
            assertTrue(AccountServer.idleUntil(() -> shows(activity.getWindow().getDecorView(), title)));
        } finally {
            // Runs even when the assertion fails, so later tests in the same process start without
            // this account.
            HnIDMemCache.getInstance(context).clearAccount();
        }
    }

    /** A bind that needs the password first opens the bind screen, once the password checks, under the bind's code. */
    @Test
    public void bindAfterThePasswordCheckAnswersUnderItsOwnCode() {
        Context context = RuntimeEnvironment.getApplication();
        HnAccount account = new HnAccount();
        account.setAccountName("user@example.com");
        account.setUserIdInHnAccount("10086");
        account.setTokenType(HnAccountConstants.HONOR_CLOUND_AUTHTOKEN_TYPE);
        account.setAccountType("1");
        account.setServiceCountryCode("DE");
        HnIDMemCache.getInstance(context).saveHnAccount(account, false);
        try {
            CenterActivity activity = Robolectric.buildActivity(CenterActivity.class,
                    new Intent(context, CenterActivity.class)).setup().get();
            // Request code 119 is the bind's own code; the screen opened after the password check
            // must carry it rather than the password check's code.
            activity.centerPresenter.startPasswordVerifyActivity("1", 1, "", false, 119, new ArrayList<>());
            shadowOf(Looper.getMainLooper()).idle();
            // Feeds the password screen's answer back as RESULT_OK with a password extra, matched
            // to the started intent that was just taken off the queue.
            shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
                    new Intent().putExtra("password", "secret"));
            shadowOf(Looper.getMainLooper()).idle();
            // Only the screen started after the check is left in the queue; its request code must
            // be 119.
            assertEquals(119, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        } finally {
            HnIDMemCache.getInstance(context).clearAccount();
        }
    }

    /** An adapter made with no list takes the first added row. */
    @Test
    public void adapterWithoutAListTakesAnAddedItem() {
        // A null list is the edge case here: adding one row must still give a count of 1 instead
        // of throwing.
        AccountCenterAdapter adapter = new AccountCenterAdapter(RuntimeEnvironment.getApplication(), null);
        adapter.addOrUpdateItem(AccountCenterAdapter.createLoanItem());
        assertEquals(1, adapter.getItemCount());
    }

    /**
     * Depth-first search of the view tree that returns true when any TextView's text equals the
     * string character by character. For example, a header TextView deep inside nested layouts
     * matches as soon as the recursion reaches it.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        // The instanceof check sits in the loop condition, so a view that is not a group ends the
        // loop before any cast runs.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** The find-device app's provider: supported, and its finder on. */
    public static class Finder extends ContentProvider {
        /**
         * Gives the same bundle for any method and argument: the feature is supported and the
         * finder is switched on.
         */
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("supportFinddevice", true);
            bundle.putBoolean("isPhoneFinderStatus", true);
            return bundle;
        }

        @Override
        public boolean onCreate() {
            // Returning true tells the framework that the provider started.
            return true;
        }

        /**
         * Only call is used; the query, type, insert, delete and update methods give empty
         * answers.
         */
        @Override
        public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String s, String[] a) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String s, String[] a) {
            return 0;
        }
    }
}
