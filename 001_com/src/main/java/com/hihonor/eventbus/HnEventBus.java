/*
 * Delivers events to annotated handler methods of registered objects by reflection. register scans
 * the object's class chain for single-parameter methods marked HnSubscribe, stores them under the
 * object in subscriptionsByObject, and then replays matching stickyEvents entries. post walks
 * every stored handler and calls each one whose parameter type accepts the event, choosing the
 * thread by HnThreadMode. unregister drops the object and empties stickyEvents.
 */
package com.hihonor.eventbus;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ixdario.fido.asmapi.HnSubscribeMethod;
import com.hihonor.hnid.common.util.log.LogX;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Reflection-based bus. Subscribers are keys of a concurrent map, so equals and hashCode decide whether
 * two registrations are the same.
 */
public class HnEventBus {
    public static final String TAG = "a";
    public Map<Object, List<HnSubscribeMethod>> subscriptionsByObject = new ConcurrentHashMap<>();
    /**
     * Keyed by the sticky event object and holding a class that postStickyEvents checks against
     * handler parameter types, so equal events collapse to one entry.
     */
    public Map<Object, Class<?>> stickyEvents = new ConcurrentHashMap<Object, Class<?>>();
    /**
     * Bound to the main looper, so runnables posted here run on the main thread after its current
     * work finishes.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    public ExecutorService cachedThreadPool = Executors.newCachedThreadPool();
    /**
     * One worker thread, so handlers queued from the main thread run one at a time in the order
     * post submitted them.
     */
    public ExecutorService backgroundExecutor = Executors.newSingleThreadExecutor();

    public static class SingletonHolder {
        public static HnEventBus INSTANCE = new HnEventBus();
    }

    public static HnEventBus getDefault() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Walks from the runtime class up through each superclass, so inherited handlers are found,
     * and getDeclaredMethods includes private ones at each level. Methods with no HnSubscribe, or
     * with zero or several parameters, are skipped. The single parameter type becomes the event
     * type that post matches against.
     */
    public final List<HnSubscribeMethod> findSubscriberMethods(Object object) {
        List<HnSubscribeMethod> subscriberMethods = new ArrayList<>();
        Class<?> clazz = object.getClass();
        while (clazz != null) {
            for (Method method : clazz.getDeclaredMethods()) {
                HnSubscribe annotation = method.getAnnotation(HnSubscribe.class);
                if (annotation != null) {
                    Class<?>[] params = method.getParameterTypes();
                    if (params.length == 1) {
                        HnThreadMode threadMode = annotation.threadMode();
                        subscriberMethods.add(new HnSubscribeMethod(method, threadMode, params[0]));
                    }
                }
            }
            clazz = clazz.getSuperclass();
        }
        return subscriberMethods;
    }

    /**
     * Failures are logged with the method name when there is one, and are not rethrown, so an
     * inline handler's exception does not stop post from reaching later handlers. An exception
     * thrown inside the handler arrives here wrapped in InvocationTargetException.
     */
    public final void invokeMethod(HnSubscribeMethod subscriberMethod, Object subscriber, Object event) {
        Method method = subscriberMethod.getMethod();
        try {
            method.invoke(subscriber, event); // 调用方法
        } catch (IllegalAccessException e) {
            if (method != null && !TextUtils.isEmpty(method.getName())) {
                LogX.e(TAG, "HnEventBus invoke IllegalAccessException, methodName:" + method.getName(), true);
            } else {
                LogX.e(TAG, "HnEventBus invoke IllegalAccessException", true);
            }
        } catch (InvocationTargetException e) {
            if (method != null && !TextUtils.isEmpty(method.getName())) {
                LogX.e(TAG, "HnEventBus invoke InvocationTargetException, methodName:" + method.getName(), true);
            } else {
                LogX.e(TAG, "HnEventBus invoke InvocationTargetException", true);
            }
        }
    }

