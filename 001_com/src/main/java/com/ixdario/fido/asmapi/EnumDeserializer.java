/*
 * Turns one JSON token into a constant of a single enum type. The constructor hashes each
 * constant's name, or its non-empty JSONField name, together with a lower-cased variant and any
 * alternate names, and stores the hashes in sorted order next to their constants. parseResponse
 * accepts an integer as an ordinal, a string looked up by hash (first exactly, then with ASCII
 * upper case lowered) or a null token, and it rejects any other token with a JSONException. Each
 * string lookup goes through findByHash, which is a binary search over the sorted table.
 */
package com.ixdario.fido.asmapi;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.util.TypeUtils;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class EnumDeserializer implements JsonResponseParser {
    public final Class<?>     enumType;
    /**
     * Holds the constant for the entry of hashes at the same index; the two arrays are parallel.
     */
    public final Enum[]       enumByHash;
    /**
     * Sorted ascending so that findByHash can binary-search it; each key appears only once because
     * the keys come from a map key set.
     */
    public long[]             hashes;
    /**
     * Constants in declaration order, indexed directly by ordinal in parseResponse.
     */
    public final Enum[]       enumConstants;

    public EnumDeserializer(final Class<?> enumType) {
        this.enumType = enumType;
        this.enumConstants = (Enum[])enumType.getEnumConstants();
        final Map map = new HashMap();
        for (int i = 0; i < this.enumConstants.length; ++i) {
            final Enum enum1 = this.enumConstants[i];
            String name = enum1.name();
            JSONField jsonField = null;
            // Any failure while reading the annotation is ignored, which leaves the plain constant
            // name in use and no alternate names read.
            try {
                jsonField = TypeUtils.getAnnotation(enumType.getField(name), (Class<JSONField>)JSONField.class);
                if (jsonField != null) {
                    final String name2 = jsonField.name();
                    // An empty annotation name does not replace the constant name.
                    if (name2 != null && name2.length() > 0) {
                        name = name2;
                    }
                }
            }
            catch (Exception ex) {}
            // 64-bit FNV-1a hashes of the name, as written and with upper-case ASCII letters lowered
            long hash = -3750763034362895579L;
            long lowerHash = -3750763034362895579L;
            for (int j = 0; j < name.length(); ++j) {
                final char ch = name.charAt(j);
                hash = (hash ^ ch) * 1099511628211L;
                final int c = (ch >= 'A' && ch <= 'Z') ? ('a' + (ch - 'A')) : ch;
                lowerHash = (lowerHash ^ c) * 1099511628211L;
            }
            // A later put overwrites an earlier one, so if two names produce the same hash, the
            // constant processed later is the one kept.
            map.put(hash, enum1);
            // Example: for a constant named Red, keys for both Red and red are stored; for a
            // constant named red, only one key is stored because the two hashes are equal.
            if (hash != lowerHash) {
                final Long lowerKey = lowerHash;
                map.put(lowerKey, enum1);
            }
            if (jsonField != null) {
                final String[] alternateNames = jsonField.alternateNames();
                for (int length = alternateNames.length, k = 0; k < length; ++k) {
                    final String s = alternateNames[k];
                    long altHash = -3750763034362895579L;
                    for (int l = 0; l < s.length(); ++l) {
                        altHash = (altHash ^ s.charAt(l)) * 1099511628211L;
                    }
                    // Alternate names are hashed only as written, with no lower-cased variant, and
                    // are skipped when they equal the primary key or the lowered key.
                    if (altHash != hash) {
                        if (altHash != lowerHash) {
                            map.put(altHash, enum1);
                        }
                    }
                }
            }
        }
        this.hashes = new long[map.size()];
        int index = 0;
        final Iterator<Long> iterator = map.keySet().iterator();
        while (iterator.hasNext()) {
            this.hashes[index] = iterator.next();
            ++index;
        }
        // Only the keys are sorted; enumByHash is then filled by looking up each sorted key in the
        // map, which keeps the two arrays aligned.
        Arrays.sort(this.hashes);
        this.enumByHash = new Enum[this.hashes.length];
        for (int pos = 0; pos < this.hashes.length; ++pos) {
            this.enumByHash[pos] = (Enum) map.get(this.hashes[pos]);
        }
    }

    @Override
    public <T> T parseResponse(final JsonParser3 jsonParser3, final Type type, final Object o) {
        try {
            final JSONLexer lexer = jsonParser3.lexer;
            final int token = lexer.token();
            Enum result;
            // An integer token is taken as an ordinal: with three constants, 0 to 2 are accepted,
            // while 3 or -1 throw.
            if (token == 2) {
                final int ordinal = lexer.intValue();
                lexer.nextToken(16);
                if (ordinal < 0 || ordinal >= this.enumConstants.length) {
                    throw new JSONException("parse enum " + this.enumType.getName() + " error, value : " + ordinal);
                }
                result = this.enumConstants[ordinal];
            }
            else if (token == 4) {
                final String text = lexer.stringVal();
                lexer.nextToken(16);
                // An empty string gives null rather than an error.
                if (text.length() == 0) {
                    return null;
                }
                long hash = -3750763034362895579L;
                long lowerHash = -3750763034362895579L;
                for (int i = 0; i < text.length(); ++i) {
                    final char ch = text.charAt(i);
                    hash = (hash ^ ch) * 1099511628211L;
                    final int c = (ch >= 'A' && ch <= 'Z') ? ('a' + (ch - 'A')) : ch;
                    lowerHash = (lowerHash ^ c) * 1099511628211L;
                }
                // Example: input RED against a constant Red misses on the exact hash, then the
                // lowered hash matches the stored key for red, so Red is returned.
                result = this.findByHash(hash);
                if (result == null && hash != lowerHash) {
                    result = this.findByHash(lowerHash);
                }
                // When nothing matches and ErrorOnEnumNotMatch is off, result stays null and null
                // is returned.
                if (result == null) {
                    if (lexer.isEnabled(Feature.ErrorOnEnumNotMatch)) {
                        throw new JSONException("not match enum value, " + this.enumType.getName() + " : " + text);
                    }
                }
            }
            else {
                // A null token is consumed and gives null; any other token is parsed in full so
                // that its value can appear in the error message.
                if (token == 8) {
                    lexer.nextToken(16);
                    return null;
                }
                final Object parsed = jsonParser3.parse();
                throw new JSONException("parse enum " + this.enumType.getName() + " error, value : " + parsed);
            }
            return (T)result;
        }
        catch (JSONException ex) {
            // A JSONException passes through unchanged, and any other exception is wrapped, so
            // callers only ever see JSONException.
            throw ex;
        }
        catch (Exception ex2) {
            throw new JSONException(ex2.getMessage(), (Throwable)ex2);
        }
    }

    @Override
    public int getVersion() {
        return 2;
    }

    /**
     * Returns null when the hash is absent, because Arrays.binarySearch then gives a negative
     * insertion point.
     */
    public Enum findByHash(final long hash) {
        if (this.enumByHash == null) {
            return null;
        }
        final int binarySearch = Arrays.binarySearch(this.hashes, hash);
        if (binarySearch < 0) {
            return null;
        }
        return this.enumByHash[binarySearch];
    }

    /**
     * There is no bounds check: an index outside 0 to length minus one throws
     * ArrayIndexOutOfBoundsException.
     */
    public Enum<?> getEnumAt(final int index) {
        return this.enumConstants[index];
    }
}
