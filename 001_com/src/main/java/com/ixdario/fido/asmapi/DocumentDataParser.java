/*
 * Reads one JSON object from a streaming reader into a text DocumentData, matching each key
 * against NAMES by index and keeping local defaults for keys that are absent. Box position and box
 * size are multiplied by the caller's scale factor, while all other numbers are stored as read.
 * Keys outside the table are passed over without touching any field. The shared INSTANCE holds no
 * per-call state, so it can be reused.
 */
package com.ixdario.fido.asmapi;

import android.graphics.PointF;

import com.airbnb.lottie.model.DocumentData;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public class DocumentDataParser implements ValueParser<DocumentData> {

    public static final DocumentDataParser INSTANCE = new DocumentDataParser();

    /**
     * The position of each key here is its case number in parse's switch, so inserting a key
     * shifts every case after it.
     */
    public static final JsonReader.Options NAMES = JsonReader.Options.of(
            "t", "f", "s", "j", "tr", "lh", "ls", "fc", "sc", "sw", "of", "ps", "sz");

    public DocumentDataParser() {}

    @Override
    public DocumentData parse(JsonReader reader, float scale) throws IOException {
        String text = null;
        String fontName = null;
        float size = 0;
        // These initial values are what the result carries for any key the object does not
        // contain.
        DocumentData.Justification justification = DocumentData.Justification.CENTER;
        int tracking = 0;
        float lineHeight = 0;
        float baselineShift = 0;
        int fillColor = 0;
        int strokeColor = 0;
        float strokeWidth = 0;
        boolean strokeAboveFill = true;
        PointF boxPosition = null;
        PointF boxSize = null;

        reader.c();
        while (reader.f()) {
            switch (reader.selectName(NAMES)) {
                case 0:
                    text = reader.n();
                    break;
                case 1:
                    fontName = reader.n();
                    break;
                case 2:
                    size = (float) reader.h();
                    break;
                case 3:
                    int j = reader.i();
                    // Only ordinals from 0 up to CENTER's are accepted, so any other value,
                    // including a negative one, falls back to CENTER instead of indexing values()
                    // outside that range.
                    if (j > DocumentData.Justification.CENTER.ordinal() || j < 0) {
                        justification = DocumentData.Justification.CENTER;
                    } else {
                        justification = DocumentData.Justification.values()[j];
                    }
                    break;
                case 4:
                    tracking = reader.i();
                    break;
                case 5:
                    lineHeight = (float) reader.h();
                    break;
                case 6:
                    baselineShift = (float) reader.h();
                    break;
                case 7:
                    fillColor = PointParser.readColor(reader);
                    break;
                case 8:
                    strokeColor = PointParser.readColor(reader);
                    break;
                case 9:
                    strokeWidth = (float) reader.h();
                    break;
                case 10:
                    strokeAboveFill = reader.g();
                    break;
                case 11:
                    reader.b();
                    // The two numbers are read in order as x then y, each multiplied by scale; for
                    // example 10 and 20 with scale 2 give (20, 40).
                    boxPosition = new PointF((float) reader.h() * scale, (float) reader.h() * scale);
                    reader.d();
                    break;
                case 12:
                    reader.b();
                    // Same x-then-y order and scaling as the box position.
                    boxSize = new PointF((float) reader.h() * scale, (float) reader.h() * scale);
                    reader.d();
                    break;
                // Keys not in NAMES reach this branch and leave every field unchanged.
                default:
                    reader.s();
                    reader.t();
            }
        }
        reader.e();

        // A missing "j" keeps CENTER, a missing "of" keeps strokeAboveFill true, and missing "t"
        // or "f" leave text or fontName null.
        return new DocumentData(text, fontName, size, justification, tracking, lineHeight, baselineShift,
                fillColor, strokeColor, strokeWidth, strokeAboveFill, boxPosition, boxSize);
    }
}
