package almeza;

import kotlin.coroutines.Continuation;
import com.hihonor.hosmananger.frecontrol.data.network.model.RequestFreControlReport;
import com.hihonor.hosmananger.frecontrol.data.network.model.RequestFreControlRule;
import com.hihonor.hosmananger.frecontrol.data.network.model.ResponseFreControlRule;
import com.hihonor.hosmananger.http.data.HosResponseTemplate;

public interface FreControlApi {
    Object reportFreControl(RequestFreControlReport request, Continuation<? super HosResponseTemplate<Object>> continuation);

    Object queryFreControlRule(RequestFreControlRule request, Continuation<? super HosResponseTemplate<ResponseFreControlRule>> continuation);
}
