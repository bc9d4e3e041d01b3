/*
 * Stand-in for the report server's plugin loader. Its pre-init reads each installed plugin,
 * <env>/plugins/<folder>/plugin.xml (a root element with a name attribute, its child elements in
 * report.xml's form), and hands each child element to the ExtraReportClassManagerProvider that is
 * registered with StableFactory.
 */
package com.fr.plugin;

import com.fr.base.FRContext;
import com.fr.stable.bridge.StableFactory;
import com.fr.stable.plugin.ExtraReportClassManagerProvider;
import com.fr.stable.plugin.PluginSimplify;
import com.fr.stable.xml.XMLableReader;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PluginLoader {

    public static void foreInit() {
        ExtraReportClassManagerProvider provider =
                (ExtraReportClassManagerProvider) StableFactory.getMarkedObject("ExtraReportClassManagerProvider");
        File[] folders = new File(FRContext.getCurrentEnv().getPath(), "plugins").listFiles();
        if (provider == null || folders == null) {
            return;
        }
        Arrays.sort(folders);
        for (File folder : folders) {
            File file = new File(folder, "plugin.xml");
            if (!file.isFile()) {
                continue;
            }
            try {
                XMLableReader root = XMLableReader.createXMLableReader(file);
                PluginSimplify plugin = new PluginSimplify(root.getAttrAsString("name", folder.getName()));
                List<String> tags = new ArrayList<String>();
                for (XMLableReader child : root.getChildReaders()) {
                    provider.readXML(child, tags, plugin);
                }
            } catch (Exception e) {
                FRContext.getLogger().error(e.getMessage(), e);
            }
        }
    }
}
