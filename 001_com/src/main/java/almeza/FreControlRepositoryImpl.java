/*
 * Forwards frequency-control rule queries and reports to a Retrofit service created once in the
 * constructor. Each method passes its request and continuation straight through and returns what
 * the service returns. Under Kotlin's suspend convention, that is either the response or the
 * suspension marker.
 */
package almeza;

import kotlin.coroutines.Continuation;
import com.hihonor.hosmananger.frecontrol.data.network.model.RequestFreControlReport;
import com.hihonor.hosmananger.frecontrol.data.network.model.RequestFreControlRule;
import com.hihonor.hosmananger.frecontrol.data.network.model.ResponseFreControlRule;
import com.hihonor.hosmananger.http.data.HosResponseTemplate;

import kotlin.jvm.internal.Intrinsics;

public final class FreControlRepositoryImpl implements FreControlApi {
    public final FreqControlApi freControlApi;

    public FreControlRepositoryImpl() {
        // Retrofit builds the service instance, and the check below throws if it came back null.
        Object create = RetrofitProvider.INSTANCE.getRetrofit().create(FreqControlApi.class);
        Intrinsics.checkNotNullExpressionValue(create, "RetrofitUtils.getRetrofi\u2026rofitService::class.java)");
        this.freControlApi = (FreqControlApi) create;
    }

    @Override
    public final Object queryFreControlRule(RequestFreControlRule requestFreControlRule, Continuation<? super HosResponseTemplate<ResponseFreControlRule>> continuation) {
        return this.freControlApi.fetchFreControlRule(requestFreControlRule, continuation);
    }

    @Override
    public final Object reportFreControl(RequestFreControlReport requestFreControlReport, Continuation<? super HosResponseTemplate<Object>> continuation) {
        return this.freControlApi.reportFreControl(requestFreControlReport, continuation);
    }
}
