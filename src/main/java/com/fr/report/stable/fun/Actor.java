package com.fr.report.stable.fun;

/**
 * Handles one kind of report panel.
 */
public interface Actor {

    /**
     * The key ActorFactory.getActor finds this actor by, for example "p1".
     */
    public String panelType();
}
