/*
 * Stand-in for the report server's XML writer; only a type here.
 */
package com.fr.stable.xml;

public interface XMLWriter {
}
