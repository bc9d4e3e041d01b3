/*
 * Stand-in for the report server's XML tools: it holds the tokenizer and writer finder that the
 * engine module sets.
 */
package com.fr.general.xml;

import com.fr.stable.xml.ObjectTokenizer;
import com.fr.stable.xml.ObjectXMLWriterFinder;

public class GeneralXMLTools {

    public static ObjectTokenizer Object_Tokenizer;

    public static ObjectXMLWriterFinder Object_XML_Writer_Finder;
}
