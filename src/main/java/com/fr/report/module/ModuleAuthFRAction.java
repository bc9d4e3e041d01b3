/*
 * Lazily creates a single shared instance; getInstance is synchronized so that concurrent first
 * calls still create only one, and the private constructor blocks any other instances.
 */
package com.fr.report.module;

/**
 * Created once when the engine module starts.
 */
public class ModuleAuthFRAction {

    private static ModuleAuthFRAction instance;

    public static synchronized ModuleAuthFRAction getInstance() {
        if (instance == null) {
            instance = new ModuleAuthFRAction();
        }
        return instance;
    }

    private ModuleAuthFRAction() {
    }
}
