package almeza;

import com.ixdario.fido.asmapi.PagedResult;
import com.ixdario.fido.asmapi.SuccessCallback;
import com.ixdario.fido.asmapi.TypedValueMap;
import com.ixdario.fido.asmapi.fy;
import com.ixdario.fido.asmapi.gj0;
import kotlin.jvm.internal.Intrinsics;
import com.hihonor.hosmananger.contentcard.myhealth.domain.model.health.SleepCompareInfo;

import java.util.List;

import kotlin.Pair;
import kotlin.Result;

/**
 * Resumes the continuation with a Pair whose first value is always 1. The second value is built
 * from the first result item, or is null when the result is empty.
 */
public final class SleepCompareInfoCallback<TResult> implements SuccessCallback {
    public final fy<Pair<Integer, SleepCompareInfo>> $continuation;

    public SleepCompareInfoCallback(fy<? super Pair<Integer, SleepCompareInfo>> fyVar) {
        this.$continuation = (fy<Pair<Integer, SleepCompareInfo>>) (fy) fyVar;
    }

    @Override
    public final void onSuccess(Object obj) {
        SleepCompareInfo sleepCompareInfo;
        PagedResult pagedResult2 = (PagedResult) obj;
        Intrinsics.checkNotNullParameter(pagedResult2, "sampleDataQueryResponse");
        List list = pagedResult2.getItems();
        Intrinsics.checkNotNullExpressionValue(list, "dataList");
        if (!list.isEmpty()) {
            TypedValueMap typedValueMap = (TypedValueMap) list.get(0);
            Integer integer = typedValueMap.getInteger("gender");
            // A missing gender becomes 0 and a missing dateBirth becomes "". Any first item
            // therefore yields a SleepCompareInfo; later items are ignored.
            int intValue = integer == null ? 0 : integer.intValue();
            String string = typedValueMap.getString("dateBirth");
            if (string == null) {
                string = "";
            }
            HosLogger.instance.logInfo("Health -> getUserInfo: gender " + intValue + " dateBirth " + string);
            sleepCompareInfo = new SleepCompareInfo(intValue, string, null, 4, null);
        } else {
            HosLogger.instance.logDebug("Health -> getUserInfo: data is empty");
            sleepCompareInfo = null;
        }
        gj0 continuation = this.$continuation;
        continuation.resumeWith(new Pair<>(1, sleepCompareInfo));
    }
}
