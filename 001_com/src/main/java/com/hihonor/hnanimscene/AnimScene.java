/*
 * Looks up typed animation parameters for a named scene by key, scene and variant. initScene, run
 * by the constructor, checks for an XML resource with the scene's name in the "androidhnext"
 * package. If one exists, every lookup is delegated to AnimSceneEx. Otherwise the scene is parsed
 * once into parameterMap by AnimSceneParser. In map mode, each lookup overwrites the single shared
 * paramKey and reads the raw string stored under it. That string is either parsed directly by
 * parseParameter or treated as a "package:type/name" resource reference and read from Resources.
 */
package com.hihonor.hnanimscene;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.Log;
import android.view.animation.AnimationUtils;

import com.ixdario.fido.asmapi.AnimSceneParser;
import com.ixdario.fido.asmapi.StringQuintet;
import com.hihonor.android.content.res.AnimSceneEx;

import java.security.InvalidParameterException;
import java.util.Map;

public class AnimScene {
    public Context context;

    /**
     * Set only by checkSceneXml. True means the system scene XML exists and getParameter takes the
     * AnimSceneEx path.
     */
    public boolean useXmlScene;

    //场景名称
    public String sceneName;

    /**
     * Raw string values from the parsed scene. Only map mode loads this, so it stays null when
     * useXmlScene is true.
     */
    public Map<StringQuintet, String> parameterMap;


    /**
     * Created once per initScene with token "0" and the scene name. Its remaining three fields are
     * overwritten on every map lookup by setParameterKeys.
     */
    public StringQuintet paramKey;

    /**
     * The declared order makes each ordinal equal its value field (0 to 4). getParameterFromXml
     * sends ordinal() to AnimSceneEx, so reordering constants would change the type codes sent.
     */
    public enum TypeValue {
        //String type
        TYPE_STRING(0),

        //int type
        TYPE_INT(1),

        //float type
        TYPE_FLOAT(2),

        //boolean type
        TYPE_BOOLEAN(3),

        // interpolator type
        TYPE_INTERPOLATOR(4);

        private int value;

