/*
 * Stand-in for the report server's plugin messages: the update reminder is logged as a warning.
 */
package com.fr.plugin;

import com.fr.general.FRLogger;

public class PluginMessage {

    public static void remindUpdate(String message) {
        FRLogger.getLogger().warn(message);
    }
}
