/*
 * Stand-in for the report server's XML reader: a reader over one element of a document that the
 * JDK's DOM parser read.
 */
package com.fr.stable.xml;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import javax.xml.parsers.DocumentBuilderFactory;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class XMLableReader {

    private Element element;
    private boolean childNode;

    public XMLableReader(Element element, boolean childNode) {
        this.element = element;
        this.childNode = childNode;
    }

    /**
     * A reader on the root element of the file.
     */
    public static XMLableReader createXMLableReader(File file) throws Exception {
        return new XMLableReader(DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file).getDocumentElement(), false);
    }

    /**
     * A reader on each child element, in document order.
     */
    public List<XMLableReader> getChildReaders() {
        List<XMLableReader> readers = new ArrayList<XMLableReader>();
        NodeList nodes = element.getChildNodes();
        for (int i = 0; i < nodes.getLength(); i++) {
            if (nodes.item(i).getNodeType() == Node.ELEMENT_NODE) {
                readers.add(new XMLableReader((Element) nodes.item(i), true));
            }
        }
        return readers;
    }

    public boolean isChildNode() {
        return childNode;
    }

    public String getTagName() {
        return element.getTagName();
    }

    public String getAttrAsString(String name, String defaultValue) {
        return element.hasAttribute(name) ? element.getAttribute(name) : defaultValue;
    }
}
