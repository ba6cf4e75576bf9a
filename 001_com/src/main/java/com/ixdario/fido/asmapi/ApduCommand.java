/*
 * Serializes a command into one flat byte array made of a fixed header, a length-prefixed block
 * from a BinaryPayload, an index, a second length-prefixed block from a ByteDataBlock, and a
 * trailer. build prepares both sources, encodes each field with BytesEncoder and concatenates them
 * in a fixed order. buildDefault calls build with empty inputs.
 */
package com.ixdario.fido.asmapi;

public class ApduCommand extends ByteData {

    public ApduCommand(byte[] data) {
        super(data);
    }

    /**
     * Total size is 1+2+8+2+1+1+L1+2+2+1+L2+4 bytes, so a payload of 3 bytes and empty data give
     * 27. The asserts only run when assertions are enabled, and ins needs at least two chars.
     */
    public static ApduCommand build(String ins, long timestamp, BinaryPayload payload, short payloadIndex, ByteDataBlock payloadData) throws Exception {
        byte[] cla = BytesEncoder.encodeByte((byte) 1);
        assert cla.length == 1;

        byte[] insByte = BytesEncoder.encodeChars(ins.charAt(0), ins.charAt(1));
        assert insByte.length == 2;

        byte[] stampByte = BytesEncoder.encodeLong(timestamp);
        assert stampByte.length == 8;

        byte[] empty2 = BytesEncoder.encodeEmpty2();
        assert empty2.length == 2;

        // This must run before tag, flags and payload are read, because flags also serves as the
        // unsigned payload length, from 0 to 255.
        payload.execute();
        byte[] tagByte = BytesEncoder.encodeByte(payload.tag);
        assert tagByte.length == 1;

        byte[] lenByte = BytesEncoder.encodeByte(payload.flags);
        assert lenByte.length == 1;

        byte[] msgRef = payload.payload.clone();
        assert msgRef.length == (payload.flags & 0xFF);

        byte[] payloadIndexByte = BytesEncoder.encodeShort(payloadIndex);
        assert payloadIndexByte.length == 2;

        byte[] secondEmpty2 = BytesEncoder.encodeEmpty2();
        assert secondEmpty2.length == 2;

        // Likewise, process must run before type, which gives the data length, is read.
        payloadData.process();
        byte[] typeByte = BytesEncoder.encodeByte(payloadData.type);
        assert typeByte.length == 1;

        byte[] message = payloadData.data.clone();
        assert message.length == (payloadData.type & 0xFF);

        byte[] bytes = BytesEncoder.encodeEmpty4();
        assert bytes.length == 4;

        byte[][] bases = new byte[][]{cla, insByte, stampByte, empty2, tagByte, lenByte, msgRef, payloadIndexByte, secondEmpty2, typeByte, message, bytes};

        return new ApduCommand(BytesEncoder.concatenate(bases));
    }

    public static ApduCommand buildDefault() {
        try {
            return build("EX", 0, new Utf8EncodeTask(""), (short) 0, new ResettableBuffer());
        } catch (Exception ignored) {
            return null;
        }
    }
}
