package com.ixdario.fido.asmapi;

import java.util.concurrent.Callable;

/**
 * Bridge class to execute only when Java SQL Time is present on the CLASSPATH.
 */
public class OptionalJavaSupport {

    public static boolean SQL_TIME_PRESENT;
    static {
        // Throwable is caught so that linkage errors also count as absent. The check runs once,
        // when the class loads.
        try {
            Class.forName("java.sql.Time");
            SQL_TIME_PRESENT = true;
        } catch (Throwable t) {
            SQL_TIME_PRESENT = false;
        }
    }

    /**
     * @param function The function to run
     * @param first The first parameter to the function
     * @param second The second parameter to the function
     * @param <T> The type of the first parameter to the function
     * @param <U> The type of the second parameter to the function
     * @param <R> The return type of the function
     * @return The result of the function if java.sql.Time is available, else null.
     */
    public static <T, U, R> R applyBiFunction(BinaryFunction<T, U, R> function, T first, U second) {
        // When java.sql.Time is missing, the function is never called and null is returned.
        // Callers cannot tell this apart from a null result.
        return SQL_TIME_PRESENT ? function.apply(first, second) : null;
    }

    /**
     * @param function The function to run
     * @param param The parameter to the function
     * @param <ARG> The type of the parameter to the function
     * @param <T> The return type of the function
     * @return The result of the function if java.sql.Time is available, else null.
     */
    public static <ARG, T> T applyFunction(UnaryFunction<ARG, T> function, ARG param) {
        return SQL_TIME_PRESENT ? function.apply(param) : null;
    }

    /**
     * @param callable The callable to run
     * @param <T> The return type of the callable
     * @return The result of the callable if java.sql.Time is available, else null.
     */
    public static <T> T callSafely(Callable<T> callable) {
        if (SQL_TIME_PRESENT) {
            try {
                return callable.call();
            } catch (Exception e) {
                // Checked exceptions come back wrapped in a RuntimeException, with the original as
                // its cause.
                throw new RuntimeException(e);
            }
        }
        return null;
    }
}
