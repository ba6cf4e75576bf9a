/*
 * Forwards event reports to FreControlManager as a suspend call.
 */
package almeza;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.Unit;
import com.hihonor.hosmananger.frecontrol.data.network.model.ReportEventExtra;

public final class ReportEventHandler2 extends ReportEventHandler {
    @Override // ReportEventHandler
    public final Object reportEvent(String source, String event, String detail, ReportEventExtra reportEventExtra, Continuation<? super Unit> continuation) {
        Object fillResult = FreControlManager.INSTANCE.fillReportInfoResource(event, detail, reportEventExtra, source, continuation);
        return fillResult == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? fillResult : Unit.INSTANCE;
    }
}
