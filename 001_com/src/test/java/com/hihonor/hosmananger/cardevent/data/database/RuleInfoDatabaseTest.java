/*
 * Builds a widget card rule database file by hand at version 4, with Room's bookkeeping table and
 * one stored rule, then opens it through RuleInfoDatabase's companion and reads that rule back
 * through its DAO. The rule is still there only if the open ran no upgrade or rebuild. reset
 * closes and clears the companion's instance after each test, so the next getDatabase builds a new
 * one.
 */
package com.hihonor.hosmananger.cardevent.data.database;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import almeza.WidgetCardRuleStore;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The widget card rule store, opened as RuleGetter opens it. */
@RunWith(RobolectricTestRunner.class)
public class RuleInfoDatabaseTest {
    @After
    public void reset() {
        // The instance is null when no test opened the database, so it is checked before close.
        if (RuleInfoDatabase.Companion.getInstance() != null) {
            RuleInfoDatabase.Companion.getInstance().close();
        }
        // Clearing the singleton makes the next getDatabase open the file anew rather than hand
        // back a closed instance.
        RuleInfoDatabase.Companion.setInstance(null);
    }

    /** A file written at the declared version 4 keeps its rules when opened again. */
    @Test
    public void rulesStoredAtTheDeclaredVersionAreKept() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        // openOrCreateDatabase cannot create the file while its databases folder is missing in the
        // test sandbox.
        context.getDatabasePath("widget_card_rule.db").getParentFile().mkdirs();
        SQLiteDatabase file = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("widget_card_rule.db"), null);
        file.execSQL("CREATE TABLE `widget_card_rule_info` (`ruleId` INTEGER NOT NULL, `pkgName` TEXT NOT NULL, `fingerPrint` TEXT NOT NULL, `className` TEXT NOT NULL, `mediaRuleList` TEXT NOT NULL, PRIMARY KEY(`ruleId`))");
        file.execSQL("CREATE TABLE `widget_card_show_info` (`widgetId` TEXT NOT NULL, `lastNotifyTimestamp` INTEGER NOT NULL, `currentNotifyTimes` INTEGER NOT NULL, `widgetProviderName` TEXT NOT NULL, PRIMARY KEY(`widgetId`))");
        file.execSQL("CREATE TABLE room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Room reads the identity hash from row 42 of room_master_table and compares it with the
        // hash of its built-in schema; a mismatch stops the open.
        file.execSQL("INSERT INTO room_master_table (id,identity_hash) VALUES(42, 'e6750b463384318610245237c42f0462')");
        file.execSQL("INSERT INTO widget_card_rule_info VALUES(1, 'com.example.host', 'hash', 'Provider', '[]')");
        // Setting the version to the declared 4 leaves Room no upgrade to run.
        file.setVersion(4);
        file.close();

        WidgetCardRuleStore rules = RuleInfoDatabase.Companion.getDatabase(context).ruleDao();
        // getRule is a suspend function: runBlocking supplies the continuation, waits, and returns
        // the mediaRuleList of the row matching package, fingerprint and class name.
        String rule = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
            (scope, c) -> rules.getRule("com.example.host", "hash", "Provider", c));

        assertEquals("[]", rule);
    }
}
