/*
 * Class loader that answers a fixed set of fastjson and companion classes directly from a static
 * name-to-class map and delegates every other name to its parent in the usual way. The map and the
 * protection domain are filled once in the static initializer and shared by all instances. Besides
 * loading, it can define classes from raw bytes under that protection domain. It can also report
 * whether a class comes from a loader outside its own parent chain.
 */
package com.ixdario.fido.asmapi;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSONPath;
import com.alibaba.fastjson.JSONPathException;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.alibaba.fastjson.util.TypeUtils;

import java.security.AccessController;
import java.security.PrivilegedAction;
import java.security.ProtectionDomain;
import java.util.HashMap;
import java.util.Map;

public class AllowedClassLoader extends ClassLoader {

    /**
     * Keyed by Class.getName(), so lookups in loadClass must use binary names; shared by every
     * instance.
     */
    public static Map<String, Class<?>> classCache = new HashMap<String, Class<?>>();

    public static ProtectionDomain protectionDomain;

    static {
        // Read inside doPrivileged so that, under a security manager, looking up this class's
        // protection domain runs with this class's own permissions rather than those of its
        // callers.
        protectionDomain = AccessController.doPrivileged(new PrivilegedAction<ProtectionDomain>() {
            public ProtectionDomain run() {
                return AllowedClassLoader.class.getProtectionDomain();
            }
        });
        // The unqualified ParserConfig is this package's class and
        // com.alibaba.fastjson.parser.ParserConfig is fastjson's; both get entries because the map
        // key is the full name.
        Class[] allowedClass = new Class[] {
                com.alibaba.fastjson.JSON.class,
                JSONObject.class,
                JSONArray.class,
                JSONPath.class,
                JsonSerializable.class,
                JSONException.class,
                JSONPathException.class,
                SerializeConfig.class,
                ParserConfig.class,
                StreamWrapper.class,
                JavaBeanInfo.class,
                ObjectSerializer.class,
                TypeUtils.class,
                ObjectDeserializer.class,
                IdentityHashTable.class,
                FieldSerializer.class,
                ArrayDeserializer.class,
                JsonDeserializer2.class,
                MapDeserializer.class,
                SerializeFilterChain.class,
                BeanInfo.class,
                JsonSerializer.class,
                JsonWriter2.class,
                BaseValueSource.class,
                ParserFeatureSet.class,
                FeatureChecker.class,
                AfterFilter.class,
                SeparatedValueVisitor.class,
                ThreadScopedWriter.class,
                ValueResolver.class,
                ConditionEvaluator.class,
                ValueValidator.class,
                ValueFilter.class,
                SerializerFeature.class,
                SerializeWriter.class,
                SerialContext.class,
                SerializeSource.class,
                JsonToken.class,
                com.alibaba.fastjson.parser.ParserConfig.class,
                JsonParser3.class,
                JSONLexer.class,
                DefaultSerializer.class,
                ReflectionUtils.class,
                JsonBuilder.class,
                ClassResolver.class,
                Feature.class,
                DateScanner.class,
                ExtraProcessor.class,
                SimpleCache.class,
                JsonResponseParser.class,
                EventCallback.class,
                ResultListener5.class,
                ResultListener6.class,
                ParamDescriptor.class,
                ErrorHandler.class,
                JsonReader.class,
        };
        for (Class clazz : allowedClass) {
            classCache.put(clazz.getName(), clazz);
        }
    }

    public AllowedClassLoader() {
        // The no-argument form picks its parent with getDefaultClassLoader.
        super(getDefaultClassLoader());
    }

    public AllowedClassLoader(ClassLoader parent) {
        super(parent);
    }

    /**
     * Uses the context loader only if it can see com.alibaba.fastjson.JSON. Otherwise it uses that
     * class's own loader.
     */
    public static ClassLoader getDefaultClassLoader() {
        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        if (cl != null) {
            try {
                cl.loadClass(com.alibaba.fastjson.JSON.class.getName());
                return cl;
            } catch (ClassNotFoundException ex) {
                // Context class loader cannot see fastjson -> fall back below.
            }
        }
        return com.alibaba.fastjson.JSON.class.getClassLoader();
    }

    public Class<?> defineClassFromBytes(String name, byte[] classFile, int off, int len)
                                                                                         throws ClassFormatError {
        // Defined classes get the loader's shared protectionDomain; invalid class data raises
        // ClassFormatError.
        return defineClass(name, classFile, off, len, protectionDomain);
    }

    /**
     * Returns false for bootstrap classes, whose loader is null, and for classes loaded by this
     * loader or any ancestor; true otherwise. Example: a class from a sibling loader that shares
     * only the system loader as an ancestor is never reached in the walk, so it is foreign.
     */
    public boolean isForeignClass(Class<?> clazz) {
        ClassLoader classLoader = clazz.getClassLoader();
        if (classLoader == null) {
            return false;
        }
        ClassLoader parent = this;
        do {
            if (parent == classLoader) {
                return false;
            }
            parent = parent.getParent();
        } while (parent != null);

        return true;
    }

    @Override
    public Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        // Cached names skip normal delegation, so these classes resolve to the Class objects
        // linked when this loader's class was initialised, whatever the parent is; resolve is
        // ignored for them.
        Class<?> clazz = classCache.get(name);
        if (clazz != null) {
            return clazz;
        }

        return super.loadClass(name, resolve);
    }
}