    public void post(Object e) {
        Iterator<Map.Entry<Object, List<HnSubscribeMethod>>> iterator = subscriptionsByObject.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Object, List<HnSubscribeMethod>> entry = iterator.next();
            final Object subscriber = entry.getKey(); // 订阅对象
            // Handlers that run inline may call register or unregister. The concurrent map
            // tolerates changes while it is being iterated.
            for (final HnSubscribeMethod subscriberMethod : entry.getValue()) {
                // Matches by assignability, so a handler whose parameter is a supertype also
                // receives subtypes. For example, a handler taking Object accepts every posted
                // event.
                if (subscriberMethod.getEventType().isAssignableFrom(e.getClass())) { // 判断是否订阅了当前Event
                    switch (subscriberMethod.getThreadMode()) {
                        // ASYNC shares BACKGROUND's path. From the main thread both go to
                        // backgroundExecutor. On any other thread they run inline, blocking the
                        // poster until the handler returns.
                        case ASYNC:
                        case BACKGROUND:
                            if (Looper.myLooper() == Looper.getMainLooper()) { // 如果当前是主线程，那么则在子线程中运行
                                backgroundExecutor.execute(new Runnable() {
                                    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                                    @Override
                                    public void run() {
                                        NBSRunnableInstrumentation.preRunMethod(this);
                                        invokeMethod(subscriberMethod, subscriber, e);
                                        NBSRunnableInstrumentation.sufRunMethod(this);
                                    }
                                });
                            } else {
                                invokeMethod(subscriberMethod, subscriber, e);
                            }
                            break;
                        case MAIN:
                        // MAIN_ORDERED behaves exactly like MAIN here: it is called inline when
                        // already on the main thread, not queued behind earlier main-thread work.
                        case MAIN_ORDERED:
                            if (Looper.myLooper() == Looper.getMainLooper()) { // 如果当前是主线程，那么直接运行

                                invokeMethod(subscriberMethod, subscriber, e); // 执行注册方法invoke()
                            } else { // 若当前不是主线程，则切换到主线程执行
                                // The handler runs after post returns, so a poster off the main
                                // thread cannot assume the event has been handled yet.
                                mainHandler.post(new Runnable() {
                                    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                                    @Override
                                    public void run() {
                                        NBSRunnableInstrumentation.preRunMethod(this);
                                        invokeMethod(subscriberMethod, subscriber, e);
                                        NBSRunnableInstrumentation.sufRunMethod(this);
                                    }
                                });
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }

    /**
     * A repeat registration finds the stored list and returns without rescanning or replaying. The
     * list is stored before the sticky replay because post only reaches subscribers already in
     * subscriptionsByObject.
     */
    public void register(Object subscriber) {
        List<HnSubscribeMethod> subscriberMethods = subscriptionsByObject.get(subscriber);
        if (subscriberMethods == null) {
            subscriberMethods = findSubscriberMethods(subscriber); // 查找所有订阅方法
            subscriptionsByObject.put(subscriber, subscriberMethods); // 添加所有订阅方法
            postStickyEvents(subscriber);
        }
    }

    //发送所有粘滞事件
    public final void postStickyEvents(Object object) {
        // Repeats findSubscriberMethods' class-chain walk, but acts only on sticky
        // single-parameter handlers. For each stored event whose recorded class fits the handler's
        // parameter type, it calls post. That call delivers to every registered subscriber with a
        // matching handler, not only to the one being registered.
        Class<?> clazz = object.getClass();
        while (clazz != null) {
            for (Method method : clazz.getDeclaredMethods()) {
                HnSubscribe annotation = method.getAnnotation(HnSubscribe.class);
                if (annotation == null) {
                    continue;
                }
                Class<?>[] params = method.getParameterTypes();
                if (params.length != 1) {
                    continue;
                }
                Class<?> eventType = params[0];
                if (annotation.sticky()) {
                    Iterator<Map.Entry<Object, Class<?>>> iterator = stickyEvents.entrySet().iterator();
                    while (iterator.hasNext()) {
                        Map.Entry<Object, Class<?>> entry = iterator.next();
                        if (eventType.isAssignableFrom(entry.getValue())) {
                            Object event = entry.getKey();
                            if (event == null) {
                                continue;
                            }
                            post(event);
                        }
                    }
                }
            }
            clazz = clazz.getSuperclass();
        }
    }


    // unregister的时候顺便清空所有sticky事件
    public void unregister(Object subscriber) {
        // Clearing stickyEvents affects everyone: one subscriber's unregister discards sticky
        // events for all other subscribers as well. Unregistering an unknown object leaves the map
        // unchanged.
        if (subscriptionsByObject.get(subscriber) != null) {
            subscriptionsByObject.remove(subscriber);
        }
        if (stickyEvents != null) {
            stickyEvents.clear();
        }

    }

}
