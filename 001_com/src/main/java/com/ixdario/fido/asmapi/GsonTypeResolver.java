/*
 * Turns type-name strings into Class objects and Gson ParameterizedType values, caching both in
 * static concurrent maps keyed by the exact input string. forName and parseParameterizedType call
 * each other: a name containing '<' is parsed into a ParameterizedType whose raw type is returned,
 * and the parser resolves each simple name it meets through forName. A get followed by a put is
 * not atomic, so two threads may both resolve the same name and both store a result.
 */
package com.ixdario.fido.asmapi;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 根据类型名字符串获取对应类的工具类。
 */
public final class GsonTypeResolver {
  /** 类型名到 Class 的缓存，避免重复调用 {@link Class#forName}。 */
  public static final Map<String, Class<?>> classCache = new ConcurrentHashMap<>();

  /** 类型名到 ParameterizedType 的缓存。 */
  public static final Map<String, ParameterizedType> parameterizedTypeCache =
          new ConcurrentHashMap<>();

  /**
   * 根据类型名字符串获取对应的类。
   *
   * @param className 类型名
   * @return 对应的类
   * @throws ClassNotFoundException 当类型名不合法或类不存在时抛出
   */
  public static Class<?> forName(String className) throws ClassNotFoundException {
    Class<?> clazz;
    if (null != className) {
      clazz = classCache.get(className);
      if (null != clazz) {
        return clazz;
      }
    } else {
      throw new ClassNotFoundException();
    }
    // Class.forName cannot resolve primitive names, so these eight are mapped directly and never
    // cached. Any other name goes to Class.forName.
    switch (className) {
      case "int":
        clazz = int.class;
        break;
      case "byte":
        clazz = byte.class;
        break;
      case "long":
        clazz = long.class;
        break;
      case "float":
        clazz = float.class;
        break;
      case "double":
        clazz = double.class;
        break;
      case "boolean":
        clazz = boolean.class;
        break;
      case "short":
        clazz = short.class;
        break;
      case "char":
        clazz = char.class;
        break;
      default:
        if (className.contains("<")) {
          ParameterizedType parameterizedType = parseParameterizedType(className);
          clazz = (Class<?>) parameterizedType.getRawType();
          // The full generic string is cached against its raw class, so List<A> and List<B> are
          // separate keys that both map to List.
          classCache.put(className, clazz);
          return clazz;
        }
        clazz = Class.forName(className);
        classCache.put(className, clazz);
    }
    return clazz;
  }

  /**
   * 将范型类型字符串解析成 {@link ParameterizedType}。
   *
   * @param className 范型类型字符串
   * @return 对应的 {@link ParameterizedType}
   * @throws ClassNotFoundException 当类型字符串不合法时抛出
   */
  public static ParameterizedType parseParameterizedType(String className)
      throws ClassNotFoundException {
    if (null == className) {
      throw new ClassNotFoundException();
    }
    ParameterizedType resultType = parameterizedTypeCache.get(className);
    if (null != resultType) {
      return resultType;
    }
    // Parses with a stack of lists: every '<', ',' or '>' flushes the pending name into the
    // current level, '<' then opens a new level, and '>' turns the current level into type
    // arguments for the last name in the level below and pops. For
    // java.util.Map<java.lang.String,java.util.List<java.lang.Integer>>, List<Integer> first
    // replaces the List token, then Map<String, List<Integer>> replaces the Map token at the top.
    char[] chars = className.toCharArray();
    StringBuilder temp = new StringBuilder();
    List<List<Object>> ownerTypes = new ArrayList<>();
    ownerTypes.add(new ArrayList<>());

    for (char aChar : chars) {
      if (' ' == aChar) {
        continue;
      }
      if ('<' == aChar || '>' == aChar || ',' == aChar) {
        String temp2 = temp.toString();
        temp = new StringBuilder();
        if (0 != temp2.length()) {
          ownerTypes.get(ownerTypes.size() - 1).add(temp2);
        }
        if ('<' == aChar) {
          ownerTypes.add(new ArrayList<>());
        } else if ('>' == aChar) {
          List<Object> list = ownerTypes.get(ownerTypes.size() - 1);
          int size = list.size();
          Type[] typeArr = new Type[size];
          for (int i = 0; i < size; i++) {
            if (list.get(i) instanceof String) {
              list.set(i, forName((String) list.get(i)));
            }
            typeArr[i] = (Type) list.get(i);
          }
          // A '>' at the outermost level has no owner name below it, so its names are resolved but
          // nothing is built or popped.
          if (1 != ownerTypes.size()) {
            list = ownerTypes.get(ownerTypes.size() - 2);
            Class<?> ownerType = forName((String) list.get(list.size() - 1));
            list.set(
                list.size() - 1,
                $Gson$Types.newParameterizedTypeWithOwner(null, ownerType, typeArr));
            ownerTypes.remove(ownerTypes.size() - 1);
          }
        }
        continue;
      }
      temp.append(aChar);
    }
    // Unbalanced brackets leave extra levels, and a plain name with no '<' is never flushed, which
    // leaves the top level empty; both cases end in ClassNotFoundException.
    if (1 != ownerTypes.size()) {
      throw new ClassNotFoundException();
    }
    if (1 != ownerTypes.get(0).size()) {
      throw new ClassNotFoundException();
    }
    resultType = (ParameterizedType) ownerTypes.get(0).get(0);
    parameterizedTypeCache.put(className, resultType);
    return resultType;
  }
}
