/*
 * Stores elements in a chain of fixed-size arrays, so appending never copies earlier elements. add
 * fills the tail block and, once it is full, links a fresh block into the spare last slot and
 * moves tail there. forEachUntil and anyMatch both start at head, follow those links, and skip the
 * rest of a block at its first null slot.
 */
package com.ixdario.fido.asmapi;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.functions.Predicate;

import io.reactivex.rxjava3.internal.util.NotificationLite;

public class ChunkedList<T> {
    // Each block holds blockSize elements; its last slot links to the next block.
    public final Object[] head;

    public Object[] tail;

    /**
     * Counts elements in the tail block only, not in the whole list. add resets it to 0 whenever
     * it opens a new block, so it stays between 0 and blockSize.
     */
    public int size;

    public final int blockSize;

    public ChunkedList(int blockSize) {
        this.blockSize = blockSize;
        // The one slot beyond blockSize holds the link, so a blockSize of 4 allocates arrays of
        // length 5.
        this.head = new Object[blockSize + 1];
        this.tail = head;
    }
    public void add(T t) {
        int size = this.size;
        int bs = blockSize;
        if (size == bs) {
            Object[] next = new Object[bs + 1];
            tail[bs] = next;
            tail = next;
            size = 0;
        }
        tail[size] = t;
        this.size = size + 1;
    }
    public void forEachUntil(ElementPredicate<? super T> consumer) {
        Object[] h = head;
        int bs = blockSize;
        while (h != null) {
            for (int i = 0; i < bs; i++) {
                Object o = h[i];
                if (o == null) {
                    break;
                }
                // A true result from the predicate ends the whole walk, not just the current
                // block.
                if (consumer.test((T) o)) {
                    return;
                }
            }
            h = (Object[]) h[bs];
        }
    }
    public <U> boolean anyMatch(Observer<? super U> observer) {
        Object[] h = head;
        final int bs = blockSize;
        while (h != null) {
            for (int i = 0; i < bs; i++) {
                Object o = h[i];
                if (o == null) {
                    break;
                }
                // acceptFull returns true only after delivering a completion or error
                // notification, so the walk stops at the first terminal entry.
                if (NotificationLite.acceptFull(o, observer)) {
                    return true;
                }
            }
            h = (Object[]) h[bs];
        }
        return false;
    }
    public void setHead(T observer) {
        // Replaces slot 0 of the first block without touching size.
        head[0] = observer;
    }
    public interface ElementPredicate<T> extends Predicate<T> {
        @Override
        boolean test(T t);
    }
}
