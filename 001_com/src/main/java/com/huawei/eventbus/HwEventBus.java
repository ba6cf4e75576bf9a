/*
 * Delivers events to subscriber objects by reflection. register scans the object's class and its
 * superclasses for methods annotated with HwSubscribe that take exactly one parameter, caches them
 * per object in cacheMap, and then replays any stored sticky events. post goes through every
 * cached method whose parameter type accepts the event and runs it on the calling thread, a single
 * background thread or the main thread, according to its thread mode. postSticky records the event
 * in stickyEvents before posting it. unregister drops the object's methods and clears every sticky
 * event.
 */
package com.huawei.eventbus;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.huawei.hwid.common.util.log.LogX;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HwEventBus {
    private static final String TAG = HwEventBus.class.getSimpleName();
    /**
     * Keyed by the registered subscriber object. Being concurrent, it lets post iterate while
     * other threads register or unregister.
     */
    private Map<Object, List<HwSubscribleMethod>> cacheMap = new ConcurrentHashMap<Object, List<HwSubscribleMethod>>();
    /**
     * Keyed by the event instance, with its runtime class as the value, so posting an equal event
     * again replaces the earlier entry.
     */
    private Map<Object, Class<?>> stickyEvents = new ConcurrentHashMap<Object, Class<?>>();
    /**
     * Bound to the main looper, so runnables posted here run on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private ExecutorService newCachedThreadPool = Executors.newCachedThreadPool();
    /**
     * Background deliveries started from the main thread queue here and run one at a time, in
     * submission order.
     */
    private ExecutorService newSingleThreadExecutor = Executors.newSingleThreadExecutor();


    private HwEventBus() {
    }

    static class HwEventBusHolder {
        public static HwEventBus instance = new HwEventBus();
    }

    /**
     * The holder class is initialised on the first call, so the single instance is created lazily
     * and the JVM makes that creation thread-safe.
     */
    public static HwEventBus getDefault() {
        return HwEventBusHolder.instance;
    }

    public void register(Object object) {
        // Registering an object twice does nothing the second time, so its methods are not cached
        // twice and sticky events are not replayed again.
        if (cacheMap.get(object) == null) {
            List<HwSubscribleMethod> methods = getSubscribleMethods(object);
            cacheMap.put(object, methods);
            // Runs after the put, so that post can find the new object. Each replayed event goes
            // to every registered matching method, not only to this object.
            stickyEvent(object);
        }
    }


    /**
     * 通过反射找到订阅事件的方法，并返回该方法的集合
     */
    private List<HwSubscribleMethod> getSubscribleMethods(Object object) {
        List<HwSubscribleMethod> list = new ArrayList<HwSubscribleMethod>();
        Class<?> clazz = object.getClass();
        // Stops after java.lang.Object. getDeclaredMethods also returns private methods, so these
        // are collected as well.
        while (clazz != null) {
            Method[] methods = clazz.getDeclaredMethods();
            for (Method method : methods) {
                HwSubscribe subscribe = method.getAnnotation(HwSubscribe.class);
                if (subscribe == null) {
                    continue;
                }
                Class<?>[] parameterTypes = method.getParameterTypes();
                // Annotated methods with zero or several parameters are skipped without any log.
                if (parameterTypes.length != 1) {
                    continue;
                }
                HwThreadMode threadMode = subscribe.threadMode();
                // The single parameter type becomes the event type. post tests it with
                // isAssignableFrom, so a method taking a supertype also receives subclasses.
                HwSubscribleMethod subscribleMethod = new HwSubscribleMethod(method, threadMode, parameterTypes[0]);
                list.add(subscribleMethod);
            }
            clazz = clazz.getSuperclass();
        }
        return list;

    }

    private void stickyEvent(Object object) {
        Class<?> clazz = object.getClass();
        while (clazz != null) {
            Method[] methods = clazz.getDeclaredMethods();
            for (Method method : methods) {
                HwSubscribe subscribe = method.getAnnotation(HwSubscribe.class);
                if (subscribe == null) {
                    continue;
                }
                Class<?>[] parameterTypes = method.getParameterTypes();
                if (parameterTypes.length != 1) {
                    continue;
                }
                Class<?> parameter = parameterTypes[0];
                boolean sticky = subscribe.sticky();
                /*deal sticky event*/
                if (sticky) {
                    for (Map.Entry<Object, Class<?>> entry : stickyEvents.entrySet()) {
                        Class<?> methodClass = entry.getValue();
                        final Object event = entry.getKey();
                        // For example, a sticky method taking Object matches every stored sticky
                        // event.
                        if (parameter.isAssignableFrom(methodClass)) {
                            if (event != null) {
                                // The event is posted once for each matching sticky method, so an
                                // event that matches two sticky methods is delivered twice.
                                post(event);
                            }
                        }
                    }

                }
            }
            clazz = clazz.getSuperclass();
        }
    }

    public void unregister(Object object) {
        List<HwSubscribleMethod> methods = cacheMap.get(object);
        if (methods != null) {
            cacheMap.remove(object);

        }
        if (stickyEvents != null) {
            // Every sticky event is cleared on any unregister, including events meant for other
            // subscribers.
            stickyEvents.clear();
        }
    }

    public void post(Object event) {
        /*循环遍历*/
        Set<Map.Entry<Object, List<HwSubscribleMethod>>> entries = cacheMap.entrySet();
        for (Map.Entry<Object, List<HwSubscribleMethod>> entry : entries) {
            final Object next = entry.getKey();
            List<HwSubscribleMethod> list = entry.getValue();
            for (final HwSubscribleMethod hwSubscribleMethod : list) {
                Class<?> eventType = hwSubscribleMethod.getEventType();
                // event must not be null. For example, a method declared with Object as its type
                // receives a FIDOMessageEvent.
                if (eventType.isAssignableFrom(event.getClass())) {
                    HwThreadMode threadMode = hwSubscribleMethod.getThreadMode();
                    // Any thread mode not listed here delivers nothing.
                    switch (threadMode) {
                        case ASYNC:
                        case BACKGROUND:
                            // On the main thread, delivery moves to the background executor. On
                            // any other thread, the method runs directly on the caller.
                            if (Looper.myLooper() == Looper.getMainLooper()) {
                                newSingleThreadExecutor.execute(new Runnable() {

                                    @Override
                                    public void run() {
                                        invoke(hwSubscribleMethod, next, event);

                                    }
                                });


                            } else {
                                invoke(hwSubscribleMethod, next, event);
                            }

                            break;

                        case MAIN:
                        case MAIN_ORDERED:
                            // MAIN and MAIN_ORDERED behave the same: the method runs at once on
                            // the main thread, or is queued to the main looper when posted from
                            // another thread.
                            if (Looper.myLooper() == Looper.getMainLooper()) {
                                invoke(hwSubscribleMethod, next, event);
                            } else {
                                handler.post(new Runnable() {

                                    @Override
                                    public void run() {
                                        invoke(hwSubscribleMethod, next, event);
                                    }
                                });
                            }
                            break;
                    }
                }
            }
        }

    }

    public void postSticky(Object event) {
        // The event is stored before posting, so subscribers that register later with sticky
        // methods still receive it.
        stickyEvents.put(event, event.getClass());
        post(event);
    }

    /**
     * Failures are logged with the method's name and are not rethrown. An exception thrown by the
     * subscriber arrives wrapped in InvocationTargetException, so post carries on with the
     * remaining subscribers.
     */
    private void invoke(HwSubscribleMethod hwSubscribleMethod, Object value, Object event) {
        Method method = hwSubscribleMethod.getMethod();
        try {
            method.invoke(value, event);
        } catch (IllegalAccessException e) {
            if (method != null && !TextUtils.isEmpty(method.getName())) {
                LogX.e(TAG, "HwEventBus invoke IllegalAccessException, methodName:" + method.getName(), true);
            } else {
                LogX.e(TAG, "HwEventBus invoke IllegalAccessException", true);
            }
        } catch (InvocationTargetException e) {
            if (method != null && !TextUtils.isEmpty(method.getName())) {
                LogX.e(TAG, "HwEventBus invoke InvocationTargetException, methodName:" + method.getName(), true);
            } else {
                LogX.e(TAG, "HwEventBus invoke InvocationTargetException", true);
            }
        }

    }

}
