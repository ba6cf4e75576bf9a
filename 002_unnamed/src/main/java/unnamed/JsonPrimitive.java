/*
 * Wraps one non-null Boolean, Number or String and converts it to the other forms on request.
 * Equality and hashing compare numbers by value rather than by boxed class: integral types are
 * compared as long, and all other numbers as double.
 */
package unnamed;

import com.google.gson.internal.LazilyParsedNumber;

import java.math.BigInteger;
import java.util.Objects;

public final class JsonPrimitive extends ValueNode {

    public final Object value;

    public JsonPrimitive(Boolean primitive) {
        this.value = Objects.requireNonNull(primitive);
    }

    public JsonPrimitive(Number primitive) {
        this.value = Objects.requireNonNull(primitive);
    }

    public JsonPrimitive(String primitive) {
        this.value = Objects.requireNonNull(primitive);
    }

    /**
     * Only BigInteger, Long, Integer, Short and Byte count as integral. Double, Float, BigDecimal
     * and any String value do not.
     */
    public static boolean isIntegral(JsonPrimitive primitive) {
        if (primitive.value instanceof Number) {
            Number number = (Number) primitive.value;
            return number instanceof BigInteger || number instanceof Long || number instanceof Integer || number instanceof Short
                    || number instanceof Byte;
        }
        return false;
    }

    /**
     * A String value is wrapped in LazilyParsedNumber, so a non-numeric string fails only when one
     * of its number values is read.
     */
    public Number numberValue() {
        return value instanceof String ? new LazilyParsedNumber((String) value) : (Number) value;
    }

    /**
     * Strings go through Boolean.parseBoolean, so only a case-insensitive "true" gives true. A
     * Number is first turned into a string, so 1 gives false.
     */
    public boolean booleanValue() {
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        return Boolean.parseBoolean(stringValue());
    }

    public String stringValue() {
        if (value instanceof Number) {
            return numberValue().toString();
        }
        if (value instanceof Boolean) {
            return ((Boolean) value).toString();
        }
        return (String) value;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        JsonPrimitive other = (JsonPrimitive) obj;
        if (value == null) {
            return other.value == null;
        }
        // Integer 5 and Long 5 are equal here. Integer 1 and Double 1.0 fall to the double
        // comparison and are also equal. Two NaN values count as equal, unlike with ==.
        if (isIntegral(this) && isIntegral(other)) {
            return numberValue().longValue() == other.numberValue().longValue();
        }
        if (value instanceof Number && other.value instanceof Number) {
            double x = numberValue().doubleValue();
            double y = other.numberValue().doubleValue();
            return x == y || Double.isNaN(x) && Double.isNaN(y);
        }
        return value.equals(other.value);
    }

    @Override
    public int hashCode() {
        if (value == null) {
            return 31;
        }
        // Integral values fold their long form the same way Long.hashCode does; other numbers fold
        // their double bits as Double.hashCode does.
        if (isIntegral(this)) {
            long longValue = numberValue().longValue();
            return (int) (longValue ^ (longValue >>> 32));
        }
        if (value instanceof Number) {
            long bits = Double.doubleToLongBits(numberValue().doubleValue());
            return (int) (bits ^ (bits >>> 32));
        }
        return value.hashCode();
    }
}
