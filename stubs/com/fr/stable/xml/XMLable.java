/*
 * Stand-in for the report server's XML-readable type; Cloneable, so that its copies are real.
 */
package com.fr.stable.xml;

public interface XMLable extends Cloneable {
}
