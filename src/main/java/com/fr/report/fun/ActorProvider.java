package com.fr.report.fun;

import com.fr.report.stable.fun.Actor;
import com.fr.stable.fun.Level;

/**
 * Supplies actors; ExtraReportClassManager registers each one under its own panel type.
 */
public interface ActorProvider extends Level {

    /**
     * Actors returned here are found later through ActorFactory.getActor by panel type.
     */
    public Actor[] createActor();
}
