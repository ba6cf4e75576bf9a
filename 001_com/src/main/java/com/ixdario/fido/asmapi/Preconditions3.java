package com.ixdario.fido.asmapi;

/**
 * Utility methods to check preconditions during operator assembly time.
 */
public final class Preconditions3 {
    /**
     * One shared instance. Neither Mapper nor IdentityFunction declares any method here.
     */
    public static final Mapper<Object, Object> IDENTITY_FUNCTION = new IdentityFunction();

    /**
     * Verifies that the given value is positive (>0) and returns it.
     *
     * @param value the value to check
     * @param name  the name of the parameter for the exception message
     * @return the value
     * @throws IllegalArgumentException if {@code value <= 0}.
     */
    public static int checkPositive(int value, String name) {
        // Zero is rejected too. For example, checkPositive(0, "size") throws "size > 0 required
        // but it was 0".
        if (value <= 0) {
            throw new IllegalArgumentException(name + " > 0 required but it was " + value);
        }
        return value;
    }

    /**
     * The {@link Mapper} instance held by {@link #IDENTITY_FUNCTION}.
     */
    public static final class IdentityFunction implements Mapper<Object, Object> {
    }
}
