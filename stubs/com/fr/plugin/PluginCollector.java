/*
 * Stand-in for the report server's plugin collector: it checks a provider's API level.
 */
package com.fr.plugin;

import com.fr.stable.fun.Level;

public class PluginCollector {

    private static final PluginCollector COLLECTOR = new PluginCollector();

    public static PluginCollector getCollector() {
        return COLLECTOR;
    }

    /**
     * True when the provider's level is below the API level that the extension point needs.
     */
    public boolean isError(Level level, int apiLevel, String pluginName) {
        return level.currentAPILevel() < apiLevel;
    }
}
