package com.fr.report.worksheet;

/**
 * Registered by class with StableFactory when the engine module starts.
 */
public class FormElementCase {
}
