/*
 * Writes a parsed value into one of three targets, chosen by which constructor was used: a map
 * entry under a key, a new element appended to a collection, or a list slot at an index. When the
 * list is a JSONArray, the value is also copied into its related Java array after conversion to
 * that array's component type.
 */
package com.ixdario.fido.asmapi;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.util.TypeUtils;

import java.lang.reflect.Array;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public final class ParseCollectionResolver extends FieldValueResolver{
    public final JsonParser3 parser;
    public final int index;
    public final List values;

    public final Object key;
    public final Map map;
    public final Collection collection;

    public ParseCollectionResolver(JsonParser3 parser, List array, int index){
        super(null, null);
        this.parser = parser;
        this.index = index;
        this.values = array;

        this.key = null;
        this.map = null;
        this.collection = null;
    }

    public ParseCollectionResolver(Map map, Object key){
        super(null, null);

        this.parser = null;
        this.index = -1;
        this.values = null;

        this.key = key;
        this.map = map;
        this.collection = null;
    }

    public ParseCollectionResolver(Collection list){
        super(null, null);

        this.parser = null;
        this.index = -1;
        this.values = null;

        this.key = null;
        this.map = null;
        this.collection = list;
    }

    @Override
    public void setValue(Object object, Object value) {
        // The map is checked first, then the collection. Only the list constructor leaves both
        // null, so the index path runs only for that case.
        if (map != null) {
            map.put(key, value);
            return;
        }

        if (collection != null) {
            collection.add(value);
            return;
        }

        values.set(index, value);
        if (values instanceof JSONArray) {
            JSONArray jsonArray = (JSONArray) values;
            Object relatedArray = jsonArray.getRelatedArray();
            // The length check skips the copy when the related array is too short; for example,
            // index 3 with an array of length 3 is not mirrored.
            if (relatedArray != null
                    && Array.getLength(relatedArray) > index) {
                Type componentType = jsonArray.getComponentType();

                if (componentType != null) {
                    // Conversion uses the parser's config. The list has already received the raw
                    // value, so only the array gets the converted one.
                    value = TypeUtils.h(value, componentType, parser.getConfig());
                }
                Array.set(relatedArray, index, value);
            }
        }
    }

    /**
     * Does nothing, because this resolver only stores values.
     */
    @Override
    public void parseRest(JsonParser3 parser, Object object, Type type, Map<String, Object> fieldValues) {

    }
}
