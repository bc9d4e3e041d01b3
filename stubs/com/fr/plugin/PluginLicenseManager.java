/*
 * Stand-in for the report server's plugin licence manager. It records which plugins need a licence
 * and grants none.
 */
package com.fr.plugin;

import com.fr.stable.fun.Authorize;
import com.fr.stable.plugin.PluginSimplify;

import java.util.HashSet;
import java.util.Set;

public class PluginLicenseManager {

    private static final PluginLicenseManager INSTANCE = new PluginLicenseManager();

    private Set<String> paidPlugins = new HashSet<String>();

    public static PluginLicenseManager getInstance() {
        return INSTANCE;
    }

    public synchronized void registerPaid(Authorize authorize, PluginSimplify pluginSimplify) {
        paidPlugins.add(pluginSimplify.getPluginName());
    }

    public synchronized boolean isRegisteredPaid(String pluginName) {
        return paidPlugins.contains(pluginName);
    }
}
