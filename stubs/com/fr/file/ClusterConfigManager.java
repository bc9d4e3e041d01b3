/*
 * Stand-in for the report server's cluster settings: <env>/resources/cluster.xml, a root element
 * whose useCluster attribute is "true" when the server runs in a cluster.
 */
package com.fr.file;

import com.fr.stable.xml.XMLableReader;

public class ClusterConfigManager extends XMLFileManager {

    private boolean useCluster = false;

    /**
     * Reads the current env's file on every call.
     */
    public static ClusterConfigManager getInstance() {
        ClusterConfigManager manager = new ClusterConfigManager();
        manager.readXMLFile();
        return manager;
    }

    public String fileName() {
        return "cluster.xml";
    }

    public void readXML(XMLableReader reader) {
        if (!reader.isChildNode()) {
            useCluster = Boolean.parseBoolean(reader.getAttrAsString("useCluster", "false"));
        }
    }

    public boolean isUseCluster() {
        return useCluster;
    }
}
