/*
 * Success side of a health-data read. It takes the ApiResponse, builds a StepStatistics from the
 * first item, and resumes the suspended caller with a SportResponseData that carries the JSON.
 */
package almeza;

import com.ixdario.fido.asmapi.ApiResponse;
import com.ixdario.fido.asmapi.JsonParser2;
import com.ixdario.fido.asmapi.SuccessCallback;
import com.ixdario.fido.asmapi.TypedValueMap;
import com.hihonor.hosmananger.contentcard.myhealth.domain.model.SportResponseData;
import com.hihonor.hosmananger.contentcard.myhealth.domain.model.sport.StepStatistics;
import com.hihonor.servicecore.utils.Logger;

import java.util.List;

import kotlinx.coroutines.CancellableContinuation;

/**
 * Serializes the first step statistics sample of the day to JSON and resumes the continuation
 * (type 101, as its failure side SportStepCallback). An empty result resumes with an empty payload.
 */
public final class StepStatisticCallback implements SuccessCallback {
    /**
     * The suspended caller, which is resumed once for each onSuccess call.
     */
    public final CancellableContinuation<SportResponseData> continuation;

    public StepStatisticCallback(CancellableContinuation<? super SportResponseData> continuation) {
        // The cast narrows the wildcard type so that resumeWith accepts a SportResponseData.
        this.continuation = (CancellableContinuation<SportResponseData>) continuation;
    }

    @Override
    public void onSuccess(Object result) {
        // result must be an ApiResponse. Any other type throws ClassCastException before the
        // continuation is resumed.
        List<TypedValueMap> items = ((ApiResponse) result).getItems();
        String json = "";
        if (!items.isEmpty()) {
            TypedValueMap sampleData = items.get(0);
            Integer step = sampleData.getInteger("step");
            Integer stepTarget = sampleData.getInteger("stepTarget");
            // A missing step or stepTarget becomes 0, so step 8000 with no target gives (start
            // time, 8000, 0).
            StepStatistics stepStatistics = new StepStatistics(sampleData.getStartTime(),
                step == null ? 0 : step, stepTarget == null ? 0 : stepTarget);
            HosLogger.instance.logDebug("Sport -> toStepStatistic stepStatistics %s", stepStatistics);
            // A serialization error is logged and json stays "", so the caller is still resumed.
            try {
                String converted = JsonParser2.INSTANCE.adapter(StepStatistics.class).toJson(stepStatistics);
                json = converted == null ? "" : converted;
            } catch (Exception e) {
                LogHelper.logError("toJson,error Exception!", e, Logger.Companion, "MoshiUtils");
            }
        } else {
            HosLogger.instance.logDebug("Sport -> getStepStatistic: data is empty");
        }
        // This runs on both the empty and the non-empty path, always with the codes 101, 1 and 101
        // around the JSON.
        this.continuation.resumeWith(new SportResponseData(101, 1, json, 101));
    }
}
