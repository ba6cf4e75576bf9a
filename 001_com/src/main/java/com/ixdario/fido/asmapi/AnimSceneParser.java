/*
 * Turns an XML animation-scene resource into a map from five-part StringQuintet keys to parameter
 * value strings. loadSceneMap finds the resource by name. parseSceneResource opens the resource
 * parser and closes it again. parseSceneXml walks the pull-parser events and keeps one mutable
 * StringQuintet holding the current scene, level, target and animator names. Each parameter
 * element stores that tuple plus its own name as a key, and tag order is checked against the
 * previously seen start tag.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.util.Log;

import com.hihonor.hnanimscene.ParameterInvalidException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class AnimSceneParser {

    public static Map<StringQuintet, String> loadSceneMap(Context context,
            String sceneName)
            throws ParameterInvalidException, Resources.NotFoundException {
        Resources res = context.getResources();
        // An unknown name gives id 0, and getXml then fails with Resources.NotFoundException. XML
        // and I/O errors are re-thrown as NotFoundException, while ParameterInvalidException for a
        // bad structure passes through unchanged.
        int resId = res.getIdentifier(sceneName, "xml", context.getPackageName());
        try {
            return parseSceneResource(context, sceneName, resId);
        } catch (XmlPullParserException | IOException e) {
            throw new Resources.NotFoundException("Can't load animation scene " + sceneName);
        }
    }

    public static Map<StringQuintet, String> parseSceneResource(Context
            context, String sceneName, int resId) throws ParameterInvalidException, XmlPullParserException, IOException {
        XmlResourceParser parser = context.getResources().getXml(resId);
        try {
            return parseSceneXml(parser, sceneName);
        } finally {
            parser.close();
        }
    }

    public static Map<StringQuintet, String> parseSceneXml(
            XmlPullParser xmlParser,
            String sceneName) throws IOException, XmlPullParserException, ParameterInvalidException {
        // The entry depth is the stop boundary: an END_TAG at this depth or shallower ends the
        // loop. When the parser sits on an element's start tag, only that element is read; from
        // the document start (depth 0) the loop runs until END_DOCUMENT.
        int depth = xmlParser.getDepth();
        Map<StringQuintet, String> map = new HashMap<>();
        StringQuintet sceneTuple = new StringQuintet(); // 保存scene，level，target和animator的tuple，用于生成key
        // Starting as "scene" lets the first level pass the order check even when no scene tag is
        // present.
        String previousTag = "scene";
        while (true) {
            int event = xmlParser.next();
            if (event == XmlPullParser.END_TAG && xmlParser.getDepth() <= depth) {
                break;
            }
            if (event == XmlPullParser.END_DOCUMENT) {
                break;
            }
            if (event == XmlPullParser.START_TAG) {
                String tag = xmlParser.getName();
                // Scene is accepted anywhere. Otherwise a level may only be followed by target, a
                // target by animator and an animator by parameter, so every slot is refreshed
                // before a new key is stored. A parameter may be followed by any of level, target,
                // animator or parameter.
                switch (tag) {
                    case "scene":
                        sceneTuple.setUserId(sceneName);
                        break;
                    case "level":
                        if (!previousTag.equals("scene") && !previousTag.equals("parameter")) {
                            throw new ParameterInvalidException("parser error, invalid structure");
                        }
                        String levelName = readNameAttr(xmlParser);
                        if (levelName == null) {
                            throw new ParameterInvalidException("parser error, lack of level name attr");
                        }
                        sceneTuple.setToken(levelName);
                        break;
                    case "target":
                        if (!previousTag.equals("level") && !previousTag.equals("parameter")) {
                            throw new ParameterInvalidException("parser error, invalid structure");
                        }
                        String targetName = readNameAttr(xmlParser);
                        if (targetName == null) {
                            throw new ParameterInvalidException("parser error, lack of target name attr");
                        }
                        sceneTuple.setMobile(targetName);
                        break;
                    case "animator":
                        if (!previousTag.equals("target") && !previousTag.equals("parameter")) {
                            throw new ParameterInvalidException("parser error, invalid structure");
                        }
                        String animatorName = readNameAttr(xmlParser);
                        if (animatorName == null) {
                            throw new ParameterInvalidException("parser error, lack of animator name attr");
                        }
                        sceneTuple.setEmail(animatorName);
                        break;
                    case "parameter":
                        if (!previousTag.equals("animator") && !previousTag.equals("parameter")) {
                            throw new ParameterInvalidException("parser error, invalid structure");
                        }
                        String parameterName = readNameAttr(xmlParser);
                        String parameterVal = readValAttr(xmlParser);
                        if (parameterName == null || parameterVal == null) {
                            throw new ParameterInvalidException("parser error, lack of parameter name or value attr");
                        }
                        sceneTuple.setNickname(parameterName);
                        // A separate key object is built from the current values because
                        // sceneTuple keeps being overwritten by later tags. Example: scene name
                        // "s", level "L", target "T", animator "A" and a parameter with name
                        // "alpha" and val "1" store key (s, L, T, A, alpha) mapped to "1".
                        map.put(new StringQuintet(sceneTuple.getUserId(), sceneTuple.getToken(), sceneTuple.getMobile(), sceneTuple
                                .getEmail(), sceneTuple.getNickname()), parameterVal);
                        break;
                    default:
                        throw new ParameterInvalidException("parser error, invalid tag");
                }
                // previousTag changes only after a start tag passes its checks, so end tags and
                // text never affect the order rules.
                previousTag = tag;
            }
        }
        // last tag in xml should be parameter, otherwise raise an exception
        if (!previousTag.equals("parameter")) {
            throw new ParameterInvalidException("parser error, invalid structure");
        }
        if (map.isEmpty()) {
            return null;
        }
        return map;
    }

    /**
     * Reads the name attribute without a namespace. A missing attribute is logged and returned as
     * null, and parseSceneXml turns that null into ParameterInvalidException.
     */
    public static String readNameAttr(XmlPullParser xmlParser) {
        String value = xmlParser.getAttributeValue(null, "name");
        if (value == null) {
            Log.e("AnimSceneUtil", "parser incorrectly, the name attr doesn't exist in this tag " +
                    xmlParser.getName());
        }
        return value;
    }

    /**
     * Works like readNameAttr but reads the val attribute, which only parameter elements use.
     */
    public static String readValAttr(XmlPullParser xmlParser) {
        String value = xmlParser.getAttributeValue(null, "val");
        if (value == null) {
            Log.e("AnimSceneUtil", "parser incorrectly, the val attr doesn't exist in this tag " +
                    xmlParser.getName());
        }
        return value;
    }
}
