/*
 * A JSON object parsed from the given text, with extra public fields and a source list that sit
 * beside the parsed data and are not read from it.
 */
package almeza;

import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonRecord extends JSONObject {

    public String isHaveAdv;

    public String wakeUpId;

    public String loseAdvReason;

    public ArrayList<String> adSourceList = new ArrayList<>();

    public JsonRecord(String json) throws JSONException {
        super(json);
        Intrinsics.checkNotNullParameter(json, "string");
    }
}
