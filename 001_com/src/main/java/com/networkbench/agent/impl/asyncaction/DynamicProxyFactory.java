/*
 * Builds java.lang.reflect proxies that forward each call to a target object and notify registered
 * MethodListeners before and after calls to methods named run or call. Each factory keeps its own
 * listener list, and each proxy's ProxyInvocationHandler reads that list at call time, so
 * listeners added after createProxy still take effect. Other methods, such as toString or
 * hashCode, pass straight through without notification.
 */
package com.networkbench.agent.impl.asyncaction;

import com.networkbench.agent.impl.logging.AgentLog;
import com.networkbench.agent.impl.logging.AgentLogManager;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Note: 使用动态代理的方式获取被处理的对象,并且在被处理的对象的指定方法前插入预处理和后处理
 */
public class DynamicProxyFactory {

    private static final AgentLog LOG = AgentLogManager.getAgentLog();

    /**
     * The notify loops iterate a CopyOnWriteArrayList snapshot, so adding or removing a listener
     * during a call does not throw ConcurrentModificationException.
     */
    private List<MethodListener> handlers = new CopyOnWriteArrayList<>();

    /**
     * Matched by method name only, so any interface method named run or call on the target
     * triggers the listeners, whatever its parameters.
     */
    private static final List<String> hookedMethods = new ArrayList<>();

    static {
        hookedMethods.add("run");
        hookedMethods.add("call");
    }

    public static List getHookedMethods() {
        return hookedMethods;
    }

    public void removeHandler(MethodListener handler) {
        if (handler == null) {
            throw new IllegalArgumentException("error handler can not null");
        }
        handlers.remove(handler);
    }


    public void addHandler(MethodListener handler) {
        if (handler == null) {
            throw new IllegalArgumentException("error handler can not null");
        }
        handlers.add(handler);
    }

    /**
     * The proxy implements exactly the directly declared interfaces of the target's runtime class,
     * so callers must check the type of the result before casting.
     */
    public Object createProxy(Object proxyObj) {
        // 获得要处理对象的接口类型
        Class[] interfaces = proxyObj.getClass().getInterfaces();
        ProxyInvocationHandler proxy = new ProxyInvocationHandler(proxyObj);

        // 参数2: 接口类型
        // 参数3: 继承了InvocationHandler的处理器对象
        return Proxy.newProxyInstance(proxyObj.getClass().getClassLoader(), interfaces, proxy);
    }

    /**
     * Returns the factory's live listener list, not a copy.
     */
    public static List getHandlers(DynamicProxyFactory dynamicProxyFactory) {
        return dynamicProxyFactory.handlers;
    }

    public class ProxyInvocationHandler implements InvocationHandler {
        private Object proxy;

        public ProxyInvocationHandler(Object proxy) {
            this.proxy = proxy;
        }

        private boolean isHookedMethod(String methodName) {
            if (hookedMethods.contains(methodName)) {
                return true;
            }
            return false;
        }

        private void notifyPreMethod(String methodName) {
            List<MethodListener> listeners = handlers;
            for (MethodListener listener : listeners) {
                listener.preMethod();
            }
        }

        private void notifySufMethod(String methodName) {
            List<MethodListener> listeners = handlers;
            for (MethodListener listener : listeners) {
                listener.sufMethod();
            }

        }

        @Override
        public Object invoke(Object proxyClass, Method method, Object[] args) throws Throwable {
            String methodName = method.getName();
            if (isHookedMethod(methodName)) {
                notifyPreMethod(methodName);
            }

            // Reflective invoke wraps an exception thrown by the target in
            // InvocationTargetException. The original is rethrown and sufMethod still runs.
            Object result;
            try {
                // 执行目标类的方法
                result = method.invoke(proxy, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            } finally {
                // Once the target has been invoked, sufMethod runs for hooked names whether the
                // target returned or threw.
                if (isHookedMethod(methodName)) {
                    notifySufMethod(methodName);
                }
            }

            return result;
        }
    }

}
