/*
 * Stand-in for the report server's module host: it starts modules by class name and runs the
 * stop listeners when the host stops. Modules that are not on the classpath are logged and skipped.
 */
package com.fr.general;

import com.fr.base.FRContext;
import com.fr.module.BaseModule;
import com.fr.stable.web.ModuleStopListener;

import java.util.ArrayList;
import java.util.List;

public class ModuleContext {

    private static List<ModuleStopListener> stopListeners = new ArrayList<ModuleStopListener>();

    /**
     * Loads, creates and starts the module; returns null for a class that is not on the classpath.
     */
    public static BaseModule startModule(String className) {
        BaseModule module;
        try {
            module = (BaseModule) Class.forName(className).newInstance();
        } catch (ClassNotFoundException e) {
            FRContext.getLogger().error("module not found, skipped: " + className);
            return null;
        } catch (Exception e) {
            FRContext.getLogger().error(e.getMessage(), e);
            return null;
        }
        Inter.addLocaleFiles(module.getLocaleFile());
        module.start();
        return module;
    }

    public static synchronized void addModuleStopListener(ModuleStopListener listener) {
        stopListeners.add(listener);
    }

    /**
     * The host's stop: runs every stop listener in the order they were added.
     */
    public static synchronized void stopModules() {
        for (ModuleStopListener listener : stopListeners) {
            listener.onModuleStop();
        }
    }
}
