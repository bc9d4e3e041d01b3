/*
 * Stand-in for the report server's XML file manager: it reads <env>/resources/<fileName()>.
 */
package com.fr.file;

import com.fr.base.FRContext;
import com.fr.stable.StableUtils;
import com.fr.stable.xml.XMLableReader;

import java.io.File;

public abstract class XMLFileManager {

    public abstract String fileName();

    public abstract void readXML(XMLableReader reader);

    /**
     * Hands readXML a reader on the root element, then one on each child element, in document
     * order; a file that does not exist is not read.
     */
    public void readXMLFile() {
        File file = new File(StableUtils.pathJoin(new String[]{FRContext.getCurrentEnv().getPath(), "resources", fileName()}));
        if (!file.exists()) {
            return;
        }
        try {
            XMLableReader root = XMLableReader.createXMLableReader(file);
            readXML(root);
            for (XMLableReader child : root.getChildReaders()) {
                readXML(child);
            }
        } catch (Exception e) {
            FRContext.getLogger().error(e.getMessage(), e);
        }
    }
}
