package com.fr.report.web.button.write;

/**
 * Registered by class with StableFactory when the engine module starts.
 */
public class AppendRowButton {
}
