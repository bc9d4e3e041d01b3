/*
 * Stand-in for the report server's exception for a plugin below the needed API level.
 */
package com.fr.plugin;

public class PluginInvalidLevelException extends RuntimeException {

    public PluginInvalidLevelException(String pluginName, int level) {
        super("Plugin " + pluginName + " has API level " + level + " and needs an update");
    }
}
