/*
 * Stand-in for the report server's module stop listener.
 */
package com.fr.stable.web;

public interface ModuleStopListener {

    public void onModuleStop();
}
