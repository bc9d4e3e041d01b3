/*
 * Holds the report tokenizer and the XML writer finder, which the engine module installs into
 * GeneralXMLTools when it starts.
 */
package com.fr.xml;

import com.fr.stable.xml.ObjectTokenizer;
import com.fr.stable.xml.ObjectXMLWriterFinder;

public class ReportXMLUtils {

    public static class ReportObjectTokenizer implements ObjectTokenizer {
    }

    public static class ReportObjectXMLWriterFinder implements ObjectXMLWriterFinder {
    }
}
