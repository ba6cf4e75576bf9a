package com.ixdario.fido.asmapi;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Stream that reads the contents of an indefinite-length ASN.1 value and reports
 * end of stream once the end-of-contents octets (0x00, 0x00) are reached.
 */
public final class IndefiniteLengthInputStream extends CountedInputStream
{
    /**
     * Two bytes are always held back so that the 0x00 0x00 end marker is seen before its bytes are
     * handed out.
     */
    public int lookAhead1;
    public int lookAhead2;
    public boolean eofReached;
    public boolean singleByteMode;

    /**
     * Create a instance of <tt>IndefiniteLengthInputStream</tt>
     * @param inputStream the stream that read by ASN.1 parser.
     * @param limit the limit passed on to the wrapping stream.
     * @exception IOException if the first two bytes cannot be read.
     */
    public IndefiniteLengthInputStream(InputStream inputStream, int limit) throws IOException
    {
        super(inputStream, limit);
        
        eofReached = false;
        singleByteMode = true;

        this.lookAhead1 = inputStream.read();
        this.lookAhead2 = inputStream.read();
        // A stream with fewer than two readable bytes throws EOFException.
        if (lookAhead2 < 0)
        {
            throw new EOFException();
        }
        checkEndOfContents();
    }

    /**
     * check whether the end-of-contents octets have been reached.
     * @return true if is the end;otherwise false.
     */
    public final boolean checkEndOfContents()
    {
        // The marker is only looked for in single-byte mode. Once it is found, the wrapped stream
        // is released and the result stays true.
        if (!eofReached && singleByteMode)
        {
            eofReached = (lookAhead1 == 0x00) && (lookAhead2 == 0x00);
            if (eofReached)
            {
                releaseWrapped();
            }
        }
        return eofReached;
    }

    public int read() throws IOException
    {
        if (checkEndOfContents())
        {
            return -1;
        }

        int b = wrapped.read();
        if (b < 0)
        {
            throw new EOFException();
        }

        // Returns the oldest held byte and shifts the window. For example, with 0x05 0x00 held and
        // 0x00 read, this returns 0x05, and the next call sees 0x00 0x00 and returns -1.
        int result = lookAhead1;
        lookAhead1 = lookAhead2;
        lookAhead2 = b;
        return result;
    }

    public int read(byte[] buf, int off, int len) throws IOException
    {
        // Only use this optimisation if we aren't checking for 00
        if (singleByteMode || len < 3)
        {
            return super.read(buf, off, len);
        }

        if (eofReached)
        {
            return -1;
        }

        int numRead = wrapped.read(buf, off + 2, len - 2);
        if (numRead < 0)
        {
            throw new EOFException();
        }

        buf[off] = (byte) lookAhead1;
        buf[off + 1] = (byte) lookAhead2;
        lookAhead1 = wrapped.read();
        lookAhead2 = wrapped.read();
        if (lookAhead2 < 0)
        {
            throw new EOFException();
        }

        return numRead + 2;
    }
}
