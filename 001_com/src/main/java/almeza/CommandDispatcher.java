/*
 * Callback contract for handling one request command with its model and resource string.
 */
package almeza;

import com.hihonor.hosmananger.aidl.model.RequestCommand;

public interface CommandDispatcher {
    void dispatchCommand(RequestCommand requestCommand, HmInnerModel hmInnerModel, String resourceStr);
}