        TypeValue(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Throws ParameterInvalidException when map mode is chosen and the scene cannot be parsed into
     * a map.
     */
    public AnimScene(Context contexts, String scene) throws ParameterInvalidException {
        context = contexts;
        sceneName = scene;
        initScene();
    }

    /**
     * used to obtain the corresponding parameters based on scene, key, variant and type
     *
     * @param key     Corresponding key value in parameters.xml
     * @param scene   Corresponding scene value in parameters.xml
     * @param variant Corresponding variant value in parameters.xml
     * @param value   The type defined in the enumeration, such as <code>TYPE_STRING</code>
     * @param <T>     The data type corresponding to the obtained value
     * @return Obtained parameters
     *
     * @throws ParameterInvalidException Invalid parameters
     */
    public <T> T getParameter(String key, String scene, String variant,
                             TypeValue value) throws ParameterInvalidException {
        // The mode was fixed when the object was built. Lookups never re-check whether the scene
        // XML exists.
        if (useXmlScene) {
            return getParameterFromXml(key, scene, variant, value);
        } else {
            return getParameterInternal(key, scene, variant, value);
        }
    }

    public final <T> T getParameterInternal(String key, String scene,
                                       String variant, TypeValue value) throws ParameterInvalidException {
        // The shared key must hold the new key, scene and variant before the containsKey check and
        // every later map read in this call.
        setParameterKeys(key, scene, variant);
        if (!parameterMap.containsKey(paramKey)) {
            throw new ParameterInvalidException("No such parameters.");
        }

        //Plain values without a resource reference are parsed directly.
        //Interpolators never use this mode.
        boolean jsonDataFlag = !parameterMap.get(paramKey).contains(":")
                && value != TypeValue.TYPE_INTERPOLATOR;
        // For example, a value "300" asked for as TYPE_INT is parsed here. A value
        // "pkg:integer/dur" contains ':' and goes to the resource path.
        if (jsonDataFlag) {
            return parseParameter(value);
        }

        //Resource references and interpolators are obtained from the resource files.
        return getParameterFromResources(value);
    }

    public final <T> T getParameterFromXml(String key, String scene, String variant,
                                      TypeValue value) throws ParameterInvalidException {
        // Every case passes the ordinal of its own type, and the result is cast unchecked. If T
        // does not match what AnimSceneEx returns, a ClassCastException occurs at the caller's
        // assignment.
        switch (value) {
            case TYPE_STRING:
                return (T) AnimSceneEx.getParameter(context, sceneName, key, scene, variant,
                        TypeValue.TYPE_STRING.ordinal());
            case TYPE_INT:
                return (T) AnimSceneEx.getParameter(context, sceneName, key, scene, variant,
                        TypeValue.TYPE_INT.ordinal());
            case TYPE_FLOAT:
                return (T) AnimSceneEx.getParameter(context, sceneName, key, scene, variant,
                        TypeValue.TYPE_FLOAT.ordinal());
            case TYPE_BOOLEAN:
                return (T) AnimSceneEx.getParameter(context, sceneName, key, scene, variant,
                        TypeValue.TYPE_BOOLEAN.ordinal());
            case TYPE_INTERPOLATOR:
                return (T) AnimSceneEx.getParameter(context, sceneName, key, scene, variant,
                        TypeValue.TYPE_INTERPOLATOR.ordinal());
            default:
                // Reachable only if TypeValue gains a constant without a case here. A null value
                // throws NullPointerException at the switch instead.
                throw new ParameterInvalidException("Invalid type value");
        }

    }

    public final <T> T getParameterFromResources(TypeValue value) throws ParameterInvalidException {
        // Throws before any resource access if the stored string does not split into exactly three
        // parts.
        int resId = getResourceId();

        //A resource ID of 0 means the reference could not be resolved.
        boolean validateFlag = resId == 0;
        // getIdentifier returns 0 for an unknown name, type or package. That is caught here
        // instead of being passed to a Resources getter.
        if (validateFlag) {
            throw new ParameterInvalidException("get error resId = 0, please check parameter format");
        }

        switch (value) {
            case TYPE_STRING:
                try {
                    return (T) context.getResources().getString(resId);
                } catch (Resources.NotFoundException e) {
                    throw new ParameterInvalidException(e.getMessage());
                }
            case TYPE_INT:
                try {
                    int resInt = context.getResources().getInteger(resId);
                    // The primitive is boxed so it can be returned as the generic T.
                    return (T) new Integer(resInt);
                } catch (Resources.NotFoundException e) {
                    throw new ParameterInvalidException(e.getMessage());
                }
            case TYPE_FLOAT:
                try {
                    //Resources.getFloat requires SDK 29 (Android 10) or higher.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                        // This exception is not one of the caught types, so it leaves the method
                        // unchanged.
                        throw new ParameterInvalidException("Build SDK too old.To use this API,"
                                + "SDK should higher than 29");
                    }
                    float resFloat = context.getResources().getFloat(resId);
                    return (T) new Float(resFloat);
                } catch (Resources.NotFoundException | NumberFormatException e) {
                    throw new ParameterInvalidException(e.getMessage());
                }
            case TYPE_BOOLEAN:
                try {
                    Boolean resBoolean = context.getResources().getBoolean(resId);
                    return (T) new Boolean(resBoolean);
                } catch (Resources.NotFoundException e) {
                    throw new ParameterInvalidException(e.getMessage());
                }
            case TYPE_INTERPOLATOR:
                try {
                    // A missing or unreadable interpolator resource surfaces as NotFoundException
                    // and is rewrapped.
                    return (T) AnimationUtils.loadInterpolator(context, resId);
                } catch (Resources.NotFoundException e) {
                    throw new ParameterInvalidException(e.getMessage());
                }
            default:
                throw new ParameterInvalidException("Invalid type value");
        }
    }

