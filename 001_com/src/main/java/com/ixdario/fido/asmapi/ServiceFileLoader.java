/*
 * Discovers implementations of an interface from META-INF/services resource files visible to a
 * class loader, using the same line format as java.util.ServiceLoader. loadServices lists the
 * resource URLs and hands each one not seen before to readServiceFile to collect class names. It
 * then loads each class and instantiates it through its no-argument constructor. Failures are
 * swallowed at both stages, so the result holds only the classes that loaded.
 */
package com.ixdario.fido.asmapi;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;

public class ServiceFileLoader {
    /**
     * Shared across all calls and service types: a resource URL recorded here is never read again,
     * so a repeat call for the same interface and loader collects no names from it and can return
     * an empty set.
     */
    public static final Set<String> loadedUrls = new HashSet<String>();

    public static <T> Set<T> loadServices(Class<T> p, ClassLoader loader) {
        // A null loader yields an immutable empty set rather than falling back to another loader.
        if (loader == null) {
            return Collections.emptySet();
        }

        Set<T> serviceSet = new HashSet<T>();
        String serviceFile = "META-INF/services/" + p.getName();
        Set<String> classNames = new HashSet<String>();
        try {
            Enumeration<URL> resources = loader.getResources(serviceFile);
            while (resources.hasMoreElements()) {
                URL url = resources.nextElement();
                if (loadedUrls.contains(url.toString())) {
                    continue;
                }

                readServiceFile(url, classNames);
                loadedUrls.add(url.toString());
            }
        } catch (Throwable t) {
        }

        for (String cns : classNames) {
            try {
                Class<?> cs = loader.loadClass(cns);
                // The cast is unchecked under erasure, so a listed class that doesn't implement T
                // still lands in the set; load or constructor failures skip the entry.
                T instance = (T) cs.newInstance();
                serviceSet.add((T) instance);
            } catch (Exception e) {
            }
        }
        return serviceSet;
    }

    public static void readServiceFile(URL url, Set<String> classNames) throws IOException {
        InputStream is = null;
        BufferedReader br = null;
        try {
            is = url.openStream();
            br = new BufferedReader(new InputStreamReader(is, "utf-8"));

            String name;
            while ((name = br.readLine()) != null) {
                // Text from the first '#' onward is dropped and the rest is trimmed, so "  a.B #
                // note" yields "a.B". Blank lines are skipped, and repeated names collapse in the
                // set.
                int comment = name.indexOf('#');
                if (comment >= 0) {
                    name = name.substring(0, comment);
                }

                name = name.trim();
                if (name.length() == 0) {
                    continue;
                }

                classNames.add(name);
            }
        } finally {
            CloseUtils.closeQuietly(br);
            CloseUtils.closeQuietly(is);
        }
    }
}
