/*
 * Failure callback for a calories statistic query that completes a suspended coroutine. It logs
 * the error, pulls the code out of a HealthKitException, and resumes the continuation with a
 * SportResponseData carrying that code and its mapped value.
 */
package almeza;

import kotlinx.coroutines.CancellableContinuation;
import com.ixdario.fido.asmapi.FailureCallback;
import kotlin.jvm.internal.Intrinsics;
import com.hihonor.hosmananger.contentcard.myhealth.domain.model.SportResponseData;
import com.hihonor.mcs.fitness.health.exception.HealthKitException;

import kotlin.Result;

/**
 * 卡路里统计数据回调
 *
 */
public final class CaloriesStatisticCallback implements FailureCallback {

    /**
     * 公共回调对象，用于返回数据
     */
    public final CancellableContinuation<SportResponseData> continuation;

    /**
     * 错误码映射器
     */
    public final ErrorCodeMapper errorMapper;

    /**
     * 构造方法
     *
     * @param continuation 公共回调对象
     * @param errorCodeMapper 错误码映射器
     */
    public CaloriesStatisticCallback(CancellableContinuation<? super SportResponseData> continuation, ErrorCodeMapper errorCodeMapper) {
        // The unchecked cast only narrows the generic type for storage; resumeWith still receives
        // a SportResponseData.
        this.continuation = (CancellableContinuation<SportResponseData>) continuation;
        this.errorMapper = errorCodeMapper;
    }

    /**
     * 卡路里统计数据回调失败
     *
     * @param exception 异常信息
     */
    @Override
    public final void onFailure(Exception exception) {
        Intrinsics.checkNotNullParameter(exception, "e");
        HosLogger.instance.logDebug(ErrorMessages.buildErrorMessage("Sport -> onFail, getCaloriesStatistic error=", exception));
        // 尝试获取健康异常
        HealthKitException healthKitException = exception instanceof HealthKitException ? (HealthKitException) exception : null;

        // 提取错误码 (默认-1)
        int appErrorCode = healthKitException != null ? healthKitException.getErrorCode() : -1;
        // Any exception that is not a HealthKitException yields code -1. In that case the mapper
        // receives -1, and the payload string is always empty.
        continuation.resumeWith(new SportResponseData(100, appErrorCode, "", ErrorCodeMapper.mapErrorCode(errorMapper, appErrorCode)));
    }
}
