package almeza;

import com.ixdario.fido.asmapi.Boxing;
import kotlin.coroutines.Continuation;

import kotlin.Result;

/**
 * 小卡片尾部规则执行器，固定返回 200
 */
public final class WidgetTailRuleExecutor implements InputInfoProcessor {

    /**
     * Always yields a successful Result holding 200; the reporter argument is never read.
     */
    @Override
    public Object handleInput(InputInfoReporter inputInfoReporter, Continuation<? super Result<Integer>> continuation) {
        HosLogger.INSTANCE.logInfo("widget TailRuleExecutor execute");
        Object result;
        try {
            result = Result.constructor_impl(Boxing.boxInt(200));
        } catch (Throwable throwable) {
            result = Result.constructor_impl(kotlin.ResultKt.createFailure(throwable));
        }
        return result;
    }

}
