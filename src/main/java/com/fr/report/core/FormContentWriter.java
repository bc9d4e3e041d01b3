package com.fr.report.core;

/**
 * Registered by class with StableFactory when the engine module starts.
 */
public class FormContentWriter {
}
