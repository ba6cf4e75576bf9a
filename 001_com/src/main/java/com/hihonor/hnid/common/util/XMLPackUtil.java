/*
 * Creates pull parsers over byte arrays and serializers over output streams or writers through
 * android.util.Xml, and writes a one-text element through a serializer. Callers get the configured
 * object back and drive the parsing or writing themselves.
 */
package com.hihonor.hnid.common.util;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;

/**
 * Builds the XML bodies of the account requests and reads their responses, all in UTF-8.
 */
public final class XMLPackUtil {
    private static final String UTF_8 = "UTF-8";

    private XMLPackUtil() {
    }

    public static XmlPullParser createXmlPullParser(byte[] xml) throws XmlPullParserException {
        XmlPullParser parser = Xml.newPullParser();
        // The encoding is passed explicitly, so the bytes are read as UTF-8. A null array fails
        // here in ByteArrayInputStream.
        parser.setInput(new ByteArrayInputStream(xml), UTF_8);
        return parser;
    }

    public static XmlSerializer createXmlSerializer(OutputStream out) throws IOException {
        XmlSerializer serializer = Xml.newSerializer();
        serializer.setOutput(out, UTF_8);
        return serializer;
    }

    public static XmlSerializer createFastXmlSerializer(OutputStream out) throws IOException {
        // This is the same as createXmlSerializer(out): UTF-8 output.
        return createXmlSerializer(out);
    }

    public static XmlSerializer createFastXmlSerializer(Writer writer) throws IOException {
        XmlSerializer serializer = Xml.newSerializer();
        // A Writer takes characters, so no encoding is set here. The writer decides the bytes.
        serializer.setOutput(writer);
        return serializer;
    }

    /**
     * Writes &lt;tag&gt;text&lt;/tag&gt;; a null text gives an empty element.
     */
    public static void setTextIntag(XmlSerializer serializer, String tag, String text) throws IOException {
        // A null namespace writes the tag without a prefix.
        serializer.startTag(null, tag);
        serializer.text(text == null ? "" : text);
        serializer.endTag(null, tag);
    }
}
