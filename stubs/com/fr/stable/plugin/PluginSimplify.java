/*
 * Stand-in for the report server's plugin summary: the plugin's name.
 */
package com.fr.stable.plugin;

import com.fr.stable.StringUtils;

public class PluginSimplify {

    public static final PluginSimplify NULL = new PluginSimplify(StringUtils.EMPTY);

    private String pluginName;

    public PluginSimplify(String pluginName) {
        this.pluginName = pluginName;
    }

    public String getPluginName() {
        return pluginName;
    }
}
