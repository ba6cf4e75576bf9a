/*
 * Converts between Java collections and a_2 objects for a JSON mapper. serialize copies any
 * Iterable into an ArrayList, passing each element through JsonUtils2.unwrapValue. deserialize
 * builds an empty collection for the declared type with createCollection, then converts each a_2
 * element to the type's first type argument with JsonMapper.convertValue. supports accepts every
 * Collection subtype.
 */
package com.ixdario.fido.asmapi;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.TreeSet;

public final class CollectionTypeAdapter implements ValueConverter2, TypeFilter {

    /**
     * The order of checks picks the implementation. For example, Set.class and Collection.class
     * both match HashSet first, List.class passes the three set checks and gets an ArrayList, and
     * SortedSet.class gets a TreeSet.
     */
    public static Collection<Object> createCollection(Class<?> cls, Type type) {
        Collection<Object> collection;
        // AbstractCollection is compared by identity before the isAssignableFrom checks, because
        // HashSet would otherwise match it and yield a set.
        if (cls == AbstractCollection.class) {
            collection = new ArrayList<>();
        } else if (cls.isAssignableFrom(HashSet.class)) {
            collection = new HashSet<>();
        } else if (cls.isAssignableFrom(LinkedHashSet.class)) {
            collection = new LinkedHashSet<>();
        } else if (cls.isAssignableFrom(TreeSet.class)) {
            collection = new TreeSet<>();
        } else if (cls.isAssignableFrom(ArrayList.class)) {
            collection = new ArrayList<>();
        } else if (cls.isAssignableFrom(EnumSet.class)) {
            Type elementType = Object.class;
            if (type instanceof ParameterizedType) {
                // An EnumSet needs its element class, which is taken from the first type argument
                // of the declared type.
                elementType = ((ParameterizedType) type).getActualTypeArguments()[0];
            }
            collection = EnumSet.noneOf((Class) elementType);
        } else {
            try {
                // Any other class is created through its no-argument constructor; a failure
                // becomes IllegalArgumentException.
                collection = (Collection<Object>) cls.newInstance();
            } catch (Exception e) {
                throw new IllegalArgumentException(
                        "create instane error, class " + cls.getName());
            }
        }

        return collection;
    }

    @Override
    public final Object serialize(Object object) {
        List<Object> list = new ArrayList<>();
        for (Object obj : (Iterable<Object>) object) {
            list.add(JsonUtils2.unwrapValue(obj));
        }
        return list;
    }

    @Override
    public final Object deserialize(Object object, Type type) {
        // The class must be exactly a_2; any other object, including a subclass, yields null.
        if (!object.getClass()
                .equals(org.json.alipay.a_2.class)) {
            return null;
        }
        Class<?> cls = TypeResolver.getRawType(type);
        org.json.alipay.a_2 array = (org.json.alipay.a_2) object;
        Collection<Object> collection = createCollection(cls, type);
        Type componentType;
        // Element conversion needs the declared element type, so a raw collection type is rejected
        // after the empty collection has been built.
        if (type instanceof ParameterizedType) {
            componentType = ((ParameterizedType) type).getActualTypeArguments()[0];
        } else {
            throw new IllegalArgumentException("Does not support the implement for generics.");
        }
        // Each element is converted to componentType before it is added, so a TreeSet or EnumSet
        // receives typed values.
        for (int i = 0; i < array.a(); i++) {
            collection.add(JsonMapper.convertValue(array.a(i), componentType));
        }
        return collection;
    }

    @Override
    public boolean supports(Class<?> cls) {
        return Collection.class.isAssignableFrom(cls);
    }

}
