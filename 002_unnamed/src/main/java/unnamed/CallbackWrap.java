/*
 * Wraps a ResponseCallback so its results arrive on the main thread. onResponse turns a
 * CommonResponse into onSuccess or onFailure, and both post a task to one Handler shared through
 * HandlerHolder. The callback class's generic superclass decides whether the body is passed as raw
 * text or parsed from JSON.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.hihonor.kitassistant.service.http.bean.CommonResponse;
import com.hihonor.kitassistant.service.log.LogUtil;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class CallbackWrap<T> {
    public final ResponseCallback<T> mCallback;

    public CallbackWrap(ResponseCallback<T> callback) {
        mCallback = callback;
    }

    /**
     * 回调成功数据.
     */
    public final void onSuccess(final T data) {
        // The shared Handler is built lazily on the main Looper and stored back in the holder, so
        // later calls reuse it.
        HandlerHolder holder = HandlerHolder.InstanceHolder.INSTANCE;
        Handler handler = holder.handler;
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
            holder.handler = handler;
        }
        handler.post(new SuccessTask(this, data));
    }

    /**
     * 回调错误信息(e:服务端通讯ok,但数据有误.也回调用失败.).
     */
    public final void onFailure(final String errorCode, final String errMessage) {
        HandlerHolder holder = HandlerHolder.InstanceHolder.INSTANCE;
        Handler handler = holder.handler;
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
            holder.handler = handler;
        }
        handler.post(new ErrorTask(this, errorCode, errMessage));
    }

    /**
     * 响应封装数据.
     */
    public void onResponse(CommonResponse commonResponse) {
        // A response exception takes priority over any body. When there is no exception but the
        // body or the callback is null, nothing is posted.
        if (commonResponse.getException() != null) {
            LogUtil.error("KitAssistantService:ERROR_7.0.3.300", "http result error =" + commonResponse.getException());
            onFailure(commonResponse.getCode() + "", commonResponse.getMsg());
        } else if (commonResponse.getResponse() != null && mCallback!= null) {
            String result = commonResponse.getResponse();
            // The target type is the first type argument of the callback's generic superclass, so
            // the callback must subclass a parameterized type, for example an anonymous class with
            // a concrete type.
            ParameterizedType parameterizedType = ((ParameterizedType) mCallback.getClass().getGenericSuperclass());
            Type[] types = parameterizedType == null ? null : parameterizedType.getActualTypeArguments();
            Type dataType = null;
            try {
                dataType = types != null && types.length > 0 ? types[0] : null;
            } catch (Exception e) {
                LogUtil.error("KitAssistantService:ERROR_7.0.3.300", "CallBackWrap: getParameterizedTypeClass error：" + e);
            }

            // With ResponseCallback<String>, a body such as {"a":1} is passed through as that
            // exact text, unparsed.
            if (dataType != null && "class java.lang.String".equals(dataType.toString())) {
                onSuccess((T) result);
            } else {
                try {
                    // With no resolvable type, onSuccess gets null. A parse exception becomes an
                    // onFailure carrying the response code and the exception message.
                    T data = (T) (dataType != null ? JsonUtil.fromJson(result, dataType) : null);
                    onSuccess(data);
                } catch (Exception e) {
                    LogUtil.error("KitAssistantService:ERROR_7.0.3.300", "CallBackWrap: data parser error");
                    onFailure(commonResponse.getCode() + "", "gson format error+" + e.getMessage());
                }
            }
        }
    }
}
