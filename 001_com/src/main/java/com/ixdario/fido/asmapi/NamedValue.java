package com.ixdario.fido.asmapi;

/**
 * Pairs a "name" {@code String} with a "value" {@code String}.
 */
public class NamedValue {
    /**
     * Builds a {@code NamedValue} from a name and the string value of the first entry.
     */
    public static final RequestFactory FACTORY = (name1, entries) -> {
        // Only the first entry is read and converted to String; any later entries are ignored.
        String value1 = (String) entries.get(0).toObject(String.class);

        return new ParseResult<>(new NamedValue(name1, value1));
    };

    public String name;
    public String value;

    public NamedValue(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
