/*
 * Declares a single validity check that returns its outcome as a CallResult.
 */
package almeza;

import com.hihonor.hosmananger.aidl.model.CallResult;

public interface ValidityChecker {
    CallResult checkValidity();
}