    public final <T> T parseParameter(TypeValue value) throws ParameterInvalidException {
        String jsonData = parameterMap.get(paramKey);
        switch (value) {
            case TYPE_STRING:
                return (T) jsonData;
            case TYPE_INT:
                try {
                    // Only a lowercase "0x" prefix takes this path. For example, "0x1F" becomes
                    // "1F" in radix 16, which is 31. "0xFFFFFFFF" overflows int and ends as a
                    // wrapped NumberFormatException.
                    if (jsonData.startsWith("0x")) {
                        int jsonInt = Integer.parseInt(parameterMap.get(paramKey).substring(2), 16);
                        return (T) new Integer(jsonInt);
                    } else {
                        // Decimal input such as "-12" gives -12. "0X1F" or "1.5" fail here and are
                        // rewrapped below.
                        int jsonInt = Integer.parseInt(parameterMap.get(paramKey));
                        return (T) new Integer(jsonInt);
                    }
                } catch (Resources.NotFoundException e) {
                    throw new ParameterInvalidException(e.getMessage());
                } catch (NumberFormatException e) {
                    throw new ParameterInvalidException("NumberFormatException: " + e.getMessage());
                } catch (ClassCastException e) {
                    throw new ParameterInvalidException("ClassCastException: " + e.getMessage());
                }
            case TYPE_FLOAT:
                try {
                    // Accepts Java float syntax, so "1.5" gives 1.5f and "2e3" gives 2000.0f.
                    float jsonFloat = Float.parseFloat(parameterMap.get(paramKey));
                    return (T) new Float(jsonFloat);
                } catch (NumberFormatException e) {
                    throw new ParameterInvalidException("NumberFormatException: " + e.getMessage());
                } catch (ClassCastException e) {
                    throw new ParameterInvalidException("ClassCastException: " + e.getMessage());
                } catch (Resources.NotFoundException e) {
                    throw new ParameterInvalidException(e.getMessage());
                }
            case TYPE_BOOLEAN:
                try {
                    // Boolean.parseBoolean ignores case and maps any other text to false. The
                    // exact check makes "True" or "yes" fail instead of silently yielding false.
                    boolean validBooleanFlag = parameterMap.get(paramKey).equals("true")
                            || parameterMap.get(paramKey).equals("false");
                    if (!validBooleanFlag) {
                        // Only NotFoundException is caught below, so this exception propagates as
                        // thrown.
                        throw new ParameterInvalidException("parameter is not a boolean value, please check.");
                    }
                    boolean jsonBool = Boolean.parseBoolean(parameterMap.get(paramKey));
                    return (T) new Boolean(jsonBool);
                } catch (Resources.NotFoundException e) {
                    throw new ParameterInvalidException(e.getMessage());
                }
            default:
                throw new ParameterInvalidException("Invalid type value");
        }
    }

    public final int getResourceId() throws ParameterInvalidException {
        // For example, "pkg:color/accent" splits into package "pkg", type "color" and name
        // "accent". "color/accent" gives two parts and is rejected.
        String[] array = parameterMap.get(paramKey).split("[:/]");
        boolean arrayFlag = array == null || array.length != 3;
        if (arrayFlag) {
            throw new ParameterInvalidException("Incorrect parameter name.");
        }

        boolean useXmlSceneFlag = useXmlScene;
        // In XML mode the package comes from the reference. Otherwise the part before ':' is
        // ignored and the app's own package is searched.
        if (useXmlSceneFlag) {
            return context.getResources().getIdentifier(array[2], array[1], array[0]);
        } else {
            return context.getResources().getIdentifier(array[2], array[1],
                    context.getPackageName());
        }
    }

    public final void checkSceneXml() {
        try {
            // Resources.ID_NULL is 0, the value getIdentifier returns when no XML resource with
            // the scene name exists in that package.
            int id = context.getResources().getIdentifier(sceneName, "xml", "androidhnext");
            if (id == Resources.ID_NULL) {
                useXmlScene = false;
            } else {
                useXmlScene = true;
            }
        } catch (InvalidParameterException e) {
            Log.d("AnimScene", "invalid parameters: " + e.getMessage());
            useXmlScene = false;
        }
    }

    public final void initScene() throws ParameterInvalidException {
        // A fresh key is built on every initScene, so lookups start from only the token and scene
        // name.
        paramKey = new StringQuintet();
        paramKey.setToken("0");
        paramKey.setUserId(sceneName);
        try {
            checkSceneXml();
            // The map is loaded only when no system scene XML was found, and a null result is
            // rejected as an empty scene.
            if (!useXmlScene) {
                parameterMap = AnimSceneParser.loadSceneMap(context, sceneName);
                boolean validateFlag = parameterMap == null;
                if (validateFlag) {
                    throw new ParameterInvalidException("The parsed xml content is empty!");
                }
            }
        } catch (ParameterInvalidException | Resources.NotFoundException e) {
            // A NotFoundException from the parser is rethrown as ParameterInvalidException with
            // the same message.
            throw new ParameterInvalidException(e.getMessage());
        }
    }

    public final void setParameterKeys(String key, String scene, String variant) {
        // Mutates the shared key in place. Map lookups must call this before reading parameterMap,
        // as getParameterInternal does.
        paramKey.setMobile(key);
        paramKey.setEmail(scene);
        paramKey.setNickname(variant);
    }
}
