/*
 * Sends a resource recall request through a Retrofit service that is built once when the class
 * loads and shared by every call. fetchResourceData collects the space codes from the request's
 * parameter info and puts them in a JSON object under the key s. It sends that JSON text as the
 * net_param header, with the nonce as x-request-nonce, next to the request body. The call suspends
 * through the given continuation, and its result comes straight from the service.
 */
package almeza;

import kotlin.jvm.internal.Intrinsics;
import com.hihonor.hosmananger.http.data.HosResponseTemplate;
import com.hihonor.hosmananger.recall.data.bean.ParamEntity;
import com.hihonor.hosmananger.recall.data.bean.RequestResourceEntity;
import com.hihonor.hosmananger.recall.data.bean.ResponseResourceInfo;
import com.hihonor.hosmananger.recall.data.bean.SpaceEntity;
import com.hihonor.hosmananger.recall.data.network.RecallRetrofitService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;

import org.json.JSONObject;

public final class RecallResourceApi {
    public static final RecallResourceApi INSTANCE = new RecallResourceApi();
    public static final RecallRetrofitService service;

    static {
        Object retrofitService = RetrofitProvider.retrofit.create(RecallRetrofitService.class);
        Intrinsics.checkNotNullExpressionValue(retrofitService, "RetrofitUtils.getRetrofi\u2026rofitService::class.java)");
        service = (RecallRetrofitService) retrofitService;
    }

    public final Object fetchResourceData(RequestResourceEntity requestResourceEntity, String nonce, Continuation<? super HosResponseTemplate<ResponseResourceInfo>> continuation) {
        Iterable<SpaceEntity> spaceInfo;
        List spaceCodes;
        ParamEntity paramInfo = requestResourceEntity.getParamInfo();
        // A missing paramInfo or spaceInfo gives an empty code list, so the header still goes out
        // with an s entry.
        if (paramInfo == null || (spaceInfo = paramInfo.getSpaceInfo()) == null) {
            spaceCodes = CollectionsKt.emptyList();
        } else {
            ArrayList codeList = new ArrayList(CollectionsKt.collectionSizeOrDefault(spaceInfo, 10));
            for (SpaceEntity spaceEntity : spaceInfo) {
                codeList.add(spaceEntity.getSpaceCode());
            }
            spaceCodes = codeList;
        }
        JSONObject netParam = new JSONObject();
        try {
            netParam.put("s", spaceCodes);
        } catch (Exception e) {
            HosLogger hosLogger = HosLogger.instance;
            hosLogger.logWarning(ExceptionMessages.appendMessage(e, StringBuilderFactory.create("remoteResourceData ")));
        }
        HashMap headerMap = kotlin.collections.MapsKt.hashMapOf(TuplesKt.to("net_param", netParam.toString()), TuplesKt.to("x-request-nonce", nonce != null ? nonce : ""));
        return RecallResourceApi.service.remoteResourceData(headerMap, requestResourceEntity, continuation);
    }
}
