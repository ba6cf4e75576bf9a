/*
 * Checks that the frequency control manager puts a resource under control once a click reaches a
 * stored rule's threshold. Each test first sets up global state, then saves one rule into the
 * local rule DAO, reports a click through fillReportInfoResource, and asks reportRecord with a
 * filter JSON whether the rule's id and flag pair is now controlled. Every suspend call runs
 * inside runBlocking, so each step has finished before the next one starts. The second test gives
 * its rule the ids f2 and flag2, so its filter is rewritten to ask about that pair.
 */
package almeza;

import static org.junit.Assert.assertTrue;

import com.hihonor.hosmananger.config.GlobalConfigKt;
import com.hihonor.hosmananger.frecontrol.data.database.model.FrequencyControlRulesEntity;
import com.hihonor.hosmananger.frecontrol.data.network.model.ReportEventExtra;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/** A click that reaches a stored rule's threshold puts the resource under frequency control. */
@RunWith(RobolectricTestRunner.class)
public class FreControlManagerTest {
    /**
     * Asks about identifier u1 and the pair f1/flag1; the answer's "trigger" field tells whether
     * that pair's resource is controlled.
     */
    private static final String FILTER = "{\"freqCtrFilterParam\":[{\"identifies\":\"u1\","
        + "\"frequencyCtrlInfoList\":[{\"frequencyCtrlId\":\"f1\",\"frequencyCtrlFlag\":\"flag1\"}]}]}";

    private static String filter() throws InterruptedException {
        return filter(FILTER);
    }

    /**
     * Turns the callback-based reportRecord into a returned string: runBlocking waits for the
     * suspend call, and the callback writes into a one-element array because a Java lambda may
     * only capture effectively final locals.
     */
    private static String filter(String filter) throws InterruptedException {
        String[] answer = new String[1];
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) ->
            FreControlManager.INSTANCE.reportRecord(filter, "com.example.media", result -> answer[0] = result, cont));
        return answer[0];
    }

    @Test
    public void clickReachingThresholdTriggersControl() throws InterruptedException {
        // The service-core config comes first and then the hos context, both from the Robolectric
        // application, before the DAO or the manager is used.
        com.hihonor.servicecore.utils.config.GlobalConfigKt.initGlobalConfig(RuntimeEnvironment.getApplication());
        GlobalConfigKt.initHosContext(RuntimeEnvironment.getApplication());
        // One click a day ends the resource's showing for two days; reportSwitch "0": no receipt to the server.
        FrequencyControlRulesEntity rule = new FrequencyControlRulesEntity("f1", "flag1", "r1", "", "",
            "[{\"id\":\"c1\",\"action\":\"click\",\"threshold\":\"1\",\"calTimePeriodType\":\"relative\","
                + "\"calTimePeriod\":\"1440\",\"exitCondition\":{\"effectiveTimePeriod\":\"2880\"}}]",
            null, 0L, "0", "", "", null);
        // saveRules is a suspend DAO call, so it is wrapped in runBlocking like the manager's
        // calls.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) ->
            LocalDataManager.INSTANCE.getRuleDao().saveRules(Collections.singletonList(rule), cont));
        // Baseline: before any click the same filter reports no trigger, so the later true can
        // only come from the click. The answer is the assertion's message, so a failure shows the
        // full JSON.
        assertTrue(filter(), filter().contains("\"trigger\":false"));

        // The event carries the same id/flag pair and identifier u1 that the filter asks about.
        ReportEventExtra click = new ReportEventExtra("frequencyCtrl",
            "[{\"frequencyCtrlId\":\"f1\",\"frequencyCtrlFlag\":\"flag1\"}]", null, "{\"identifies\":\"u1\"}", "");
        // Reports the click for com.example.media, the package that filter() also passes to
        // reportRecord.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) ->
            FreControlManager.INSTANCE.fillReportInfoResource("1", null, click, "com.example.media", cont));

        // With threshold "1", this single click meets the rule, so the answer must now say
        // "trigger":true.
        String answer = filter();
        assertTrue(answer, answer.contains("\"trigger\":true"));
    }

    @Test
    public void crossDayClickReachingThresholdTriggersControl() throws InterruptedException {
        com.hihonor.servicecore.utils.config.GlobalConfigKt.initGlobalConfig(RuntimeEnvironment.getApplication());
        GlobalConfigKt.initHosContext(RuntimeEnvironment.getApplication());
        // The same one-click rule, counted over the last 24 hours across midnight.
        FrequencyControlRulesEntity rule = new FrequencyControlRulesEntity("f2", "flag2", "r2", "", "",
            "[{\"id\":\"c2\",\"action\":\"click\",\"threshold\":\"1\",\"calTimePeriodType\":\"relative\","
                + "\"calCrossDay\":true,\"calTimePeriod\":\"1440\",\"exitCondition\":{\"effectiveTimePeriod\":\"2880\"}}]",
            null, 0L, "0", "", "", null);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) ->
            LocalDataManager.INSTANCE.getRuleDao().saveRules(Collections.singletonList(rule), cont));

        // The click names f2/flag2 so that it counts against the cross-day rule saved above.
        ReportEventExtra click = new ReportEventExtra("frequencyCtrl",
            "[{\"frequencyCtrlId\":\"f2\",\"frequencyCtrlFlag\":\"flag2\"}]", null, "{\"identifies\":\"u1\"}", "");
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) ->
            FreControlManager.INSTANCE.fillReportInfoResource("1", null, click, "com.example.media", cont));

        // Rewrites the filter's pair: "f1" becomes "f2" and "flag1" becomes "flag2", giving
        // {"frequencyCtrlId":"f2","frequencyCtrlFlag":"flag2"}.
        String answer = filter(FILTER.replace("f1", "f2").replace("flag1", "flag2"));
        assertTrue(answer, answer.contains("\"trigger\":true"));
    }
}
