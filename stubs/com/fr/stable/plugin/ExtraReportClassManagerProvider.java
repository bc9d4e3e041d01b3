/*
 * Stand-in for the report server's interface through which the plugin loader hands a plugin's
 * extensions to the report engine.
 */
package com.fr.stable.plugin;

import com.fr.stable.xml.XMLableReader;

import java.util.List;

public interface ExtraReportClassManagerProvider {

    public void readXML(XMLableReader reader, List<String> xmlTagList, PluginSimplify pluginSimplify);
}
