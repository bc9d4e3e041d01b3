/*
 * Stand-in for the report server's XML element wrapper: an XMLWriter and its tag.
 */
package com.fr.stable.xml;

public abstract class XML {

    protected XMLWriter xml;

    public abstract String type();

    public XMLWriter getXMLWriter() {
        return xml;
    }
}
