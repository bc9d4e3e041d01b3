/*
 * Stand-in for the report server's registry of marked classes, collections and JavaScript files,
 * with the host's look-ups.
 */
package com.fr.stable.bridge;

import com.fr.base.FRContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StableFactory {

    private static Map<String, Class> markedClasses = new HashMap<String, Class>();
    private static Map<String, List<Object>> collections = new HashMap<String, List<Object>>();
    private static Map<String, String[]> javaScriptFiles = new HashMap<String, String[]>();

    public static synchronized void registerMarkedClass(String name, Class clazz) {
        markedClasses.put(name, clazz);
    }

    public static synchronized void registerMarkedObjectToCollection(String name, Object object) {
        if (!collections.containsKey(name)) {
            collections.put(name, new ArrayList<Object>());
        }
        collections.get(name).add(object);
    }

    public static synchronized void registerJavaScriptFiles(String name, String[] files) {
        javaScriptFiles.put(name, files);
    }

    public static synchronized Class getMarkedClass(String name) {
        return markedClasses.get(name);
    }

    /**
     * The object registered under name: for a class with a static getInstance(), that singleton,
     * else a new instance; null where nothing is registered or it cannot be made.
     */
    public static Object getMarkedObject(String name) {
        Class clazz = getMarkedClass(name);
        if (clazz == null) {
            return null;
        }
        try {
            try {
                return clazz.getMethod("getInstance").invoke(null);
            } catch (NoSuchMethodException e) {
                return clazz.newInstance();
            }
        } catch (Exception e) {
            FRContext.getLogger().error(e.getMessage(), e);
            return null;
        }
    }

    public static synchronized List<Object> getMarkedObjectsFromCollection(String name) {
        List<Object> objects = collections.get(name);
        return objects == null ? new ArrayList<Object>() : new ArrayList<Object>(objects);
    }

    public static synchronized String[] getJavaScriptFiles(String name) {
        String[] files = javaScriptFiles.get(name);
        return files == null ? new String[0] : files;
    }
}
