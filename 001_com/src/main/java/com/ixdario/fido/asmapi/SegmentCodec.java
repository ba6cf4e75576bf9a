/*
 * Frames text as length-prefixed segments: each segment is a five-digit, zero-padded ASCII decimal
 * length followed by its bytes. buildPacket may gzip the body. When encrypted is set, it also adds
 * a segment from KeyMaterial.derive and passes the body through TripleDesCipher with this
 * instance's random 24-character key. parsePacket reads an envelope segment and the next segment
 * as the body, then applies TripleDesCipher and GzipUtils.decompress as the flags say.
 */
package com.ixdario.fido.asmapi;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.Locale;

public final class SegmentCodec {
    public boolean encrypted;
    public String key;

    public SegmentCodec(boolean isEncrypted) {
        encrypted = isEncrypted;
        // A new key is made for each instance, so two codecs never share a key unless one is
        // assigned.
        key = RandomUtils.randomString(24);
    }

    public static int parseLength(String value) {
        return Integer.parseInt(value);
    }

    public static String formatLength(int length) {
        // For example, 42 becomes "00042". Lengths must stay below 100000, because readers take
        // exactly five bytes.
        return String.format(Locale.US, "%05d", length);
    }

    public static byte[] deriveBytes(String seed, String payload) {
        return KeyMaterial.derive(seed, payload);
    }

    public static byte[] encryptBlock(String key, byte[] data, String nonce) {
        // Delegates to TripleDesCipher.decryptBytes. parsePacket calls it on a received body.
        return TripleDesCipher.decryptBytes(key, data, nonce);
    }

    public static byte[] packSegments(byte[]... segments) {
        if (segments == null || segments.length == 0) {
            return null;
        }
        ByteArrayOutputStream bos = null;
        DataOutputStream dos = null;
        byte[] result = null;
        try {
            bos = new ByteArrayOutputStream();
            dos = new DataOutputStream(bos);

            for (byte[] segment : segments) {
                // For example, a 3-byte segment is written as "00003" followed by its 3 bytes, 8
                // bytes in all.
                dos.write(formatLength(segment.length).getBytes());
                dos.write(segment);
            }
            dos.flush();

            result = bos.toByteArray();
        } catch (Exception e) {
            DebugLog2.logThrowable(e);
        } finally {
            try {
                if (bos != null) {
                    bos.close();
                }
            } catch (Exception e) {
            }

            try {
                if (dos != null) {
                    dos.close();
                }
            } catch (Exception e) {
            }
        }

        return result;
    }

    public static byte[] decryptBlock(String key, byte[] data, String nonce) {
        // Delegates to TripleDesCipher.encryptBytes. buildPacket calls it on an outgoing body.
        return TripleDesCipher.encryptBytes(key, data, nonce);
    }

    public Letter parsePacket(Packet packet, String nonce) {
        ByteArrayInputStream bis = null;
        String envelope = null;
        String body = null;
        try {
            bis = new ByteArrayInputStream(packet.getData());

            // get Envelope
            byte[] buffer = new byte[5];
            bis.read(buffer);

            // The five bytes are parsed as a decimal number. A non-numeric prefix throws, and the
            // catch turns that into a null result.
            buffer = new byte[parseLength(new String(buffer))];
            bis.read(buffer);
            envelope = new String(buffer);

            // get Body
            buffer = new byte[5];
            bis.read(buffer);

            int dataSize = parseLength(new String(buffer));
            // A zero length leaves body null, so a letter with only an envelope is still returned.
            if (dataSize > 0) {
                buffer = new byte[dataSize];
                bis.read(buffer);
                if (encrypted) {
                    buffer = encryptBlock(key, buffer, nonce);
                }
                if (packet.isCompressed()) {
                    buffer = GzipUtils.decompress(buffer);
                }
                body = new String(buffer);
            }
        } catch (Exception e) {
            DebugLog2.logThrowable(e);
            return null;
        } finally {
            try {
                if (bis != null) {
                    bis.close();
                }
            } catch (Exception e) {
            }
        }

        if (envelope != null || body != null) {
            return new Letter(envelope, body);
        }
        return null;
    }

    public Packet buildPacket(Letter letter, boolean contentGzipped, String nonce) {
        if (letter == null) {
            return null;
        }
        byte[] envelopeBytes = letter.getEnvelope().getBytes();
        byte[] bodyBytes = letter.getBody().getBytes();
        boolean useGzip = contentGzipped;

        if (useGzip) {
            try {
                bodyBytes = GzipUtils.compress(bodyBytes);
            } catch (Exception e) {
                // If compression fails, the raw body is sent and the packet is marked as not
                // compressed.
                useGzip = false;
            }
        }

        byte[] payload;
        if (encrypted) {
            // The encrypted layout has three segments: the envelope, bytes derived from key and
            // PaymentConfig.publicKey, then the body after the cipher.
            payload = packSegments(envelopeBytes, deriveBytes(key, PaymentConfig.publicKey), decryptBlock(key, bodyBytes, nonce));
        } else {
            payload = packSegments(envelopeBytes, bodyBytes);
        }

        return new Packet(useGzip, payload);
    }
}
