/*
 * Encodes text as UTF-8 into the payload, with tag 1.
 */
package com.ixdario.fido.asmapi;

public final class Utf8EncodeTask extends BinaryPayload {
    public final String text;

    public Utf8EncodeTask(String text) {
        this.text = text;
    }

    @Override
    public void execute() throws Exception {
        this.tag = 1;
        byte[] rawData = text.getBytes("UTF-8");
        // The cast keeps only the low eight bits, so 300 bytes stores 44 and 200 bytes stores -56.
        this.length = (byte)rawData.length;
        this.payload = rawData;
    }
}
