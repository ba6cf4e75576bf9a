/*
 * Gson TypeToken for HashMap<String, List<TextDataBean>>, so the generic type survives JSON
 * parsing.
 */
package com.ixdario.fido.asmapi;

import com.google.gson.reflect.TypeToken;
import com.hihonor.iap.core.bean.retentiondialog.TextDataBean;

import java.util.HashMap;
import java.util.List;

public final class TextDataListMapType extends TypeToken<HashMap<String, List<TextDataBean>>> {
}
