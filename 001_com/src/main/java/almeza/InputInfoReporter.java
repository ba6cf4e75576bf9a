package almeza;

import kotlin.coroutines.Continuation;
import com.hihonor.hosmananger.cardevent.domain.bean.InputInfo;

import kotlin.Result;

/**
 * Supplies input info and submits it. Submission suspends and delivers a Result wrapping an
 * Integer.
 */
public interface InputInfoReporter {
    /*
     * get input info
     */
    InputInfo getInputInfo();

    /*
     * submit input info
     */
    Object submitInputInfo(com.hihonor.hosmananger.cardevent.domain.bean.InputInfo inputInfo, Continuation<? super Result<Integer>> continuation);
}
