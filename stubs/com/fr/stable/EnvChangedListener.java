/*
 * Stand-in for the report server's env listener.
 */
package com.fr.stable;

public interface EnvChangedListener {

    public void envChanged();
}
