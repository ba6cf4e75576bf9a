package com.ixdario.fido.asmapi;

/**
 * Generator for JsonPath from the first {@code stackSize} scopes.
 * Format of Json Path example: {@code $.a[0].b.c}.
 */
public final class JsonPathBuilder {

    /**
     * Only the first stackSize entries are read, so all three arrays must be at least that long.
     * Other type codes add nothing, and a null field name leaves a bare dot. For example, types
     * {1, 3} with index 0 and name "b" give "$[0].b".
     */
    public static String toJsonPath(int stackSize, int[] nodeTypes, String[] fieldNames, int[] arrayIndices) {
        StringBuilder jsonPath = new StringBuilder();
        jsonPath.append("$");

        for (int i = 0; i < stackSize; i++) {
            // scope types 1 and 2 are arrays (index), 3 to 5 are objects (field name)
            switch (nodeTypes[i]) {
                case 1:
                case 2:
                    jsonPath.append('[').append(arrayIndices[i]).append(']');
                    break;
                case 3:
                case 4:
                case 5:
                    jsonPath.append('.');
                    if (fieldNames[i] != null) {
                        jsonPath.append(fieldNames[i]);
                    }
                    break;
            }
        }
        return jsonPath.toString();
    }
}
