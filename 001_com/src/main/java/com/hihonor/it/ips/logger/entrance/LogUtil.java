package com.hihonor.it.ips.logger.entrance;

import com.ixdario.fido.asmapi.DesensitizationPerformanceHandler;
import com.ixdario.fido.asmapi.LogController;
import com.ixdario.fido.asmapi.LogListener;

import java.io.InputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * logger
 */
public class LogUtil {
    /**
     * Both fields are public and mutable. Every method below checks enabled first, so until init
     * returns true, logging does nothing and the statistics getters return empty maps.
     */
    public static LogController logger;
    public static boolean enabled;

    /**
     * <p>init
     *
     * @param inputStream input stream
     * @param level debug level
     * @return whether logging is enabled
     */
    public static boolean init(InputStream inputStream, int level) {
        // Double-checked creation means only the first call's inputStream and level build the
        // controller. Later calls reuse it, but they run initialize() again and overwrite enabled
        // with its result.
        if (LogController.instance == null) {
            synchronized (LogController.class) {
                if (LogController.instance == null) {
                    LogController.instance = new LogController(inputStream, level);
                }
            }
        }
        logger = LogController.instance;
        enabled = logger.initialize();
        return enabled;
    }

    /**
     * <p>updateRules
     *
     * @param sensitiveRules sensitive rules
     * @param sensitiveLevel sensitive level
     */
    public static void updateSensitiveRules(List<Map<String, String>> sensitiveRules, int sensitiveLevel) {
        // Rules passed while logging is disabled are dropped, not kept for a later init.
        if (enabled) {
            LogController controller = logger;
            controller.desensitizer.updateRules(sensitiveRules);
            controller.sensitiveLevel = sensitiveLevel;
        }
    }

    /**
     * <p>error
     *
     * @param tag tag
     * @param msg msg
     */
    public static void error(String tag, String msg) {
        if (enabled) {
            logger.listener.error(tag, msg);
        }
    }

    /**
     * <p>debug
     *
     * @param tag tag
     * @param msg msg
     */
    public static void debug(String tag, String msg) {
        if (enabled) {
            logger.listener.debug(tag, msg);
        }
    }

    /**
     * <p>info
     *
     * @param tag tag
     * @param msg msg
     */
    public static void info(String tag, String msg) {
        if (enabled) {
            logger.listener.info(tag, msg);
        }
    }

    /**
     * <p>warn
     *
     * @param tag tag
     * @param msg msg
     */
    public static void warn(String tag, String msg) {
        if (enabled) {
            logger.listener.warn(tag, msg);
        }
    }

    /**
     * <p>error
     *
     * @param tag   tag
     * @param msg   msg
     * @param args1 args1
     * @param args2 args2
     */
    public static void error(String tag, String msg, String args1, String args2) {
        // The desensitized arguments are appended straight after msg, with no separator.
        if (enabled) {
            String desensitized = logger.desensitizeArgs(args1, args2);
            logger.listener.error(tag, msg + desensitized);
        }
    }

    /**
     * <p>debug
     *
     * @param tag  tag
     * @param args2 msg
     * @param args1 args1
     * @param args3 args3
     */
    public static void debug(String tag, String args2, String args1, String args3) {
        // Here args2 is the message, and args1 and args3 are the parts desensitized.
        if (enabled) {
            String desensitized = logger.desensitizeArgs(args1, args3);
            logger.listener.debug(tag, args2 + desensitized);
        }
    }

    /**
     * <p>info
     *
     * @param tag  tag
     * @param args2 msg
     * @param args1 args1
     * @param args3 args3
     */
    public static void info(String tag, String args2, String args1, String args3) {
        if (enabled) {
            String desensitized = logger.desensitizeArgs(args1, args3);
            logger.listener.info(tag, args2 + desensitized);
        }
    }

    /**
     * <p>warn
     *
     * @param tag  tag
     * @param args2 msg
     * @param args1 args1
     * @param args3 args3
     */
    public static void warn(String tag, String args2, String args1, String args3) {
        if (enabled) {
            String desensitized = logger.desensitizeArgs(args1, args3);
            logger.listener.warn(tag, args2 + desensitized);
        }
    }

    /**
     * <p>error
     *
     * @param tag tag
     * @param msg msg
     * @param arg arg
     */
    public static void error(String tag, String msg, Object arg) {
        // arg goes through desensitizeObject and is appended straight after msg.
        if (enabled) {
            String desensitized = logger.desensitizeObject(arg);
            logger.listener.error(tag, msg + desensitized);
        }
    }

    /**
     * <p>debug
     *
     * @param tag tag
     * @param msg msg
     * @param arg arg
     */
    public static void debug(String tag, String msg, Object arg) {
        if (enabled) {
            String desensitized = logger.desensitizeObject(arg);
            logger.listener.debug(tag, msg + desensitized);
        }
    }

    /**
     * <p>info
     *
     * @param tag tag
     * @param msg msg
     * @param arg arg
     */
    public static void info(String tag, String msg, Object arg) {
        if (enabled) {
            String desensitized = logger.desensitizeObject(arg);
            logger.listener.info(tag, msg + desensitized);
        }
    }

    /**
     * <p>warn
     *
     * @param tag tag
     * @param msg msg
     * @param arg arg
     */
    public static void warn(String tag, String msg, Object arg) {
        if (enabled) {
            String desensitized = logger.desensitizeObject(arg);
            logger.listener.warn(tag, msg + desensitized);
        }
    }

    /**
     * <p>getMethodMaxTimes
     *
     * @return Map
     */
    public static Map<String, Long> getMethodMaxTimes() {
        // Statistics exist only when the listener is a dynamic Proxy whose handler is a
        // DesensitizationPerformanceHandler. Any other listener yields an empty map.
        if (!enabled) {
            return new HashMap<>();
        }
        LogListener listener = logger.listener;
        if (listener instanceof Proxy) {
            InvocationHandler invocationHandler = Proxy.getInvocationHandler(listener);
            if (invocationHandler instanceof DesensitizationPerformanceHandler) {
                // Copied into a new HashMap, so changes to the result do not reach the handler's
                // map.
                return new HashMap<>(((DesensitizationPerformanceHandler) invocationHandler).maxNanos);
            }
        }
        return new HashMap<>();
    }

    /**
     * <p>getMethodAverageTimes
     *
     * @return Map
     */
    public static Map<String, Long> getMethodAverageTimes() {
        if (!enabled) {
            return new HashMap<>();
        }
        LogListener listener = logger.listener;
        if (listener instanceof Proxy) {
            InvocationHandler invocationHandler = Proxy.getInvocationHandler(listener);
            if (invocationHandler instanceof DesensitizationPerformanceHandler) {
                // Returned as getAverageTimes gives it. No HashMap copy is made here.
                return ((DesensitizationPerformanceHandler) invocationHandler).getAverageTimes();
            }
        }
        return new HashMap<>();
    }

    /**
     * <p>getMethodCallCounts
     *
     * @return Map
     */
    public static Map<String, Integer> getMethodCallCounts() {
        if (!enabled) {
            return new HashMap<>();
        }
        LogListener listener = logger.listener;
        if (listener instanceof Proxy) {
            InvocationHandler invocationHandler = Proxy.getInvocationHandler(listener);
            if (invocationHandler instanceof DesensitizationPerformanceHandler) {
                // Copied into a new HashMap, as maxTimes is.
                return new HashMap<>(((DesensitizationPerformanceHandler) invocationHandler).callCounts);
            }
        }
        return new HashMap<>();
    }
}
