/*
 * Stand-in for the report server's env listeners: FRContext.setCurrentEnv runs them.
 */
package com.fr.general;

import com.fr.stable.EnvChangedListener;

import java.util.ArrayList;
import java.util.List;

public class GeneralContext {

    private static List<EnvChangedListener> envListeners = new ArrayList<EnvChangedListener>();

    public static synchronized void addEnvChangedListener(EnvChangedListener listener) {
        envListeners.add(listener);
    }

    public static synchronized void fireEnvChanged() {
        for (EnvChangedListener listener : envListeners) {
            listener.envChanged();
        }
    }
}
