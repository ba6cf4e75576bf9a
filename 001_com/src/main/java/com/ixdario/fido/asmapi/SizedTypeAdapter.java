package com.ixdario.fido.asmapi;

/**
 * Adapter for values of type T identified by a tag.
 */
public interface SizedTypeAdapter<T> {

    /**
     * 获取counter.
     */
    int getCount();

    /**
     * 获取元素的位置.
     */
    int indexOf(T obj);

    /**
     * 获取tag.
     */
    String getTag();

    /**
     * 按大小创建对象.
     */
    T newArray(int size);
}
