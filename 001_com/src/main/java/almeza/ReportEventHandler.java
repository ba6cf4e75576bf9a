package almeza;

import com.ixdario.fido.asmapi.Continuation;
import com.ixdario.fido.asmapi.KotlinUnit;
import com.hihonor.hosmananger.frecontrol.data.network.model.ReportEventExtra;

public class ReportEventHandler {
    /**
     * Returns Unit straight away. The event arguments are not used here.
     */
    public Object reportEvent(String eventId, String eventName, String eventValue, ReportEventExtra eventExtra, Continuation<? super KotlinUnit> continuation) {
       return KotlinUnit.INSTANCE;
    }
}
