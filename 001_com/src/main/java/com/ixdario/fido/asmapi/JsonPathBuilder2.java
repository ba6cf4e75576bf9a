package com.ixdario.fido.asmapi;

/**
 * Builds a json path string.
 */
public final class JsonPathBuilder2 {

    /**
     * Builds the json path of the given levels.
     *
     * @param levelSize  Length of different levels
     * @param levelTypes Different Types
     * @param keys       The key corresponding to the connecting points
     * @param indexes    The index corresponding to the connecting point
     * @return jsonPathString
     */
    public static String buildJsonPath(int levelSize, int[] levelTypes,
                                       String[] keys, int[] indexes) {
        // Types 1 and 2 add "[index]", types 3 to 5 add ".key" (or only "." for a null key), and
        // other types add nothing. For example types {3,1}, keys {"a",null} and indexes {0,2} give
        // "$.a[2]".
        StringBuilder builder = new StringBuilder("$");
        // levelTypes needs at least levelSize entries; keys and indexes are read only at levels of
        // the matching type.
        for (int i = 0; i < levelSize; i++) {
            int type = levelTypes[i];
            switch (type) {
                case 1:
                case 2: // array index
                    builder.append('[');
                    builder.append(indexes[i]);
                    builder.append(']');
                    break;
                case 3:
                case 4:
                case 5: // object key, can be null
                    builder.append('.');
                    String key = keys[i];
                    if (key != null) {
                        builder.append(key);
                    }
                    break;
                default:
                    break;
            }
        }
        return builder.toString();
    }
}
