package com.fr.report.web.button.form;

/**
 * Registered by class with StableFactory when the engine module starts.
 */
public class TreeNodeToggleButton {
}
