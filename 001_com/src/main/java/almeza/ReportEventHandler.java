package almeza;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import com.hihonor.hosmananger.frecontrol.data.network.model.ReportEventExtra;

public class ReportEventHandler {
    /**
     * Returns Unit straight away. The event arguments are not used here.
     */
    public Object reportEvent(String eventId, String eventName, String eventValue, ReportEventExtra eventExtra, Continuation<? super Unit> continuation) {
       return Unit.INSTANCE;
    }
}
