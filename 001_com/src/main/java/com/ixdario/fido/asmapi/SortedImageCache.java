/*
 * Bounded in-memory pool of byte arrays kept in a TreeMap ordered by float-array keys, with the
 * highest values first. put inserts an entry and, when the pool then exceeds maxSize, evicts the
 * last key, which holds the lowest values.
 */
package com.ixdario.fido.asmapi;

import java.util.Comparator;
import java.util.Map;
import java.util.TreeMap;

/**
 * 排序的图片内存池，通过浮点数或者数组来对图片排序
 *
 */
public class SortedImageCache {
    /**
     * 图片池最大容量
     */
    public int maxSize;

    /**
     * 图片池的有序列表
     */
    public TreeMap<FloatArraySource, byte[]> entries;

    public SortedImageCache(final int maxSize) {
        this.maxSize = maxSize;

        Comparator<FloatArraySource> comparator = new Comparator<FloatArraySource>() {
            @Override
            public int compare(final FloatArraySource o1, final FloatArraySource o2) {
                float[] o1values = o1.getValues();
                float[] o2values = o2.getValues();
                // Keys of different lengths cannot be ordered, so the comparison throws instead.
                if (o1values.length != o2values.length) {
                    throw new RuntimeException("图片池比较器的两个key的比较项的数目应该相等");
                }

                for (int i = 0; i < o1values.length; i++) {
                    float value1 = o1values[i];
                    float value2 = o2values[i];
                    // Larger values sort first, compared element by element, so {0.9, 0.1} comes
                    // before {0.5, 0.8}; NaN is neither greater nor smaller and counts as equal.
                    if (value1 > value2) {
                        return -1;
                    } else if (value1 < value2) {
                        return 1;
                    }
                }
                // Keys that compare equal share one entry, so putting an equal key replaces the
                // stored bytes.
                return 0;
            }

        };
        entries = new TreeMap<FloatArraySource, byte[]>(comparator);
    }

    public TreeMap<FloatArraySource, byte[]> getEntries() {
        return entries;
    }

    public void clear() {
        if (entries != null) {
            entries.clear();
        }
    }

    /**
     * 将value实际数据存放到池中，并使用key来排序；超出容量时移除排序最后的一项。
     *
     * @param key 排序键
     * @param value 图片数据
     */
    public synchronized void put(FloatArraySource key, byte[] value) {
        entries.put(key, value);

        // Only one entry is removed per put. With maxSize 2 holding {0.9} and {0.5}, putting {0.7}
        // evicts {0.5}, while putting {0.1} evicts the new entry itself.
        if (entries.size() > maxSize) {
            entries.remove(entries.lastKey());
        }

        for (Map.Entry<FloatArraySource, byte[]> item : entries.entrySet()) {
        }
    }

}
