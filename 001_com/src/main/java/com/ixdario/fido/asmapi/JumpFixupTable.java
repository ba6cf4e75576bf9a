package com.ixdario.fido.asmapi;

/**
 * Tracks jumps to one label. Before the label is placed, each jump writes a -1 placeholder and
 * records where to patch it.
 */
public class JumpFixupTable {

    /**
     * Pending fixups as pairs of (op position, patch offset | width flag)
     */
    public int[] fixupData = null;

    /**
     * Number of used entries in fixupData
     */
    public int size;

    /**
     * Offset of the label once it has been placed
     */
    public int position;

    /**
     * Bit 2 is set once the label has been placed
     */
    public int flags;

    public void emitJump(JumpLabel label, ByteWriter out, int opPos, boolean offset32) {
        if ((flags & 2) == 0) {
            if (offset32) {
                // Operation is a 32bit jump and the target label hasn't been placed yet.
                addFixup(opPos, out.position, 0x20000000);
                out.writeInt(-1); // to be patched later
            } else {
                // Operation is a 16bit jump and the target label hasn't been placed yet.
                addFixup(opPos, out.position, 0x10000000);
                out.writeShort(-1); // to be patched later
            }
        } else {
            if (offset32) {
                // Operation is a 32bit jump and the target label has been placed.
                out.writeInt(position - opPos);

            } else {
                // Operation is a 16bit jump and the target label has been placed.
                out.writeShort(position - opPos);
            }

        }
    }

    /**
     * fixupData starts at 6 ints (3 fixups) and grows by 6. The width flag sits in the top 4 bits,
     * so patch positions must stay below 0x10000000.
     */
    public final void addFixup(int opPos, int arg2, int arg3) {
        if (fixupData == null) {
            fixupData = new int[6];
        }
        // size is always even and the length a multiple of 6, so one check leaves room for both
        // ints.
        if (size >= fixupData.length) {
            int[] grown = new int[6 + fixupData.length];
            System.arraycopy(fixupData, 0, grown, 0, fixupData.length);
            fixupData = grown;
        }
        fixupData[size++] = opPos;
        fixupData[size++] = arg2 | arg3;
    }

    /**
     * Call once when the label is placed; after that, emitJump writes offsets directly.
     */
    public void resolveFixups(JumpLabel label, int toOffset, byte[] code) {
        flags |= 2;
        position = toOffset;

        int index = 0;
        while (index < size) {
            int opPos = fixupData[index++];
            int fixupData = this.fixupData[index++];

            int target = fixupData & 0xFFFFFFF;
            // Big-endian, relative to the jump opcode: opPos 10 and label 30 give 20, written as
            // 0x00 0x14 for 16 bits.
            int offset = toOffset - opPos;
            // Any flag other than 0x10000000 is treated as 32-bit.
            if ((fixupData & 0xF0000000) == 0x10000000) {
                // the offset fixup represents 16bit jump
                code[target] = (byte) (offset >>> 8);
                code[target + 1] = (byte) offset;
            } else {
                // the offset fixup represents 32bit jump
                code[target++] = (byte) (offset >>> 24);
                code[target++] = (byte) (offset >>> 16);
                code[target++] = (byte) (offset >>> 8);
                code[target++] = (byte) offset;
            }
        }
    }

}
