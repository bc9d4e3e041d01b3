/*
 * Stand-in for the report server's XML object tokenizer; only a type here.
 */
package com.fr.stable.xml;

public interface ObjectTokenizer {
}
