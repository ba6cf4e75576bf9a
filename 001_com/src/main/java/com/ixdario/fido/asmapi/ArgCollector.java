/*
 * Collects the parameter names whose unfilled index falls in a fixed window into a comma-joined
 * list, and flags when those names differ from the arg0, arg1, … sequence.
 */
package com.ixdario.fido.asmapi;

public class ArgCollector {

    public final int startIndex;

    public final int argCount;

    public final StringBuilder buffer;

    public int nextIndex;

    public boolean mismatch;

    public ArgCollector(int startIndex, int argCount) {
        this.startIndex = startIndex;
        this.argCount = argCount;
        this.buffer = new StringBuilder();
        this.nextIndex = 0;
        // With argCount 0 no index can fall in the window, so mismatch starts and stays true.
        this.mismatch = (argCount == 0);
    }

    public String build() {
        int length = buffer.length();
        return (length != 0)
                ? buffer.substring(1) // Skip the comma at the beginning
                : "";
    }

    public void addArg(String parameterName, int unfilledParameterIndex) {
        int startIndex = this.startIndex;
        // The window is [startIndex, startIndex + argCount); for example, start 2 and count 3
        // accept indexes 2, 3 and 4. Each accepted name must equal "arg" plus its position among
        // accepted names, or mismatch is set.
        if (unfilledParameterIndex >= startIndex && unfilledParameterIndex < startIndex + argCount) {
            if (!parameterName.equals("arg" + nextIndex)) {
                mismatch = true;
            }
            buffer.append(',').append(parameterName);
            ++nextIndex;
        }
    }
}
