/*
 * Turns a reported card event into an InputInfo and hands it to WidgetManager for lifecycle
 * handling; the widget details come from the extra's JSON params, and failures are logged, not
 * thrown.
 */
package almeza;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import com.ixdario.fido.asmapi.JsonParser2;
import com.hihonor.hosmananger.cardevent.domain.bean.InputInfo;
import com.hihonor.hosmananger.cardevent.domain.bean.WidgetInfo;
import com.hihonor.hosmananger.frecontrol.data.network.model.ReportEventExtra;

public final class CardEventCommander extends ReportEventHandler {
    /**
     * Finishes without suspending and always returns Unit; any exception from parsing or handling,
     * including a null extra, is caught and logged as a warning.
     */
    @Override
    public final Object reportEvent(String mediaAppId, String type, String value, ReportEventExtra extra, Continuation<? super Unit> continuation) {
        HosLogger.instance.logInfo("widget CardManagerEventCommander: mediaAppId: " + mediaAppId + ", type: " + type + ", value: " + value + ", reportEventExtra: " + extra);

        try {
            String params = extra.getParams();
            Object widgetInfo;
            // When there are no params, the InputInfo carries a null WidgetInfo instead of
            // failing.
            if (params != null) {
                widgetInfo = JsonParser2.INSTANCE.fromJson(params, WidgetInfo.class);
            } else {
                widgetInfo = null;
            }

            InputInfo inputInfo = new InputInfo(mediaAppId, type, value, extra.getTraceId(), extra.getTarget(), (WidgetInfo) widgetInfo);
            WidgetManager.INSTANCE.handleWidgetLifecycle(inputInfo);
        } catch (Exception e) {
            String message = ErrorMessages.buildErrorMessage("CardManagerEventCommander doEvent error: ", e);
            HosLogger.instance.logWarning(message);
        }

        return Unit.INSTANCE;
    }
}
