/*
 * Success callback that turns a sample-data query response into a SleepCompareInfo and resumes a
 * waiting coroutine with it, paired with the constant 1.
 */
package almeza;

import com.ixdario.fido.asmapi.ApiResponse;
import com.ixdario.fido.asmapi.SuccessCallback;
import com.ixdario.fido.asmapi.TypedValueMap;
import kotlinx.coroutines.CancellableContinuation;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import com.hihonor.hosmananger.contentcard.myhealth.domain.model.health.SleepCompareInfo;

import java.util.List;

import kotlin.Pair;
import kotlin.Result;

public final class SleepCompareInfoCallback implements SuccessCallback {
    /**
     * The continuation is resumed once for each onSuccess call.
     */
    public final CancellableContinuation<Pair<Integer, SleepCompareInfo>> $continuation;

    public SleepCompareInfoCallback(CancellableContinuation<? super Pair<Integer, SleepCompareInfo>> fyVar) {
        this.$continuation = (CancellableContinuation<Pair<Integer, SleepCompareInfo>>) (CancellableContinuation) fyVar;
    }

    @Override
    public final void onSuccess(Object result) {
        SleepCompareInfo sleepCompareInfo;
        ApiResponse response = (ApiResponse) result;
        Intrinsics.checkNotNullParameter(response, "sampleDataQueryResponse");
        List list = response.getItems();
        Intrinsics.checkNotNullExpressionValue(list, "dataList");
        if (!list.isEmpty()) {
            TypedValueMap typedValueMap = (TypedValueMap) list.get(0);
            Integer gender = typedValueMap.getInteger("gender");
            int genderValue = gender == null ? 0 : gender.intValue();
            String dateBirth = typedValueMap.getString("dateBirth");
            if (dateBirth == null) {
                dateBirth = "";
            }
            HosLogger.instance.logInfo("Health -> getUserInfo: gender " + genderValue + " dateBirth " + dateBirth);
            sleepCompareInfo = new SleepCompareInfo(genderValue, dateBirth, null);
        } else {
            HosLogger.instance.logDebug("Health -> getUserInfo: data is empty");
            sleepCompareInfo = null;
        }
        Continuation continuation = this.$continuation;
        // resumeWith receives the Pair itself, which is how a successful Kotlin Result is held at
        // runtime, so the coroutine resumes normally.
        continuation.resumeWith(new Pair<>(1, sleepCompareInfo));
    }
}
