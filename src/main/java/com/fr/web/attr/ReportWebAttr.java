package com.fr.web.attr;

/**
 * Registered by class with StableFactory when the engine module starts.
 */
public class ReportWebAttr {
}
