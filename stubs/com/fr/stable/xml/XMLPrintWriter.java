/*
 * Stand-in for the report server's XML print writer; only a type here.
 */
package com.fr.stable.xml;

public class XMLPrintWriter {
}
