/*
 * Contract for running a named method with an argument string and an extra string, returning a
 * string response.
 */
package almeza;

import com.hihonor.hosmananger.provider.model.CPResponse;

/**
 * 方法执行接口
 */
public interface MethodExecutor {
    CPResponse<String> doExecuteMethod(String methodName, String arg, String extra) throws InterruptedException;
}
