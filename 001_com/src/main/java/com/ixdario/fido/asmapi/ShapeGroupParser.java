/*
 * Reads one shape group from a Lottie JSON object, collecting its name, hidden flag and content
 * items into a ShapeGroup.
 */
package com.ixdario.fido.asmapi;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ShapeGroupParser {
    public static final JsonReader.Options NAMES = JsonReader.Options.of("nm", "hd", "it");

    public static ShapeGroup parse(JsonReader jsonReader, LottieComposition lottieComposition) throws IOException {
        // These defaults stand when a key is absent: a null name, not hidden and an empty item
        // list.
        String name = null;
        boolean hidden = false;
        List<ContentModel> arrayList = new ArrayList<>();
        while (jsonReader.f()) {
            // selectName matches against NAMES, giving 0 for "nm", 1 for "hd" and 2 for "it"; any
            // other name falls to the innermost else.
            int index = jsonReader.selectName(NAMES);
            if (index == 0) {
                name = jsonReader.n();
            } else if (index != 1) {
                if (index != 2) {
                    jsonReader.t();
                } else {
                    jsonReader.b();
                    while (jsonReader.f()) {
                        ContentModel contentModel = ContentModelParser.parse(jsonReader, lottieComposition);
                        // Items for which ContentModelParser returns null are dropped, so the list
                        // can be shorter than the JSON array.
                        if (contentModel != null) {
                            arrayList.add(contentModel);
                        }
                    }
                    jsonReader.d();
                }
            } else {
                hidden = jsonReader.g();
            }
        }
        return new ShapeGroup(name, arrayList, hidden);
    }
}
