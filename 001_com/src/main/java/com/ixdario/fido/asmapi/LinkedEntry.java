/*
 * Links itself onto the end of its AnimatablePathParser's singly linked list when constructed and
 * registers its two strings there, keeping the ints that addString returns. write emits four
 * shorts: the flags with bits 0x60000 cleared, the two stored ints and a trailing zero. getSize
 * always returns 8.
 */
package com.ixdario.fido.asmapi;

/**
 * 链表中的一项，记录标志和两个字符串的索引
 */
public final class LinkedEntry {
    public final int                  flags;

    public final int                  hashOne;

    public final int                  hashTwo;

    public LinkedEntry                next;

    /**
     * LinkedEntry，构造时追加到 animatablePathParser 的链表末尾
     *
     * @param animatablePathParser owner
     * @param flags flags
     * @param stringOne first string
     * @param stringTwo second string
     */
    public LinkedEntry(AnimatablePathParser animatablePathParser, int flags, String stringOne, String stringTwo) {
        // The first entry becomes the head; each later entry is attached after the current tail,
        // and then the tail moves to it.
        if (animatablePathParser.firstEntry == null) {
            animatablePathParser.firstEntry = this;
        } else {
            animatablePathParser.lastEntry.next = this;
        }
        animatablePathParser.lastEntry = this;

        this.flags = flags;
        this.hashOne = animatablePathParser.addString(stringOne);
        this.hashTwo = animatablePathParser.addString(stringTwo);
    }

    public int getSize() {
        return 8;
    }

    /**
     * write entry
     *
     * @param byteWriter byteWriter
     */
    public void write(ByteWriter byteWriter) {
        byteWriter.writeShort(flags & ~0x60000).writeShort(hashOne).writeShort(hashTwo);
        byteWriter.writeShort(0);
    }

    public void noop() {
    }
}
