/*
 * Stand-in for the report server's XML writer finder; only a type here.
 */
package com.fr.stable.xml;

public interface ObjectXMLWriterFinder {
}
