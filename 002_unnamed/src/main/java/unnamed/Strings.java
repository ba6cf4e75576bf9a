/*
 * Small static helpers that join strings and start StringBuilders, plus one that reads a JSON
 * value into a builder.
 */
package unnamed;

import com.google.gson.stream.JsonReader;

import java.io.IOException;

public class Strings {

    public static String concat(String prefix, String suffix) {
        return prefix + suffix;
    }

    public static String concatMixed(String str1, int num1, String str2, int num2) {
        return str1 + num1 + str2 + num2;
    }

    public static StringBuilder newBuilder(String initialString) {
        return new StringBuilder().append(initialString);
    }

    public static StringBuilder newBuilder3(String str1, String str2, String str3) {
        return new StringBuilder().append(str1).append(str2).append(str3);
    }

    /**
     * Consumes the reader's next string value and appends it to the caller's builder, which stays
     * changed. It returns the builder's whole text, not just the new part.
     */
    public static String appendValue(JsonReader reader, StringBuilder stringBuilder) throws IOException {
        stringBuilder.append(reader.nextString());
        return stringBuilder.toString();
    }
}
