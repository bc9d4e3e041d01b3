/*
 * Stand-in for the report server's extension API level.
 */
package com.fr.stable.fun;

public interface Level {

    public int currentAPILevel();
}
